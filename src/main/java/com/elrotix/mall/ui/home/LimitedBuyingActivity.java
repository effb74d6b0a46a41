/*
 * Shows a flash-sale screen: a horizontal strip of time slots, a paged product list for the
 * selected slot, a countdown for that slot, and a banner image. initData fetches the slots, and
 * the slot flagged as checked sets types and triggers onRefresh; tapping a slot in onItemClick
 * does the same. onRefresh loads page 1 and restarts the countdown, and onLoadMoreRequested
 * appends pages starting from pageNumber. The shared refreshes counter lets a load-more result be
 * discarded when a newer refresh started after it was requested. Every request is tagged with the
 * activity.
 */
package com.elrotix.mall.ui.home;

import android.graphics.Color;
import android.os.CountDownTimer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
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
import com.elrotix.mall.util.DateUtils;
import com.elrotix.mall.util.GsonCodeCallback;
import com.elrotix.mall.util.ImageLoader;
import com.elrotix.mall.util.Navigator;
import com.elrotix.mall.util.PrefsManager;
import com.elrotix.mall.util.ToastUtil;
import com.elrotix.mall.adapter.BuyTimeAdapter;
import com.elrotix.mall.adapter.LimitedBuyingAdapter;
import com.elrotix.mall.base.BaseActivity;
import com.elrotix.mall.model.CommonResponse;
import com.elrotix.mall.model.home.FlashSaleByTimeModel;
import com.elrotix.mall.model.home.FlashSaleTimeModel;
import com.elrotix.mall.model.home.LimitedBuyBannerModel;
import com.elrotix.mall.ui.mine.MessageActivity;
import com.elrotix.mall.widget.CommonDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 限量购买
 */
public class LimitedBuyingActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    @Bind(R.id.ci_news_hint)
    CircleImageView mNewsHint;
    @Bind(R.id.convenient_view)
    ImageView mConvenientView;
    @Bind(R.id.buyTimeRecycler)
    RecyclerView buyTimeRecycler;
    @Bind(R.id.tv_countdown)
    TextView tvCountDown;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @Bind(R.id.text_end)
    TextView endText;

    private LimitedBuyingAdapter limitedBuyingAdapter;
    private CommonDialog loadingDialog;
    private List<String> stringList = new ArrayList<>();
    /**
     * Replaced on each refresh result; the previous instance is cancelled in onRefresh's onStart
     * and in onDestroy.
     */
    private CountDownHelper countDownTimer;
    private List<FlashSaleTimeModel> flashSaleTimes = new ArrayList<>();
    /**
     * Next page for load-more. It starts at 2 because page 1 always comes from onRefresh, which
     * also resets it to 2 on success.
     */
    private int pageNumber = 2;
    //刷新次数：刷新开始后才到的加载更多结果属于旧的场次
    private int refreshes = 0;
    /**
     * Id of the selected slot, sent as the Types parameter by both list requests.
     */
    private int types;
    private BuyTimeAdapter buyTimeAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_limited_buying;
    }

    @Override
    protected void initData() {
        loadingDialog = new CommonDialog(activity);
        immersionBar.statusBarDarkFont(true, 0.2f).init();
        loadBanners();
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // The list starts empty; rows arrive through setNewData in onRefresh.
        limitedBuyingAdapter = new LimitedBuyingAdapter(null);
        limitedBuyingAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        limitedBuyingAdapter.isFirstOnly(false);
        recyclerView.setAdapter(limitedBuyingAdapter);
        swipeRefresh.setColorSchemeColors(Color.RED, Color.BLUE, Color.GREEN);
        swipeRefresh.setOnRefreshListener(this);
        limitedBuyingAdapter.setOnLoadMoreListener(this);
        setRefreshingLater(swipeRefresh, true);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        buyTimeRecycler.setLayoutManager(linearLayoutManager);
        buyTimeAdapter = new BuyTimeAdapter(null);
        buyTimeRecycler.setAdapter(buyTimeAdapter);
        buyTimeAdapter.setOnItemClickListener(this);

        OkGo.<CommonResponse<List<FlashSaleTimeModel>>>get("https://app.mall.example/api/App/GetFlashSaleTime")
                .tag(this)
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new GsonCodeCallback<CommonResponse<List<FlashSaleTimeModel>>>() {
            @Override
            public void onSuccess(Response<CommonResponse<List<FlashSaleTimeModel>>> response) {
                // The list object is replaced here, and onItemClick later flips the checked flags
                // on these same models that buyTimeAdapter displays.
                flashSaleTimes = response.body().Data;
                buyTimeAdapter.setNewData(flashSaleTimes);
                // The loop does not stop at a match, so each slot flagged checked sets types and
                // starts a refresh. The scroll treats types-1 as an index: types 3 scrolls to
                // position 2.
                for (FlashSaleTimeModel flashSaleTime : flashSaleTimes) {
                    if (flashSaleTime.isIsChecked()) {
                        types = flashSaleTime.getTypes();
                        buyTimeRecycler.scrollToPosition(types-1);
                        onRefresh();
                    }
                }
            }

            @Override
            public void onError(Response<CommonResponse<List<FlashSaleTimeModel>>> response) {
                super.onError(response);
                // Only an exception message of "-21" gets the no-records toast; this override
                // shows no toast for other failures.
                if ("-21".equals(response.getException().getMessage())) {
                    ToastUtil.show("没有记录");
                }
            }

            @Override
            public void onFinish() {
                loadingDialog.dismiss();
            }

            @Override
            public void onStart(Request<CommonResponse<List<FlashSaleTimeModel>>, ? extends Request> request) {
                // The dialog is toggled on in onStart and dismissed in onFinish, which covers both
                // success and error.
                loadingDialog.toggle();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onTick and onFinish from writing to tvCountDown and endText after the
        // activity is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Tapping index 3 or above scrolls one past the tapped slot, and tapping below 3 scrolls
        // one before it: tapping 4 scrolls to 5, and tapping 2 scrolls to 1.
        if (position >= 3){
            buyTimeRecycler.scrollToPosition(position+1);
        }else {
            buyTimeRecycler.scrollToPosition(position -1);
        }
        // Only the tapped model ends up checked, and its types drives the refresh.
        // notifyDataSetChanged then redraws every slot so the old highlight clears.
        for (int i = 0; i < flashSaleTimes.size(); i++) {
            if (position == i) {
                flashSaleTimes.get(i).setIsChecked(true);
                types = flashSaleTimes.get(i).getTypes();
                setRefreshingLater(swipeRefresh, true);
                onRefresh();
            } else {
                flashSaleTimes.get(i).setIsChecked(false);
            }
        }
        buyTimeAdapter.notifyDataSetChanged();
    }

    //加载更多
    @Override
    public void onLoadMoreRequested() {
        // Snapshot of the refresh count at request time, compared on success to detect a refresh
        // that started in between.
        final int refresh = refreshes;
        OkGo.<CommonResponse<FlashSaleByTimeModel>>post("https://app.mall.example/api/App/GetFlashSaleByTime")
                .tag(this)
                .cacheMode(CacheMode.NO_CACHE)
                .params("Types", types)
                .params("PageSize", 10)
                .params("PageNumber", pageNumber)
                .execute(new GsonCodeCallback<CommonResponse<FlashSaleByTimeModel>>() {
            @Override
            public void onSuccess(Response<CommonResponse<FlashSaleByTimeModel>> response) {
                if (refresh != refreshes) {//点了别的场次，这一页已过时
                    return;
                }
                // pageNumber advances only when a page is accepted. After a refresh the first
                // load-more asks for page 2 and the next for page 3, while a failed page is
                // requested again.
                pageNumber++;
                limitedBuyingAdapter.addData(response.body().Data.getList());
                limitedBuyingAdapter.loadMoreComplete();
            }

            @Override
            public void onError(Response<CommonResponse<FlashSaleByTimeModel>> response) {
                // With "-21", loading stops via loadMoreEnd. Any other error calls loadMoreFail,
                // which lets the adapter offer a retry, and shows the exception message.
                if ("-21".equals(response.getException().getMessage())) {
                    limitedBuyingAdapter.loadMoreEnd();
                } else {
                    limitedBuyingAdapter.loadMoreFail();
                    ToastUtil.show(response.getException().getMessage());
                }
            }

            @Override
            public void onFinish() {
                swipeRefresh.setEnabled(true);
            }

            @Override
            public void onStart(Request<CommonResponse<FlashSaleByTimeModel>, ? extends Request> request) {
                // Pull-to-refresh is off while a page loads and is re-enabled in onFinish whether
                // the request succeeded or failed.
                swipeRefresh.setEnabled(false);
            }
        });
    }

    //加载最新数据
    @Override
    public void onRefresh() {
        OkGo.<CommonResponse<FlashSaleByTimeModel>>post("https://app.mall.example/api/App/GetFlashSaleByTime")
                .tag(this)
                .cacheMode(CacheMode.NO_CACHE)
                .params("Types", types)
                .params("PageSize", 10)
                .params("PageNumber", 1)
                .execute(new GsonCodeCallback<CommonResponse<FlashSaleByTimeModel>>() {
            @Override
            public void onSuccess(Response<CommonResponse<FlashSaleByTimeModel>> response) {
                // Page 1 is now on screen, so the next load-more asks for page 2.
                pageNumber = 2;
                limitedBuyingAdapter.setNewData(response.body().Data.getList());
                // getEndTimeStamp is multiplied by 1000 and used as the timer's duration, so it is
                // read as seconds remaining: 3600 gives a one-hour countdown that ticks every
                // second.
                countDownTimer = new CountDownHelper(response.body().Data.getEndTimeStamp() * 1000, 1000);
                countDownTimer.start();
            }

            @Override
            public void onError(Response<CommonResponse<FlashSaleByTimeModel>> response) {
                super.onError(response);
                // On failure the list is cleared and a zero-length timer is started. Android's
                // CountDownTimer with no time left goes straight to onFinish, which hides endText
                // and shows the ended text.
                limitedBuyingAdapter.setNewData(null);
                countDownTimer = new CountDownHelper(0, 1000);
                countDownTimer.start();
                if ("-21".equals(response.getException().getMessage())) {
                    ToastUtil.show("没有记录");
                }
            }

            @Override
            public void onFinish() {
                setRefreshingLater(swipeRefresh, false);
                limitedBuyingAdapter.setEnableLoadMore(true);
            }

            @Override
            public void onStart(Request<CommonResponse<FlashSaleByTimeModel>, ? extends Request> request) {
                // endText is made visible again here because a finished countdown hides it.
                endText.setVisibility(View.VISIBLE);
                // The counter is bumped when the request starts, so any load-more still in flight
                // sees a mismatch and drops its page.
                refreshes++;
                // Load-more stays off until onFinish turns it back on, so no page 2 request can
                // run alongside the page 1 replacement.
                limitedBuyingAdapter.setEnableLoadMore(false);
                // Stops the previous slot's countdown before onSuccess or onError creates a new
                // one.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
            }
        });
    }

    @OnClick({R.id.home_back, R.id.iv_news})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.home_back:
                activity.finish();
                break;
            case R.id.iv_news:
                // Opening messages requires a login; without one the user is sent to the login
                // screen.
                if (Navigator.isLoggedIn()) {
                    Navigator.start(activity, MessageActivity.class);
                } else {
                    Navigator.start(activity, LoginActivity.class);
                }
                break;
        }
    }

    /**
     * Non-static inner class, so its callbacks update the activity's countdown views directly.
     * onTick fires at the interval passed in (1000 ms here) and shows the remaining time formatted
     * with the HH:mm:ss pattern.
     */
    class CountDownHelper extends CountDownTimer {

        public CountDownHelper(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            endText.setVisibility(View.GONE);
            tvCountDown.setText("已结束");
        }

        @Override
        public void onTick(long millisUntilFinished) {
            tvCountDown.setText(DateUtils.formatTime(millisUntilFinished, "HH:mm:ss"));
        }
    }

    // 限量抢购轮播图
    private void loadBanners() {
        OkGo.<CommonResponse<List<LimitedBuyBannerModel>>>get("https://app.mall.example/api/App/GetFlashSaleAdvertsSlider")
                .tag(this)
                .cacheMode(CacheMode.NO_CACHE)
                .params("UserID", PrefsManager.getInstance().getString("user_id"))
                .execute(new GsonCodeCallback<CommonResponse<List<LimitedBuyBannerModel>>>() {
            @Override
            public void onSuccess(Response<CommonResponse<List<LimitedBuyBannerModel>>> response) {
                // Only the first banner is shown, and an empty list leaves the view unchanged. The
                // image path is appended to the server host, and a placeholder drawable is used
                // while it loads.
                if (!response.body().Data.isEmpty()) {
                    LimitedBuyBannerModel limitedBuyBannerModel = response.body().Data.get(0);
                    ImageLoader.load(activity, "http://app.mall.example" + limitedBuyBannerModel.getImage(), R.drawable.icon_place_banner, mConvenientView);
                }
            }
        });
    }

}
