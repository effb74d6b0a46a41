/*
 * Shows the reviews for one product id taken from the launching intent: a header with four star
 * scores above a paged review list. onRefresh sends two independent requests. A GET fills the
 * score header and hides it on error. A POST loads review page 1 and replaces the list.
 * onLoadMoreRequested fetches later review pages through the shared pageNumber, which a successful
 * refresh resets to 2 and each successful page advances. The spinner and the load-more switch
 * follow only the review request; the score request finishes on its own schedule.
 */
package com.elrotix.mall.ui.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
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
import com.elrotix.mall.util.Navigator;
import com.elrotix.mall.util.ToastUtil;
import com.elrotix.mall.adapter.EvaluateAdapter;
import com.elrotix.mall.base.BaseActivity;
import com.elrotix.mall.model.CommonResponse;
import com.elrotix.mall.model.mine.EvaluateModel;
import com.elrotix.mall.model.mine.SynthesizeModel;
import com.elrotix.mall.ui.mine.MessageActivity;
import com.elrotix.mall.ui.shopcart.ShopCartDetailsActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class AllEvaluateActivity extends BaseActivity
        implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Next review page for load-more; page 1 always comes from onRefresh. Example: after a
     * refresh, load-more asks for page 2 and moves the counter to 3 on success.
     */
    private int pageNumber = 2;
    @Bind(R.id.ci_shopcart_hint)
    CircleImageView mShopCartHint;
    @Bind(R.id.ci_news_hint)
    CircleImageView mNewsHint;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    private EvaluateAdapter adapter;
    /**
     * Sent as ProductID by both requests; 0 when the intent has no "productId" extra.
     */
    private int productId;
    private View headerView;
    /**
     * Wraps the score rows; shown or hidden according to whether the score request succeeded.
     */
    private LinearLayout topLayout;
    private RatingBar synthesizeRatingBar;
    private TextView synthesizeGrade;
    private TextView correspondGrade;
    private RatingBar correspondRatingBar;
    private RatingBar qualityRatingBar;
    private RatingBar speedRatingBar;
    private TextView qualityGrade;
    private TextView speedGrade;

    /**
     * The extra key written here must match the one initData reads.
     */
    public static void start(Context context, int productId) {
        Intent intent = new Intent(context, AllEvaluateActivity.class);
        intent.putExtra("productId", productId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_all_evaluate;
    }

    @Override
    protected void initData() {
        immersionBar.statusBarDarkFont(true, 0.2f).init();
        productId = getIntent().getIntExtra("productId", 0);
        // The header is inflated without a parent, so every score view is looked up on headerView
        // itself rather than through the activity layout.
        headerView = LayoutInflater.from(activity).inflate(R.layout.all_evalueate_header, null);
        topLayout = headerView.findViewById(R.id.ll_evaluete_top);
        synthesizeGrade = headerView.findViewById(R.id.tv_synthesize_grade);
        synthesizeRatingBar = headerView.findViewById(R.id.synthesize_rating_bar);
        correspondGrade = headerView.findViewById(R.id.tv_correspond_grade);
        correspondRatingBar = headerView.findViewById(R.id.correspond_rating_bar);
        qualityGrade = headerView.findViewById(R.id.tv_quality_grade);
        qualityRatingBar = headerView.findViewById(R.id.quality_rating_bar);
        speedGrade = headerView.findViewById(R.id.tv_speed_grade);
        speedRatingBar = headerView.findViewById(R.id.speed_rating_bar);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // The adapter starts with no rows; setNewData and addData supply them later.
        adapter = new EvaluateAdapter(null);
        adapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        // With this off, rows replay the scale-in animation each time they scroll into view.
        adapter.isFirstOnly(false);
        mRecyclerView.setAdapter(adapter);
        adapter.setHeaderView(headerView);
        swipeRefresh.setColorSchemeColors(Color.RED, Color.BLUE, Color.GREEN);
        swipeRefresh.setOnRefreshListener(this);
        adapter.setOnLoadMoreListener(this);
        // A direct onRefresh call does not show the pull indicator, so it is started here and
        // stopped in the review request's onFinish.
        setRefreshingLater(swipeRefresh, true);
        onRefresh();
    }

    @OnClick({R.id.home_back, R.id.iv_news, R.id.iv_shop_cart})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.home_back:
                activity.finish();
                break;
            case R.id.iv_news:
                // Both the messages and the cart screens need a signed-in user; otherwise the
                // login screen opens instead.
                if (Navigator.isLoggedIn()) {
                    Navigator.start(activity, MessageActivity.class);
                } else {
                    Navigator.start(activity, LoginActivity.class);
                }
                break;
            case R.id.iv_shop_cart:
                if (Navigator.isLoggedIn()) {
                    Navigator.start(activity, ShopCartDetailsActivity.class);
                } else {
                    Navigator.start(activity, LoginActivity.class);
                }
                break;
        }
    }

    @Override
    public void onLoadMoreRequested() {
        OkGo.<CommonResponse<List<EvaluateModel>>>post("https://app.mall.example/api/App/GetProductAllReviews")
                .tag(this)
                .cacheMode(CacheMode.NO_CACHE)
                .params("PageSize", 10)
                .params("PageNumber", pageNumber)
                .params("ProductID", productId)
                .execute(new GsonCodeCallback<CommonResponse<List<EvaluateModel>>>() {
                    @Override
                    public void onStart(Request<CommonResponse<List<EvaluateModel>>, ? extends Request> request) {
                        // Pull-to-refresh is off while a page loads, so a refresh cannot reset
                        // pageNumber or replace the rows in the middle of a page; onFinish
                        // re-enables it.
                        swipeRefresh.setEnabled(false);
                    }

                    @Override
                    public void onFinish() {
                        swipeRefresh.setEnabled(true);
                    }

                    @Override
                    public void onError(Response<CommonResponse<List<EvaluateModel>>> response) {
                        // "-21" means there are no more records
                        if ("-21".equals(response.getException().getMessage())) {
                            // A "-21" error ends load-more for good; any other error marks the
                            // page as failed so it can be retried.
                            adapter.loadMoreEnd();
                        } else {
                            adapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onSuccess(Response<CommonResponse<List<EvaluateModel>>> response) {
                        // The counter advances only on success, so after a failure the same page
                        // number is sent again.
                        pageNumber++;
                        // Here Data is the review list itself, appended after the rows already
                        // shown.
                        adapter.addData(response.body().Data);
                        adapter.loadMoreComplete();
                    }
                });
    }

    @Override
    public void onRefresh() {
        // This request has no onStart or onFinish, so it never touches the spinner or load-more,
        // and it may complete before or after the review request below.
        OkGo.<CommonResponse<SynthesizeModel>>get("https://app.mall.example/api/App/GetProductCompEvaluation")
                .tag(this)
                .cacheMode(CacheMode.NO_CACHE)
                .params("ProductID", productId)
                .execute(new GsonCodeCallback<CommonResponse<SynthesizeModel>>() {
                    @Override
                    public void onError(Response<CommonResponse<SynthesizeModel>> response) {
                        // On any error the score block is hidden rather than left showing stale or
                        // default values.
                        topLayout.setVisibility(View.GONE);
                    }

                    @Override
                    public void onSuccess(Response<CommonResponse<SynthesizeModel>> response) {
                        topLayout.setVisibility(View.VISIBLE);
                        SynthesizeModel model = response.body().Data;
                        // String concatenation turns each score into text; the same value also
                        // sets the matching rating bar, so the number and the stars always agree.
                        synthesizeGrade.setText("" + model.getComprehensiveStar());
                        synthesizeRatingBar.setRating(model.getComprehensiveStar());
                        correspondGrade.setText("" + model.getDescribeStar());
                        correspondRatingBar.setRating(model.getDescribeStar());
                        qualityGrade.setText("" + model.getProductStar());
                        qualityRatingBar.setRating(model.getProductStar());
                        speedGrade.setText("" + model.getLogisticsStar());
                        speedRatingBar.setRating(model.getLogisticsStar());

                    }
                });
        // Page 1 of the reviews, requested with the same page size that load-more uses.
        OkGo.<CommonResponse<List<EvaluateModel>>>post("https://app.mall.example/api/App/GetProductAllReviews")
                .tag(this)
                .cacheMode(CacheMode.NO_CACHE)
                .params("PageSize", 10)
                .params("PageNumber", 1)
                .params("ProductID", productId)
                .execute(new GsonCodeCallback<CommonResponse<List<EvaluateModel>>>() {
                    @Override
                    public void onStart(Request<CommonResponse<List<EvaluateModel>>, ? extends Request> request) {
                        // Load-more stays off during the refresh so no page is appended to rows
                        // that are about to be replaced.
                        adapter.setEnableLoadMore(false);
                    }

                    @Override
                    public void onFinish() {
                        // This runs after both success and error, so the spinner always stops and
                        // load-more comes back.
                        setRefreshingLater(swipeRefresh, false);
                        adapter.setEnableLoadMore(true);
                    }

                    @Override
                    public void onError(Response<CommonResponse<List<EvaluateModel>>> response) {
                        // The base error handling runs first; a "-21" reply then also shows a
                        // no-records notice.
                        super.onError(response);
                        if ("-21".equals(response.getException().getMessage())) {
                            ToastUtil.show("没有记录");
                        }
                    }

                    @Override
                    public void onSuccess(Response<CommonResponse<List<EvaluateModel>>> response) {
                        // Page 1 is now on screen, so the next load-more has to continue from page
                        // 2.
                        pageNumber = 2;
                        // Replaces all rows with the fresh first page.
                        adapter.setNewData(response.body().Data);
                    }
                });
    }
}
