/*
 * Shows a list of brands fetched by POST ten at a time, with pull-to-refresh and
 * scroll-to-load-more. initData picks the endpoint and Name filter from the jumpType extra, sets
 * up the adapter and starts a first refresh. onRefresh always asks for page 1 and replaces the
 * list, while onLoadMoreRequested asks for pageNumber and appends to it. The two share pageNumber,
 * and each disables the other's trigger while its request is in flight.
 */
package com.elrotix.mall.ui.home;

import android.content.Intent;
import android.graphics.Color;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.elrotix.mall.R;
import com.elrotix.mall.util.Navigator;
import com.elrotix.mall.util.GsonCodeCallback;
import com.elrotix.mall.util.ToastUtil;
import com.elrotix.mall.adapter.BrandAndChateauAdapter;
import com.elrotix.mall.base.BaseActivity;
import com.elrotix.mall.model.CommonResponse;
import com.elrotix.mall.model.home.BrandAndChateauModel;
import com.elrotix.mall.ui.mine.MessageActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class BrandAndChateauActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @Bind(R.id.tv_header_title)
    TextView tvHeaderTitle;
    @Bind(R.id.ci_news_hint)
    CircleImageView mNewsHint;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;

    /**
     * Read from the intent with a default of 0 when the extra is absent, which selects the
     * unfiltered list.
     */
    private int jumpType;// 7-酒庄 8-名庄
    private String requestUrl;// 请求地址
    private String categoryName = "";
    /**
     * Always the next page load-more will ask for. A successful refresh sets it to 2, and each
     * successful load-more adds one: refresh gives 2, load more asks for 2 and leaves 3, then asks
     * for 3 and leaves 4. A failed load-more leaves it unchanged, so the next try asks for the
     * same page.
     */
    private int pageNumber = 2;// 加载更多时请求的页码
    private BrandAndChateauAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_brand_and_chateau;
    }

    @Override
    protected void initData() {
        immersionBar.statusBarDarkFont(true, 0.2f).init();
        Intent intent = getIntent();
        jumpType = intent.getIntExtra("jumpType", 0);
        tvHeaderTitle.setText(intent.getStringExtra("headerTitle"));

        // Codes 7 and 8 use the same by-category endpoint and differ only in the Name sent. Any
        // other value, including the default 0, uses the plain list endpoint with an empty Name.
        if (jumpType == 7) {//酒庄
            requestUrl = "https://shop.example/api/App/GetBrandListByCateID";
            categoryName = "酒庄";
        } else if (jumpType == 8) {//名庄
            requestUrl = "https://shop.example/api/App/GetBrandListByCateID";
            categoryName = "名庄";
        } else {
            requestUrl = "https://shop.example/api/App/GetBrandList";
            categoryName = "";
        }

        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // Starts with no rows; the first onRefresh fills it.
        adapter = new BrandAndChateauAdapter(null);
        adapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        adapter.isFirstOnly(false);
        mRecyclerView.setAdapter(adapter);

        swipeRefresh.setColorSchemeColors(Color.RED, Color.BLUE, Color.GREEN);
        swipeRefresh.setOnRefreshListener(this);
        adapter.setOnLoadMoreListener(this);
        // onRefresh is called directly here rather than from a swipe, so the spinner is switched
        // on by hand through setRefreshingLater.
        setRefreshingLater(swipeRefresh, true);
        onRefresh();
    }

    @Override
    public void onLoadMoreRequested() {
        OkGo.<CommonResponse<List<BrandAndChateauModel>>>post(requestUrl)
                .tag(this)
                .cacheMode(CacheMode.NO_CACHE)
                .params("PageSize", 10)
                .params("PageNumber", pageNumber)
                .params("Name", categoryName)
                .execute(new GsonCodeCallback<CommonResponse<List<BrandAndChateauModel>>>() {
                    @Override
                    public void onFinish() {
                        // OkGo calls onFinish after both success and error, so pull-to-refresh
                        // comes back whatever the outcome.
                        swipeRefresh.setEnabled(true);
                    }

                    @Override
                    public void onSuccess(Response<CommonResponse<List<BrandAndChateauModel>>> response) {
                        pageNumber++;
                        // The page is appended as returned. loadMoreComplete lets the adapter
                        // request the next page when the user scrolls to the end again.
                        adapter.addData(response.body().Data);
                        adapter.loadMoreComplete();
                    }

                    @Override
                    public void onStart(Request<CommonResponse<List<BrandAndChateauModel>>, ? extends Request> request) {
                        // Blocks pull-to-refresh while a page loads, so a refresh cannot reset
                        // pageNumber and replace the list while an append is still pending.
                        swipeRefresh.setEnabled(false);
                    }

                    @Override
                    public void onError(Response<CommonResponse<List<BrandAndChateauModel>>> response) {
                        // The "-21" message stops load-more until the next refresh re-enables it.
                        // Any other error puts the adapter into its failed state and keeps
                        // pageNumber, so a retry asks for the same page.
                        if ("-21".equals(response.getException().getMessage())) {// 没有更多数据
                            adapter.loadMoreEnd();
                        } else {// 其他
                            adapter.loadMoreFail();
                        }
                    }
                });
    }

    @Override
    public void onRefresh() {
        OkGo.<CommonResponse<List<BrandAndChateauModel>>>post(requestUrl)
                .tag(this)
                .cacheMode(CacheMode.NO_CACHE)
                .params("PageSize", 10)
                .params("PageNumber", 1)
                .params("Name", categoryName)
                .execute(new GsonCodeCallback<CommonResponse<List<BrandAndChateauModel>>>() {
                    @Override
                    public void onFinish() {
                        setRefreshingLater(swipeRefresh, false);
                        // Re-enabled after either outcome, because onStart turned it off.
                        adapter.setEnableLoadMore(true);
                    }

                    @Override
                    public void onSuccess(Response<CommonResponse<List<BrandAndChateauModel>>> response) {
                        // Reset when page 1 arrives so the next load-more asks for page 2.
                        pageNumber = 2;
                        adapter.setNewData(response.body().Data);
                    }

                    @Override
                    public void onStart(Request<CommonResponse<List<BrandAndChateauModel>>, ? extends Request> request) {
                        // Load-more is off during a refresh so an append cannot land and then be
                        // wiped by the replacement list.
                        adapter.setEnableLoadMore(false);
                    }

                    @Override
                    public void onError(Response<CommonResponse<List<BrandAndChateauModel>>> response) {
                        // GsonCodeCallback's own error handling runs first. Here "-21" means page
                        // 1 came back empty: the user gets a toast and the previous rows stay,
                        // since setNewData is not called.
                        super.onError(response);
                        if ("-21".equals(response.getException().getMessage())) {
                            ToastUtil.show("没有记录");
                        }
                    }
                });
    }

    @OnClick({R.id.home_back, R.id.iv_news})
    public void onViewClicked(View view) {
        // The binder routes both buttons here, and the view ID picks the action.
        switch (view.getId()) {
            case R.id.home_back:
                activity.finish();
                break;
            case R.id.iv_news:
                // The news button opens messages only for a logged-in user; otherwise it sends the
                // user to the login screen.
                if (Navigator.isLoggedIn()) {
                    Navigator.start(activity, MessageActivity.class);
                } else {
                    Navigator.start(activity, LoginActivity.class);
                }
                break;
        }
    }

}
