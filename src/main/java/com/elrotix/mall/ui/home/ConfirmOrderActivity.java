/*
 * Shows an order-confirmation screen for a ComfirmOrderModel passed in through start(), totals its
 * items, and lets the user pick an address, a coupon and a gift card before placing the order.
 * initData reads the model from the intent and sums count, price and credits. When fbid is nonzero
 * it fetches gift products and appends them to the item list, then it loads the user's addresses.
 * Choices made in child screens return through onActivityResult and update addressId, couponId,
 * giftCardId and payAmount. onViewClicked then sends these in the create-order request, together
 * with three comma-joined lists that are built from the same item list in the same order.
 */
package com.elrotix.mall.ui.home;

import android.content.Context;
import android.content.Intent;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.elrotix.mall.R;
import com.elrotix.mall.util.Navigator;
import com.elrotix.mall.util.GsonCodeCallback;
import com.elrotix.mall.util.IpUtils;
import com.elrotix.mall.util.PrefsManager;
import com.elrotix.mall.util.ToastUtil;
import com.elrotix.mall.adapter.CommodityInfoAdapter;
import com.elrotix.mall.base.BaseActivity;
import com.elrotix.mall.model.CommonResponse;
import com.elrotix.mall.model.home.CreateOrderModel;
import com.elrotix.mall.model.home.OrfferPromotionsModel;
import com.elrotix.mall.model.mine.AddressManageModel;
import com.elrotix.mall.model.mine.ComfirmOrderModel;
import com.elrotix.mall.ui.mine.AddressManageActivity;
import com.elrotix.mall.ui.mine.AvailableCouponActivity;
import com.elrotix.mall.ui.mine.GiftCardActivity;
import com.elrotix.mall.widget.CommonDialog;

import java.util.List;

/**
 * 确定订单
 */
public class ConfirmOrderActivity extends BaseActivity {

    @Bind(R.id.tv_money)
    TextView tvMoney;
    @Bind(R.id.show_address)
    RelativeLayout showAddress;
    @Bind(R.id.select_address)
    TextView selectAddress;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_phonemun)
    TextView tvPhonemun;
    @Bind(R.id.tv_address)
    TextView tvAddress;
    @Bind(R.id.tv_commodity_description)
    TextView tvCommodityDescription;
    @Bind(R.id.commodity_recycle)
    RecyclerView commodityRecycle;
    @Bind(R.id.tv_coupon_money)
    TextView tvCouponMoney;
    @Bind(R.id.tv_gift_money)
    TextView tvGiftMoney;
    @Bind(R.id.order_toatl_money)
    TextView orderToatlMoney;

    /**
     * Shared by all three requests: each onStart toggles it and each onFinish dismisses it.
     */
    private CommonDialog loadingDialog;
    /**
     * Read from the intent in initData. Its item list is the list shown in the RecyclerView and
     * the list joined by the three getters, and gift rows may be appended to it after loading.
     */
    private ComfirmOrderModel orderModel;
    /**
     * Stays 0 until an address is loaded or picked. onViewClicked refuses to create an order while
     * it is 0.
     */
    private int addressId = 0;
    /**
     * Computed once in initData from the purchased items and not changed by the coupon or
     * gift-card results.
     */
    private int totalCount = 0;
    private int creditCount = 0;
    private double totalPrice = 0.00;
    private int couponId = 0;
    private int giftCardId = 0;
    /**
     * Whole-number discounts from the coupon and gift-card screens. Whenever either one changes,
     * both are subtracted together from totalPrice.
     */
    private int couponMoney = 0;
    private int giftMoney = 0;
    /**
     * Passed to the checkout screen. It starts at totalPrice and is recomputed, floored at zero,
     * after each coupon or gift-card result.
     */
    private double payAmount = 0.00;

    /**
     * The model travels as a Serializable extra under the key that initData reads back, so both
     * sides must use the same key.
     */
    public static void start(Context context, ComfirmOrderModel orderModel) {
        Intent intent = new Intent(context, ConfirmOrderActivity.class);
        intent.putExtra("ComfirmOrder", orderModel);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_confirm_order;
    }

    @Override
    protected void initData() {
        immersionBar.statusBarDarkFont(true, 0.2f).init();//状态栏黑色字体

        loadingDialog = new CommonDialog(activity);

        // The code below dereferences this model without a check, so the activity expects to be
        // opened through start().
        orderModel = (ComfirmOrderModel) getIntent().getSerializableExtra("ComfirmOrder");

        commodityRecycle.setLayoutManager(new LinearLayoutManager(activity));

        // Runs before any gift rows are appended, so the totals cover only purchased items.
        // Example: 2 items at 10.50 with commission 5 plus 1 item at 3.00 with commission 0 give
        // totalCount 3, totalPrice 24.00 and creditCount 10.
        for (ComfirmOrderModel.CommodityInfo commodityInfo : orderModel.getCommodityInfos()) {//统计商品购买数量和价格
            totalCount += commodityInfo.getProductNumber();
            totalPrice += commodityInfo.getProductNumber() * commodityInfo.getShopPrice();
            creditCount += commodityInfo.getProductNumber() * commodityInfo.getCommission();
        }

        tvCommodityDescription.setText("共"+totalCount+"件");
        // Credits are appended to the price text only when nonzero, giving for example
        // ￥24.00+10积分. onActivityResult repeats the same pattern with the discounted amount.
        if (creditCount == 0) {
            tvMoney.setText("￥" + String.format("%.2f", totalPrice));
            orderToatlMoney.setText("合计：￥" + String.format("%.2f", totalPrice));
        } else {
            tvMoney.setText("￥" + String.format("%.2f", totalPrice) + "+" + creditCount + "积分");
            orderToatlMoney.setText("合计：￥" + String.format("%.2f", totalPrice) + "+" + creditCount + "积分");
        }
        payAmount = totalPrice;

        // With a nonzero fbid the adapter is set only after the gift request succeeds and the gift
        // rows have been added. Without one, the adapter is set at once.
        if (orderModel.getFbid() != 0) {//判断是否有赠品，有赠品就显示赠品信息

            OkGo.<CommonResponse<OrfferPromotionsModel>>get("https://app.shop.example/api/App/GetAllFullSendPromotionsDetail")   // 请求方式和请求url
                    .tag(this)                                                 // 请求的 tag, 主要用于取消对应的请求
                    .cacheMode(CacheMode.NO_CACHE)                                   // 缓存模式
                    .params("FBID", orderModel.getFbid())
                    .execute(new GsonCodeCallback<CommonResponse<OrfferPromotionsModel>>() {

                        @Override
                        public void onStart(Request<CommonResponse<OrfferPromotionsModel>, ? extends Request> request) {
                            loadingDialog.toggle();
                        }

                        @Override
                        public void onSuccess(Response<CommonResponse<OrfferPromotionsModel>> response) {

                            // Each gift product becomes an item with quantity 1 and the gift flag
                            // set. Its price string is parsed with Double.valueOf, which throws on
                            // text that is not a number.
                            if (!response.body().Data.getSendProductList().isEmpty()) {
                                for (OrfferPromotionsModel.SendProductListBean sendProductListBean : response.body().Data.getSendProductList()) {
                                    ComfirmOrderModel.CommodityInfo commodityInfo = new ComfirmOrderModel.CommodityInfo();
                                    commodityInfo.setCommodityImg(sendProductListBean.getShowimg());
                                    commodityInfo.setProductName(sendProductListBean.getName());
                                    commodityInfo.setShopPrice(Double.valueOf(sendProductListBean.getShopprice()));
                                    commodityInfo.setProductNumber(1);
                                    commodityInfo.setGifts(true);
                                    orderModel.getCommodityInfos().add(commodityInfo);
                                }
                            }
                            // Sits outside the isEmpty check, so the purchased items still appear
                            // when the response holds no gift products.
                            commodityRecycle.setAdapter(new CommodityInfoAdapter(orderModel.getCommodityInfos()));
                        }

                        @Override
                        public void onFinish() {
                            loadingDialog.dismiss();
                        }
                    });
        } else {
            commodityRecycle.setAdapter(new CommodityInfoAdapter(orderModel.getCommodityInfos()));
        }
        // Runs right after the gift request has been queued, not after it finishes. Both requests
        // can therefore be in flight together on the shared loadingDialog.
        loadAddress();
    }

    /**
     * Fetches every saved address for the stored user id and fills the address block with a
     * default address, falling back to the first one in the list.
     */
    private void loadAddress() {//加载默认收货地址
        OkGo.<CommonResponse<List<AddressManageModel>>>get("https://app.shop.example/api/App/GetMyAddressList")   // 请求方式和请求url
                .tag(this)                                                 // 请求的 tag, 主要用于取消对应的请求
                .cacheMode(CacheMode.NO_CACHE)                                   // 缓存模式
                .params("UserID", PrefsManager.getInstance().getString("user_id"))
                .execute(new GsonCodeCallback<CommonResponse<List<AddressManageModel>>>() {

                    @Override
                    public void onStart(Request<CommonResponse<List<AddressManageModel>>, ? extends Request> request) {
                        loadingDialog.toggle();
                    }

                    @Override
                    public void onSuccess(Response<CommonResponse<List<AddressManageModel>>> response) {

                        // Any successful response replaces the select-address prompt with the
                        // address details.
                        showAddress.setVisibility(View.VISIBLE);
                        selectAddress.setVisibility(View.GONE);

                        List<AddressManageModel> addressModels = response.body().Data;
                        boolean noDefaultAddress = true;
                        // The loop never breaks, so if several addresses have isDefault 1, the
                        // last one fills the fields and sets addressId.
                        for (AddressManageModel addressModel : addressModels) {
                            if (addressModel.getIsDefault() == 1) {
                                addressId = addressModel.getSAId();
                                tvName.setText(addressModel.getConsignee());
                                tvPhonemun.setText(addressModel.getMobile());
                                tvAddress.setText(addressModel.getProvinceName() + addressModel.getCityName() + addressModel.getCountyName() + addressModel.getAddress());
                                noDefaultAddress = false;
                            }
                        }
                        // Used only when no address has isDefault 1; the first entry in the
                        // response is then taken.
                        if (noDefaultAddress) {
                            AddressManageModel addressModel = addressModels.get(0);
                            addressId = addressModel.getSAId();
                            tvName.setText(addressModel.getConsignee());
                            tvPhonemun.setText(addressModel.getMobile());
                            tvAddress.setText(addressModel.getProvinceName() + addressModel.getCityName() + addressModel.getCountyName() + addressModel.getAddress());
                        }
                    }

                    @Override
                    public void onError(Response<CommonResponse<List<AddressManageModel>>> response) {
                        super.onError(response);
                        // An error whose message is -21 shows the select-address prompt instead of
                        // a toast, and addressId keeps its current value.
                        if ("-21".equals(response.getException().getMessage())) {
                            showAddress.setVisibility(View.GONE);
                            selectAddress.setVisibility(View.VISIBLE);
                        } else {
                            ToastUtil.show(response.getException().getMessage());
                        }
                    }

                    @Override
                    public void onFinish() {
                        loadingDialog.dismiss();
                    }
                });
    }

    /**
     * A comma follows every entry except the last. Example: ids 11, 12 and 13 give 11,12,13, and
     * an empty list gives an empty string.
     */
    public String getProductIds() {//获取订单商品id，用逗号分隔
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < orderModel.getCommodityInfos().size(); i++) {
            buffer.append(orderModel.getCommodityInfos().get(i).getProductId());
            if (i != orderModel.getCommodityInfos().size() - 1) {
                buffer.append(",");
            }
        }
        return buffer.toString();
    }

    /**
     * Uses the same loop as getProductIds. The create-order request reads these values as lists
     * that line up by index, so any change to the order or separator here must also be made in the
     * other two getters.
     */
    public String getProductNumbers() {//获取商品数量，用逗号分隔，并且和商品id一一对应
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < orderModel.getCommodityInfos().size(); i++) {
            buffer.append(orderModel.getCommodityInfos().get(i).getProductNumber());
            if (i != orderModel.getCommodityInfos().size() - 1) {
                buffer.append(",");
            }
        }
        return buffer.toString();
    }

    /**
     * Walks the same list in the same order as the other two getters, so the nth cart id belongs
     * to the nth product.
     */
    public String getCartIds() {//获取购物车id，用逗号分隔，并且和商品id一一对应
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < orderModel.getCommodityInfos().size(); i++) {
            buffer.append(orderModel.getCommodityInfos().get(i).getCartID());
            if (i != orderModel.getCommodityInfos().size() - 1) {
                buffer.append(",");
            }
        }
        return buffer.toString();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each branch needs the child screen to return the same code it was started with. A result
        // with any other resultCode leaves every field unchanged.
        if (requestCode == 18003 && resultCode == 18003) {//选择优惠券返回
            couponId = data.getIntExtra("counponID", 0);
            couponMoney = data.getIntExtra("counponMoney", 0);
            // A coupon value of 0 leaves the previous discount text as it was.
            if (couponMoney > 0) {
                tvCouponMoney.setText("-" + couponMoney + ".00");
            }
            String payMoney = "0.00";
            // Example: totalPrice 24.00 with couponMoney 5 and giftMoney 20 gives -1, so the text
            // shows 0.00. With giftMoney 10 it shows 19.00 - 10 = 9.00.
            if (totalPrice - couponMoney - giftMoney > 0) {
                payMoney = String.format("%.2f", totalPrice - couponMoney - giftMoney);
            } else {
                payMoney = "0.00";
            }
            if (creditCount == 0) {
                tvMoney.setText("￥" + payMoney);
                orderToatlMoney.setText("合计：￥" + payMoney);
            } else {
                tvMoney.setText("￥" + payMoney + "+" + creditCount + "积分");
                orderToatlMoney.setText("合计：￥" + payMoney + "+" + creditCount + "积分");
            }
            // Uses the same formula and zero floor as the text above, so the amount passed to the
            // checkout screen matches what the screen shows.
            payAmount = totalPrice - couponMoney - giftMoney > 0 ? totalPrice - couponMoney - giftMoney : 0.00;
        } else if (requestCode == 18006 && resultCode == 18006) {
            // The picked address arrives as separate extras. The address line is shown exactly as
            // the child screen built it.
            showAddress.setVisibility(View.VISIBLE);
            selectAddress.setVisibility(View.GONE);
            addressId = data.getIntExtra("addressId", 0);
            tvName.setText(data.getStringExtra("consignee"));
            tvPhonemun.setText(data.getStringExtra("mobile"));
            tvAddress.setText(data.getStringExtra("address"));
        } else if (requestCode == 18005 && resultCode == 18005) {
            // Mirrors the coupon branch with giftMoney. Both discounts are always subtracted
            // together, so picking one keeps the effect of the other.
            giftMoney = data.getIntExtra("giftmoney", 0);
            if (giftMoney > 0) {
                tvGiftMoney.setText("-" + giftMoney + ".00");
            }
            giftCardId = data.getIntExtra("giftid", 0);
            String payMoney = "0.00";
            if (totalPrice - couponMoney - giftMoney > 0) {
                payMoney = String.format("%.2f", totalPrice - couponMoney - giftMoney);
            } else {
                payMoney = "0.00";
            }
            if (creditCount == 0) {
                tvMoney.setText("￥" + payMoney);
                orderToatlMoney.setText("合计：￥" + payMoney);
            } else {
                tvMoney.setText("￥" + payMoney + "+" + creditCount + "积分");
                orderToatlMoney.setText("合计：￥" + payMoney + "+" + creditCount + "积分");
            }
            payAmount = totalPrice - couponMoney - giftMoney > 0 ? totalPrice - couponMoney - giftMoney : 0.00;
        }
    }

    @OnClick({R.id.home_back, R.id.btn_right, R.id.rl_address, R.id.rl_coupon, R.id.rl_gift})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.home_back:
                activity.finish();
                break;
            // The order is built from the current state: addressId, creditCount, couponId,
            // giftCardId and orderModel's ids, plus the three lists from the getters, which may
            // include any gift rows that were appended.
            case R.id.btn_right:
                if (addressId == 0) {//订单没有收货地址的情况
                    ToastUtil.show("请选择收货地址");
                    return;
                }
                // An order also needs a stored phone number. Without one, the user is sent to bind
                // a phone and must tap again afterwards.
                if(TextUtils.isEmpty(PrefsManager.getInstance().getString("user_phone"))){
                    startActivity(new Intent(activity,BindingPhoneNumberActivity.class));
                    return;
                }

                //创建订单
                OkGo.<CommonResponse<CreateOrderModel>>post("https://app.shop.example/api/App/CreateOrder")   // 请求方式和请求url
                        .tag(this)// 请求的 tag, 主要用于取消对应的请求
                        .cacheMode(CacheMode.NO_CACHE)
                        .params("StoreID", 2)
                        .params("UserID", PrefsManager.getInstance().getString("user_id"))
                        .params("AddressID", addressId)
                        .params("CartID", getCartIds())
                        .params("PayMode", 1)
                        .params("PayCreditCount", creditCount)  //　要使用的积分数量,没有为0
                        .params("FullCat", 0)
                        .params("Remark", "no")
                        .params("IPAddress", IpUtils.getIpAddress(true))
                        .params("CounponID", couponId)  //优惠券序号,没有为0
                        .params("GiftCardID", giftCardId)  //　礼品卡序号,没有为0
                        .params("ProductList", getProductIds())
                        .params("ProductNumber", getProductNumbers())
                        .params("SeckillID", orderModel.getSeckillID()) //秒杀序号
                        .params("PMID", orderModel.getPmid())
                        .params("FullSendID", orderModel.getFbid()) //满赠活动序号
                        .params("BSID", orderModel.getBsid())
                        .execute(new GsonCodeCallback<CommonResponse<CreateOrderModel>>() {

                            @Override
                            public void onStart(Request<CommonResponse<CreateOrderModel>, ? extends Request> request) {
                                loadingDialog.toggle();
                            }

                            @Override
                            public void onSuccess(Response<CommonResponse<CreateOrderModel>> response) {

                                // Only an OrderState of 90 skips the checkout screen. Any other
                                // state passes payAmount, the figure computed on this screen and
                                // not a value from the response, along with the new order id.
                                if (response.body().Data.getOrderState() == 90) {//直接支付成功
                                    Navigator.start(activity, PaySuccessActivity.class);
                                } else {//跳到收银台
                                    CheckoutCounterActivity.start(activity, payAmount, response.body().Data.getOrderID());
                                }
                            }

                            @Override
                            public void onError(Response<CommonResponse<CreateOrderModel>> response) {
                                super.onError(response);
                                // A -21 message is shown as a fixed toast; every other error shows
                                // the exception message itself.
                                if ("-21".equals(response.getException().getMessage())) {
                                    ToastUtil.show("没有记录");
                                } else {
                                    ToastUtil.show(response.getException().getMessage());
                                }
                            }

                            @Override
                            public void onFinish() {
                                loadingDialog.dismiss();
                            }
                        });
                break;
            case R.id.rl_address:
                // The address screen gets the flags value other, and the picked address comes back
                // through onActivityResult under request code 18006.
                Intent intent = new Intent(activity, AddressManageActivity.class);
                intent.putExtra("flags", "other");
                startActivityForResult(intent, 18006);  //在这里面设置收货地址，返回页面显示
                break;
            case R.id.rl_coupon:  //选择优惠券
                // Passes the joined product ids, the undiscounted totalPrice and the current
                // couponId. The result comes back under 18003 with counponID and counponMoney.
                Intent couponIntent = new Intent(activity, AvailableCouponActivity.class);
                couponIntent.putExtra("productID", getProductIds());
                couponIntent.putExtra("orderPrice", totalPrice);
                couponIntent.putExtra("counponID", couponId);
                startActivityForResult(couponIntent, 18003);
                break;
            case R.id.rl_gift:
                // Opens the gift-card screen with pagesin 101. Its result returns under 18005 with
                // giftmoney and giftid.
                Intent giftIntent = new Intent(activity, GiftCardActivity.class);
                giftIntent.putExtra("pagesin", 101);
                startActivityForResult(giftIntent, 18005);
                break;
        }
    }
}
