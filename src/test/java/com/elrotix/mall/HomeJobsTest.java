/*
 * Exercises the home screen and the screens it opens against the in-process ApiServer, with
 * freshServer and noNewVersion resetting it around each test. Most tests open a screen and call
 * settle so that requests and the main looper finish. They then read the visible texts, or the
 * intent the screen started last, which Robolectric hands out only once. Where the server's data
 * does not fit a case, answer, intercept or boxModuleOf replace the reply for one API path while
 * every other request still reaches the server.
 */
package com.elrotix.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.elrotix.mall.ui.app.BaseWebActivity;
import com.elrotix.mall.ui.app.MainActivity;
import com.elrotix.mall.ui.home.AdvertisingListActivity;
import com.elrotix.mall.ui.home.BoxPurchaseActivity;
import com.elrotix.mall.ui.home.CommodityDetailsActivity;
import com.elrotix.mall.ui.home.HomeDetailsListActivity;
import com.elrotix.mall.ui.home.LimitedBuyingActivity;
import com.elrotix.mall.ui.home.LoginActivity;
import com.elrotix.mall.ui.home.RankingActivity;
import com.elrotix.mall.ui.home.UnitarySeckillActivity;
import com.lzy.okgo.OkGo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.util.List;
import java.util.function.Supplier;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import stub.server.ApiServer;

@Config(qualifiers = "h1600dp") // a tall screen: every row of the short lists is laid out
public class HomeJobsTest extends JobTest {

    /**
     * Clears the server's data and stores an empty user id, so no test starts from what another
     * test left behind.
     */
    @Before
    public void freshServer() {
        ApiServer.reset();
        logIn("");
    }

    /**
     * Sets the advertised version back to 0 after each test, passing or failing. A 2.0 left set
     * would make every later main screen open with the update dialog.
     */
    @After
    public void noNewVersion() {
        ApiServer.setNewVersion(0);
    }

    /**
     * With version 2.0 advertised, opening the main screen shows the update dialog with its title
     * and notes, and confirming closes it and asks for write storage access. Robolectric records
     * that request but never answers it, so the test grants the permission on the shadow and
     * delivers the result itself with request code 1002. After settle the download has run, and
     * the package is refused with a toast, is not kept and is not handed to an installer.
     */
    @Test
    public void newVersionDialogDownloadsThePackageAndRefusesOneNotSignedAsTheApp() {
        ApiServer.setNewVersion(2.0);
        MainActivity main = open(MainActivity.class);
        Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(update.isShowing());
        List<String> seen = texts(update.getWindow().getDecorView());
        assertTrue(seen.toString(), seen.contains("发现新版本v2.0") && seen.contains("1. 优化商品详情与购物车体验\n2. 修复已知问题"));

        click(update.findViewById(R.id.tv_affirm));
        assertFalse(update.isShowing());
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // The permission request shows up as the next started activity, with the asked permissions
        // in its REQUEST_PERMISSIONS_NAMES extra.
        assertEquals(perms[0], shadowOf(main).getNextStartedActivity()
                .getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")[0]);
        shadowOf(main.getApplication()).grantPermissions(perms);
        main.onRequestPermissionsResult(1002, perms, new int[]{PackageManager.PERMISSION_GRANTED});
        settle();

        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertFalse(progress.isShowing());
        assertEquals("安装包校验失败", toast());
        assertFalse(new File(Environment.getExternalStorageDirectory(), "shopapp/storeapp2.0.apk").exists());
        assertNull("no installer", shadowOf(main).getNextStartedActivity());
    }

    /**
     * Both advert tiles are clicked while every request is still queued, so neither may start a
     * screen yet. After settle the adverts have arrived and the same tiles open their lists.
     */
    @Test
    public void homeTabShowsEveryBlockAndItsEntriesOpenTheirScreens() throws IOException {
        MainActivity main = beforeAnyReply(() -> {
            MainActivity opened = Robolectric.buildActivity(MainActivity.class).setup().get();
            opened.findViewById(R.id.iv_phone).performClick();
            opened.findViewById(R.id.iv_famous_village).performClick();
            return opened;
        });
        assertNull("the two tiles wait for their adverts", shadowOf(main).getNextStartedActivity());
        settle();

        assertTrue(texts(main).containsAll(List.of("排行榜", "新人礼包", "积分商城", "领券中心", "啤酒", "洋酒", "白酒", "红酒",
                "限时抢购", "木桐嘉棣波尔多红葡萄酒 750ml", "￥199.00", "整点秒杀", "干露红魔鬼赤霞珠红葡萄酒", "￥59.00",
                "精选好物", "百元精选", "整箱购", "品牌推荐", "精品酒庄", "世界名庄", "郎邦啤酒", "爆款推荐")));
        ViewGroup banner = main.findViewById(R.id.convenient_view);
        // The banner's first child is a ViewPager, whose adapter must report 3 pages.
        assertEquals(3, ((ViewPager) banner.getChildAt(0)).getAdapter().getCount());
        // The limited-sale hour must show as exactly two digits, such as 07.
        assertTrue(((android.widget.TextView) main.findViewById(R.id.tv_limited_hour)).getText().toString().matches("\\d\\d"));
        RecyclerView hot = main.findViewById(R.id.recycler_view);
        assertEquals("header + 15 hot picks", 16, hot.getAdapter().getItemCount());

        assertOpens(main, R.id.iv_phone, AdvertisingListActivity.class, "整箱更划算");
        assertOpens(main, R.id.iv_famous_village, AdvertisingListActivity.class, "香槟派对");
        ((RecyclerView) main.findViewById(R.id.sales_recycler)).getChildAt(1).performClick();
        assertEquals("白酒销量榜", shadowOf(main).getNextStartedActivity().getStringExtra("headerTitle"));
        ((RecyclerView) main.findViewById(R.id.choiceness_two_recycler)).getChildAt(0).performClick();
        // A missing requestType would read as the default 0, so these checks also catch an intent
        // without the extra.
        assertEquals(271, shadowOf(main).getNextStartedActivity().getIntExtra("requestType", 0));
        clickText(main, "红酒");
        assertEquals(251, shadowOf(main).getNextStartedActivity().getIntExtra("requestType", 0));
        clickText(main, "排行榜");
        assertOpened(main, RankingActivity.class);
        assertOpens(main, R.id.rl_limited, LimitedBuyingActivity.class, null);
        assertOpens(main, R.id.rl_seckill, UnitarySeckillActivity.class, null);
        // The user id stays as freshServer stored it, so the news icon leads to the login screen.
        assertOpens(main, R.id.iv_news, LoginActivity.class, null);
    }

    @Test
    public void advertListsShorterThanTheTilesLeaveTheOtherTilesBlank() throws ReflectiveOperationException {
        // GetAdvertByTitle answers an empty list and GetTwoMajorList a single advert, fewer than
        // the tiles. The home screen still lays out its other blocks, the first tile opens nothing
        // and the second opens that one advert.
        answer("GetAdvertByTitle", "{\"Code\":0,\"Msg\":\"成功\",\"Data\":[]}");
        answer("GetTwoMajorList", "{\"Code\":0,\"Msg\":\"成功\",\"Data\":[{\"AdId\":9,\"Title\":\"香槟派对\",\"Image\":\"/a.jpg\"}]}");
        MainActivity main = open(MainActivity.class);
        assertTrue(texts(main).containsAll(List.of("精选好物", "爆款推荐")));
        click(main, R.id.iv_phone);
        assertNull(shadowOf(main).getNextStartedActivity());
        assertOpens(main, R.id.iv_famous_village, AdvertisingListActivity.class, "香槟派对");
    }

    @Test
    public void bannerOpensItsPromotionListAndARowOpensTheProduct() {
        MainActivity main = open(MainActivity.class);
        ViewPager pages = (ViewPager) ((ViewGroup) main.findViewById(R.id.convenient_view)).getChildAt(0);
        // Page 0 is selected and settled before its view is clicked, so the click lands on the
        // first banner.
        pages.setCurrentItem(0);
        settle();
        click(pages.getChildAt(0));
        AdvertisingListActivity list = follow(main, AdvertisingListActivity.class);

        assertTrue(texts(list).toString(), texts(list).containsAll(List.of("春季葡萄酒节", "拉菲传奇波尔多干红葡萄酒 750ml", "￥298.00",
                "木桐嘉棣波尔多红葡萄酒 750ml", "￥268.00")));
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        assertEquals("header + 4 products + load-more row", 6, rows.getAdapter().getItemCount());
        // Row 0 is the header, so child 2 is the second product, whose id 102 must reach the
        // detail screen.
        click(rows.getChildAt(2));
        assertEquals(102, shadowOf(list).getNextStartedActivity().getIntExtra("productId", 0));
    }

    @Test
    public void moduleListsShowTheirProductsAndLoadMoreEndsAfterTheLastPage() {
        MainActivity main = open(MainActivity.class);
        click(main, R.id.rl_century);
        HomeDetailsListActivity century = follow(main, HomeDetailsListActivity.class);
        assertTrue(texts(century).toString(), texts(century).containsAll(List.of("百元精选", "干露红魔鬼赤霞珠红葡萄酒", "￥89.00",
                "张裕解百纳干红葡萄酒", "￥79.00", "郎邦精酿啤酒 330ml×24罐 整箱", "无铅水晶红酒杯 一对", "没有更多了")));
        RecyclerView rows = century.findViewById(R.id.recycler_view);
        assertEquals("header + 4 products + end row", 6, rows.getAdapter().getItemCount());
        click(rows.getChildAt(2));
        assertEquals(107, shadowOf(century).getNextStartedActivity().getIntExtra("productId", 0));

        click(main, R.id.iv_boxful_img);
        BoxPurchaseActivity box = follow(main, BoxPurchaseActivity.class);
        assertTrue(texts(box).toString(), texts(box).containsAll(List.of("整箱购", "郎邦精酿啤酒 330ml×24罐 整箱", "￥96.00",
                "福佳白啤酒 330ml×24瓶 整箱", "红魔鬼赤霞珠 750ml×6支 整箱", "￥499.00")));
        // clickText climbs from the product's name to the nearest parent with a click listener,
        // which is the row itself.
        clickText(box, "福佳白啤酒 330ml×24瓶 整箱");
        assertEquals(111, shadowOf(box).getNextStartedActivity().getIntExtra("productId", 0));
    }

    @Test
    @Config(qualifiers = "h4000dp") // the end of the list is laid out, so its next page loads
    public void boxPurchaseShowsEachProductOnceAndARefreshDropsTheRowsNoLongerListed() throws ReflectiveOperationException {
        // count is a one-element array, so the interceptor sees each change made between requests.
        // With 16 products, the first 3 fill the header and 4 to 16 become rows: 1 + 13 + end row
        // = 15. After count drops to 3, a refresh leaves the header alone, with no row left for 4
        // to 16 and no second copy of 1 to 3.
        int[] count = {16};
        boxModuleOf(count);
        BoxPurchaseActivity box = open(BoxPurchaseActivity.class, new Intent().putExtra("requestType", 5));
        RecyclerView rows = box.findViewById(R.id.recycler_view);
        assertEquals("header (整箱1-3) + 整箱4-16 + end row", 15, rows.getAdapter().getItemCount());
        count[0] = 3;
        box.onRefresh();
        settle();
        assertEquals("header (整箱1-3) alone", 1, rows.getAdapter().getItemCount());
    }

    @Test
    @Config(qualifiers = "h4000dp")
    public void boxPurchaseSurvivesPagesThatFailWithNoMessage() throws ReflectiveOperationException {
        PromotionJobsTest.page("InsidePageList", 2, null);
        int[] count = {16};
        boxModuleOf(count);
        BoxPurchaseActivity box = open(BoxPurchaseActivity.class, new Intent().putExtra("requestType", 5));
        // Opening already meets a failed page, which the list shows as a retry row.
        assertTrue(texts(box).contains("加载失败，点击重试"));
        // With a negative count every InsidePageList request times out, yet the refresh keeps the
        // rows already shown (整箱4 stays) and offers the retry row again.
        count[0] = -1;
        box.onRefresh();
        settle();
        assertTrue(texts(box).containsAll(List.of("整箱4", "加载失败，点击重试")));
    }

    @Test
    public void openingAPushNotificationBringsUpTheMainScreen() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // setPackage limits delivery of both broadcasts to receivers in this app's package.
        Intent push = new Intent().addCategory("com.elrotix.mall").setPackage("com.elrotix.mall")
                .putExtra("cn.jpush.android.ALERT", "您的订单已发货").putExtra("cn.jpush.android.NOTIFICATION_ID", 7);
        app.sendBroadcast(new Intent(push).setAction("cn.jpush.android.intent.NOTIFICATION_RECEIVED"));
        settle();
        assertNull("a notification shown is not opened", shadowOf(app).getNextStartedActivity());

        app.sendBroadcast(new Intent(push).setAction("cn.jpush.android.intent.NOTIFICATION_OPENED"));
        settle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP, started.getFlags());
        assertEquals("您的订单已发货", started.getStringExtra("cn.jpush.android.ALERT"));
        MainActivity main = open(MainActivity.class, started);
        assertTrue(texts(main).contains("爆款推荐"));
    }

    @Test
    public void webPageScreenShowsTitleAndPageAndBackWalksItsHistory() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        BaseWebActivity.start(from, "物流详情", "http://shop.example/AppShared/Kuaidi?KuaiDiNo=SF1001&KuaiDiCode=SF");
        BaseWebActivity web = follow(from, BaseWebActivity.class);
        assertTrue(texts(web).contains("物流详情"));
        WebView page = web.findViewById(R.id.web_view);
        assertEquals("http://shop.example/AppShared/Kuaidi?KuaiDiNo=SF1001&KuaiDiCode=SF", shadowOf(page).getLastLoadedUrl());
        assertEquals(216, page.getSettings().getTextZoom());

        shadowOf(page).setCanGoBack(true);
        web.onBackPressed();
        assertEquals(1, shadowOf(page).getGoBackInvocations());
        assertFalse(web.isFinishing());
        shadowOf(page).setCanGoBack(false);
        web.onBackPressed();
        assertTrue(web.isFinishing());
    }

    /**
     * The box module answered as a server listing {@code count[0]} products 整箱1, 整箱2, … would, page by page;
     * a negative count fails each request as a timeout does, with no message.
     */
    private static void boxModuleOf(int[] count) throws ReflectiveOperationException {
        intercept(chain -> {
            // Any other path goes on to the server unchanged.
            if (!chain.request().url().encodedPath().endsWith("/api/App/InsidePageList")) {
                return chain.proceed(chain.request());
            }
            // count[0] is read on every request, so a test changes the following replies by
            // writing it.
            if (count[0] < 0) {
                throw new java.net.SocketTimeoutException();
            }
            int size = Integer.parseInt(param(chain.request(), "PageSize"));
            // PageNumber counts from 1. For example, PageNumber 2 with PageSize 10 gives from = 10
            // and, for count 16, rows 11 to 16.
            int from = (Integer.parseInt(param(chain.request(), "PageNumber")) - 1) * size;
            StringBuilder rows = new StringBuilder();
            for (int i = from + 1; i <= Math.min(count[0], from + size); i++) {
                // A comma goes before every row except the first, keeping the JSON array valid.
                rows.append(rows.length() == 0 ? "" : ",").append("{\"pid\":").append(i).append(",\"name\":\"整箱").append(i).append("\"}");
            }
            // A page past the last product gets Code -21 with 没有记录, the reply HomeRulesTest shows
            // paging stops on.
            String json = rows.length() == 0 ? "{\"Code\":-21,\"Msg\":\"没有记录\"}"
                    : "{\"Code\":0,\"Msg\":\"成功\",\"Data\":{\"ModuleImage\":\"/upload/module/5.jpg\",\"ModuleList\":[" + rows + "]}}";
            return reply(chain.request(), json);
        });
    }

    /** Runs the step while the app's requests wait in OkHttp's queue, as on a slow network. */
    private static <T> T beforeAnyReply(Supplier<T> step) throws IOException {
        OkHttpClient client = OkGo.getInstance().getOkHttpClient();
        // The socket is bound to a free port but never answers, so the call made to it stays
        // running.
        try (ServerSocket silent = new ServerSocket(0)) {
            // With one request allowed, that call fills the dispatcher, and every request the step
            // enqueues waits in the queue.
            client.dispatcher().setMaxRequests(1);
            client.newCall(new Request.Builder().url("http://127.0.0.1:" + silent.getLocalPort()).build())
                    .enqueue(new Callback() {
                        public void onFailure(Call call, IOException e) {}
                        public void onResponse(Call call, Response response) {}
                    });
            return step.get();
        } finally {
            // After the step, the socket is closed and the limit goes back to OkHttp's default of
            // 64, so the queued requests run at the caller's next settle.
            client.dispatcher().setMaxRequests(64);
        }
    }

    /**
     * A null title skips the headerTitle check, for screens started without one.
     */
    private static void assertOpens(Activity main, int id, Class<?> cls, String title) {
        click(main, id);
        Intent next = assertOpened(main, cls);
        if (title != null) {
            assertEquals(title, next.getStringExtra("headerTitle"));
        }
    }

    private static Intent assertOpened(Activity main, Class<?> cls) {
        // getNextStartedActivity takes the intent off Robolectric's queue, so each check sees only
        // starts not yet checked.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return next;
    }
}
