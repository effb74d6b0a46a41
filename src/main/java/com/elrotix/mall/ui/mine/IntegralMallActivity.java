/*
 * Shows the points mall: a header with the user's sign-in state, point balance and advert images,
 * followed by a two-column grid of products that loads page by page. initData builds the loading
 * dialog and the header, whose setup fires the sign-in, advert and balance requests. It then
 * configures the grid and starts loading the slider advert and the first product page. onRefresh
 * and onLoadMoreRequested share pageNumber and keep out of each other's way: a refresh disables
 * load-more while it runs, and a load-more disables the swipe gesture. Header views handle their
 * own taps through onClick, while the back button goes through onViewClicked.
 */
package com.elrotix.mall.ui.mine;

import android.graphics.Color;
import android.graphics.Rect;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.elrotix.mall.R;
import com.elrotix.mall.util.Navigator;
import com.elrotix.mall.util.ImageLoader;
import com.elrotix.mall.util.GsonCodeCallback;
import com.elrotix.mall.util.PrefsManager;
import com.elrotix.mall.util.ToastUtil;
import com.elrotix.mall.adapter.IntegralMallAdapter;
import com.elrotix.mall.base.BaseActivity;
import com.elrotix.mall.model.CommonResponse;
import com.elrotix.mall.model.mine.AdvertsSliderModel;
import com.elrotix.mall.model.mine.IntegralMallModel;
import com.elrotix.mall.model.mine.IntegralModel;
import com.elrotix.mall.model.mine.MallAdvertsModel;
import com.elrotix.mall.model.mine.StateModel;
import com.elrotix.mall.ui.home.LimitedBuyingActivity;
import com.elrotix.mall.ui.home.UnitarySeckillActivity;
import com.elrotix.mall.widget.CommonDialog;

import java.util.List;

public class IntegralMallActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;

    private IntegralMallAdapter mallAdapter;
    /**
     * Next page that load-more asks for. Page 1 comes from onRefresh, which resets this to 2 when
     * it succeeds.
     */
    private int pageNumber = 2;
    private ImageView convenientView;
    private TextView integralView;
    private TextView signInView;
    private ImageView headerImg;
    private ImageView flashSaleView;
    private ImageView seckillView;
    private View headerView;
    /**
     * Created in initData before any header tap can reach the sign-in request that shows and
     * dismisses it.
     */
    private CommonDialog loadingDialog;
    /**
     * First slider advert. It stays null until loadSliderAdverts succeeds with a non-empty list,
     * and the banner tap checks it before use.
     */
    private AdvertsSliderModel sliderAdvert;

    private void initHeader() {
        // Inflated with no parent because the adapter takes it as its header view in initData.
        headerView = LayoutInflater.from(activity).inflate(R.layout.integral_mall_header, null);
        convenientView = headerView.findViewById(R.id.iv_convenient);
        integralView = headerView.findViewById(R.id.tv_integral);
        signInView = headerView.findViewById(R.id.tv_sign_in);
        signInView.setOnClickListener(this);
        headerImg = headerView.findViewById(R.id.iv_header_img);
        flashSaleView = headerView.findViewById(R.id.iv_flash_sale);
        flashSaleView.setOnClickListener(this);
        seckillView = headerView.findViewById(R.id.iv_seckill);
        seckillView.setOnClickListener(this);
        // Only the label text changes with the result; a failed request leaves whatever text the
        // layout sets.
        OkGo.<CommonResponse<StateModel>>get("https://shop.example/api/App/GetUserSignState")
                .tag(this)
                .cacheMode(CacheMode.NO_CACHE)
                .params("UserID", PrefsManager.getInstance().getString("user_id"))
                .execute(new GsonCodeCallback<CommonResponse<StateModel>>() {
                    @Override
                    public void onSuccess(Response<CommonResponse<StateModel>> response) {
                        if (response.body().Data.isResult()) {
                            signInView.setText("已签到");
                        } else {
                            signInView.setText("签到");
                        }
                    }
                });
        OkGo.<CommonResponse<List<MallAdvertsModel>>>get("https://shop.example/api/App/GetIntegralMallAdverts")
                .tag(this)
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new GsonCodeCallback<CommonResponse<List<MallAdvertsModel>>>() {
                    @Override
                    public void onSuccess(Response<CommonResponse<List<MallAdvertsModel>>> response) {
                        List<MallAdvertsModel> advertsList = response.body().Data;
                        // Adverts map by index: the first goes to the seckill image, the second to
                        // the flash sale image and the third to the top header image. A list of
                        // one fills only the seckill image, and entries without an image path are
                        // skipped. Each path is joined onto the shop host.
                        if (advertsList.size() > 0 && advertsList.get(0).getImage() != null) {
                            ImageLoader.load(activity, "http://shop.example" + advertsList.get(0).getImage(), R.drawable.icon_place_commodity, seckillView);
                        }
                        if (advertsList.size() > 1 && advertsList.get(1).getImage() != null) {
                            ImageLoader.load(activity, "http://shop.example" + advertsList.get(1).getImage(), R.drawable.icon_place_commodity, flashSaleView);
                        }
                        if (advertsList.size() > 2 && advertsList.get(2).getImage() != null) {
                            ImageLoader.load(activity, "http://shop.example" + advertsList.get(2).getImage(), R.drawable.icon_place_commodity, headerImg);
                        }
                    }
                });
        // The balance is fetched last, once the header label it writes to has been found.
        loadIntegral();
    }

    /**
     * Also called after a successful sign-in, so both the saved value and the shown balance are
     * fetched again then.
     */
    private void loadIntegral() {
        OkGo.<CommonResponse<IntegralModel>>get("https://shop.example/api/App/GetUserPaycredits")
                .tag(this)
                .cacheMode(CacheMode.NO_CACHE)
                .params("UserID", PrefsManager.getInstance().getString("user_id"))
                .execute(new GsonCodeCallback<CommonResponse<IntegralModel>>() {
                    @Override
                    public void onSuccess(Response<CommonResponse<IntegralModel>> response) {
                        PrefsManager.getInstance().putInt("userintegral", response.body().Data.getValue());
                        integralView.setText("我的积分：" + response.body().Data.getValue());
                    }
                });
    }

    private void loadSliderAdverts() {
        OkGo.<CommonResponse<List<AdvertsSliderModel>>>get("https://shop.example/api/App/GetIntegralMallAdvertsSlider")
                .tag(this)
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new GsonCodeCallback<CommonResponse<List<AdvertsSliderModel>>>() {
                    @Override
                    public void onSuccess(Response<CommonResponse<List<AdvertsSliderModel>>> response) {
                        // An empty list leaves the banner and sliderAdvert untouched.
                        if (response.body().Data.isEmpty()) {
                            return;
                        }
                        sliderAdvert = response.body().Data.get(0);
                        ImageLoader.load(activity, "http://shop.example" + sliderAdvert.getImage(), R.drawable.icon_place_banner, convenientView);
                    }
                });
        // The listener is attached at once, before the request returns, so onClick must cope with
        // sliderAdvert still being null. convenientView must already exist, which is why initData
        // calls this after initHeader.
        convenientView.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_integral_mall;
    }

    @Override
    protected void initData() {
        immersionBar.statusBarDarkFont(true, 0.2f).init();

        loadingDialog = new CommonDialog(activity);
        initHeader();

        recyclerView.setLayoutManager(new GridLayoutManager(activity, 2));
        // Insets by position: 1, 3 and 5 get 8dp left and right, while 2, 4 and 6 get no left
        // inset and 8dp right. Every product gets 10dp below. The dp values are turned into pixels
        // with Navigator.dp2px.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // position 0 is the header, the rest are laid out in two columns
                if (parent.getChildLayoutPosition(view) != 0) {
                    if (parent.getChildLayoutPosition(view) % 2 == 0) {
                        outRect.set(0, 0, Navigator.dp2px(activity, 8.0F), Navigator.dp2px(activity, 10.0F));
                    } else {
                        outRect.set(Navigator.dp2px(activity, 8.0F), 0, Navigator.dp2px(activity, 8.0F), Navigator.dp2px(activity, 10.0F));
                    }
                }
            }
        });
        mallAdapter = new IntegralMallAdapter(null);
        mallAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        mallAdapter.isFirstOnly(false);
        recyclerView.setAdapter(mallAdapter);

        swipeRefresh.setColorSchemeColors(Color.RED, Color.BLUE, Color.GREEN);
        swipeRefresh.setOnRefreshListener(this);
        mallAdapter.setOnLoadMoreListener(this);
        // The header is attached after the adapter is on the list, and it takes position 0, which
        // the decoration skips.
        mallAdapter.setHeaderView(headerView);

        // The spinner is turned on first because onRefresh is called directly here, not through a
        // swipe. The slider advert loads alongside the first product page.
        setRefreshingLater(swipeRefresh, true);
        loadSliderAdverts();
        onRefresh();
    }

    @OnClick(R.id.home_back)
    public void onViewClicked() {
        activity.finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_flash_sale:
                Navigator.start(activity, LimitedBuyingActivity.class);
                break;
            case R.id.iv_seckill:
                Navigator.start(activity, UnitarySeckillActivity.class);
                break;
            case R.id.tv_sign_in:
                // Sign-in shows the loading dialog for as long as the request runs. On success it
                // fetches the balance again, shows the server message and marks the label as
                // signed in.
                OkGo.<CommonResponse<String>>get("https://shop.example/api/App/UserSign")
                        .tag(this)
                        .cacheMode(CacheMode.NO_CACHE)
                        .params("UserID", PrefsManager.getInstance().getString("user_id"))
                        .execute(new GsonCodeCallback<CommonResponse<String>>() {

                            @Override
                            public void onSuccess(Response<CommonResponse<String>> response) {
                                loadIntegral();
                                ToastUtil.show(response.body().Msg);
                                signInView.setText("已签到");
                            }

                            @Override
                            public void onStart(Request<CommonResponse<String>, ? extends Request> request) {
                                loadingDialog.toggle();
                            }

                            // Errors with any other message give no toast here.
                            @Override
                            public void onError(Response<CommonResponse<String>> response) {
                                // -21: already signed in
                                if ("-21".equals(response.getException().getMessage())) {
                                    ToastUtil.show("已签到");
                                }
                            }

                            @Override
                            public void onFinish() {
                                loadingDialog.dismiss();
                            }
                        });
                break;
            case R.id.iv_convenient:
                // The advert's fifth extra field must consist of digits only, since matches tests
                // the whole string. An empty or mixed value such as 12a does nothing, while 37
                // opens the details screen with 37.
                if (sliderAdvert != null && sliderAdvert.getExtField5() != null && sliderAdvert.getExtField5().matches("\\d+")) {
                    IntergralMallDetailsActivity.start(activity, Integer.parseInt(sliderAdvert.getExtField5()));
                }
                break;
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Same endpoint as onRefresh with ten items per page, but it sends the stored pageNumber
        // as a parameter.
        OkGo.<CommonResponse<List<IntegralMallModel>>>post("https://shop.example/api/App/GetIntegralMallProduct")
                .tag(this)
                .cacheMode(CacheMode.NO_CACHE)
                .params("PageSize", "10")
                .params("PageNumber", pageNumber)
                .execute(new GsonCodeCallback<CommonResponse<List<IntegralMallModel>>>() {

                    @Override
                    public void onSuccess(Response<CommonResponse<List<IntegralMallModel>>> response) {
                        // pageNumber advances only on success, so a failed page is asked for again
                        // with the same number. After a refresh it is 2, and a successful load
                        // makes it 3.
                        pageNumber++;
                        mallAdapter.addData(response.body().Data);
                        mallAdapter.loadMoreComplete();
                    }

                    @Override
                    public void onFinish() {
                        swipeRefresh.setEnabled(true);
                    }

                    @Override
                    public void onStart(Request<CommonResponse<List<IntegralMallModel>>, ? extends Request> request) {
                        // Pull-to-refresh is off while a page loads, so a refresh cannot reset
                        // pageNumber in the middle of the request; onFinish turns it back on.
                        swipeRefresh.setEnabled(false);
                    }

                    @Override
                    public void onError(Response<CommonResponse<List<IntegralMallModel>>> response) {
                        // -21 marks the end of the list, so load-more is ended. Any other error
                        // marks this load as failed.
                        if ("-21".equals(response.getException().getMessage())) {
                            mallAdapter.loadMoreEnd();
                        } else {
                            mallAdapter.loadMoreFail();
                        }
                    }
                });
    }

    @Override
    public void onRefresh() {
        // Refresh reloads only the products, always from page 1; the header, balance and slider
        // are not fetched again.
        OkGo.<CommonResponse<List<IntegralMallModel>>>post("https://shop.example/api/App/GetIntegralMallProduct")
                .tag(this)
                .cacheMode(CacheMode.NO_CACHE)
                .params("PageSize", "10")
                .params("PageNumber", 1)
                .execute(new GsonCodeCallback<CommonResponse<List<IntegralMallModel>>>() {
                    @Override
                    public void onSuccess(Response<CommonResponse<List<IntegralMallModel>>> response) {
                        // After page 1 the next load-more must ask for page 2, whatever pages were
                        // loaded before.
                        pageNumber = 2;
                        mallAdapter.setNewData(response.body().Data);
                    }

                    @Override
                    public void onError(Response<CommonResponse<List<IntegralMallModel>>> response) {
                        // A -21 here means the first page has no products. The current items stay
                        // because setNewData is not called.
                        super.onError(response);
                        if ("-21".equals(response.getException().getMessage())) {
                            ToastUtil.show("没有记录");
                        }
                    }

                    @Override
                    public void onFinish() {
                        setRefreshingLater(swipeRefresh, false);
                        // Runs after both success and error. It stops the spinner and allows
                        // load-more again, which onStart turned off so a load-more cannot mix
                        // pages with the refresh.
                        mallAdapter.setEnableLoadMore(true);
                    }

                    @Override
                    public void onStart(Request<CommonResponse<List<IntegralMallModel>>, ? extends Request> request) {
                        mallAdapter.setEnableLoadMore(false);
                    }
                });
    }
}
