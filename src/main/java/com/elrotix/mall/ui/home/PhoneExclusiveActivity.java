/*
 * Shows search results in pages of ten, with pull-to-refresh and load-more. onRefresh always asks
 * for page 1, replaces the adapter's rows and resets pageNumber to 2. onLoadMoreRequested asks for
 * pageNumber and appends the rows, moving the counter forward only on success. While refresh runs,
 * load-more is switched off; while load-more runs, the swipe gesture is disabled, so the two never
 * overlap. initData wires both listeners and starts the first refresh by calling onRefresh
 * directly.
 */
package com.elrotix.mall.ui.home;

import android.graphics.Color;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.elrotix.mall.R;
import com.elrotix.mall.util.GsonCodeCallback;
import com.elrotix.mall.util.ToastUtil;
import com.elrotix.mall.adapter.PhoneExclusiveAdapter;
import com.elrotix.mall.base.BaseActivity;
import com.elrotix.mall.model.CommonResponse;
import com.elrotix.mall.model.home.SearchModel;

import java.util.List;

/**
 * Description: 手机专享
 */
public class PhoneExclusiveActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;

    /**
     * Set up in initData; refresh replaces its rows and load-more appends to them.
     */
    private PhoneExclusiveAdapter adapter;
    // next page for load-more; page 1 is loaded by refresh
    private int pageNumber = 2;

    @OnClick(R.id.home_back)
    public void onViewClicked() {
        activity.finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_phone_exclusive;
    }

    @Override
    protected void initData() {
        immersionBar.statusBarDarkFont(true, 0.2f).init();
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new PhoneExclusiveAdapter(null);
        // The rows animate in by scaling. With isFirstOnly(false) the animation plays every time a
        // row is shown, not only the first time.
        adapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        adapter.isFirstOnly(false);
        recyclerView.setAdapter(adapter);

        swipeRefresh.setColorSchemeColors(Color.RED, Color.BLUE, Color.GREEN);
        swipeRefresh.setOnRefreshListener(this);
        adapter.setOnLoadMoreListener(this);

        // onRefresh is called directly here rather than from a swipe, so the refresh indicator is
        // set by hand; onFinish of the refresh clears it.
        setRefreshingLater(swipeRefresh, true);
        onRefresh();
    }

    @Override
    public void onLoadMoreRequested() {
        // Sends the same filter values as onRefresh and differs only in PageNumber. If the two
        // sets drift apart, appended pages come from a different result set than page 1.
        OkGo.<CommonResponse<List<SearchModel>>>post("https://app.shop.example/api/App/Search")
                .tag(this)
                .cacheMode(CacheMode.NO_CACHE)
                .params("Popularity",1)
                .params("Price",0)
                .params("Sales",0)
                .params("IsNew",0)
                .params("AttributeID", 0)
                .params("CateID", 0)
                .params("BrandID", 0)
                .params("CountryID", 0)
                .params("PageSize",10)
                .params("PageNumber", pageNumber)
                .params("StartPrice",0)
                .params("EndPrice",0)
                .params("Keyword", "")
                .execute(new GsonCodeCallback<CommonResponse<List<SearchModel>>>() {
                    @Override
                    public void onStart(Request<CommonResponse<List<SearchModel>>, ? extends Request> request) {
                        // Disables the swipe gesture so a refresh cannot reset the list while this
                        // page is loading.
                        swipeRefresh.setEnabled(false);
                    }

                    @Override
                    public void onSuccess(Response<CommonResponse<List<SearchModel>>> response) {
                        // The counter moves only on success, so a failed page is asked for again
                        // next time. For example, 2 becomes 3 after page 2 arrives.
                        pageNumber++;
                        // The new rows go after the existing ones, and loadMoreComplete lets the
                        // adapter ask for the next page.
                        adapter.addData(response.body().Data);
                        adapter.loadMoreComplete();
                    }

                    @Override
                    public void onError(Response<CommonResponse<List<SearchModel>>> response) {
                        // "-21" means there are no more records
                        if ("-21".equals(response.getException().getMessage())) {
                            adapter.loadMoreEnd();
                        }else {
                            adapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Runs after success or error, so the swipe gesture is always turned back
                        // on.
                        swipeRefresh.setEnabled(true);
                    }
                });
    }

    @Override
    public void onRefresh() {
        // Always page 1; the response replaces the whole list instead of being appended.
        OkGo.<CommonResponse<List<SearchModel>>>post("https://app.shop.example/api/App/Search")
                .tag(this)
                .cacheMode(CacheMode.NO_CACHE)
                .params("Popularity",1)
                .params("Price",0)
                .params("Sales",0)
                .params("IsNew",0)
                .params("AttributeID", 0)
                .params("CateID", 0)
                .params("BrandID", 0)
                .params("CountryID", 0)
                .params("PageSize",10)
                .params("PageNumber", 1)
                .params("StartPrice",0)
                .params("EndPrice",0)
                .params("Keyword", "")
                .execute(new GsonCodeCallback<CommonResponse<List<SearchModel>>>() {
                    @Override
                    public void onStart(Request<CommonResponse<List<SearchModel>>, ? extends Request> request) {
                        // Load-more is off so that no append can land on a list that is about to
                        // be replaced.
                        adapter.setEnableLoadMore(false);
                    }

                    @Override
                    public void onSuccess(Response<CommonResponse<List<SearchModel>>> response) {
                        // Page 1 is now on screen, so the next load-more starts again from page 2.
                        pageNumber = 2;
                        adapter.setNewData(response.body().Data);
                    }

                    @Override
                    public void onError(Response<CommonResponse<List<SearchModel>>> response) {
                        super.onError(response);
                        // For the first page this error is reported to the user as an empty
                        // result.
                        if ("-21".equals(response.getException().getMessage())) {
                            ToastUtil.show("没有记录");
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Runs after success or error, so the indicator always stops and load-more
                        // is switched back on.
                        setRefreshingLater(swipeRefresh, false);
                        adapter.setEnableLoadMore(true);
                    }
                });
    }
}
