/*
 * Shows a paged list of promotion rows for one bsid read from the launching intent, with
 * pull-to-refresh and scroll-to-load-more. initData builds the list and then calls onRefresh,
 * which fetches page 1 and replaces the adapter data; onLoadMoreRequested fetches the page held in
 * pageNumber and appends it. Both requests share pageNumber and bsId, and while one of them runs
 * it switches off the gesture that starts the other, so a refresh and a page load don't overlap.
 * The back button closes the activity.
 */
package com.elrotix.mall.ui.home;

import android.graphics.Color;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.elrotix.mall.R;
import com.elrotix.mall.adapter.FeaturedListAdapter;
import com.elrotix.mall.base.BaseActivity;
import com.elrotix.mall.model.CommonResponse;
import com.elrotix.mall.model.home.FeaturedListModel;
import com.elrotix.mall.util.GsonCodeCallback;
import com.elrotix.mall.util.ToastUtil;

import java.util.List;

public class FeaturedListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @Bind(R.id.tv_header_title)
    TextView tvHeaderTitle;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;

    private FeaturedListAdapter adapter;
    /**
     * Page that the next load-more asks for. Page 1 only ever comes from onRefresh, so this starts
     * at 2 and each successful refresh puts it back to 2; e.g. refresh fetches page 1, then two
     * load-mores fetch pages 2 and 3 and leave it at 4.
     */
    private int pageNumber = 2;
    /**
     * Promotion id from the "bsid" extra, 0 when the extra is missing; sent as BSID by both
     * requests and copied into every loaded row.
     */
    private int bsId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_featured_list;
    }

    @Override
    protected void initData() {
        immersionBar.statusBarDarkFont(true, 0.2f).init();
        // Read before onRefresh is called below, because that first request already sends it.
        bsId = getIntent().getIntExtra("bsid", 0);
        tvHeaderTitle.setText(getIntent().getStringExtra("headerTitle"));
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // The adapter starts empty; the first successful refresh fills it through setNewData.
        adapter = new FeaturedListAdapter(null);
        adapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        // With isFirstOnly(false) the scale-in animation plays each time a row comes into view,
        // not just its first appearance.
        adapter.isFirstOnly(false);
        recyclerView.setAdapter(adapter);
        swipeRefresh.setColorSchemeColors(Color.RED, Color.BLUE, Color.GREEN);
        swipeRefresh.setOnRefreshListener(this);
        adapter.setOnLoadMoreListener(this);
        // The spinner is switched on here because calling onRefresh directly, rather than through
        // a pull gesture, does not show it.
        setRefreshingLater(swipeRefresh, true);
        onRefresh();
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMoreRequested() {
        // Fetches 10 rows of page pageNumber with caching off, so every page comes from the
        // server.
        OkGo.<CommonResponse<List<FeaturedListModel>>>post("https://shop.example/api/App/GetBuySendPromotionsDetail")
                .tag(this)
                .cacheMode(CacheMode.NO_CACHE)
                .params("BSID", bsId)
                .params("PageSize", 10)
                .params("PageNumber", pageNumber)
                .execute(new GsonCodeCallback<CommonResponse<List<FeaturedListModel>>>() {

                    @Override
                    public void onStart(Request<CommonResponse<List<FeaturedListModel>>, ? extends Request> request) {
                        // Pull-to-refresh stays blocked while a page loads; onFinish turns it back
                        // on after both success and error.
                        swipeRefresh.setEnabled(false);
                    }

                    @Override
                    public void onSuccess(Response<CommonResponse<List<FeaturedListModel>>> response) {
                        // pageNumber moves on only here, so after a failed page the retry asks for
                        // the same page again.
                        pageNumber++;
                        for (FeaturedListModel m : response.body().Data) {
                            m.setBsid(bsId);
                        }
                        adapter.addData(response.body().Data);
                        // Puts the footer back to idle so that the next scroll to the end can
                        // request another page.
                        adapter.loadMoreComplete();
                    }

                    @Override
                    public void onError(Response<CommonResponse<List<FeaturedListModel>>> response) {
                        // An exception message of "-21" is treated as "no more records", which
                        // ends paging. Any other error marks the load as failed so the user can
                        // retry. The message may be null, so "-21" is the side that calls equals.
                        if ("-21".equals(response.getException().getMessage())) {
                            adapter.loadMoreEnd();
                        } else {
                            adapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Runs after onSuccess or onError, ending the block set in onStart.
                        swipeRefresh.setEnabled(true);
                    }
                });
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // Always page 1; a success replaces the whole list rather than adding to it.
        OkGo.<CommonResponse<List<FeaturedListModel>>>post("https://shop.example/api/App/GetBuySendPromotionsDetail")
                .tag(this)
                .cacheMode(CacheMode.NO_CACHE)
                .params("BSID", bsId)
                .params("PageSize", 10)
                .params("PageNumber", 1)
                .execute(new GsonCodeCallback<CommonResponse<List<FeaturedListModel>>>() {

                    @Override
                    public void onStart(Request<CommonResponse<List<FeaturedListModel>>, ? extends Request> request) {
                        // Load-more is off during a refresh so an appended page cannot mix with
                        // the list being replaced; onFinish turns it back on.
                        adapter.setEnableLoadMore(false);
                    }

                    @Override
                    public void onSuccess(Response<CommonResponse<List<FeaturedListModel>>> response) {
                        // Page 1 has just arrived, so the next load-more must ask for page 2.
                        pageNumber = 2;
                        for (FeaturedListModel m : response.body().Data) {
                            // Every row gets the bsid stamped on it, here and in load-more.
                            m.setBsid(bsId);
                        }
                        // setNewData drops every page appended earlier and shows only this page 1.
                        adapter.setNewData(response.body().Data);
                    }

                    @Override
                    public void onError(Response<CommonResponse<List<FeaturedListModel>>> response) {
                        super.onError(response);
                        // On refresh a "-21" only adds a no-records toast after the base
                        // callback's handling; it does not touch the load-more footer.
                        if ("-21".equals(response.getException().getMessage())) {
                            ToastUtil.show("没有记录");
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Called after both outcomes, so the spinner always stops and load-more is
                        // always turned back on.
                        setRefreshingLater(swipeRefresh, false);
                        adapter.setEnableLoadMore(true);
                    }
                });
    }

    @OnClick(R.id.home_back)
    public void onViewClicked() {
        activity.finish();
    }
}
