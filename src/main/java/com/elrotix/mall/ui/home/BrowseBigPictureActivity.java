/*
 * Full-screen pager over a list of image URLs, opened at a chosen index and showing a
 * "current/total" counter. start puts the list and index into the intent, and initData reads them
 * back and builds the pager. onPageSelected keeps the counter in step as the user swipes.
 */
package com.elrotix.mall.ui.home;

import android.content.Context;
import android.content.Intent;
import androidx.viewpager.widget.ViewPager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.elrotix.mall.R;
import com.elrotix.mall.adapter.BrowsePicturePagerAdapter;
import com.elrotix.mall.base.BaseActivity;
import com.elrotix.mall.widget.PhotoViewPager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BrowseBigPictureActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    @Bind(R.id.tv_page_number)
    TextView tvPageNumber;

    @Bind(R.id.view_pager)
    PhotoViewPager mViewPager;
    private List<String> imageUrls = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_browse_big_picture;
    }

    @Override
    protected void initData() {
        // Unchecked cast of what start stored. start casts the list to Serializable, so callers
        // must pass a serializable list such as an ArrayList.
        imageUrls = (List<String>) getIntent().getSerializableExtra("imgUrlList");
        int currentPage = getIntent().getIntExtra("currentPage", 0);

        // setCurrentItem(0) on a fresh pager raises no onPageSelected, so the counter for the
        // first page is set here. For another start index, setCurrentItem fires onPageSelected:
        // index 2 of 5 images shows "3/5".
        if (currentPage == 0)
            tvPageNumber.setText("1/" + imageUrls.size());

        mViewPager.setAdapter(new BrowsePicturePagerAdapter(activity, imageUrls));
        mViewPager.addOnPageChangeListener(this);
        mViewPager.setCurrentItem(currentPage);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        imageUrls = null;
    }

    public static void start(Context context, List<String> imgUrlList, int currentPosition) {
        Intent intent = new Intent(context, BrowseBigPictureActivity.class);
        intent.putExtra("imgUrlList", (Serializable) imgUrlList);
        intent.putExtra("currentPage", currentPosition);
        context.startActivity(intent);
    }

    @OnClick(R.id.home_back)
    public void onViewClicked() {
        activity.finish();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Position is zero-based, so 1 is added: position 0 of 4 images reads "1/4".
        tvPageNumber.setText((position + 1) + "/" + imageUrls.size());
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

}
