/*
 * Pages through three full-screen images in a ViewPager, showing the open button only on the last
 * page. A tap on that button starts MainActivity and closes this screen.
 */
package com.elrotix.mall.ui.app;

import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.elrotix.mall.R;
import com.elrotix.mall.util.Navigator;
import com.elrotix.mall.adapter.WelcomeAdapter;
import com.elrotix.mall.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class WelcomeActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    @Bind(R.id.view_pager)
    ViewPager mViewPager;
    @Bind(R.id.tv_open)
    TextView tvOpen;
    private List<ImageView> imageViews = new ArrayList<>();


    @Override
    public void onBack() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    protected void initData() {
        int[] imgIds = {
                R.mipmap.welcome1,
                R.mipmap.welcome2,
                R.mipmap.welcome3
        };

        // Each id becomes one ImageView in array order, so the last entry is the page that reveals
        // tvOpen.
        for (int imgId : imgIds) {
            ImageView imageView = new ImageView(this);
            imageView.setImageResource(imgId);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageViews.add(imageView);
        }

        mViewPager.setAdapter(new WelcomeAdapter(imageViews));
        mViewPager.addOnPageChangeListener(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // With three images the last index is 2: selecting it shows the button, and swiping back
        // to 0 or 1 hides it. The starting visibility comes from the layout.
        if (position == imageViews.size() - 1) {
            tvOpen.setVisibility(View.VISIBLE);
        } else {
            tvOpen.setVisibility(View.GONE);
        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @OnClick(R.id.tv_open)
    public void onViewClicked() {
        // Finishing after the start removes the welcome screen, so back from MainActivity does not
        // return here.
        Navigator.start(activity, MainActivity.class);
        activity.finish();
    }
}
