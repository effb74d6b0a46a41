/*
 * Shows one product's detail page. It loads the product, its first two reviews and an HTML
 * description into a scrolling layout, with three tabs that follow and control the scroll
 * position. initData builds three bottom dialogs (parameters, share, buy) before the network
 * calls, because loadProductInfo's success callback fills views and adapters that live inside
 * those dialogs. commodityDetails stays null until that load succeeds, and the click handlers
 * check it before opening dialogs that read it. Dialog clicks arrive in onClick, page clicks in
 * onViewClicked. Shares go to WeChat or QQ, and results come back through ShareListener.
 */
package com.elrotix.mall.ui.home;

import android.content.Context;
import android.content.Intent;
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
import com.elrotix.mall.util.HtmlUtils;
import com.elrotix.mall.util.ImageLoader;
import com.elrotix.mall.util.GsonCodeCallback;
import com.elrotix.mall.util.Navigator;
import com.elrotix.mall.util.ToastUtil;
import com.elrotix.mall.adapter.EvaluateAdapter;
import com.elrotix.mall.adapter.JoinParamAdapter;
import com.elrotix.mall.adapter.OfferPromotionsAdapter;
import com.elrotix.mall.adapter.PropertyParamAdapter;
import com.elrotix.mall.adapter.ImageBannerHolder;
import com.elrotix.mall.base.BaseActivity;
import com.elrotix.mall.model.CommonResponse;
import com.elrotix.mall.model.home.CommodityDetailsModel;
import com.elrotix.mall.model.home.OrfferPromotionsModel;
import com.elrotix.mall.model.mine.ComfirmOrderModel;
import com.elrotix.mall.model.mine.EvaluateModel;
import com.elrotix.mall.ui.mine.MessageActivity;
import com.elrotix.mall.ui.shopcart.ShopCartDetailsActivity;
import com.elrotix.mall.widget.CommonDialog;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CenterDetailsActivity extends BaseActivity implements NestedScrollView.OnScrollChangeListener, View.OnClickListener {

    @Bind(R.id.tv_commodity)
    TextView tvCommodity;
    @Bind(R.id.tv_evaluate)
    TextView tvEvaluate;
    @Bind(R.id.tv_details)
    TextView tvDetails;
    @Bind(R.id.ci_shopcart_hint)
    CircleImageView mShopCartHint;
    @Bind(R.id.ci_news_hint)
    CircleImageView mNewsHint;
    @Bind(R.id.iv_banners)
    ConvenientBanner mConvenientView;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_description)
    TextView tvDescription;
    @Bind(R.id.tv_price)
    TextView tvPrice;
    @Bind(R.id.tv_original_price)
    TextView tvOriginalPrice;
    @Bind(R.id.tv_sales)
    TextView tvSales;
    @Bind(R.id.tv_usable)
    TextView tvUsable;
    @Bind(R.id.tv_evaluate_title)
    TextView tvEvaluateTitle;
    @Bind(R.id.rl_evaluate)
    RelativeLayout rlEvaluate;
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
    @Bind(R.id.tv_full_title)
    TextView tvFullTitle;
    @Bind(R.id.rl_parameter)
    RelativeLayout rlParameter;

    /**
     * Read from the "productId" extra in initData. It defaults to 0 when the extra is absent, and
     * is then sent as ProductID to every product request and share link.
     */
    private int productId;// 商品ID
    /**
     * Read from the "fbid" extra. It is passed as FBID to the product and promotion requests and
     * copied into the confirm-order model.
     */
    private int fbid;

    /**
     * Set from rlEvaluate.getTop() in onWindowFocusChanged. It is the scroll offset where the
     * review tab becomes highlighted, and the target of the review tab click.
     */
    private int evaluateTop;// 距离顶部高度
    /**
     * Set from tvDetailsTop.getTop(). At or past this scroll offset the details tab is
     * highlighted.
     */
    private int detailsTop;

    /**
     * The two underline drawables are swapped under the three tabs in onScrollChange: "select"
     * goes under the active tab, "normal" under the others.
     */
    private Drawable underlineNormal;
    private Drawable underlineSelect;

    private CommonDialog paramDialog;
    private PropertyParamAdapter propertyParamAdapter;

    private CommonDialog shareDialog;

    private CommonDialog shopCartDialog;

    private CommonDialog loadingDialog;

    /**
     * Null until loadProductInfo succeeds. The share, buy, promotion and review handlers check it
     * first, because their dialogs read fields from it.
     */
    private CommodityDetailsModel commodityDetails;// 商品详情实体

    /**
     * These views live inside shopCartDialog's content. They are looked up in initShopCartDialog
     * and filled by loadProductInfo, so that dialog must be built before the load starts.
     */
    private ImageView productImage;// 商品图片
    private TextView inventoryText;// 商品库存文本
    private TextView moneyText;// 商品价格文本
    private TextView selectedText;// 已选规则文本
    private TextView regulationNumberText;// 商品数量文本
    private JoinParamAdapter joinParamAdapter;
    /**
     * Quantity chosen in the buy dialog. tv_minus never lowers it below 1, and it is carried into
     * the confirm-order model.
     */
    private int productNumber = 1;// 默认选中商品数量为1

    private IWXAPI wxApi;
    private Tencent tencentApi;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_center_details;
    }

    /**
     * Order matters here. The dialogs and the WebView are set up before the three requests, and
     * loadingDialog exists before loadProductInfo's onStart toggles it.
     */
    @Override
    protected void initData() {
        immersionBar.statusBarDarkFont(true, 0.2f).init();
        productId = getIntent().getIntExtra("productId", 0);
        fbid = getIntent().getIntExtra("fbid", 0);

        underlineNormal = getResources().getDrawable(R.drawable.shape_underline_normal);
        underlineSelect = getResources().getDrawable(R.drawable.shape_underline_select);

        // Scroll events drive the tab highlighting in onScrollChange.
        mScrollView.setOnScrollChangeListener(this);
        wxApi = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID");
        // The app must be registered with the WeChat API object before shareToWeChat sends
        // requests through it.
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        tencentApi = Tencent.createInstance("YOUR_QQ_APP_ID", activity);
        loadingDialog = new CommonDialog(activity);

        // Each init method builds its dialog once and reuses it, and onClick handles clicks from
        // all three.
        initParamDialog();
        initShareDialog();
        initShopCartDialog();
        initWebView();
        // 更新商品计数
        updateProductCount();
        // 加载商品评价信息
        loadEvaluates();
        // 加载商品详细参数信息
        loadProductInfo();
    }

    /**
     * 把返回结果交给QQ分享回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Hands the QQ result to the Tencent SDK with a new ShareListener, which turns the outcome
        // into a cancel, fail or success toast.
        super.onActivityResult(requestCode, resultCode, data);
        Tencent.onActivityResultData(requestCode, resultCode, data, new ShareListener());
    }

    @Override
    public void onClick(View view) {
        // Handles clicks from views inside the share, buy and parameter dialogs, which were
        // registered with setOnClickListener(this). Page-level clicks go through onViewClicked
        // instead.
        switch (view.getId()) {
            case R.id.tv_wechat:// 微信点击事件
                shareDialog.dismiss();
                // Scene 0 sends to a single chat. The share dialog only opens once
                // commodityDetails is set, so its name and subtitle are available here.
                shareToWeChat(0, commodityDetails.getName(), commodityDetails.getSubTitle(), "http://app.shop.example/AppShared/Index?ProductID=" + productId, "");
                break;
            case R.id.tv_friend:// 微信朋友圈点击事件
                shareDialog.dismiss();
                // Scene 1 maps to the timeline in shareToWeChat. The empty thumbnail argument is
                // not read there.
                shareToWeChat(1, commodityDetails.getName(), commodityDetails.getSubTitle(), "http://app.shop.example/AppShared/Index?ProductID=" + productId, "");
                break;
            case R.id.tv_qzone:// QQ空间点击事件
                shareDialog.dismiss();
                // cflag 1 adds the QQ zone flag in shareToQq. The QQ friend case below passes 0
                // and omits it.
                shareToQq(1, commodityDetails.getName(), commodityDetails.getSubTitle(), "http://app.shop.example/AppShared/Index?ProductID=" + productId, "http://app.shop.example/images/ic_launcher.png");
                break;
            case R.id.tv_qq:// QQ点击事件
                shareDialog.dismiss();
                shareToQq(0, commodityDetails.getName(), commodityDetails.getSubTitle(), "http://app.shop.example/AppShared/Index?ProductID=" + productId, "http://app.shop.example/images/ic_launcher.png");
                break;
            case R.id.tv_cancel:// 取消分享点击事件
                shareDialog.dismiss();
                break;
            case R.id.iv_close:// 弹出加入购物车界面关闭点击事件
                shopCartDialog.dismiss();
                break;
            case R.id.tv_minus:// 减数量点击事件
                // The quantity stays at least 1: at 1 the minus click changes nothing, and above 1
                // it steps down and updates the label.
                if (productNumber > 1) {
                    productNumber--;
                    regulationNumberText.setText("" + productNumber);
                }
                break;
            case R.id.tv_plus:// 加数量点击事件
                productNumber++;
                regulationNumberText.setText("" + productNumber);
                break;
            case R.id.tv_affirm:// 确认购买，跳转确认订单
                shopCartDialog.dismiss();
                List<ComfirmOrderModel.CommodityInfo> list = new ArrayList<>();
                ComfirmOrderModel.CommodityInfo commodityInfo = new ComfirmOrderModel.CommodityInfo();
                // Uses the first comma-separated entry as the order image, for example
                // "a.jpg,b.jpg" gives "a.jpg". Unlike the dialog thumbnail in loadProductInfo, it
                // is stored without the host prefix.
                String[] pics = commodityDetails.getShowImg().split(",");
                if (pics != null && pics.length > 0) {
                    commodityInfo.setCommodityImg(pics[0]);
                } else {
                    commodityInfo.setCommodityImg("jlkfdjl");
                }
                commodityInfo.setProductId(productId);
                commodityInfo.setProductName(commodityDetails.getName());
                commodityInfo.setProductNumber(productNumber);
                commodityInfo.setShopPrice(commodityDetails.getShopPrice());
                commodityInfo.setMarketPrice(commodityDetails.getMarketPrice());
                list.add(commodityInfo);
                // Builds a one-item order with the current quantity and prices. fbid rides along
                // so the confirm screen gets the same value the product was loaded with.
                ComfirmOrderModel comfirmOrderModel = new ComfirmOrderModel();
                comfirmOrderModel.setCommodityInfos(list);
                comfirmOrderModel.setFbid(fbid);
                ConfirmOrderActivity.start(activity, comfirmOrderModel);
                break;
            case R.id.tv_complete:// 完成选择
                paramDialog.dismiss();
                break;
        }
    }

    /**
     * 分享到微信
     *
     * @param scene       0：微信好友，其他：朋友圈
     * @param title       消息标题
     * @param description 消息描述
     * @param webpageUrl  点击消息后跳转的链接
     * @param thumbUrl    缩略图链接（未使用）
     */
    private void shareToWeChat(int scene, String title, String description, String webpageUrl, String thumbUrl) {
        // If WeChat is not installed, only a toast is shown and nothing is sent.
        if (!wxApi.isWXAppInstalled()) {
            ToastUtil.show("您还未安装微信客户端!");
        } else {
            WXWebpageObject webpageObject = new WXWebpageObject();
            webpageObject.webpageUrl = webpageUrl;

            WXMediaMessage msg = new WXMediaMessage(webpageObject);
            msg.title = title;
            msg.description = description;

            // The thumbnail always comes from the launcher icon resource. The thumbUrl parameter
            // is never read.
            msg.setThumbImage(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // The transaction string is the current time in milliseconds, which gives each request
            // its own identifier.
            req.transaction = String.valueOf(System.currentTimeMillis());
            req.message = msg;
            // 0 maps to a chat session, and any other value maps to the timeline.
            req.scene = scene == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;

            wxApi.sendReq(req);
        }
    }

    /**
     * 分享到QQ
     *
     * @param cflag     1：设置QQ空间分享标记（cflag），其他：不设置
     * @param title     标题
     * @param summary   描述
     * @param targetUrl 点击后跳转连接
     * @param imageUrl  图标连接
     */
    private void shareToQq(int cflag, String title, String summary, String targetUrl, String imageUrl) {
        // The toast branch runs only when the session is valid and no open id is set. In every
        // other case the share parameters are built and sent.
        if (tencentApi.isSessionValid() && tencentApi.getOpenId() == null) {
            Toast.makeText(this, "您还未安装QQ客户端", Toast.LENGTH_SHORT).show();
        } else {
            Bundle params = new Bundle();
            // Type 1 is the image-and-text share, which uses the title, summary, targetUrl and
            // imageUrl keys set below.
            params.putInt("req_type", 1);//分享的类型：图文分享

            params.putString("title", title);//要分享的标题

            params.putString("summary", summary);//要分享的摘要

            params.putString("targetUrl", targetUrl);//内容地址

            params.putString("imageUrl", imageUrl);//分享的图片URL

            params.putString("appName", getString(R.string.app_name));//应用名称

            if (cflag == 1) {
                params.putInt("cflag", 1);//QQ空间分享标记
            }
            tencentApi.shareToQQ(activity, params, new CenterDetailsActivity.ShareListener());
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the banner's auto-turn timer and tears down the WebView. The destroy call is
        // wrapped so an exception there does not break activity teardown, and the field is nulled
        // afterwards.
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

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Three bands pick the highlighted tab. For example, with evaluateTop 800 and detailsTop
        // 1500, scrollY 300 highlights the product tab, 1000 the review tab, and 1600 the details
        // tab. Until the window first gains focus both offsets are 0, so any scrollY falls into
        // the last band.
        if (scrollY < evaluateTop) {
            tvCommodity.setTextColor(getResources().getColor(R.color.color_powder));
            tvCommodity.setCompoundDrawablesWithIntrinsicBounds(null, null, null, underlineSelect);
            tvEvaluate.setTextColor(getResources().getColor(R.color.color323232));
            tvEvaluate.setCompoundDrawablesWithIntrinsicBounds(null, null, null, underlineNormal);
            tvDetails.setTextColor(getResources().getColor(R.color.color323232));
            tvDetails.setCompoundDrawablesWithIntrinsicBounds(null, null, null, underlineNormal);
        } else if (scrollY >= evaluateTop && scrollY < detailsTop) {
            tvCommodity.setTextColor(getResources().getColor(R.color.color323232));
            tvCommodity.setCompoundDrawablesWithIntrinsicBounds(null, null, null, underlineNormal);
            tvEvaluate.setTextColor(getResources().getColor(R.color.color_powder));
            tvEvaluate.setCompoundDrawablesWithIntrinsicBounds(null, null, null, underlineSelect);
            tvDetails.setTextColor(getResources().getColor(R.color.color323232));
            tvDetails.setCompoundDrawablesWithIntrinsicBounds(null, null, null, underlineNormal);
        } else if (scrollY >= detailsTop) {
            tvCommodity.setTextColor(getResources().getColor(R.color.color323232));
            tvCommodity.setCompoundDrawablesWithIntrinsicBounds(null, null, null, underlineNormal);
            tvEvaluate.setTextColor(getResources().getColor(R.color.color323232));
            tvEvaluate.setCompoundDrawablesWithIntrinsicBounds(null, null, null, underlineNormal);
            tvDetails.setTextColor(getResources().getColor(R.color.color_powder));
            tvDetails.setCompoundDrawablesWithIntrinsicBounds(null, null, null, underlineSelect);
        }
    }

    /**
     * Bound by the generated ViewBinder, which forwards every listed id here through a debounced
     * listener.
     */
    @OnClick({R.id.home_back, R.id.iv_news, R.id.iv_shop_cart, R.id.tv_commodity, R.id.tv_evaluate, R.id.tv_details,
            R.id.ll_share, R.id.tv_immediately_buy, R.id.rl_full_reduction, R.id.rl_parameter, R.id.rl_evaluate, R.id.look_all_evaluate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.home_back:
                activity.finish();
                break;
            case R.id.iv_news: // 消息
                // The news and cart screens need a logged-in user; otherwise the login screen
                // opens instead.
                if (Navigator.isLoggedIn()) {
                    Navigator.start(activity, MessageActivity.class);
                } else {
                    Navigator.start(activity, LoginActivity.class);
                }
                break;
            case R.id.iv_shop_cart: // 购物车
                if (Navigator.isLoggedIn()) {
                    Navigator.start(activity, ShopCartDetailsActivity.class);
                } else {
                    Navigator.start(activity, LoginActivity.class);
                }
                break;
            case R.id.tv_commodity: // 商品
                // The tab clicks only scroll. The highlight then updates through onScrollChange as
                // the scroll position passes the offsets.
                mScrollView.smoothScrollTo(0, 0);
                break;
            case R.id.tv_evaluate: // 评价
                mScrollView.smoothScrollTo(0, evaluateTop);
                break;
            case R.id.tv_details: // 详情
                // Scrolls one pixel past detailsTop.
                mScrollView.smoothScrollTo(0, detailsTop + 1);
                break;
            case R.id.ll_share: // 分享
                if (commodityDetails != null) {
                    shareDialog.toggle();
                }
                break;
            case R.id.tv_immediately_buy:// 立即购买
                // Login is checked before the product, so a logged-out user is sent to login even
                // before details have loaded.
                if (!Navigator.isLoggedIn()) {
                    Navigator.start(activity, LoginActivity.class);
                    return;
                }
                if (commodityDetails != null) {
                    shopCartDialog.toggle();
                }
                break;
            case R.id.rl_full_reduction:// 满减
                if (commodityDetails != null) {
                    showOfferPromotions();
                }
                break;
            case R.id.rl_parameter:// 商品参数
                // The parameter dialog opens only when the product has at least one attribute;
                // otherwise a toast says there are no more parameters.
                if (commodityDetails.getAttrInfo() != null && commodityDetails.getAttrInfo().size() > 0) {
                    paramDialog.toggle();
                } else {
                    ToastUtil.show("没有更多商品参数了");
                }
                break;
            case R.id.rl_evaluate:
                if (commodityDetails != null) {
                    // The review row opens the full list only when the product has reviews. The
                    // "look all" link skips this check, and loadProductInfo hides that link when
                    // the count is 0.
                    if (commodityDetails.getReviewCount() > 0) {
                        AllEvaluateActivity.start(activity, productId);
                    }
                }
                break;
            case R.id.look_all_evaluate:
                AllEvaluateActivity.start(activity, productId);
                break;
            default:
                break;
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // getTop is read here because the layout has been measured by the time the window gains
        // focus. The values are offsets within each view's parent and are refreshed on every focus
        // change.
        evaluateTop = rlEvaluate.getTop();// 距离头部的高度
        detailsTop = tvDetailsTop.getTop();
    }

    /**
     * 主界面跳转
     *
     * @param context
     */
    public static void start(Context context, int productId, int fbid) {
        // The extra keys must match the ones read in initData. A missing extra gives 0 there.
        Intent intent = new Intent(context, CenterDetailsActivity.class);
        intent.putExtra("productId", productId);
        intent.putExtra("fbid", fbid);
        context.startActivity(intent);
    }

    /**
     * 初始化参数数据
     */
    private void initParamDialog() {
        // The adapter starts with no data and receives the attribute list in loadProductInfo.
        paramDialog = new CommonDialog(activity, R.layout.dialog_product_param, false, Gravity.BOTTOM);
        View dialogView = paramDialog.getContentView();
        RecyclerView recyclerView = dialogView.findViewById(R.id.recycler_view);

        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        propertyParamAdapter = new PropertyParamAdapter(null);
        recyclerView.setAdapter(propertyParamAdapter);

        dialogView.findViewById(R.id.tv_complete).setOnClickListener(this);
    }

    /**
     * 初始化分享数据
     */
    private void initShareDialog() {
        // Each share option's click is routed to onClick, which dismisses the dialog before
        // sharing.
        shareDialog = new CommonDialog(activity, R.layout.dialog_share, false, Gravity.BOTTOM);
        View dialogView = shareDialog.getContentView();

        dialogView.findViewById(R.id.tv_wechat).setOnClickListener(this);
        dialogView.findViewById(R.id.tv_friend).setOnClickListener(this);
        dialogView.findViewById(R.id.tv_qzone).setOnClickListener(this);
        dialogView.findViewById(R.id.tv_qq).setOnClickListener(this);
        dialogView.findViewById(R.id.tv_microblog).setOnClickListener(this);
        dialogView.findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    /**
     * 初始化购物车
     */
    private void initShopCartDialog() {
        // Besides the button listeners, this method caches the dialog's inner views into fields so
        // loadProductInfo can fill stock, price, image and selection text.
        shopCartDialog = new CommonDialog(activity, R.layout.dialog_join_shopcart, false, Gravity.BOTTOM);
        View dialogView = shopCartDialog.getContentView();

        dialogView.findViewById(R.id.iv_close).setOnClickListener(this);
        dialogView.findViewById(R.id.tv_affirm).setOnClickListener(this);
        dialogView.findViewById(R.id.tv_minus).setOnClickListener(this);
        dialogView.findViewById(R.id.tv_plus).setOnClickListener(this);

        inventoryText = dialogView.findViewById(R.id.tv_inventory);
        moneyText = dialogView.findViewById(R.id.tv_money);
        selectedText = dialogView.findViewById(R.id.tv_selected);
        regulationNumberText = dialogView.findViewById(R.id.tv_regulation_number);
        productImage = dialogView.findViewById(R.id.iv_img);
        RecyclerView recyclerView = dialogView.findViewById(R.id.join_recycle);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        joinParamAdapter = new JoinParamAdapter(null);
        recyclerView.setAdapter(joinParamAdapter);
    }

    /**
     * 初始化WebView
     */
    private void initWebView() {
        // JavaScript is enabled, caching is off, and the single-column layout with wide viewport
        // and overview mode fits the HTML description to the screen width.
        WebSettings settings = mDetailsWeb.getSettings();
        settings.setSupportZoom(false);                                         //不支持缩放
        settings.setLoadWithOverviewMode(true);                                 //将图片调整到适合WebView的大小
        settings.setUseWideViewPort(true);                                      //适应屏幕
        settings.setLoadsImagesAutomatically(true);                             //支持自动加载图片
        settings.setJavaScriptEnabled(true);                                    //支持JS
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);                       //不使用缓存
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); //重新计算大小

        //不显示webview滚动条
        mDetailsWeb.setVerticalScrollBarEnabled(false);
        mDetailsWeb.setVerticalScrollbarOverlay(false);
        mDetailsWeb.setHorizontalScrollBarEnabled(false);
        mDetailsWeb.setHorizontalScrollbarOverlay(false);
    }

    /**
     * 更新商品计数
     */
    private void updateProductCount() {
        // A GET with only ProductID. The success callback is empty, so the reply is ignored. The
        // request is tagged with this activity so it can be cancelled by tag.
        OkGo.<CommonResponse<String>>get("https://app.shop.example/api/App/UpdateProductCount")
                .tag(this)
                .cacheMode(CacheMode.NO_CACHE)
                .params("ProductID",productId)
                .execute(new GsonCodeCallback<CommonResponse<String>>() {
                    @Override
                    public void onSuccess(Response<CommonResponse<String>> response) {

                    }
                });
    }

    /**
     * 加载商品评价信息
     */
    private void loadEvaluates(){
        // The adapter starts empty and is filled when the reply arrives.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));

        EvaluateAdapter adapter = new EvaluateAdapter(null);
        mRecyclerView.setAdapter(adapter);
        // Page 1 with page size 2 fetches only a two-review preview. The full list is in
        // AllEvaluateActivity.
        OkGo.<CommonResponse<List<EvaluateModel>>>post("https://app.shop.example/api/App/GetProductAllReviews")
                .tag(this)
                .cacheMode(CacheMode.NO_CACHE)
                .params("PageSize",2)
                .params("PageNumber",1)
                .params("ProductID",productId)
                .execute(new GsonCodeCallback<CommonResponse<List<EvaluateModel>>>() {
                    @Override
                    public void onSuccess(Response<CommonResponse<List<EvaluateModel>>> response) {
                        adapter.setNewData(response.body().Data);
                    }
                });
    }

    /**
     * 加载商品详情信息
     */
    private void loadProductInfo() {
        // PMID, BSID and SeckillID are always sent as 0. Only ProductID and FBID vary, both taken
        // from the intent.
        OkGo.<CommonResponse<CommodityDetailsModel>>post("https://app.shop.example/api/App/GetProductInfo")
                .tag(this)
                .cacheMode(CacheMode.NO_CACHE)
                .params("ProductID", productId)
                .params("PMID", 0)
                .params("FBID", fbid)
                .params("BSID", 0)
                .params("SeckillID", 0)
                .execute(new GsonCodeCallback<CommonResponse<CommodityDetailsModel>>() {
                    @Override
                    public void onFinish() {
                        // onStart shows the loading dialog and onFinish dismisses it, so the
                        // dialog covers the whole request.
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onStart(Request<CommonResponse<CommodityDetailsModel>, ? extends Request> request) {
                        loadingDialog.toggle();
                    }

                    @Override
                    public void onSuccess(Response<CommonResponse<CommodityDetailsModel>> response) {
                        // Every view and adapter update below depends on this assignment. It is
                        // also what lets the share, buy and promotion clicks go ahead.
                        commodityDetails = response.body().Data;
                        String[] pics = commodityDetails.getShowImg().split(",");
                        if (pics != null && pics.length > 0) {
                            // The full image list feeds the banner, while the buy dialog thumbnail
                            // takes only the first image, prefixed with the host.
                            List<String> images = Arrays.asList(pics);
                            ImageLoader.load(activity, "http://app.shop.example" + pics[0], R.drawable.icon_place_commodity, productImage);
                            mConvenientView.setPages(new com.bigkoo.convenientbanner.holder.CBViewHolderCreator() {
                                @Override
                                public Object createHolder() {
                                    return new ImageBannerHolder();
                                }
                            }, images).setPageIndicator(new int[]{R.drawable.icon_dot_white, R.drawable.icon_dot_red}).setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
                            //设置轮播
                            mConvenientView.startTurning(3000L);
                        } else {
                            productImage.setImageResource(R.drawable.icon_place_commodity);
                        }
                        // The coupon and subtitle views are only switched to visible when their
                        // text is non-empty, so otherwise they keep their layout visibility.
                        if (!TextUtils.isEmpty(commodityDetails.getCouponMessage())) {
                            tvUsable.setVisibility(View.VISIBLE);
                            tvUsable.setText(commodityDetails.getCouponMessage());
                        }
                        tvTitle.setText(commodityDetails.getName());
                        if (!TextUtils.isEmpty(commodityDetails.getSubTitle())){
                            tvDescription.setVisibility(View.VISIBLE);
                            tvDescription.setText(commodityDetails.getSubTitle());
                        }
                        // Formats to two decimals, so for example a price of 12.5 shows as
                        // "￥12.50". The buy dialog price below uses the same format.
                        tvPrice.setText("￥" + String.format("%.2f",commodityDetails.getShopPrice()));
                        // The strike-through shows the market price as the crossed-out original
                        // price.
                        tvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                        tvOriginalPrice.setText("￥" + String.format("%.2f",commodityDetails.getMarketPrice()));
                        tvSales.setText("销量：" + commodityDetails.getSaleCount());

                        tvFullTitle.setText(commodityDetails.getFullSendTitle());
                        // The same attribute list feeds both the parameter dialog and the buy
                        // dialog.
                        propertyParamAdapter.setNewData(commodityDetails.getAttrInfo());
                        joinParamAdapter.setNewData(commodityDetails.getAttrInfo());

                        // With reviews, the title shows the count, for example "评价 (3)", and the
                        // look-all link appears. Without reviews the link is hidden and a
                        // no-reviews title is shown.
                        if (commodityDetails.getReviewCount() > 0) {
                            lookAllEvaluate.setVisibility(View.VISIBLE);
                            tvEvaluateTitle.setText("评价 (" + commodityDetails.getReviewCount() + ")");
                        } else {
                            lookAllEvaluate.setVisibility(View.GONE);
                            tvEvaluateTitle.setText("暂无评价数据");
                        }

                        // The description HTML goes through HtmlUtils.formatHtml and is loaded
                        // with a null base URL.
                        mDetailsWeb.loadDataWithBaseURL(null, HtmlUtils.formatHtml(commodityDetails.getDescription()), "text/html", "utf-8", null);
                        // 库存
                        inventoryText.setText("库存：" + commodityDetails.getStock() + "件");
                        moneyText.setText("￥" + String.format("%.2f",commodityDetails.getShopPrice()));
                        // 已选择规则数据
                        if (commodityDetails.getAttrInfo() != null && commodityDetails.getAttrInfo().size() > 0) {
                            rlParameter.setVisibility(View.VISIBLE);
                            StringBuffer stringBuffer = new StringBuffer();
                            for (CommodityDetailsModel.AttrInfoBean attrInfoBean : commodityDetails.getAttrInfo()) {
                                stringBuffer.append("“" + attrInfoBean.getValues() + "” ");
                            }
                            selectedText.setText(stringBuffer.toString());
                        }
                    }
                });
    }

    /**
     * 显示优惠活动
     */
    private void showOfferPromotions() {
        // A new dialog and adapter are built on every call. The dialog is shown only in onSuccess,
        // so a failed request never shows it.
        final CommonDialog offerDialog = new CommonDialog(activity, R.layout.dialog_offer_promotions, false, Gravity.BOTTOM);
        View dialogView = offerDialog.getContentView();
        final TextView offerTitle = dialogView.findViewById(R.id.offer_title);
        RecyclerView offerRecycler = dialogView.findViewById(R.id.offer_recycler);
        offerRecycler.setLayoutManager(new LinearLayoutManager(activity));
        final OfferPromotionsAdapter adapter = new OfferPromotionsAdapter(null);
        offerRecycler.setAdapter(adapter);

        // Promotions are looked up by FBID only, not by product.
        OkGo.<CommonResponse<OrfferPromotionsModel>>get("https://app.shop.example/api/App/GetAllFullSendPromotionsDetail")
                .tag(this)
                .cacheMode(CacheMode.NO_CACHE)
                .params("FBID", fbid)
                .execute(new GsonCodeCallback<CommonResponse<OrfferPromotionsModel>>() {
                    @Override
                    public void onFinish() {
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onStart(Request<CommonResponse<OrfferPromotionsModel>, ? extends Request> request) {
                        loadingDialog.toggle();
                    }

                    @Override
                    public void onSuccess(Response<CommonResponse<OrfferPromotionsModel>> response) {
                        offerTitle.setText(response.body().Data.getTitle());
                        adapter.setNewData(response.body().Data.getSendProductList());
                        offerDialog.toggle();
                    }
                });

        // The button with id tv_nows only closes the dialog.
        dialogView.findViewById(R.id.tv_nows).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                offerDialog.dismiss();
            }
        });
    }

    /**
     * 分享结果监听器
     */
    private class ShareListener implements com.tencent.tauth.IUiListener {

        /**
         * Used both for the direct shareToQQ call and for the result passed back in
         * onActivityResult. Each callback only shows a toast.
         */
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
}
