/*
 * Shows one section of the home page as a refreshable, paged list whose header holds a banner
 * image and a three-column grid. start puts the title and a request type in the intent. initData
 * reads them, builds the header and the adapters, and triggers the first refresh. A refresh
 * fetches page 1 and splits it between the grid and the list, while reaching the end of the list
 * fetches later pages into the list only. The pageNumber field ties the two together: refresh
 * resets it, and each successful load-more advances it.
 */
package com.elrotix.mall.ui.home;

import android.content.Context;
import android.content.Intent;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.elrotix.mall.R;
import com.elrotix.mall.util.GsonCodeCallback;
import com.elrotix.mall.util.Navigator;
import com.elrotix.mall.util.ToastUtil;
import com.elrotix.mall.adapter.BoxPurchaseAdapter;
import com.elrotix.mall.adapter.HomeDetailsListAdapter;
import com.elrotix.mall.base.BaseActivity;
import com.elrotix.mall.model.CommonResponse;
import com.elrotix.mall.model.home.HomeDetailsListModel;
import com.elrotix.mall.ui.mine.MessageActivity;
import com.elrotix.mall.widget.ResizableImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class BoxPurchaseActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener{

    @Bind(R.id.tv_header_title)
    TextView tvHeaderTitle;
    @Bind(R.id.ci_news_hint)
    CircleImageView mNewsHint;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;

    private HomeDetailsListAdapter listAdapter;
    private BoxPurchaseAdapter boxAdapter;
    private ResizableImageView headerImage;
    /**
     * Next page for load-more; it starts at 2 because refresh always takes page 1.
     */
    private int pageNumber=2;
    private int requestType;
    /**
     * Stays true until the first successful refresh, which is the only refresh that loads the
     * banner image.
     */
    private boolean firstLoad=true;


    /**
     * Entry point for this screen; requestType becomes the Type parameter of every list request.
     */
    public static void start(Context context, String headerTitle,int requestType) {
        Intent starter = new Intent(context, BoxPurchaseActivity.class);
        starter.putExtra("headerTitle", headerTitle);
        starter.putExtra("requestType", requestType);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_details_list;
    }

    @Override
    protected void initData() {
        immersionBar.statusBarDarkFont(true,0.2f).init();
        //初始化数据
        Intent intent=getIntent();
        tvHeaderTitle.setText(intent.getStringExtra("headerTitle"));
        // Defaults to 0 when the extra is missing.
        requestType=intent.getIntExtra("requestType",0);

        //设置列表头部
        View header=LayoutInflater.from(activity).inflate(R.layout.home_boxpurchase_header,null);
        headerImage=header.findViewById(R.id.header_img);
        RecyclerView headerRecyclerView=header.findViewById(R.id.box_recycler);
        headerRecyclerView.setLayoutManager(new GridLayoutManager(activity, 3));
        // Both adapters start with no data until the first refresh fills them.
        boxAdapter=new BoxPurchaseAdapter(null);
        headerRecyclerView.setAdapter(boxAdapter);

        //设置recyclerView与适配器
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        listAdapter=new HomeDetailsListAdapter(null);
        listAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        listAdapter.isFirstOnly(false);
        mRecyclerView.setAdapter(listAdapter);
        // The header inflated above scrolls as the first row of the main list.
        listAdapter.setHeaderView(header);
        //设置刷新控件
        swipeRefresh.setColorSchemeColors(android.graphics.Color.RED, android.graphics.Color.BLUE,
                android.graphics.Color.GREEN);
        swipeRefresh.setOnRefreshListener(this);
        // 设置上拉加载更多的请求监听器
        listAdapter.setOnLoadMoreListener(this);
        //显示刷新动画
        setRefreshingLater(swipeRefresh,true);
        // Calls the refresh directly because registering the listener does not run it;
        // setRefreshingLater gets true just before, since this call bypasses the swipe gesture.
        onRefresh();
    }

    //拉取更多
    @Override
    public void onLoadMoreRequested() {
        // Uses the same endpoint and page size as onRefresh so that pages line up: with 13 per
        // page, page 2 holds items 14 to 26.
        OkGo.<CommonResponse<HomeDetailsListModel>>post("https://app.mall.example/api/App/InsidePageList")
                .tag(this).cacheMode(CacheMode.NO_CACHE)
                .params("Type",requestType)
                .params("PageSize",13)
                .params("PageNumber",pageNumber)
                .execute(new GsonCodeCallback<CommonResponse<HomeDetailsListModel>>() {
                    @Override
                    public void onSuccess(Response<CommonResponse<HomeDetailsListModel>> response) {
                        // pageNumber advances only on success, so a failed page is requested again
                        // on the next attempt.
                        pageNumber++;
                        listAdapter.addData(response.body().Data.getModuleList());
                        listAdapter.loadMoreComplete();
                    }

                    @Override
                    public void onError(Response<CommonResponse<HomeDetailsListModel>> response) {
                        // A "-21" error message ends paging; any other error marks this load as
                        // failed.
                        if ("-21".equals(response.getException().getMessage())) {
                            listAdapter.loadMoreEnd();
                        }else {
                            listAdapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onStart(Request<CommonResponse<HomeDetailsListModel>, ? extends Request> request) {
                        // Refresh is disabled while a page loads, so it cannot reset pageNumber
                        // partway through.
                        swipeRefresh.setEnabled(false);

                    }

                    @Override
                    public void onFinish() {
                        swipeRefresh.setEnabled(true);
                    }

                });
    }

    //下拉刷新
    @Override
    public void onRefresh() {
        OkGo.<CommonResponse<HomeDetailsListModel>>post("https://app.mall.example/api/App/InsidePageList")
                .tag(this)
                .cacheMode(CacheMode.NO_CACHE)
                .params("Type",requestType)
                .params("PageSize",13)
                .params("PageNumber",1)
                .execute(new GsonCodeCallback<CommonResponse<HomeDetailsListModel>>() {
                    @Override
                    public void onSuccess(Response<CommonResponse<HomeDetailsListModel>> response) {
                        // Resets paging so the next load-more asks for page 2.
                        pageNumber=2;
                        if (firstLoad){
                            firstLoad=false;
                            Glide.with(activity)
                                    .load("http://app.mall.example"+response.body().Data.getModuleImage())
                                    .into(headerImage);
                        }
                        List<HomeDetailsListModel.ModuleListBean> models = response.body().Data.getModuleList();
                        // With more than three items, indices 0 to 2 go to the grid and the rest
                        // to the list, e.g. 13 items give 3 and 10. With three or fewer, all of
                        // them go to the grid and the list is emptied.
                        if (null!=models&&models.size()>3){
                            List<HomeDetailsListModel.ModuleListBean> boxModels=new ArrayList<>();
                            List<HomeDetailsListModel.ModuleListBean> listModels=new ArrayList<>();
                            for (int i=0;i<models.size();i++){
                                if (i<=2){
                                    boxModels.add(models.get(i));
                                }else {
                                    listModels.add(models.get(i));
                                }
                            }
                            boxAdapter.setNewData(boxModels);
                            listAdapter.setNewData(listModels);
                        }else {
                            boxAdapter.setNewData(response.body().Data.getModuleList());
                            listAdapter.setNewData(null);
                        }
                    }

                    @Override
                    public void onStart(Request<CommonResponse<HomeDetailsListModel>, ? extends Request> request) {
                        // Load-more is off during a refresh, so a page request cannot append to
                        // data that is about to be replaced.
                        listAdapter.setEnableLoadMore(false);

                    }

                    @Override
                    public void onFinish() {
                        // Runs after success or error, so the refresh indicator is always turned
                        // off and paging is enabled again.
                        setRefreshingLater(swipeRefresh,false);
                        listAdapter.setEnableLoadMore(true);
                    }

                    @Override
                    public void onError(Response<CommonResponse<HomeDetailsListModel>> response) {
                        super.onError(response);
                        // Beyond the base class handling, only a "-21" message gets a toast; other
                        // errors leave the current data as it was.
                        if ("-21".equals(response.getException().getMessage())) {
                            ToastUtil.show("没有记录");
                        }
                    }
                });
    }

    @OnClick({R.id.iv_news, R.id.home_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_news:
                // The message screen needs a login, so signed-out users are sent to the login
                // screen instead.
                if (Navigator.isLoggedIn()){
                    Navigator.start(activity,MessageActivity.class);
                }else {
                    Navigator.start(activity,LoginActivity.class);
                }
                break;
            case R.id.home_back:
                activity.finish();
                break;
        }
    }
}
