/*
 * Robolectric tests drive the product page, which each test reaches from the home tab's search box
 * by typing a keyword and tapping the first result. Each test starts from a reset ApiServer and a
 * freshly opened main screen. The tests check what the page shows, and which screen or dialog a
 * tap opens. Favourite taps are checked against the user's favourites as ApiServer stores them.
 * Logged-out taps on the favourite, cart and buy buttons must lead to the login screen. The demo
 * user is logged in only by the tests that need server-side user state.
 */
package com.elrotix.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.elrotix.mall.ui.app.MainActivity;
import com.elrotix.mall.ui.home.AllEvaluateActivity;
import com.elrotix.mall.ui.home.BrowseBigPictureActivity;
import com.elrotix.mall.ui.home.CommodityDetailsActivity;
import com.elrotix.mall.ui.home.LoginActivity;
import com.elrotix.mall.ui.home.SearchCommodityActivity;
import com.elrotix.mall.ui.home.SearchCommodityDetailsActivity;
import com.elrotix.mall.ui.mine.MineCollectActivity;
import com.google.gson.JsonArray;
import com.tencent.tauth.Tencent;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import stub.server.ApiServer;

/** Jobs 14-17: the product page, favourites, sharing, all reviews; and its login gate. */
@Config(qualifiers = "h1600dp")
public class ProductPageTest extends JobTest {

    /**
     * Search keywords that are also the exact names the tests expect on screen; the first product
     * has reviews with photos, and the second is a second product to favourite.
     */
    private static final String LAFITE = "拉菲传奇波尔多干红葡萄酒 750ml";
    private static final String PENFOLDS = "奔富Bin389赤霞珠设拉子干红";

    private MainActivity main;

    @Before
    public void fresh() {
        // Resetting ApiServer returns user state such as favourites to its seed data, so the
        // favourite counts below start from zero in every test.
        ApiServer.reset();
        logIn("");
        main = open(MainActivity.class);
    }

    /** The product page reached from the home tab's search box: the keyword's first result, tapped. */
    private CommodityDetailsActivity productPage(String keyword) {
        // Each call starts again from the main screen's search box, so a test can reach several
        // product pages, as the favourites test does.
        click(main, R.id.rl_search);
        SearchCommodityActivity search = follow(main, SearchCommodityActivity.class);
        ((EditText) search.findViewById(R.id.ed_search_contents)).setText(keyword);
        click(search, R.id.tv_search);
        SearchCommodityDetailsActivity results = follow(search, SearchCommodityDetailsActivity.class);
        // Row 0 of the results is tapped, so the keyword must make the wanted product the first
        // hit.
        click(((RecyclerView) results.findViewById(R.id.recycler_view)).getChildAt(0));
        return follow(results, CommodityDetailsActivity.class);
    }

    private static String demoUser() {
        // The server's id for the demo phone number becomes the logged-in user, and it is returned
        // as a string for favourites() lookups.
        String id = "" + ApiServer.userId("13800138000");
        logIn(id);
        return id;
    }

    private static JsonArray favourites(String userId) {
        // Reads the favourites straight from the server's user state, so checks see what a tap
        // stored and not only what the screen shows.
        return ApiServer.userState(userId).getAsJsonArray("favourites");
    }

    private static int drawableOf(CommodityDetailsActivity page, int id) {
        // The shadow records which drawable resource created the image, which is how the filled
        // and empty favourite icons are told apart.
        return shadowOf(((ImageView) page.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void productPageShowsImagesPriceReviewsDescriptionAndParameters() {
        CommodityDetailsActivity page = productPage(LAFITE);
        List<String> seen = texts(page);
        assertTrue(seen.containsAll(List.of(LAFITE, "法国原瓶进口 果香浓郁", "￥298.00", "￥398.00", "销量：356",
                "评价 (3)", "酒友小李", "果香很足，入口柔顺，性价比不错。", "品酒师老王")));
        // The header counts three reviews, but the third reviewer appears only on the all-reviews
        // screen, not on this page.
        assertFalse(seen.contains("Lily"));
        ConvenientBanner banner = page.findViewById(R.id.iv_banners);
        // The banner's first child is its ViewPager; an adapter count of 2 means two product
        // images.
        assertEquals(2, ((ViewPager) banner.getChildAt(0)).getAdapter().getCount());

        // The description goes in through loadDataWithBaseURL, so the shadow's last call holds the
        // HTML: it must open with a viewport meta tag and carry the name as a heading.
        String html = shadowOf((WebView) page.findViewById(R.id.details_web)).getLastLoadDataWithBaseURL().data;
        assertTrue(html.startsWith("<html><head><meta name=\"viewport\""));
        assertTrue(html.contains("<h3>" + LAFITE + "</h3>"));

        click(page, R.id.rl_parameter);
        // The parameters appear in a dialog and are read from its window's views.
        List<String> params = texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(params.containsAll(List.of("产地", "法国波尔多", "葡萄品种", "赤霞珠/梅洛", "酒精度", "13.5%vol")));
    }

    @Test
    public void favouriteTwoProductsThenRemoveOneFromTheFavouritesList() {
        String user = demoUser();
        CommodityDetailsActivity page = productPage(LAFITE);
        assertEquals(R.drawable.icon_uncollect, drawableOf(page, R.id.iv_collect));
        click(page, R.id.iv_collect);
        assertEquals("收藏成功", toast());
        assertEquals(R.drawable.icon_collect, drawableOf(page, R.id.iv_collect));
        // The second tap undoes the first, and the server then holds no favourite.
        click(page, R.id.iv_collect);
        assertEquals("取消收藏成功", toast());
        assertEquals(R.drawable.icon_uncollect, drawableOf(page, R.id.iv_collect));
        assertEquals(0, favourites(user).size());
        // One product is favourited again and a second is added, so the server holds two.
        click(page, R.id.iv_collect);
        click(productPage(PENFOLDS), R.id.iv_collect);
        assertEquals(2, favourites(user).size());

        click(main, R.id.rd_mine);
        click(main, R.id.tv_mine_collect);
        MineCollectActivity collect = follow(main, MineCollectActivity.class);
        RecyclerView list = collect.findViewById(R.id.recycler_view);
        assertTrue("the list is hidden", list.isShown());
        assertTrue(texts(list).containsAll(List.of(PENFOLDS, "￥699.00", LAFITE, "￥298.00")));
        // Row 0 is the product favourited last; removing it leaves only the first one on screen
        // and, with pid 101, on the server.
        click(list.getChildAt(0).findViewById(R.id.iv_collect));
        assertEquals("取消收藏成功", toast());
        assertFalse(texts(list).contains(PENFOLDS));
        assertTrue(texts(list).contains(LAFITE));
        assertEquals(101, favourites(user).get(0).getAsJsonObject().get("pid").getAsInt());
    }

    @Test
    public void shareToWeChatQqAndWeibo() throws Exception {
        CommodityDetailsActivity page = productPage(LAFITE);
        click(page, R.id.ll_share);
        // This dialog reference is used for every later entry tap, each made after the share
        // button opens the dialog again.
        Dialog share = ShadowDialog.getLatestDialog();
        assertEquals(List.of("分享到", "微信好友", "朋友圈", "QQ空间", "QQ好友", "微博", "取消"),
                texts(share.getWindow().getDecorView()));

        // No WeChat app on this device: the real SDK says so before sending anything.
        click(share.findViewById(R.id.tv_wechat));
        assertEquals("您还未安装微信客户端!", toast());
        // The dialog is closed after the refusal as well.
        assertFalse(share.isShowing());

        click(page, R.id.ll_share);
        click(share.findViewById(R.id.tv_qq));
        assertEquals("QQ分享失败", toast());
        // An empty JSON object is queued as the next result; without it the QQ share just before
        // reported failure.
        Tencent.setNextResult(new JSONObject());
        click(page, R.id.ll_share);
        click(share.findViewById(R.id.tv_qzone));
        assertEquals("QQ分享成功", toast());

        // The Weibo entry only closes the dialog: the code sends no Weibo share.
        click(page, R.id.ll_share);
        click(share.findViewById(R.id.tv_microblog));
        assertFalse(share.isShowing());
        // The toast is still the earlier success, so the Weibo tap showed no toast of its own.
        assertEquals("QQ分享成功", toast());
    }

    @Test
    public void allReviewsThenAReviewPhotoFullScreen() {
        CommodityDetailsActivity page = productPage(LAFITE);
        click(page, R.id.look_all_evaluate);
        AllEvaluateActivity reviews = follow(page, AllEvaluateActivity.class);
        List<String> seen = texts(reviews);
        assertTrue(seen.containsAll(List.of("综合评分", "4.7", "酒友小李", "品酒师老王", "Lily", "送朋友的，很有面子。")));

        RecyclerView list = reviews.findViewById(R.id.recycler_view);
        // Row 1 of the review list has two photos in its own nested list.
        RecyclerView photos = list.getChildAt(1).findViewById(R.id.recycler_view);
        assertEquals(2, photos.getChildCount());
        click(photos.getChildAt(1));
        BrowseBigPictureActivity big = follow(reviews, BrowseBigPictureActivity.class);
        // The counter shows position over total: tapping photo 2 opens at 2/2, and paging to item
        // 0 gives 1/2.
        assertTrue(texts(big).contains("2/2"));
        ((ViewPager) big.findViewById(R.id.view_pager)).setCurrentItem(0);
        assertTrue(texts(big).contains("1/2"));
    }

    @Test
    public void reviewsOpenOnlyWhenTheProductHasSome() {
        // This keyword's product has no reviews.
        CommodityDetailsActivity page = productPage("张裕");
        assertTrue(texts(page).contains("暂无评价数据"));
        assertEquals(View.GONE, page.findViewById(R.id.look_all_evaluate).getVisibility());
        click(page, R.id.rl_evaluate);
        // With no reviews, tapping the reviews row starts no screen.
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void loggedOutFavouriteCartAndBuyGoToLogin() {
        CommodityDetailsActivity page = productPage(LAFITE);
        // getNextStartedActivity removes the intent it returns, so each pass sees only the screen
        // its own tap started.
        for (int id : new int[]{R.id.iv_collect, R.id.tv_join_shopcart, R.id.tv_immediately_buy}) {
            click(page, id);
            assertEquals(LoginActivity.class.getName(),
                    shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        }
        // Logged-out taps must neither fill the favourite icon nor leave a dialog open.
        assertEquals(R.drawable.icon_uncollect, drawableOf(page, R.id.iv_collect));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
