/*
 * Drives the search screens, the app-only product list and the category tab through Robolectric
 * against ApiServer, asserting on list rows, toasts and the intents each screen starts. Each test
 * starts from a reset server and the default login, opens screens through helpers inherited from
 * JobTest, and reads rows back with names. The race tests hold page-2 requests inside an OkHttp
 * interceptor using CountDownLatches, while the main looper is stepped by hand. This lets a sort
 * tap land while a page is still in flight. Search history is reread by cycling the activity
 * controller's lifecycle.
 */
package com.elrotix.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.elrotix.mall.ui.app.MainActivity;
import com.elrotix.mall.ui.classify.ClassifyDetailsListActivity;
import com.elrotix.mall.ui.home.CommodityDetailsActivity;
import com.elrotix.mall.ui.home.PhoneExclusiveActivity;
import com.elrotix.mall.ui.home.SearchCommodityActivity;
import com.elrotix.mall.ui.home.SearchCommodityDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import stub.server.ApiServer;

/** Jobs 12 and 13: search (hot words, history, four sort orders), the app-only list, the category tab. */
public class SearchAndCategoryTest extends JobTest {

    /**
     * Runs before every test, so no test sees server data another left behind. The test that
     * switches users returns to this same logIn("") afterwards.
     */
    @Before
    public void fresh() {
        ApiServer.reset();
        logIn("");
    }

    /** The product names a list shows, in order (each row's first text). */
    private static List<String> names(Activity activity, int listId) {
        // getChildCount counts only the rows the RecyclerView has laid out, not every adapter
        // item. This is why the tests that need whole lists ask for very tall screens.
        RecyclerView list = activity.findViewById(listId);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            List<String> row = texts(list.getChildAt(i));
            // Skips rows with no text and the footer row whose text starts with "no more", so only
            // product names are collected.
            if (!row.isEmpty() && !row.get(0).startsWith("没有更多")) {
                out.add(row.get(0));
            }
        }
        return out;
    }

    private static void search(Activity screen, String keyword) {
        ((EditText) screen.findViewById(R.id.ed_search_contents)).setText(keyword);
        // Whitespace-only and empty keywords also go through this tap; the tests then check that
        // no screen opened.
        click(screen, R.id.tv_search);
    }

    /** The search screen opened from the home tab's search box, kept under its controller to come back to it. */
    private static ActivityController<SearchCommodityActivity> searchScreen() {
        MainActivity main = open(MainActivity.class);
        click(main, R.id.rl_search);
        // The screen is built from the intent the home tab actually started, not a fresh one.
        // setup() takes it to resumed, and the controller is returned so history can step it
        // through its lifecycle later.
        ActivityController<SearchCommodityActivity> controller = Robolectric.buildActivity(
                SearchCommodityActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        settle();
        return controller;
    }

    private static List<String> history(ActivityController<SearchCommodityActivity> controller) {
        // A full pause, stop, restart, start and resume cycle on the same instance. The record is
        // read after the screen has come back to the front, not only after a search.
        controller.pause().stop().restart().start().resume();
        settle();
        return texts(controller.get().findViewById(R.id.fl_history_record));
    }

    @Test
    public void searchFromHomeShowsHotWordsRefusesEmptyKeywordAndSortsResultsFourWays() {
        SearchCommodityActivity screen = searchScreen().get();
        assertEquals(List.of("拉菲", "茅台", "威士忌", "香槟", "精酿啤酒", "干红"),
                texts(screen.findViewById(R.id.fl_hot_search)));

        // Three spaces count as empty: the screen toasts and starts nothing.
        search(screen, "   ");
        assertEquals("请输入您想要的商品", toast());
        assertNull(shadowOf(screen).getNextStartedActivity());

        search(screen, "干红");
        SearchCommodityDetailsActivity results = follow(screen, SearchCommodityDetailsActivity.class);
        assertEquals(List.of("干露红魔鬼赤霞珠红葡萄酒", "张裕解百纳干红葡萄酒", "拉菲传奇波尔多干红葡萄酒 750ml",
                "奔富Bin389赤霞珠设拉子干红", "木桐嘉棣波尔多红葡萄酒 750ml", "红魔鬼赤霞珠 750ml×6支 整箱"),
                names(results, R.id.recycler_view));
        // The first price tap sorts ascending and the second sorts descending. For example, the
        // last name of the ascending list becomes the first row after the second tap.
        click(results, R.id.rl_price);
        assertEquals(List.of("张裕解百纳干红葡萄酒", "干露红魔鬼赤霞珠红葡萄酒", "木桐嘉棣波尔多红葡萄酒 750ml",
                "拉菲传奇波尔多干红葡萄酒 750ml", "红魔鬼赤霞珠 750ml×6支 整箱", "奔富Bin389赤霞珠设拉子干红"),
                names(results, R.id.recycler_view));
        click(results, R.id.rl_price);
        assertEquals("奔富Bin389赤霞珠设拉子干红", names(results, R.id.recycler_view).get(0));
        click(results, R.id.rl_sales_volume);
        assertEquals("红魔鬼赤霞珠 750ml×6支 整箱", names(results, R.id.recycler_view).get(0));
        click(results, R.id.rl_newest);
        assertEquals("张裕解百纳干红葡萄酒", names(results, R.id.recycler_view).get(0));

        // After the newest sort, row 0 is the product checked on the line above, so its details
        // screen must show that name.
        click(((RecyclerView) results.findViewById(R.id.recycler_view)).getChildAt(0));
        CommodityDetailsActivity product = follow(results, CommodityDetailsActivity.class);
        assertTrue(texts(product).contains("张裕解百纳干红葡萄酒"));
    }

    @Test
    public void searchAgainOnResultsKeepsTheListWhenNothingMatches() {
        SearchCommodityActivity screen = searchScreen().get();
        search(screen, "茅台");
        SearchCommodityDetailsActivity results = follow(screen, SearchCommodityDetailsActivity.class);
        assertEquals(List.of("贵州茅台飞天53度 500ml"), names(results, R.id.recycler_view));

        // A search on the results screen that matches nothing toasts and leaves the earlier
        // one-row list in place rather than emptying it.
        search(results, "拿破仑");
        assertEquals("没有记录", toast());
        assertEquals(List.of("贵州茅台飞天53度 500ml"), names(results, R.id.recycler_view));
        search(results, "");
        assertEquals("请输入您想要的商品", toast());
    }

    @Test
    @Config(qualifiers = "h3000dp") // every row of the results is laid out
    public void aSortTappedWhileTheNextPageLoadsLeavesOutThatPage() throws ReflectiveOperationException {
        CountDownLatch asked = new CountDownLatch(1);
        intercept(chain -> {
            // Only the first page-2 request is held for a second on OkHttp's thread. The page 2
            // the price order asks for later passes straight through.
            if ("2".equals(param(chain.request(), "PageNumber")) && asked.getCount() > 0) { // the first page 2 answers late
                asked.countDown();
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    // Interceptors may only throw IOException, so an interruption during the sleep
                    // is turned into one.
                    throw new java.io.InterruptedIOException();
                }
            }
            return chain.proceed(chain.request());
        });
        SearchCommodityDetailsActivity results = Robolectric.buildActivity(SearchCommodityDetailsActivity.class,
                new Intent().putExtra("searchContents", "酒")).setup().get();
        // Steps the main looper in 20 ms slices until page 1 has been shown and the list has asked
        // for page 2. The price tap below then lands while that late page is still sleeping.
        while (asked.getCount() > 0) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        click(results, R.id.rl_price);
        List<String> shown = names(results, R.id.recycler_view);
        // A HashSet counts distinct names, so 11 means every matching product is present. Index 10
        // holding the dearest one checks that the price order runs to the end of those eleven.
        assertEquals(shown.toString(), 11, new HashSet<>(shown).size()); // 11 products match, cheapest first
        assertEquals("奔富Bin389赤霞珠设拉子干红", shown.get(10));
    }

    @Test
    public void searchSurvivesHotWordsThatFailWithNoMessage() throws ReflectiveOperationException {
        // The hot-word request times out, so the box stays empty, yet typing a keyword must still
        // open results.
        timeOut("GetHotSearchKeyWord");
        SearchCommodityActivity screen = searchScreen().get();
        assertEquals("找不到网络了>_<检查后重试", toast());
        assertEquals(List.of(), texts(screen.findViewById(R.id.fl_hot_search)));
        search(screen, "干红");
        follow(screen, SearchCommodityDetailsActivity.class);
    }

    @Test
    public void searchHistoryIsNewestFirstWithoutRepeatsPerUserAndClears() {
        ActivityController<SearchCommodityActivity> controller = searchScreen();
        SearchCommodityActivity screen = controller.get();
        search(screen, "茅台");
        search(screen, "拉菲");
        // The repeated keyword is stored once. The list reads newest first, with the second search
        // on top.
        search(screen, "拉菲");
        assertEquals(List.of("拉菲", "茅台"), history(controller));

        // A hot word both starts a search and goes to the front of the history.
        clickText(screen, "干红");
        assertEquals("干红", shadowOf(screen).getNextStartedActivity().getStringExtra("searchContents"));
        assertEquals(List.of("干红", "拉菲", "茅台"), history(controller));

        // Child 2 is the third and oldest entry. Tapping it searches again but leaves the order as
        // it was.
        click(((ViewGroup) screen.findViewById(R.id.fl_history_record)).getChildAt(2));
        assertEquals("茅台", shadowOf(screen).getNextStartedActivity().getStringExtra("searchContents"));
        assertEquals(List.of("干红", "拉菲", "茅台"), history(controller));

        // History is kept per user: another account sees none of it, and logging back in restores
        // the first user for the clear step.
        logIn("" + ApiServer.userId("13800138000"));
        assertEquals(List.of(), history(controller));
        logIn("");
        click(screen, R.id.tv_clear);
        // The record empties at once. The lifecycle cycle on the next line shows it stays empty,
        // so the stored history was cleared and not just the view.
        assertEquals(List.of(), texts(screen.findViewById(R.id.fl_history_record)));
        assertEquals(List.of(), history(controller));
    }

    @Test
    public void phoneExclusiveListsProductsMostViewedFirst() {
        // Nothing in the app starts this screen: it is opened as its code expects, with no extras.
        PhoneExclusiveActivity screen = open(PhoneExclusiveActivity.class);
        List<String> shown = names(screen, R.id.recycler_view);
        assertEquals(List.of("贵州茅台飞天53度 500ml", "干露红魔鬼赤霞珠红葡萄酒", "张裕解百纳干红葡萄酒"), shown.subList(0, 3));
        click(((RecyclerView) screen.findViewById(R.id.recycler_view)).getChildAt(0));
        // The started intent carries the tapped first row's productId.
        assertEquals(108, shadowOf(screen).getNextStartedActivity().getIntExtra("productId", 0));
    }

    @Test
    public void categoryTabShowsServerCategoriesTheirPaneAndAFilteredList() {
        MainActivity main = open(MainActivity.class);
        click(main, R.id.rd_classify);
        // The left list shows the server's top categories in the server's order. The right pane
        // for the first one mixes subcategories, brands, countries and price tiles.
        assertEquals(List.of("葡萄酒", "白酒", "啤酒", "洋酒"), texts(main.findViewById(R.id.recycler_classify_left)));
        List<String> pane = texts(main.findViewById(R.id.fl_classify_right));
        assertTrue(pane.containsAll(List.of("干红葡萄酒", "干白葡萄酒", "香槟/起泡酒", "拉菲", "法国", "0-100元")));

        clickText(main, "干红葡萄酒");
        ClassifyDetailsListActivity list = follow(main, ClassifyDetailsListActivity.class);
        assertTrue(texts(list).contains("干红葡萄酒"));
        assertEquals(6, names(list, R.id.recycler_view).size());
        assertEquals("红魔鬼赤霞珠 750ml×6支 整箱", names(list, R.id.recycler_view).get(0));

        // The main screen stays usable in Robolectric after a list was opened from it, so the test
        // switches category there directly.
        clickText(main, "白酒");
        pane = texts(main.findViewById(R.id.fl_classify_right));
        assertTrue(pane.containsAll(List.of("酱香型", "浓香型", "茅台", "五粮液")));
        // A country tile from the first category's pane must be gone once the second category is
        // shown.
        assertFalse(pane.contains("法国"));
        clickText(main, "五粮液");
        list = follow(main, ClassifyDetailsListActivity.class);
        assertEquals(List.of("五粮液第八代52度 500ml"), names(list, R.id.recycler_view));
    }

    @Test
    public void categoryPaneStopsItsSpinnerWhenTheRequestThatEndsItFails() throws ReflectiveOperationException {
        // Both the price and the brand requests time out, so each category's load ends on a
        // failure.
        timeOut("GetAllPrice");
        timeOut("GetCategoriesChildBrand");
        MainActivity main = open(MainActivity.class);
        click(main, R.id.rd_classify);
        SwipeRefreshLayout pane = main.findViewById(R.id.fl_classify_right).findViewById(R.id.swipe_refresh);
        assertFalse("葡萄酒: the price request ends the refresh", pane.isRefreshing());
        clickText(main, "白酒");
        // The spinner is looked up again after the switch, so the assertion reads whatever view
        // the pane holds then.
        pane = main.findViewById(R.id.fl_classify_right).findViewById(R.id.swipe_refresh);
        assertFalse("白酒: the brand request ends it", pane.isRefreshing());
    }

    /** A category list with no filter: all 15 listed products, 10 a page. */
    private static Intent allProducts() {
        return new Intent().putExtra("headerTitle", "全部");
    }

    @Test
    @Config(qualifiers = "h5000dp")
    public void aCategoryListPageThatFailsWithNoMessageOffersARetry() throws ReflectiveOperationException {
        intercept(chain -> {
            // Every page-2 request fails with a timeout carrying no server message.
            if ("2".equals(param(chain.request(), "PageNumber"))) throw new java.net.SocketTimeoutException();
            return chain.proceed(chain.request());
        });
        ClassifyDetailsListActivity list = open(ClassifyDetailsListActivity.class, allProducts());
        // The tall screen lays out every row, so the footer is bound and asks for page 2. Page 2
        // fails and leaves 10 products plus a footer that offers a retry.
        assertEquals("10 products + load-more row", 11, ((RecyclerView) list.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        assertTrue(texts(list).contains("加载失败，点击重试"));
    }

    @Test
    @Config(qualifiers = "h5000dp")
    public void aSortTapWhileTheNextPageLoadsListsEachProductOnceInTheNewOrder() throws Exception {
        // The old latches track the default popularity order and the new ones track the price
        // order. Each order waits at page 2 until the test opens its answer latch.
        CountDownLatch oldAsked = new CountDownLatch(1), oldAnswer = new CountDownLatch(1), oldAnswered = new CountDownLatch(1);
        CountDownLatch newAsked = new CountDownLatch(1), newAnswer = new CountDownLatch(1);
        intercept(chain -> { // page 2 of either order answers when the test lets it
            if (!"2".equals(param(chain.request(), "PageNumber"))) return chain.proceed(chain.request());
            // The Popularity parameter tells a request from the order the list opened with apart
            // from one made after the price tap.
            boolean old = "2".equals(param(chain.request(), "Popularity"));
            (old ? oldAsked : newAsked).countDown();
            try {
                (old ? oldAnswer : newAnswer).await(10, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                throw new java.io.InterruptedIOException();
            }
            okhttp3.Response reply = chain.proceed(chain.request());
            if (old) oldAnswered.countDown();
            return reply;
        });
        ClassifyDetailsListActivity list = Robolectric.buildActivity(ClassifyDetailsListActivity.class,
                allProducts().setClassName("com.elrotix.mall", ClassifyDetailsListActivity.class.getName())).setup().get();
        idleFor(oldAsked);
        list.findViewById(R.id.rl_price).performClick();
        idleFor(newAsked); // the price order's page 1 is shown
        oldAnswer.countDown();
        // The stale popularity page returns first, while the price order's own page 2 is still
        // held. This is the ordering the list must survive.
        idleFor(oldAnswered); // the popularity order's page 2 answers first
        newAnswer.countDown();
        settle();

        RecyclerView rows = list.findViewById(R.id.recycler_view);
        List<Double> prices = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            List<String> row = texts(rows.getChildAt(i));
            // Footer rows have one text and are skipped. For product rows, the second text minus
            // its leading character is parsed as the price.
            if (row.size() > 1) prices.add(Double.parseDouble(row.get(1).substring(1)));
        }
        List<Double> ascending = new ArrayList<>(prices);
        Collections.sort(ascending);
        // All 15 products appear exactly once and in ascending price order, so the stale page was
        // dropped and the price page 2 was appended once.
        assertEquals(15, prices.size());
        assertEquals(ascending, prices);
    }

    /** Runs the main looper until {@code latch} opens, and for the answers posted then. */
    private static void idleFor(CountDownLatch latch) throws InterruptedException {
        // Up to 500 rounds of a real 20 ms wait plus 20 ms of looper time give roughly 10 seconds
        // of real waiting. After that the assertion fails instead of the test hanging.
        for (int i = 0; i < 500 && !latch.await(20, TimeUnit.MILLISECONDS); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertEquals(0, latch.getCount());
        // Ten more rounds of real sleep and looper time let the OkHttp thread post its answer, and
        // let the main looper run it.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    @Test
    public void priceTilesFilterByTheRangeTheirNameGives() {
        MainActivity main = open(MainActivity.class);
        click(main, R.id.rd_classify);
        // Each tile's range comes from its label. For example, the 800 to 2000 tile and the tile
        // above 2000 each match exactly one product.
        clickText(main, "800-2000元");
        ClassifyDetailsListActivity list = follow(main, ClassifyDetailsListActivity.class);
        assertEquals(List.of("五粮液第八代52度 500ml"), names(list, R.id.recycler_view));
        clickText(main, "2000元以上");
        list = follow(main, ClassifyDetailsListActivity.class);
        assertEquals(List.of("贵州茅台飞天53度 500ml"), names(list, R.id.recycler_view));
    }
}
