/*
 * Search screen that offers a free-text query, a row of hot keywords fetched from the server and a
 * row of earlier searches read from a local store. Typing a query or tapping a hot keyword records
 * it in the history store and opens the results screen; tapping a history entry opens results
 * without recording it again. History is reloaded from the store every time the screen starts, so
 * entries added before opening results appear on return.
 */
package com.elrotix.mall.ui.home;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.elrotix.mall.R;
import com.elrotix.mall.util.GsonCodeCallback;
import com.elrotix.mall.util.ToastUtil;
import com.elrotix.mall.adapter.SearchTagAdapter;
import com.elrotix.mall.base.BaseActivity;
import com.elrotix.mall.model.CommonResponse;
import com.elrotix.mall.ui.app.SearchHistoryDao;
import com.elrotix.mall.widget.FlowTagLayout;
import com.elrotix.mall.widget.OnTagSelectedListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SearchCommodityActivity extends BaseActivity implements OnTagSelectedListener {

    @Bind(R.id.ed_search_contents)
    EditText edSearchContents;
    @Bind(R.id.fl_hot_search)
    FlowTagLayout flHotSearch;
    @Bind(R.id.fl_history_record)
    FlowTagLayout flHistoryRecord;

    private List<String> hotWords;
    private SearchHistoryDao historyStore;
    private SearchTagAdapter historyAdapter;
    /**
     * Replaced wholesale in onStart with the store's current list; the initial empty list only
     * serves until then.
     */
    private List<String> historyList = new ArrayList<>();

    @Override
    public void onSelectionChanged(FlowTagLayout parent, List<Integer> selectedList) {
        switch (parent.getId()) {
            case R.id.fl_hot_search:
                if (selectedList != null && selectedList.size() > 0) {
                    for (int index : selectedList) {
                        // Hot picks are written to history before navigating, which is why history
                        // taps do not record again.
                        historyStore.addRecord(parent.getAdapter().getItem(index).toString());
                        SearchCommodityDetailsActivity.start(activity, parent.getAdapter().getItem(index).toString());
                    }
                }
                break;
            case R.id.fl_history_record:
                if (selectedList != null && selectedList.size() > 0) {
                    for (int index : selectedList) {
                        SearchCommodityDetailsActivity.start(activity, parent.getAdapter().getItem(index).toString());
                    }
                }
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_commodity;
    }

    @Override
    protected void initData() {
        immersionBar.statusBarDarkFont(true, 0.2f).init();
        historyStore = new SearchHistoryDao(activity);
        historyAdapter = new SearchTagAdapter(activity);
        flHistoryRecord.setTagCheckedMode(1);
        flHistoryRecord.setAdapter(historyAdapter);
        flHotSearch.setOnTagSelectListener(this);
        flHistoryRecord.setOnTagSelectListener(this);
        // Hot keywords arrive as one comma-separated string in Data; for example, "shoes,bags"
        // becomes two tags. The hot adapter is only created when the response succeeds, so that
        // layout stays empty until then.
        OkGo.<CommonResponse<String>>get("https://app.shop.example/api/App/GetHotSearchKeyWord")
                .tag(this)
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new GsonCodeCallback<CommonResponse<String>>() {
                    @Override
                    public void onSuccess(Response<CommonResponse<String>> response) {
                        String words = response.body().Data;
                        hotWords = Arrays.asList(words.split(","));
                        SearchTagAdapter hotAdapter = new SearchTagAdapter(activity);
                        flHotSearch.setTagCheckedMode(1);
                        flHotSearch.setAdapter(hotAdapter);
                        hotAdapter.appendRecords(hotWords);
                    }

                    @Override
                    public void onError(Response<CommonResponse<String>> response) {
                        super.onError(response);
                        if ("-21".equals(response.getException().getMessage()))
                            ToastUtil.show("没有记录");
                        else
                            ToastUtil.show(response.getException().getMessage());
                    }
                });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The list the adapter was last given is emptied first, then the store's current list is
        // fetched and pushed to the adapter.
        historyList.clear();
        historyList = historyStore.getHistory();
        historyAdapter.replaceRecords(historyList);
    }

    @OnClick({R.id.home_back, R.id.tv_search, R.id.tv_clear})
    public void onViewClicked(View view) {
        String key;
        switch (view.getId()) {
            case R.id.home_back:
                activity.finish();
                break;
            case R.id.tv_search:
                key = edSearchContents.getText().toString().trim();
                // An empty or whitespace-only query shows a toast and stops before anything is
                // recorded.
                if (TextUtils.isEmpty(key)) {
                    ToastUtil.show("请输入您想要的商品");
                    return;
                }
                historyStore.addRecord(key);
                SearchCommodityDetailsActivity.start(activity, key);
                break;
            case R.id.tv_clear:
                // The store, the in-memory list and the adapter are all emptied, so the visible
                // history matches the store at once, without waiting for onStart.
                historyStore.clearHistory();
                historyList.clear();
                historyAdapter.replaceRecords(historyList);
                break;
        }
    }
}
