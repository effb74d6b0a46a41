/*
 * Drives a first launch through the JobTest helpers: the splash screen leads to the welcome pager,
 * whose open button stays hidden until its third page, and that button finishes the welcome screen
 * and opens the main screen on its home tab. A second splash launch in the same test goes straight
 * to the main screen. There, one back press only warns, and a second press finishes it along with
 * both splash screens.
 */
package com.elrotix.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;

import androidx.viewpager.widget.ViewPager;

import com.elrotix.mall.ui.app.MainActivity;
import com.elrotix.mall.ui.app.SplashActivity;
import com.elrotix.mall.ui.app.WelcomeActivity;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

public class FirstStartTest extends JobTest {

    @Test
    public void firstStartGoesThroughWelcomePagesToMainThenStraightToMainAndBackTwiceExits() {
        SplashActivity splash = open(SplashActivity.class);
        WelcomeActivity welcome = follow(splash, WelcomeActivity.class);
        View open = welcome.findViewById(R.id.tv_open);
        assertEquals(View.GONE, open.getVisibility());
        ((ViewPager) welcome.findViewById(R.id.view_pager)).setCurrentItem(2);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, open.getVisibility());
        click(open);
        assertTrue(welcome.isFinishing());

        MainActivity main = follow(welcome, MainActivity.class);
        assertTrue(((RadioButton) main.findViewById(R.id.rd_home)).isChecked());
        assertNull("no newer version, no update dialog", ShadowDialog.getLatestDialog());
        assertTrue(texts(main).contains("爆款推荐"));
        click(main, R.id.rd_mine);
        assertTrue(texts(main).contains("我的订单"));
        assertFalse(texts(main).contains("爆款推荐"));

        SplashActivity again = open(SplashActivity.class);
        main = follow(again, MainActivity.class);

        // The first press only shows the exit hint and keeps the screen open.
        main.onBackPressed();
        assertEquals("再按一次退出程序", toast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
        assertTrue("every open screen closes", splash.isFinishing() && again.isFinishing());
    }
}
