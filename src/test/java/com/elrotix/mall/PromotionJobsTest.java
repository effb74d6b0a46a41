/*
 * Robolectric tests walk the home promotion screens against ApiServer, which is reset, and the
 * user logged out, before each test. The screens cover chateaux and brands, new releases and the
 * sales ranking, the flash sale, seckill rounds, gift-with-purchase and buy-and-get lists, and
 * coupon claims. Helpers install OkHttp interceptors that rewrite, delay or fail chosen endpoints
 * and pages, so error paths can be driven. page() answers or fails one page of one endpoint.
 * survivesPagesThatFailWithNoMessage() uses it to check that failed load-more and refresh requests
 * leave a list intact. Tests that buy or claim log in as the demo user part way through and read
 * the results back from the server's user state.
 */
package com.elrotix.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.elrotix.mall.adapter.UnitarySeckillAdapter;
import com.elrotix.mall.fragment.UnitarySeckillFragment;
import com.elrotix.mall.model.mine.UnitarySeckillModel;
import com.elrotix.mall.ui.app.MainActivity;
import com.elrotix.mall.ui.home.BrandAndChateauActivity;
import com.elrotix.mall.ui.home.BrandChateauDetailsActivity;
import com.elrotix.mall.ui.home.CenterDetailsActivity;
import com.elrotix.mall.ui.home.CollarAreaActivity;
import com.elrotix.mall.ui.home.CommodityDetailsActivity;
import com.elrotix.mall.ui.home.ConfirmOrderActivity;
import com.elrotix.mall.ui.home.FeaturedListActivity;
import com.elrotix.mall.ui.home.FullReductionListActivity;
import com.elrotix.mall.ui.home.LimitedBuyDetailsActivity;
import com.elrotix.mall.ui.home.LimitedBuyingActivity;
import com.elrotix.mall.ui.home.LoginActivity;
import com.elrotix.mall.ui.home.NewProductActivity;
import com.elrotix.mall.ui.home.NumansSpreeActivity;
import com.elrotix.mall.ui.home.RankingActivity;
import com.elrotix.mall.ui.home.TavernActivity;
import com.elrotix.mall.ui.home.UnitarySeckillActivity;
import com.elrotix.mall.ui.home.UnitarySeckillDetailsActivity;
import com.elrotix.mall.ui.mine.CenterActivity;
import com.elrotix.mall.util.DateUtils;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.CountDownLatch;

import stub.server.ApiServer;

/** Home promotions: chateaux and brands, new releases and ranking, flash sale, seckill, gift-with-purchase, coupons. */
@Config(qualifiers = "h2000dp") // tall enough that the list rows under the headers are laid out
public class PromotionJobsTest extends JobTest {

    @Before
    public void freshServerAndLoggedOut() {
        // Every test starts from the seed data, so counts such as 4 + 1 rows do not depend on what
        // an earlier test bought or claimed.
        ApiServer.reset();
        logIn(""); // PrefsManager keeps the preferences of the test before
    }

    /** Page {@code page} of /api/App/{name} gets {@code json} as its reply; with json null it fails as a timeout does, with no message. */
    static void page(String name, int page, String json) throws ReflectiveOperationException {
        // Requests for any other endpoint, or for another PageNumber, pass through unchanged and
        // still reach ApiServer.
        intercept(chain -> {
            if (!chain.request().url().encodedPath().endsWith("/api/App/" + name)
                    || !String.valueOf(page).equals(param(chain.request(), "PageNumber"))) {
                return chain.proceed(chain.request());
            }
            // A SocketTimeoutException built with no argument has a null message, the case the
            // list screens must cope with.
            if (json == null) {
                throw new java.net.SocketTimeoutException();
            }
            return reply(chain.request(), json);
        });
    }

    /** A list screen whose next page fails with no message offers a retry; a refresh that fails so keeps the rows. */
    private static void survivesPagesThatFailWithNoMessage(Class<? extends Activity> cls, Intent intent, String name)
            throws ReflectiveOperationException {
        // Page 2 fails first, so page 1 loads and the load-more row turns into the retry prompt.
        page(name, 2, null);
        Activity screen = open(cls, intent);
        assertTrue(texts(screen).contains("加载失败，点击重试"));
        int rows = rowsAndLoadMore(screen);
        // Page 1 now fails too; the screen is its own refresh listener, so the refresh is started
        // by calling it directly, and it must keep the row count taken just before and stop the
        // spinner.
        page(name, 1, null);
        ((SwipeRefreshLayout.OnRefreshListener) screen).onRefresh();
        settle();
        assertEquals(rows, rowsAndLoadMore(screen));
        assertFalse(((SwipeRefreshLayout) screen.findViewById(R.id.swipe_refresh)).isRefreshing());
    }

    private static String demoUser() {
        // The server's id for the demo phone number, as a string for logIn and userState.
        return String.valueOf(ApiServer.userId("13800138000"));
    }

    private static RecyclerView list(Activity activity) {
        return activity.findViewById(R.id.recycler_view);
    }

    /** The rows of a list screen without a header, and the load-more row under them. */
    private static int rowsAndLoadMore(Activity activity) {
        // The adapter count includes the load-more row, which is why expectations are written as n
        // + 1.
        return list(activity).getAdapter().getItemCount();
    }

    private static int progress(RecyclerView list, int child) {
        // Reads the progress bar inside the given child row of a list.
        return ((ProgressBar) list.getChildAt(child).findViewById(R.id.progress_bar)).getProgress();
    }

    private static String countdown(Activity activity) {
        return ((TextView) activity.findViewById(R.id.tv_countdown)).getText().toString();
    }

    private static RecyclerView hotTab(UnitarySeckillActivity hub) {
        // The hot tab is the first attached UnitarySeckillFragment; get() throws if there is none,
        // failing the test.
        return hub.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof UnitarySeckillFragment)
                .findFirst().get().getView().findViewById(R.id.recycler_view);
    }

    private static List<String> dialogTexts() {
        return texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    private static String coupons() {
        // The demo user's coupons on the server as JSON text, so checks can look for a
        // coupontypeid in it.
        return ApiServer.userState(demoUser()).get("coupons").toString();
    }

    // job 6
    @Test
    public void chateauxFromTheHomeModulesOpenABrandsProducts() {
        MainActivity main = open(MainActivity.class);
        click(main, R.id.rl_world_village);
        assertEquals(4 + 1, rowsAndLoadMore(follow(main, TavernActivity.class))); // 奔富, 云雾之湾, 酩悦, 麦卡伦
        click(main, R.id.rl_boutique);
        TavernActivity tavern = follow(main, TavernActivity.class);
        assertTrue(texts(tavern).contains("精品酒庄"));
        assertEquals(3 + 1, rowsAndLoadMore(tavern)); // 拉菲, 木桐, 干露
        // Child 2 is the third chateau in the boutique list.
        click(list(tavern).getChildAt(2));
        BrandChateauDetailsActivity brand = follow(tavern, BrandChateauDetailsActivity.class);
        assertTrue(texts(brand).containsAll(Arrays.asList("智利最大的葡萄酒酒庄之一。",
                "干露红魔鬼赤霞珠红葡萄酒", "￥89.00", "红魔鬼赤霞珠 750ml×6支 整箱", "￥499.00")));
        clickText(brand, "红魔鬼赤霞珠 750ml×6支 整箱");
        // Tapping the case product starts a product page with productId 114.
        assertEquals(114, shadowOf(brand).getNextStartedActivity().getIntExtra("productId", 0));
    }

    // job 6: nothing in the tree starts BrandAndChateauActivity, so it is opened with the extras it reads
    @Test
    public void brandListOfFamousEstatesOpensABrand() {
        BrandAndChateauActivity brands = open(BrandAndChateauActivity.class,
                new Intent().putExtra("jumpType", 8).putExtra("headerTitle", "名庄"));
        // Four brands plus the load-more row.
        assertEquals(4 + 1, rowsAndLoadMore(brands));
        click(list(brands).getChildAt(0));
        BrandChateauDetailsActivity brand = follow(brands, BrandChateauDetailsActivity.class);
        assertTrue(texts(brand).containsAll(Arrays.asList("奔富", "奔富Bin389赤霞珠设拉子干红", "￥699.00")));
    }

    @Test
    public void brandProductsSurvivePagesThatFailWithNoMessage() throws ReflectiveOperationException {
        survivesPagesThatFailWithNoMessage(BrandChateauDetailsActivity.class, new Intent().putExtra("brandId", 203),
                "GetAllBrandProductListByType");
    }

    // job 7
    @Test
    public void newReleasesNewestFirstAndTheSalesRankingBestFirst() {
        MainActivity main = open(MainActivity.class);
        click(main, R.id.iv_new_release);
        NewProductActivity news = follow(main, NewProductActivity.class);
        List<String> shown = texts(news);
        // The second text on the screen is its title.
        assertEquals("新品发布", shown.get(1));
        // Newest first: the newer product has the lower index in the screen's texts.
        assertTrue(shown.indexOf("麦卡伦12年雪莉桶单一麦芽威士忌") < shown.indexOf("红魔鬼赤霞珠 750ml×6支 整箱"));
        clickText(news, "麦卡伦12年雪莉桶单一麦芽威士忌");
        assertEquals(112, shadowOf(news).getNextStartedActivity().getIntExtra("productId", 0));

        clickText(main, "排行榜");
        RankingActivity ranking = follow(main, RankingActivity.class);
        shown = texts(ranking);
        assertTrue(shown.indexOf("张裕解百纳干红葡萄酒") < shown.indexOf("干露红魔鬼赤霞珠红葡萄酒"));
        assertEquals(15 + 1, rowsAndLoadMore(ranking)); // page 1 (10) and page 2 (5) of the listed products
        clickText(ranking, "张裕解百纳干红葡萄酒");
        follow(ranking, CommodityDetailsActivity.class);
    }

    @Test
    public void newReleasesSurvivePagesThatFailWithNoMessage() throws ReflectiveOperationException {
        survivesPagesThatFailWithNoMessage(NewProductActivity.class, new Intent().putExtra("pageType", 1), "GetNewProductList");
    }

    @Test
    public void rankingSurvivesPagesThatFailWithNoMessage() throws ReflectiveOperationException {
        survivesPagesThatFailWithNoMessage(RankingActivity.class, new Intent(), "GetTopSale");
    }

    // job 8
    @Test
    public void flashSaleShowsTheRunningSlotAndReloadsForATappedSlot() {
        MainActivity main = open(MainActivity.class);
        click(main, R.id.rl_limited);
        LimitedBuyingActivity sale = follow(main, LimitedBuyingActivity.class);
        List<String> shown = texts(sale);
        assertTrue(shown.containsAll(Arrays.asList("已结束", "抢购中", "即将开始", "距结束",
                "木桐嘉棣波尔多红葡萄酒 750ml", "已抢购18件", "仅剩32件", "酩悦皇室香槟 750ml", "轩尼诗VSOP干邑白兰地 700ml")));
        assertEquals(36, progress(list(sale), 0)); // 18 of 50 sold
        LocalDateTime now = LocalDateTime.now();
        // The running slot ends two hours after the current hour began: at 10:15:00 that is
        // 12:00:00, 6300 s away, shown as 01:45:00. The 3 s allowance covers the time the test
        // takes between reading the clock and the screen.
        long left = Duration.between(now, now.truncatedTo(ChronoUnit.HOURS).plusHours(2)).getSeconds();
        String[] hms = countdown(sale).split(":");
        long shownLeft = Long.parseLong(hms[0]) * 3600 + Long.parseLong(hms[1]) * 60 + Long.parseLong(hms[2]);
        assertTrue(shownLeft + " vs " + left, Math.abs(shownLeft - left) <= 3);

        click(((RecyclerView) sale.findViewById(R.id.buyTimeRecycler)).getChildAt(0)); // the slot that has ended
        shown = texts(sale);
        assertTrue(shown.containsAll(Arrays.asList("云雾之湾长相思干白葡萄酒", "仅剩0件")));
        assertFalse(shown.contains("木桐嘉棣波尔多红葡萄酒 750ml"));
        // In an ended slot the countdown shows the ended label, and the ends-in caption is gone.
        assertEquals("已结束", countdown(sale));
        assertFalse(shown.contains("距结束"));
    }

    // job 8: buy now, up to the most one may buy
    @Test
    public void flashSaleBuyNowTakesAtMostMaxBuyCountToTheOrder() {
        LimitedBuyingActivity sale = open(LimitedBuyingActivity.class);
        clickText(sale, "木桐嘉棣波尔多红葡萄酒 750ml");
        LimitedBuyDetailsActivity details = follow(sale, LimitedBuyDetailsActivity.class);
        assertTrue(texts(details).containsAll(Arrays.asList("已抢购18件", "仅剩下32件", "￥199.00")));
        assertEquals(36, ((ProgressBar) details.findViewById(R.id.progress_bar)).getProgress());
        click(details, R.id.tv_immediately_buy);
        follow(details, LoginActivity.class);

        logIn(demoUser());
        click(details, R.id.tv_immediately_buy);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Starting from one, the first plus reaches two, and the second is refused with the
        // max-reached toast, so the quantity stays 2.
        click(dialog.findViewById(R.id.tv_plus));
        click(dialog.findViewById(R.id.tv_plus));
        assertEquals("到达最大购买数", toast());
        assertTrue(dialogTexts().contains("2"));
        click(dialog.findViewById(R.id.tv_affirm));
        ConfirmOrderActivity order = follow(details, ConfirmOrderActivity.class);
        // The order carries that quantity: 2 × ￥199.00 = ￥398.00.
        assertTrue(texts(order).containsAll(Arrays.asList("木桐嘉棣波尔多红葡萄酒 750ml", "x2", "合计：￥398.00")));
    }

    @Test
    public void flashBuyNowIsOffForASoldOutEndedSlotAndForASlotNotYetStarted() {
        LimitedBuyingActivity sale = open(LimitedBuyingActivity.class);
        RecyclerView slots = sale.findViewById(R.id.buyTimeRecycler);
        // Slot 0 has ended with its item sold out, and slot 2 has not started; in both, the buy
        // button must be disabled.
        for (int slot : new int[]{0, 2}) {
            click(slots.getChildAt(slot));
            click(list(sale).getChildAt(0));
            LimitedBuyDetailsActivity details = follow(sale, LimitedBuyDetailsActivity.class);
            assertFalse(details.findViewById(R.id.tv_immediately_buy).isEnabled());
        }
    }

    @Test
    public void flashBuyNowIsOffForASoldOutItemOfTheRunningSlot() throws ReflectiveOperationException {
        intercept(chain -> { // the running slot's item has sold out
            okhttp3.Response reply = chain.proceed(chain.request());
            if (!chain.request().url().encodedPath().endsWith("/api/App/GetProductInfo")) {
                return reply;
            }
            // body().string() consumes the reply, so a new body is built from the rewritten text;
            // the regex sets every SingBuyStock number to 0.
            String json = reply.body().string().replaceAll("\"SingBuyStock\":\\d+", "\"SingBuyStock\":0");
            return reply.newBuilder().body(okhttp3.ResponseBody.create(okhttp3.MediaType.get("application/json"), json)).build();
        });
        LimitedBuyingActivity sale = open(LimitedBuyingActivity.class);
        click(list(sale).getChildAt(0));
        LimitedBuyDetailsActivity details = follow(sale, LimitedBuyDetailsActivity.class);
        assertTrue(texts(details).contains("仅剩下0件"));
        assertFalse(details.findViewById(R.id.tv_immediately_buy).isEnabled());
    }

    @Test
    public void aSlotTappedWhileTheNextPageLoadsLeavesOutThatPage() throws ReflectiveOperationException {
        CountDownLatch asked = new CountDownLatch(1);
        intercept(chain -> {
            // Only the first page-2 request of the flash sale is held back; once the latch is
            // down, later ones pass straight through.
            if (!chain.request().url().encodedPath().endsWith("/api/App/GetFlashSaleByTime")
                    || !"2".equals(param(chain.request(), "PageNumber")) || asked.getCount() == 0) {
                return chain.proceed(chain.request());
            }
            asked.countDown(); // the running slot's page 2 answers late
            try {
                // The sleep runs on the network thread and keeps page 2 in flight while the test
                // taps another slot.
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                throw new java.io.InterruptedIOException();
            }
            // The late reply brings a product that must not be added to the slot tapped in the
            // meantime.
            return reply(chain.request(), "{\"Code\":0,\"Msg\":\"成功\",\"Data\":{\"EndTimeStamp\":3600,"
                    + "\"List\":[{\"pid\":108,\"name\":\"贵州茅台飞天53度 500ml\",\"stock\":10}]}}");
        });
        LimitedBuyingActivity sale = Robolectric.buildActivity(LimitedBuyingActivity.class).setup().get();
        // The main looper is idled in 20 ms steps until the page-2 request has begun, so the slot
        // tap lands while that page is still pending.
        while (asked.getCount() > 0) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        click(((RecyclerView) sale.findViewById(R.id.buyTimeRecycler)).getChildAt(0)); // the slot that has ended
        assertTrue(texts(sale).contains("云雾之湾长相思干白葡萄酒"));
        assertFalse(texts(sale).contains("贵州茅台飞天53度 500ml"));
    }

    @Test
    public void flashSaleWithoutBannersShowsItsSlots() throws ReflectiveOperationException {
        // The banner endpoint answers with an empty list, and the slots must still show.
        answer("GetFlashSaleAdvertsSlider", "{\"Code\":0,\"Msg\":\"成功\",\"Data\":[]}");
        assertTrue(texts(open(LimitedBuyingActivity.class)).contains("木桐嘉棣波尔多红葡萄酒 750ml"));
    }

    @Test
    public void flashSaleSurvivesSlotsThatFailWithNoMessage() throws ReflectiveOperationException {
        // The slots request times out with no message; no product may show, and no loading dialog
        // may be left showing.
        timeOut("GetFlashSaleTime");
        LimitedBuyingActivity sale = open(LimitedBuyingActivity.class);
        assertFalse(texts(sale).contains("木桐嘉棣波尔多红葡萄酒 750ml"));
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
    }

    // job 9
    @Test
    public void seckillHubTabsAndSeckillNowOfARunningRound() {
        MainActivity main = open(MainActivity.class);
        click(main, R.id.rl_seckill);
        UnitarySeckillActivity hub = follow(main, UnitarySeckillActivity.class);
        clickText(hub, "下期预告");
        List<String> shown = texts(hub);
        assertTrue(shown.containsAll(Arrays.asList("干露红魔鬼赤霞珠红葡萄酒", "已抢购21件", "仅剩29件", "郎邦精酿啤酒 330ml×24罐 整箱",
                "拉菲传奇波尔多干红葡萄酒 750ml", "麦卡伦12年雪莉桶单一麦芽威士忌")));
        assertEquals(2, shown.stream().filter("立即抢购"::equals).count()); // only the running round's rows
        RecyclerView hot = hotTab(hub);
        // Bars show percent sold: 21 of 50 is 42, and 12 of 40 is 30.
        assertEquals(42, progress(hot, 1)); // 21 of 50
        assertEquals(30, progress(hot, 2)); // 12 of 40

        click(hot.getChildAt(1));
        UnitarySeckillDetailsActivity details = follow(hub, UnitarySeckillDetailsActivity.class);
        assertTrue(texts(details).containsAll(Arrays.asList("￥59.00", "立即秒杀")));
        // Logged out, seckill-now opens login; after logging in, the same tap opens the order with
        // one item at the seckill price.
        click(details, R.id.tv_update);
        follow(details, LoginActivity.class);
        logIn(demoUser());
        click(details, R.id.tv_update);
        ConfirmOrderActivity order = follow(details, ConfirmOrderActivity.class);
        assertTrue(texts(order).containsAll(Arrays.asList("干露红魔鬼赤霞珠红葡萄酒", "x1", "合计：￥59.00")));
    }

    @Test
    public void seckillOfTheNextRoundCountsDownToItsStartAndCannotBeBought() {
        logIn(demoUser());
        UnitarySeckillActivity hub = open(UnitarySeckillActivity.class);
        clickText(hub, "拉菲传奇波尔多干红葡萄酒 750ml");
        UnitarySeckillDetailsActivity details = follow(hub, UnitarySeckillDetailsActivity.class);
        LocalDateTime now = LocalDateTime.now();
        // The next round starts four hours after the current hour began: at 10:15 that is 14:00,
        // 13500 s away, and 13500 / 3600 = 3, so the text must start with 03:.
        long left = Duration.between(now, now.truncatedTo(ChronoUnit.HOURS).plusHours(4)).getSeconds();
        assertTrue(countdown(details).startsWith("距离秒杀开始还有" + String.format("%02d:", left / 3600)));
        assertTrue(texts(details).contains("即将开始"));
        click(details, R.id.tv_update);
        // For a round not yet started, the buy button starts no screen.
        assertNull(shadowOf(details).getNextStartedActivity());
    }

    @Test
    public void seckillShareAndParametersWaitForAProductThatFailedToLoad() throws ReflectiveOperationException {
        // With the product load timed out, share must open no dialog, and parameters must show the
        // none-left toast.
        timeOut("GetSeckillProductInfo");
        UnitarySeckillDetailsActivity details = open(UnitarySeckillDetailsActivity.class,
                new Intent().putExtra("productId", 106).putExtra("seckillID", 601));
        click(details, R.id.ll_share);
        assertTrue("nothing to share yet", ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
        click(details, R.id.rl_parameter);
        assertEquals("没有更多商品参数了", toast());
    }

    @Test
    public void seckillRowOfARoundWithNoStockShowsAnEmptyBar() {
        UnitarySeckillActivity hub = open(UnitarySeckillActivity.class);
        RecyclerView hot = hotTab(hub);
        // Gson reads this lenient JSON into a row with no stock and none sold, and that row's bar
        // must show 0.
        UnitarySeckillModel none = new Gson().fromJson("{ProductName:'x',Count:0,BuyCount:0}", UnitarySeckillModel.class);
        ((UnitarySeckillAdapter) hot.getAdapter()).setNewData(Arrays.asList(none));
        settle();
        assertEquals(0, progress(hot, 1));
    }

    @Test
    public void countdownShowsTheDurationWhateverTheTimeZone() {
        TimeZone zone = TimeZone.getDefault();
        try {
            TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
            // 3725000 ms is 1 h 2 min 5 s. Formatted as a duration it must read 01:02:05 even with
            // the default zone set to UTC+8, where that instant after the epoch would read
            // 09:02:05.
            assertEquals("01:02:05", DateUtils.formatTime(3725000L, "HH:mm:ss"));
        } finally {
            // The default zone is restored so later tests keep theirs.
            TimeZone.setDefault(zone);
        }
    }

    // job 10
    @Test
    public void giftWithPurchaseFromWorthBuyingToTheOrderWithItsGift() {
        MainActivity main = open(MainActivity.class);
        click(main, R.id.iv_worth);
        CenterActivity centre = follow(main, CenterActivity.class);
        assertTrue(texts(centre).containsAll(Arrays.asList("满499赠水晶酒杯", "烈酒节 满赠开瓶器")));
        clickText(centre, "满499赠水晶酒杯");
        FullReductionListActivity products = follow(centre, FullReductionListActivity.class);
        // Four products plus the load-more row.
        assertEquals(4 + 1, rowsAndLoadMore(products));
        clickText(products, "奔富Bin389赤霞珠设拉子干红");
        CenterDetailsActivity details = follow(products, CenterDetailsActivity.class);
        assertTrue(texts(details).contains("单笔满499元赠无铅水晶红酒杯一对"));
        click(details, R.id.rl_full_reduction);
        // The promotion dialog lists the gift.
        assertTrue(dialogTexts().contains("无铅水晶红酒杯 一对"));

        logIn(demoUser());
        click(details, R.id.tv_immediately_buy);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_affirm));
        ConfirmOrderActivity order = follow(details, ConfirmOrderActivity.class);
        // The gift shows as a free line: the total is only the product's ￥699.00.
        assertTrue(texts(order).containsAll(Arrays.asList("奔富Bin389赤霞珠设拉子干红", "无铅水晶红酒杯 一对", "赠品", "合计：￥699.00")));
    }

    // job 10: nothing in the tree starts FeaturedListActivity, so it is opened with the extras it reads
    @Test
    public void buyAndGetListOpensItsProductAtThePromotionPrice() {
        FeaturedListActivity featured = open(FeaturedListActivity.class,
                new Intent().putExtra("bsid", 701).putExtra("headerTitle", "买红酒送酒杯"));
        assertTrue(texts(featured).containsAll(Arrays.asList("干露红魔鬼赤霞珠红葡萄酒", "￥85.00", "张裕解百纳干红葡萄酒", "￥75.00")));
        clickText(featured, "干露红魔鬼赤霞珠红葡萄酒");
        CommodityDetailsActivity details = follow(featured, CommodityDetailsActivity.class);
        List<String> shown = texts(details);
        // Opened from this list, the product page shows the promotion price and no add-to-cart
        // button.
        assertTrue(shown.contains("￥85.00"));
        assertFalse(shown.contains("加入购物车"));
    }

    @Test
    public void buyAndGetRowsOfTheNextPageOpenAtThePromotionPrice() throws ReflectiveOperationException {
        // Page 2 of this list is replaced by one product that is not in the seed data.
        page("GetBuySendPromotionsDetail", 2, "{\"Code\":0,\"Msg\":\"成功\",\"Data\":[{\"pid\":109,\"name\":\"五粮液第八代52度 500ml\",\"shopprice\":899}]}");
        FeaturedListActivity featured = open(FeaturedListActivity.class, new Intent().putExtra("bsid", 701));
        clickText(featured, "五粮液第八代52度 500ml");
        // A row from a later page still passes the list's bsid on to the product page.
        assertEquals(701, shadowOf(featured).getNextStartedActivity().getIntExtra("bsid", 0));
    }

    @Test
    public void giftWithPurchaseRowsOfTheNextPageOpenWithTheirPromotion() throws ReflectiveOperationException {
        // This reply gives pid and prices as strings.
        page("GetFullSendPromotionsDetail", 2, "{\"Code\":0,\"Msg\":\"成功\",\"Data\":{\"ProductList\":"
                + "[{\"pid\":\"109\",\"name\":\"五粮液第八代52度 500ml\",\"shopprice\":\"899\",\"marketprice\":\"999\"}]}}");
        FullReductionListActivity products = open(FullReductionListActivity.class, new Intent().putExtra("fbid", 801));
        clickText(products, "五粮液第八代52度 500ml");
        // fbid 801 is passed on for rows from page 2 as well.
        assertEquals(801, shadowOf(products).getNextStartedActivity().getIntExtra("fbid", 0));
    }

    @Test
    public void buyAndGetListSurvivesPagesThatFailWithNoMessage() throws ReflectiveOperationException {
        survivesPagesThatFailWithNoMessage(FeaturedListActivity.class, new Intent().putExtra("bsid", 701), "GetBuySendPromotionsDetail");
    }

    @Test
    public void giftWithPurchaseListSurvivesPagesThatFailWithNoMessage() throws ReflectiveOperationException {
        survivesPagesThatFailWithNoMessage(FullReductionListActivity.class, new Intent().putExtra("fbid", 801),
                "GetFullSendPromotionsDetail");
    }

    // job 11
    @Test
    public void couponCentreClaimsACouponOnce() {
        MainActivity main = open(MainActivity.class);
        clickText(main, "领券中心");
        // Logged out, the coupon centre opens login first.
        follow(main, LoginActivity.class);
        logIn(demoUser());
        clickText(main, "领券中心");
        CollarAreaActivity centre = follow(main, CollarAreaActivity.class);
        DateTimeFormatter day = DateTimeFormatter.ofPattern("yyyy.MM.dd");
        LocalDate today = LocalDate.now();
        // One coupon is valid from today to 30 days on and the other to 15 days on, both written
        // as yyyy.MM.dd.
        assertTrue(texts(centre).containsAll(Arrays.asList(
                "满300减30", "有效期:" + today.format(day) + "-" + today.plusDays(30).format(day),
                "葡萄酒满500减50", "有效期:" + today.format(day) + "-" + today.plusDays(15).format(day))));
        clickText(centre, "满300减30");
        assertEquals("领取成功", toast());
        // The claim is stored on the server under coupon type 902.
        assertTrue(coupons().contains("\"coupontypeid\":902"));
        clickText(centre, "满300减30");
        // A second claim of the same coupon is refused with the already-claimed toast.
        assertEquals("您已领取过该优惠券", toast());
    }

    // job 11
    @Test
    public void newUserPackClaimsACouponAndReloadsWithoutIt() {
        logIn(demoUser());
        MainActivity main = open(MainActivity.class);
        clickText(main, "新人礼包");
        NumansSpreeActivity pack = follow(main, NumansSpreeActivity.class);
        assertTrue(texts(pack).containsAll(Arrays.asList("新人礼包", "新人专享券", "新人无门槛券")));
        clickText(pack, "新人专享券");
        assertEquals("领取成功", toast());
        // After a claim the pack reloads without that coupon while the unclaimed one stays, and
        // the server holds type 901.
        assertFalse(texts(pack).contains("新人专享券"));
        assertTrue(texts(pack).contains("新人无门槛券"));
        assertTrue(coupons().contains("\"coupontypeid\":901"));
    }
}
