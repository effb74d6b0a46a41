/*
 * Builds the shop home screen: a two-column RecyclerView of hot-recommendation items, with a
 * header that holds a banner carousel, shortcut grids and a series of product sections. initData
 * inflates the header, sets up the list, refresh control and click listeners, then calls
 * onRefresh. onRefresh starts every section's HTTP request without waiting for the others, and
 * each callback shows or hides its own section and installs a new adapter. Section titles and
 * module ids from the responses are kept in fields so onClick can open the matching detail screen.
 * A countdown timer drives the flash-sale clock, the carousel stops and restarts with the
 * fragment's pause and resume, and a scroll listener fades in the floating title bar as the list
 * moves.
 */
package com.elrotix.mall.fragment;

import android.graphics.Color;
import android.graphics.Rect;
import android.os.CountDownTimer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.elrotix.mall.R;
import com.elrotix.mall.adapter.ChoicenessTwoAdapter;
import com.elrotix.mall.adapter.HomeClassifyListAdapter;
import com.elrotix.mall.adapter.HomeCommodityAdapter;
import com.elrotix.mall.adapter.HomeHotRecommendAdapter;
import com.elrotix.mall.adapter.HomeSeckillAdapter;
import com.elrotix.mall.adapter.SlideBannerHolder;
import com.elrotix.mall.adapter.ThreeBrandAdapter;
import com.elrotix.mall.adapter.ThreeSalesAdapter;
import com.elrotix.mall.base.BaseLayzFragment;
import com.elrotix.mall.model.CommonResponse;
import com.elrotix.mall.model.home.ChoicenessFourModel;
import com.elrotix.mall.model.home.ChoicenessTwoModel;
import com.elrotix.mall.model.home.HomeClassifyListModel;
import com.elrotix.mall.model.home.HomeCommodityModel;
import com.elrotix.mall.model.home.HomeHotModel;
import com.elrotix.mall.model.home.HomeSeckillModel;
import com.elrotix.mall.model.home.SildeListModel;
import com.elrotix.mall.model.home.ThreeBrandModel;
import com.elrotix.mall.model.home.ThreeSalesModel;
import com.elrotix.mall.ui.home.AdvertisingListActivity;
import com.elrotix.mall.ui.home.BoxPurchaseActivity;
import com.elrotix.mall.ui.home.HomeDetailsListActivity;
import com.elrotix.mall.ui.home.LimitedBuyingActivity;
import com.elrotix.mall.ui.home.LoginActivity;
import com.elrotix.mall.ui.home.NewProductActivity;
import com.elrotix.mall.ui.home.SearchCommodityActivity;
import com.elrotix.mall.ui.home.TavernActivity;
import com.elrotix.mall.ui.home.UnitarySeckillActivity;
import com.elrotix.mall.ui.mine.CenterActivity;
import com.elrotix.mall.ui.mine.MessageActivity;
import com.elrotix.mall.util.DateUtils;
import com.elrotix.mall.util.GsonCodeCallback;
import com.elrotix.mall.util.ImageLoader;
import com.elrotix.mall.util.Navigator;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 首页
 */
public class HomeFragment extends BaseLayzFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, com.bigkoo.convenientbanner.listener.OnItemClickListener {
    /**
     * The view binder fills these from the fragment's own layout, unlike the header fields below,
     * which initHeaderViews looks up inside a separately inflated header.
     */
    @Bind(R.id.rl_search) RelativeLayout mSearch;
    @Bind(R.id.iv_news) ImageView mNews;
    @Bind(R.id.ci_news_hint) CircleImageView mNewsHint;
    @Bind(R.id.recycler_view) RecyclerView mRecyclerView;
    @Bind(R.id.swipe_refresh) SwipeRefreshLayout mRefresh;
    @Bind(R.id.rl_float_title) RelativeLayout mFloatTitle;


    /**
     * Carousel at the top of the header; loadBanner gives it pages, onPause stops its auto-turning
     * and onResume restarts it.
     */
    ConvenientBanner banner; //轮播
    /**
     * Starts true so the first refresh loads the banner. A success clears it so later
     * pull-to-refresh calls skip the banner request, and an error sets it again so the next
     * refresh retries.
     */
    private boolean bannerPending = true; //轮播是否需要重新请求
    /**
     * Slides from the last successful banner response; onItemClick reads the tapped slide's title
     * and ad id from it, and it stays null until that response arrives.
     */
    private List<SildeListModel> slideList; //轮播集合

    // 快捷分类
    RecyclerView classifyRecycler1;
    RecyclerView classifyRecycler2;

    // 限时抢购
    private LinearLayout limitedLayout;
    private View limitedDivider;
    private TextView limitedTitle;
    TextView limitedHour;
    TextView limitedMinute;
    TextView limitedSecond;
    RecyclerView limitedRecycler;
    /**
     * Only one timer is kept at a time: loadLimitedBuying cancels the previous one before
     * replacing it, and onDestroy cancels the current one.
     */
    private LimitedCountDownTimer limitedCountDown;

    // 秒杀
    private LinearLayout seckillLayout;
    private View seckillDivider;
    private TextView seckillTitle;
    RecyclerView seckillRecycler;

    //百元精选
    private LinearLayout centuryLayout;
    private View centuryDivider;
    private TextView centuryTitle;
    RecyclerView centuryRecycler;
    private ImageView centuryImage;
    //整箱购
    private LinearLayout boxfulLayout;
    private View boxfulDivider;
    private TextView boxfulTitle;
    RecyclerView boxfulRecycler;
    private ImageView boxfulImage;
    // 品牌推荐
    private LinearLayout brandLayout;
    private View brandDivider;
    private TextView brandTitle;
    RecyclerView brandRecycler;
    // 精品酒庄
    private LinearLayout chateauLayout;
    private View chateauDivider;
    private TextView chateauTitle;
    RecyclerView chateauRecycler;
    private ImageView chateauImage;
    // 世界名庄
    private LinearLayout villageLayout;
    private View villageDivider;
    private TextView villageTitle;
    RecyclerView villageRecycler;
    private ImageView villageImage;
    // 郎邦啤酒
    private LinearLayout beerLayout;
    private View beerDivider;
    private TextView beerTitle;
    RecyclerView beerRecycler;
    private ImageView beerImage;
    //模块名称
    private String centuryModuleName = "百元精选";
    private String boxfulModuleName = "整箱购";
    private String chateauModuleName = "精品酒庄";
    private String villageModuleName = "世界名庄";
    private String beerModuleName = "郎邦啤酒";
    //模块id
    private int centuryModuleId = 4;
    private int boxfulModuleId = 5;
    private int chateauModuleId = 7;
    private int villageModuleId = 8;
    private int beerModuleId = 9;

    // 为您推荐
    private LinearLayout recommendLayout;
    private View recommendDivider;
    private TextView recommendTitle;

    // 3大销量
    private LinearLayout threeSalesLayout;
    RecyclerView salesRecycler;

    private ImageView worthImage;  // 值得买
    private ImageView famousVillageImage;
    private ImageView newReleaseImage; // 新品发布
    private ImageView phoneImage;

    private LinearLayout choicenessLayout;

    private View choicenessDivider;
    private TextView choicenessTitle;
    RecyclerView choicenessTwoRecycler;
    /**
     * Starts empty rather than null, so the isEmpty checks in onClick work before any response
     * arrives. Index 0 feeds famousVillageImage and index 1 feeds phoneImage, both for the picture
     * shown and for where a tap leads.
     */
    private List<ThreeSalesModel> threeSalesList = new ArrayList<>(); //精选后两个

    /**
     * Adapter of the outer list; the header view is attached to it, so the whole header scrolls as
     * its first item, with the hot items after it.
     */
    private HomeHotRecommendAdapter hotAdapter;
    private View headerView;

    /**
     * Set in onPause and read in onResume, so the carousel is restarted only after a real pause
     * and not on the first resume.
     */
    private boolean paused = false; //是否暂停过
    /**
     * Scroll distance in pixels over which the floating title bar goes from transparent to opaque
     * white.
     */
    private int scrollThreshold = 384;
    /**
     * Running sum of vertical scroll deltas, used as the list's distance from the top; only the
     * scroll listener changes it.
     */
    private int scrollOffset = 0;

    /* 初始化头部所有Views */
    private void initHeaderViews() {
        // Inflated with no parent because the view is handed to hotAdapter.setHeaderView in
        // initData instead of being attached here; every findViewById below searches this header,
        // not the fragment layout.
        headerView = LayoutInflater.from(context).inflate(R.layout.home_header_contents, null);
        //网络图片轮播
        banner = headerView.findViewById(R.id.convenient_view);
        //快捷功能
        classifyRecycler1 = headerView.findViewById(R.id.classify_recycler1);
        classifyRecycler2 = headerView.findViewById(R.id.classify_recycler2);
        //限时抢购
        limitedHour = headerView.findViewById(R.id.tv_limited_hour);
        limitedMinute = headerView.findViewById(R.id.tv_limited_minute);
        limitedSecond = headerView.findViewById(R.id.tv_limited_second);
        limitedRecycler = headerView.findViewById(R.id.limited_recycler);
        // 秒杀
        seckillRecycler = headerView.findViewById(R.id.seckill_recycler);
        //百元精选
        centuryRecycler = headerView.findViewById(R.id.century_recycler);
        //整箱购
        boxfulRecycler = headerView.findViewById(R.id.boxful_recycler);
        //品牌推荐
        brandRecycler = headerView.findViewById(R.id.brand_recycler);
        // 精品酒庄
        chateauRecycler = headerView.findViewById(R.id.chateau_recycler);
        // 世界名庄
        villageRecycler = headerView.findViewById(R.id.village_recycler);
        //郎邦啤酒
        beerRecycler = headerView.findViewById(R.id.beer_recycler);
        // 限时抢购
        limitedLayout = headerView.findViewById(R.id.ll_limited_page);
        limitedDivider = headerView.findViewById(R.id.v_limited);
        limitedTitle = headerView.findViewById(R.id.tv_limited_title);
        // 秒杀
        seckillLayout = headerView.findViewById(R.id.ll_seckill);
        //3大销量
        threeSalesLayout = headerView.findViewById(R.id.ll_three_sales);
        salesRecycler = headerView.findViewById(R.id.sales_recycler);
        // 秒杀
        seckillDivider = headerView.findViewById(R.id.v_seckill);
        seckillTitle = headerView.findViewById(R.id.tv_seckill_title);
        //精选好物
        choicenessLayout = headerView.findViewById(R.id.ll_choiceness);
        choicenessDivider = headerView.findViewById(R.id.v_choiceness);
        choicenessTitle = headerView.findViewById(R.id.tv_choiceness_title);
        choicenessTwoRecycler = headerView.findViewById(R.id.choiceness_two_recycler);
        phoneImage = headerView.findViewById(R.id.iv_phone);
        newReleaseImage = headerView.findViewById(R.id.iv_new_release);
        worthImage = headerView.findViewById(R.id.iv_worth);
        famousVillageImage = headerView.findViewById(R.id.iv_famous_village);
        //百元精选
        centuryLayout = headerView.findViewById(R.id.ll_century);
        centuryDivider = headerView.findViewById(R.id.v_century);
        centuryTitle = headerView.findViewById(R.id.tv_century_title);
        centuryImage = headerView.findViewById(R.id.iv_century_img);
        //整箱购
        boxfulLayout = headerView.findViewById(R.id.ll_boxful);
        boxfulDivider = headerView.findViewById(R.id.v_boxful);
        boxfulTitle = headerView.findViewById(R.id.tv_boxful_title);
        boxfulImage = headerView.findViewById(R.id.iv_boxful_img);
        //品牌推荐
        brandLayout = headerView.findViewById(R.id.ll_brand);
        brandDivider = headerView.findViewById(R.id.v_brand);
        brandTitle = headerView.findViewById(R.id.tv_brand_title);
        //精品酒庄
        chateauLayout = headerView.findViewById(R.id.ll_boutique);
        chateauDivider = headerView.findViewById(R.id.v_chateau);
        chateauTitle = headerView.findViewById(R.id.tv_chateau_title);
        chateauImage = headerView.findViewById(R.id.iv_chateau_img);
        //世界名庄
        villageLayout = headerView.findViewById(R.id.ll_world_village);
        villageDivider = headerView.findViewById(R.id.v_village);
        villageTitle = headerView.findViewById(R.id.tv_village_title);
        villageImage = headerView.findViewById(R.id.iv_village_img);
        //郎邦啤酒
        beerLayout = headerView.findViewById(R.id.ll_beer);
        beerDivider = headerView.findViewById(R.id.v_beer);
        beerTitle = headerView.findViewById(R.id.tv_beer_title);
        beerImage = headerView.findViewById(R.id.iv_beer_img);
        // 为您推荐
        recommendLayout = headerView.findViewById(R.id.ll_recommend);
        recommendDivider = headerView.findViewById(R.id.v_recommend);
        recommendTitle = headerView.findViewById(R.id.tv_recommend_title);
        // 限时抢购点击事件
        headerView.findViewById(R.id.rl_limited).setOnClickListener(this);
        headerView.findViewById(R.id.rl_seckill).setOnClickListener(this);//秒杀
        headerView.findViewById(R.id.rl_century).setOnClickListener(this);//百元精选
        headerView.findViewById(R.id.rl_boxful).setOnClickListener(this);//整箱购
        headerView.findViewById(R.id.rl_boutique).setOnClickListener(this);//精品酒庄
        headerView.findViewById(R.id.rl_world_village).setOnClickListener(this);//世界名庄
        headerView.findViewById(R.id.rl_beer).setOnClickListener(this);//郎邦啤酒
        //图片点击事件
        phoneImage.setOnClickListener(this);
        newReleaseImage.setOnClickListener(this);
        worthImage.setOnClickListener(this);
        famousVillageImage.setOnClickListener(this);
        centuryImage.setOnClickListener(this);
        boxfulImage.setOnClickListener(this);
        chateauImage.setOnClickListener(this);
        villageImage.setOnClickListener(this);
        beerImage.setOnClickListener(this);
    }

    /*获取轮播图片*/
    private void loadBanner() {
        // Fetched without cache. On success the slides are stored, the carousel gets
        // SlideBannerHolder pages, a two-state dot indicator and this fragment as click listener,
        // and it starts turning.
        OkGo.<CommonResponse<List<SildeListModel>>>get("https://app.shop-mall.example/api/App/GetIndexSildeList")
                .tag(this)
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new GsonCodeCallback<CommonResponse<List<SildeListModel>>>() {
                    @Override
                    public void onError(Response<CommonResponse<List<SildeListModel>>> response) {
                        // Leaves the banner marked as pending so the next onRefresh requests it
                        // again.
                        bannerPending = true;
                    }

                    @Override
                    public void onSuccess(Response<CommonResponse<List<SildeListModel>>> response) {
                        // Kept in a field because onItemClick must index the same list the pages
                        // were built from.
                        slideList = response.body().Data;
                        bannerPending = false;
                        // The creator returns a fresh SlideBannerHolder each time the carousel
                        // asks for one; the pages are rebuilt from slideList on every successful
                        // load.
                        banner.setPages(new com.bigkoo.convenientbanner.holder.CBViewHolderCreator() {
                                    @Override
                                    public SlideBannerHolder createHolder() {
                                        return new SlideBannerHolder();
                                    }
                                }, slideList)
                                .setPageIndicator(new int[]{R.drawable.icon_dot_white, R.drawable.icon_dot_red})
                                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                                .setOnItemClickListener(HomeFragment.this);
                        // Advances every 3000 ms; onPause stops this and onResume restarts it with
                        // the same interval.
                        banner.startTurning(3000L);
                    }
                });
    }

    /*获取快捷分类*/
    private void loadClassifyLists() {
        // Layout managers are set before the requests start, so the grids are ready when the
        // adapters arrive; both rows use four columns.
        classifyRecycler1.setLayoutManager(new GridLayoutManager(context, 4));
        classifyRecycler2.setLayoutManager(new GridLayoutManager(context, 4));
        // 分类列表请求
        OkGo.<CommonResponse<List<HomeClassifyListModel>>>get("https://app.shop-mall.example/api/App/GetAntherList")
                .tag(this)
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new GsonCodeCallback<CommonResponse<List<HomeClassifyListModel>>>() {
                    @Override
                    public void onSuccess(Response<CommonResponse<List<HomeClassifyListModel>>> response) {
                        // Reverses the response list in place, so the grid shows the server's
                        // order backwards; for example, items A, B, C, D appear as D, C, B, A.
                        Collections.reverse(response.body().Data);
                        classifyRecycler1.setAdapter(new HomeClassifyListAdapter(response.body().Data));
                    }
                });
        // The second shortcut row comes from its own request and is reversed the same way; the two
        // callbacks are independent, so either row can fill first.
        OkGo.<CommonResponse<List<HomeClassifyListModel>>>get("https://app.shop-mall.example/api/App/GetIndexNavigationList")
                .tag(this)
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new GsonCodeCallback<CommonResponse<List<HomeClassifyListModel>>>() {
                    @Override
                    public void onSuccess(Response<CommonResponse<List<HomeClassifyListModel>>> response) {
                        Collections.reverse(response.body().Data);
                        classifyRecycler2.setAdapter(new HomeClassifyListAdapter(response.body().Data));
                    }
                });
    }

    /*获取限时抢购*/
    private void loadLimitedBuying() {
        // Asks for the first page of three items, matching the three-column grid; an error hides
        // the whole flash-sale block.
        limitedRecycler.setLayoutManager(new GridLayoutManager(context, 3));
        OkGo.<CommonResponse<HomeCommodityModel>>post("https://app.shop-mall.example/api/App/GetFlashSale")
                .tag(this)
                .cacheMode(CacheMode.NO_CACHE)
                .params("PageSize", 3)
                .params("PageNumber", 1)
                .execute(new GsonCodeCallback<CommonResponse<HomeCommodityModel>>() {
                    @Override
                    public void onError(Response<CommonResponse<HomeCommodityModel>> response) {
                        limitedLayout.setVisibility(View.GONE);
                    }

                    @Override
                    public void onSuccess(Response<CommonResponse<HomeCommodityModel>> response) {
                        limitedLayout.setVisibility(View.VISIBLE);
                        HomeCommodityModel model = response.body().Data;
                        // Each refresh builds a new timer, and any old one is cancelled first, so
                        // two timers never write to the same hour, minute and second views.
                        if (limitedCountDown == null) {
                            // The module time is multiplied by 1000 to get milliseconds, with one
                            // tick per second; for example, a value of 90 counts down 90000 ms in
                            // one-second steps.
                            limitedCountDown = new LimitedCountDownTimer(model.getModuleTime() * 1000L, 1000L);
                        } else {
                            limitedCountDown.cancel();
                            limitedCountDown = new LimitedCountDownTimer(model.getModuleTime() * 1000L, 1000L);
                        }
                        limitedCountDown.start();
                        // The server's colour string goes through Color.parseColor, which accepts
                        // forms such as #RRGGBB and throws on anything it cannot parse; the same
                        // colour tints both the divider and the title.
                        limitedDivider.setBackgroundColor(Color.parseColor(model.getModuleColor()));
                        limitedTitle.setTextColor(Color.parseColor(model.getModuleColor()));
                        limitedTitle.setText(model.getModuleTitle());
                        // A new adapter, given the items and the module id, replaces the old one
                        // on every refresh.
                        limitedRecycler.setAdapter(new HomeCommodityAdapter(model.getModuleList(), model.getModuleID()));
                    }
                });
    }

    /*获取秒杀*/
    private void loadSeckill() {
        // Same three-item first page as the flash sale, but with its own model and adapter, no
        // countdown, and no module id passed to the adapter.
        seckillRecycler.setLayoutManager(new GridLayoutManager(context, 3));
        OkGo.<CommonResponse<HomeSeckillModel>>post("https://app.shop-mall.example/api/App/GetSeckillInIndex")
                .tag(this)
                .cacheMode(CacheMode.NO_CACHE)
                .params("PageSize", 3)
                .params("PageNumber", 1)
                .execute(new GsonCodeCallback<CommonResponse<HomeSeckillModel>>() {
                    @Override
                    public void onError(Response<CommonResponse<HomeSeckillModel>> response) {
                        seckillLayout.setVisibility(View.GONE);
                    }

                    @Override
                    public void onSuccess(Response<CommonResponse<HomeSeckillModel>> response) {
                        seckillLayout.setVisibility(View.VISIBLE);
                        HomeSeckillModel model = response.body().Data;
                        seckillDivider.setBackgroundColor(Color.parseColor(model.getModuleColor()));
                        seckillTitle.setTextColor(Color.parseColor(model.getModuleColor()));
                        seckillTitle.setText(model.getModuleTitle());
                        seckillRecycler.setAdapter(new HomeSeckillAdapter(model.getModuleList()));
                    }
                });
    }

    /*加载精选模块*/
    private void loadChoiceness() {
        // The choiceness block is filled by five independent requests: title and colour, the
        // two-column grid, the two side pictures, and two advert pictures looked up by title.
        choicenessTwoRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        // 精选模块名称
        OkGo.<CommonResponse<ChoicenessTwoModel>>post("https://app.shop-mall.example/api/App/GetBuySendPromotions")
                .tag(this)
                .cacheMode(CacheMode.NO_CACHE)
                .params("PageSize", 3)
                .params("PageNumber", 1)
                .execute(new GsonCodeCallback<CommonResponse<ChoicenessTwoModel>>() {
                    // Only this request hides the block on error; the other four define no error
                    // handling here, so their views keep whatever they showed before.
                    @Override
                    public void onError(Response<CommonResponse<ChoicenessTwoModel>> response) {
                        choicenessLayout.setVisibility(View.GONE);
                    }

                    @Override
                    public void onSuccess(Response<CommonResponse<ChoicenessTwoModel>> response) {
                        ChoicenessTwoModel model = response.body().Data;
                        // A success with null data leaves visibility unchanged, so the block keeps
                        // its previous state instead of being shown with no title.
                        if (model != null) {
                            choicenessLayout.setVisibility(View.VISIBLE);
                            choicenessDivider.setBackgroundColor(Color.parseColor(model.getModuleColor()));
                            choicenessTitle.setTextColor(Color.parseColor(model.getModuleColor()));
                            choicenessTitle.setText(model.getModuleTitle());
                        }
                    }
                });
        // 精选前四个
        OkGo.<CommonResponse<List<ThreeSalesModel>>>get("https://app.shop-mall.example/api/App/GetFourMajorList")
                .tag(this)
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new GsonCodeCallback<CommonResponse<List<ThreeSalesModel>>>() {
                    @Override
                    public void onSuccess(Response<CommonResponse<List<ThreeSalesModel>>> response) {
                        // Fills the two-column grid with the returned list as it is, with no
                        // reordering.
                        choicenessTwoRecycler.setAdapter(new ChoicenessTwoAdapter(response.body().Data));
                    }
                });
        // 后两个
        OkGo.<CommonResponse<List<ThreeSalesModel>>>get("https://app.shop-mall.example/api/App/GetTwoMajorList")
                .tag(this)
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new GsonCodeCallback<CommonResponse<List<ThreeSalesModel>>>() {
                    @Override
                    public void onSuccess(Response<CommonResponse<List<ThreeSalesModel>>> response) {
                        // Replaces the shared list even when it is empty, so taps on the two
                        // pictures always follow the latest response, while the pictures
                        // themselves keep their old images in that case.
                        threeSalesList = response.body().Data;
                        if (!threeSalesList.isEmpty()) {
                            ImageLoader.load(context, ("http://app.shop-mall.example" + response.body().Data.get(0).getImage()), R.drawable.icon_place_commodity, famousVillageImage);
                            // Server image paths are joined to the site prefix. The second picture
                            // loads only when at least two items came back, mirroring the size
                            // check onClick makes for phoneImage.
                            if (threeSalesList.size() > 1) ImageLoader.load(context, ("http://app.shop-mall.example" + response.body().Data.get(1).getImage()), R.drawable.icon_place_commodity, phoneImage);
                        }
                    }
                });
        // 新品发布
        OkGo.<CommonResponse<List<ChoicenessFourModel>>>get("https://app.shop-mall.example/api/App/GetAdvertByTitle")
                .tag(this)
                .cacheMode(CacheMode.NO_CACHE)
                .params("title", "新品发布")
                .execute(new GsonCodeCallback<CommonResponse<List<ChoicenessFourModel>>>() {
                    @Override
                    public void onSuccess(Response<CommonResponse<List<ChoicenessFourModel>>> response) {
                        // Both advert requests use the same endpoint and differ only in the title
                        // parameter; only the first result's image is used, and an empty list
                        // leaves the picture unchanged.
                        if (!response.body().Data.isEmpty()) ImageLoader.load(context, ("http://app.shop-mall.example" + response.body().Data.get(0).getImage()), R.drawable.icon_place_commodity, newReleaseImage);
                    }
                });
        // 值得买
        OkGo.<CommonResponse<List<ChoicenessFourModel>>>get("https://app.shop-mall.example/api/App/GetAdvertByTitle")
                .tag(this)
                .cacheMode(CacheMode.NO_CACHE)
                .params("title", "值得买")
                .execute(new GsonCodeCallback<CommonResponse<List<ChoicenessFourModel>>>() {
                    @Override
                    public void onSuccess(Response<CommonResponse<List<ChoicenessFourModel>>> response) {
                        if (!response.body().Data.isEmpty()) ImageLoader.load(context, ("http://app.shop-mall.example" + response.body().Data.get(0).getImage()), R.drawable.icon_place_commodity, worthImage);
                    }
                });
    }

    /*加载百元精选*/
    private void loadCentury() {
        // Same three-column pattern as the flash sale, plus the module picture loaded into
        // centuryImage and the title and id stored for onClick.
        centuryRecycler.setLayoutManager(new GridLayoutManager(context, 3));
        OkGo.<CommonResponse<HomeCommodityModel>>post("https://app.shop-mall.example/api/App/CarefullyChosen")
                .tag(this)
                .cacheMode(CacheMode.NO_CACHE)
                .params("PageSize", 3)
                .params("PageNumber", 1)
                .execute(new GsonCodeCallback<CommonResponse<HomeCommodityModel>>() {
                    @Override
                    public void onError(Response<CommonResponse<HomeCommodityModel>> response) {
                        centuryLayout.setVisibility(View.GONE);
                    }

                    @Override
                    public void onSuccess(Response<CommonResponse<HomeCommodityModel>> response) {
                        centuryLayout.setVisibility(View.VISIBLE);
                        HomeCommodityModel model = response.body().Data;
                        ImageLoader.load(context, ("http://app.shop-mall.example" + model.getModuleImage()), R.drawable.icon_place_banner, centuryImage);
                        centuryDivider.setBackgroundColor(Color.parseColor(model.getModuleColor()));
                        centuryTitle.setTextColor(Color.parseColor(model.getModuleColor()));
                        centuryTitle.setText(model.getModuleTitle());
                        // Saved so taps on the row or the picture open the detail list with the
                        // server's title and id instead of the defaults.
                        centuryModuleName = model.getModuleTitle();
                        centuryModuleId = model.getModuleID();
                        centuryRecycler.setAdapter(new HomeCommodityAdapter(model.getModuleList(), model.getModuleID()));
                    }
                });
    }

    /*加载整箱购*/
    private void loadBoxful() {
        // Same pattern as loadCentury, but onClick opens the box-purchase screen with the stored
        // name and id.
        boxfulRecycler.setLayoutManager(new GridLayoutManager(context, 3));
        OkGo.<CommonResponse<HomeCommodityModel>>post("https://app.shop-mall.example/api/App/FCLBuy")
                .tag(this)
                .cacheMode(CacheMode.NO_CACHE)
                .params("PageSize", 3)
                .params("PageNumber", 1)
                .execute(new GsonCodeCallback<CommonResponse<HomeCommodityModel>>() {
                    @Override
                    public void onError(Response<CommonResponse<HomeCommodityModel>> response) {
                        boxfulLayout.setVisibility(View.GONE);
                    }

                    @Override
                    public void onSuccess(Response<CommonResponse<HomeCommodityModel>> response) {
                        boxfulLayout.setVisibility(View.VISIBLE);
                        HomeCommodityModel model = response.body().Data;
                        ImageLoader.load(context, ("http://app.shop-mall.example" + model.getModuleImage()), R.drawable.icon_place_banner, boxfulImage);
                        boxfulDivider.setBackgroundColor(Color.parseColor(model.getModuleColor()));
                        boxfulTitle.setTextColor(Color.parseColor(model.getModuleColor()));
                        boxfulTitle.setText(model.getModuleTitle());
                        boxfulModuleName = model.getModuleTitle();
                        boxfulModuleId = model.getModuleID();
                        boxfulRecycler.setAdapter(new HomeCommodityAdapter(model.getModuleList(), model.getModuleID()));
                    }
                });
    }

    /*加载品牌推荐*/
    private void loadBrands() {
        // Brands use a plain GET with no paging parameters, and the adapter gets the list without
        // a module id, so nothing is stored for onClick.
        brandRecycler.setLayoutManager(new GridLayoutManager(context, 3));
        OkGo.<CommonResponse<ThreeBrandModel>>get("https://app.shop-mall.example/api/App/ThreeBrands")
                .tag(this)
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new GsonCodeCallback<CommonResponse<ThreeBrandModel>>() {
                    @Override
                    public void onError(Response<CommonResponse<ThreeBrandModel>> response) {
                        brandLayout.setVisibility(View.GONE);
                    }

                    @Override
                    public void onSuccess(Response<CommonResponse<ThreeBrandModel>> response) {
                        brandLayout.setVisibility(View.VISIBLE);
                        ThreeBrandModel model = response.body().Data;
                        brandDivider.setBackgroundColor(Color.parseColor(model.getModuleColor()));
                        brandTitle.setTextColor(Color.parseColor(model.getModuleColor()));
                        brandTitle.setText(model.getModuleTitle());
                        brandRecycler.setAdapter(new ThreeBrandAdapter(model.getModuleList()));
                    }
                });
    }

    /*加载精品酒庄*/
    private void loadChateau() {
        // The stored name and id feed TavernActivity in onClick, the same screen the village
        // section opens with its own values.
        chateauRecycler.setLayoutManager(new GridLayoutManager(context, 3));
        OkGo.<CommonResponse<HomeCommodityModel>>post("https://app.shop-mall.example/api/App/GetChateau")
                .tag(this)
                .cacheMode(CacheMode.NO_CACHE)
                .params("PageSize", 3)
                .params("PageNumber", 1)
                .execute(new GsonCodeCallback<CommonResponse<HomeCommodityModel>>() {
                    @Override
                    public void onError(Response<CommonResponse<HomeCommodityModel>> response) {
                        chateauLayout.setVisibility(View.GONE);
                    }

                    @Override
                    public void onSuccess(Response<CommonResponse<HomeCommodityModel>> response) {
                        chateauLayout.setVisibility(View.VISIBLE);
                        HomeCommodityModel model = response.body().Data;
                        ImageLoader.load(context, ("http://app.shop-mall.example" + model.getModuleImage()), R.drawable.icon_place_banner, chateauImage);
                        chateauDivider.setBackgroundColor(Color.parseColor(model.getModuleColor()));
                        chateauTitle.setTextColor(Color.parseColor(model.getModuleColor()));
                        chateauTitle.setText(model.getModuleTitle());
                        chateauModuleName = model.getModuleTitle();
                        chateauModuleId = model.getModuleID();
                        chateauRecycler.setAdapter(new HomeCommodityAdapter(model.getModuleList(), model.getModuleID()));
                    }
                });
    }

    /*获取世界名庄*/
    private void loadSpirits() {
        // Fills the villageRecycler section; its name and id are stored for the same
        // TavernActivity launch that the chateau section uses.
        villageRecycler.setLayoutManager(new GridLayoutManager(context, 3));
        OkGo.<CommonResponse<HomeCommodityModel>>post("https://app.shop-mall.example/api/App/GetSpiritList")
                .tag(this)
                .cacheMode(CacheMode.NO_CACHE)
                .params("PageSize", 3)
                .params("PageNumber", 1)
                .execute(new GsonCodeCallback<CommonResponse<HomeCommodityModel>>() {
                    @Override
                    public void onError(Response<CommonResponse<HomeCommodityModel>> response) {
                        villageLayout.setVisibility(View.GONE);
                    }

                    @Override
                    public void onSuccess(Response<CommonResponse<HomeCommodityModel>> response) {
                        villageLayout.setVisibility(View.VISIBLE);
                        HomeCommodityModel model = response.body().Data;
                        ImageLoader.load(context, ("http://app.shop-mall.example" + model.getModuleImage()), R.drawable.icon_place_banner, villageImage);
                        villageDivider.setBackgroundColor(Color.parseColor(model.getModuleColor()));
                        villageTitle.setTextColor(Color.parseColor(model.getModuleColor()));
                        villageTitle.setText(model.getModuleTitle());
                        villageModuleName = model.getModuleTitle();
                        villageModuleId = model.getModuleID();
                        villageRecycler.setAdapter(new HomeCommodityAdapter(model.getModuleList(), model.getModuleID()));
                    }
                });
    }

    /*获取郎邦啤酒*/
    private void loadBeer() {
        // Same pattern again; onClick sends the stored beer name and id to
        // HomeDetailsListActivity, the screen the century section also opens.
        beerRecycler.setLayoutManager(new GridLayoutManager(context, 3));
        OkGo.<CommonResponse<HomeCommodityModel>>post("https://app.shop-mall.example/api/App/GetBeerList")
                .tag(this)
                .cacheMode(CacheMode.NO_CACHE)
                .params("PageSize", 3)
                .params("PageNumber", 1)
                .execute(new GsonCodeCallback<CommonResponse<HomeCommodityModel>>() {
                    @Override
                    public void onError(Response<CommonResponse<HomeCommodityModel>> response) {
                        beerLayout.setVisibility(View.GONE);
                    }

                    @Override
                    public void onSuccess(Response<CommonResponse<HomeCommodityModel>> response) {
                        beerLayout.setVisibility(View.VISIBLE);
                        HomeCommodityModel model = response.body().Data;
                        //郎邦啤酒的图片
                        ImageLoader.load(context, ("http://app.shop-mall.example" + model.getModuleImage()), R.drawable.icon_place_banner, beerImage);
                        beerDivider.setBackgroundColor(Color.parseColor(model.getModuleColor()));
                        beerTitle.setTextColor(Color.parseColor(model.getModuleColor()));
                        beerTitle.setText(model.getModuleTitle());
                        beerModuleName = model.getModuleTitle();
                        beerModuleId = model.getModuleID();
                        beerRecycler.setAdapter(new HomeCommodityAdapter(model.getModuleList(), model.getModuleID()));
                    }
                });
    }

    @Override
    public void loadData() {
        super.loadData();
        // Runs after the base class's loading and sets a dark status-bar font through
        // ImmersionBar, with 0.2f as the status-bar alpha argument and a tag naming this bar
        // setup.
        ImmersionBar.with(activity)
                .statusBarDarkFont(true, 0.2f)
                .addTag("mainflag")
                .init();
    }

    @Override
    public void onItemClick(int position) {
        // Ignores taps until a slide list has arrived; position indexes the same list the carousel
        // pages were built from.
        if (slideList != null && slideList.size() > 0) {
            AdvertisingListActivity.start(context, slideList.get(position).getTitle(), slideList.get(position).getAdId());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initData() {
        // header views;
        initHeaderViews();
        // recyclerView初始化
        mRecyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        // Spacing for the two-column hot list: position 0 is the header and gets no offset, even
        // positions get 10 dp right and 12 dp bottom, and odd positions get 10 dp left and right
        // plus 12 dp bottom.
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Layout positions count the header, so the first hot item is at 1 and takes the
                // odd branch; for example, items at 1, 2 and 3 get left and right, right only,
                // then left and right again.
                if (parent.getChildLayoutPosition(view) != 0) {
                    if (parent.getChildLayoutPosition(view) % 2 == 0) {
                        outRect.set(0, 0, Navigator.dp2px(context, 10.0F), Navigator.dp2px(context, 12.0F));
                    } else {
                        outRect.set(Navigator.dp2px(context, 10.0F), 0, Navigator.dp2px(context, 10.0F), Navigator.dp2px(context, 12.0F));
                    }
                }
            }
        });
        // Created with no data; the hot request in onRefresh supplies the list through setNewData.
        hotAdapter = new HomeHotRecommendAdapter(null);
        // Scale-in animation plays on every bind, not only the first time an item appears, because
        // isFirstOnly is set to false.
        hotAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        hotAdapter.isFirstOnly(false);
        mRecyclerView.setAdapter(hotAdapter);
        // refresh初始化
        mRefresh.setColorSchemeColors(Color.RED, Color.BLUE, Color.GREEN);
        mRefresh.setOnRefreshListener(this);
        mRecyclerView.addOnScrollListener(scrollListener);
        // From here on the header occupies position 0, which is why the item decoration skips that
        // position.
        hotAdapter.setHeaderView(headerView);
        // Shows the refresh spinner for the first load; the hot request's onFinish clears it.
        setRefreshingLater(mRefresh, true);
        // 导航栏点击事件
        mSearch.setOnClickListener(this);
        mNews.setOnClickListener(this);
        // Starts the first full load directly, because this path does not go through the swipe
        // gesture.
        onRefresh();
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id; each section's row and picture open the same screen with the same
        // stored name and id.
        switch (v.getId()) {
            case R.id.iv_news:
                // Messages need a signed-in user, so a tap without login opens the login screen
                // instead.
                if (!Navigator.isLoggedIn()) {
                    Navigator.start(context, LoginActivity.class);
                } else {
                    Navigator.start(context, MessageActivity.class);
                }
                break;
            case R.id.rl_search:
                Navigator.start(context, SearchCommodityActivity.class);
                break;
            // 限时抢购
            case R.id.rl_limited:
                Navigator.start(context, LimitedBuyingActivity.class);
                break;
            case R.id.iv_beer_img: //郎邦啤酒
                HomeDetailsListActivity.start(context, beerModuleName, beerModuleId);
                break;
            case R.id.rl_beer:
                HomeDetailsListActivity.start(context, beerModuleName, beerModuleId);
                break;
            // 秒杀
            case R.id.rl_seckill:
                Navigator.start(context, UnitarySeckillActivity.class);
                break;
            case R.id.iv_chateau_img: //精品酒庄
                TavernActivity.start(context, chateauModuleName, chateauModuleId);
                break;
            case R.id.rl_boutique:
                TavernActivity.start(context, chateauModuleName, chateauModuleId);
                break;
            // 整箱购
            case R.id.iv_boxful_img:
                BoxPurchaseActivity.start(context, boxfulModuleName, boxfulModuleId);
                break;
            case R.id.rl_boxful:
                BoxPurchaseActivity.start(context, boxfulModuleName, boxfulModuleId);
                break;
            //百元精选
            case R.id.iv_century_img:
                HomeDetailsListActivity.start(context, centuryModuleName, centuryModuleId);
                break;
            case R.id.rl_century:
                HomeDetailsListActivity.start(context, centuryModuleName, centuryModuleId);
                break;
            // 精选好物
            case R.id.iv_phone:
                // phoneImage shows item 1 of the side-picture list, so the tap needs at least two
                // items and otherwise does nothing.
                if (!threeSalesList.isEmpty()) {
                    if (threeSalesList.size() > 1) {
                        AdvertisingListActivity.start(context, threeSalesList.get(1).getTitle(), threeSalesList.get(1).getAdId());
                    }
                }
                break;
            case R.id.iv_new_release:
                // Opens the new-product screen with a fixed title and argument, not with data from
                // the advert response.
                NewProductActivity.start(context, "新品发布", 1);
                break;
            case R.id.iv_worth:
                Navigator.start(context, CenterActivity.class);
                break;
            case R.id.iv_famous_village:
                // famousVillageImage shows item 0, so one item is enough here.
                if (!threeSalesList.isEmpty()) {
                    AdvertisingListActivity.start(context, threeSalesList.get(0).getTitle(), threeSalesList.get(0).getAdId());
                }
                break;
            case R.id.iv_village_img: //世界名庄
                TavernActivity.start(context, villageModuleName, villageModuleId);
                break;
            case R.id.rl_world_village:
                TavernActivity.start(context, villageModuleName, villageModuleId);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the countdown so it no longer writes to the header views once the fragment is
        // destroyed.
        if (limitedCountDown != null) {
            limitedCountDown.cancel();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Records the pause so onResume knows it must restart the carousel.
        paused = true;
        banner.stopTurning();
    }

    @Override
    public void onRefresh() {
        // The floating title bar stays hidden while refreshing; the hot request's onFinish makes
        // it visible again.
        mFloatTitle.setAlpha(0);
        // The banner reloads only while pending, that is, before its first success or after an
        // error.
        if (bannerPending) loadBanner(); // 轮播
        // Each load method's requests start without waiting on the others, so callbacks can arrive
        // in any order, and each one updates only its own section.
        loadClassifyLists(); //加载快捷栏
        loadLimitedBuying(); // 限时抢购
        loadThreeSales();// 三大销量
        loadSeckill(); // 加载秒杀
        loadChoiceness(); // 精选好物
        loadCentury(); //百元精选
        loadBoxful(); // 整箱购
        loadBrands(); // 品牌推荐
        loadChateau(); //精品酒庄
        loadSpirits(); //加载世界名庄
        loadBeer(); //加载郎邦啤酒

        // 热卖推荐
        OkGo.<CommonResponse<List<List<HomeHotModel>>>>get("https://app.shop-mall.example/api/App/GetNewList2")
                .tag(this)
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new GsonCodeCallback<CommonResponse<List<List<HomeHotModel>>>>() {
                    @Override
                    public void onStart(Request<CommonResponse<List<List<HomeHotModel>>>, ? extends Request> request) {
                        // Runs before the request is sent: shows the recommendation block and
                        // turns off load-more while the list is about to be replaced.
                        super.onStart(request);
                        recommendLayout.setVisibility(View.VISIBLE);
                        hotAdapter.setEnableLoadMore(false);
                    }

                    @Override
                    public void onFinish() {
                        // Runs after the request completes and ends the refresh state that
                        // onRefresh began: restores the title bar, stops the spinner and
                        // re-enables load-more.
                        mFloatTitle.setAlpha(1);
                        setRefreshingLater(mRefresh, false);
                        hotAdapter.setEnableLoadMore(true);
                    }

                    @Override
                    public void onSuccess(Response<CommonResponse<List<List<HomeHotModel>>>> response) {
                        recommendLayout.setVisibility(View.VISIBLE);
                        // The title text and colour are fixed here instead of being taken from the
                        // response.
                        recommendDivider.setBackgroundColor(Color.parseColor("#ff1111"));
                        recommendTitle.setTextColor(Color.parseColor("#ff1111"));
                        // The response is a list of lists, flattened in order; for example, [[a,
                        // b], [c]] becomes [a, b, c] and replaces the adapter's data.
                        List<HomeHotModel> hotList = new ArrayList<>();
                        recommendTitle.setText("爆款推荐");
                        for (List<HomeHotModel> innerList : response.body().Data) {
                            for (HomeHotModel model : innerList) {
                                hotList.add(model);
                            }
                        }
                        hotAdapter.setNewData(hotList);
                    }

                    @Override
                    public void onError(Response<CommonResponse<List<List<HomeHotModel>>>> response) {
                        super.onError(response);
                        // Only an exception whose message equals "-21" hides the block; any other
                        // error leaves it shown after the base handling has run.
                        if ("-21".equals(response.getException().getMessage())) {
                            recommendLayout.setVisibility(View.GONE);
                        }
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // On the first resume paused is false, so nothing restarts here; after a pause the flag is
        // cleared and turning resumes at 3000 ms.
        if (paused) {
            paused = false;
            banner.startTurning(3000L);
        }
    }

    /**
     * Recolours the floating bar, the search frame and the news icon from the running scroll
     * offset.
     */
    RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // dy is positive when scrolling down and negative when scrolling up, so the sum tracks
            // the distance from the top.
            scrollOffset += dy;
            // At or above the top: a transparent bar with the white search frame and news icon.
            if (scrollOffset <= 0) {
                mFloatTitle.setBackgroundColor(Color.argb(0, 255, 255, 255));
                mSearch.setBackgroundResource(R.drawable.shape_search_frame_white);
                mNews.setImageResource(R.drawable.icon_news_white);
            } else if (scrollOffset <= 0 || scrollOffset > scrollThreshold) {
                mFloatTitle.setBackgroundColor(Color.argb(255, 255, 255, 255));
                mSearch.setBackgroundResource(R.drawable.shepe_search_frame_black);
                mNews.setImageResource(R.drawable.icon_news_black);
            } else {
                // Between the top and the threshold the alpha rises linearly; for example, 192 px
                // gives 192 / 384 * 255 = 127.5, cast to 127, and exactly 384 gives 255.
                float alpha = ((float) (scrollOffset) / (float) scrollThreshold) * 255;
                mFloatTitle.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
                mSearch.setBackgroundResource(R.drawable.shepe_search_frame_black);
                mNews.setImageResource(R.drawable.icon_news_black);
            }
        }
    };

    /**
     * Inner class, so each tick can write to the fragment's hour, minute and second views.
     */
    class LimitedCountDownTimer extends CountDownTimer {
        private String[] timeParts;

        public LimitedCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * Nothing happens when the time runs out; the views keep whatever the last tick wrote.
         */
        @Override
        public void onFinish() {
            // nothing to do
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Formats the remaining time and splits it on colons, so the format must give at least
            // three parts for the three views; for example, "01:05:09" gives "01", "05" and "09".
            timeParts = DateUtils.formatTime(millisUntilFinished, "HH:mm:ss").split(":");
            limitedHour.setText(timeParts[0]);
            limitedMinute.setText(timeParts[1]);
            limitedSecond.setText(timeParts[2]);
        }
    }

    // 加载3大销量
    private void loadThreeSales() {
        // Three-column top-sales grid filled from its own list request; an error hides the block,
        // and a success shows it with a fresh adapter.
        salesRecycler.setLayoutManager(new GridLayoutManager(context, 3));
        OkGo.<CommonResponse<List<ThreeSalesModel>>>get("https://app.shop-mall.example/api/App/GetNewList")
                .tag(this)
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new GsonCodeCallback<CommonResponse<List<ThreeSalesModel>>>() {
                    @Override
                    public void onError(Response<CommonResponse<List<ThreeSalesModel>>> response) {
                        threeSalesLayout.setVisibility(View.GONE);
                    }

                    @Override
                    public void onSuccess(Response<CommonResponse<List<ThreeSalesModel>>> response) {
                        threeSalesLayout.setVisibility(View.VISIBLE);
                        salesRecycler.setAdapter(new ThreeSalesAdapter(response.body().Data));
                    }
                });
    }

}
