/*
 * Shows one product's detail page. On creation it reads productId and bsid from the launching
 * intent, builds three bottom dialogs (parameters, sharing, cart or buy), then fires four
 * independent requests whose callbacks fill the banner, prices, review list, description WebView
 * and dialog contents. The fetched product is kept in commodity and read later by the share, buy
 * and cart handlers, most of which do nothing until it has arrived. Scroll position is mapped to
 * one of three highlighted tabs using section tops measured in onWindowFocusChanged. Page views
 * reach onViewClicked through annotation binding, while dialog buttons are wired by hand to
 * onClick.
 */
package com.elrotix.mall.ui.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.elrotix.mall.R;
import com.elrotix.mall.adapter.EvaluateAdapter;
import com.elrotix.mall.adapter.ImageBannerHolder;
import com.elrotix.mall.adapter.JoinParamAdapter;
import com.elrotix.mall.adapter.PropertyParamAdapter;
import com.elrotix.mall.base.BaseActivity;
import com.elrotix.mall.model.CommonResponse;
import com.elrotix.mall.model.home.CommodityDetailsModel;
import com.elrotix.mall.model.mine.ComfirmOrderModel;
import com.elrotix.mall.model.mine.EvaluateModel;
import com.elrotix.mall.model.mine.StateModel;
import com.elrotix.mall.ui.mine.MessageActivity;
import com.elrotix.mall.ui.shopcart.ShopCartDetailsActivity;
import com.elrotix.mall.util.GsonCodeCallback;
import com.elrotix.mall.util.HtmlUtils;
import com.elrotix.mall.util.ImageLoader;
import com.elrotix.mall.util.Navigator;
import com.elrotix.mall.util.PrefsManager;
import com.elrotix.mall.util.ToastUtil;
import com.elrotix.mall.widget.CommonDialog;
import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 商品详情界面
 */
public class CommodityDetailsActivity extends BaseActivity implements NestedScrollView
        .OnScrollChangeListener, View
        .OnClickListener {
    /**
     * Filled by the generated binder; initData already uses mScrollView and tvJoinShopcart, so
     * binding has to happen before it runs.
     */
    @Bind(R.id.tv_commodity) TextView tvCommodity;
    @Bind(R.id.tv_evaluate) TextView tvEvaluate;
    @Bind(R.id.tv_details) TextView tvDetails;
    @Bind(R.id.ci_shopcart_hint) CircleImageView mShopCartHint;
    @Bind(R.id.ci_news_hint) CircleImageView mNewsHint;
    @Bind(R.id.iv_banners) ConvenientBanner mConvenientView;
    @Bind(R.id.iv_collect) ImageView ivCollect;
    @Bind(R.id.tv_title) TextView tvTitle;
    @Bind(R.id.tv_description) TextView tvDescription;
    @Bind(R.id.tv_price) TextView tvPrice;
    @Bind(R.id.tv_original_price) TextView tvOriginalPrice;
    @Bind(R.id.tv_sales) TextView tvSales;
    @Bind(R.id.tv_usable) TextView tvUsable;
    @Bind(R.id.tv_evaluate_title) TextView tvEvaluateTitle;
    @Bind(R.id.rl_evaluate) RelativeLayout rlEvaluate;
    @Bind(R.id.look_all_evaluate) TextView lookAllEvaluate;
    @Bind(R.id.tv_join_shopcart) TextView tvJoinShopcart;
    @Bind(R.id.recycler_view) RecyclerView mRecyclerView;
    @Bind(R.id.tv_details_top) TextView tvDetailsTop;
    @Bind(R.id.details_web) WebView mDetailsWeb;
    @Bind(R.id.scroll_view) NestedScrollView mScrollView;
    @Bind(R.id.rl_parameter) RelativeLayout rlParameter;
    /**
     * Each dialog is created once in initData and then shown with toggle or hidden with dismiss;
     * loadingDialog wraps every request that has onStart and onFinish hooks.
     */
    private CommonDialog paramDialog, shareDialog, joinCartDialog, loadingDialog;
    private PropertyParamAdapter propertyAdapter;
    private JoinParamAdapter joinAdapter;
    /**
     * Swapped onto the three tab views by onScrollChange as the bottom compound drawable, so
     * exactly one tab shows the selected underline.
     */
    private Drawable underlineNormal, underlineSelected;
    /**
     * evaluateTop and detailsTop stay 0 until the first window focus change measures them;
     * productId and bsid fall back to 0 when the intent lacks them.
     */
    private int detailsTop, evaluateTop, productId, bsid;
    /**
     * Null until loadProductInfo succeeds; the share, buy and cart handlers check it before
     * opening their dialogs.
     */
    private CommodityDetailsModel commodity;
    /**
     * Views inside the cart dialog, captured by initJoinCartDialog and written by the product-info
     * callback and the quantity buttons.
     */
    private ImageView productImage;
    private TextView regulationText, moneyText, inventoryText, selectedText;
    /**
     * Shared by buy-now and add-to-cart. tv_minus keeps it at 1 or more, tv_plus has no upper
     * limit, and closing the dialog does not reset it.
     */
    private int quantity = 1;
    /**
     * Set just before the cart dialog opens: true sends tv_affirm to the order screen, false sends
     * it to the add-to-cart request.
     */
    private boolean buyNow = false;
    private IWXAPI wxApi;
    private Tencent tencent;
    private WbShareHandler weiboShareHandler;

    /**
     * Passes only the product id, so bsid reads as 0 and the add-to-cart button stays visible.
     */
    public static void start(Context context, int productID) {
        Intent starter = new Intent(context, CommodityDetailsActivity.class);
        starter.putExtra("productId", productID);
        context.startActivity(starter);
    }

    /**
     * A nonzero bsid hides the add-to-cart button and is forwarded both to the product-info
     * request and to any buy-now order.
     */
    public static void startWithBsid(Context context, int productID, int bsid) {
        Intent starter = new Intent(context, CommodityDetailsActivity.class);
        starter.putExtra("productId", productID);
        starter.putExtra("bsid", bsid);
        context.startActivity(starter);
    }

    /**
     * The extra key here must match the one onNewIntent reads; only the value "shopcartdetails"
     * makes onNewIntent reload the page.
     */
    public static void startWithPagesign(Context context, int productID, String pageSign) {
        Intent starter = new Intent(context, CommodityDetailsActivity.class);
        starter.putExtra("productId", productID);
        starter.putExtra("pagesgin", pageSign);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_commodity_details;
    }

    /**
     * Views and dialogs are set up first, then the four requests start; completion order is not
     * fixed, so each callback only touches the views it owns.
     */
    @Override
    protected void initData() {
        immersionBar.statusBarDarkFont(true, 0.2f).init();
        productId = getIntent().getIntExtra("productId", 0);
        bsid = getIntent().getIntExtra("bsid", 0);
        underlineNormal = getResources().getDrawable(R.drawable.shape_underline_normal);
        underlineSelected = getResources().getDrawable(R.drawable.shape_underline_select);
        // Without this listener the tab underlines would never follow scrolling.
        mScrollView.setOnScrollChangeListener(this);
        //微信实例化
        wxApi = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID");
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        //QQ实例化
        tencent = Tencent.createInstance("YOUR_QQ_APP_ID", activity);
        //微博SDK初始化
        WbSdk.install(this, new AuthInfo(this, "YOUR_WEIBO_APP_KEY", "http://www.sina.com",
                "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write"));
        //初始化WbShareHandler对象
        weiboShareHandler = new WbShareHandler(this);
        //并调用registerApp方法
        weiboShareHandler.registerApp();
        weiboShareHandler.setProgressColor(0xff33b5e5);
        loadingDialog = new CommonDialog(activity);
        // bsid 0 is the only case that offers add-to-cart; any other value leaves just buy-now.
        if (bsid == 0) {
            tvJoinShopcart.setVisibility(View.VISIBLE);
        } else {
            tvJoinShopcart.setVisibility(View.GONE);
        }
        // The dialog set-up calls come before the loads because the product-info callback writes
        // into productImage, the dialog text views and both parameter adapters, which these calls
        // create.
        initParamDialog();
        initShareDialog();
        initJoinCartDialog();
        initWebSettings();
        // Four requests run in parallel without waiting for each other.
        updateProductCount();
        loadFavoriteState();
        loadEvaluates();
        loadProductInfo();
    }

    /**
     * 增加商品访问量
     */
    private void updateProductCount() {
        // The response is ignored; the call only reports the view to the server.
        OkGo.<CommonResponse<String>> get("https://app.mall.example/api/App/UpdateProductCount").tag(this).cacheMode(CacheMode.NO_CACHE)
                .params("ProductID", productId).execute(new GsonCodeCallback<CommonResponse<String>>() {
            @Override
            public void onSuccess(Response<CommonResponse<String>> response) {
            }
        });
    }

    /**
     * 加载该商品收藏状态
     */
    private void loadFavoriteState() {
        // Sends the stored user id with the same Types value the favourite toggle uses, so both
        // calls refer to the same kind of favourite.
        OkGo.<CommonResponse<StateModel>> post("https://app.mall.example/api/App/GetProductFavoriteState").tag(this)
                .cacheMode(CacheMode.NO_CACHE)
                .params("UserID", PrefsManager.getInstance().getString("user_id")).params("ProductID", productId).params("Types", 101)
                .execute(new GsonCodeCallback<CommonResponse<StateModel>>() {
                    @Override
                    public void onSuccess(Response<CommonResponse<StateModel>> response) {
                        // A true result shows the filled icon, otherwise the empty one.
                        if (response.body().Data.isResult()) {
                            ivCollect.setImageResource(R.drawable.icon_collect);
                        } else {
                            ivCollect.setImageResource(R.drawable.icon_uncollect);
                        }
                    }
                });
    }

    /**
     * 加载评价部分
     */
    private void loadEvaluates() {
        // A fresh empty adapter is attached on every call, so a reload from onNewIntent replaces
        // the old review list instead of adding to it.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        final EvaluateAdapter adapter = new EvaluateAdapter(null);
        mRecyclerView.setAdapter(adapter);
        // Asks for page 1 with a page size of 2, so at most two reviews appear here; the full list
        // is left to AllEvaluateActivity.
        OkGo.<CommonResponse<List<EvaluateModel>>> post("https://app.mall.example/api/App/GetProductAllReviews")
                .tag(this).cacheMode(CacheMode.NO_CACHE)
                .params("PageSize", 2).params("PageNumber", 1).params("ProductID", productId)
                .execute(new GsonCodeCallback<CommonResponse<List<EvaluateModel>>>() {
                    @Override
                    public void onSuccess(Response<CommonResponse<List<EvaluateModel>>>
                                                  response) {
                        adapter.setNewData(response.body().Data);
                    }
                });
    }

    /**
     * 加载商品详细信息
     */
    private void loadProductInfo() {
        // PMID, FBID and SeckillID are always sent as 0, while BSID carries the value from the
        // intent.
        OkGo.<CommonResponse<CommodityDetailsModel>> post("https://app.mall.example/api/App/GetProductInfo")
                .tag
                        (this).cacheMode(CacheMode.NO_CACHE).params("ProductID", productId).params
                ("PMID", 0).params("FBID", 0).params("BSID", bsid).params("SeckillID", 0)
                .execute(new GsonCodeCallback<CommonResponse<CommodityDetailsModel>>() {
                    @Override
                    public void onStart(Request<CommonResponse<CommodityDetailsModel>, ? extends Request> request) {
                        // The loading dialog is shown when the request starts and dismissed in
                        // onFinish, which runs after success or error.
                        loadingDialog.toggle();
                    }

                    @Override
                    public void onFinish() {
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onSuccess(Response<CommonResponse<CommodityDetailsModel>>
                                                  response) {
                        // Stored first so later click handlers see the product even if a view
                        // update below throws.
                        commodity = response.body().Data;
                        // ShowImg is a comma-separated list of paths, for example "a.jpg,b.jpg"
                        // gives two banner pages. Only the first path gets the site prefix and
                        // goes into the cart dialog image; the banner receives the raw paths.
                        String[] imgs = commodity.getShowImg().split(",");
                        if (imgs != null && imgs.length > 0) {
                            List<String> bannerList = Arrays.asList(imgs);
                            ImageLoader.load(activity, "http://app.mall.example" + imgs[0], R.drawable.icon_place_commodity, productImage);
                            mConvenientView
                                    .setPages(
                                            new com.bigkoo.convenientbanner.holder.CBViewHolderCreator() {
                                                @Override
                                                public Object createHolder() {
                                                    return new ImageBannerHolder();
                                                }
                                            },
                                            bannerList)
                                    .setPageIndicator(new int[]{R.drawable.icon_dot_white, R.drawable.icon_dot_red})
                                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
                            // Pages advance every 3000 ms until onDestroy stops the turning.
                            mConvenientView.startTurning(3000L);
                        } else {
                            productImage.setImageResource(R.drawable.icon_place_commodity);
                        }
                        tvTitle.setText(commodity.getName());
                        // The subtitle view is only ever made visible here and is left as is when
                        // the subtitle is empty.
                        if (!TextUtils.isEmpty(commodity.getSubTitle())) {
                            tvDescription.setVisibility(View.VISIBLE);
                            tvDescription.setText(commodity.getSubTitle());
                        }
                        // The price is shown with two decimals, for example 12.5 becomes "￥12.50".
                        tvPrice.setText("￥" + String.format("%.2f", commodity.getShopPrice()));
                        // Strike-through marks the market price as the old price next to the shop
                        // price.
                        tvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                        tvOriginalPrice.setText("￥" + String.format("%.2f", commodity.getMarketPrice()));
                        tvSales.setText("销量：" + commodity.getSaleCount());
                        if (!TextUtils.isEmpty(commodity.getCouponMessage())) {
                            tvUsable.setVisibility(View.VISIBLE);
                            tvUsable.setText(commodity.getCouponMessage());
                        }
                        // One attribute list feeds both the parameter dialog and the cart dialog.
                        propertyAdapter.setNewData(commodity.getAttrInfo());
                        joinAdapter.setNewData(commodity.getAttrInfo());
                        // With reviews, the title shows the count, for example "评价 (5)", and the
                        // see-all link appears; with none, the link is hidden and a no-reviews
                        // title is shown.
                        if (commodity.getReviewCount() > 0) {
                            lookAllEvaluate.setVisibility(View.VISIBLE);
                            tvEvaluateTitle.setText("评价 (" + commodity.getReviewCount() + ")");
                        } else {
                            lookAllEvaluate.setVisibility(View.GONE);
                            tvEvaluateTitle.setText("暂无评价数据");
                        }
                        // The description HTML is loaded with a null base URL, so relative links
                        // in it have no host to resolve against.
                        mDetailsWeb.loadDataWithBaseURL(null, HtmlUtils.formatHtml(commodity
                                .getDescription()), "text/html", "utf-8", null);
                        inventoryText.setText("库存：" + commodity.getStock() + "件");
                        moneyText.setText("￥" + String.format("%.2f", commodity.getShopPrice()));
                        // Builds the selected-attribute line by wrapping each value in quotes
                        // followed by a space; values "Red" and "XL" give “Red” “XL” with a
                        // trailing space. rlParameter is only made visible on this branch.
                        if (commodity.getAttrInfo() != null && commodity.getAttrInfo().size() >
                                0) {
                            rlParameter.setVisibility(View.VISIBLE);
                            StringBuffer buffer = new StringBuffer();
                            for (CommodityDetailsModel.AttrInfoBean attr : commodity.getAttrInfo()) {
                                buffer.append("“" + attr.getValues() + "”" + " ");
                            }
                            selectedText.setText(buffer.toString());
                        }
                    }
                });
    }

    /**
     * Hands the result to the QQ SDK, which reports the share outcome through a new
     * QqShareListener.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Tencent.onActivityResultData(requestCode, resultCode, data, new QqShareListener());
    }

    /**
     * 商品参数弹窗
     */
    private void initParamDialog() {
        // Bottom dialog listing product attributes; its tv_complete button is routed to onClick,
        // which dismisses it.
        paramDialog = new CommonDialog(activity, R.layout.dialog_product_param, false,
                Gravity.BOTTOM);
        View contentView = paramDialog.getContentView();
        RecyclerView recyclerView = contentView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        propertyAdapter = new PropertyParamAdapter(null);
        recyclerView.setAdapter(propertyAdapter);
        contentView.findViewById(R.id.tv_complete).setOnClickListener(this);
    }

    /**
     * 分享的弹窗
     */
    private void initShareDialog() {
        // All six share buttons are routed to onClick, which dismisses this dialog before starting
        // the chosen share.
        shareDialog = new CommonDialog(activity, R.layout.dialog_share, false, Gravity.BOTTOM);
        View contentView = shareDialog.getContentView();
        contentView.findViewById(R.id.tv_wechat).setOnClickListener(this);
        contentView.findViewById(R.id.tv_friend).setOnClickListener(this);
        contentView.findViewById(R.id.tv_qzone).setOnClickListener(this);
        contentView.findViewById(R.id.tv_qq).setOnClickListener(this);
        contentView.findViewById(R.id.tv_microblog).setOnClickListener(this);
        contentView.findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    /**
     * 加入购物车和极速购买弹窗
     */
    private void initJoinCartDialog() {
        // Shared by buy-now and add-to-cart; buyNow decides what tv_affirm does. The text views
        // and image are kept in fields for the product-info callback and the quantity buttons.
        joinCartDialog = new CommonDialog(activity, R.layout.dialog_join_shopcart, false, Gravity.BOTTOM);
        View contentView = joinCartDialog.getContentView();
        contentView.findViewById(R.id.iv_close).setOnClickListener(this);
        contentView.findViewById(R.id.tv_affirm).setOnClickListener(this);
        contentView.findViewById(R.id.tv_minus).setOnClickListener(this);
        contentView.findViewById(R.id.tv_plus).setOnClickListener(this);
        inventoryText = contentView.findViewById(R.id.tv_inventory);
        moneyText = contentView.findViewById(R.id.tv_money);
        selectedText = contentView.findViewById(R.id.tv_selected);
        regulationText = contentView.findViewById(R.id.tv_regulation_number);
        productImage = contentView.findViewById(R.id.iv_img);
        RecyclerView recyclerView = contentView.findViewById(R.id.join_recycle);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        joinAdapter = new JoinParamAdapter(null);
        recyclerView.setAdapter(joinAdapter);
    }

    /**
     * 详情webView设置相关
     */
    private void initWebSettings() {
        // JavaScript is enabled, images load automatically and nothing is cached, so each open
        // fetches the description's resources again.
        WebSettings webSettings = mDetailsWeb.getSettings();
        webSettings.setSupportZoom(false);
        //自适应手机屏幕
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        //设置为自动加载图片
        webSettings.setLoadsImagesAutomatically(true);
        //设置是否支持使用javascript
        webSettings.setJavaScriptEnabled(true);
        //设置webView加载是否使用缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // Scrollbars are turned off in both directions.
        mDetailsWeb.setVerticalScrollBarEnabled(false);
        mDetailsWeb.setVerticalScrollbarOverlay(false);
        mDetailsWeb.setHorizontalScrollBarEnabled(false);
        mDetailsWeb.setHorizontalScrollbarOverlay(false);
    }

    /**
     * 腾讯QQ分享回调
     */
    private class QqShareListener implements IUiListener {

        @Override
        public void onCancel() {
            ToastUtil.show("QQ分享取消");
        }

        @Override
        public void onComplete(Object o) {
            ToastUtil.show("QQ分享成功");
        }

        @Override
        public void onError(UiError error) {
            ToastUtil.show("QQ分享失败");
        }
    }

    /**
     * 新浪微博分享回调
     */
    private class WeiboShareCallback implements WbShareCallback {
        @Override
        public void onWbShareSuccess() {
            ToastUtil.show("微博分享成功");
        }

        @Override
        public void onWbShareCancel() {
            ToastUtil.show("微博分享取消");
        }

        @Override
        public void onWbShareFail() {
            ToastUtil.show("微博分享失败");
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String pageSign = intent.getStringExtra("pagesgin");
        if (!TextUtils.isEmpty(pageSign) && pageSign.equals("shopcartdetails")) {
            productId = intent.getIntExtra("productId", 0);
            updateProductCount();
            loadFavoriteState();
            loadEvaluates();
            loadProductInfo();
        } else {
            //新浪微博分享回调
            weiboShareHandler.doResultIntent(intent, new WeiboShareCallback());
        }
    }

    /**
     * 根据滚动位置改变下划线
     */
    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int
            oldScrollY) {
        // Picks a tab from the scroll offset. With evaluateTop 800 and detailsTop 1500, scrollY
        // 300 highlights the product tab, 900 the review tab and 1600 the details tab. Before
        // measurement both tops are 0, so any scrollY of 0 or more falls into the details branch.
        if (scrollY < evaluateTop) {
            tvCommodity.setTextColor(getResources().getColor(R.color.color_powder));
            tvCommodity.setCompoundDrawablesWithIntrinsicBounds(null, null, null,
                    underlineSelected);
            tvEvaluate.setTextColor(getResources().getColor(R.color.color323232));
            tvEvaluate.setCompoundDrawablesWithIntrinsicBounds(null, null, null, underlineNormal);
            tvDetails.setTextColor(getResources().getColor(R.color.color323232));
            tvDetails.setCompoundDrawablesWithIntrinsicBounds(null, null, null, underlineNormal);
        } else if (scrollY >= evaluateTop && scrollY < detailsTop) {
            tvCommodity.setTextColor(getResources().getColor(R.color.color323232));
            tvCommodity.setCompoundDrawablesWithIntrinsicBounds(null, null, null, underlineNormal);
            tvEvaluate.setTextColor(getResources().getColor(R.color.color_powder));
            tvEvaluate.setCompoundDrawablesWithIntrinsicBounds(null, null, null,
                    underlineSelected);
            tvDetails.setTextColor(getResources().getColor(R.color.color323232));
            tvDetails.setCompoundDrawablesWithIntrinsicBounds(null, null, null, underlineNormal);
        } else if (scrollY >= detailsTop) {
            tvCommodity.setTextColor(getResources().getColor(R.color.color323232));
            tvCommodity.setCompoundDrawablesWithIntrinsicBounds(null, null, null, underlineNormal);
            tvEvaluate.setTextColor(getResources().getColor(R.color.color323232));
            tvEvaluate.setCompoundDrawablesWithIntrinsicBounds(null, null, null, underlineNormal);
            tvDetails.setTextColor(getResources().getColor(R.color.color_powder));
            tvDetails.setCompoundDrawablesWithIntrinsicBounds(null, null, null,
                    underlineSelected);
        }
    }

    /**
     * One handler for all 13 annotated ids, chosen by view id.
     */
    @OnClick({R.id.iv_collect, R.id.home_back, R.id.iv_news, R.id.iv_shop_cart, R.id
            .tv_commodity, R.id.tv_evaluate, R.id.tv_details, R.id.ll_share, R.id
            .tv_immediately_buy, R.id.tv_join_shopcart,
            R.id.rl_evaluate, R.id.look_all_evaluate, R.id
                    .rl_parameter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_collect:
                //判断用户是否已经登录
                if (!Navigator.isLoggedIn()) {
                    //进入登录界面
                    Navigator.start(activity, LoginActivity.class);
                } else {
                    // Sends the same user, product and Types values as loadFavoriteState; the icon
                    // afterwards follows the returned message, not local state.
                    OkGo.<CommonResponse<String>> post("https://app.mall.example/api/App/UserFavoriteProducts").tag(this)
                            .cacheMode
                                    (CacheMode.NO_CACHE)
                            .params("UserID", PrefsManager.getInstance().getString("user_id")).params
                            ("ProductID", productId).params("Types", 101).execute(new
                            GsonCodeCallback<CommonResponse<String>>() {
                        @Override
                        public void onStart(Request<CommonResponse<String>, ? extends Request>
                                                    request) {
                            loadingDialog.toggle();
                        }

                        @Override
                        public void onFinish() {
                            loadingDialog.dismiss();
                        }

                        @Override
                        public void onError(Response<CommonResponse<String>> response) {
                            super.onError(response);
                            // An exception message of "-21" gets a fixed no-record toast; any
                            // other message is shown as is.
                            if ("-21".equals(response.getException().getMessage())) {
                                ToastUtil.show("没有记录");
                            } else {
                                ToastUtil.show(response.getException().getMessage());
                            }
                        }

                        @Override
                        public void onSuccess(Response<CommonResponse<String>> response) {
                            // Only the exact message "收藏成功" shows the filled icon; any other
                            // message shows the empty one.
                            if (response.body().Msg.equals("收藏成功")) {
                                ivCollect.setImageResource(R.drawable.icon_collect);
                            } else {
                                ivCollect.setImageResource(R.drawable.icon_uncollect);
                            }
                            ToastUtil.show(response.body().Msg);
                        }
                    });
                }
                break;
            case R.id.home_back:
                activity.finish();
                break;
            case R.id.iv_news:
                if (Navigator.isLoggedIn()) {
                    Navigator.start(activity, MessageActivity.class);
                } else {
                    Navigator.start(activity, LoginActivity.class);
                }
                break;
            case R.id.iv_shop_cart:
                if (Navigator.isLoggedIn()) {
                    Navigator.start(activity, ShopCartDetailsActivity.class);
                } else {
                    Navigator.start(activity, LoginActivity.class);
                }
                break;
            case R.id.tv_commodity:
                // The three tab clicks scroll to the offsets onScrollChange compares against, so
                // the highlighted tab matches the target.
                mScrollView.smoothScrollTo(0, 0);
                break;
            case R.id.tv_evaluate:
                mScrollView.smoothScrollTo(0, evaluateTop);
                break;
            case R.id.tv_details:
                // Lands one pixel past detailsTop, inside the range onScrollChange treats as the
                // details section.
                mScrollView.smoothScrollTo(0, detailsTop + 1);
                break;
            case R.id.ll_share:
                // Sharing needs the product name and subtitle, so the dialog only opens after the
                // product has loaded.
                if (commodity != null) {
                    shareDialog.toggle();
                }
                break;
            case R.id.tv_immediately_buy:
                if (!Navigator.isLoggedIn()) {
                    Navigator.start(activity, LoginActivity.class);
                } else {
                    if (commodity != null) {
                        // Buy-now and add-to-cart open the same dialog; this flag is what makes
                        // tv_affirm go to the order screen.
                        buyNow = true;
                        joinCartDialog.toggle();
                    }
                }
                break;
            case R.id.rl_parameter:
                // Opens the parameter dialog only when the loaded product has at least one
                // attribute; otherwise a toast says there are no more parameters.
                if (commodity.getAttrInfo() != null && commodity.getAttrInfo().size() > 0) {
                    paramDialog.toggle();
                } else {
                    ToastUtil.show("没有更多商品参数了");
                }
                break;
            case R.id.rl_evaluate:
                // The review row opens the full list only when there are reviews, while the
                // see-all link opens it directly because it is hidden when the count is 0.
                if (commodity != null && commodity.getReviewCount() > 0) {
                    AllEvaluateActivity.start(activity, productId);
                }
                break;
            case R.id.look_all_evaluate:
                AllEvaluateActivity.start(activity, productId);
                break;
            case R.id.tv_join_shopcart:
                if (!Navigator.isLoggedIn()) {
                    Navigator.start(activity, LoginActivity.class);
                } else {
                    if (commodity != null) {
                        buyNow = false;
                        joinCartDialog.toggle();
                    }
                }
                break;
        }
    }

    /**
     * 微信分享
     */
    private void shareToWeChat(int scene, String title, String description, String webpageUrl,
                               String imageUrl) {
        // Without the WeChat client installed, only a toast is shown and nothing is sent.
        if (!wxApi.isWXAppInstalled()) {
            ToastUtil.show("您还未安装微信客户端!");
        } else {
            //初始化一个WXWebPageObject对象
            WXWebpageObject webpage = new WXWebpageObject();
            //填写网页链接地址
            webpage.webpageUrl = webpageUrl;
            //用WXWebPageObject对象初始化一个WXMediaMessage对象
            WXMediaMessage msg = new WXMediaMessage(webpage);
            //填写网页标题
            msg.title = title;
            //填写网页描述
            msg.description = description;
            //填写缩略图
            Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
            msg.setThumbImage(thumb);

            //初始化一个SendMessageToWX的Req对象
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // The current time in milliseconds serves as the request's transaction id.
            req.transaction = String.valueOf(System.currentTimeMillis());
            //SendMessageToWX.Req.WXSceneSession表示分享到朋友会话
            //SendMessageToWX.Req.WXSceneTimeline表示分享到朋友圈
            req.message = msg;
            // Scene 0 shares to a chat, any other value shares to the timeline.
            req.scene = scene == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX
                    .Req.WXSceneTimeline;
            wxApi.sendReq(req);
        }
    }

    /**
     * QQ分享
     *
     * @param type    0表示个人，1表示空间
     */
    private void shareToQq(int type, String title, String summary, String url, String picUrl) {
        if (tencent.isSessionValid() && tencent.getOpenId() == null) {
            Toast.makeText(this, "您还未安装QQ客户端", Toast.LENGTH_SHORT).show();
        } else {
            final Bundle params = new Bundle();
            params.putInt("req_type", 1);
            //标题
            params.putString("title", title);
            //内容
            params.putString("summary", summary);
            //分享的网站
            params.putString("targetUrl", url);
            //分享的图标
            params.putString("imageUrl", picUrl);
            //分享在你应用的下面
            params.putString("appName", getString(R.string.app_name));
            // Only type 1 adds the cflag extra; any other type sends the plain share.
            if (type == 1) {
                params.putInt("cflag", 1);
            }
            tencent.shareToQQ(activity, params, new QqShareListener());
        }
    }

    /**
     * Stops the banner timer, then removes the WebView's children before destroying it and clears
     * the field.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mConvenientView != null){
            mConvenientView.stopTurning();
        }
        if (mDetailsWeb != null) {
            mDetailsWeb.removeAllViews();
            try {
                // Any exception from destroy is printed and swallowed so the rest of teardown can
                // finish.
                mDetailsWeb.destroy();
            } catch (Exception e) {
                e.printStackTrace();
            }
            mDetailsWeb = null;
        }
    }

    /**
     * 点击事件的处理
     */
    @Override
    public void onClick(View view) {
        // Handles the buttons inside the three dialogs, wired in the init methods, by view id.
        switch (view.getId()) {
            case R.id.tv_complete:
                paramDialog.dismiss();
                break;
            case R.id.tv_wechat:
                shareDialog.dismiss();
                // Every share targets the product's shared page built from productId. WeChat gets
                // an empty image URL, while QQ gets a fixed icon URL.
                shareToWeChat(0, commodity.getName(), commodity.getSubTitle(), "http://app" +
                        ".mall.example/AppShared/Index?ProductID=" + productId, "");
                break;
            case R.id.tv_friend:
                shareDialog.dismiss();
                shareToWeChat(1, commodity.getName(), commodity.getSubTitle(), "http://app" +
                        ".mall.example/AppShared/Index?ProductID=" + productId, "");
                break;
            case R.id.tv_qzone:
                shareDialog.dismiss();
                shareToQq(1, commodity.getName(), commodity.getSubTitle(), "http://app" +
                        ".mall.example/AppShared/Index?ProductID=" + productId, "http://app" +
                        ".mall.example/images/ic_launcher.png");
                break;
            case R.id.tv_qq:
                shareDialog.dismiss();
                shareToQq(0, commodity.getName(), commodity.getSubTitle(), "http://app" +
                        ".mall.example/AppShared/Index?ProductID=" + productId, "http://app" +
                        ".mall.example/images/ic_launcher.png");
                break;
            case R.id.tv_microblog:
                // The Weibo button only closes the dialog; no Weibo share is sent from here.
                shareDialog.dismiss();
                break;
            case R.id.tv_cancel:
                shareDialog.dismiss();
                break;
            case R.id.iv_close:
                joinCartDialog.dismiss();
                break;
            case R.id.tv_minus:
                // Stops at 1: from 2 a tap gives 1, and at 1 nothing changes.
                if (quantity > 1) {
                    quantity--;
                    regulationText.setText("" + quantity);
                }
                break;
            case R.id.tv_plus:
                // Grows without a cap; the stock shown in the dialog is not checked.
                quantity++;
                regulationText.setText("" + quantity);
                break;
            case R.id.tv_affirm:
                // Buy-now builds a one-item order from the loaded product and the chosen quantity
                // and opens the confirm screen without calling the server.
                if (buyNow) {
                    joinCartDialog.dismiss();
                    List<ComfirmOrderModel.CommodityInfo> infos = new ArrayList<>();
                    ComfirmOrderModel.CommodityInfo info = new ComfirmOrderModel
                            .CommodityInfo();
                    String[] pictures = commodity.getShowImg().split(",");
                    if (pictures != null && pictures.length > 0) {
                        // The first ShowImg path is stored raw, without the site prefix used for
                        // the dialog image.
                        info.setCommodityImg(pictures[0]);
                    } else {
                        info.setCommodityImg("jlkfdjl");
                    }
                    info.setProductId(productId);
                    info.setProductName(commodity.getName());
                    info.setProductNumber(quantity);
                    info.setShopPrice(commodity.getShopPrice());
                    info.setMarketPrice(commodity.getMarketPrice());
                    infos.add(info);
                    ComfirmOrderModel comfirmOrderModel = new ComfirmOrderModel();
                    // bsid travels with the order so the confirm screen sees the same value this
                    // page loaded with.
                    comfirmOrderModel.setBsid(bsid);
                    comfirmOrderModel.setCommodityInfos(infos);
                    ConfirmOrderActivity.start(activity, comfirmOrderModel);
                } else {
                    // Add-to-cart posts the user, product and quantity.
                    OkGo.<CommonResponse<String>> post("https://app.mall.example/api/App/AddShopCart").tag(this).cacheMode
                            (CacheMode.NO_CACHE).params("UserID", PrefsManager.getInstance
                            ().getString("user_id")).params("ProductID",
                            productId).params("Number", quantity)
                            .execute(new GsonCodeCallback<CommonResponse<String>>() {
                                @Override
                                public void onStart(Request<CommonResponse<String>, ? extends
                                        Request> request) {
                                    loadingDialog.toggle();
                                }

                                @Override
                                public void onFinish() {
                                    loadingDialog.dismiss();
                                }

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
                                    // The dialog closes only on success; after an error it stays
                                    // open with the same quantity.
                                    ToastUtil.show("我在购物车里等着您~~");
                                    joinCartDialog.dismiss();
                                }
                            });
                }
                break;
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Tops are read here, after the views have been laid out; before the first call both are
        // 0.
        evaluateTop = rlEvaluate.getTop();
        detailsTop = tvDetailsTop.getTop();
    }
}
