/*
 * Shows one seckill product list, chosen by the "requestKey" argument, in a RecyclerView with a
 * header banner and pull-to-refresh. initData picks the list endpoint, banner name and adapter
 * from that key, then fetches the banner and the first page. onRefresh reloads page 1 and resets
 * pageNumber, while onLoadMoreRequested appends the page that pageNumber names; each turns off the
 * other's trigger while it runs. For the "hot" list a successful refresh also starts a countdown
 * in the header to the first item's start time, and that timer is cancelled before each refresh
 * and when the fragment is destroyed.
 */
package com.elrotix.mall.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.elrotix.mall.R;
import com.elrotix.mall.util.DateUtils;
import com.elrotix.mall.util.ImageLoader;
import com.elrotix.mall.util.GsonCodeCallback;
import com.elrotix.mall.util.ToastUtil;
import com.elrotix.mall.adapter.UnitarySeckillAdapter;
import com.elrotix.mall.base.BaseLayzFragment;
import com.elrotix.mall.model.CommonResponse;
import com.elrotix.mall.model.home.SeckillImageModel;
import com.elrotix.mall.model.mine.UnitarySeckillModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 单类型秒杀Fragment
 */
public class UnitarySeckillFragment extends BaseLayzFragment implements
        SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Argument key read in initData; only "hot" makes onRefresh show and start the countdown.
     */
    private String requestType;
    /**
     * Next page for load-more. It starts at 2 because onRefresh always fetches page 1 and sets it
     * back to 2 on success, and each successful load-more adds 1, so after a refresh and two
     * load-mores it is 4.
     */
    private int pageNumber = 2;
    private UnitarySeckillAdapter adapter;
    private ImageView headerImage;

    /**
     * Endpoint shared by refresh and load-more, chosen in initData from requestType.
     */
    private String listUrl;
    /**
     * Sent as the "name" parameter by loadBanner, so it must be set before that call.
     */
    private String bannerTitle;
    private TextView countdownView;

    /**
     * Stays null until the first successful "hot" refresh, hence the null checks before cancel.
     */
    private SeckillCountdownTimer countDownTimer;

    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;

    /**
     * Puts the key in the arguments Bundle, where initData reads it back as requestType.
     */
    public static Fragment newInstance(String requestKey) {
        UnitarySeckillFragment fragment = new UnitarySeckillFragment();
        Bundle bundle = new Bundle();
        bundle.putString("requestKey", requestKey);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_unitary_seckill;
    }

    @Override
    protected void initData() {
        // Inflated without a parent and then attached as the adapter header, so the banner and
        // countdown scroll with the list.
        View headerView = LayoutInflater.from(context).inflate(
                R.layout.seckill_fragment_header, null);
        headerImage = headerView.findViewById(R.id.header_img);
        countdownView = headerView.findViewById(R.id.tv_countdown);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        requestType = getArguments().getString("requestKey");
        // Only "hot" and "nextperiod" set listUrl, bannerTitle and adapter; the adapter starts
        // with null data and gets its rows from onRefresh.
        switch (requestType) {
            case "hot":
                listUrl = "https://app.mall.example/api/App/GetSeckillList";
                bannerTitle = "秒杀封面";
                adapter = new UnitarySeckillAdapter(null, "hot");
                break;

            case "nextperiod":
                listUrl = "https://app.mall.example/api/App/GetNextSeckillList";
                bannerTitle = "下期封面";
                adapter = new UnitarySeckillAdapter(null, "nextperiod");
                break;
        }
        adapter.setHeaderView(headerView);
        adapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        // With false here the scale-in animation plays each time an item comes into view, not just
        // the first time.
        adapter.isFirstOnly(false);
        recyclerView.setAdapter(adapter);

        swipeRefresh.setColorSchemeColors(Color.RED, Color.BLUE, Color.GREEN);
        swipeRefresh.setOnRefreshListener(this);
        adapter.setOnLoadMoreListener(this);
        setRefreshingLater(swipeRefresh, true);

        // Runs after the switch and listener setup, so bannerTitle, listUrl and the adapter are
        // all set before either request is sent.
        loadBanner();
        onRefresh();
    }

    @Override
    public void onDestroy() {
        // Stops further ticks from writing to the header TextView once the fragment is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onLoadMoreRequested() {
        // Requests pageNumber with 10 rows per page; pageNumber only advances on success, so a
        // retry after loadMoreFail asks for the same page again.
        OkGo.<CommonResponse<List<UnitarySeckillModel>>>post(listUrl)
                .tag(this)
                .cacheMode(CacheMode.NO_CACHE)
                .params("PageSize", 10).params("PageNumber", pageNumber)
                .execute(new GsonCodeCallback<CommonResponse<List<UnitarySeckillModel>>>() {
                    @Override
                    public void onError(Response<CommonResponse<List<UnitarySeckillModel>>> response) {
                        // "-21" signals that there are no more records
                        if ("-21".equals(response.getException().getMessage())) {
                            adapter.loadMoreEnd();
                        } else {
                            adapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onFinish() {
                        swipeRefresh.setEnabled(true);
                    }

                    @Override
                    public void onStart(Request<CommonResponse<List<UnitarySeckillModel>>, ? extends Request> request) {
                        // Pull-to-refresh stays off while a page loads, so a refresh cannot reset
                        // pageNumber halfway through; onFinish turns it back on.
                        swipeRefresh.setEnabled(false);
                    }

                    @Override
                    public void onSuccess(Response<CommonResponse<List<UnitarySeckillModel>>> response) {
                        pageNumber++;
                        adapter.addData(response.body().Data);
                        adapter.loadMoreComplete();
                    }
                });

    }

    @Override
    public void onRefresh() {
        // Always asks for page 1 with 10 rows; load-more is off from onStart to onFinish so a page
        // cannot be appended in the middle of a reload.
        OkGo.<CommonResponse<List<UnitarySeckillModel>>>post(listUrl)
                .tag(this)
                .cacheMode(CacheMode.NO_CACHE)
                .params("PageSize", 10).params("PageNumber", 1)
                .execute(new GsonCodeCallback<CommonResponse<List<UnitarySeckillModel>>>() {
                    @Override
                    public void onError(Response<CommonResponse<List<UnitarySeckillModel>>> response) {
                        // Unlike load-more, this runs the base callback's error handling first and
                        // then adds a toast for the "-21" code.
                        super.onError(response);
                        if ("-21".equals(response.getException().getMessage())) {
                            ToastUtil.show("没有记录");
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Runs after success and failure alike, so the spinner stops and load-more
                        // comes back either way.
                        setRefreshingLater(swipeRefresh, false);
                        adapter.setEnableLoadMore(true);
                    }

                    @Override
                    public void onStart(Request<CommonResponse<List<UnitarySeckillModel>>, ? extends Request> request) {
                        // Drops the previous countdown so a reload never leaves two timers writing
                        // to the same view.
                        if (countDownTimer != null) {
                            countDownTimer.cancel();
                        }
                        adapter.setEnableLoadMore(false);
                    }

                    @Override
                    public void onSuccess(Response<CommonResponse<List<UnitarySeckillModel>>> response) {
                        // Page 1 is now on screen, so the next load-more asks for page 2.
                        pageNumber = 2;
                        List<UnitarySeckillModel> list = response.body().Data;
                        // The countdown targets the first row's SeckillStartTime, parsed with the
                        // same pattern as the current time below.
                        UnitarySeckillModel first = list.get(0);
                        SimpleDateFormat fm = new SimpleDateFormat(
                                "yyyy-MM-dd HH:mm:ss");
                        try {
                            Date start = fm.parse(first.getSeckillStartTime());
                            // Formatting and re-parsing drops the milliseconds. Example: start
                            // 10:00:00 and now 09:58:30.400 give 10:00:00 minus 09:58:30, 90000
                            // ms, ticking each second; if the start has passed, the value is zero
                            // or negative and the timer finishes at once, hiding the view again.
                            Date now = fm.parse(fm.format(System.currentTimeMillis()));
                            if (requestType.equals("hot")) {
                                countdownView.setVisibility(View.VISIBLE);
                                countDownTimer = new SeckillCountdownTimer(start.getTime()
                                        - now.getTime(), 1000);
                                countDownTimer.start();
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        // Replaces every row rather than appending.
                        adapter.setNewData(list);
                    }
                });
    }

    private void loadBanner() {
        // Looks up the banner image by name and loads it into the header, showing a placeholder
        // drawable until it arrives.
        OkGo.<CommonResponse<SeckillImageModel>>get("https://app.mall.example/api/App/GetSeckillImage")
                .tag(this)
                .cacheMode(CacheMode.NO_CACHE)
                .params("name", bannerTitle)
                .execute(new GsonCodeCallback<CommonResponse<SeckillImageModel>>() {
                    @Override
                    public void onSuccess(Response<CommonResponse<SeckillImageModel>> response) {
                        // The returned value is joined straight onto the host string, with no
                        // separator added.
                        ImageLoader.load(context, "http://app.mall.example" + response.body().Data.getValue(),
                                R.drawable.icon_place_banner, headerImage);
                    }
                });
    }

    /**
     * Inner class so its callbacks can reach countdownView; it counts down to the seckill start
     * and hides the view at zero.
     */
    class SeckillCountdownTimer extends CountDownTimer {

        public SeckillCountdownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            countdownView.setVisibility(View.GONE);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Called about once per interval, 1000 ms here, with the time left, which DateUtils
            // renders using the "HH:mm:ss" pattern.
            countdownView.setText("距离秒杀开始还有"
                    + DateUtils.formatTime(millisUntilFinished, "HH:mm:ss"));
        }
    }
}
