/*
 * Walks the app from its splash screen the way a user would, printing each screen's texts. Each
 * activity the current screen starts is built from its intent by class name and becomes the next
 * screen. A screen with a pager and an open button is paged through and then opened, and a screen
 * with the navigation tabs has every tab tapped. The walk stops when a screen starts nothing.
 */
package com.elrotix.mall;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.RadioGroup;

import androidx.viewpager.widget.ViewPager;

import com.elrotix.mall.ui.app.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The README's start command: the launcher activity under Robolectric against the API stand-in,
 * following the screens it opens and printing what each one shows.
 */
public class AppLauncher extends JobTest {

    @Test
    public void start() {
        Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
        show(screen);
        Intent next;
        // getNextStartedActivity removes the intent it returns, so each start is followed once and
        // the loop ends at the first screen that starts nothing.
        while ((next = shadowOf(screen).getNextStartedActivity()) != null) {
            try {
                // The next screen is built with the intent that started it, so its extras reach
                // it.
                screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                        .asSubclass(Activity.class), next).setup().get();
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
            settle();
            show(screen);
            ViewPager pager = screen.findViewById(R.id.view_pager);
            if (pager != null && screen.findViewById(R.id.tv_open) != null) {
                // Page 0 is already shown, so paging starts at 1 and prints it as page 2.
                for (int page = 1; page < pager.getAdapter().getCount(); page++) {
                    pager.setCurrentItem(page);
                    settle();
                    System.out.println("  page " + (page + 1) + ": " + texts(screen));
                }
                // Tapping open is expected to start the next screen, which the loop then follows.
                click(screen, R.id.tv_open);
            }
            RadioGroup tabs = screen.findViewById(R.id.rg_navigation);
            if (tabs != null) {
                for (int i = 0; i < tabs.getChildCount(); i++) {
                    click(tabs.getChildAt(i));
                    System.out.println("  tab " + texts(tabs.getChildAt(i)) + ": " + texts(screen));
                }
            }
        }
    }

    private static void show(Activity screen) {
        System.out.println(screen.getClass().getSimpleName() + ": " + texts(screen));
    }
}
