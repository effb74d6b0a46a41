/*
 * Takes the cart through ordering and paying: the confirmation screen's address, coupon and
 * gift-card pickers, binding a phone before ordering, WeChat and Alipay payment, and how the total
 * is made up. Before each test ApiServer is reset and the demo user is logged in with a phone on
 * record and two products in the cart, at 298.00 and 699.00. confirmCart opens the confirmation
 * from the cart tab, pick plays each picker screen, and order reads the user's first order back
 * from ApiServer.
 */
package com.elrotix.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.alipay.sdk.app.PayTask;
import com.elrotix.mall.model.mine.ComfirmOrderModel;
import com.elrotix.mall.ui.app.MainActivity;
import com.elrotix.mall.ui.home.BindingPhoneNumberActivity;
import com.elrotix.mall.ui.home.CheckoutCounterActivity;
import com.elrotix.mall.ui.home.ConfirmOrderActivity;
import com.elrotix.mall.ui.home.PaySuccessActivity;
import com.elrotix.mall.ui.mine.AddressManageActivity;
import com.elrotix.mall.ui.mine.AvailableCouponActivity;
import com.elrotix.mall.ui.mine.GiftCardActivity;
import com.elrotix.mall.util.PrefsManager;
import com.elrotix.mall.wxapi.WXPayEntryActivity;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;


import stub.server.ApiServer;

/** Jobs 19 (checkout), 20 (bind a phone first), 21 (pay), and the order's total. */
public class CheckoutJobsTest extends JobTest {

    /**
     * The demo user's id as a string, set in the setup and used for API calls and for reading
     * server state.
     */
    private String uid;

    @Before
    public void demoUserWithTwoWinesInTheCart() {
        ApiServer.reset();
        uid = String.valueOf(ApiServer.userId("13800138000"));
        logIn(uid);
        // With a phone on record, ordering skips phone binding; the bind test clears it to force
        // that screen.
        PrefsManager.getInstance().putString("user_phone", "13800138000");
        api("AddShopCart", "UserID", uid, "ProductID", 101, "Number", 1); // 298.00
        api("AddShopCart", "UserID", uid, "ProductID", 103, "Number", 1); // 699.00
    }

    @Test
    public void checkoutWithAnotherAddressACouponAndAGiftCardCreatesTheOrder() {
        addresses();
        api("GetCoupons", "UserID", uid, "CouponID", 902);
        api("ExchangeGiftCard", "UserID", uid, "Snumber", "GC2024A0002"); // 200.00
        ConfirmOrderActivity confirm = confirmCart(null);
        // 298.00 + 699.00 = 997.00 for two items, with the first address added, 张三, preselected.
        assertTrue(texts(confirm).containsAll(List.of("张三", "北京市北京市朝阳区建国路1号", "共2件", "合计：￥997.00")));
        click(confirm, R.id.rl_address);
        pick(confirm, AddressManageActivity.class, "李四");
        click(confirm, R.id.rl_coupon);
        pick(confirm, AvailableCouponActivity.class, "满300减30");
        // Switching to 李四 and the 满300减30 coupon lowers 997.00 by 30.00 to 967.00.
        assertTrue(texts(confirm).containsAll(List.of("李四", "上海市上海市徐汇区漕溪北路2号", "-30.00", "合计：￥967.00")));
        click(confirm, R.id.rl_gift);
        pick(confirm, GiftCardActivity.class, "200");
        // The 200 gift card then takes 200.00 more: 967.00 − 200.00 = 767.00.
        assertTrue(texts(confirm).containsAll(List.of("-30.00", "-200.00", "合计：￥767.00")));

        click(confirm, R.id.btn_right);
        assertTrue(texts(follow(confirm, CheckoutCounterActivity.class)).contains("￥767.00"));
        JsonObject order = order();
        // The order keeps the chosen receiver, State 20, both discounts and 767.0 due, and the
        // ordered products leave the cart.
        assertEquals("李四 20 30.0 200.0 767.0", order.get("UserName").getAsString() + " " + order.get("State") + " "
                + order.get("couponMoney") + " " + order.get("giftMoney") + " " + order.get("due"));
        assertEquals(0, ApiServer.userState(uid).getAsJsonArray("cart").size());
    }

    @Test
    public void bindPhoneWithSmsCodeBeforeOrdering() throws ReflectiveOperationException {
        List<okhttp3.Request> sent = requests();
        addresses();
        // An empty phone makes the order button open the binding screen instead of the checkout
        // counter.
        PrefsManager.getInstance().putString("user_phone", "");
        ConfirmOrderActivity confirm = confirmCart(null);
        click(confirm, R.id.btn_right);
        BindingPhoneNumberActivity bind = follow(confirm, BindingPhoneNumberActivity.class);
        EditText phone = bind.findViewById(R.id.ed_input_phone);
        // 1390013 has only 7 digits and is refused before any code is sent.
        phone.setText("1390013");
        click(bind, R.id.send_code);
        assertEquals("手机号码有误，请重新输入!", toast());
        phone.setText("13900139999");
        click(bind, R.id.send_code);
        assertEquals("发送验证码成功!", toast());
        ((EditText) bind.findViewById(R.id.ed_verify_code)).setText(ApiServer.lastSmsCode("13900139999"));
        click(bind, R.id.btn_compile);
        assertEquals("绑定成功", toast());
        assertTrue(bind.isFinishing());
        // Binding saves the number both locally under user_phone and on the server as Mobile;
        // afterwards ordering goes through.
        assertEquals("13900139999", PrefsManager.getInstance().getString("user_phone"));
        assertEquals("13900139999", ApiServer.userState(uid).get("Mobile").getAsString());
        overHttps(sent, "GetPhoneMessage");
        overHttps(sent, "UpdateUserPhone");

        click(confirm, R.id.btn_right);
        follow(confirm, CheckoutCounterActivity.class);
        assertEquals(20, order().get("State").getAsInt());
    }

    @Test
    public void bindPhoneSurvivesACodeRequestThatFailsWithNoMessage() throws ReflectiveOperationException {
        // GetPhoneMessage times out, so the send fails with no server message; the generic network
        // toast shows and the screen stays open.
        timeOut("GetPhoneMessage");
        BindingPhoneNumberActivity bind = open(BindingPhoneNumberActivity.class);
        ((EditText) bind.findViewById(R.id.ed_input_phone)).setText("13900139999");
        click(bind, R.id.send_code);
        assertEquals("找不到网络了>_<检查后重试", toast());
        assertFalse(bind.isFinishing());
    }

    @Test
    public void payWithWeChatOrAlipayLeavesTheOrderUnpaidUntilPaid() {
        addresses();
        ConfirmOrderActivity confirm = confirmCart(null);
        click(confirm, R.id.btn_right);
        CheckoutCounterActivity counter = follow(confirm, CheckoutCounterActivity.class);
        installWeChat();
        click(counter, R.id.tv_payment);
        Intent sent = shadowOf(counter).getNextStartedActivity();
        assertEquals("com.tencent.mm", sent.getComponent().getPackageName());
        // The WeChat pay request carries a prepay id, which must start with wx.
        assertTrue(sent.getStringExtra("_wxapi_payreq_prepayid").startsWith("wx"));
        // A cancelled answer finishes the callback screen without the counter starting anything.
        PayResp cancelled = new PayResp();
        cancelled.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        assertTrue(open(WXPayEntryActivity.class, weChatAnswer(sent, cancelled, WXPayEntryActivity.class)).isFinishing());
        assertNull(shadowOf(counter).getNextStartedActivity());
        // A PayResp left at its default errCode of 0 is ERR_OK, so the callback starts the
        // payment-success screen.
        PayResp paid = new PayResp();
        Activity entry = open(WXPayEntryActivity.class, weChatAnswer(sent, paid, WXPayEntryActivity.class));
        assertEquals(PaySuccessActivity.class.getName(), shadowOf(entry).getNextStartedActivity().getComponent().getClassName());

        click(counter, R.id.rl_alipay);
        // With no Alipay result queued, the payment is not a success: the counter stays open and
        // starts nothing.
        payAndWait(counter);
        assertFalse(counter.isFinishing());
        assertNull(shadowOf(counter).getNextStartedActivity());
        assertEquals(20, order().get("State").getAsInt());

        // resultStatus 9000 counts as success: the counter finishes and opens the success screen,
        // while the order's State in ApiServer stays 20.
        PayTask.setNextResult(Map.of("resultStatus", "9000", "result", "", "memo", ""));
        payAndWait(counter);
        assertTrue(counter.isFinishing());
        assertEquals(PaySuccessActivity.class.getName(), shadowOf(counter).getNextStartedActivity().getComponent().getClassName());
        assertEquals(20, order().get("State").getAsInt());
    }

    @Test
    public void orderWithoutAddressIsRefusedAndACouponUnderItsThresholdCannotBePicked() {
        api("GetCoupons", "UserID", uid, "CouponID", 902);
        // Only the 298.00 wine is selected and the user has no address, so the order is refused
        // and no order is created.
        ConfirmOrderActivity confirm = confirmCart("拉菲传奇波尔多干红葡萄酒 750ml");
        assertTrue(texts(confirm).containsAll(List.of("请选择收货地址", "共1件", "合计：￥298.00")));
        click(confirm, R.id.btn_right);
        assertEquals("请选择收货地址", toast());
        assertEquals(0, ApiServer.userState(uid).getAsJsonArray("orders").size());

        click(confirm, R.id.rl_coupon);
        Activity coupons = open(AvailableCouponActivity.class, shadowOf(confirm).getNextStartedActivityForResult().intent);
        // The coupon needs a total of 300 and this order is 298.00, so tapping it toasts and the
        // picker stays open.
        clickText(coupons, "满300减30");
        assertEquals("优惠券不可用", toast());
        assertFalse(coupons.isFinishing());
    }

    @Test
    public void couponsThatFailToLoadShowTheErrorPageAndLoadOnRetry() throws ReflectiveOperationException {
        api("GetCoupons", "UserID", uid, "CouponID", 902);
        ConfirmOrderActivity confirm = confirmCart(null);
        // The coupon call times out only after the confirmation is open, so the coupon screen
        // starts on its error page.
        timeOut("GetUserAvailableCoupon");
        click(confirm, R.id.rl_coupon);
        Activity coupons = open(AvailableCouponActivity.class, shadowOf(confirm).getNextStartedActivityForResult().intent);
        assertTrue(coupons.findViewById(R.id.btn_error).isShown());
        // plainClient is called before the retry, so the second load is expected to list the
        // coupon.
        plainClient();
        click(coupons, R.id.btn_error);
        assertTrue(texts(coupons).contains("满300减30"));
    }

    @Test
    public void giftCardCoveringTheWholeOrderPaysItAtOnce() {
        addresses();
        api("ExchangeGiftCard", "UserID", uid, "Snumber", "GC2024B0003"); // 500.00
        ConfirmOrderActivity confirm = confirmCart("拉菲传奇波尔多干红葡萄酒 750ml");
        click(confirm, R.id.rl_gift);
        pick(confirm, GiftCardActivity.class, "500");
        // The 500 card exceeds the 298.00 order, so the total is 0.00 and the order button leads
        // straight to the success screen.
        assertTrue(texts(confirm).containsAll(List.of("-500.00", "合计：￥0.00")));
        click(confirm, R.id.btn_right);
        follow(confirm, PaySuccessActivity.class);
        JsonObject order = order();
        // Only the 298.0 due is taken from the card, nothing is left to pay, the State is 90, and
        // the card is marked used with UseState 1.
        assertEquals("90 298.0 0.0", order.get("State") + " " + order.get("giftMoney") + " " + order.get("due"));
        assertEquals(1, ApiServer.userState(uid).getAsJsonArray("giftCards").get(0).getAsJsonObject().get("UseState").getAsInt());
    }

    @Test
    public void pointsOfEveryItemAddUpInTheTotal() {
        ComfirmOrderModel order = new ComfirmOrderModel();
        order.setCommodityInfos(new ArrayList<>());
        // Each row is product id, price and points; Commission carries the points.
        for (double[] item : new double[][] {{115, 9.9, 300}, {116, 19.9, 800}}) { // pid, price, points
            ComfirmOrderModel.CommodityInfo info = new ComfirmOrderModel.CommodityInfo();
            info.setProductId((int) item[0]);
            info.setProductNumber(1);
            info.setShopPrice(item[1]);
            info.setCommission((int) item[2]);
            order.getCommodityInfos().add(info);
        }
        ConfirmOrderActivity confirm = open(ConfirmOrderActivity.class, new Intent().putExtra("ComfirmOrder", order));
        // 9.90 + 19.90 = 29.80 and 300 + 800 = 1100 points are shown together in one total.
        assertTrue(texts(confirm).contains("合计：￥29.80+1100积分"));
    }

    private void addresses() {
        // Two addresses: the first, 张三, is the one the confirmation opens with, and 李四 is the one
        // picked in its place.
        api("AddUserAddress", "Name", "张三", "Telphone", "13900139000", "Address", "建国路1号", "UserID", uid, "RegionID", 110105);
        api("AddUserAddress", "Name", "李四", "Telphone", "13700137000", "Address", "漕溪北路2号", "UserID", uid, "RegionID", 310104);
    }

    /** Main's 购物车 tab, the given row selected (or 全选 when null), then 结算: the confirmation it opens. */
    private static ConfirmOrderActivity confirmCart(String product) {
        MainActivity main = open(MainActivity.class);
        View tab = CartJobsTest.cartTab(main);
        // null selects the whole cart with 全选; otherwise only the row showing that product name is
        // selected.
        click(product == null ? tab.findViewById(R.id.all_checkBox)
                : CartJobsTest.row(tab, product).findViewById(R.id.commodity_select));
        click(tab.findViewById(R.id.tv_settlement));
        return follow(main, ConfirmOrderActivity.class);
    }

    /** Opens the screen {@code from} started for a result, taps the text, and hands the result back. */
    private static void pick(Activity from, Class<? extends Activity> cls, String text) {
        ShadowActivity.IntentForResult request = shadowOf(from).getNextStartedActivityForResult();
        Activity picker = open(cls, request.intent);
        clickText(picker, text);
        // The picker's own result code and intent are handed back to from, as the system would do
        // on finish.
        shadowOf(from).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        settle();
    }

    /** 确认支付, then the time Alipay's pay thread takes to answer. */
    private static void payAndWait(Activity counter) {
        click(counter, R.id.tv_payment);
        try {
            // The sleep gives Alipay's pay thread 300 ms to answer before settle; an interrupt
            // becomes an IllegalStateException.
            Thread.sleep(300);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        settle();
    }

    private JsonObject order() {
        // Each test that reads this makes one order, so the first entry in the user's orders is
        // that order.
        return ApiServer.userState(uid).getAsJsonArray("orders").get(0).getAsJsonObject();
    }
}
