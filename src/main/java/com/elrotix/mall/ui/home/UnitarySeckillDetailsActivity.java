/*
 * Shows a flash-sale product and lets the user buy it while the sale runs. `initData` reads the
 * product and seckill ids from the intent, builds the dialogs and WebView, then sends three
 * requests: a view-count ping, the first two reviews, and the product info. The product response
 * fills the banner, prices, parameters, review header and HTML description, and starts countdown
 * timers that move `seckillState` through 1, 2 and 3. Only state 2 lets the buy button open order
 * confirmation. Scroll position is compared with offsets measured in `onWindowFocusChanged` to
 * highlight the three tabs, and the share dialog sends to WeChat or QQ.
 */
package com.elrotix.mall.ui.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.elrotix.mall.R;
import com.elrotix.mall.adapter.EvaluateAdapter;
import com.elrotix.mall.adapter.ImageBannerHolder;
import com.elrotix.mall.adapter.PropertyParamAdapter;
import com.elrotix.mall.base.BaseActivity;
import com.elrotix.mall.model.CommonResponse;
import com.elrotix.mall.model.home.CommodityDetailsModel;
import com.elrotix.mall.model.mine.ComfirmOrderModel;
import com.elrotix.mall.model.mine.EvaluateModel;
import com.elrotix.mall.ui.mine.MessageActivity;
import com.elrotix.mall.ui.shopcart.ShopCartDetailsActivity;
import com.elrotix.mall.util.DateUtils;
import com.elrotix.mall.util.GsonCodeCallback;
import com.elrotix.mall.util.HtmlUtils;
import com.elrotix.mall.util.Navigator;
import com.elrotix.mall.util.ToastUtil;
import com.elrotix.mall.widget.CommonDialog;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * 秒杀商品详情
 */
public class UnitarySeckillDetailsActivity extends BaseActivity implements NestedScrollView.OnScrollChangeListener, View.OnClickListener {

    /**
     * Filled by the generated view binder and nulled when it unbinds.
     */
    @Bind(R.id.ci_shopcart_hint)
    CircleImageView mShopCartHint;
    @Bind(R.id.ci_news_hint)
    CircleImageView mNewsHint;
    @Bind(R.id.tv_commodity)
    TextView tvCommodity;
    @Bind(R.id.tv_evaluate)
    TextView tvEvaluate;
    @Bind(R.id.tv_details)
    TextView tvDetails;
    @Bind(R.id.tv_countdown)
    TextView tvCountdown;
    @Bind(R.id.tv_update)
    TextView tvUpdate;
    @Bind(R.id.iv_banners)
    ConvenientBanner mConvenientView;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_price)
    TextView tvPrice;
    @Bind(R.id.tv_usable)
    TextView tvUsable;
    @Bind(R.id.tv_original_price)
    TextView tvOriginalPrice;
    @Bind(R.id.tv_description)
    TextView tvDescription;
    @Bind(R.id.rl_evaluate)
    RelativeLayout rlEvaluate;
    @Bind(R.id.tv_evaluate_title)
    TextView tvEvaluateTitle;
    @Bind(R.id.look_all_evaluate)
    TextView lookAllEvaluate;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.tv_details_top)
    TextView tvDetailsTop;
    @Bind(R.id.details_web)
    WebView mDetailsWeb;
    @Bind(R.id.scroll_view)
    NestedScrollView mScrollView;
    @Bind(R.id.rl_parameter)
    RelativeLayout rlParameter;

    private int productId;//商品id
    private int seckillId;//秒杀ID
    /**
     * Stays 0 until the product response or a timer sets it, so the buy button is inert until
     * then.
     */
    private int seckillState;//秒杀状态：1未开始 2进行中 3已结束
    /**
     * Scroll positions of the review block and details header; both are 0 until
     * `onWindowFocusChanged` measures them.
     */
    private int evaluateOffset;
    private int detailsOffset;
    private Drawable underlineNormal;
    private Drawable underlineSelected;
    private CommonDialog paramDialog;
    private PropertyParamAdapter paramAdapter;
    private CommonDialog shareDialog;
    private CommonDialog loadingDialog;
    private IWXAPI wxApi;
    private Tencent qqApi;
    /**
     * Created in `loadProductInfo` and cancelled in `onDestroy`, so ticks stop touching views
     * after the screen is gone.
     */
    private StartCountDown startCountDown;
    private EndCountDown endCountDown;
    /**
     * Null until the product-info request succeeds; the share, parameter, review and buy paths
     * check it first.
     */
    private CommodityDetailsModel product;

    /**
     * Extra keys must match the ones `initData` reads, including the capital "ID" in "seckillID".
     */
    public static void start(Context context, int productId, int seckillId) {
        Intent intent = new Intent(context, UnitarySeckillDetailsActivity.class);
        intent.putExtra("productId", productId);
        intent.putExtra("seckillID", seckillId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_unitary_seckill_details;
    }

    @Override
    protected void initData() {
        immersionBar.statusBarDarkFont(true, 0.2f).init();
        // A missing extra becomes 0 and is still sent as ProductID in every request below.
        productId = getIntent().getIntExtra("productId", 0);
        seckillId = getIntent().getIntExtra("seckillID", 0);
        underlineNormal = getResources().getDrawable(R.drawable.shape_underline_normal);
        underlineSelected = getResources().getDrawable(R.drawable.shape_underline_select);
        mScrollView.setOnScrollChangeListener(this);
        wxApi = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID");
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        qqApi = Tencent.createInstance("YOUR_QQ_APP_ID", activity);
        // Created before `loadProductInfo`, whose `onStart` shows this dialog.
        loadingDialog = new CommonDialog(activity);//加载框
        // Must run before `loadProductInfo`, because its success callback fills `paramAdapter`,
        // which is created here.
        initParamDialog();//初始化商品参数对话框
        initShareDialog();//初始化分享对话框
        // WebView settings are applied before the description HTML is loaded into it.
        initWebSettings();
        updateProductCount();//记录浏览
        loadEvaluates();//加载评价列表
        loadProductInfo();//加载商品信息
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {//回调
        super.onActivityResult(requestCode, resultCode, data);
        // The QQ SDK delivers share results through the activity result; a fresh `ShareListener`
        // turns them into a toast.
        Tencent.onActivityResultData(requestCode, resultCode, data, new ShareListener());
    }

    @Override
    public void onClick(View v) {
        // Handles clicks inside the share and parameter dialogs; ids without a case here do
        // nothing.
        switch (v.getId()) {
            case R.id.tv_cancel://取消
                shareDialog.dismiss();
                break;
            case R.id.tv_wechat://微信好友分享
                shareDialog.dismiss();
                // `product` is non-null here because the share dialog only opens when it is
                // loaded. Place 0 sends to a WeChat chat, 1 to the timeline.
                shareToWeChat(0, product.getName(), product.getSubTitle(), "http://app.mall.example/AppShared/Index?ProductID=" + productId, "");
                break;
            case R.id.tv_friend://微信朋友圈分享
                shareDialog.dismiss();
                shareToWeChat(1, product.getName(), product.getSubTitle(), "http://app.mall.example/AppShared/Index?ProductID=" + productId, "");
                break;
            case R.id.tv_qzone://QQ空间
                shareDialog.dismiss();
                // Place 1 marks the QQ share for QZone; 0 shares to a QQ friend.
                shareToQQ(1, product.getName(), product.getSubTitle(), "http://app.mall.example/AppShared/Index?ProductID=" + productId, "http://app.mall.example/images/ic_launcher.png");
                break;
            case R.id.tv_qq://QQ好友
                shareDialog.dismiss();
                shareToQQ(0, product.getName(), product.getSubTitle(), "http://app.mall.example/AppShared/Index?ProductID=" + productId, "http://app.mall.example/images/ic_launcher.png");
                break;
            case R.id.tv_complete://完成
                paramDialog.dismiss();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the banner's auto-scroll; `onDestroy` still runs when binding left a field null,
        // hence the null checks.
        if (mConvenientView != null) {
            mConvenientView.stopTurning();
        }
        if (mDetailsWeb != null) {//销毁WebView
            // Child views are removed before `destroy`, and any exception from `destroy` is logged
            // rather than allowed to crash teardown.
            mDetailsWeb.removeAllViews();
            try {
                mDetailsWeb.destroy();
            } catch (Exception e) {
                e.printStackTrace();
            }
            mDetailsWeb = null;
        }
        // Cancelling stops further `onTick`/`onFinish` calls that would otherwise write to views
        // after the activity is destroyed.
        if (startCountDown != null) {//启动计时销毁
            startCountDown.cancel();
            startCountDown = null;
        }
        if (endCountDown != null) {//结束计时销毁
            endCountDown.cancel();
            endCountDown = null;
        }
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Picks one of three bands. With `evaluateOffset` 800 and `detailsOffset` 1500, scrollY
        // 300 highlights the product tab, 900 the review tab and 1600 the details tab. Before
        // offsets are measured both are 0, so any scroll lands in the details band.
        if (scrollY < evaluateOffset) {
            tvCommodity.setTextColor(getResources().getColor(R.color.color_powder));
            tvCommodity.setCompoundDrawablesWithIntrinsicBounds(null, null, null, underlineSelected);
            tvEvaluate.setTextColor(getResources().getColor(R.color.color323232));
            tvEvaluate.setCompoundDrawablesWithIntrinsicBounds(null, null, null, underlineNormal);
            tvDetails.setTextColor(getResources().getColor(R.color.color323232));
            tvDetails.setCompoundDrawablesWithIntrinsicBounds(null, null, null, underlineNormal);
        } else if (scrollY >= evaluateOffset && scrollY < detailsOffset) {
            tvCommodity.setTextColor(getResources().getColor(R.color.color323232));
            tvCommodity.setCompoundDrawablesWithIntrinsicBounds(null, null, null, underlineNormal);
            tvEvaluate.setTextColor(getResources().getColor(R.color.color_powder));
            tvEvaluate.setCompoundDrawablesWithIntrinsicBounds(null, null, null, underlineSelected);
            tvDetails.setTextColor(getResources().getColor(R.color.color323232));
            tvDetails.setCompoundDrawablesWithIntrinsicBounds(null, null, null, underlineNormal);
        } else if (scrollY >= detailsOffset) {
            tvCommodity.setTextColor(getResources().getColor(R.color.color323232));
            tvCommodity.setCompoundDrawablesWithIntrinsicBounds(null, null, null, underlineNormal);
            tvEvaluate.setTextColor(getResources().getColor(R.color.color323232));
            tvEvaluate.setCompoundDrawablesWithIntrinsicBounds(null, null, null, underlineNormal);
            tvDetails.setTextColor(getResources().getColor(R.color.color_powder));
            tvDetails.setCompoundDrawablesWithIntrinsicBounds(null, null, null, underlineSelected);
        }
    }

    /**
     * The ids listed here match the listeners the view binder attaches; a new clickable view needs
     * both an entry here and a case below.
     */
    @OnClick({R.id.home_back, R.id.iv_news, R.id.iv_shop_cart, R.id.tv_commodity, R.id.tv_evaluate, R.id.tv_details, R.id.ll_share, R.id.rl_parameter, R.id.rl_evaluate, R.id.look_all_evaluate, R.id.tv_update})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.home_back://返回
                activity.finish();
                break;
            case R.id.iv_news://消息
                // Message and cart screens need a login; otherwise the login screen opens instead.
                if (Navigator.isLoggedIn()) {
                    Navigator.start(activity, MessageActivity.class);
                } else {
                    Navigator.start(activity, LoginActivity.class);
                }
                break;
            case R.id.iv_shop_cart://购物车
                if (Navigator.isLoggedIn()) {
                    Navigator.start(activity, ShopCartDetailsActivity.class);
                } else {
                    Navigator.start(activity, LoginActivity.class);
                }
                break;
            case R.id.tv_commodity://商品
                mScrollView.smoothScrollTo(0, 0);
                break;
            case R.id.tv_evaluate://评价
                // The band test in `onScrollChange` uses `>=`, so scrolling exactly to
                // `evaluateOffset` selects the review tab.
                mScrollView.smoothScrollTo(0, evaluateOffset);
                break;
            case R.id.tv_details://详情
                // Scrolls one pixel past the details header top, into the details band.
                mScrollView.smoothScrollTo(0, detailsOffset + 1);
                break;
            case R.id.ll_share://分享
                if (product != null) {
                    shareDialog.toggle();
                }
                break;
            case R.id.rl_parameter://参数
                // The parameter sheet opens only with a non-empty attribute list; otherwise a
                // toast says there are no more parameters.
                if (product != null && product.getAttrInfo() != null && product.getAttrInfo().size() > 0) {
                    paramDialog.toggle();
                } else {
                    ToastUtil.show("没有更多商品参数了");
                }
                break;
            case R.id.rl_evaluate://评价
                // The review row opens all reviews only when some exist. "look all" is visible
                // only in that case, so it opens them with no check.
                if (product != null && product.getReviewCount() > 0) {
                    AllEvaluateActivity.start(activity, productId);
                }
                break;
            case R.id.look_all_evaluate://全部评价
                AllEvaluateActivity.start(activity, productId);
                break;
            case R.id.tv_update://立即秒杀
                // Clicks outside state 2 (not loaded, not started, or ended) are ignored with no
                // message.
                if (seckillState == 2) {
                    if (Navigator.isLoggedIn()) {
                        if (product != null) {
                            List<ComfirmOrderModel.CommodityInfo> commodityInfoList = new ArrayList<>();
                            ComfirmOrderModel.CommodityInfo commodityInfo = new ComfirmOrderModel.CommodityInfo();
                            // The first comma-separated entry of ShowImg becomes the order line's
                            // image.
                            String[] showImgs = product.getShowImg().split(",");
                            if (showImgs != null && showImgs.length > 0) {
                                commodityInfo.setCommodityImg(showImgs[0]);
                            } else {
                                commodityInfo.setCommodityImg("jlkfdjl");
                            }
                            // One unit is ordered. Cart ID and commission are 0.
                            commodityInfo.setProductId(productId);
                            commodityInfo.setProductName(product.getName());
                            commodityInfo.setProductNumber(1);
                            // Shop price takes the cost price and market price takes the shop
                            // price, the same pairing the screen shows as current and
                            // struck-through prices.
                            commodityInfo.setShopPrice(product.getCostPrice());
                            commodityInfo.setMarketPrice(product.getShopPrice());
                            commodityInfo.setCartID(0);
                            commodityInfo.setCommission(0);

                            commodityInfoList.add(commodityInfo);
                            ComfirmOrderModel comfirmOrder = new ComfirmOrderModel();
                            // The seckill id comes from the product response, not the intent
                            // extra.
                            comfirmOrder.setSeckillID(product.getSeckillID());//秒杀ID
                            comfirmOrder.setPmid(0);
                            comfirmOrder.setCommodityInfos(commodityInfoList);

                            ConfirmOrderActivity.start(activity, comfirmOrder);
                        }
                    } else {
                        Navigator.start(activity, LoginActivity.class);
                    }
                }
                break;
        }
    }

    /**
     * Counts down to the sale start in one-second steps. Each tick sets state 1 and shows the
     * remaining time; finishing moves to state 2 and switches the button to buy.
     */
    class StartCountDown extends CountDownTimer {

        public StartCountDown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            seckillState = 1;
            tvCountdown.setText("距离秒杀开始还有" + DateUtils.formatTime(millisUntilFinished, "HH:mm:ss"));
        }

        @Override
        public void onFinish() {
            seckillState = 2;
            tvCountdown.setVisibility(View.GONE);
            tvUpdate.setText("立即秒杀");
        }
    }

    /**
     * Runs from the current server time to the sale end, alongside `StartCountDown`. Ticks do
     * nothing; finishing sets state 3 and greys the button. A non-positive duration makes
     * `CountDownTimer` finish at once, so an already-ended sale shows as ended right after
     * loading.
     */
    class EndCountDown extends CountDownTimer {

        public EndCountDown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            seckillState = 3;
            tvCountdown.setVisibility(View.GONE);
            tvUpdate.setBackgroundColor(getResources().getColor(R.color.color_gray));
            tvUpdate.setText("已结束");
        }
    }

    /**
     * Builds a webpage share with the launcher icon as thumbnail and hands it to the WeChat app.
     */
    private void shareToWeChat(int place, String title, String description, String url, String thumbUrl) {
        // Without WeChat installed, a toast is shown and nothing is sent.
        if (!wxApi.isWXAppInstalled()) {
            ToastUtil.show("您还未安装微信客户端!");
            return;
        }
        WXWebpageObject webpageObject = new WXWebpageObject();
        webpageObject.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpageObject);
        msg.title = title;
        msg.description = description;
        msg.setThumbImage(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds serves as the request's transaction id.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        // 0 selects a chat session; any other value selects the timeline.
        req.scene = place == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        wxApi.sendReq(req);
    }

    /**
     * Shares a link card through the QQ SDK. The place value decides whether the QZone flag is
     * added.
     */
    private void shareToQQ(int place, String title, String summary, String targetUrl, String imageUrl) {
        if (qqApi.isSessionValid() && qqApi.getOpenId() == null) {
            Toast.makeText(this, "您还未安装QQ客户端", Toast.LENGTH_SHORT).show();
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt("req_type", 1);
            bundle.putString("title", title);
            bundle.putString("summary", summary);
            bundle.putString("targetUrl", targetUrl);
            bundle.putString("imageUrl", imageUrl);
            bundle.putString("appName", getString(R.string.app_name));
            if (place == 1) {//QQ空间
                bundle.putInt("cflag", 1);
            }
            // Results reach this listener, and also arrive through `onActivityResult`, where
            // another `ShareListener` is passed.
            qqApi.shareToQQ(activity, bundle, new ShareListener());//返回activity调onActivityResult
        }
    }

    /**
     * Reports share outcomes as toasts only; no state changes.
     */
    private class ShareListener implements IUiListener {
        @Override
        public void onComplete(Object o) {
            ToastUtil.show("分享成功");
        }

        @Override
        public void onError(UiError uiError) {
            ToastUtil.show("分享失败");
        }

        @Override
        public void onCancel() {
            ToastUtil.show("分享取消");
        }
    }

    /**
     * Records a product view. The response is ignored, so a failure has no visible effect.
     */
    private void updateProductCount() {//记录浏览
        OkGo.<CommonResponse<String>>get("https://app.mall.example/api/App/UpdateProductCount").tag(this)
                .cacheMode(CacheMode.NO_CACHE)
                .params("ProductID", productId)
                .execute(new GsonCodeCallback<CommonResponse<String>>() {
                    @Override
                    public void onSuccess(Response<CommonResponse<String>> response) {

                    }
                });
    }

    /**
     * Posts the product and seckill ids to fetch the details, then fills the whole screen and
     * starts the sale timers.
     */
    private void loadProductInfo() {//加载商品信息
        OkGo.<CommonResponse<CommodityDetailsModel>>post("https://app.mall.example/api/App/GetSeckillProductInfo").tag(this)
                .cacheMode(CacheMode.NO_CACHE)
                .params("ProductID", productId)
                .params("PMID", 0)
                .params("FBID", 0)
                .params("BSID", 0)
                .params("SeckillID", seckillId)
                .execute(new GsonCodeCallback<CommonResponse<CommodityDetailsModel>>() {
                    @Override
                    public void onStart(Request<CommonResponse<CommodityDetailsModel>, ? extends Request> request) {
                        // The loading dialog shows when the request starts and is dismissed in
                        // `onFinish`, which OkGo calls after both success and error.
                        loadingDialog.toggle();
                    }

                    @Override
                    public void onFinish() {
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onSuccess(Response<CommonResponse<CommodityDetailsModel>> response) {
                        // Everything below reads from `product` and expects `Data` to be present.
                        product = response.body().Data;
                        String[] showImgs = product.getShowImg().split(",");
                        if (showImgs != null && showImgs.length > 0) {
                            List<String> banners = Arrays.asList(showImgs);
                            // Each image URL becomes a banner page, with a white/red dot
                            // indicator, auto-advancing every 3000 ms.
                            mConvenientView.setPages(new CBViewHolderCreator<ImageBannerHolder>() {
                                @Override
                                public ImageBannerHolder createHolder() {
                                    return new ImageBannerHolder();
                                }
                            }, banners).setPageIndicator(new int[]{R.drawable.icon_dot_white, R.drawable.icon_dot_red}).setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
                            mConvenientView.startTurning(3000);
                        }

                        tvTitle.setText(product.getName());
                        // The subtitle and coupon line become visible only when non-empty;
                        // otherwise they keep their layout visibility.
                        if (!TextUtils.isEmpty(product.getSubTitle())) {
                            tvDescription.setVisibility(View.VISIBLE);
                            tvDescription.setText(product.getSubTitle());
                        }
                        if (!TextUtils.isEmpty(product.getCouponMessage())) {
                            tvUsable.setVisibility(View.VISIBLE);
                            tvUsable.setText(product.getCouponMessage());
                        }
                        // Two decimals, so a cost price of 12.5 displays as "￥12.50".
                        tvPrice.setText("￥" + String.format("%.2f", product.getCostPrice()));
                        // `setFlags` replaces the paint's flags with strike-through alone, marking
                        // the original price.
                        tvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                        tvOriginalPrice.setText("￥" + String.format("%.2f", product.getShopPrice()));

                        // Fills the parameter sheet; the parameter row appears only when the list
                        // is non-empty.
                        paramAdapter.setNewData(product.getAttrInfo());
                        if (product.getAttrInfo() != null && product.getAttrInfo().size() > 0) {//有商品参数数据
                            rlParameter.setVisibility(View.VISIBLE);
                        }
                        // With 5 reviews the header reads "评价 (5)" and the "look all" link shows;
                        // with 0 the link is hidden.
                        if (product.getReviewCount() > 0) {//有评价
                            lookAllEvaluate.setVisibility(View.VISIBLE);
                            tvEvaluateTitle.setText("评价 (" + product.getReviewCount() + ")");
                        } else {
                            tvEvaluateTitle.setText("暂无评价数据");
                            lookAllEvaluate.setVisibility(View.GONE);
                        }
                        // The formatted description is loaded as inline HTML with no base URL.
                        String html = HtmlUtils.formatHtml(product.getDescription());
                        mDetailsWeb.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
                        try {
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            Date start;
                            // An empty start time falls back to the current time, so the start
                            // countdown is skipped and the sale counts as running.
                            if (TextUtils.isEmpty(product.getSeckillStartTime())) {
                                start = sdf.parse(product.getCurrentTime());
                            } else {
                                start = sdf.parse(product.getSeckillStartTime());
                            }
                            Date now = sdf.parse(product.getCurrentTime());
                            Date end = sdf.parse(product.getSeckillEndTime());
                            // All times are server strings in the same format. With start 10:00:00
                            // and now 09:58:00, the difference is 120000 ms, so a 2-minute
                            // countdown runs. With now at or after start, state becomes 2 at once.
                            if (start.getTime() - now.getTime() > 0) {
                                tvCountdown.setVisibility(View.VISIBLE);
                                startCountDown = new StartCountDown(start.getTime() - now.getTime(), 1000);
                                startCountDown.start();
                            } else {
                                seckillState = 2;
                                tvCountdown.setVisibility(View.GONE);
                                tvUpdate.setText("立即秒杀");
                            }
                            // Started in every case. With end 10:30:00 and now 09:58:00, the timer
                            // runs 1920000 ms before marking the sale ended.
                            endCountDown = new EndCountDown(end.getTime() - now.getTime(), 1000);
                            endCountDown.start();
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void loadEvaluates() {//加载评价列表
        // The adapter starts with no data and the list is attached before the request, so the
        // empty list shows until reviews arrive.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        final EvaluateAdapter evaluateAdapter = new EvaluateAdapter(null);
        mRecyclerView.setAdapter(evaluateAdapter);
        OkGo.<CommonResponse<List<EvaluateModel>>>post("https://app.mall.example/api/App/GetProductAllReviews").tag(this)
                .cacheMode(CacheMode.NO_CACHE)
                .params("PageSize", 2)
                .params("PageNumber", 1)
                .params("ProductID", productId)
                .execute(new GsonCodeCallback<CommonResponse<List<EvaluateModel>>>() {
                    @Override
                    public void onSuccess(Response<CommonResponse<List<EvaluateModel>>> response) {
                        evaluateAdapter.setNewData(response.body().Data);
                    }
                });
    }

    private void initWebSettings() {
        // Description HTML is shown at content width in one column, with zoom off, JavaScript on
        // and no caching. Scrollbars are hidden because the scroll view around it scrolls the
        // page.
        WebSettings settings = mDetailsWeb.getSettings();
        settings.setSupportZoom(false);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setJavaScriptEnabled(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        mDetailsWeb.setVerticalScrollBarEnabled(false);
        mDetailsWeb.setVerticalScrollbarOverlay(false);
        mDetailsWeb.setHorizontalScrollBarEnabled(false);
        mDetailsWeb.setHorizontalScrollbarOverlay(false);
    }

    private void initShareDialog() {
        // Each share option in the bottom sheet dispatches to `onClick` of this activity.
        shareDialog = new CommonDialog(activity, R.layout.dialog_share, false, Gravity.BOTTOM);
        View content = shareDialog.getContentView();
        content.findViewById(R.id.tv_wechat).setOnClickListener(this);
        content.findViewById(R.id.tv_friend).setOnClickListener(this);
        content.findViewById(R.id.tv_qzone).setOnClickListener(this);
        content.findViewById(R.id.tv_qq).setOnClickListener(this);
        content.findViewById(R.id.tv_microblog).setOnClickListener(this);
        content.findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    private void initParamDialog() {
        // The bottom sheet's list adapter starts empty and is filled by `loadProductInfo`.
        paramDialog = new CommonDialog(activity, R.layout.dialog_product_param, false, Gravity.BOTTOM);
        View content = paramDialog.getContentView();
        RecyclerView recyclerView = content.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        paramAdapter = new PropertyParamAdapter(null);
        recyclerView.setAdapter(paramAdapter);
        content.findViewById(R.id.tv_complete).setOnClickListener(this);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        evaluateOffset = rlEvaluate.getTop();
        detailsOffset = tvDetailsTop.getTop();
    }
}
