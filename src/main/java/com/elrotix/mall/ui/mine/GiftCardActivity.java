/*
 * Lists the signed-in user's gift cards in a pull-to-refresh list and, when started as a picker,
 * hands the chosen card back to the caller. initData reads the start mode, sets up the list and
 * triggers the first load. onRefresh fetches the cards and puts the same list into both the
 * giftCards field and the adapter, and onItemClick later reads giftCards by tap position, so the
 * two must stay in step. Picking a card or choosing no card both set result code 18005 with the
 * giftmoney and giftid extras and finish the activity.
 */
package com.elrotix.mall.ui.mine;

import android.content.Intent;
import android.graphics.Color;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.elrotix.mall.R;
import com.elrotix.mall.util.GsonCodeCallback;
import com.elrotix.mall.util.LogUtil;
import com.elrotix.mall.util.PrefsManager;
import com.elrotix.mall.adapter.GiftCardAdapter;
import com.elrotix.mall.base.BaseActivity;
import com.elrotix.mall.model.CommonResponse;
import com.elrotix.mall.model.mine.GiftCardModel;
import com.elrotix.mall.widget.LoadingLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class GiftCardActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener {

    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @Bind(R.id.loading_layout)
    LoadingLayout mLoadingLayout;
    @Bind(R.id.tv_no_use)
    TextView tvNoUse;

    /**
     * Start mode from the pagesin extra; it is 0 when absent, and only 101 enables picking.
     */
    private int pageSource;
    /**
     * Rows the adapter shows; replaced on each successful load and indexed by the positions
     * onItemClick receives.
     */
    private List<GiftCardModel> giftCards = new ArrayList<>();
    private GiftCardAdapter giftCardAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gift_card;
    }

    @Override
    protected void initData() {
        immersionBar.statusBarDarkFont(true, 0.2f).init();

        pageSource = getIntent().getIntExtra("pagesin", 0);

        // 101: opened to pick a card, the choice is handed back as the result
        if (pageSource == 101) {
            tvNoUse.setVisibility(View.VISIBLE);
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        giftCardAdapter = new GiftCardAdapter(null);
        giftCardAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        giftCardAdapter.isFirstOnly(false);
        recyclerView.setAdapter(giftCardAdapter);

        swipeRefresh.setColorSchemeColors(Color.RED, Color.BLUE, Color.GREEN);
        swipeRefresh.setOnRefreshListener(this);

        giftCardAdapter.setOnItemClickListener(this);

        // A direct onRefresh call does not come from the swipe gesture, so the spinner is turned
        // on first to match what a pull would show.
        setRefreshingLater(swipeRefresh, true);
        onRefresh();

        // Retry from the error view repeats the same start sequence as the first load.
        mLoadingLayout.setErrorBtnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setRefreshingLater(swipeRefresh, true);
                onRefresh();
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (pageSource == 101) {
            GiftCardModel giftCard = giftCards.get(position);
            // Both times are parsed with the same pattern and compared in milliseconds, using the
            // server's now time rather than the device clock. A card whose end equals now gives a
            // difference of 0 and is refused. If either string does not parse, the trace is
            // printed and the screen stays open with no result.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date end;
            try {
                end = sdf.parse(giftCard.getEndTime());
                Date now = sdf.parse(giftCard.getNowTime());
                // only unexpired and unused cards can be chosen
                if ((end.getTime() - now.getTime()) > 0 && giftCard.getUseState() == 0) {
                    // The launching intent is reused as the result, so its own extras such as
                    // pagesin travel back too.
                    Intent intent = getIntent();
                    intent.putExtra("giftmoney",giftCard.getMoney());
                    intent.putExtra("giftid",giftCard.getGiftCardId());
                    setResult(18005, intent);
                    activity.finish();
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    @OnClick({R.id.home_back, R.id.tv_no_use})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.home_back:
                activity.finish();
                break;
            case R.id.tv_no_use:
                Intent intent = getIntent();
                // Zero for both money and id tells the caller that no card is used.
                intent.putExtra("giftmoney",0);
                intent.putExtra("giftid",0);
                setResult(18005, intent);
                activity.finish();
                break;
        }
    }

    @Override
    public void onRefresh() {
        // The user id comes from saved preferences and caching is off, so every refresh asks the
        // server again; the request is tagged with the activity.
        OkGo.<CommonResponse<List<GiftCardModel>>>get("https://shop.example/api/App/GetUserGiftCard")
                .tag(this)
                .cacheMode(CacheMode.NO_CACHE)
                .params("UserID", PrefsManager.getInstance().getString("user_id"))
                .execute(new GsonCodeCallback<CommonResponse<List<GiftCardModel>>>() {
                    @Override
                    public void onSuccess(Response<CommonResponse<List<GiftCardModel>>> response) {
                        mLoadingLayout.showContent();
                        giftCards.clear();
                        // The response list itself becomes giftCards, which keeps tap positions in
                        // step with what setNewData shows.
                        giftCards = response.body().Data;
                        giftCardAdapter.setNewData(giftCards);
                    }

                    @Override
                    public void onError(Response<CommonResponse<List<GiftCardModel>>> response) {
                        LogUtil.log(response.getException().getMessage());
                        // -21: the user has no gift cards
                        if ("-21".equals(response.getException().getMessage())) {
                            mLoadingLayout.showEmpty("您还没有礼品卡",false,null);
                        } else {
                            // Any other error shows the error view, whose retry button was wired
                            // in initData.
                            mLoadingLayout.showError(null);
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Runs after both success and error, so the spinner stops either way.
                        setRefreshingLater(swipeRefresh, false);
                    }

                    @Override
                    public void onStart(Request<CommonResponse<List<GiftCardModel>>, ? extends Request> request) {
                        mLoadingLayout.showLoading();
                    }
                });
    }
}
