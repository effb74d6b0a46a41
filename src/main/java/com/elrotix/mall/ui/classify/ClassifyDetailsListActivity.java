/*
 * Shows a two-column grid of products filtered by the category, brand, country and price range
 * passed in the launching Intent, and lets the user sort it by popularity, price, sales or newest.
 * onRefresh fetches page 1 and replaces the list, while onLoadMoreRequested appends later pages.
 * Both send the same search parameters, built from the shared sort and filter fields. Sort taps in
 * onViewClicked change those fields, repaint the header arrows and start a refresh, and
 * refreshCount and pageNumber tie each load-more answer to the refresh that came before it.
 */
package com.elrotix.mall.ui.classify;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.GridLayoutManager;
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
import com.elrotix.mall.util.GsonCodeCallback;
import com.elrotix.mall.util.Navigator;
import com.elrotix.mall.util.ToastUtil;
import com.elrotix.mall.adapter.ClassifyDetailsAdapter;
import com.elrotix.mall.base.BaseActivity;
import com.elrotix.mall.model.CommonResponse;
import com.elrotix.mall.model.home.SearchModel;
import com.elrotix.mall.ui.home.LoginActivity;
import com.elrotix.mall.ui.mine.MessageActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 中文名：分类详情
 */
public class ClassifyDetailsListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * These view fields are filled by the view binder and set back to null by its unbind, so they
     * can only be used between those two calls.
     */
    @Bind(R.id.tv_header_title)
    TextView tvHeaderTitle;
    @Bind(R.id.ci_news_hint)
    CircleImageView mNewsHint;//消息提示
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;//商品列表详情
    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;//商品列表详情刷新
    @Bind(R.id.tv_popularity)
    TextView tvPopularity;//人气
    @Bind(R.id.tv_price)
    TextView tvPrice;//价格
    @Bind(R.id.tv_sales_volume)
    TextView tvSalesVolume;//销售量
    @Bind(R.id.tv_newest)
    TextView tvNewest;//最新

    /**
     * These three ids and the two prices below are read once in initData, default to 0 when an
     * extra is missing, and are sent unchanged with every search request.
     */
    private int cateId;//分类ID
    private int brandId;//品牌ID
    private int countryId;//国家ID
    /**
     * Starts at 2 because onRefresh always fetches page 1; every successful refresh resets this to
     * 2, and each load-more page appended advances it by one.
     */
    private int pageNumber = 2;//加载更多时请求的页码
    /**
     * Counts the refreshes asked for. A load-more answer that a refresh (a sort tap) asked after it
     * belongs to the list that refresh replaces, and is dropped.
     */
    private int refreshCount = 0;
    /**
     * At most one of the four sort fields is non-zero at any time. Picking a column that is at 0
     * sets it to 2 and resets the other three to 0, repeat taps only switch the active one between
     * 2 and 1, and initData starts with popularity at 2.
     */
    private int popularitySort = 0;//人气排序：0未选中，1、2为两种方向
    private int priceSort = 0;//价格排序：0未选中，1、2为两种方向
    private int salesVolumeSort = 0;//销量排序：0未选中，1、2为两种方向
    private int newestSort = 0;//新品排序：0未选中，1、2为两种方向
    private int startPrice;//搜索起始价格
    private int endPrice;//搜索结束价格
    /**
     * The arrows are loaded once in initData and reused by every sort tap: a value of 2 shows
     * upArrow, 1 shows downArrow, and inactive columns show defaultArrow.
     */
    private Drawable defaultArrow;//默认箭头
    private Drawable upArrow;//升序箭头
    private Drawable downArrow;//降序箭头
    private ClassifyDetailsAdapter classifyAdapter;//商品列表

    /**
     * The extra keys here must match the ones initData reads; a mismatched key silently turns into
     * null for the title or 0 for the numbers.
     */
    public static void start(Context context, String headerTitle, int cateID, int brandID, int countryID,
            int startPrice, int endPrice) {
        Intent intent = new Intent(context, ClassifyDetailsListActivity.class);
        intent.putExtra("headerTitle", headerTitle);
        intent.putExtra("cateID", cateID);
        intent.putExtra("brandID", brandID);
        intent.putExtra("countryID", countryID);
        intent.putExtra("startPrice", startPrice);
        intent.putExtra("endPrice", endPrice);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_classify_details_list;
    }

    /**
     * Needs the views bound before it runs. It reads the extras, marks popularity as the starting
     * sort, wires up the grid adapter and both listeners, and finally shows the spinner and loads
     * page 1.
     */
    @Override
    protected void initData() {
        immersionBar.statusBarDarkFont(true, 0.2f).init();
        Intent intent = getIntent();
        tvHeaderTitle.setText(intent.getStringExtra("headerTitle"));
        cateId = intent.getIntExtra("cateID", 0);
        brandId = intent.getIntExtra("brandID", 0);
        countryId = intent.getIntExtra("countryID", 0);
        startPrice = intent.getIntExtra("startPrice", 0);
        endPrice = intent.getIntExtra("endPrice", 0);
        // Matches the highlighted popularity header and up arrow set just below, so the first
        // request is already sorted by popularity.
        popularitySort = 2;

        defaultArrow = getResources().getDrawable(R.drawable.icon_black_under);
        upArrow = getResources().getDrawable(R.drawable.icon_powder_up);
        downArrow = getResources().getDrawable(R.drawable.icon_powder_down);
        tvPopularity.setTextColor(getResources().getColor(R.color.color_powder));
        tvPopularity.setCompoundDrawablesWithIntrinsicBounds(null, null, upArrow, null);

        //搜索结果列表显示
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 2));
        // Created without data; the first successful onRefresh fills it through setNewData.
        classifyAdapter = new ClassifyDetailsAdapter(null);
        classifyAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        // Plays the scale-in animation each time an item comes into view, not only the first time
        // it appears.
        classifyAdapter.isFirstOnly(false);
        recyclerView.setAdapter(classifyAdapter);
        swipeRefresh.setColorSchemeColors(Color.RED, Color.BLUE, Color.GREEN);
        swipeRefresh.setOnRefreshListener(this);
        //加载更多数据
        classifyAdapter.setOnLoadMoreListener(this);
        // Shows the spinner from code, because calling onRefresh directly does not start
        // SwipeRefreshLayout's own indicator.
        setRefreshingLater(swipeRefresh, true);
        onRefresh();
    }

    //加载更多
    @Override
    public void onLoadMoreRequested() {
        // Captures the refresh count before sending. If a sort tap starts a refresh before this
        // page answers, both the success and the error callbacks see a different count and do
        // nothing, so a page in the old sort order is never appended to the new list.
        final int refresh = refreshCount;
        // Sends the same parameters as onRefresh except PageNumber; on every call Keyword is empty
        // and AttributeID is 0.
        OkGo.<CommonResponse<List<SearchModel>>>post("https://app.shop.example/api/App/Search")
                .tag(this)
                .cacheMode(CacheMode.NO_CACHE)
                .params("Popularity", popularitySort)
                .params("Price", priceSort)
                .params("Sales", salesVolumeSort)
                .params("IsNew", newestSort)
                .params("AttributeID", 0)
                .params("CateID", cateId)
                .params("BrandID", brandId)
                .params("CountryID", countryId)
                .params("PageSize", 10)
                .params("PageNumber", pageNumber)
                .params("StartPrice", startPrice)
                .params("EndPrice", endPrice)
                .params("Keyword", "")
                .execute(new GsonCodeCallback<CommonResponse<List<SearchModel>>>() {
                    @Override
                    public void onError(Response<CommonResponse<List<SearchModel>>> response) {
                        // This is a stale answer: its failure must not mark the load-more state of
                        // the list that replaced it as failed or ended.
                        if (refresh != refreshCount) {
                            return;
                        }
                        //-21表示记录为空
                        if ("-21".equals(response.getException().getMessage())) {
                            classifyAdapter.loadMoreEnd();
                        } else {
                            classifyAdapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onStart(Request<CommonResponse<List<SearchModel>>, ? extends Request> request) {
                        // Blocks pull-to-refresh while the page loads, and onFinish turns it back
                        // on after success or error. Sort taps still call onRefresh directly,
                        // which is why the refreshCount check is needed.
                        swipeRefresh.setEnabled(false);
                    }

                    @Override
                    public void onFinish() {
                        swipeRefresh.setEnabled(true);
                    }

                    @Override
                    public void onSuccess(Response<CommonResponse<List<SearchModel>>> response) {
                        if (refresh != refreshCount) {
                            return;
                        }
                        // Advances only on an accepted success, so a failed page is asked for
                        // again with the same number. For example, after a refresh pageNumber is
                        // 2, this answer is page 2, and the next request asks for page 3.
                        pageNumber++;
                        classifyAdapter.addData(response.body().Data);
                        // Called after addData so the footer returns to idle and the adapter can
                        // ask for the next page.
                        classifyAdapter.loadMoreComplete();
                    }
                });
    }

    @Override
    public void onRefresh() {
        // Bumped before sending, so any load-more still in flight drops its answer when it
        // arrives. This request itself is not checked against the count.
        refreshCount++;
        OkGo.<CommonResponse<List<SearchModel>>>post("https://app.shop.example/api/App/Search")
                .tag(this)
                .cacheMode(CacheMode.NO_CACHE)
                .params("Popularity", popularitySort)
                .params("Price", priceSort)
                .params("Sales", salesVolumeSort)
                .params("IsNew", newestSort)
                .params("AttributeID", 0)
                .params("CateID", cateId)
                .params("BrandID", brandId)
                .params("CountryID", countryId)
                .params("PageSize", 10)
                .params("PageNumber", 1)
                .params("StartPrice", startPrice)
                .params("EndPrice", endPrice)
                .params("Keyword", "")
                .execute(new GsonCodeCallback<CommonResponse<List<SearchModel>>>() {
                    @Override
                    public void onError(Response<CommonResponse<List<SearchModel>>> response) {
                        // Runs GsonCodeCallback's own error handling first, then shows a toast:
                        // "-21" shows the no-records message, and any other error shows the
                        // exception message as it is.
                        super.onError(response);
                        //-21表示记录为空
                        if ("-21".equals(response.getException().getMessage())) {
                            ToastUtil.show("没有记录");
                        } else {
                            ToastUtil.show(response.getException().getMessage());
                        }
                    }

                    @Override
                    public void onStart(Request<CommonResponse<List<SearchModel>>, ? extends Request> request) {
                        // Stops the adapter from asking for more pages while page 1 loads, so a
                        // load-more cannot start against a list that is about to be replaced.
                        classifyAdapter.setEnableLoadMore(false);
                    }

                    @Override
                    public void onFinish() {
                        // Runs after both success and error, hiding the spinner and letting
                        // load-more resume either way.
                        setRefreshingLater(swipeRefresh, false);
                        classifyAdapter.setEnableLoadMore(true);
                    }

                    @Override
                    public void onSuccess(Response<CommonResponse<List<SearchModel>>> response) {
                        // Page 1 is now on screen, so the next load-more asks for page 2 however
                        // many pages were loaded before.
                        pageNumber = 2;
                        // Replaces the whole list instead of appending to it, which drops every
                        // page loaded under the previous sort.
                        classifyAdapter.setNewData(response.body().Data);
                    }
                });
    }

    @OnClick({R.id.home_back, R.id.iv_news, R.id.rl_popularity, R.id.rl_price, R.id.rl_sales_volume, R.id.rl_newest})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.home_back://返回
                activity.finish();
                break;
            case R.id.iv_news://消息
                // The message list needs a login; without one, the login screen opens instead.
                if(Navigator.isLoggedIn()) {
                    Navigator.start(activity, MessageActivity.class);
                }else{
                    Navigator.start(activity, LoginActivity.class);
                }
                break;
            case R.id.rl_popularity://人气
                // Switching from another column makes popularity active at 2 with an up arrow and
                // resets the other three to 0 with default arrows. For example, with price at 1, a
                // tap here gives popularity 2 and price 0.
                if (popularitySort == 0) {
                    popularitySort = 2;
                    tvPopularity.setTextColor(getResources().getColor(R.color.color_powder));
                    tvPopularity.setCompoundDrawablesWithIntrinsicBounds(null, null, upArrow, null);
                    priceSort = 0;
                    tvPrice.setTextColor(getResources().getColor(R.color.color323232));
                    tvPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, defaultArrow, null);
                    salesVolumeSort = 0;
                    tvSalesVolume.setTextColor(getResources().getColor(R.color.color323232));
                    tvSalesVolume.setCompoundDrawablesWithIntrinsicBounds(null, null, defaultArrow, null);
                    newestSort = 0;
                    tvNewest.setTextColor(getResources().getColor(R.color.color323232));
                    tvNewest.setCompoundDrawablesWithIntrinsicBounds(null, null, defaultArrow, null);
                } else if (popularitySort == 2) {
                    popularitySort = 1;
                    tvPopularity.setCompoundDrawablesWithIntrinsicBounds(null, null, downArrow, null);
                } else if (popularitySort == 1) {
                    popularitySort = 2;
                    tvPopularity.setCompoundDrawablesWithIntrinsicBounds(null, null, upArrow, null);
                }
                // Every tap, a direction switch included, shows the spinner and fetches page 1
                // again with the updated sort fields.
                setRefreshingLater(swipeRefresh, true);
                onRefresh();
                break;
            case R.id.rl_price://价格
                // Same rule as popularity; the two switching branches are written in the other
                // order, but 1 still becomes 2 and 2 becomes 1.
                if (priceSort == 0) {
                    popularitySort = 0;
                    tvPopularity.setTextColor(getResources().getColor(R.color.color323232));
                    tvPopularity.setCompoundDrawablesWithIntrinsicBounds(null, null, defaultArrow, null);
                    priceSort = 2;
                    tvPrice.setTextColor(getResources().getColor(R.color.color_powder));
                    tvPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, upArrow, null);
                    salesVolumeSort = 0;
                    tvSalesVolume.setTextColor(getResources().getColor(R.color.color323232));
                    tvSalesVolume.setCompoundDrawablesWithIntrinsicBounds(null, null, defaultArrow, null);
                    newestSort = 0;
                    tvNewest.setTextColor(getResources().getColor(R.color.color323232));
                    tvNewest.setCompoundDrawablesWithIntrinsicBounds(null, null, defaultArrow, null);
                } else if (priceSort == 1) {
                    priceSort = 2;
                    tvPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, upArrow, null);
                } else if (priceSort == 2) {
                    priceSort = 1;
                    tvPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, downArrow, null);
                }
                setRefreshingLater(swipeRefresh, true);
                onRefresh();
                break;
            case R.id.rl_sales_volume://销量
                // Same three-way rule as popularity, applied to the sales column.
                if (salesVolumeSort == 0) {
                    popularitySort = 0;
                    tvPopularity.setTextColor(getResources().getColor(R.color.color323232));
                    tvPopularity.setCompoundDrawablesWithIntrinsicBounds(null, null, defaultArrow, null);
                    priceSort = 0;
                    tvPrice.setTextColor(getResources().getColor(R.color.color323232));
                    tvPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, defaultArrow, null);
                    salesVolumeSort = 2;
                    tvSalesVolume.setTextColor(getResources().getColor(R.color.color_powder));
                    tvSalesVolume.setCompoundDrawablesWithIntrinsicBounds(null, null, upArrow, null);
                    newestSort = 0;
                    tvNewest.setTextColor(getResources().getColor(R.color.color323232));
                    tvNewest.setCompoundDrawablesWithIntrinsicBounds(null, null, defaultArrow, null);
                } else if (salesVolumeSort == 2) {
                    salesVolumeSort = 1;
                    tvSalesVolume.setCompoundDrawablesWithIntrinsicBounds(null, null, downArrow, null);
                } else if (salesVolumeSort == 1) {
                    salesVolumeSort = 2;
                    tvSalesVolume.setCompoundDrawablesWithIntrinsicBounds(null, null, upArrow, null);
                }
                setRefreshingLater(swipeRefresh, true);
                onRefresh();
                break;
            case R.id.rl_newest://最新
                // Same three-way rule again, for the newest column; like the others, it ends by
                // showing the spinner and starting a fresh page-1 request.
                if (newestSort == 0) {
                    popularitySort = 0;
                    tvPopularity.setTextColor(getResources().getColor(R.color.color323232));
                    tvPopularity.setCompoundDrawablesWithIntrinsicBounds(null, null, defaultArrow, null);
                    priceSort = 0;
                    tvPrice.setTextColor(getResources().getColor(R.color.color323232));
                    tvPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, defaultArrow, null);
                    salesVolumeSort = 0;
                    tvSalesVolume.setTextColor(getResources().getColor(R.color.color323232));
                    tvSalesVolume.setCompoundDrawablesWithIntrinsicBounds(null, null, defaultArrow, null);
                    newestSort = 2;
                    tvNewest.setTextColor(getResources().getColor(R.color.color_powder));
                    tvNewest.setCompoundDrawablesWithIntrinsicBounds(null, null, upArrow, null);
                } else if (newestSort == 2) {
                    newestSort = 1;
                    tvNewest.setCompoundDrawablesWithIntrinsicBounds(null, null, downArrow, null);
                } else if (newestSort == 1) {
                    newestSort = 2;
                    tvNewest.setCompoundDrawablesWithIntrinsicBounds(null, null, upArrow, null);
                }
                setRefreshingLater(swipeRefresh, true);
                onRefresh();
                break;
        }
    }
}
