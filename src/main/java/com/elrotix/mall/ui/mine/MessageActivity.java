/*
 * Shows the stored user's messages page by page. initData sets up the list and calls onRefresh,
 * which fetches page 1 and replaces the adapter data, while onLoadMoreRequested fetches the page
 * held in pageNumber and appends it. The two paths keep each other out: a refresh disables
 * load-more while it runs, and a load-more disables the swipe gesture. An error whose message is
 * "-21" is shown as an empty list on refresh and as the end of the list on load-more. Other errors
 * show the error view or a failed load-more.
 */
package com.elrotix.mall.ui.mine;

import android.graphics.Color;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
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
import com.elrotix.mall.util.PrefsManager;
import com.elrotix.mall.adapter.MessageAdapter;
import com.elrotix.mall.base.BaseActivity;
import com.elrotix.mall.model.CommonResponse;
import com.elrotix.mall.model.mine.MessageModel;
import com.elrotix.mall.widget.LoadingLayout;

import java.util.List;

public class MessageActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @Bind(R.id.loading_layout)
    LoadingLayout mLoadingLayout;
    private MessageAdapter adapter;
    /**
     * Next page for load-more to fetch. Page 1 always comes from onRefresh, so a refresh resets
     * this to 2 and each successful load-more adds one.
     */
    private int pageNumber = 2;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    protected void initData() {
        immersionBar.statusBarDarkFont(true, 0.2f).init();
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new MessageAdapter(null);
        adapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        adapter.isFirstOnly(false);
        recyclerView.setAdapter(adapter);
        swipeRefresh.setColorSchemeColors(Color.RED, Color.BLUE, Color.GREEN);
        swipeRefresh.setOnRefreshListener(this);
        adapter.setOnLoadMoreListener(this);
        // The spinner is turned on before the first fetch so the screen opens in the refreshing
        // state; onRefresh's onFinish turns it off again.
        setRefreshingLater(swipeRefresh, true);
        onRefresh();
        // Retrying from the error view repeats the same path as the initial load.
        mLoadingLayout.setErrorBtnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setRefreshingLater(swipeRefresh, true);
                onRefresh();
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        OkGo.<CommonResponse<List<MessageModel>>>post("https://app.shop.example/api/App/GetUserMessageInfo")
                .tag(this)
                .cacheMode(CacheMode.NO_CACHE)
                .params("UserID", PrefsManager.getInstance().getString("user_id"))
                .params("PageSize", 10)
                .params("PageNumber", pageNumber)
                .execute(new GsonCodeCallback<CommonResponse<List<MessageModel>>>() {
                    @Override
                    public void onError(Response<CommonResponse<List<MessageModel>>> response) {
                        // A message of "-21" ends paging. Any other failure marks the load as
                        // failed without changing pageNumber, so a retry asks for the same page.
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
                    public void onStart(Request<CommonResponse<List<MessageModel>>, ? extends Request> request) {
                        // Pull-to-refresh is blocked while a page is being appended, so a refresh
                        // cannot replace the data in the middle of an append.
                        swipeRefresh.setEnabled(false);
                    }

                    @Override
                    public void onSuccess(Response<CommonResponse<List<MessageModel>>> response) {
                        // pageNumber advances only on success. After a refresh it is 2, and after
                        // two successful load-mores it is 4.
                        pageNumber++;
                        adapter.addData(response.body().Data);
                        adapter.loadMoreComplete();
                    }
                });
    }

    @Override
    public void onRefresh() {
        OkGo.<CommonResponse<List<MessageModel>>>post("https://app.shop.example/api/App/GetUserMessageInfo")
                .tag(this)
                .cacheMode(CacheMode.NO_CACHE)
                .params("UserID", PrefsManager.getInstance().getString("user_id"))
                .params("PageSize", 10)
                .params("PageNumber", 1)
                .execute(new GsonCodeCallback<CommonResponse<List<MessageModel>>>() {
                    @Override
                    public void onError(Response<CommonResponse<List<MessageModel>>> response) {
                        // On page 1, "-21" shows the empty view; any other error shows the error
                        // view, whose retry button is set in initData.
                        if ("-21".equals(response.getException().getMessage())) {
                            mLoadingLayout.showEmpty("没有人给您发消息", false, null);
                        } else {
                            mLoadingLayout.showError(null);
                        }
                    }

                    @Override
                    public void onFinish() {
                        setRefreshingLater(swipeRefresh, false);
                        // Load-more is turned back on whether the refresh succeeded or failed.
                        adapter.setEnableLoadMore(true);
                    }

                    @Override
                    public void onStart(Request<CommonResponse<List<MessageModel>>, ? extends Request> request) {
                        mLoadingLayout.showLoading();
                        adapter.setEnableLoadMore(false);
                    }

                    @Override
                    public void onSuccess(Response<CommonResponse<List<MessageModel>>> response) {
                        mLoadingLayout.showContent();
                        // Reset here so that load-more continues from the page after the freshly
                        // loaded page 1.
                        pageNumber = 2;
                        adapter.setNewData(response.body().Data);
                    }
                });
    }

    @OnClick({R.id.home_back, R.id.tv_all_read})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.home_back:
                activity.finish();
                break;
        }
    }
}
