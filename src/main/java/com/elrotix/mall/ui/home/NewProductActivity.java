/*
 * Shows a product list that is loaded ten items at a time from one of two server endpoints, chosen
 * by the pageType extra. Pull to refresh requests page 1 and replaces the list; reaching the end
 * requests pageNumber and appends the result. While a refresh is running, load-more is switched
 * off, and while a load-more is running, the swipe gesture is disabled, so each request turns off
 * the other trigger. The title comes from the headerTitle extra, and both extras are set by start.
 */
package com.elrotix.mall.ui.home;

import android.content.Context;
import android.content.Intent;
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
import com.elrotix.mall.util.GsonCodeCallback;
import com.elrotix.mall.util.ToastUtil;
import com.elrotix.mall.adapter.NewProductAdapter;
import com.elrotix.mall.base.BaseActivity;
import com.elrotix.mall.model.CommonResponse;
import com.elrotix.mall.model.home.NewProductModel;

import java.util.List;

/**
 * 商品列表页（新品上市等），pageType 决定请求的列表
 */
public class NewProductActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @Bind(R.id.tv_header_title)
    TextView tvHeaderTitle;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;

    /**
     * The next page that load-more will request. It starts at 2 because the first onRefresh in
     * initData loads page 1.
     */
    private int pageNumber = 2;
    private NewProductAdapter adapter;
    private String requestUrl;

    /**
     * A pageType of 1 selects the new-product list; any other value selects the second endpoint in
     * initData.
     */
    public static void start(Context context, String headerTitle, int pageType) {
        Intent intent = new Intent(context, NewProductActivity.class);
        intent.putExtra("headerTitle", headerTitle);
        intent.putExtra("pageType", pageType);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_product;
    }

    @Override
    protected void initData() {
        immersionBar.statusBarDarkFont(true, 0.2f).init();

        // A missing pageType reads as 0 and therefore takes the else branch.
        if (getIntent().getIntExtra("pageType", 0) == 1) {
            requestUrl = "https://app.mall-server.example/api/App/GetNewProductList";
        } else {
            requestUrl = "https://app.mall-server.example/api/App/GetXieHouMingZhuang";
        }

        tvHeaderTitle.setText(getIntent().getStringExtra("headerTitle"));

        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // The adapter starts with no data until the first refresh fills it. isFirstOnly(false)
        // replays the scale-in animation every time an item comes into view.
        adapter = new NewProductAdapter(null);
        adapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        adapter.isFirstOnly(false);
        recyclerView.setAdapter(adapter);

        swipeRefresh.setColorSchemeColors(Color.RED, Color.BLUE, Color.GREEN);
        swipeRefresh.setOnRefreshListener(this);
        adapter.setOnLoadMoreListener(this);
        // onRefresh is called directly here rather than through the gesture, so the spinner is
        // turned on first with setRefreshingLater.
        setRefreshingLater(swipeRefresh, true);
        onRefresh();
    }

    @Override
    public void onLoadMoreRequested() {
        OkGo.<CommonResponse<List<NewProductModel>>>post(requestUrl)
                .tag(this)
                .cacheMode(CacheMode.NO_CACHE)
                .params("PageSize", 10)
                .params("PageNumber", pageNumber)
                .execute(new GsonCodeCallback<CommonResponse<List<NewProductModel>>>() {
                    @Override
                    public void onStart(Request<CommonResponse<List<NewProductModel>>, ? extends Request> request) {
                        swipeRefresh.setEnabled(false);
                    }

                    @Override
                    public void onSuccess(Response<CommonResponse<List<NewProductModel>>> response) {
                        // The page number advances only after a page arrives. For example, right
                        // after a refresh pageNumber is 2; a successful load appends page 2 and
                        // moves it to 3, while a failed load leaves it at 2 for the retry.
                        pageNumber++;
                        adapter.addData(response.body().Data);
                        adapter.loadMoreComplete();
                    }

                    @Override
                    public void onError(Response<CommonResponse<List<NewProductModel>>> response) {
                        // The message "-21" ends paging through loadMoreEnd. Any other error marks
                        // the load as failed so the adapter can offer it again. Unlike onRefresh,
                        // this does not call super.onError.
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
                });
    }

    @Override
    public void onRefresh() {
        OkGo.<CommonResponse<List<NewProductModel>>>post(requestUrl)
                .tag(this)
                .cacheMode(CacheMode.NO_CACHE)
                .params("PageSize", 10)
                .params("PageNumber", 1)
                .execute(new GsonCodeCallback<CommonResponse<List<NewProductModel>>>() {
                    @Override
                    public void onStart(Request<CommonResponse<List<NewProductModel>>, ? extends Request> request) {
                        adapter.setEnableLoadMore(false);
                    }

                    @Override
                    public void onSuccess(Response<CommonResponse<List<NewProductModel>>> response) {
                        // Reset so the next load-more continues from page 2 after the fresh page
                        // 1.
                        pageNumber = 2;
                        adapter.setNewData(response.body().Data);
                    }

                    @Override
                    public void onError(Response<CommonResponse<List<NewProductModel>>> response) {
                        super.onError(response);
                        // On "-21" only a "no records" toast is shown, and the list keeps whatever
                        // it held before.
                        if ("-21".equals(response.getException().getMessage())) {
                            ToastUtil.show("没有记录");
                        }
                    }

                    @Override
                    public void onFinish() {
                        // onFinish follows both success and error, so the spinner always stops and
                        // load-more is always enabled again.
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
