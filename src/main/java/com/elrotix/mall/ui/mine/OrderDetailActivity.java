/*
 * Shows one order's details. start packs the order id, a numeric order type, shipping info and a
 * product summary into the intent. initData reads them back, sets the header, icon and buttons
 * from the order type, then fetches the order detail with OkGo and fills in the address, amounts
 * and product list. onViewClicked routes taps by view id, and the right-hand button's action again
 * depends on orderType: it opens checkout, posts a receipt confirmation, or opens the evaluation
 * screen. cancelOrder picks one of two cancel requests by orderType. All requests share
 * loadingDialog, and every request except the detail load finishes the activity on success.
 */
package com.elrotix.mall.ui.mine;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.elrotix.mall.R;
import com.elrotix.mall.util.GsonCodeCallback;
import com.elrotix.mall.util.IpUtils;
import com.elrotix.mall.util.ToastUtil;
import com.elrotix.mall.adapter.OrderInfoAdapter;
import com.elrotix.mall.base.BaseActivity;
import com.elrotix.mall.model.CommonResponse;
import com.elrotix.mall.model.mine.OrderDetailModel;
import com.elrotix.mall.model.mine.OrderInfoModel;
import com.elrotix.mall.ui.app.WebLogisticsActivity;
import com.elrotix.mall.ui.home.CheckoutCounterActivity;
import com.elrotix.mall.widget.CommonDialog;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailActivity extends BaseActivity {
    @Bind(R.id.tv_cancel_order)
    TextView tvCancelOrder;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_img)
    ImageView ivImg;
    @Bind(R.id.left_description)
    TextView leftDescription;
    @Bind(R.id.tv_money)
    TextView tvMoney;
    @Bind(R.id.btn_right)
    TextView btnRight;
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
    @Bind(R.id.rl_coupon)
    RelativeLayout rlCoupon;
    @Bind(R.id.tv_coupon_money)
    TextView tvCouponMoney;
    @Bind(R.id.tv_order_code)
    TextView tvOrderCode;
    @Bind(R.id.tv_order_date)
    TextView tvOrderDate;
    @Bind(R.id.tv_toatal_text)
    TextView tvTotalText;
    @Bind(R.id.order_toatl_money)
    TextView orderToatlMoney;
    @Bind(R.id.tv_express_name)
    TextView tvExpressName;
    @Bind(R.id.tv_express_code)
    TextView tvExpressCode;
    @Bind(R.id.rl_express)
    RelativeLayout rlExpress;
    @Bind(R.id.order_line)
    View orderLin;
    @Bind(R.id.rl_gift)
    RelativeLayout rlGift;
    @Bind(R.id.gift_money)
    TextView mGiftMoney;
    /**
     * Read once from the intent in initData. Both fields default to 0 when the extra is missing;
     * orderType drives the header, the button actions and cancelOrder's choice of request.
     */
    private int orderId;
    private int orderType;

    /**
     * Shipping company and number from the intent. They are shown in the express rows and used to
     * build the logistics page query.
     */
    private String shipCoName;
    private String shipSn;

    /**
     * Stays null until the detail request succeeds. The pay action checks it so that a tap before
     * loading finishes does nothing.
     */
    private OrderDetailModel orderDetail;

    /**
     * productId, imageSrc and productName come only from the intent. They are passed to the
     * evaluation screen and are not taken from the loaded detail.
     */
    private int productId;

    private String imageSrc;
    private String productName;

    /**
     * Shared by every request in this screen. It is toggled in each onStart and dismissed in each
     * onFinish.
     */
    private CommonDialog loadingDialog;


    /**
     * The extra keys written here must match the ones initData reads. Note that the id goes under
     * "OrderId" and the product id under "productID".
     */
    public static void start(Context context, int orderType, int orderId, String shipCoName, String shipSn, int productID, String imageSrc, String productName) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra("orderType", orderType);
        intent.putExtra("OrderId", orderId);
        intent.putExtra("shipCoName", shipCoName);
        intent.putExtra("shipSn", shipSn);
        intent.putExtra("productID", productID);
        intent.putExtra("imageSrc", imageSrc);
        intent.putExtra("productName", productName);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected void initData() {
        // Darkens the status-bar font through the immersionBar set up by the base class. This runs
        // before any view content is set.
        immersionBar.statusBarDarkFont(true, 0.2f).init();
        // Created before any request starts, because each request's onStart uses it.
        loadingDialog = new CommonDialog(activity);
        Intent intent = getIntent();
        // A missing int extra reads as 0, which matches none of the orderType branches below. In
        // that case the header keeps its layout defaults and only the detail load runs.
        orderId = intent.getIntExtra("OrderId", 0);
        productId = intent.getIntExtra("productID", 0);
        orderType = intent.getIntExtra("orderType", 0);
        imageSrc = intent.getStringExtra("imageSrc");
        productName = intent.getStringExtra("productName");
        // Missing string extras are null. Java string concatenation then puts the text "null" into
        // the express rows and the logistics query.
        shipCoName = intent.getStringExtra("shipCoName");
        shipSn = intent.getStringExtra("shipSn");
        // For type 20, the cancel link is shown, the total-label view is hidden, and the right
        // button gets the text whose tap opens checkout in onViewClicked. It is the only branch
        // that changes leftDescription.
        if (orderType == 20) {
            tvCancelOrder.setVisibility(View.VISIBLE);

            tvTotalText.setVisibility(View.GONE);
            tvTitle.setText("等待买家付款");
            ivImg.setImageResource(R.drawable.icon_details_pay);
            leftDescription.setText("总计：");
            btnRight.setText("去付款");
        } else if (orderType == 40 || orderType == 60 || orderType == 80 || orderType == 90) {
            tvCancelOrder.setVisibility(View.VISIBLE);
            tvTitle.setText("买家已付款，等待发货");
            ivImg.setImageResource(R.drawable.icon_details_send_goods);
            btnRight.setVisibility(View.GONE);
        } else if (orderType == 100 || orderType == 110) {     //待收货——查看物流
            tvTitle.setText("买家已发货");
            ivImg.setImageResource(R.drawable.icon_details_receiving);
            btnRight.setText("确认收货");
            // The express rows and the separator line are made visible only in this branch, so
            // other types keep their layout default visibility.
            tvExpressName.setVisibility(View.VISIBLE);

            tvExpressName.setText("快递方式：" + shipCoName);
            tvExpressCode.setText("快递单号：" + shipSn);
            rlExpress.setVisibility(View.VISIBLE);
            orderLin.setVisibility(View.VISIBLE);
        } else if (orderType == 120 || orderType == 130 || orderType == 140 || orderType == 150 || orderType == 160) {      //待评价/交易完成——去评价
            tvTitle.setText("交易完成");
            ivImg.setImageResource(R.drawable.icon_details_evaluate);
            // Within this group, only type 120 keeps the right button, which opens the evaluation
            // screen. The other four hide it.
            if (orderType == 120) {
                btnRight.setText("去评价");
            } else {
                btnRight.setVisibility(View.GONE);
            }
        }

        // The layout manager is set before the request, so the adapter assigned in onSuccess can
        // lay out its rows immediately.
        commodityRecycle.setLayoutManager(new LinearLayoutManager(activity));
        // tag(this) ties the request to the activity instance. NO_CACHE makes every open fetch
        // fresh data.
        OkGo.<CommonResponse<OrderDetailModel>>get("https://shop.example/api/App/GetUserOrderDetailInfo")
                .tag(this)
                .cacheMode(CacheMode.NO_CACHE)
                .params("OrderId", orderId)
                .execute(new GsonCodeCallback<CommonResponse<OrderDetailModel>>() {

                    @Override
                    public void onError(Response<CommonResponse<OrderDetailModel>> response) {
                        super.onError(response);
                        // An exception message of exactly "-21" shows a fixed toast. Any other
                        // message is shown to the user as is.
                        if ("-21".equals(response.getException().getMessage())) {
                            ToastUtil.show("没有记录");
                        } else {
                            ToastUtil.show(response.getException().getMessage());
                        }
                    }

                    @Override
                    public void onSuccess(Response<CommonResponse<OrderDetailModel>> response) {
                        // Built fresh on each success and handed to the adapter at the end. If the
                        // product list is empty, the adapter still receives an empty list.
                        List<OrderInfoModel> orderInfos = new ArrayList<>();
                        orderDetail = response.body().Data;
                        // The coupon and gift rows are only made visible when their amount is
                        // positive; otherwise they keep their layout default. For example, a
                        // coupon of 5 is shown as "-￥5.00".
                        if (orderDetail.getCouponMoney() > 0) {
                            rlCoupon.setVisibility(View.VISIBLE);
                            tvCouponMoney.setText("-￥" + String.format("%.2f", orderDetail.getCouponMoney()));
                        }
                        if (orderDetail.getGiftMoney() > 0) {
                            rlGift.setVisibility(View.VISIBLE);
                            mGiftMoney.setText("-￥" + String.format("%.2f", orderDetail.getGiftMoney()));
                        }
                        tvName.setText(orderDetail.getUserName());
                        tvPhonemun.setText(orderDetail.getPhone());
                        tvAddress.setText(orderDetail.getAddress());
                        tvOrderCode.setText("订单编号：" + orderDetail.getOrderNo());
                        tvOrderDate.setText("下单时间：" + orderDetail.getOrderTime());
                        List<OrderDetailModel.ProductListBean> productList = orderDetail.getProductList();
                        if (productList != null && productList.size() > 0) {
                            // The count is the number of product entries, not the sum of their
                            // quantities. For example, one entry with quantity 3 shows as 1.
                            tvCommodityDescription.setText("共" + orderDetail.getProductList().size() + "件");
                            for (OrderDetailModel.ProductListBean bean : productList) {
                                OrderInfoModel orderInfo = new OrderInfoModel();
                                // Each row also carries this screen's orderType and orderId, so
                                // the adapter gets the order's status alongside the product
                                // fields.
                                orderInfo.setOrderType(orderType);
                                orderInfo.setOrderID(orderId);
                                orderInfo.setProductID(bean.getProductID());
                                orderInfo.setImageSrc(bean.getImageSrc());
                                orderInfo.setProductName(bean.getProductName());
                                orderInfo.setProductNumber(bean.getNumber());
                                orderInfo.setShopPrice(bean.getShopPrice());
                                orderInfo.setDiscountPrice(bean.getDiscountPrice());
                                orderInfo.setMarketPrice(bean.getMarketPrice());
                                // The row's commission field is filled from the product's
                                // paycredit amount.
                                orderInfo.setCommission(bean.getPaycreditMoney());
                                orderInfos.add(orderInfo);
                            }
                            // Only the first product's paycredit amount decides whether a points
                            // suffix is added, and only that amount is printed. The money part is
                            // the order's surplus amount with two decimals, so 12.5 becomes
                            // "12.50".
                            if (productList.get(0).getPaycreditMoney() > 0) {
                                tvMoney.setText("￥" + String.format("%.2f", orderDetail.getSurplusMoney()) + "+" + productList.get(0).getPaycreditMoney() + "积分");
                                // Only type 20 gets a label prefix on the total. This matches
                                // initData, which hides the separate total-label view for that
                                // type.
                                if (orderType == 20) {
                                    orderToatlMoney.setText("合计： ￥" + String.format("%.2f", orderDetail.getSurplusMoney()) + "+" + (productList.get(0).getPaycreditMoney()) + "积分");
                                } else {
                                    orderToatlMoney.setText("￥" + String.format("%.2f", orderDetail.getSurplusMoney()) + "+" + productList.get(0).getPaycreditMoney() + "积分");
                                }
                            } else {
                                tvMoney.setText("￥" + String.format("%.2f", orderDetail.getSurplusMoney()));
                                if (orderType == 20) {
                                    orderToatlMoney.setText("合计： ￥" + String.format("%.2f", orderDetail.getSurplusMoney()));
                                } else {
                                    orderToatlMoney.setText("￥" + String.format("%.2f", orderDetail.getSurplusMoney()));
                                }
                            }
                        }
                        // This runs whether or not products were present, so the list is reset on
                        // every successful load.
                        commodityRecycle.setAdapter(new OrderInfoAdapter(orderInfos));
                    }

                    @Override
                    public void onStart(Request<CommonResponse<OrderDetailModel>, ? extends Request> request) {
                        loadingDialog.toggle();
                    }

                    @Override
                    public void onFinish() {
                        loadingDialog.dismiss();
                    }
                });
    }


    @OnClick({R.id.home_back, R.id.tv_copy, R.id.btn_right, R.id.tv_cancel_order})
    public void onViewClicked(View view) {
        // Dispatches by the clicked view's id. The four ids here match the listeners the binder
        // attaches.
        switch (view.getId()) {
            case R.id.home_back:
                activity.finish();
                break;
            case R.id.tv_copy:
                // Opens the logistics web page, passing the ship number and the company name as
                // query values straight from the intent extras.
                WebLogisticsActivity.open(activity, "查看物流", "http://shop.example/AppShared/Kuaidi?KuaiDiNo=" + shipSn + "&KuaiDiCode=" + shipCoName);
                break;
            case R.id.btn_right:
                // The right button's action is chosen by orderType. Types without a case here do
                // nothing when tapped.
                switch (orderType) {
                    case 20:
                        if (orderDetail != null) {
                            // Passes the order money from the loaded detail, not the surplus money
                            // shown on screen, together with orderId.
                            CheckoutCounterActivity.start(activity, orderDetail.getOrderMoney(), orderId);
                        }
                        break;
                    case 100:
                    case 110: {
                        // The confirm request only runs after the user accepts this dialog. The
                        // negative button has an empty handler, so it just closes the dialog.
                        final AlertDialog confirmDialog = new AlertDialog.Builder(activity).create();
                        confirmDialog.setMessage("确认收货后将完成订单，请谨慎操作");
                        confirmDialog.setButton(AlertDialog.BUTTON_POSITIVE, "确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // tag(this) here refers to the enclosing dialog click listener,
                                // not the activity, because this code runs inside the anonymous
                                // listener.
                                OkGo.<CommonResponse<String>>post("https://shop.example/api/App/ConfimOrder")
                                        .tag(this)
                                        .cacheMode(CacheMode.NO_CACHE)
                                        .params("OrderId", orderId)
                                        .params("IPAddress", IpUtils.getIpAddress(true))
                                        .execute(new GsonCodeCallback<CommonResponse<String>>() {
                                            @Override
                                            public void onError(Response<CommonResponse<String>> response) {
                                                super.onError(response);
                                                if ("-21".equals(response.getException().getMessage())) {
                                                    ToastUtil.show("没有记录");
                                                } else {
                                                    ToastUtil.show(response.getException().getMessage());
                                                }
                                            }

                                            @Override
                                            public void onSuccess(Response<CommonResponse<String>> response) {
                                                // On success, the dialog is closed, the server's Msg
                                                // is shown, and the activity finishes. On error, the
                                                // activity stays open.
                                                confirmDialog.dismiss();
                                                ToastUtil.show(response.body().Msg);
                                                activity.finish();
                                            }

                                            @Override
                                            public void onStart(Request<CommonResponse<String>, ? extends Request> request) {
                                                loadingDialog.toggle();
                                            }

                                            @Override
                                            public void onFinish() {
                                                loadingDialog.dismiss();

                                            }
                                        });
                            }
                        });

                        confirmDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        });
                        confirmDialog.show();
                    }
                    break;
                    case 120:
                        // Uses the product fields from the intent, so the evaluation screen gets
                        // the one product passed to start, even if the order holds several
                        // products.
                        IssueEvaluateActivity.start(activity, productId, orderId, imageSrc, productName);
                        break;
                }
                break;
            case R.id.tv_cancel_order:
                // Cancelling needs an explicit confirmation. Only the positive button calls
                // cancelOrder.
                final AlertDialog dialog = new AlertDialog.Builder(activity).create();
                dialog.setMessage("确定取消该订单？该操作将不可恢复");
                dialog.setButton(AlertDialog.BUTTON_POSITIVE, "确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        cancelOrder();
                    }
                });

                dialog.setButton(AlertDialog.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                dialog.show();
                break;
        }
    }


    /**
     * Sends the cancel request that matches orderType. initData shows the cancel link for exactly
     * these same types, and for any other type nothing is sent. Both requests put the id under
     * "OrderID", while the detail and confirm requests use "OrderId".
     */
    private void cancelOrder() {
        if (orderType == 20) {
            // This request is used for type 20 and the next for types 40, 60, 80 and 90. Both
            // handle responses the same way: they toast the server's Msg and finish on success.
            OkGo.<CommonResponse<String>>get("https://shop.example/api/App/CannelOrder")
                    .tag(this)
                    .cacheMode(CacheMode.NO_CACHE)
                    .params("OrderID", orderId)
                    .execute(new GsonCodeCallback<CommonResponse<String>>() {
                        @Override
                        public void onError(Response<CommonResponse<String>> response) {
                            super.onError(response);
                            if ("-21".equals(response.getException().getMessage())) {
                                ToastUtil.show("没有记录");
                            } else {
                                ToastUtil.show(response.getException().getMessage());
                            }
                        }

                        @Override
                        public void onSuccess(Response<CommonResponse<String>> response) {
                            ToastUtil.show(response.body().Msg);
                            activity.finish();
                        }

                        @Override
                        public void onStart(Request<CommonResponse<String>, ? extends Request> request) {
                            loadingDialog.toggle();
                        }

                        @Override
                        public void onFinish() {
                            loadingDialog.dismiss();

                        }
                    });
        } else if (orderType == 40 || orderType == 60 || orderType == 80 || orderType == 90) {
            // Same callbacks as the type 20 request; only the endpoint differs.
            OkGo.<CommonResponse<String>>get("https://shop.example/api/App/CannelSendIngOrder")
                    .tag(this)
                    .cacheMode(CacheMode.NO_CACHE)
                    .params("OrderID", orderId)
                    .execute(new GsonCodeCallback<CommonResponse<String>>() {
                        @Override
                        public void onError(Response<CommonResponse<String>> response) {
                            super.onError(response);
                            if ("-21".equals(response.getException().getMessage())) {
                                ToastUtil.show("没有记录");
                            } else {
                                ToastUtil.show(response.getException().getMessage());
                            }
                        }

                        @Override
                        public void onSuccess(Response<CommonResponse<String>> response) {
                            ToastUtil.show(response.body().Msg);
                            activity.finish();
                        }

                        @Override
                        public void onStart(Request<CommonResponse<String>, ? extends Request> request) {
                            loadingDialog.toggle();
                        }

                        @Override
                        public void onFinish() {
                            loadingDialog.dismiss();

                        }
                    });
        }
    }
}
