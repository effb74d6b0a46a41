/*
 * Drives the demo user's address book, order lists and order details, reviews, after-sales
 * requests, messages, wallet and points mall through their real screens under Robolectric, against
 * the stub ApiServer. Before each test the stub is reset and the demo user is logged in. Each test
 * seeds data through api calls or the addAddress, order and ordersInEveryState helpers, reaches a
 * screen from the 我的 tab with fromMine, and taps views. It then checks the texts shown, the toasts
 * and the user's JSON state read back from the stub through state(). The fields uid and main are
 * shared by the helpers and the tests, and order() needs addAddress() to have run first.
 */
package com.elrotix.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.RadioButton;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.viewpager.widget.ViewPager;

import com.elrotix.mall.fragment.MineFragment;
import com.elrotix.mall.ui.app.MainActivity;
import com.elrotix.mall.ui.app.WebLogisticsActivity;
import com.elrotix.mall.ui.home.CheckoutCounterActivity;
import com.elrotix.mall.ui.home.CommodityDetailsActivity;
import com.elrotix.mall.ui.home.ConfirmOrderActivity;
import com.elrotix.mall.ui.mine.AddAdressActivity;
import com.elrotix.mall.ui.mine.AddressManageActivity;
import com.elrotix.mall.ui.mine.AfterSalesActivity;
import com.elrotix.mall.ui.mine.AllOrderActivity;
import com.elrotix.mall.ui.mine.GiftCardActivity;
import com.elrotix.mall.ui.mine.IntegralMallActivity;
import com.elrotix.mall.ui.mine.IntergralMallDetailsActivity;
import com.elrotix.mall.ui.mine.IssueEvaluateActivity;
import com.elrotix.mall.ui.mine.MessageActivity;
import com.elrotix.mall.ui.mine.MineCouponActivity;
import com.elrotix.mall.ui.mine.MineWalletActivity;
import com.elrotix.mall.ui.mine.OrderDetailActivity;
import com.elrotix.mall.ui.mine.PresentExchangeActivity;
import com.elrotix.mall.util.PrefsManager;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lzy.okgo.OkGo;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import stub.server.ApiServer;

/** Jobs 28-34: the demo user's addresses, orders, reviews, after-sales, messages, wallet and points mall. */
@Config(qualifiers = "w360dp-h2400dp")
public class OrdersAndWalletJobsTest extends JobTest {

    /**
     * Id of the demo user as a string, set before every test; every api call, order and state()
     * read is made for this user.
     */
    private String uid;
    /**
     * The MainActivity opened by the latest fromMine call; emptyListsSayWhatIsMissing reads its
     * home tab after the empty page sends the user home.
     */
    private MainActivity main;

    /**
     * Resetting first is why tests can expect empty lists with no seeding, such as 0 addresses or
     * 0 gift cards, and why ids such as address 1 and gift cards 1 to 3 come out the same in every
     * test.
     */
    @Before
    public void demoUser() {
        ApiServer.reset();
        uid = String.valueOf(ApiServer.userId("13800138000"));
        logIn(uid);
    }

    /** Opens MainActivity's 我的 tab, taps the entry {@code id} there and opens the screen it starts. */
    private <T extends Activity> T fromMine(int id, Class<T> cls) {
        // A fresh MainActivity is opened on each call, so a second fromMine in one test, for
        // example after a review is posted, shows screens loaded from the server state of that
        // moment.
        main = open(MainActivity.class);
        click(main, R.id.rd_mine);
        // The 我的 page is found by its type among the attached fragments, not by tag; the tap is
        // sent to every MineFragment found.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) {
                click(f.getView().findViewById(id));
            }
        }
        return follow(main, cls);
    }

    /** The user's first address (id 1): 张三, 北京市北京市东城区人民路1号. */
    private void addAddress() {
        // On a freshly reset server this becomes address id 1, which order() sends as AddressID,
        // so it must run before any order is created.
        api("AddUserAddress", "UserID", uid, "Name", "张三", "Telphone", "13900001111", "Address", "人民路1号", "RegionID", 110101);
    }

    /** An order of one product to the user's first address, paid by gift card {@code card} when not 0. */
    private int order(int productId, int card) {
        // A card of 0 sends GiftCardID 0, meaning no card. The number is read from index 0 of the
        // user's orders, which holds the newest order (the after-sales test confirms that index 0
        // is the last order created), so each call returns the order it just made.
        api("CreateOrder", "UserID", uid, "AddressID", 1, "ProductList", productId, "ProductNumber", 1, "GiftCardID", card);
        return state().getAsJsonArray("orders").get(0).getAsJsonObject().get("OrderNo").getAsInt();
    }

    /**
     * Reads the stub's JSON for the user on every call, so each assertion sees the state after the
     * last action, not a cached copy.
     */
    private JsonObject state() {
        return ApiServer.userState(uid);
    }


    /**
     * Taps the positive button of the most recent dialog, which must be an AppCompat AlertDialog
     * or the cast throws. The settle call lets the request it starts and the screen update finish
     * before the caller asserts.
     */
    private static void confirmDialog() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    /** The screen's list, which the user must see (not hidden behind the loading, empty or error page). */
    private static RecyclerView list(Activity activity) {
        // Checking visibility means a list covered by the empty or error page fails the test at
        // once instead of yielding rows the user cannot see.
        return shown(activity.findViewById(R.id.recycler_view));
    }

    /**
     * isShown is true only when the view and all its ancestors are visible, so a list inside a
     * hidden page fails here too.
     */
    private static RecyclerView shown(RecyclerView list) {
        assertTrue("the list is hidden", list.isShown());
        return list;
    }

    /**
     * Treats the latest dialog as the loading dialog; false when no dialog has been shown at all,
     * because getLatestDialog then returns null.
     */
    private static boolean loadingShown() {
        return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
    }

    // ---- 28 ----

    @Test
    public void addressesAreAddedWithTheRegionPickerSetDefaultEditedAndDeleted() throws ReflectiveOperationException {
        // Captures the requests the app sends from here on; the check at the end looks at the
        // address add and update calls among them.
        List<okhttp3.Request> sent = requests();
        AddressManageActivity manage = fromMine(R.id.tv_address, AddressManageActivity.class);
        // The empty-book message shows the list starts empty, which the reset before each test
        // ensures.
        assertTrue(texts(manage).contains("您还没有收货地址"));

        click(manage, R.id.tv_add_address);
        AddAdressActivity add = follow(manage, AddAdressActivity.class);
        type(add, R.id.ed_name, "张三");
        // Ten digits, one short of a mobile number, so the phone rule is the only one that fails
        // on the first save.
        type(add, R.id.ed_phonenum, "1390000111");
        click(add, R.id.rl_address);
        // Confirming the picker without scrolling keeps the first province, city and district, the
        // region the first address later shows.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.selete_city_enter));
        type(add, R.id.ed_detailed_address, "人民路1号");
        click(add, R.id.tv_save);
        assertEquals("手机号码有误，请重新输入!", toast());
        type(add, R.id.ed_phonenum, "13900001111");
        click(add, R.id.tv_save);
        assertEquals("添加成功!", toast());
        assertTrue(add.isFinishing());

        click(manage, R.id.tv_add_address);
        add = follow(manage, AddAdressActivity.class);
        type(add, R.id.ed_name, "李四");
        type(add, R.id.ed_phonenum, "13900002222");
        click(add, R.id.tv_save);
        // Save without a region is refused even though name and phone are valid.
        assertEquals("请选择地址", toast());
        click(add, R.id.rl_address);
        Dialog picker = ShadowDialog.getLatestDialog();
        // Moving the province wheel up one row selects the second province, which gives the second
        // address a different region from the first.
        dragUpOneRow(picker.findViewById(R.id.selete_province));
        click(picker.findViewById(R.id.selete_city_enter));
        type(add, R.id.ed_detailed_address, "南京路2号");
        click(add, R.id.tv_save);
        assertEquals("添加成功!", toast());

        // Re-running onStart makes the address screen reload its list, as it would on returning
        // from the form, so both new addresses appear.
        InstrumentationRegistry.getInstrumentation().callActivityOnStart(manage);
        settle();
        List<String> seen = texts(manage);
        assertTrue(seen.toString(), seen.containsAll(List.of("北京市北京市东城区人民路1号", "默认地址", "上海市上海市黄浦区南京路2号", "设为默认")));

        // Row 1 is the second address. After setting it as default, the server flags flip: the
        // first address gets IsDefault 0 and the second gets 1.
        click(list(manage).getChildAt(1).findViewById(R.id.tv_default_address));
        assertEquals("设置默认地址成功!", toast());
        JsonArray addresses = state().getAsJsonArray("addresses");
        assertEquals(0, addresses.get(0).getAsJsonObject().get("IsDefault").getAsInt());
        assertEquals(1, addresses.get(1).getAsJsonObject().get("IsDefault").getAsInt());

        // Row 0 is the first address; the form opens filled with its name, region and street, and
        // only the street is changed.
        click(list(manage).getChildAt(0).findViewById(R.id.tv_compile));
        AddAdressActivity edit = follow(manage, AddAdressActivity.class);
        assertTrue(texts(edit).containsAll(List.of("张三", "北京市北京市东城区", "人民路1号")));
        type(edit, R.id.ed_detailed_address, "人民路9号");
        click(edit, R.id.tv_save);
        assertEquals("修改成功!", toast());

        // Deleting row 1 removes the second address, leaving only the edited first one, as shown
        // by the single entry left on the server.
        click(list(manage).getChildAt(1).findViewById(R.id.tv_delete));
        assertEquals("删除成功!", toast());
        seen = texts(manage);
        assertTrue(seen.toString(), seen.contains("北京市北京市东城区人民路9号"));
        assertFalse(seen.toString(), seen.contains("李四"));
        assertEquals(1, state().getAsJsonArray("addresses").size());
        overHttps(sent, "AddUserAddress", "UpdateUserAddress");
    }

    @Test
    public void anAddressMovedToACityWithoutCountiesIsSentWithThatCity() throws ReflectiveOperationException {
        // GetArea is answered with an empty list, so the chosen city has no districts and the form
        // must fall back to the city itself.
        addAddress();
        answer("GetArea", "{\"Code\":0,\"Msg\":\"成功\",\"Data\":[]}");
        List<okhttp3.Request> sent = requests();
        AddressManageActivity manage = fromMine(R.id.tv_address, AddressManageActivity.class);
        click(list(manage).getChildAt(0).findViewById(R.id.tv_compile));
        AddAdressActivity edit = follow(manage, AddAdressActivity.class);
        click(edit, R.id.rl_address);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.selete_city_enter));
        assertTrue(texts(edit).contains("北京市北京市"));
        click(edit, R.id.tv_save);
        // The RegionID sent in the update is the city's own code rather than a district's.
        assertEquals("110100", param(to(sent, "UpdateUserAddress").get(0), "RegionID"));
    }

    /** The address list shows the loading page while it loads, then only the page of the answer. */
    @Test
    public void addressListShowsTheLoadingPageThenOnlyThePageOfTheAnswer() throws ReflectiveOperationException {
        AddressManageActivity manage = fromMine(R.id.tv_address, AddressManageActivity.class);
        assertTrue(texts(manage).contains("您还没有收货地址"));
        // swipe_refresh holds the list; while the empty page is up it must not be visible.
        assertFalse("the list stays under the empty page", manage.findViewById(R.id.swipe_refresh).isShown());

        List<Boolean> loading = new ArrayList<>();
        // The interceptor runs as each request leaves and records whether the loading view was
        // visible at that moment; exactly one recorded true means one load, started behind the
        // loading page.
        intercept(chain -> {
            loading.add(manage.findViewById(R.id.tv_loading).isShown());
            return chain.proceed(chain.request());
        });
        InstrumentationRegistry.getInstrumentation().callActivityOnStart(manage);
        settle();
        assertEquals(List.of(true), loading);
    }

    /** The region picker when the server sends no list of provinces, cities or districts, or fails on the cities of a province. */
    @Test
    public void regionPickerTakesMissingListsAndDropsTheCityOfTheProvinceBefore() throws ReflectiveOperationException {
        AddressManageActivity manage = fromMine(R.id.tv_address, AddressManageActivity.class);
        click(manage, R.id.tv_add_address);
        AddAdressActivity add = follow(manage, AddAdressActivity.class);
        // Each round answers one of the three region calls with null Data, then opens and cancels
        // the picker; the test passes only if the form survives all three rounds.
        for (String name : new String[] {"GetProvince", "GetCity", "GetArea"}) {
            answer(name, "{\"Code\":0,\"Msg\":\"成功\",\"Data\":null}");
            click(add, R.id.rl_address);
            click(ShadowDialog.getLatestDialog().findViewById(R.id.select_city_cancle));
            plainClient();
        }

        click(add, R.id.rl_address);
        // The city call is made to time out after the picker opens, so scrolling to the second
        // province fails to fetch that province's cities.
        timeOut("GetCity");
        Dialog picker = ShadowDialog.getLatestDialog();
        dragUpOneRow(picker.findViewById(R.id.selete_province));
        click(picker.findViewById(R.id.selete_city_enter));
        String address = ((TextView) add.findViewById(R.id.show_address)).getText().toString();
        // The shown address must start with the new province and hold nothing of the first
        // province, so the city loaded for the old province is not kept.
        assertTrue(address, address.startsWith("上海市") && !address.contains("北京"));
    }

    // ---- 29 ----

    /** Four orders, one per state: 20 unpaid, 90 paid (gift card), 100 shipped, 120 received. */
    private int[] ordersInEveryState() {
        addAddress();
        // On a reset server the three exchanges create gift cards 1, 2 and 3, in that order, which
        // the order calls below pass as card ids.
        for (String code : new String[] {"GC2024A0001", "GC2024A0002", "GC2024B0003"}) {
            api("ExchangeGiftCard", "UserID", uid, "Snumber", code);
        }
        // orders[0] has no card and stays unpaid; orders[1] to orders[3] are paid with cards 1 to
        // 3.
        int[] orders = {order(101, 0), order(106, 1), order(107, 2), order(104, 3)};
        // Shipping orders[2] and orders[3], then confirming receipt of orders[3] only, leaves one
        // order in each of the four states.
        ApiServer.shipOrder(orders[2]);
        ApiServer.shipOrder(orders[3]);
        api("ConfimOrder", "OrderId", orders[3]);
        return orders;
    }

    /** The list of the order tab at {@code index} (全部订单, 待付款, 待发货, 待收货, 待评价). */
    static RecyclerView tab(AllOrderActivity all, int index) {
        // The tag has the form FragmentPagerAdapter gives its pages; if the pager has not yet
        // created the page at that index, the lookup returns null and getView throws.
        return shown(page(all, index).findViewById(R.id.recycler_view));
    }

    static View page(AllOrderActivity all, int index) {
        return all.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + index).getView();
    }

    /**
     * Returns -2 for deleted, -1 for cancelled, otherwise the server State; the deleted check
     * comes first, so a deleted order that was also cancelled still reads -2. Returns 0 when no
     * order has that number.
     */
    private int orderState(int orderNo) {
        for (com.google.gson.JsonElement o : state().getAsJsonArray("orders")) {
            if (o.getAsJsonObject().get("OrderNo").getAsInt() == orderNo) {
                JsonObject order = o.getAsJsonObject();
                return order.get("deleted").getAsBoolean() ? -2 : order.get("cancelled").getAsBoolean() ? -1 : order.get("State").getAsInt();
            }
        }
        return 0;
    }

    @Test
    public void orderCardsOfferTheActionsOfTheirStateAndCarryThemOut() {
        int[] orders = ordersInEveryState();
        AllOrderActivity all = fromMine(R.id.rl_all_order, AllOrderActivity.class);
        // Cards are newest first: card 0 is orders[3] (received), card 1 orders[2], card 2
        // orders[1], card 3 orders[0] (unpaid). Only the unpaid order totals ￥298.00; the
        // card-paid ones total ￥0.00.
        RecyclerView cards = tab(all, 0);
        assertEquals(List.of("交易完成", "云雾之湾长相思干白葡萄酒", "￥329.00", "￥399.00", "x1", "共1件商品，合计：￥0.00", "删除订单", "去评价"),
                texts(cards.getChildAt(0)));
        assertEquals(List.of("待收货", "张裕解百纳干红葡萄酒", "￥79.00", "￥118.00", "x1", "共1件商品，合计：￥0.00", "确认收货"),
                texts(cards.getChildAt(1)));
        assertEquals(List.of("待发货", "干露红魔鬼赤霞珠红葡萄酒", "￥89.00", "￥129.00", "x1", "共1件商品，合计：￥0.00"),
                texts(cards.getChildAt(2)));
        assertEquals(List.of("待付款", "拉菲传奇波尔多干红葡萄酒 750ml", "￥298.00", "￥398.00", "x1", "共1件商品，合计：￥298.00", "删除订单", "付款"),
                texts(cards.getChildAt(3)));

        // The 付款 button of the unpaid card opens the checkout with that order's number as the
        // orderID extra.
        click(cards.getChildAt(3).findViewById(R.id.tv_right));
        assertEquals(orders[0], follow(all, CheckoutCounterActivity.class).getIntent().getIntExtra("orderID", 0));
        click(cards.getChildAt(0).findViewById(R.id.tv_right));
        assertEquals(orders[3], follow(all, IssueEvaluateActivity.class).getIntent().getIntExtra("orderID", 0));

        // Confirming receipt of card 1 moves orders[2] from 100 to 120, and the same card shows
        // 交易完成 without the list being reopened.
        click(cards.getChildAt(1).findViewById(R.id.tv_right));
        confirmDialog();
        assertEquals("确认收货成功", toast());
        assertEquals(120, orderState(orders[2]));
        assertEquals("交易完成", texts(cards.getChildAt(1)).get(0));

        // The left button of the unpaid card deletes it; the server marks it deleted (-2) and the
        // card leaves the list.
        click(cards.getChildAt(3).findViewById(R.id.tv_left));
        confirmDialog();
        assertEquals("删除成功", toast());
        assertEquals(-2, orderState(orders[0]));
        assertFalse(texts(cards).contains("待付款"));
    }

    /** Deleting an order or confirming its receipt fails with no message: the cards stay as they were. */
    @Test
    public void orderCardsSurviveADeleteOrAReceiptThatFailsWithNoMessage() throws ReflectiveOperationException {
        int[] orders = ordersInEveryState();
        AllOrderActivity all = fromMine(R.id.rl_all_order, AllOrderActivity.class);
        // Both calls are made to time out before any tap, so each action fails with the
        // network-error toast.
        timeOut("DeleteOrder");
        timeOut("ConfimOrder");
        RecyclerView cards = tab(all, 0);
        click(cards.getChildAt(3).findViewById(R.id.tv_left));
        confirmDialog();
        assertEquals("找不到网络了>_<检查后重试", toast());
        // Cleared so the second toast check reads the toast of the receipt attempt, not the one
        // left by the delete.
        ShadowToast.reset();
        click(cards.getChildAt(1).findViewById(R.id.tv_right));
        confirmDialog();
        assertEquals("找不到网络了>_<检查后重试", toast());
        // The failures change nothing: orders[0] stays at 20, orders[2] at 100, and both cards
        // keep their buttons.
        assertEquals(20, orderState(orders[0]));
        assertEquals(100, orderState(orders[2]));
        assertTrue(texts(cards).containsAll(List.of("待付款", "删除订单", "待收货", "确认收货")));
    }

    /** Taps the first product row of order card {@code card} in the tab, which opens the order's detail. */
    private static OrderDetailActivity detail(AllOrderActivity all, int card) {
        // Tapping a product row inside a card, rather than a button, is what opens the order's
        // detail.
        click(((RecyclerView) tab(all, 0).getChildAt(card).findViewById(R.id.commodity_recycle)).getChildAt(0));
        return follow(all, OrderDetailActivity.class);
    }

    @Test
    public void orderDetailCancelsConfirmsReceiptAndOpensTheLogisticsPage() throws ReflectiveOperationException {
        int[] orders = ordersInEveryState();
        List<okhttp3.Request> sent = requests();
        AllOrderActivity all = fromMine(R.id.rl_all_order, AllOrderActivity.class);

        // Card 1 is orders[2], shipped; its detail shows the tracking number and the gift card
        // deduction.
        OrderDetailActivity shipped = detail(all, 1);
        assertTrue(texts(shipped).containsAll(List.of("买家已发货", "快递单号：SF1000050003", "礼品卡", "-￥79.00", "确认收货")));
        click(shipped, R.id.tv_copy);
        WebLogisticsActivity logistics = follow(shipped, WebLogisticsActivity.class);
        assertTrue(texts(logistics).contains("查看物流"));
        // The logistics web view loads a page whose query carries the tracking number and a
        // carrier code.
        assertEquals("http://shop.example/AppShared/Kuaidi?KuaiDiNo=SF1000050003&KuaiDiCode=shunfeng",
                shadowOf((WebView) logistics.findViewById(R.id.web_view)).getLastLoadedUrl());
        click(shipped, R.id.btn_right);
        confirmDialog();
        assertEquals("确认收货成功", toast());
        assertTrue(shipped.isFinishing());
        assertEquals(120, orderState(orders[2]));

        // Card 2 is orders[1], paid but not shipped; cancelling it gives the refund toast, closes
        // the detail and marks the order -1.
        OrderDetailActivity paid = detail(all, 2);
        assertTrue(texts(paid).containsAll(List.of("买家已付款，等待发货", "取消订单")));
        click(paid, R.id.tv_cancel_order);
        confirmDialog();
        assertEquals("订单已取消，款项将原路退回", toast());
        assertTrue(paid.isFinishing());
        assertEquals(-1, orderState(orders[1]));

        // Card 3 is orders[0], unpaid; cancelling it gives the plain toast and marks it -1.
        OrderDetailActivity unpaid = detail(all, 3);
        assertTrue(texts(unpaid).containsAll(List.of("等待买家付款", "总计：", "￥298.00", "取消订单", "去付款")));
        click(unpaid, R.id.tv_cancel_order);
        confirmDialog();
        assertEquals("订单已取消", toast());
        assertEquals(-1, orderState(orders[0]));
        // Gift card 1 paid orders[1]; after that order was cancelled, its UseState is 0 again.
        JsonObject card = state().getAsJsonArray("giftCards").get(0).getAsJsonObject();
        assertEquals("the cancelled paid order gives its gift card back", 0, card.get("UseState").getAsInt());
        overHttps(sent, "GetUserOrderDetailInfo", "ConfimOrder", "CannelSendIngOrder", "CannelOrder");
    }

    /** The detail of order {@code orderNo} as the list opens it for an order in {@code state}. */
    private static OrderDetailActivity detailIn(int state, int orderNo) {
        // Opens the detail straight from an intent with the orderType and OrderId extras, without
        // going through the list.
        return open(OrderDetailActivity.class, new Intent().putExtra("orderType", state).putExtra("OrderId", orderNo));
    }

    @Test
    public void orderDetailCancelsAnOrderAwaitingShipmentAndConfirmsAShippedOneInEachOfTheirStates() {
        int[] orders = ordersInEveryState();
        // The paid order is opened with orderType 40; its cancel button still cancels it.
        OrderDetailActivity paid = detailIn(40, orders[1]);
        click(paid, R.id.tv_cancel_order);
        confirmDialog();
        assertEquals("订单已取消，款项将原路退回", toast());
        assertEquals(-1, orderState(orders[1]));

        // The shipped order is opened with orderType 110; the detail still offers 确认收货, and
        // confirming moves it to 120.
        OrderDetailActivity shipped = detailIn(110, orders[2]);
        assertTrue(texts(shipped).contains("确认收货"));
        click(shipped, R.id.btn_right);
        confirmDialog();
        assertEquals("确认收货成功", toast());
        assertEquals(120, orderState(orders[2]));
    }

    @Test
    public void anOrderDetailThatFailsToLoadStaysOpenAndPaysNothing() throws ReflectiveOperationException {
        ordersInEveryState();
        AllOrderActivity all = fromMine(R.id.rl_all_order, AllOrderActivity.class);
        // The detail call is made to time out before the detail opens, so the screen shows only
        // what the list passed it.
        timeOut("GetUserOrderDetailInfo");
        OrderDetailActivity unpaid = detail(all, 3);
        assertFalse(loadingShown());
        assertTrue(texts(unpaid).contains("去付款"));
        // With no detail loaded, 去付款 starts no activity and the screen stays open.
        click(unpaid, R.id.btn_right);
        assertEquals(null, shadowOf(unpaid).getNextStartedActivity());
        assertFalse(unpaid.isFinishing());
    }

    // ---- 30 ----

    /** An image file in the app's files, as the gallery would hand it over. */
    private static Uri photo(Activity activity, String name, int color) {
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(activity.getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            // Wrapped so callers need no throws clause; a failed write stops the test here.
            throw new IllegalStateException(e);
        }
        return Uri.fromFile(file);
    }

    /** Taps 添加图片 and picks these images in the gallery it opens. */
    private static void pickPhotos(Activity review, Uri... photos) {
        click(review, R.id.ll_uploading);
        Intent gallery = shadowOf(review).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        // A multi-pick comes back as ClipData: the first Uri builds the clip and each further one
        // is added as an item. With no photos, photos[0] throws.
        ClipData clip = ClipData.newRawUri("", photos[0]);
        for (int i = 1; i < photos.length; i++) {
            clip.addItem(new ClipData.Item(photos[i]));
        }
        Intent picked = new Intent();
        picked.setClipData(clip);
        // Delivers RESULT_OK with the picks to the request the tap started, as the gallery app
        // would.
        shadowOf(review).receiveResult(gallery, Activity.RESULT_OK, picked);
        settle();
    }

    @Test
    public void aReviewWithTwoPhotosShowsInTheProductsReviews() {
        ordersInEveryState();
        AllOrderActivity toReview = fromMine(R.id.rl_evaluate, AllOrderActivity.class);
        // Tab 4 lists orders awaiting a review; only orders[3] is there, so card 0 is that order.
        RecyclerView cards = tab(toReview, 4);
        click(cards.getChildAt(0).findViewById(R.id.tv_right));
        IssueEvaluateActivity review = follow(toReview, IssueEvaluateActivity.class);
        assertTrue(texts(review).contains("云雾之湾长相思干白葡萄酒"));
        // Validation runs in order: content first, then stars; photos are not required for either
        // message.
        click(review, R.id.btn_issue);
        assertEquals("请输入评价内容", toast());
        type(review, R.id.ed_input_evaluate, "果香浓郁，物流很快");
        click(review, R.id.btn_issue);
        assertEquals("请评星", toast());

        pickPhotos(review, photo(review, "a.png", 0xffaa0000), photo(review, "b.png", 0xff00aa00));
        // Two photos plus the add button make three rows.
        assertEquals("two photos and the add button", 3, list(review).getChildCount());
        ((RatingBar) review.findViewById(R.id.correspond_rating_bar)).setRating(5);
        ((RatingBar) review.findViewById(R.id.quality_rating_bar)).setRating(4);
        ((RatingBar) review.findViewById(R.id.speed_rating_bar)).setRating(3);
        click(review, R.id.btn_issue);
        assertEquals("评价成功", toast());
        assertTrue(review.isFinishing());

        AllOrderActivity all = fromMine(R.id.rl_all_order, AllOrderActivity.class);
        assertFalse("reviewed: no 去评价 any more", texts(tab(all, 0).getChildAt(0)).contains("去评价"));
        OrderDetailActivity detail = detail(all, 0);
        click(detail.<RecyclerView>findViewById(R.id.commodity_recycle).getChildAt(0));
        Activity product = follow(detail, CommodityDetailsActivity.class);
        assertTrue(texts(product).containsAll(List.of("评价 (1)", "品酒师", "果香浓郁，物流很快")));
        View row = (View) product.findViewById(R.id.tv_evaluate_contents).getParent();
        // 4 is both the quality rating and the mean of 5, 4 and 3, so this check alone does not
        // tell which one the product page shows.
        assertEquals(4f, ((RatingBar) row.findViewById(R.id.rating_bar)).getRating(), 0f);
        // The row is the parent of the review text, and its image list holds the two uploads.
        assertEquals("the two uploaded photos", 2, row.<RecyclerView>findViewById(R.id.recycler_view).getChildCount());
    }

    @Test
    public void theLoadingDialogStaysUntilTheLastPhotoIsUploaded() throws Exception {
        ordersInEveryState();
        AllOrderActivity toReview = fromMine(R.id.rl_evaluate, AllOrderActivity.class);
        click(tab(toReview, 4).getChildAt(0).findViewById(R.id.tv_right));
        IssueEvaluateActivity review = follow(toReview, IssueEvaluateActivity.class);
        // The latch holds the second upload inside the interceptor until the test releases it; the
        // 10 second wait keeps a stuck test from hanging.
        CountDownLatch second = new CountDownLatch(1);
        AtomicInteger uploads = new AtomicInteger();
        intercept(chain -> {
            // Only the second call to the upload path is held; the first one passes straight
            // through.
            if (chain.request().url().encodedPath().endsWith("/UploadReviewImage") && uploads.incrementAndGet() == 2) {
                try {
                    second.await(10, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    // An interceptor may throw only IOException, so the interrupt is wrapped.
                    throw new IOException(e);
                }
            }
            return chain.proceed(chain.request());
        });
        click(review, R.id.ll_uploading);
        Intent gallery = shadowOf(review).getNextStartedActivityForResult().intent;
        ClipData clip = ClipData.newRawUri("", photo(review, "a.png", 0xffaa0000));
        clip.addItem(new ClipData.Item(photo(review, "b.png", 0xff00aa00)));
        Intent picked = new Intent();
        picked.setClipData(clip);
        shadowOf(review).receiveResult(gallery, Activity.RESULT_OK, picked);
        okhttp3.Dispatcher uploading = OkGo.getInstance().getOkHttpClient().dispatcher();
        // Waits up to 5 seconds until both uploads have started and at most one call, the held
        // one, is still running, so the first upload has finished.
        for (long end = System.currentTimeMillis() + 5000; uploads.get() < 2 || uploading.runningCallsCount() > 1; ) {
            assertTrue("the first upload did not end", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
        // Runs the main-looper tasks posted by the finished upload; the loading dialog must still
        // be up because the second photo has not finished uploading.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("one photo is still uploading", loadingShown());
        // Releasing the second upload and settling lets it finish, after which the dialog is gone.
        second.countDown();
        settle();
        assertFalse(loadingShown());
    }

    // ---- 31 ----

    @Test
    public void anAfterSalesRequestForAReceivedOrdersProduct() {
        int[] orders = ordersInEveryState();
        OrderDetailActivity received = detail(fromMine(R.id.rl_all_order, AllOrderActivity.class), 0);
        // Order card 0 is orders[3], received; the after-sales entry of its first product row
        // opens the request form.
        click(received.<RecyclerView>findViewById(R.id.commodity_recycle).getChildAt(0).findViewById(R.id.tv_sales));
        AfterSalesActivity afterSales = follow(received, AfterSalesActivity.class);
        assertFalse(afterSales.findViewById(R.id.tv_submit).isEnabled());
        // A reason of spaces alone is refused as empty.
        type(afterSales, R.id.ed_sales, "   ");
        click(afterSales, R.id.tv_submit);
        assertEquals("请输入售后理由", toast());
        click(afterSales, R.id.reissue_checkbox);
        type(afterSales, R.id.ed_sales, "瓶身破损");
        click(afterSales, R.id.tv_submit);
        assertEquals("售后申请已提交", toast());
        assertTrue(afterSales.isFinishing());
        JsonObject order = state().getAsJsonArray("orders").get(0).getAsJsonObject();
        assertEquals(orders[3], order.get("OrderNo").getAsInt());
        // The single service entry is stored on the newest order, orders[3], and carries its
        // product 104 and the reason typed.
        assertEquals("[\"104:1:瓶身破损\"]", order.get("services").toString());
    }

    // ---- 32 ----

    @Test
    public void messagesListNewestFirst() {
        addAddress();
        // Creating an order adds a message to the user's list, which then shows ahead of the two
        // messages the user already had.
        int orderNo = order(101, 0);
        MessageActivity messages = fromMine(R.id.iv_news, MessageActivity.class);
        List<String> newest = texts(list(messages).getChildAt(0));
        assertEquals("订单提交成功", newest.get(0));
        // Row text 0 is the title and text 2 the body, with the order number and the amount due
        // for product 101.
        assertEquals("您的订单" + orderNo + "已提交，应付￥298.00。", newest.get(2));
        assertEquals("每日签到送积分", texts(list(messages).getChildAt(1)).get(0));
        assertEquals("欢迎加入酒城商城", texts(list(messages).getChildAt(2)).get(0));
    }

    // ---- 33 ----

    @Test
    public void walletShowsPointsRedeemsGiftCardsAndListsCardsAndCoupons() throws ReflectiveOperationException {
        List<okhttp3.Request> sent = requests();
        MineWalletActivity wallet = fromMine(R.id.tv_mine_wallet, MineWalletActivity.class);
        // A reset user starts with 1500 points.
        assertTrue(texts(wallet).containsAll(List.of("我的积分", "1500")));
        click(wallet, R.id.rl_present_exchange);
        PresentExchangeActivity exchange = follow(wallet, PresentExchangeActivity.class);
        click(exchange, R.id.btn_exchange);
        assertEquals("请输入兑换码", toast());
        // An unknown code is refused; the next two codes give a 100 card and then a 200 card,
        // cards 1 and 2.
        type(exchange, R.id.ed_input_exchange_code, "GC2024X9999");
        click(exchange, R.id.btn_exchange);
        assertEquals("礼品卡卡号无效", toast());
        type(exchange, R.id.ed_input_exchange_code, "GC2024A0001");
        click(exchange, R.id.btn_exchange);
        assertEquals("兑换成功，获得100元礼品卡", toast());
        type(exchange, R.id.ed_input_exchange_code, "GC2024A0002");
        click(exchange, R.id.btn_exchange);
        assertEquals("兑换成功，获得200元礼品卡", toast());

        // the 100 card pays an order; of two claimed coupons, one is used on another
        addAddress();
        // Card 1, the 100 card, pays this order, so it lists as 已使用.
        order(106, 1);
        api("GetCoupons", "UserID", uid, "CouponID", 902);
        api("GetCoupons", "UserID", uid, "CouponID", 903);
        // Two units of product 101 are ordered with a coupon, which leaves one coupon 不可用 and the
        // other 未使用 in the list below.
        api("CreateOrder", "UserID", uid, "AddressID", 1, "ProductList", 101, "ProductNumber", 2, "CounponID", 2);

        click(wallet, R.id.rl_present_card);
        GiftCardActivity cards = follow(wallet, GiftCardActivity.class);
        // The points call was made when the wallet opened, before these taps.
        overHttps(sent, "GetUserPaycredits");
        // The first three texts of a card row are the currency sign, the amount and the status or
        // usage note.
        assertEquals(List.of("￥", "100", "已使用"), texts(list(cards).getChildAt(0)).subList(0, 3));
        assertEquals(List.of("￥", "200", "购买指定商品可用"), texts(list(cards).getChildAt(1)).subList(0, 3));
        click(wallet, R.id.rl_my_coupon);
        MineCouponActivity coupons = follow(wallet, MineCouponActivity.class);
        assertEquals(List.of("￥", "50", "葡萄酒满500减50"), texts(list(coupons).getChildAt(0)).subList(0, 3));
        assertTrue(texts(list(coupons).getChildAt(0)).contains("不可用"));
        assertEquals(List.of("￥", "30", "满300减30"), texts(list(coupons).getChildAt(1)).subList(0, 3));
        assertTrue(texts(list(coupons).getChildAt(1)).contains("未使用"));
    }

    @Test
    public void aGiftCardExchangeThatTimesOutLeavesTheScreenOpen() throws ReflectiveOperationException {
        // The exchange is made to time out before the screen opens, so the tap fails: no dialog is
        // left up, the screen stays open and no card is stored.
        timeOut("ExchangeGiftCard");
        PresentExchangeActivity exchange = fromMine(R.id.tv_present_exchange, PresentExchangeActivity.class);
        type(exchange, R.id.ed_input_exchange_code, "GC2024A0001");
        click(exchange, R.id.btn_exchange);
        assertFalse(loadingShown());
        assertFalse(exchange.isFinishing());
        assertEquals(0, state().getAsJsonArray("giftCards").size());
    }

    // ---- 34 ----

    @Test
    public void pointsMallSignsInAndRedeemsAProductWithPoints() {
        addAddress();
        // The phone is stored in preferences before the mall opens, since the mall is opened only
        // afterwards.
        PrefsManager.getInstance().putString("user_phone", "13800138000");
        IntegralMallActivity mall = fromMine(R.id.tv_integral_mall, IntegralMallActivity.class);
        assertTrue(texts(mall).containsAll(List.of("我的积分：1500", "签到", "不锈钢海马刀开瓶器", "￥9.90 + 300积分",
                "水晶玻璃醒酒器 1500ml", "￥19.90 + 800积分")));
        // Signing in adds 10 points, 1500 to 1510; a second tap only says the user already signed
        // in.
        click(mall, R.id.tv_sign_in);
        assertEquals("签到成功，获得10积分", toast());
        assertTrue(texts(mall).containsAll(List.of("我的积分：1510", "已签到")));
        click(mall, R.id.tv_sign_in);
        assertEquals("已签到", toast());

        // The row at index 2 is the 800-point product.
        click(list(mall).getChildAt(2));
        IntergralMallDetailsActivity product = follow(mall, IntergralMallDetailsActivity.class);
        assertTrue(texts(product).containsAll(List.of("水晶玻璃醒酒器 1500ml", "￥19.90 + 800积分", "立即换购")));
        click(product, R.id.tv_immediately_buy);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_affirm));
        ConfirmOrderActivity confirm = follow(product, ConfirmOrderActivity.class);
        assertTrue(texts(confirm).contains("合计：￥19.90+800积分"));
        click(confirm, R.id.btn_right);
        Intent pay = shadowOf(confirm).getNextStartedActivity();
        assertEquals(CheckoutCounterActivity.class.getName(), pay.getComponent().getClassName());
        // The cash part, 19.90, goes to the checkout as totalMoney.
        assertEquals(19.9, pay.getDoubleExtra("totalMoney", 0), 0.001);
        // Points are taken when the order is confirmed, before payment: 1510 minus 800 leaves 710.
        assertEquals(710, state().get("Points").getAsInt());

        mall = fromMine(R.id.tv_integral_mall, IntegralMallActivity.class);
        click(list(mall).getChildAt(2));
        product = follow(mall, IntergralMallDetailsActivity.class);
        // 710 is less than the 800 needed, so the product page reports too few points and disables
        // the buy button.
        assertTrue(texts(product).contains("可用积分不足"));
        assertFalse(product.findViewById(R.id.tv_immediately_buy).isEnabled());
    }

    @Test
    public void pointsMallOutlivesRequestsThatTimeOut() throws ReflectiveOperationException {
        intercept(chain -> {
            // Only page 2 of products fails, so page 1 shows and the last row becomes the retry
            // footer.
            if (chain.request().url().encodedPath().endsWith("/GetIntegralMallProduct") && "2".equals(param(chain.request(), "PageNumber"))) {
                throw new SocketTimeoutException();
            }
            return chain.proceed(chain.request());
        });
        IntegralMallActivity mall = fromMine(R.id.tv_integral_mall, IntegralMallActivity.class);
        RecyclerView products = list(mall);
        assertEquals("加载失败，点击重试", texts(products.getChildAt(products.getChildCount() - 1)).get(0));

        // Now every product load and the sign-in time out; a refresh must stop the spinner and
        // keep the products already shown.
        timeOut("GetIntegralMallProduct");
        timeOut("UserSign");
        mall.onRefresh();
        settle();
        assertFalse(((SwipeRefreshLayout) mall.findViewById(R.id.swipe_refresh)).isRefreshing());
        assertTrue(texts(list(mall)).contains("不锈钢海马刀开瓶器"));
        // The failed sign-in leaves no dialog up and the button still reads 签到.
        click(mall, R.id.tv_sign_in);
        assertFalse(loadingShown());
        assertTrue(texts(mall).contains("签到"));
    }

    @Test
    public void pointsMallOpensWithOneAdvertAndNoSlider() throws ReflectiveOperationException {
        // One advert and an empty slider list; the mall must still load its products.
        answer("GetIntegralMallAdverts", "{\"Code\":0,\"Msg\":\"成功\",\"Data\":[{\"Image\":\"/upload/ad/mall1.jpg\"}]}");
        answer("GetIntegralMallAdvertsSlider", "{\"Code\":0,\"Msg\":\"成功\",\"Data\":[]}");
        IntegralMallActivity mall = fromMine(R.id.tv_integral_mall, IntegralMallActivity.class);
        assertTrue(texts(list(mall)).contains("不锈钢海马刀开瓶器"));
    }

    @Test
    public void aSliderAdvertWithoutAProductOpensNothing() throws ReflectiveOperationException {
        // An empty ExtField5 means the slider advert names no product, so tapping it starts
        // nothing.
        answer("GetIntegralMallAdvertsSlider", "{\"Code\":0,\"Msg\":\"成功\",\"Data\":[{\"Image\":\"/upload/ad/s.jpg\",\"ExtField5\":\"\"}]}");
        IntegralMallActivity mall = fromMine(R.id.tv_integral_mall, IntegralMallActivity.class);
        click(mall, R.id.iv_convenient);
        assertEquals(null, shadowOf(mall).getNextStartedActivity());
    }

    // ---- rules the jobs rest on ----

    @Test
    public void eachOrderTabListsOnlyTheOrdersOfItsStates() {
        ordersInEveryState();
        // Opened from the 待付款 entry, the screen's title is 待付款.
        AllOrderActivity all = fromMine(R.id.rl_payment, AllOrderActivity.class);
        assertEquals("待付款", ((TextView) all.findViewById(R.id.tv_header_title)).getText().toString());
        ViewPager pager = all.findViewById(R.id.view_pager);
        String[][] cards = {{"待付款", "拉菲传奇波尔多干红葡萄酒 750ml"}, {"待发货", "干露红魔鬼赤霞珠红葡萄酒"},
                {"待收货", "张裕解百纳干红葡萄酒"}, {"交易完成", "云雾之湾长相思干白葡萄酒"}};
        // Pages 1 to 4 are shown in turn; settle lets each page load before it is read.
        for (int i = 1; i <= 4; i++) {
            pager.setCurrentItem(i);
            settle();
            // Each state tab holds exactly one of the four orders, plus the end-of-list row.
            assertEquals("one card and the end of the list", 2, tab(all, i).getChildCount());
            assertEquals(List.of(cards[i - 1]), texts(tab(all, i).getChildAt(0)).subList(0, 2));
        }
    }

    @Test
    public void emptyListsSayWhatIsMissing() {
        AllOrderActivity all = fromMine(R.id.rl_all_order, AllOrderActivity.class);
        // With no orders, tab 0 shows only the empty page's text and its button.
        assertEquals(List.of("这里什么订单都没有", "去逛逛"), texts(page(all, 0)));
        click(page(all, 0).findViewById(R.id.btn_empty));
        // The button starts MainActivity, checks the home tab of the main screen opened by
        // fromMine, and finishes the order screen.
        assertEquals(MainActivity.class.getName(), shadowOf(all).getNextStartedActivity().getComponent().getClassName());
        assertTrue(((RadioButton) main.findViewById(R.id.rd_home)).isChecked());
        assertTrue(all.isFinishing());

        // The new wallet screen's coupon and gift card lists are both empty for a reset user.
        MineWalletActivity wallet = fromMine(R.id.tv_mine_wallet, MineWalletActivity.class);
        click(wallet, R.id.rl_my_coupon);
        assertTrue(texts(follow(wallet, MineCouponActivity.class)).contains("一张优惠券都木有~"));
        click(wallet, R.id.rl_present_card);
        assertTrue(texts(follow(wallet, GiftCardActivity.class)).contains("您还没有礼品卡"));
    }

    @Test
    @Config(qualifiers = "w360dp-h5000dp")
    public void ordersBeyondTheFirstPageAreLoadedMore() {
        addAddress();
        // Eleven unpaid orders, products 101 to 111; newest first, row 1 is product 110 and row 10
        // is product 101.
        for (int productId = 101; productId <= 111; productId++) {
            order(productId, 0);
        }
        RecyclerView cards = tab(fromMine(R.id.rl_payment, AllOrderActivity.class), 1);
        assertEquals("11 cards and the end of the list", 12, cards.getChildCount());
        assertEquals("郎邦精酿啤酒 330ml×24罐 整箱", texts(cards.getChildAt(1)).get(1));
        assertEquals("拉菲传奇波尔多干红葡萄酒 750ml", texts(cards.getChildAt(10)).get(1));
        // Row 11 is the footer that ends the list after the extra orders are loaded.
        assertEquals("没有更多了", texts(cards.getChildAt(11)).get(0));
    }

    @Test
    public void theAddressFormRefusesAnEmptyNameOrStreet() {
        AddressManageActivity manage = fromMine(R.id.tv_address, AddressManageActivity.class);
        click(manage, R.id.tv_add_address);
        AddAdressActivity add = follow(manage, AddAdressActivity.class);
        // An empty form is refused on the name first.
        click(add, R.id.tv_save);
        assertEquals("请填写收货人姓名", toast());
        type(add, R.id.ed_name, "张三");
        type(add, R.id.ed_phonenum, "13900001111");
        click(add, R.id.rl_address);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.selete_city_enter));
        // Name, phone and region are valid, so only the missing street is refused, and no address
        // reaches the server.
        click(add, R.id.tv_save);
        assertEquals("请填写详细地址", toast());
        assertFalse(add.isFinishing());
        assertEquals(0, state().getAsJsonArray("addresses").size());
    }

    @Test
    public void photosPickedAgainReplaceTheOnesUploadedBefore() {
        ordersInEveryState();
        AllOrderActivity toReview = fromMine(R.id.rl_evaluate, AllOrderActivity.class);
        click(tab(toReview, 4).getChildAt(0).findViewById(R.id.tv_right));
        IssueEvaluateActivity review = follow(toReview, IssueEvaluateActivity.class);
        // Picking one photo after two replaces both, leaving one photo and the add button.
        pickPhotos(review, photo(review, "a.png", 0xffaa0000), photo(review, "b.png", 0xff00aa00));
        pickPhotos(review, photo(review, "c.png", 0xff0000aa));
        assertEquals("one photo and the add button", 2, list(review).getChildCount());
        type(review, R.id.ed_input_evaluate, "换了一张图");
        ((RatingBar) review.findViewById(R.id.correspond_rating_bar)).setRating(5);
        ((RatingBar) review.findViewById(R.id.quality_rating_bar)).setRating(5);
        ((RatingBar) review.findViewById(R.id.speed_rating_bar)).setRating(5);
        click(review, R.id.btn_issue);
        assertEquals("评价成功", toast());

        OrderDetailActivity detail = detail(fromMine(R.id.rl_all_order, AllOrderActivity.class), 0);
        click(detail.<RecyclerView>findViewById(R.id.commodity_recycle).getChildAt(0));
        Activity product = follow(detail, CommodityDetailsActivity.class);
        View row = (View) product.findViewById(R.id.tv_evaluate_contents).getParent();
        // The posted review carries only the replacement photo.
        assertEquals(1, row.<RecyclerView>findViewById(R.id.recycler_view).getChildCount());
    }
}
