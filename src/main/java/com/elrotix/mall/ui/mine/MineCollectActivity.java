/*
 * Shows the signed-in user's favourites as a two-column grid, fetched ten at a time from
 * GetMyFavoriteList. onRefresh requests page 1 and replaces the list, while onLoadMoreRequested
 * requests the page held in pageNumber and appends it. While either request is in flight the other
 * entry point is switched off: a refresh disables load-more, and load-more disables
 * pull-to-refresh. The loading layout moves between loading, content, empty and error states, and
 * its empty and error buttons come back through onClick.
 */
package com.elrotix.mall.ui.mine;

import android.graphics.Color;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.elrotix.mall.R;
import com.elrotix.mall.util.GsonCodeCallback;
import com.elrotix.mall.util.Navigator;
import com.elrotix.mall.util.PrefsManager;
import com.elrotix.mall.adapter.MineCollectAdapter;
import com.elrotix.mall.base.BaseActivity;
import com.elrotix.mall.model.CommonResponse;
import com.elrotix.mall.model.mine.MineCollectModel;
import com.elrotix.mall.ui.app.MainActivity;
import com.elrotix.mall.widget.LoadingLayout;

import java.util.List;

/**
 * 我的收藏
 */
public class MineCollectActivity extends BaseActivity
        implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener,
        BaseQuickAdapter.RequestLoadMoreListener {

    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @Bind(R.id.loading_layout)
    LoadingLayout mLoadingLayout;

    private MineCollectAdapter adapter;
    /**
     * Next page for load-more, since page 1 always comes from onRefresh. Example: a refresh resets
     * this to 2, the first load-more asks for page 2, and a successful response moves it to 3.
     */
    private int pageNumber = 2;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_collect;
    }

    @Override
    protected void initData() {
        immersionBar.statusBarDarkFont(true, 0.2f).init();
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 2));
        adapter = new MineCollectAdapter(null);
        adapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        // With isFirstOnly false, the scale-in animation plays every time an item is bound, not
        // just the first time.
        adapter.isFirstOnly(false);
        recyclerView.setAdapter(adapter);
        swipeRefresh.setColorSchemeColors(Color.RED, Color.BLUE, Color.GREEN);
        swipeRefresh.setOnRefreshListener(this);
        adapter.setOnLoadMoreListener(this);
        mLoadingLayout.setEmptyBtnClick(this);
        mLoadingLayout.setErrorBtnClick(this);
        // The first page is requested directly here; the refresh listener only covers later pulls
        // by the user.
        setRefreshingLater(swipeRefresh, true);
        onRefresh();
    }

    @OnClick(R.id.home_back)
    public void onViewClicked() {
        activity.finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The empty-state button selects the home tab on the existing MainActivity instance,
            // brings MainActivity forward and closes this screen. getInstance() must return an
            // instance, because its result is used without a check.
            case R.id.btn_empty:
                MainActivity.getInstance().selectHomeTab();
                Navigator.start(activity, MainActivity.class);
                activity.finish();
                break;
            // The error-state retry runs the same full reload as a pull.
            case R.id.btn_error:
                setRefreshingLater(swipeRefresh, true);
                onRefresh();
                break;
        }
    }

    @Override
    public void onLoadMoreRequested() {
        OkGo.<CommonResponse<List<MineCollectModel>>>post("https://app.shop.example/api/App/GetMyFavoriteList")
                .tag(this)
                .cacheMode(CacheMode.NO_CACHE)
                .params("UserID", PrefsManager.getInstance().getString("user_id"))
                .params("PageSize", 10)
                .params("Number", pageNumber)
                .execute(new GsonCodeCallback<CommonResponse<List<MineCollectModel>>>() {
                    @Override
                    public void onError(Response<CommonResponse<List<MineCollectModel>>> response) {
                        // An error whose message is exactly "-21" ends paging with the end-of-list
                        // footer. Any other error marks the load as failed, so the adapter's
                        // footer can offer another try.
                        if ("-21".equals(response.getException().getMessage())) {
                            adapter.loadMoreEnd();
                        } else {
                            adapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onFinish() {
                        swipeRefresh.setEnabled(true);
                    }

                    @Override
                    public void onStart(Request<CommonResponse<List<MineCollectModel>>, ? extends Request> request) {
                        // Pull-to-refresh stays off until onFinish, so a refresh cannot reset
                        // pageNumber and replace the list while a page is being appended.
                        swipeRefresh.setEnabled(false);
                    }

                    @Override
                    public void onSuccess(Response<CommonResponse<List<MineCollectModel>>> response) {
                        // The counter advances only on success, so a failed page is requested
                        // again on the next try.
                        pageNumber++;
                        adapter.addData(response.body().Data);
                        adapter.loadMoreComplete();
                    }
                });
    }

    @Override
    public void onRefresh() {
        OkGo.<CommonResponse<List<MineCollectModel>>>post("https://app.shop.example/api/App/GetMyFavoriteList")
                .tag(this)
                .cacheMode(CacheMode.NO_CACHE)
                .params("UserID", PrefsManager.getInstance().getString("user_id"))
                .params("PageSize", 10)
                .params("Number", 1)
                .execute(new GsonCodeCallback<CommonResponse<List<MineCollectModel>>>() {
                    @Override
                    public void onError(Response<CommonResponse<List<MineCollectModel>>> response) {
                        // A "-21" error on page 1 shows the empty view with a button. Any other
                        // error shows the error view, whose button reaches onClick.
                        if ("-21".equals(response.getException().getMessage())) {
                            mLoadingLayout.showEmpty("还没有收藏内容", true, "去收藏");
                        } else {
                            mLoadingLayout.showError(null);
                        }
                    }

                    @Override
                    public void onFinish() {
                        setRefreshingLater(swipeRefresh, false);
                        // Load-more comes back on whatever the outcome; onStart turned it off so
                        // that no page request runs during a reload.
                        adapter.setEnableLoadMore(true);
                    }

                    @Override
                    public void onStart(Request<CommonResponse<List<MineCollectModel>>, ? extends Request> request) {
                        mLoadingLayout.showLoading();
                        adapter.setEnableLoadMore(false);
                    }

                    @Override
                    public void onSuccess(Response<CommonResponse<List<MineCollectModel>>> response) {
                        mLoadingLayout.showContent();
                        // Resetting to 2 keeps paging in step with the fresh page 1 just shown.
                        pageNumber = 2;
                        adapter.setNewData(response.body().Data);
                    }
                });
    }
}
