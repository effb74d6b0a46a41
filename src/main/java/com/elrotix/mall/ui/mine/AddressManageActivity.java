/*
 * Lists the user's saved addresses and, in select mode, hands one back to the caller. onStart
 * calls onRefresh each time the screen becomes visible. onRefresh fetches the list for the stored
 * user id and puts it into the adapter. The adapter's change callback and the loading layout's
 * retry button run the same refresh. A tapped item is returned only when the "flags" extra is
 * "other", while the add button opens the add-address screen.
 */
package com.elrotix.mall.ui.mine;

import android.content.Intent;
import android.graphics.Color;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.elrotix.mall.R;
import com.elrotix.mall.util.GsonCodeCallback;
import com.elrotix.mall.util.PrefsManager;
import com.elrotix.mall.adapter.AddressManageAdapter;
import com.elrotix.mall.base.BaseActivity;
import com.elrotix.mall.model.CommonResponse;
import com.elrotix.mall.model.mine.AddressManageModel;
import com.elrotix.mall.widget.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 收货地址管理
 */

public class AddressManageActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener, AddressManageAdapter.OnChangedListener {
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @Bind(R.id.loading_layout)
    LoadingLayout mLoadingLayout;
    /**
     * Replaced by each successful refresh; item taps read positions from it, so it has to line up
     * with what the adapter displays.
     */
    private List<AddressManageModel> addressList = new ArrayList<>();
    private AddressManageAdapter adapter;
    /**
     * Comes from the launching Intent; "other" turns item taps into a selection returned to the
     * caller.
     */
    private String flags;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address_manage;
    }

    @Override
    protected void initData() {
        immersionBar.statusBarDarkFont(true, 0.2f).init();
        //获取地址类型
        flags = getIntent().getStringExtra("flags");

        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // Starts with no data; the refresh triggered in onStart fills it.
        adapter = new AddressManageAdapter(null);
        adapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        adapter.isFirstOnly(false);
        recyclerView.setAdapter(adapter);

        swipeRefresh.setColorSchemeColors(Color.RED, Color.BLUE, Color.GREEN);
        swipeRefresh.setOnRefreshListener(this);

        adapter.setListener(this);
        adapter.setOnItemClickListener(this);

        mLoadingLayout.setErrorBtnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry shows the swipe spinner and reruns the same fetch.
                setRefreshingLater(swipeRefresh, true);
                onRefresh();
            }
        });
    }

    @Override
    public void onChanged() {
        setRefreshingLater(swipeRefresh, true);
        onRefresh();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        //选择地址模式下，把所选地址返回给调用页面
        if (this.flags.equals("other")) {
            AddressManageModel addressInfo = addressList.get(position);
            Intent intent = getIntent();
            intent.putExtra("addressId", addressInfo.getSAId());
            intent.putExtra("consignee", addressInfo.getConsignee());
            intent.putExtra("mobile", addressInfo.getMobile());
            intent.putExtra("address", addressInfo.getProvinceName() + addressInfo.getCityName() + addressInfo.getCountyName() + addressInfo.getAddress());
            setResult(18006, intent);
            activity.finish();
        }
    }

    @Override
    public void onRefresh() {
        // Uncached fetch. On success the content view shows and the returned Data replaces
        // addressList. An error message of "-21" shows the empty state with its fixed text, and
        // any other error shows the error view whose button retries. onFinish stops the spinner in
        // every case.
        OkGo.<CommonResponse<List<AddressManageModel>>>get("https://app.shop.example/api/App/GetMyAddressList")
                .tag(this)
                .cacheMode(CacheMode.NO_CACHE)
                .params("UserID", PrefsManager.getInstance().getString("user_id"))
                .execute(new GsonCodeCallback<CommonResponse<List<AddressManageModel>>>() {
                    @Override
                    public void onStart(Request<CommonResponse<List<AddressManageModel>>, ? extends Request> request) {
                        mLoadingLayout.showLoading();
                    }

                    @Override
                    public void onSuccess(Response<CommonResponse<List<AddressManageModel>>> response) {
                        mLoadingLayout.showContent();
                        addressList.clear();
                        addressList = response.body().Data;
                        adapter.setNewData(addressList);
                    }
                    @Override
                    public void onError(Response<CommonResponse<List<AddressManageModel>>> response) {
                        if("-21".equals(response.getException().getMessage())){
                            mLoadingLayout.showEmpty("您还没有收货地址", false, null);
                        }else {
                            mLoadingLayout.showError(null);
                        }
                    }

                    @Override
                    public void onFinish() {
                        setRefreshingLater(swipeRefresh, false);
                    }
                });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Refreshing here instead of in initData reloads the list each time the screen returns to
        // the front, for example after an address was added.
        setRefreshingLater(swipeRefresh, true);
        onRefresh();
    }


    @OnClick({R.id.home_back, R.id.tv_add_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.home_back:
                activity.finish();
                break;
            case R.id.tv_add_address:
                // Opens the add screen without an address; the type "addaddress" makes its save
                // post to the add endpoint.
                AddAdressActivity.start(activity,"addaddress",null);
                break;
        }
    }
}
