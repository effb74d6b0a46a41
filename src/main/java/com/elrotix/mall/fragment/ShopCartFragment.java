/*
 * Shows the signed-in user's shopping cart as a paged list with pull-to-refresh, tracks which
 * items are selected and their total price, and switches between a settle mode and an edit
 * (delete) mode. onRefresh loads page 1 and replaces both cartList and the adapter data, while
 * onLoadMoreRequested appends the page in pageNumber to both, so list positions from adapter
 * callbacks index straight into cartList. Selection changes update the item models and then
 * refreshTotal recomputes totalPrice and selectedCount, which the settle and delete actions check
 * before doing anything. Settling packs the selected items into an order model for the confirm
 * screen. Deleting posts the selected cart IDs and then reloads page 1.
 */
package com.elrotix.mall.fragment;

import android.content.DialogInterface;
import android.graphics.Color;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.elrotix.mall.R;
import com.elrotix.mall.util.Navigator;
import com.elrotix.mall.util.GsonCodeCallback;
import com.elrotix.mall.util.PrefsManager;
import com.elrotix.mall.util.ToastUtil;
import com.elrotix.mall.adapter.ShopCartAdapter;
import com.elrotix.mall.base.BaseLayzFragment;
import com.elrotix.mall.model.CommonResponse;
import com.elrotix.mall.model.home.ShopCartModel;
import com.elrotix.mall.model.mine.ComfirmOrderModel;
import com.elrotix.mall.ui.app.MainActivity;
import com.elrotix.mall.ui.home.CommodityDetailsActivity;
import com.elrotix.mall.ui.home.ConfirmOrderActivity;
import com.elrotix.mall.ui.home.LoginActivity;
import com.elrotix.mall.ui.mine.MessageActivity;
import com.elrotix.mall.widget.LoadingLayout;
import com.elrotix.mall.widget.CommonDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * desc   : 我的购物车
 */
public class ShopCartFragment extends BaseLayzFragment implements
        SwipeRefreshLayout.OnRefreshListener,
        View.OnClickListener,
        BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.RequestLoadMoreListener,
        ShopCartAdapter.OnCartSelectListener {

    @Bind(R.id.tv_shopcart_title)
    TextView tvShopcartTitle;
    @Bind(R.id.tv_compile)
    TextView tvCompile;
    @Bind(R.id.ci_news_hint)
    CircleImageView mNewsHint;
    @Bind(R.id.loading_layout)
    LoadingLayout mLoadingLayout;
    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.all_checkBox)
    CheckBox allCheckBox;
    @Bind(R.id.tv_price)
    TextView tvPrice;
    @Bind(R.id.tv_settlement)
    TextView tvSettlement;

    /**
     * Kept in the same order as the adapter's data; every load path updates both together, and
     * onItemClick and onItemSelectChanged rely on that match.
     */
    private List<ShopCartModel> cartList = new ArrayList<>();  //购物车列表
    /**
     * Toggled only by the tv_compile branch of onViewClicked; it decides whether tv_settlement
     * settles or deletes.
     */
    private boolean settleMode = true;//为true时未处于编辑状态（结算），默认为true
    /**
     * Next page for load-more. It starts at 2 because onRefresh always loads page 1, is reset to 2
     * on each refresh success, and rises by one only after a load-more success.
     */
    private int pageNumber = 2;

    //加载对话框
    private CommonDialog loadingDialog;
    /**
     * totalPrice and selectedCount are recomputed from scratch by refreshTotal and are never
     * edited anywhere else.
     */
    private double totalPrice;
    private int selectedCount;

    /**
     * Sums shop price times quantity over selected items. Example: selected items at 12.5 × 2 and
     * 3.0 × 1 give 28.00, shown as "￥28.00", with the checkbox label "全选 (2)". When nothing is
     * selected, the all-checkbox is also unchecked.
     */
    private void refreshTotal() {
        totalPrice = 0;
        selectedCount = 0;
        for (ShopCartModel item : cartList) {
            if (item.isSelect()) {
                ++selectedCount;
                totalPrice += (item.getShopPrice() * item.getNumber());
            }
        }
        // Both branches write the same price text; they differ only in the checkbox label and in
        // forcing the checkbox off when the count is zero.
        if (selectedCount == 0) {
            tvPrice.setText("￥" + String.format("%.2f", totalPrice));
            allCheckBox.setText("全选");
            allCheckBox.setChecked(false);
        } else {
            tvPrice.setText("￥" + String.format("%.2f", totalPrice));
            allCheckBox.setText("全选 (" + selectedCount + ")");
        }
    }

    /**
     * Returns true for an empty cartList, because the loop finds no unselected item.
     */
    private boolean isAllSelected() {
        boolean isSelected=true;

        for (ShopCartModel item : cartList) {
            if (!item.isSelect()) {
                isSelected=false;
                break;
            }
        }

        return isSelected;
    }

    /**
     * Collects the selected items and joins their cart IDs with commas, so IDs 5, 9 and 12 become
     * "5,9,12". They are sent under the ProductID key.
     */
    private void deleteSelected() {
        List<ShopCartModel> deleteList = new ArrayList<>();
        for (ShopCartModel cart : cartList) {
            if (cart.isSelect()) {
                deleteList.add(cart);
            }
        }
        StringBuffer cartIDs = new StringBuffer();
        for (int i = 0; i < deleteList.size(); i++) {
            cartIDs.append(deleteList.get(i).getCartID());
            // Skips the separator after the last ID, so the joined string never ends with a comma.
            if (i != deleteList.size()-1)
            {
                cartIDs.append(",");
            }
        }

        // tag(this) attaches the request to this fragment, so OkGo can find and cancel requests by
        // that tag.
        OkGo.<CommonResponse<String>>post("https://app.shop.example/api/App/DeleteShopCart")
                .tag(this)
                .cacheMode(CacheMode.NO_CACHE)
                .params("ProductID",cartIDs.toString())
                .params("UserID", PrefsManager.getInstance().getString("user_id"))
                .execute(new GsonCodeCallback<CommonResponse<String>>() {
                    @Override
                    public void onSuccess(Response<CommonResponse<String>> response) {
                        ToastUtil.show(response.body().Msg);
                        // Rather than removing rows locally, this reloads page 1. That rebuilds
                        // cartList, pageNumber and the totals from the server.
                        setRefreshingLater(swipeRefresh,true);
                        onRefresh();
                    }

                    @Override
                    public void onStart(Request<CommonResponse<String>, ? extends Request> request) {
                        // onFinish dismisses the dialog again whether or not the request
                        // succeeded.
                        loadingDialog.toggle();
                    }

                    @Override
                    public void onFinish() {
                        loadingDialog.dismiss();
                    }
                });
    }

    @Override
    public void loadData() {
        super.loadData();

        // The status bar gets dark font so its icons stay readable over this screen.
        ImmersionBar.with(activity)
                .statusBarDarkFont(true, 0.2f)
                .addTag("mainflag")
                .init();

        // Shows the refresh spinner before loading, the same way a manual pull does.
        setRefreshingLater(swipeRefresh,true);
        onRefresh();
    }

    @Override
    public void onItemSelectChanged(int position, boolean isSelected) {
        // Updates the model first, so that the isAllSelected check and refreshTotal below see the
        // new selection.
        cartList.get(position).setSelect(isSelected);
        adapter.notifyItemChanged(position);
        // Keeps the all-checkbox in step with the items: it is checked only when every item is
        // selected.
        if (isAllSelected())
        {
            allCheckBox.setChecked(true);
        }
        else{
            allCheckBox.setChecked(false);
        }
        refreshTotal();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop_cart;
    }

    private ShopCartAdapter adapter;

    @Override
    protected void initData() {
        //设置标题
        tvShopcartTitle.setText("购物车");

        // Shared by every deleteSelected request to show progress.
        loadingDialog = new CommonDialog(context);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));

        // The adapter starts with no data; onRefresh fills it through setNewData.
        adapter = new ShopCartAdapter(null);

        mRecyclerView.setAdapter(adapter);

        // 设置下拉进度的颜色
        swipeRefresh.setColorSchemeColors(Color.RED, Color.BLUE, Color.GREEN);
        // 设置下拉刷新监听
        swipeRefresh.setOnRefreshListener(this);

        // Registers this fragment as a listener on the adapter.
        adapter.setOnCommodityClickListener(this);
        adapter.setOnLoadMoreListener(this);

        // The empty and error buttons send their clicks to onClick below.
        mLoadingLayout.setEmptyBtnClick(this);
        mLoadingLayout.setErrorBtnClick(this);
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // From the empty view the user goes to the home tab through the MainActivity instance.
            case R.id.btn_empty://空视图
                MainActivity.getInstance().selectHomeTab();
                break;
            case R.id.btn_error://加载失败视图
                // From the error view the user retries the same first-page load as a
                // pull-to-refresh.
                setRefreshingLater(swipeRefresh, true);
                onRefresh();
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // position indexes cartList directly, which works only while cartList mirrors the
        // adapter's data.
        CommodityDetailsActivity.start(context,cartList.get(position).getProductID());
    }

    @Override
    public void onLoadMoreRequested() {

        OkGo.<CommonResponse<List<ShopCartModel>>>post("https://app.shop.example/api/App/GetUserShopCart")
                .tag(this)
                .cacheMode(CacheMode.NO_CACHE)
                .params("UserID",PrefsManager.getInstance().getString("user_id"))
                .params("PageSize",10)
                .params("PageNumber",pageNumber)
                .execute(new GsonCodeCallback<CommonResponse<List<ShopCartModel>>>() {

                    @Override
                    public void onSuccess(Response<CommonResponse<List<ShopCartModel>>> response) {
                        // The page number rises only on success, so a failed page is asked for
                        // again with the same number on the next load-more.
                        ++pageNumber;
                        // Appends to both lists so that they stay aligned.
                        cartList.addAll(response.body().Data);
                        adapter.addData(response.body().Data);
                        adapter.loadMoreComplete();
                    }
                    @Override
                    public void onStart(Request<CommonResponse<List<ShopCartModel>>, ? extends Request> request) {
                        // Pull-to-refresh is disabled while a page loads, since a refresh here
                        // would reset cartList and pageNumber while this page is still pending.
                        swipeRefresh.setEnabled(false);
                    }

                    @Override
                    public void onFinish() {
                        swipeRefresh.setEnabled(true);
                    }

                    @Override
                    public void onError(Response<CommonResponse<List<ShopCartModel>>> response) {
                        // An exception message of "-21" ends paging with loadMoreEnd; any other
                        // error calls loadMoreFail so the page can be retried.
                        if ("-21".equals(response.getException().getMessage())) {
                            adapter.loadMoreEnd();
                        } else {
                            adapter.loadMoreFail();
                        }
                    }
                });
    }

    @Override
    public void onRefresh() {
        // Always asks for page 1 with PageSize 10. Success replaces all list state, "-21" shows
        // the empty view, and other errors show the error view.
        OkGo.<CommonResponse<List<ShopCartModel>>>post("https://app.shop.example/api/App/GetUserShopCart")
                .tag(this)
                .cacheMode(CacheMode.NO_CACHE)
                .params("UserID",PrefsManager.getInstance().getString("user_id"))
                .params("PageSize",10)
                .params("PageNumber",1)
                .execute(new GsonCodeCallback<CommonResponse<List<ShopCartModel>>>() {
                    @Override
                    public void onStart(Request<CommonResponse<List<ShopCartModel>>, ? extends Request> request) {
                        mLoadingLayout.showLoading();
                        // Load-more stays off during the refresh and is turned back on in onFinish
                        // on both success and error.
                        adapter.setEnableLoadMore(false);
                    }

                    @Override
                    public void onSuccess(Response<CommonResponse<List<ShopCartModel>>> response) {
                        mLoadingLayout.showContent();
                        cartList.clear();
                        // Resets paging so the next load-more fetches page 2, after the page just
                        // loaded.
                        pageNumber = 2;
                        tvPrice.setText("￥0.00");
                        cartList.addAll(response.body().Data);
                        // Totals are recomputed from whatever selection flags the new items carry;
                        // the all-checkbox is then forced off.
                        refreshTotal();
                        // The count covers only the items loaded on page 1, not pages added later.
                        tvShopcartTitle.setText("购物车 (" + cartList.size() + ")");
                        allCheckBox.setChecked(false);
                        adapter.setNewData(response.body().Data);
                    }

                    @Override
                    public void onFinish() {
                        setRefreshingLater(swipeRefresh, false);
                        adapter.setEnableLoadMore(true);
                    }

                    @Override
                    public void onError(Response<CommonResponse<List<ShopCartModel>>> response) {
                        if ("-21".equals(response.getException().getMessage()))
                        {
                            //设置标题
                            tvShopcartTitle.setText("购物车");
                            // Only the button text is reset here; settleMode keeps its value.
                            tvCompile.setText("编辑");
                            cartList.clear();
                            refreshTotal();
                            // Clears the adapter so no stale rows remain behind the empty view.
                            adapter.setNewData(null);
                            mLoadingLayout.showEmpty("购物车里啥都没有~", true, "去塞满");
                        } else {
                            // The error view's button leads back to onRefresh through onClick.
                            mLoadingLayout.showError(null);
                        }
                    }
                });
    }

    @OnClick({R.id.iv_news, R.id.tv_compile, R.id.all_checkBox, R.id.tv_settlement})
    public void onViewClicked(View view) {
        // Handles the four views wired in the view binder.
        switch (view.getId()) {
            case R.id.iv_news://消息
                // Opens messages when logged in and the login screen otherwise.
                if (Navigator.isLoggedIn()) {
                    Navigator.start(context, MessageActivity.class);
                } else {
                    Navigator.start(context, LoginActivity.class);
                }
                break;
            case R.id.tv_compile://编辑、完成
                // Edit mode can be toggled only when the cart has items.
                if (cartList != null && cartList.size() > 0) {
                    // Entering edit mode hides the price, relabels the buttons to "完成" and "删除",
                    // and flags every item; the opposite branch undoes each step.
                    if (settleMode) {
                        tvCompile.setText("完成");
                        tvSettlement.setText("删除");
                        tvPrice.setVisibility(View.GONE);
                        for (ShopCartModel item : cartList) {
                            item.setCompile(true);
                        }
                        refreshTotal();
                    } else {
                        tvCompile.setText("编辑");
                        tvSettlement.setText("结算");
                        tvPrice.setVisibility(View.VISIBLE);
                        for (ShopCartModel item : cartList) {
                            item.setCompile(false);
                        }
                        refreshTotal();
                    }
                    // Flips the mode after the UI is swapped; notifyDataSetChanged then redraws
                    // every row with its new flag.
                    settleMode = !settleMode;
                    adapter.notifyDataSetChanged();
                }
                break;
            case R.id.all_checkBox:
                // The checkbox has already toggled itself when this click arrives, so its new
                // state is copied onto every item.
                for (ShopCartModel item : cartList) {
                    item.setSelect(allCheckBox.isChecked());
                }
                adapter.notifyDataSetChanged();
                refreshTotal();
                break;
            case R.id.tv_settlement://结算、删除
                if (settleMode) {
                    // selectedCount comes from the last refreshTotal, so it always matches the
                    // current selection.
                    if (selectedCount == 0) {
                        ToastUtil.show("请选择要购买的商品!");
                        return;
                    }
                    List<ComfirmOrderModel.CommodityInfo> commodityInfos = new ArrayList<>();

                    // Builds one CommodityInfo per selected item, copying image, product id,
                    // quantity, both prices, name and cart id for the confirm screen.
                    for (ShopCartModel cart : cartList) {
                        if (cart.isSelect()) {
                            ComfirmOrderModel.CommodityInfo commodityInfo = new ComfirmOrderModel.CommodityInfo();
                            commodityInfo.setCommodityImg(cart.getProductImage());
                            commodityInfo.setProductId(cart.getProductID());
                            commodityInfo.setProductNumber(cart.getNumber());
                            commodityInfo.setShopPrice(cart.getShopPrice());
                            commodityInfo.setMarketPrice(cart.getMarketPrice());
                            commodityInfo.setProductName(cart.getProductName());
                            commodityInfo.setCartID(cart.getCartID());
                            commodityInfos.add(commodityInfo);
                        }
                    }

                    ComfirmOrderModel comfirmOrderModel = new ComfirmOrderModel();
                    comfirmOrderModel.setCommodityInfos(commodityInfos);

                    ConfirmOrderActivity.start(context, comfirmOrderModel);
                } else {
                    if (selectedCount == 0) {
                        ToastUtil.show("请选择要删除的商品!");
                        return;
                    }
                    // Deletion waits for confirmation: the positive button calls deleteSelected,
                    // and the negative button does nothing beyond the dialog closing itself.
                    AlertDialog dialog = new AlertDialog.Builder(context).create();
                    dialog.setMessage("确认要删除该商品吗?");
                    dialog.setButton(DialogInterface.BUTTON_POSITIVE, "确定",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface di,
                                                    int which) {
                                    deleteSelected();
                                }
                            });
                    dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface di,
                                                    int which) {
                                }
                            });
                    dialog.show();
                }
                break;
        }
    }
}
