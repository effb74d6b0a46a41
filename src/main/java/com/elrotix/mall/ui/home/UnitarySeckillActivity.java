/*
 * Hosts a two-tab screen. initData builds one UnitarySeckillFragment per tab, hands the fragments
 * and titles to a pager adapter, and then links the sliding tab strip to the pager. onViewClicked
 * routes back and news clicks by view id.
 */
package com.elrotix.mall.ui.home;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.elrotix.mall.R;
import com.elrotix.mall.util.Navigator;
import com.elrotix.mall.adapter.MyFragmentPagerAdapter;
import com.elrotix.mall.base.BaseActivity;
import com.elrotix.mall.fragment.UnitarySeckillFragment;
import com.elrotix.mall.ui.mine.MessageActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class UnitarySeckillActivity extends BaseActivity {
    @Bind(R.id.ci_news_hint)
    CircleImageView mNewsHint;
    @Bind(R.id.tablayout)
    SlidingTabLayout mTablayout;
    @Bind(R.id.view_pager)
    ViewPager mViewPager;

    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_unitary_seckill;
    }

    @Override
    protected void initData() {
        immersionBar.statusBarDarkFont(true,0.2f).init();

        // Titles pair with fragments by index: the first title labels the "hot" fragment and the
        // second labels the "nextperiod" one, so both lists must keep the same order and length.
        titles = Arrays.asList("火爆秒杀","下期预告");

        fragments.add(UnitarySeckillFragment.newInstance("hot"));
        fragments.add(UnitarySeckillFragment.newInstance("nextperiod"));

        mViewPager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(),fragments,titles));
        // Runs after setAdapter because the tab strip builds its tabs from the pager's adapter.
        mTablayout.setViewPager(mViewPager);
    }

    @OnClick({R.id.home_back, R.id.iv_news})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.home_back:
                activity.finish();
                break;
            case R.id.iv_news:
                // Opening messages needs a logged-in user; otherwise the login screen opens.
                if (Navigator.isLoggedIn()) {
                    Navigator.start(activity, MessageActivity.class);
                } else {
                    Navigator.start(activity, LoginActivity.class);
                }
                break;
        }
    }

}
