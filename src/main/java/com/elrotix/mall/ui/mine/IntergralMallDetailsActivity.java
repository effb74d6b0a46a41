/*
 * Shows one points-redeemable product, loaded by id, and lets the user share it or go on to order
 * it. initData creates three bottom dialogs and sets up the WebView, then starts three requests: a
 * view-count ping, the first page of reviews, and the product details. The details callback fills
 * the page, the dialog adapters and the join-dialog labels, and it stores product, which the share
 * and order actions later read. Taps on bound views go through onViewClicked, and taps on dialog
 * buttons go through onClick. A scroll listener compares scrollY with two section offsets recorded
 * on window focus and highlights one of three header tabs.
 */
package com.elrotix.mall.ui.mine;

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
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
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
import com.elrotix.mall.ui.home.AllEvaluateActivity;
import com.elrotix.mall.ui.home.ConfirmOrderActivity;
import com.elrotix.mall.ui.home.LoginActivity;
import com.elrotix.mall.ui.shopcart.ShopCartDetailsActivity;
import com.elrotix.mall.util.GsonCodeCallback;
import com.elrotix.mall.util.HtmlUtils;
import com.elrotix.mall.util.ImageLoader;
import com.elrotix.mall.util.Navigator;
import com.elrotix.mall.util.PrefsManager;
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Acts as the click listener for every dialog button through onClick and as the scroll listener
 * for mScrollView. The bound page views use a separate handler, onViewClicked.
 */
public class IntergralMallDetailsActivity extends BaseActivity implements NestedScrollView
        .OnScrollChangeListener, View.OnClickListener {
    @Bind(R.id.tv_commodity)
    TextView tvCommodity;
    @Bind(R.id.tv_evaluate)
    TextView tvEvaluate;
    @Bind(R.id.tv_details)
    TextView tvDetails;
    @Bind(R.id.ci_news_hint)
    CircleImageView ciNewsHint;
    @Bind(R.id.ci_shopcart_hint)
    CircleImageView ciShopcartHint;
    @Bind(R.id.iv_banners)
    ConvenientBanner mConvenientView;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_description)
    TextView tvDescription;
    @Bind(R.id.tv_price)
    TextView tvPrice;
    @Bind(R.id.tv_sales)
    TextView tvSales;
    @Bind(R.id.tv_original_price)
    TextView tvOriginalPrice;
    @Bind(R.id.tv_usable)
    TextView tvUsable;
    @Bind(R.id.rl_evaluate)
    RelativeLayout rlEvaluate;
    @Bind(R.id.look_all_evaluate)
    TextView lookAllEvaluate;
    @Bind(R.id.tv_evaluate_title)
    TextView tvEvaluateTitle;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.tv_details_top)
    TextView tvDetailsTop;
    @Bind(R.id.details_web)
    WebView mDetailsWeb;
    @Bind(R.id.tv_immediately_buy)
    TextView tvImmediatelyBuy;
    @Bind(R.id.scroll_view)
    NestedScrollView mScrollView;
    /**
     * Pixel offsets of the review block and the details header. Both stay 0 until
     * onWindowFocusChanged first runs; onScrollChange compares scrollY with them, and the evaluate
     * and details tabs scroll to them.
     */
    private int evaluateTop;
    private int detailsTop;
    /**
     * These two drawables are loaded once and shared by all three tabs; onScrollChange sets one of
     * them as each tab's bottom compound drawable.
     */
    private Drawable underlineNormal;
    private Drawable underlineSelected;
    private PropertyParamAdapter propertyAdapter;
    /**
     * Each dialog is built once in initData and then shown or hidden with toggle and dismiss, so
     * its views and adapters live as long as the activity.
     */
    private CommonDialog paramDialog;
    private CommonDialog shareDialog;
    private CommonDialog joinDialog;
    /**
     * These views belong to the join dialog's content. initJoinDialog looks them up,
     * loadProductDetails fills them, and onClick updates regulationText.
     */
    private ImageView productImage;
    private TextView inventoryText;
    private TextView moneyText;
    private TextView selectedText;
    private TextView regulationText;
    private JoinParamAdapter joinAdapter;
    /**
     * tv_minus lowers the count only while it is above 1, and tv_plus raises it with no cap in
     * this class. The value goes into the order built on tv_affirm.
     */
    private int quantity = 1;//商品数量
    @Bind(R.id.rl_parameter)
    RelativeLayout rlParameter;
    /**
     * Share clients created in initData; onClick uses them through the two share helpers.
     */
    private IWXAPI wxApi;
    private Tencent qqApi;
    /**
     * Toggled when the details request starts and dismissed when it finishes, whether it succeeded
     * or failed.
     */
    private CommonDialog loadingDialog;
    /**
     * Read from the launch intent, and 0 when the extra is absent. It is sent with all three
     * requests and used in share links and in the order.
     */
    private int productId;
    /**
     * Null until the details request succeeds. The share, buy and review-tap handlers check it
     * before use.
     */
    private CommodityDetailsModel product;

    /**
     * Only way shown to open this screen with a product id; the id travels under the "productId"
     * extra that initData reads.
     */
    public static void start(Context context, int productId) {
        Intent starter = new Intent(context, IntergralMallDetailsActivity.class);
        starter.putExtra("productId", productId);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_intergral_mall_details;
    }

    /**
     * The order of steps matters. The dialogs, their adapters and the WebView are created before
     * the requests start, because the request callbacks write into propertyAdapter, joinAdapter,
     * inventoryText and mDetailsWeb.
     */
    @Override
    protected void initData() {
        immersionBar.statusBarDarkFont(true, 0.2f).init();
        productId = getIntent().getIntExtra("productId", 0);
        underlineNormal = getResources().getDrawable(R.drawable.shape_underline_normal);
        underlineSelected = getResources().getDrawable(R.drawable.shape_underline_select);
        // Registers this activity as the scroll listener, so the tabs start following the scroll
        // position from here on.
        mScrollView.setOnScrollChangeListener(this);
        wxApi = WXAPIFactory.createWXAPI(this.activity, "YOUR_WECHAT_APP_ID");
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        qqApi = Tencent.createInstance("YOUR_QQ_APP_ID", activity);
        loadingDialog = new CommonDialog(activity);
        initParamDialog();
        initShareDialog();
        initJoinDialog();
        initWebView();
        // All three requests are tagged with this activity, and none of them reads from a cache.
        recordProductView();
        loadEvaluates();
        loadProductDetails();
    }

    /**
     * Shares a link card to WeChat, or shows a toast when the WeChat app is absent. The thumbnail
     * is always the app's launcher icon, decoded from resources.
     */
    private void shareWebpageToWeChat(int shareTo, String title, String shareText, String url,
                                      String imagePath) {
        if (!wxApi.isWXAppInstalled()) {
            ToastUtil.show("您还未安装微信客户端!");
        } else {
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = url;
            WXMediaMessage msg = new WXMediaMessage(webpage);
            msg.title = title;
            msg.description = shareText;
            Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
            msg.setThumbImage(thumb);

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // A timestamp string serves as the transaction id so that each request gets a distinct
            // tag.
            req.transaction = String.valueOf(System.currentTimeMillis());
            req.message = msg;
            // shareTo 0 sends to a chat session, and any other value posts to the timeline;
            // onClick passes 0 for tv_wechat and 1 for tv_friend.
            req.scene = shareTo == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req
                    .WXSceneTimeline;
            wxApi.sendReq(req);
        }
    }

    /**
     * Builds a share bundle and hands it to the QQ SDK, with TencentShareListener receiving the
     * outcome. shareTo 1 adds the cflag entry noted below; onClick passes 1 for tv_qzone and 0 for
     * tv_qq.
     */
    private void shareWebpageToQq(int shareTo, String title, String summary, String targetUrl,
                                  String imageUrl) {
        if (qqApi.isSessionValid() && qqApi.getOpenId() == null) {
            Toast.makeText(this, "您还未安装QQ客户端", Toast.LENGTH_SHORT).show();
        } else {
            final Bundle params = new Bundle();
            params.putInt("req_type", 1);
            params.putString("title", title);
            params.putString("summary", summary);
            params.putString("targetUrl", targetUrl);
            params.putString("imageUrl", imageUrl);
            // The app name comes from string resources, so a renamed app updates the share card
            // with no change here.
            params.putString("appName", getString(R.string.app_name));
            //分享到QQ空间
            if (shareTo == 1) {
                params.putInt("cflag", 1);
            }
            qqApi.shareToQQ(activity, params, new TencentShareListener());
        }
    }

    /**
     * Passes every activity result to the Tencent SDK so that a pending QQ share can report to a
     * fresh TencentShareListener; without this call the share outcome would not reach the
     * listener.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Tencent.onActivityResultData(requestCode, resultCode, data, new TencentShareListener());
    }

    /**
     * Turns each QQ share outcome (cancel, error or complete) into a toast and does nothing else.
     */
    private class TencentShareListener implements IUiListener {

        @Override
        public void onCancel() {
            ToastUtil.show("分享取消");
        }

        @Override
        public void onError(UiError uiError) {
            ToastUtil.show("分享失败");
        }

        @Override
        public void onComplete(Object response) {
            ToastUtil.show("分享成功");
        }
    }

    /**
     * The parameter dialog lists the product's attributes. Its adapter starts with null data and
     * receives product.getAttrInfo() when the details load. Its tv_complete button only dismisses
     * it, through onClick.
     */
    private void initParamDialog() {
        paramDialog = new CommonDialog(activity, R.layout.dialog_product_param, false, Gravity
                .BOTTOM);
        View contentView = paramDialog.getContentView();
        RecyclerView recyclerView = contentView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        propertyAdapter = new PropertyParamAdapter(null);
        recyclerView.setAdapter(propertyAdapter);
        contentView.findViewById(R.id.tv_complete).setOnClickListener(this);
    }

    /**
     * Registers every button in the share dialog with onClick, where the WeChat, timeline, QZone,
     * QQ and cancel ids each have a case.
     */
    private void initShareDialog() {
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
     * The join dialog holds the quantity stepper, the attribute list and the price and stock
     * labels. Its tv_affirm button builds the order in onClick.
     */
    private void initJoinDialog() {
        joinDialog = new CommonDialog(activity, R.layout.dialog_join_shopcart, false, Gravity
                .BOTTOM);
        View contentView = joinDialog.getContentView();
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
     * Configures the WebView for the product's HTML description: no zoom, no JavaScript, no cache,
     * a single-column layout that fits the width, and all scroll bars hidden.
     */
    private void initWebView() {
        WebSettings webSettings = mDetailsWeb.getSettings();
        webSettings.setSupportZoom(false);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setJavaScriptEnabled(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        mDetailsWeb.setVerticalScrollBarEnabled(false);
        mDetailsWeb.setVerticalScrollbarOverlay(false);
        mDetailsWeb.setHorizontalScrollBarEnabled(false);
        mDetailsWeb.setHorizontalScrollbarOverlay(false);
    }

    /**
     * Sends a GET with only the product id, which appears to log a view of the product. The reply
     * is parsed but not used.
     */
    private void recordProductView() {
        OkGo.<CommonResponse<String>>get("https://app.shop.example/api/App/UpdateProductCount")
                .tag(this)
                .cacheMode(CacheMode.NO_CACHE)
                .params("ProductID", productId)
                .execute(new GsonCodeCallback<CommonResponse<String>>() {

                    @Override
                    public void onSuccess(Response<CommonResponse<String>> response) {

                    }
                });
    }

    /**
     * Creates a fresh EvaluateAdapter and then requests page 1 with a page size of 2, so at most
     * two reviews show here. The full list opens in AllEvaluateActivity.
     */
    private void loadEvaluates() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        final EvaluateAdapter adapter = new EvaluateAdapter(null);
        mRecyclerView.setAdapter(adapter);

        OkGo.<CommonResponse<List<EvaluateModel>>>post("https://app.shop.example/api/App/GetProductAllReviews")
                .tag(this)
                .cacheMode(CacheMode.NO_CACHE)
                .params("PageSize", 2)
                .params("PageNumber", 1)
                .params("ProductID", productId)
                .execute(new GsonCodeCallback<CommonResponse<List<EvaluateModel>>>() {

                    @Override
                    public void onSuccess(Response<CommonResponse<List<EvaluateModel>>> response) {
                        // Replaces the adapter's data with the Data list from the reply. The
                        // adapter is captured from the enclosing method because it is final.
                        adapter.setNewData(response.body().Data);
                    }
                });
    }

    /**
     * Posts the product id with PMID, FBID, BSID and SeckillID all set to 0. On success it fills
     * the page, both dialog adapters and the join-dialog labels from a single
     * CommodityDetailsModel.
     */
    private void loadProductDetails() {
        OkGo.<CommonResponse<CommodityDetailsModel>>post("https://app.shop.example/api/App/GetProductInfo")
                .tag(this)
                .cacheMode(CacheMode.NO_CACHE)
                .params("ProductID", productId)
                .params("PMID", 0)
                .params("FBID", 0)
                .params("BSID", 0)
                .params("SeckillID", 0)
                .execute(new GsonCodeCallback<CommonResponse<CommodityDetailsModel>>() {
                    @Override
                    public void onStart(Request<CommonResponse<CommodityDetailsModel>, ? extends Request> request) {
                        loadingDialog.toggle();
                    }

                    @Override
                    public void onSuccess(Response<CommonResponse<CommodityDetailsModel>> response) {
                        // product is set first, because the share, buy and parameter handlers read
                        // this field after the callback ends.
                        product = response.body().Data;
                        // ShowImg holds image paths separated by commas. For example,
                        // "a.jpg,b.jpg" gives two banner pages, and "a.jpg" alone is the one shown
                        // in the join dialog.
                        String[] images = product.getShowImg().split(",");
                        if (images != null && images.length > 0) {
                            final List<String> imageList = Arrays.asList(images);
                            // The path is appended to the site host before loading, with a
                            // placeholder drawable shown until the image arrives; the banner
                            // receives the unprefixed list.
                            ImageLoader.load(activity, "http://app.shop.example" + images[0], R
                                    .drawable.icon_place_commodity, productImage);
                            mConvenientView.setPages(new CBViewHolderCreator<ImageBannerHolder>() {

                                @Override
                                public ImageBannerHolder createHolder() {
                                    return new ImageBannerHolder();
                                }
                            }, imageList).setPageIndicator(new int[]{R.drawable.icon_dot_white, R.drawable
                                    .icon_dot_red}).setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
                            // The banner turns a page every 3000 ms until onDestroy calls
                            // stopTurning.
                            mConvenientView.startTurning(3000);
                        } else {
                            productImage.setImageResource(R.drawable.icon_place_commodity);
                        }
                        tvTitle.setText(product.getName());
                        // Compares the user's points stored in preferences (default 0) with the
                        // product's commission. For example, 500 stored against a commission of
                        // 300 enables the button, while 200 disables it and greys it out.
                        int availableIntegral = PrefsManager.getInstance().getInt("userintegral", 0);
                        if (availableIntegral >= product.getCommission()) {
                            tvImmediatelyBuy.setText("立即换购");
                            tvImmediatelyBuy.setEnabled(true);
                            tvImmediatelyBuy.setBackgroundResource(R.color.color_powder);
                        } else {
                            tvImmediatelyBuy.setEnabled(false);
                            tvImmediatelyBuy.setText("可用积分不足");
                            tvImmediatelyBuy.setBackgroundResource(R.color.color_gray);
                        }
                        // The subtitle and coupon rows become visible only when their text is
                        // non-empty; otherwise they keep whatever visibility the layout gives
                        // them.
                        if (!TextUtils.isEmpty(product.getSubTitle())) {
                            tvDescription.setVisibility(View.VISIBLE);
                            tvDescription.setText(product.getSubTitle());
                        }
                        if (!TextUtils.isEmpty(product.getCouponMessage())) {
                            tvUsable.setVisibility(View.VISIBLE);
                            tvUsable.setText(product.getCouponMessage());
                        }
                        // Shows cash plus points. For example, a shop price of 12.5 with a
                        // commission of 300 gives "￥12.50 + 300" followed by the points suffix.
                        tvPrice.setText("￥" + String.format("%.2f", product.getShopPrice()) + " + "
                                + product.getCommission() + "积分");
                        // Strikes through the market price shown next to the real one.
                        tvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                        tvOriginalPrice.setText("￥" + String.format("%.2f", product.getMarketPrice
                                ()));
                        tvSales.setText("销量：" + product.getSaleCount());
                        // Both dialogs show the same attribute list.
                        propertyAdapter.setNewData(product.getAttrInfo());
                        joinAdapter.setNewData(product.getAttrInfo());
                        // The review count decides both the title text and whether the "see all"
                        // link is visible; onViewClicked's rl_evaluate case uses the same count
                        // above 0.
                        if (product.getReviewCount() > 0) {
                            lookAllEvaluate.setVisibility(View.VISIBLE);
                            tvEvaluateTitle.setText("评价 (" + product.getReviewCount() + ")");
                        } else {
                            lookAllEvaluate.setVisibility(View.GONE);
                            tvEvaluateTitle.setText("暂无评价数据");
                        }
                        // Loads the HTML description after passing it through
                        // HtmlUtils.formatHtml, with no base URL or history URL.
                        mDetailsWeb.loadDataWithBaseURL(null, HtmlUtils.formatHtml(product
                                .getDescription()), "text/html", "utf-8", null);
                        inventoryText.setText("库存：" + product.getStock() + "件");
                        moneyText.setText("￥" + String.format("%.2f", product.getShopPrice()));
                        // Builds the selected-attributes label from each attribute's values. For
                        // example, values "Red" and "XL" give “Red” “XL” with a trailing space.
                        // The parameter row is made visible only in this case.
                        if (product.getAttrInfo() != null && product.getAttrInfo().size() > 0) {
                            rlParameter.setVisibility(View.VISIBLE);
                            StringBuffer stringBuffer = new StringBuffer();
                            for (CommodityDetailsModel.AttrInfoBean attr : product.getAttrInfo()) {
                                stringBuffer.append("“" + attr.getValues() + "” ");
                            }
                            selectedText.setText(stringBuffer.toString());
                        }
                    }

                    @Override
                    public void onFinish() {
                        loadingDialog.dismiss();
                    }
                });
    }

    /**
     * Handles the buttons inside the three dialogs; the bound page views go to onViewClicked
     * instead. The share and affirm cases read product without a check here, but the dialogs that
     * hold those buttons open only after product is set.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                joinDialog.dismiss();
                break;
            case R.id.tv_minus:
                // From 1 the minus button changes nothing. From 3 it shows 2, because the prefix
                // decrement updates the field before the label is set.
                if (quantity > 1) {
                    regulationText.setText(--quantity + "");
                }
                break;
            case R.id.tv_plus:
                regulationText.setText(++quantity + "");
                break;
            case R.id.tv_complete:
                paramDialog.dismiss();
                break;
            case R.id.tv_cancel:
                shareDialog.dismiss();
                break;
            // Each share case dismisses the dialog first, then shares a link built from productId
            // with the product name as the title and the subtitle as the text.
            case R.id.tv_wechat:
                shareDialog.dismiss();
                shareWebpageToWeChat(0, product.getName(), product.getSubTitle(),
                        "http://app.shop.example/AppShared/Index?ProductID=" + productId,
                        "");
                break;
            case R.id.tv_friend:
                shareDialog.dismiss();
                shareWebpageToWeChat(1, product.getName(), product.getSubTitle(),
                        "http://app.shop.example/AppShared/Index?ProductID=" + productId,
                        "");
                break;
            case R.id.tv_qzone:
                shareDialog.dismiss();
                shareWebpageToQq(1, product.getName(), product.getSubTitle(),
                        "http://app.shop.example/AppShared/Index?ProductID=" + productId,
                        "http://app.shop.example/images/ic_launcher.png");
                break;
            case R.id.tv_qq:
                shareDialog.dismiss();
                shareWebpageToQq(0, product.getName(), product.getSubTitle(),
                        "http://app.shop.example/AppShared/Index?ProductID=" + productId,
                        "http://app.shop.example/images/ic_launcher.png");
                break;
            // Builds an order with a single line from the loaded product, the current quantity and
            // the prices and commission, then opens ConfirmOrderActivity with it. The image is the
            // first comma-separated path, stored without the host prefix.
            case R.id.tv_affirm:
                joinDialog.dismiss();
                List<ComfirmOrderModel.CommodityInfo> commodityInfos = new ArrayList<>();
                ComfirmOrderModel.CommodityInfo commodityInfo = new ComfirmOrderModel
                        .CommodityInfo();
                String[] images = product.getShowImg().split(",");
                if (images != null && images.length > 0) {
                    commodityInfo.setCommodityImg(images[0]);
                } else {
                    commodityInfo.setCommodityImg("jlkfdjl");
                }
                commodityInfo.setProductId(productId);
                commodityInfo.setProductName(product.getName());
                commodityInfo.setProductNumber(quantity);
                commodityInfo.setShopPrice(product.getShopPrice());
                commodityInfo.setMarketPrice(product.getMarketPrice());
                commodityInfo.setCommission(product.getCommission());
                commodityInfos.add(commodityInfo);

                ComfirmOrderModel comfirmOrder = new ComfirmOrderModel();
                comfirmOrder.setCommodityInfos(commodityInfos);

                ConfirmOrderActivity.start(activity, comfirmOrder);
                break;
        }
    }

    /**
     * Stops the banner's timer and destroys the WebView after the superclass teardown. Setting the
     * field to null means this block cannot run on the same WebView again.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mConvenientView != null) {
            mConvenientView.stopTurning();
        }
        if (mDetailsWeb != null) {
            mDetailsWeb.removeAllViews();
            try {
                mDetailsWeb.destroy();
            } catch (Exception e) {
                e.printStackTrace();
            }
            mDetailsWeb = null;
        }
    }

    /**
     * Highlights one of three tabs based on where scrollY falls against the two offsets. For
     * example, with evaluateTop 800 and detailsTop 1500, a scrollY of 300 selects the commodity
     * tab, 1000 selects the evaluate tab, and 1600 selects the details tab. While both offsets are
     * still 0, every scrollY of 0 or more selects the details tab.
     */
    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX,
                               int oldScrollY) {
        if (scrollY < evaluateTop) {
            tvCommodity.setTextColor(getResources().getColor(R.color.color_powder));
            tvCommodity.setCompoundDrawablesWithIntrinsicBounds(null, null, null, underlineSelected);
            tvEvaluate.setTextColor(getResources().getColor(R.color.color323232));
            tvEvaluate.setCompoundDrawablesWithIntrinsicBounds(null, null, null, underlineNormal);
            tvDetails.setTextColor(getResources().getColor(R.color.color323232));
            tvDetails.setCompoundDrawablesWithIntrinsicBounds(null, null, null, underlineNormal);
        } else if (scrollY >= evaluateTop && scrollY < detailsTop) {
            tvCommodity.setTextColor(getResources().getColor(R.color.color323232));
            tvCommodity.setCompoundDrawablesWithIntrinsicBounds(null, null, null, underlineNormal);
            tvEvaluate.setTextColor(getResources().getColor(R.color.color_powder));
            tvEvaluate.setCompoundDrawablesWithIntrinsicBounds(null, null, null, underlineSelected);
            tvDetails.setTextColor(getResources().getColor(R.color.color323232));
            tvDetails.setCompoundDrawablesWithIntrinsicBounds(null, null, null, underlineNormal);
        } else if (scrollY >= detailsTop) {
            tvCommodity.setTextColor(getResources().getColor(R.color.color323232));
            tvCommodity.setCompoundDrawablesWithIntrinsicBounds(null, null, null, underlineNormal);
            tvEvaluate.setTextColor(getResources().getColor(R.color.color323232));
            tvEvaluate.setCompoundDrawablesWithIntrinsicBounds(null, null, null, underlineNormal);
            tvDetails.setTextColor(getResources().getColor(R.color.color_powder));
            tvDetails.setCompoundDrawablesWithIntrinsicBounds(null, null, null, underlineSelected);
        }
    }

    /**
     * Handles the 11 views the binder gives listeners to. The three tab ids scroll to the offsets
     * recorded in onWindowFocusChanged rather than changing the tabs directly; onScrollChange then
     * updates the highlight.
     */
    @OnClick({R.id.home_back, R.id.iv_news, R.id.iv_shop_cart, R.id.tv_commodity, R.id
            .tv_evaluate, R.id.tv_details, R.id.tv_immediately_buy, R.id.ll_share, R.id
            .rl_parameter, R.id.rl_evaluate, R.id.look_all_evaluate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.home_back:
                activity.finish();
                break;
            case R.id.iv_news:
                // The news and cart buttons both send the user to login first when Navigator
                // reports that no one is logged in.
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
                mScrollView.smoothScrollTo(0, 0);
                break;
            case R.id.tv_evaluate:
                mScrollView.smoothScrollTo(0, evaluateTop);
                break;
            case R.id.tv_details:
                mScrollView.smoothScrollTo(0, detailsTop);
                break;
            // Sharing and buying open their dialogs only after the details have loaded, because
            // those dialogs read product.
            case R.id.ll_share:
                if (product != null) {
                    shareDialog.toggle();
                }
                break;
            case R.id.tv_immediately_buy:
                if (product != null) {
                    joinDialog.toggle();
                }
                break;
            // This case reads product.getAttrInfo() with no check that product is set, unlike the
            // cases around it.
            case R.id.rl_parameter:
                if (product.getAttrInfo() != null && product.getAttrInfo().size() > 0) {
                    paramDialog.toggle();
                } else {
                    ToastUtil.show("没有更多商品参数了");
                }
                break;
            // The review row opens the full list only when there are reviews. The look-all link
            // opens it with no check, as it is visible only when the review count is above 0.
            case R.id.rl_evaluate:
                if (product != null && product.getReviewCount() > 0) {
                    AllEvaluateActivity.start(activity, productId);
                }
                break;
            case R.id.look_all_evaluate:
                AllEvaluateActivity.start(activity, productId);
                break;
        }
    }

    //记录评价和详情区域的位置，用于滚动时切换顶部标签
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Runs on every focus change, gained or lost, so the offsets are read again each time.
        super.onWindowFocusChanged(hasFocus);
        // getTop measures each view from its own parent, so these values line up with scrollY only
        // if that parent is the scroll view's content.
        evaluateTop = rlEvaluate.getTop();
        detailsTop = tvDetailsTop.getTop();
    }
}
