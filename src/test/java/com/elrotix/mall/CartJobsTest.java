/*
 * Exercises the cart through Main's cart tab and the cart details screen: adding products from
 * their pages, editing counts, deleting, and how the total follows the selection. The cart is set
 * up either by taps or by AddShopCart API calls, and checked both on screen and in the cart
 * ApiServer holds for the user. cartTab and row are shared with the checkout tests.
 */
package com.elrotix.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.elrotix.mall.ui.app.MainActivity;
import com.elrotix.mall.ui.home.CommodityDetailsActivity;
import com.elrotix.mall.ui.home.ConfirmOrderActivity;
import com.elrotix.mall.ui.shopcart.ShopCartDetailsActivity;
import com.google.gson.JsonElement;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import stub.server.ApiServer;

/** Job 18 (the cart) and the cart's total. */
public class CartJobsTest extends JobTest {

    private static final String WINE = "张裕解百纳干红葡萄酒";
    private static final String BEER = "福佳白啤酒 330ml×24瓶 整箱";
    /**
     * The demo user's id as a string, set before each test and used both to log in and to read the
     * server's cart.
     */
    private String uid;

    @Before
    public void demoUser() {
        ApiServer.reset();
        uid = String.valueOf(ApiServer.userId("13800138000"));
        logIn(uid);
    }

    @Test
    public void cartAddWithQuantityViewChangeCountsDeleteToEmpty() {
        MainActivity main = open(MainActivity.class);
        CommodityDetailsActivity page = product(main, WINE);
        click(page, R.id.tv_join_shopcart);
        Dialog join = ShadowDialog.getLatestDialog();
        // Two plus taps raise the dialog's count from 1 to 3 before the wine is added.
        click(join.findViewById(R.id.tv_plus));
        click(join.findViewById(R.id.tv_plus));
        click(join.findViewById(R.id.tv_affirm));
        assertEquals("我在购物车里等着您~~", toast());
        page = product(main, BEER);
        click(page, R.id.tv_join_shopcart);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_affirm));
        // Newest first: the beer added second (111, count 1) comes before the wine (107, count 3).
        assertEquals("[111x1, 107x3]", cart());

        click(page, R.id.iv_shop_cart);
        List<String> seen = texts(follow(page, ShopCartDetailsActivity.class));
        assertTrue(seen.toString(), seen.containsAll(List.of("购物车 (2)", BEER, "x1", WINE, "x3")));

        View tab = cartTab(main);
        // The tab must show the same lines as the details screen, minus its first line, the 购物车
        // (2) title.
        assertEquals(seen.subList(1, seen.size()), texts(tab).subList(0, seen.size() - 1));
        // tv_compile switches the tab into edit mode, where plus and minus change counts on the
        // server and settlement deletes instead of buying.
        click(tab.findViewById(R.id.tv_compile));
        click(row(tab, WINE).findViewById(R.id.tv_plus));
        assertEquals("修改成功", toast());
        click(row(tab, BEER).findViewById(R.id.tv_minus));
        // Beer is at 1, the minimum, so minus is refused and it stays 1, while wine went from 3 to
        // 4.
        assertEquals("宝贝不能再减少了哦!", toast());
        assertEquals("[111x1, 107x4]", cart());

        click(row(tab, BEER).findViewById(R.id.commodity_select));
        click(tab.findViewById(R.id.tv_settlement));
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(texts(confirm.getWindow().getDecorView()).contains("确认要删除该商品吗?"));
        // Deletion asks for confirmation; only the positive button removes the selected rows.
        click(confirm.getButton(Dialog.BUTTON_POSITIVE));
        assertEquals("删除成功", toast());
        assertTrue(texts(tab).containsAll(List.of("购物车 (1)", WINE, "x4")));
        assertEquals("[107x4]", cart());

        // Select all then delete empties the cart, leaving the empty view with its 去塞满 link.
        click(tab.findViewById(R.id.all_checkBox));
        click(tab.findViewById(R.id.tv_settlement));
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE));
        assertTrue(texts(tab).containsAll(List.of("购物车里啥都没有~", "去塞满")));
        assertEquals("[]", cart());
    }

    @Test
    public void cartTotalFollowsSelectionSelectAllAndCountChanges() {
        api("AddShopCart", "UserID", uid, "ProductID", 107, "Number", 2);
        api("AddShopCart", "UserID", uid, "ProductID", 111, "Number", 1);
        MainActivity main = open(MainActivity.class);
        View tab = cartTab(main);
        click(tab.findViewById(R.id.tv_settlement));
        assertEquals("请选择要购买的商品!", toast());

        click(row(tab, WINE).findViewById(R.id.commodity_select));
        // Wine at count 2 gives ￥158.00, so 79.00 a bottle; adding the beer at count 1 makes
        // ￥326.00, so the beer is 168.00.
        assertTrue(texts(tab).containsAll(List.of("全选 (1)", "￥158.00")));
        click(tab.findViewById(R.id.all_checkBox));
        assertTrue(texts(tab).containsAll(List.of("全选 (2)", "￥326.00")));
        click(row(tab, BEER).findViewById(R.id.commodity_select));
        assertTrue(texts(tab).containsAll(List.of("全选 (1)", "￥158.00")));

        click(tab.findViewById(R.id.tv_compile));
        click(row(tab, WINE).findViewById(R.id.tv_plus));
        click(tab.findViewById(R.id.tv_compile));
        // Raising wine from 2 to 3 in edit mode and leaving it makes the selected total 3 × 79.00
        // = ￥237.00, which the confirmation screen repeats.
        assertTrue(texts(tab).toString(), texts(tab).containsAll(List.of("x3", "全选 (1)", "￥237.00")));
        click(tab.findViewById(R.id.tv_settlement));
        assertTrue(texts(follow(main, ConfirmOrderActivity.class)).contains("合计：￥237.00"));

        // Two taps on select all first select and then clear every row, leaving ￥0.00 and 全选 with
        // no count, so deleting has nothing to delete.
        click(tab.findViewById(R.id.all_checkBox));
        click(tab.findViewById(R.id.all_checkBox));
        assertTrue(texts(tab).containsAll(List.of("全选", "￥0.00")));
        click(tab.findViewById(R.id.tv_compile));
        click(tab.findViewById(R.id.tv_settlement));
        assertEquals("请选择要删除的商品!", toast());
    }

    @Test
    public void aRefreshedCartHasNothingSelectedSoSettleAsksForASelection() {
        api("AddShopCart", "UserID", uid, "ProductID", 107, "Number", 2);
        MainActivity main = open(MainActivity.class);
        View tab = cartTab(main);
        click(row(tab, WINE).findViewById(R.id.commodity_select));
        assertTrue(texts(tab).contains("全选 (1)"));
        click(main, R.id.rd_home);
        tab = cartTab(main); // shown again, the tab reloads the cart
        // The reload clears the earlier selection, so settle must refuse and start no screen.
        assertTrue(texts(tab).containsAll(List.of("全选", "￥0.00")));
        click(tab.findViewById(R.id.tv_settlement));
        assertEquals("请选择要购买的商品!", toast());
        assertNull(shadowOf(main).getNextStartedActivity());

        ShopCartDetailsActivity cart = open(ShopCartDetailsActivity.class);
        click(row(cart.getWindow().getDecorView(), WINE).findViewById(R.id.commodity_select));
        // The details screen behaves the same: its refresh drops the selection.
        cart.onRefresh();
        settle();
        assertTrue(texts(cart).containsAll(List.of("全选", "￥0.00")));
        click(cart, R.id.tv_settlement);
        assertEquals("请选择要购买的商品!", toast());
        assertNull(shadowOf(cart).getNextStartedActivity());
    }

    /** The stand-in's cart of the user: product id x number, newest first. */
    private String cart() {
        StringBuilder out = new StringBuilder("[");
        // Each cart line is written as ProductID x Number, comma-separated; an empty cart gives
        // [].
        for (JsonElement line : ApiServer.userState(uid).getAsJsonArray("cart")) {
            out.append(out.length() > 1 ? ", " : "").append(line.getAsJsonObject().get("ProductID")).append('x')
                    .append(line.getAsJsonObject().get("Number"));
        }
        return out.append(']').toString();
    }

    /** Clicks the home tile showing this product and opens the product page it starts. */
    private static CommodityDetailsActivity product(MainActivity main, String name) {
        clickText(main, name);
        return follow(main, CommodityDetailsActivity.class);
    }

    /** Main's 购物车 tab: the fragment's view once the cart has loaded. */
    static View cartTab(MainActivity main) {
        click(main, R.id.rd_shopcart);
        // Returns the content container, not one fragment, so searches through it cover whatever
        // the cart tab has inflated.
        return main.findViewById(R.id.mian_contents);
    }

    /** The list row (a RecyclerView's child) that shows this text. */
    static View row(View root, String text) {
        // Searches depth-first through visible view groups, children before the view itself, and
        // returns the first RecyclerView child whose texts include the text, or null if none does.
        if (root instanceof ViewGroup && root.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = row(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return root.getParent() instanceof RecyclerView && texts(root).contains(text) ? root : null;
    }
}
