/*
 * Shows one limited-time-sale product: a banner, price, stock progress, a countdown, a two-review
 * preview, an HTML description and section tabs that follow the scroll position. initData reads
 * the product and promotion ids from the launch intent, builds the parameter, share and buy
 * dialogs and the WebView, then fires three independent requests. One increments a product
 * counter, one loads reviews and one loads product details. The details response fills the shared
 * commodityDetails field, which the share, parameter and buy handlers read afterwards. The sale
 * window from the details response is compared against the server-supplied current time to enable
 * the buy button and start a per-second countdown timer. onDestroy stops the banner, destroys the
 * WebView and cancels the timer.
 */
package com.elrotix.mall.ui.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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
import com.elrotix.mall.util.DateUtils;
import com.elrotix.mall.util.HtmlUtils;
import com.elrotix.mall.util.ImageLoader;
import com.elrotix.mall.util.GsonCodeCallback;
import com.elrotix.mall.util.Navigator;
import com.elrotix.mall.util.ToastUtil;
import com.elrotix.mall.adapter.EvaluateAdapter;
import com.elrotix.mall.adapter.ImageBannerHolder;
import com.elrotix.mall.adapter.JoinParamAdapter;
import com.elrotix.mall.adapter.PropertyParamAdapter;
import com.elrotix.mall.base.BaseActivity;
import com.elrotix.mall.model.CommonResponse;
import com.elrotix.mall.model.home.CommodityDetailsModel;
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
 * The activity is its own scroll listener (to move the tab highlight) and its own click listener
 * for buttons inside the three bottom dialogs. Buttons in the main layout go through onViewClicked
 * instead.
 */
public class LimitedBuyDetailsActivity extends BaseActivity
    implements NestedScrollView.OnScrollChangeListener, View.OnClickListener {

  @Bind(R.id.ci_shopcart_hint) CircleImageView mShopCartHint;  //有商品时图标
  @Bind(R.id.ci_news_hint) CircleImageView mNewsHint;  //有消息时图标
  @Bind(R.id.tv_commodity) TextView tvCommodity;
  @Bind(R.id.tv_evaluate) TextView tvEvaluate;
  @Bind(R.id.tv_details) TextView tvDetails;
  @Bind(R.id.iv_shop_cart) ImageView ivShopCart;  //购物车图标
  @Bind(R.id.iv_banners) ConvenientBanner mConvenientView;
  @Bind(R.id.tv_limited_hour) TextView mLimitedHour;  //限时购倒计时
  @Bind(R.id.tv_limited_minute) TextView mLimitedMinute;
  @Bind(R.id.tv_limited_second) TextView mLimitedSecond;
  @Bind(R.id.tv_title) TextView tvTitle;  //标题
  @Bind(R.id.tv_description) TextView tvDescription;  //描述
  @Bind(R.id.progress_bar) ProgressBar progressBar;  //进度条
  @Bind(R.id.tv_limited_number) TextView tvLimitedNumber;  //已抢购件数
  @Bind(R.id.tv_residue_number) TextView tvResidueNumber;  //剩余件数
  @Bind(R.id.tv_price) TextView tvPrice;      //促销价
  @Bind(R.id.tv_original_price) TextView tvOriginalPrice;  //市场价
  @Bind(R.id.tv_usable) TextView tvUsable;  //优惠券
  @Bind(R.id.rl_evaluate) RelativeLayout rlEvaluate; //商品评价
  @Bind(R.id.tv_evaluate_title) TextView tvEvaluateTitle; //评价标题
  @Bind(R.id.recycler_view) RecyclerView mRecyclerView;  //评价列表
  @Bind(R.id.tv_details_top) TextView tvDetailsTop;  //商品详情处的高度
  @Bind(R.id.details_web) WebView mDetailsWeb;  //商品详情
  @Bind(R.id.look_all_evaluate) TextView lookAllEvaluate;  //查看全部评价
  @Bind(R.id.ll_count_time) LinearLayout llCountTime; //倒计时布局
  @Bind(R.id.scroll_view) NestedScrollView mScrollView;  //ScrollView
  @Bind(R.id.tv_immediately_buy) TextView tvImmediately;    //立即购买
  @Bind(R.id.rl_parameter) RelativeLayout rlParameter;    //商品参数
  /**
   * Tab underline drawables are swapped between the three header tabs by onScrollChange.
   */
  private Drawable underlineNormal;
  private Drawable underlineSelected;
  /**
   * Both tops are 0 until onWindowFocusChanged measures the layout.
   */
  private int detailsTabTop;    //商品详情的头部位置
  private int evaluateTabTop;    //评价详情的头部位置
  private CommodityDetailsModel commodityDetails;
  private int productId;    //商品id
  private int promotionMarketId;
  private CommonDialog parameterDialog;    //商品参数弹窗
  private CommonDialog shareDialog;      //分享弹窗
  private CommonDialog loadingDialog;//加载弹窗
  private IWXAPI wxApi;  //微信对象
  private Tencent tencentApi;  //腾讯对象
  /**
   * Created only when the sale has already started; otherwise it stays null, and onDestroy checks
   * for that.
   */
  private LimitedCountDownTimer countDownTimer;
  private CommonDialog joinCartDialog;    //加入购物车弹窗
  private TextView inventoryText, moneyText, selectedText, regulationText;
  private PropertyParamAdapter propertyAdapter;//商品参数适配器
  private JoinParamAdapter joinAdapter;//加入购物车弹窗的适配器
  private ImageView productImage;
  /**
   * Quantity chosen in the buy dialog; the minus and plus handlers keep it between 1 and the
   * product's max buy count.
   */
  private int buyCount = 1;    //购买数量

  //获取布局Id
  @Override protected int getLayoutId() {
    return R.layout.activity_limited_buy_details;
  }

  /**
   * Order matters: the dialogs must be built before loadProductDetails, because its success
   * callback writes into their text views and adapters. The ids default to 0 when the intent lacks
   * the extras.
   */
  @Override protected void initData() {
    immersionBar.statusBarDarkFont(true, 0.2f).init();
    productId = getIntent().getIntExtra("productId", 0);
    promotionMarketId = getIntent().getIntExtra("pmid", 0);
    //标签下划线图片
    underlineNormal = getResources().getDrawable(R.drawable.shape_underline_normal);
    underlineSelected = getResources().getDrawable(R.drawable.shape_underline_select);
    mScrollView.setOnScrollChangeListener(this);
    // The WeChat and QQ API objects are created once here and reused by every share click.
    wxApi = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID");
    wxApi.registerApp("YOUR_WECHAT_APP_ID");
    tencentApi = Tencent.createInstance("YOUR_QQ_APP_ID", activity);
    loadingDialog = new CommonDialog(activity);
    initParamDialog();
    initShareDialog();
    initJoinCartDialog();
    initWebView();
    // The three requests are independent and may complete in any order; only the details response
    // drives the rest of the screen.
    updateProductCount();
    loadEvaluates();
    loadProductDetails();
  }

  /**
   * 分享到微信
   *
   * @param flag 0-朋友;1-朋友圈
   */
  private void shareToWeChat(int flag, String title, String description, String url,
      String coverUrl) {
    // Without the WeChat app installed, shows a toast and returns without sending. The coverUrl
    // argument is not used; the thumbnail is always the launcher icon.
    if (!wxApi.isWXAppInstalled()) {
      ToastUtil.show("您还未安装微信客户端!");
      return;
    }
    WXWebpageObject webpage = new WXWebpageObject();
    webpage.webpageUrl = url;
    WXMediaMessage msg = new WXMediaMessage(webpage);
    msg.title = title;
    msg.description = description;
    Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
    msg.setThumbImage(thumb);
    SendMessageToWX.Req req = new SendMessageToWX.Req();
    // A millisecond timestamp gives each share request a distinct transaction id.
    req.transaction = String.valueOf(System.currentTimeMillis());  //transaction字段用于唯一标识一个请求
    req.message = msg;
    // Flag 0 posts to a chat session; any other value posts to the timeline.
    req.scene = flag == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
    wxApi.sendReq(req);
  }

  /**
   * Callers must pass both ids; initData reads them back under the keys "productId" and "pmid".
   */
  public static void start(Context context, int productId, int pmid) {
    Intent intent = new Intent(context, LimitedBuyDetailsActivity.class);
    intent.putExtra("productId", productId);
    intent.putExtra("pmid", pmid);
    context.startActivity(intent);
  }

  /**
   * QQ分享
   *
   * @param flag 0-QQ;1-QQ空间;
   */
  private void shareToQQ(int flag, String title, String content, String url, String imgUrl) {
    if (!tencentApi.isSessionValid() || tencentApi.getOpenId() != null) {
      // Builds the share bundle passed to the Tencent SDK with the given title, summary, link and
      // image.
      Bundle params = new Bundle();
      params.putInt("req_type", 1);
      params.putString("title", title);
      params.putString("summary", content);
      params.putString("targetUrl", url);
      params.putString("imageUrl", imgUrl);
      params.putString("appName", getString(R.string.app_name));
      // Flag 1 adds the cflag entry; this is the only difference between the QZone and plain QQ
      // shares here.
      if (flag == 1) {
        params.putInt("cflag", 1);
      }
      tencentApi.shareToQQ(activity, params, new ShareListener());
    } else {
      Toast.makeText(this, "您还未安装QQ客户端", Toast.LENGTH_SHORT).show();
    }
  }

  /**
   * 初始化WebView
   */
  private void initWebView() {
    // Prepares the description WebView before any HTML arrives: zoom off, wide viewport fitted to
    // the screen, single-column layout, JavaScript on, no cache, and no scrollbars, so the outer
    // NestedScrollView does the scrolling.
    WebSettings webSettings = mDetailsWeb.getSettings();
    webSettings.setSupportZoom(false);
    webSettings.setLoadWithOverviewMode(true);
    webSettings.setUseWideViewPort(true);
    webSettings.setLoadsImagesAutomatically(true);
    webSettings.setJavaScriptEnabled(true);
    webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
    webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
    mDetailsWeb.setVerticalScrollBarEnabled(false);
    mDetailsWeb.setVerticalScrollbarOverlay(false);
    mDetailsWeb.setHorizontalScrollBarEnabled(false);
    mDetailsWeb.setHorizontalScrollbarOverlay(false);
  }

  /**
   * 初始化商品参数弹窗
   */
  private void initParamDialog() {
    // The parameter list starts empty; loadProductDetails fills propertyAdapter once the
    // attributes arrive. Its "complete" button is handled in onClick.
    parameterDialog = new CommonDialog(activity, R.layout.dialog_product_param, false, Gravity.BOTTOM);
    View view = parameterDialog.getContentView();
    RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
    recyclerView.setLayoutManager(new LinearLayoutManager(activity));
    propertyAdapter = new PropertyParamAdapter(null);
    recyclerView.setAdapter(propertyAdapter);
    view.findViewById(R.id.tv_complete).setOnClickListener(this);    //完成
  }

  /**
   * 初始化分享弹窗
   */
  private void initShareDialog() {
    // Each share target and cancel button routes to onClick, which dismisses the dialog before
    // sharing.
    shareDialog = new CommonDialog(activity, R.layout.dialog_share, false, Gravity.BOTTOM);
    View view = shareDialog.getContentView();
    view.findViewById(R.id.tv_wechat).setOnClickListener(this);
    view.findViewById(R.id.tv_friend).setOnClickListener(this);
    view.findViewById(R.id.tv_qzone).setOnClickListener(this);
    view.findViewById(R.id.tv_qq).setOnClickListener(this);
    view.findViewById(R.id.tv_microblog).setOnClickListener(this);
    view.findViewById(R.id.tv_cancel).setOnClickListener(this);
  }

  /**
   * 初始化加入购物车
   */
  private void initJoinCartDialog() {
    // Keeps references to the dialog's text views, image and adapter so the details callback and
    // the quantity buttons can update them later.
    joinCartDialog = new CommonDialog(activity, R.layout.dialog_join_shopcart, false, Gravity.BOTTOM);
    View view = joinCartDialog.getContentView();
    view.findViewById(R.id.iv_close).setOnClickListener(this);
    view.findViewById(R.id.tv_affirm).setOnClickListener(this);
    view.findViewById(R.id.tv_minus).setOnClickListener(this);
    view.findViewById(R.id.tv_plus).setOnClickListener(this);
    inventoryText = view.findViewById(R.id.tv_inventory);
    moneyText = view.findViewById(R.id.tv_money);
    selectedText = view.findViewById(R.id.tv_selected);
    regulationText = view.findViewById(R.id.tv_regulation_number);
    productImage = view.findViewById(R.id.iv_img);
    RecyclerView recyclerView = view.findViewById(R.id.join_recycle);
    recyclerView.setLayoutManager(new LinearLayoutManager(activity));
    joinAdapter = new JoinParamAdapter(null);
    recyclerView.setAdapter(joinAdapter);
  }

  /**
   * 更新商品计数
   */
  private void updateProductCount() {
    // Sends the product id and ignores the reply; the empty onSuccess means neither success nor
    // failure changes the screen.
    OkGo.<CommonResponse<String>>get("https://app.shop.example/api/App/UpdateProductCount")
        .tag(this)
        .cacheMode(CacheMode.NO_CACHE)
        .params("ProductID", productId)
        .execute(new GsonCodeCallback<CommonResponse<String>>() {
          @Override public void onSuccess(Response<CommonResponse<String>> response) {

          }
        });
  }

  /**
   * 加载评价
   */
  private void loadEvaluates() {
    // The adapter is attached empty first so the list exists before the request returns. Page size
    // 2 and page number 1 fetch only the first two reviews, as a preview; the full list opens in
    // AllEvaluateActivity.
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
            // Replaces the adapter's data with the list from the response body.
            adapter.setNewData(response.body().Data);
          }
        });
  }

  private void loadProductDetails() {
    // The three trailing ids are sent as 0, so the request is qualified only by product and
    // promotion-market id.
    OkGo.<CommonResponse<CommodityDetailsModel>>post("https://app.shop.example/api/App/GetProductInfo")
        .tag(this)
        .cacheMode(CacheMode.NO_CACHE)
        .params("ProductID", productId)
        .params("PMID", promotionMarketId)
        .params("FBID", 0)
        .params("BSID", 0)
        .params("SeckillID", 0)
        .execute(new GsonCodeCallback<CommonResponse<CommodityDetailsModel>>() {
          // Shows the loading dialog when the request starts; onFinish dismisses it whether the
          // request succeeded or failed.
          @Override public void onStart(Request<CommonResponse<CommodityDetailsModel>, ? extends Request> request) {
            loadingDialog.toggle();
          }

          @Override public void onFinish() {
            loadingDialog.dismiss();
          }

          @Override
          public void onSuccess(Response<CommonResponse<CommodityDetailsModel>> response) {
            // Stored in the field so later clicks (share, buy, parameters) can read it; until this
            // runs, those handlers either check it for null or depend on it being set.
            commodityDetails = response.body().Data;
            // ShowImg is a comma-separated list of image paths. The first path, prefixed with the
            // host, becomes the buy dialog's thumbnail, and the whole list feeds the banner.
            String[] imageArray = commodityDetails.getShowImg().split(",");
            if (imageArray != null && imageArray.length > 0) {
              List<String> imageList = Arrays.asList(imageArray);
              ImageLoader.load(activity, "http://app.shop.example" + imageArray[0], R.drawable.icon_place_commodity,
                  productImage);
              mConvenientView.setPages(new CBViewHolderCreator() {
                @Override public Object createHolder() {
                  return new ImageBannerHolder();
                }
              }, imageList).setPageIndicator(new int[] { R.drawable.icon_dot_white, R.drawable.icon_dot_red })
                  .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
              // The banner advances one page every 3000 ms until stopTurning in onDestroy.
              mConvenientView.startTurning(3000);//设置翻页的时间间隔
            } else {
              productImage.setImageResource(R.drawable.icon_place_commodity);
            }
            //设置商品的各种资料
            tvTitle.setText(commodityDetails.getName());
            // The subtitle view is shown only when there is text; otherwise it keeps its layout
            // default.
            if (!TextUtils.isEmpty(commodityDetails.getSubTitle())) {
              tvDescription.setVisibility(View.VISIBLE);
              tvDescription.setText(commodityDetails.getSubTitle());
            }
            // Sold = stock − remaining, e.g. stock 50 and remaining 20 shows 30 sold and 20 left.
            tvLimitedNumber.setText(
                "已抢购" + (commodityDetails.getSingStock() - commodityDetails.getSingBuyStock()) + "件");
            tvResidueNumber.setText("仅剩下" + commodityDetails.getSingBuyStock() + "件");
            // Guards the division when stock is 0. Integer math truncates: 30 × 100 / 50 = 60, but
            // stock 3 with 2 left gives 1 × 100 / 3 = 33.
            if (commodityDetails.getSingStock() > 0) {
              int soldPercent = (commodityDetails.getSingStock() - commodityDetails.getSingBuyStock()) * 100 /
                  commodityDetails.getSingStock();
              Navigator.setProgress(progressBar, soldPercent);
            } else {
              Navigator.setProgress(progressBar, 0);
            }
            // With nothing left the buy button is disabled and greyed; the time check below may
            // re-enable it only when stock is above 0.
            if (commodityDetails.getSingBuyStock() == 0) {
              tvImmediately.setEnabled(false);
              tvImmediately.setBackgroundColor(getResources().getColor(R.color.color_gray));
            }
            // Formats to two decimals, e.g. 19.9 shows as ￥19.90; the dialog price below uses the
            // same format.
            tvPrice.setText("￥" + String.format("%.2f", commodityDetails.getShopPrice()));
            // The market price is struck through to mark it as the pre-sale price.
            tvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            tvOriginalPrice.setText("￥" + String.format("%.2f", commodityDetails.getMarketPrice()));
            // The look-all link and the review count appear only when there are reviews.
            if (commodityDetails.getReviewCount() > 0) {
              lookAllEvaluate.setVisibility(View.VISIBLE);
              tvEvaluateTitle.setText("评价 (" + commodityDetails.getReviewCount() + ")");
            } else {
              lookAllEvaluate.setVisibility(View.GONE);
              tvEvaluateTitle.setText("暂无评价数据");
            }
            if (!TextUtils.isEmpty(commodityDetails.getCouponMessage())) {
              tvUsable.setVisibility(View.VISIBLE);
              tvUsable.setText(commodityDetails.getCouponMessage());
            }
            // Both dialogs show the same attribute list.
            propertyAdapter.setNewData(commodityDetails.getAttrInfo());
            joinAdapter.setNewData(commodityDetails.getAttrInfo());
            // The description HTML is loaded with a null base URL after passing through
            // HtmlUtils.formatHtml.
            mDetailsWeb.loadDataWithBaseURL(null,
                HtmlUtils.formatHtml(commodityDetails.getDescription()), "text/html", "utf-8", null);
            inventoryText.setText("库存：" + (commodityDetails.getSingBuyStock()) + "件");
            moneyText.setText("￥" + String.format("%.2f", commodityDetails.getShopPrice()));
            // Builds the selected-options summary by quoting each attribute value followed by a
            // space, e.g. “Red” “XL”; the parameter row is shown only when attributes exist.
            if (commodityDetails.getAttrInfo() != null && commodityDetails.getAttrInfo().size() > 0) {
              rlParameter.setVisibility(View.VISIBLE);
              StringBuffer buffer = new StringBuffer();
              for (CommodityDetailsModel.AttrInfoBean bean : commodityDetails.getAttrInfo()) {
                buffer.append("“" + bean.getValues() + "” ");
              }
              selectedText.setText(buffer.toString());
            }
            // All three times must match this pattern. The countdown uses the server's current
            // time, not the device clock, so device clock drift does not shift it.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
              Date dateStart = formatter.parse(commodityDetails.getSingStartTime());
              Date current = formatter.parse(commodityDetails.getCurrentTime());
              Date dateEnd = formatter.parse(commodityDetails.getSingEndTime());
              // Before the sale starts, the button is disabled and no countdown starts. Otherwise
              // the countdown runs for end − current milliseconds, ticking once per second, e.g.
              // 90,000 ms left gives 90 ticks.
              if (dateStart.getTime() - current.getTime() > 0) {
                tvImmediately.setEnabled(false);
                tvImmediately.setBackgroundColor(getResources().getColor(R.color.color_gray));
              } else {
                llCountTime.setVisibility(View.VISIBLE);
                // Sets only the enabled state; a button already greyed above for zero stock keeps
                // its grey background.
                tvImmediately.setEnabled(commodityDetails.getSingBuyStock() > 0);
                countDownTimer = new LimitedCountDownTimer(dateEnd.getTime() - current.getTime(), 1000);
                countDownTimer.start();
              }
            } catch (ParseException e) {
              e.printStackTrace();
            }
          }
        });
  }

  /**
   * Passes the activity result to the Tencent SDK so the QQ share outcome reaches a ShareListener
   * and shows its toast.
   */
  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    Tencent.onActivityResultData(requestCode, resultCode, data, new ShareListener());
  }

  /**
   * Handles buttons inside the three dialogs; main-layout buttons go to onViewClicked.
   */
  @Override public void onClick(View v) {
    switch (v.getId()) {
      case R.id.tv_complete://完成
        parameterDialog.dismiss();
        break;
      case R.id.tv_cancel:
        shareDialog.dismiss();
        break;
      // Turns the current product and buyCount into a one-item order and opens order confirmation.
      // The promotion-market id travels with it so the order stays tied to this sale.
      case R.id.tv_affirm:
        joinCartDialog.dismiss();
        List<ComfirmOrderModel.CommodityInfo> commodityInfos = new ArrayList<ComfirmOrderModel.CommodityInfo>();
        ComfirmOrderModel.CommodityInfo commodityInfo = new ComfirmOrderModel.CommodityInfo();
        // The image stored here is the raw first path, without the host prefix used for the
        // thumbnail.
        String[] imgArray = commodityDetails.getShowImg().split(",");
        if (imgArray != null && imgArray.length > 0) {
          commodityInfo.setCommodityImg(imgArray[0]);
        } else {
          commodityInfo.setCommodityImg("jlkfdjl");
        }
        commodityInfo.setProductId(productId);
        commodityInfo.setProductName(commodityDetails.getName());
        commodityInfo.setProductNumber(buyCount);
        commodityInfo.setShopPrice(commodityDetails.getShopPrice());
        commodityInfo.setMarketPrice(commodityDetails.getMarketPrice());
        commodityInfos.add(commodityInfo);
        ComfirmOrderModel comfirmOrderModel = new ComfirmOrderModel();
        comfirmOrderModel.setPmid(promotionMarketId);
        comfirmOrderModel.setCommodityInfos(commodityInfos);
        ConfirmOrderActivity.start(activity, comfirmOrderModel);
        break;
      case R.id.iv_close:
        joinCartDialog.dismiss();
        break;
      case R.id.tv_minus:
        // Never goes below 1, so an order always has at least one item.
        if (buyCount > 1) {
          --buyCount;
          regulationText.setText("" + buyCount);
        }
        break;
      case R.id.tv_plus:
        // Stops at the product's max buy count, e.g. with max 3 and count 3, a tap shows the limit
        // toast and leaves the count at 3.
        if (buyCount < commodityDetails.getMaxBuyCount()) {
          ++buyCount;
          regulationText.setText("" + buyCount);
        } else {
          ToastUtil.show("到达最大购买数");
        }
        break;
      // The four share buttons use the same product link and differ only in target and flag;
      // WeChat passes an empty cover, QQ passes a fixed icon URL.
      case R.id.tv_wechat://微信
        shareDialog.dismiss();
        shareToWeChat(0, commodityDetails.getName(),
            commodityDetails.getSubTitle(),
            "http://app.shop.example/AppShared/Index?ProductID=" + productId, "");
        break;
      case R.id.tv_friend://微信朋友圈
        shareDialog.dismiss();
        shareToWeChat(1, commodityDetails.getName(),
            commodityDetails.getSubTitle(),
            "http://app.shop.example/AppShared/Index?ProductID=" + productId, "");
        break;
      case R.id.tv_qzone://QQ空间
        shareDialog.dismiss();
        shareToQQ(1,
            commodityDetails.getName(),
            commodityDetails.getSubTitle(),
            "http://app.shop.example/AppShared/Index?ProductID=" +
                productId, "http://app.shop.example/images/ic_launcher.png");
        break;
      case R.id.tv_qq://QQ
        shareDialog.dismiss();
        shareToQQ(0, commodityDetails.getName(),
            commodityDetails.getSubTitle(),
            "http://app.shop.example/AppShared/Index?ProductID=" + productId,
            "http://app.shop.example/images/ic_launcher.png");
        break;
    }
  }

  /**
   * Stops the banner timer and cancels the countdown so neither keeps calling back into this
   * activity. removeAllViews runs before destroy, and the field is then nulled.
   */
  @Override protected void onDestroy() {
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
    if (countDownTimer != null) {
      countDownTimer.cancel();
    }
  }

  /**
   * Highlights one of three tabs by comparing the scroll offset with the measured section tops:
   * above the review section is the product tab, between review and details is the review tab, and
   * from the details top on is the details tab.
   */
  @Override
  public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
    if (scrollY < evaluateTabTop) {
      tvCommodity.setTextColor(getResources().getColor(R.color.color_powder));
      tvCommodity.setCompoundDrawablesWithIntrinsicBounds(null, null, null, underlineSelected);
      tvEvaluate.setTextColor(getResources().getColor(R.color.color323232));
      tvEvaluate.setCompoundDrawablesWithIntrinsicBounds(null, null, null, underlineNormal);
      tvDetails.setTextColor(getResources().getColor(R.color.color323232));
      tvDetails.setCompoundDrawablesWithIntrinsicBounds(null, null, null, underlineNormal);
    } else if (scrollY >= evaluateTabTop && scrollY < detailsTabTop) {
      tvCommodity.setTextColor(getResources().getColor(R.color.color323232));
      tvCommodity.setCompoundDrawablesWithIntrinsicBounds(null, null, null, underlineNormal);
      tvEvaluate.setTextColor(getResources().getColor(R.color.color_powder));
      tvEvaluate.setCompoundDrawablesWithIntrinsicBounds(null, null, null, underlineSelected);
      tvDetails.setTextColor(getResources().getColor(R.color.color323232));
      tvDetails.setCompoundDrawablesWithIntrinsicBounds(null, null, null, underlineNormal);
    } else if (scrollY >= detailsTabTop) {
      tvCommodity.setTextColor(getResources().getColor(R.color.color323232));
      tvCommodity.setCompoundDrawablesWithIntrinsicBounds(null, null, null, underlineNormal);
      tvEvaluate.setTextColor(getResources().getColor(R.color.color323232));
      tvEvaluate.setCompoundDrawablesWithIntrinsicBounds(null, null, null, underlineNormal);
      tvDetails.setTextColor(getResources().getColor(R.color.color_powder));
      tvDetails.setCompoundDrawablesWithIntrinsicBounds(null, null, null, underlineSelected);
    }
  }

  /**
   * One switch serves every main-layout click bound by the view binder; the tab clicks scroll to
   * the same offsets that onScrollChange uses for highlighting.
   */
  @OnClick({
      R.id.home_back, R.id.iv_news, R.id.iv_shop_cart, R.id.tv_commodity, R.id.tv_evaluate,
      R.id.tv_details, R.id.ll_share, R.id.tv_immediately_buy, R.id.rl_parameter, R.id.rl_evaluate,
      R.id.look_all_evaluate
  }) public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.tv_commodity:// 商品
        mScrollView.smoothScrollTo(0, 0);
        break;
      case R.id.tv_evaluate:// 评价
        mScrollView.smoothScrollTo(0, evaluateTabTop);
        break;
      case R.id.tv_details:// 详情
        // Scrolls one pixel past the details top so the offset lands in the range onScrollChange
        // highlights as the details tab.
        mScrollView.smoothScrollTo(0, detailsTabTop + 1);
        break;
      case R.id.home_back://返回
        activity.finish();
        break;
      case R.id.ll_share://分享
        // Sharing needs the product name and subtitle, so the dialog opens only after the details
        // have loaded.
        if (commodityDetails != null) {
          shareDialog.toggle();
        }
        break;
      case R.id.iv_shop_cart://购物车
        // The cart, messages and buy buttons all send a logged-out user to LoginActivity instead.
        if (Navigator.isLoggedIn()) {
          Navigator.start(activity, ShopCartDetailsActivity.class);
        } else {
          Navigator.start(activity, LoginActivity.class);
        }
        break;
      case R.id.iv_news:// 消息
        if (Navigator.isLoggedIn()) {
          Navigator.start(activity, MessageActivity.class);
        } else {
          Navigator.start(activity, LoginActivity.class);
        }
        break;
      case R.id.tv_immediately_buy:
        if (Navigator.isLoggedIn()) {
          if (commodityDetails != null) {
            joinCartDialog.toggle();
          }
        } else {
          Navigator.start(activity, LoginActivity.class);
        }
        break;
      case R.id.rl_parameter:// 商品参数
        // Opens the parameter dialog only when attributes exist; otherwise it shows a toast.
        if (commodityDetails.getAttrInfo() != null && commodityDetails.getAttrInfo().size() > 0) {
          parameterDialog.toggle();
        } else {
          ToastUtil.show("没有更多商品参数了");
        }
        break;
      case R.id.rl_evaluate:// 评价
        // The review row opens the full list only when there are reviews, while the look-all link
        // below opens it unconditionally; that link is hidden when there are no reviews.
        if (commodityDetails != null && commodityDetails.getReviewCount() > 0) {
          AllEvaluateActivity.start(activity, productId);
        }
        break;
      case R.id.look_all_evaluate:// 查看全部评价
        AllEvaluateActivity.start(activity, productId);
        break;
    }
  }

  /**
   * Re-reads the section tops on every focus change, since they are valid only after layout.
   * Before the first call, both tops are 0, so any scroll offset ≥ 0 highlights the details tab.
   */
  @Override public void onWindowFocusChanged(boolean hasFocus) {
    super.onWindowFocusChanged(hasFocus);
    evaluateTabTop = rlEvaluate.getTop();
    detailsTabTop = tvDetailsTop.getTop();
  }

  /**
   * QQ分享监听类
   */
  private class ShareListener implements IUiListener {

    /**
     * Each SDK callback only shows a toast; no state changes.
     */
    @Override public void onComplete(Object response) {
      ToastUtil.show("分享成功");
    }

    @Override public void onError(UiError uiError) {
      ToastUtil.show("分享失败");
    }

    @Override public void onCancel() {
      ToastUtil.show("分享取消");
    }
  }

  /**
   * Inner (non-static) class so its callbacks can update the activity's countdown views and buy
   * button directly.
   */
  class LimitedCountDownTimer extends CountDownTimer {

    private String[] timeParts;

    public LimitedCountDownTimer(long millisInFuture, long countDownInterval) {
      super(millisInFuture, countDownInterval);
    }

    /**
     * Formats the remaining milliseconds as HH:mm:ss and splits on ':' into the three countdown
     * boxes, e.g. "01:05:09" fills 01, 05 and 09.
     */
    @Override public void onTick(long millisUntilFinished) {
      String dateTime = DateUtils.formatTime(millisUntilFinished,
          "HH:mm:ss");
      timeParts = dateTime.split(":");
      mLimitedHour.setText(timeParts[0]);
      mLimitedMinute.setText(timeParts[1]);
      mLimitedSecond.setText(timeParts[2]);
    }

    /**
     * When the sale ends, the countdown row is hidden and the buy button is disabled and greyed.
     */
    @Override public void onFinish() {
      llCountTime.setVisibility(View.GONE);
      tvImmediately.setEnabled(false);
      tvImmediately.setBackgroundColor(getResources().getColor(R.color.color_gray));
    }
  }
}
