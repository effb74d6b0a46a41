/*
 * Shows the user's orders as five swipeable tabs, each an OrderFragment built with its own numeric
 * argument, and keeps the header title matched to the selected page. The starting tab comes from
 * the currentTab extra that start() writes. The back button and onBack both select MainActivity's
 * mine tab and start MainActivity before this screen closes.
 */
package com.elrotix.mall.ui.mine;

import android.content.Context;
import android.content.Intent;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.elrotix.mall.R;
import com.elrotix.mall.util.Navigator;
import com.elrotix.mall.adapter.MyFragmentPagerAdapter;
import com.elrotix.mall.base.BaseActivity;
import com.elrotix.mall.fragment.OrderFragment;
import com.elrotix.mall.ui.app.MainActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 所有订单
 */
public class AllOrderActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    @Bind(R.id.tv_header_title)
    TextView tvHeaderTitle;
    @Bind(R.id.tablayout)
    SlidingTabLayout mTablayout;
    @Bind(R.id.view_pager)
    ViewPager mViewPager;

    /**
     * Filled in initData in the same order as titles, so index i in each list refers to the same
     * tab.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    private int currentTab;


    /**
     * position should be 0 to 4 to match the five pages built in initData.
     */
    public static void start(Context context, int position) {
        Intent intent = new Intent(context, AllOrderActivity.class);
        intent.putExtra("currentTab", position);
        context.startActivity(intent);
    }

    @Override
    public void onBack() {
        MainActivity.getInstance().selectMineTab();
        Navigator.start(activity, MainActivity.class);
        super.onBack();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_all_order;
    }

    @Override
    protected void initData() {
        immersionBar.statusBarDarkFont(true, 0.2f).init();
        currentTab = getIntent().getIntExtra("currentTab", 0);
        titles = Arrays.asList("全部订单", "待付款", "待发货", "待收货", "待评价");
        fragments.add(OrderFragment.newInstance(0));
        fragments.add(OrderFragment.newInstance(20));
        fragments.add(OrderFragment.newInstance(90));
        fragments.add(OrderFragment.newInstance(100));
        fragments.add(OrderFragment.newInstance(120));
        mViewPager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments, titles));
        mTablayout.setViewPager(mViewPager);
        // The listener is added before setCurrentItem so that a non-zero start tab fires
        // onPageSelected and sets the header. For tab 0 the pager does not change page, so the
        // header keeps its layout text.
        mViewPager.addOnPageChangeListener(this);
        mTablayout.setCurrentTab(currentTab);
        mViewPager.setCurrentItem(currentTab);
    }


    @OnClick(R.id.home_back)
    public void onViewClicked(View view) {
        // Same return path as onBack, but this calls finish directly instead of super.onBack.
        MainActivity.getInstance().selectMineTab();
        Navigator.start(activity, MainActivity.class);
        activity.finish();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Sets the header to the selected page's label; positions outside 0 to 4 leave it unchanged.
     */
    @Override
    public void onPageSelected(int position) {

        switch (position) {
            case 0:
                tvHeaderTitle.setText("全部订单");
                break;
            case 1:
                tvHeaderTitle.setText("待付款");
                break;
            case 2:
                tvHeaderTitle.setText("待发货");
                break;
            case 3:
                tvHeaderTitle.setText("待收货");
                break;
            case 4:
                tvHeaderTitle.setText("待评价");
                break;
        }
    }
}
