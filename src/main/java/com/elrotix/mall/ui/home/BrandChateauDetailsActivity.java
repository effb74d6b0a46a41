/*
 * Shows one brand's product modules under a header holding the brand image, title and description,
 * with pull-to-refresh and scroll-to-load-more. start passes the header title and brand ID to the
 * activity, and initData inflates the header, attaches it to the adapter and runs a first refresh.
 * onRefresh asks for page 1, fills the header texts and replaces the rows, and onLoadMoreRequested
 * appends page pageNumber. Both share pageNumber and turn off the other's trigger while their
 * request runs.
 */
package com.elrotix.mall.ui.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.elrotix.mall.R;
import com.elrotix.mall.util.Navigator;
import com.elrotix.mall.util.GsonCodeCallback;
import com.elrotix.mall.util.ToastUtil;
import com.elrotix.mall.adapter.BrandChateauDetailsAdapter;
import com.elrotix.mall.base.BaseActivity;
import com.elrotix.mall.model.CommonResponse;
import com.elrotix.mall.model.home.BrandChateauDetailsModel;
import com.elrotix.mall.ui.mine.MessageActivity;
import com.elrotix.mall.widget.ResizableImageView;

import de.hdodenhof.circleimageview.CircleImageView;

public class BrandChateauDetailsActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @Bind(R.id.tv_header_title)
    TextView tvHeaderTitle;
    @Bind(R.id.ci_news_hint)
    CircleImageView mNewsHint;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;

    /**
     * Taken from the intent and sent as BrandId on every request; it is 0 if the extra is missing.
     */
    private int brandId;
    /**
     * A successful refresh sets it to 2, and each successful load-more increments it: refresh
     * gives 2, load more fetches 2 and leaves 3. A failure leaves it as is, so the same page is
     * retried.
     */
    private int pageNumber = 2;// 加载更多时请求的页码
    /**
     * Cleared on the first successful refresh so the header image is loaded only once.
     */
    private boolean isFirstLoad = true;
    private BrandChateauDetailsAdapter adapter;
    /**
     * These views live in the inflated header, not in the activity layout, so initData finds them
     * with findViewById instead of through the binder.
     */
    private ResizableImageView headerImage;
    private TextView titleView;
    private TextView descriptionView;

    /**
     * Entry point for other screens: headerTitle becomes the bar title and brandId selects the
     * brand whose products are listed.
     */
    public static void start(Context context, String headerTitle, int brandId) {
        Intent intent = new Intent(context, BrandChateauDetailsActivity.class);
        intent.putExtra("headerTitle", headerTitle);
        intent.putExtra("brandId", brandId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_brand_chateau_details;
    }

    @Override
    protected void initData() {
        immersionBar.statusBarDarkFont(true, 0.2f).init();
        Intent intent = getIntent();
        tvHeaderTitle.setText(intent.getStringExtra("headerTitle"));
        brandId = intent.getIntExtra("brandId", 0);
        View headerView = LayoutInflater.from(activity).inflate(R.layout.brand_chateau_details_header, null);
        headerImage = headerView.findViewById(R.id.header_img);
        titleView = headerView.findViewById(R.id.tv_title);
        descriptionView = headerView.findViewById(R.id.tv_description);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new BrandChateauDetailsAdapter(null);
        adapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        adapter.isFirstOnly(false);
        mRecyclerView.setAdapter(adapter);
        // The header sits ahead of the module rows and stays in place when setNewData or addData
        // change the rows.
        adapter.setHeaderView(headerView);

        swipeRefresh.setColorSchemeColors(Color.RED, Color.BLUE, Color.GREEN);
        swipeRefresh.setOnRefreshListener(this);
        adapter.setOnLoadMoreListener(this);
        setRefreshingLater(swipeRefresh, true);
        // Called directly rather than by a swipe, so the spinner was switched on just before
        // through setRefreshingLater.
        onRefresh();
    }

    @Override
    public void onLoadMoreRequested() {
        OkGo.<CommonResponse<BrandChateauDetailsModel>>post("https://shop.example/api/App/GetAllBrandProductListByType")
                .tag(this)
                .cacheMode(CacheMode.NO_CACHE)
                .params("BrandId", brandId)
                .params("PageSize", 10)
                .params("PageNumber", pageNumber)
                .execute(new GsonCodeCallback<CommonResponse<BrandChateauDetailsModel>>() {
                    @Override
                    public void onFinish() {
                        // onFinish follows both success and error, so the refresh gesture is
                        // always restored.
                        swipeRefresh.setEnabled(true);
                    }

                    @Override
                    public void onSuccess(Response<CommonResponse<BrandChateauDetailsModel>> response) {
                        pageNumber++;
                        // Later pages add only their module list; the title, description and image
                        // in them are ignored.
                        adapter.addData(response.body().Data.getModuleList());
                        adapter.loadMoreComplete();
                    }

                    @Override
                    public void onStart(Request<CommonResponse<BrandChateauDetailsModel>, ? extends Request> request) {
                        // No pull-to-refresh while a page is being appended, so a refresh cannot
                        // replace the rows under a pending append.
                        swipeRefresh.setEnabled(false);
                    }

                    @Override
                    public void onError(Response<CommonResponse<BrandChateauDetailsModel>> response) {
                        // "-21" ends paging until the next refresh re-enables it; other errors
                        // show the adapter's failed state without changing pageNumber.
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
        OkGo.<CommonResponse<BrandChateauDetailsModel>>post("https://shop.example/api/App/GetAllBrandProductListByType")
                .tag(this)
                .cacheMode(CacheMode.NO_CACHE)
                .params("BrandId", brandId)
                .params("PageSize", 10)
                .params("PageNumber", 1)
                .execute(new GsonCodeCallback<CommonResponse<BrandChateauDetailsModel>>() {
                    @Override
                    public void onFinish() {
                        setRefreshingLater(swipeRefresh, false);
                        // Load-more returns after the refresh whether it succeeded or not.
                        adapter.setEnableLoadMore(true);
                    }

                    @Override
                    public void onSuccess(Response<CommonResponse<BrandChateauDetailsModel>> response) {
                        // Reset first so the next load-more asks for page 2 after this page 1.
                        pageNumber = 2;
                        BrandChateauDetailsModel data = response.body().Data;
                        titleView.setText(data.getModuleBrandTitle());
                        // TextUtils.isEmpty treats null and "" alike, so a brand without a
                        // description collapses that line instead of leaving a blank gap.
                        if (TextUtils.isEmpty(data.getModuleDescription())) {
                            descriptionView.setVisibility(View.GONE);
                        } else {
                            descriptionView.setVisibility(View.VISIBLE);
                            descriptionView.setText(data.getModuleDescription());
                        }
                        // Later refreshes update the title, description and rows but keep the
                        // first image.
                        if (isFirstLoad) {
                            isFirstLoad = false;
                            // ModuleImage is a path, so the site host is put in front of it to
                            // form the full image address.
                            Glide.with(activity)
                                    .load("http://shop.example" + response.body().Data.getModuleImage())
                                    .into(headerImage);
                        }
                        adapter.setNewData(data.getModuleList());
                    }

                    @Override
                    public void onStart(Request<CommonResponse<BrandChateauDetailsModel>, ? extends Request> request) {
                        // Turned off during the refresh so an append cannot slip in before the new
                        // page 1 replaces the rows.
                        adapter.setEnableLoadMore(false);
                    }

                    @Override
                    public void onError(Response<CommonResponse<BrandChateauDetailsModel>> response) {
                        // After GsonCodeCallback's own handling, "-21" on page 1 means nothing to
                        // show: a toast appears and the header and rows keep their earlier
                        // content.
                        super.onError(response);
                        if ("-21".equals(response.getException().getMessage())) {
                            ToastUtil.show("没有记录");
                        }
                    }
                });
    }

    @OnClick({R.id.home_back, R.id.iv_news})
    public void onViewClicked(View view) {
        // Both buttons are bound here; the view ID chooses between closing the screen and opening
        // messages.
        switch (view.getId()) {
            case R.id.home_back:
                activity.finish();
                break;
            case R.id.iv_news:
                // Messages need a logged-in user; otherwise the login screen opens.
                if (Navigator.isLoggedIn()) {
                    Navigator.start(activity, MessageActivity.class);
                } else {
                    Navigator.start(activity, LoginActivity.class);
                }
                break;
        }
    }

}
