/*
 * Shows product search results in a two-column grid and reloads them whenever the keyword or the
 * sort order changes. initData reads the keyword from the start intent, makes popularity the
 * active sort (value 1, up arrow), sets up the list and calls onRefresh, which posts page 1 and
 * replaces the list. Reaching the end of the list calls onLoadMoreRequested, which posts the page
 * held in pageNumber and appends it. Both requests send the same keyword and four sort fields, so
 * each tap in onViewClicked updates those fields and their arrow icons before refreshing. While
 * one kind of request runs the other trigger is switched off, and a count of successful refreshes
 * lets an appended page be dropped if the list was replaced meanwhile.
 */
package com.elrotix.mall.ui.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.elrotix.mall.R;
import com.elrotix.mall.util.GsonCodeCallback;
import com.elrotix.mall.util.LogUtil;
import com.elrotix.mall.util.ToastUtil;
import com.elrotix.mall.adapter.ClassifyDetailsAdapter;
import com.elrotix.mall.base.BaseActivity;
import com.elrotix.mall.model.CommonResponse;
import com.elrotix.mall.model.home.SearchModel;
import com.elrotix.mall.ui.app.SearchHistoryDao;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 用途：搜索商品详情页
 */
public class SearchCommodityDetailsActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @Bind(R.id.ed_search_contents)
    EditText edSearchContents;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @Bind(R.id.tv_popularity)
    TextView tvPopularity;
    @Bind(R.id.tv_price)
    TextView tvPrice;
    @Bind(R.id.tv_sales_volume)
    TextView tvSalesVolume;
    @Bind(R.id.tv_newest)
    TextView tvNewest;
    private ClassifyDetailsAdapter adapter;
    private SearchHistoryDao searchHistory;
    /**
     * The next page for load-more to request. Refresh fetches page 1 itself and resets this to 2
     * on success, and each appended page moves it on by one.
     */
    private int pageNumber = 2;
    /** Refreshes that have replaced the list: a page asked before one of them belongs to the old query. */
    private int refreshes = 0;
    private String keyword = "";
    /**
     * Each sort field is 0 when inactive and 1 or 2 when active. A tap on an inactive sort makes
     * it the only nonzero field, so after any tap the request carries at most one active sort.
     */
    private int popularitySort = 0;//人气
    private int priceSort = 0;//价格
    private int salesSort = 0;//销量
    private int newestSort = 0;//最新

    /**
     * Loaded once in initData and reused as the end drawable on the four sort labels: defaultArrow
     * marks an inactive sort, and arrowUp or arrowDown shows the direction of the active one.
     */
    private Drawable defaultArrow;
    private Drawable arrowUp;
    private Drawable arrowDown;

    /**
     * initData reads the keyword back under the same extra name and puts it in the search box.
     */
    public static void start(Context context, String searchContents) {
        Intent intent = new Intent(context, SearchCommodityDetailsActivity.class);
        intent.putExtra("searchContents", searchContents);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_commodity_details;
    }

    /**
     * popularitySort and the popularity label are set before onRefresh, so the first request
     * already sorts by popularity. The adapter and both listeners are attached before the refresh
     * whose result fills the list. setRefreshingLater(…, true) here is paired with the false call
     * in onRefresh's onFinish.
     */
    @Override
    protected void initData() {
        immersionBar.statusBarDarkFont(true, 0.2f)
                .init();
        keyword = getIntent().getStringExtra("searchContents");
        popularitySort = 1;
        defaultArrow = getResources().getDrawable(R.drawable.icon_black_under);
        arrowUp = getResources().getDrawable(R.drawable.icon_powder_up);
        arrowDown = getResources().getDrawable(R.drawable.icon_powder_down);
        tvPopularity.setTextColor(getResources().getColor(R.color.color_powder));
        tvPopularity.setCompoundDrawablesWithIntrinsicBounds(null, null, arrowUp, null);

        edSearchContents.setText(keyword);
        edSearchContents.setSelection(keyword.length());
        searchHistory = new SearchHistoryDao(activity);
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 2));
        // The adapter starts with no data and the first refresh supplies it through setNewData;
        // isFirstOnly(false) replays the scale-in animation each time an item comes back into
        // view.
        adapter = new ClassifyDetailsAdapter(null);
        adapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        adapter.isFirstOnly(false);
        recyclerView.setAdapter(adapter);
        swipeRefresh.setColorSchemeColors(Color.RED, Color.BLUE, Color.GREEN);
        swipeRefresh.setOnRefreshListener(this);
        adapter.setOnLoadMoreListener(this);
        setRefreshingLater(swipeRefresh, true);
        onRefresh();
    }

    /**
     * Takes a snapshot of refreshes before posting, so the callback can tell whether the list it
     * would append to has been replaced. Apart from PageNumber, the request matches onRefresh's:
     * every filter id and price bound is sent as 0, with 10 items per page.
     */
    @Override
    public void onLoadMoreRequested() {
        final int refresh = refreshes;
        OkGo.<CommonResponse<List<SearchModel>>>post("https://shop.example/api/App/Search")
                .tag(this)
                .cacheMode(CacheMode.NO_CACHE)
                .params("Popularity", popularitySort)
                .params("Price", priceSort)
                .params("Sales", salesSort)
                .params("IsNew", newestSort)
                .params("AttributeID", 0)
                .params("CateID", 0)
                .params("BrandID", 0)
                .params("CountryID", 0)
                .params("PageSize", 10)
                .params("PageNumber", pageNumber)
                .params("StartPrice", 0)
                .params("EndPrice", 0)
                .params("Keyword", keyword)
                .execute(new GsonCodeCallback<CommonResponse<List<SearchModel>>>() {
                    @Override
                    public void onStart(Request<CommonResponse<List<SearchModel>>, ? extends Request> request) {
                        // Swipe refresh stays off while a page loads, so a pull cannot start a
                        // first-page reload in the middle of an append; onFinish turns it back on
                        // after either success or error.
                        swipeRefresh.setEnabled(false);

                    }

                    @Override
                    public void onSuccess(Response<CommonResponse<List<SearchModel>>> response) {
                        // A sort or search tapped meanwhile has replaced the list: this page is stale.
                        if (refresh != refreshes) {
                            return;
                        }
                        // Example: a load-more starts with refreshes at 3, and meanwhile a sort
                        // tap's refresh succeeds and sets it to 4; the check above then drops this
                        // page, and pageNumber keeps the 2 that the refresh set. Otherwise the
                        // page number advances only after its data is appended, so a failed page
                        // is requested again next time.
                        pageNumber++;
                        adapter.addData(response.body().Data);
                        adapter.loadMoreComplete();


                    }

                    @Override
                    public void onError(Response<CommonResponse<List<SearchModel>>> response) {
                        // An exception message of exactly "-21" ends paging with no toast. Any
                        // other failure puts the adapter in its failed load-more state and shows
                        // the message.
                        if ("-21".equals(response.getException().getMessage())) {
                            adapter.loadMoreEnd();
                        } else {
                            adapter.loadMoreFail();
                            ToastUtil.show(response.getException().getMessage());
                        }

                    }

                    @Override
                    public void onFinish() {
                        swipeRefresh.setEnabled(true);

                    }
                });
    }

    /**
     * Always asks for page 1 with the current keyword and sort fields, so callers change those
     * fields first and then call this; the result replaces the list instead of adding to it.
     */
    @Override
    public void onRefresh() {
        OkGo.<CommonResponse<List<SearchModel>>>post("https://shop.example/api/App/Search")
                .tag(this)
                .cacheMode(CacheMode.NO_CACHE)
                .params("Popularity", popularitySort)
                .params("Price", priceSort)
                .params("Sales", salesSort)
                .params("IsNew", newestSort)
                .params("AttributeID", 0)
                .params("CateID", 0)
                .params("BrandID", 0)
                .params("CountryID", 0)
                .params("PageSize", 10)
                .params("PageNumber", 1)
                .params("StartPrice", 0)
                .params("EndPrice", 0)
                .params("Keyword", keyword)
                .execute(new GsonCodeCallback<CommonResponse<List<SearchModel>>>() {
                    @Override
                    public void onStart(Request<CommonResponse<List<SearchModel>>, ? extends Request> request) {
                        // Load-more is switched off for the length of this request, so the end of
                        // the old list cannot trigger an append while page 1 is in flight;
                        // onFinish switches it back on.
                        adapter.setEnableLoadMore(false);
                        //打印提交的参数
                        Map<Object, Object> map = new HashMap<>();
                        // Logs the sent parameters as one JSON object and keeps only the first
                        // value of each key; each key in this request is set once, so the log
                        // shows them all.
                        for (Map.Entry<String, List<String>> entry : request.getParams().urlParamsMap.entrySet()) {
                            map.put(entry.getKey(), entry.getValue().get(0));
                        }
                        LogUtil.log(new Gson().toJson(map));
                    }

                    @Override
                    public void onSuccess(Response<CommonResponse<List<SearchModel>>> response) {
                        // pageNumber is reset and refreshes bumped only on success, so a failed
                        // refresh leaves the old list, its next page number and any pending
                        // load-more result all still valid.
                        pageNumber = 2;
                        refreshes++;
                        adapter.setNewData(response.body().Data);


                    }

                    @Override
                    public void onError(Response<CommonResponse<List<SearchModel>>> response) {
                        super.onError(response);
                        // "-21" on the first page is reported with the fixed no-records toast, and
                        // the list keeps whatever it showed before.
                        if ("-21".equals(response.getException().getMessage())) {
                            ToastUtil.show("没有记录");
                        } else {
                            ToastUtil.show(response.getException().getMessage());
                        }

                    }

                    @Override
                    public void onFinish() {
                        // Runs after success or error alike, so the refreshing state and load-more
                        // are restored whatever the outcome.
                        setRefreshingLater(swipeRefresh, false);
                        adapter.setEnableLoadMore(true);

                    }
                });

    }


    /**
     * Handles the back button, the search button and the four sort headers. Every branch except
     * back and an empty search ends by refreshing page 1 with the new state.
     */
    @OnClick({R.id.home_back, R.id.tv_search, R.id.rl_popularity, R.id.rl_price, R.id.rl_sales_volume, R.id.rl_newest})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.home_back:
                activity.finish();
                break;
            case R.id.tv_search:
                // The trimmed text becomes the keyword for this and all later requests, including
                // sort taps and load-more. The sort fields are left as they were, and a non-empty
                // term is stored in search history before the refresh.
                keyword = edSearchContents.getText().toString().trim();
                if (TextUtils.isEmpty(keyword)) {
                    ToastUtil.show("请输入您想要的商品");
                } else {
                    searchHistory.addRecord(keyword);
                    setRefreshingLater(swipeRefresh, true);
                    onRefresh();
                }
                break;
            case R.id.rl_popularity:
                // Popularity goes from 0 to 1 (up arrow), then alternates between 2 (down arrow)
                // and 1. Leaving 0 also resets the other three sorts and their labels to the
                // inactive look.
                if (popularitySort == 0) {
                    popularitySort = 1;
                    tvPopularity.setTextColor(getResources().getColor(R.color.color_powder));
                    tvPopularity.setCompoundDrawablesWithIntrinsicBounds(null, null, arrowUp, null);
                    priceSort = 0;
                    tvPrice.setTextColor(getResources().getColor(R.color.color323232));
                    tvPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, defaultArrow, null);
                    salesSort = 0;
                    tvSalesVolume.setTextColor(getResources().getColor(R.color.color323232));
                    tvSalesVolume.setCompoundDrawablesWithIntrinsicBounds(null, null, defaultArrow, null);
                    newestSort = 0;
                    tvNewest.setTextColor(getResources().getColor(R.color.color323232));
                    tvNewest.setCompoundDrawablesWithIntrinsicBounds(null, null, defaultArrow, null);
                } else if (popularitySort == 1) {
                    popularitySort = 2;
                    tvPopularity.setCompoundDrawablesWithIntrinsicBounds(null, null, arrowDown, null);
                } else if (popularitySort == 2) {
                    popularitySort = 1;
                    tvPopularity.setCompoundDrawablesWithIntrinsicBounds(null, null, arrowUp, null);
                }
                // Every sort tap refreshes, including a repeat tap on the active sort, because
                // that tap has flipped its direction.
                setRefreshingLater(swipeRefresh, true);
                onRefresh();

                break;
            case R.id.rl_price:
                // Price becomes 2 with the up arrow when it leaves 0, then alternates between 1
                // (down arrow) and 2 (up arrow); for example, three taps from inactive give 2, 1,
                // 2.
                if (priceSort == 0) {
                    popularitySort = 0;
                    tvPopularity.setTextColor(getResources().getColor(R.color.color323232));
                    tvPopularity.setCompoundDrawablesWithIntrinsicBounds(null, null, defaultArrow, null);
                    priceSort = 2;
                    tvPrice.setTextColor(getResources().getColor(R.color.color_powder));
                    tvPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, arrowUp, null);
                    salesSort = 0;
                    tvSalesVolume.setTextColor(getResources().getColor(R.color.color323232));
                    tvSalesVolume.setCompoundDrawablesWithIntrinsicBounds(null, null, defaultArrow, null);
                    newestSort = 0;
                    tvNewest.setTextColor(getResources().getColor(R.color.color323232));
                    tvNewest.setCompoundDrawablesWithIntrinsicBounds(null, null, defaultArrow, null);
                } else if (priceSort == 1) {
                    priceSort = 2;
                    tvPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, arrowUp, null);
                } else if (priceSort == 2) {
                    priceSort = 1;
                    tvPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, arrowDown, null);
                }
                setRefreshingLater(swipeRefresh, true);
                onRefresh();
                break;
            case R.id.rl_sales_volume:
                // Sales follows the same 0, 2, 1, 2 cycle as price, with the up arrow for 2 and
                // the down arrow for 1.
                if (salesSort == 0) {
                    popularitySort = 0;
                    tvPopularity.setTextColor(getResources().getColor(R.color.color323232));
                    tvPopularity.setCompoundDrawablesWithIntrinsicBounds(null, null, defaultArrow, null);
                    priceSort = 0;
                    tvPrice.setTextColor(getResources().getColor(R.color.color323232));
                    tvPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, defaultArrow, null);
                    salesSort = 2;
                    tvSalesVolume.setTextColor(getResources().getColor(R.color.color_powder));
                    tvSalesVolume.setCompoundDrawablesWithIntrinsicBounds(null, null, arrowUp, null);
                    newestSort = 0;
                    tvNewest.setTextColor(getResources().getColor(R.color.color323232));
                    tvNewest.setCompoundDrawablesWithIntrinsicBounds(null, null, defaultArrow, null);
                } else if (salesSort == 2) {
                    salesSort = 1;
                    tvSalesVolume.setCompoundDrawablesWithIntrinsicBounds(null, null, arrowDown, null);
                } else if (salesSort == 1) {
                    salesSort = 2;
                    tvSalesVolume.setCompoundDrawablesWithIntrinsicBounds(null, null, arrowUp, null);
                }
                setRefreshingLater(swipeRefresh, true);
                onRefresh();
                break;
            case R.id.rl_newest:
                // Newest follows the same cycle: the first tap gives 2 with the up arrow, the next
                // gives 1 with the down arrow, and then it returns to 2.
                if (newestSort == 0) {
                    popularitySort = 0;
                    tvPopularity.setTextColor(getResources().getColor(R.color.color323232));
                    tvPopularity.setCompoundDrawablesWithIntrinsicBounds(null, null, defaultArrow, null);
                    priceSort = 0;
                    tvPrice.setTextColor(getResources().getColor(R.color.color323232));
                    tvPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, defaultArrow, null);
                    salesSort = 0;
                    tvSalesVolume.setTextColor(getResources().getColor(R.color.color323232));
                    tvSalesVolume.setCompoundDrawablesWithIntrinsicBounds(null, null, defaultArrow, null);
                    newestSort = 2;
                    tvNewest.setTextColor(getResources().getColor(R.color.color_powder));
                    tvNewest.setCompoundDrawablesWithIntrinsicBounds(null, null, arrowUp, null);
                } else if (newestSort == 2) {
                    newestSort = 1;
                    tvNewest.setCompoundDrawablesWithIntrinsicBounds(null, null, arrowDown, null);
                } else if (newestSort == 1) {
                    newestSort = 2;
                    tvNewest.setCompoundDrawablesWithIntrinsicBounds(null, null, arrowUp, null);
                }
                setRefreshingLater(swipeRefresh, true);
                onRefresh();
                break;
        }
    }
}
