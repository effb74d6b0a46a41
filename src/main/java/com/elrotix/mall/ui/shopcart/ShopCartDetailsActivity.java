/*
 * Shows the signed-in user's shopping cart as a paged list, with pull-to-refresh, a select-all
 * box, a running total and a button that either checks out or deletes the selected items. Cart
 * pages of ten come from a network post: onRefresh loads page 1 and replaces everything,
 * onLoadMoreRequested appends the next page, and deleteSelected posts the chosen cart ids and then
 * calls onRefresh again. cartItems is kept in the same order as the adapter's data, so adapter
 * positions index it directly in the selection and click callbacks. Every change to the selection
 * or the item list goes through refreshSummary, which recomputes selectedCount and totalPrice for
 * the settle and delete branches to read. settleMode switches the bottom button and the rows
 * between checkout and edit.
 */
package com.elrotix.mall.ui.shopcart;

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
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.elrotix.mall.R;
import com.elrotix.mall.util.GsonCodeCallback;
import com.elrotix.mall.util.Navigator;
import com.elrotix.mall.util.PrefsManager;
import com.elrotix.mall.util.ToastUtil;
import com.elrotix.mall.adapter.ShopCartAdapter;
import com.elrotix.mall.base.BaseActivity;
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
 * 购物车详情界面
 */
public class ShopCartDetailsActivity extends BaseActivity implements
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
     * Created with no data in initData, then filled by setNewData on refresh and by addData on
     * load more.
     */
    private ShopCartAdapter shopCartAdapter;
    /**
     * Holds the same items, in the same order, as the adapter's list. Positions from adapter
     * callbacks are looked up here, so every add or clear must touch both lists.
     */
    private List<ShopCartModel> cartItems = new ArrayList<>();
    /**
     * Flipped only by the edit button, and only while the cart has items; it decides whether the
     * bottom button checks out or deletes.
     */
    private boolean settleMode = true; //true表示是结算模式；false已表示编辑模式
    /**
     * Both derived values are rebuilt from scratch by refreshSummary, and nothing else writes
     * them.
     */
    private double totalPrice;
    private int selectedCount;
    /**
     * Next page to request on load more. Page 1 comes from onRefresh, so this starts at 2, is
     * bumped after each successful append and is reset to 2 by a successful refresh.
     */
    private int pageNumber = 2;
    /**
     * Shown while a delete request runs and dismissed when it finishes.
     */
    private CommonDialog loadingDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_cart_details;
    }

    @Override
    protected void initData() {
        //沉浸式状态栏
        immersionBar.statusBarDarkFont(true, 0.2f).init();

        tvShopcartTitle.setText("购物车");
        loadingDialog = new CommonDialog(activity);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        shopCartAdapter = new ShopCartAdapter(null);
        mRecyclerView.setAdapter(shopCartAdapter);

        swipeRefresh.setColorSchemeColors(Color.RED, Color.BLUE, Color.GREEN);
        swipeRefresh.setOnRefreshListener(this);
        shopCartAdapter.setOnCommodityClickListener(this);
        shopCartAdapter.setOnLoadMoreListener(this);
        // The empty and error views' buttons route to onClick below, which switches on btn_empty
        // and btn_error.
        mLoadingLayout.setEmptyBtnClick(this);
        mLoadingLayout.setErrorBtnClick(this);
        shopCartAdapter.setOnItemClickListener(this);

        // Shows the spinner before the first load; onRefresh's onFinish turns it off again.
        setRefreshingLater(swipeRefresh, true);
        onRefresh();

    }

    /**
     * Called by the adapter when a row's check changes. It updates the item's flag, redraws that
     * row, sets the select-all box to whether every item is now selected, and recomputes the
     * totals. In a cart of one item, ticking that item ticks select-all too.
     */
    @Override
    public void onItemSelectChanged(int position, boolean isSelect) {
        cartItems.get(position).setSelect(isSelect);
        shopCartAdapter.notifyItemChanged(position);
        if (isAllSelected()) {
            allCheckBox.setChecked(true);
        } else {
            allCheckBox.setChecked(false);
        }
        refreshSummary();
    }

    /**
     * Handles the buttons of the loading layout's empty and error states; other ids fall through
     * with no action.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_empty:
                // The empty-state button switches the main screen to its home tab, brings it
                // forward and closes the cart.
                MainActivity.getInstance().selectHomeTab();
                Navigator.start(activity, MainActivity.class);
                activity.finish();
                break;
            case R.id.btn_error:
                setRefreshingLater(swipeRefresh, true);
                onRefresh();
                break;
        }
    }

    /**
     * Opens the product page for the tapped row, looked up by position in cartItems, and passes a
     * fixed origin tag.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        CommodityDetailsActivity.startWithPagesign(activity, cartItems.get(position).getProductID(), "shopcartdetails");
    }

    /**
     * Fetches the next page of ten and appends it. Swipe refresh is disabled while the request
     * runs so a refresh cannot start mid-append, and onFinish re-enables it after success or
     * failure.
     */
    @Override
    public void onLoadMoreRequested() {
        OkGo.<CommonResponse<List<ShopCartModel>>>post("https://app.shop.example/api/App/GetUserShopCart")
                .tag(this)
                .cacheMode(CacheMode.NO_CACHE)
                .params("UserID", PrefsManager.getInstance().getString("user_id"))
                .params("PageSize", 10)
                .params("PageNumber", pageNumber)
                .execute(new GsonCodeCallback<CommonResponse<List<ShopCartModel>>>() {
                    @Override
                    public void onFinish() {
                        swipeRefresh.setEnabled(true);
                    }

                    @Override
                    public void onStart(Request<CommonResponse<List<ShopCartModel>>, ? extends Request> request) {
                        swipeRefresh.setEnabled(false);
                    }

                    @Override
                    public void onError(Response<CommonResponse<List<ShopCartModel>>> response) {
                        // An error whose message is "-21" ends paging so no further pages are
                        // requested; any other error marks this load as failed.
                        if ("-21".equals(response.getException().getMessage())) {
                            shopCartAdapter.loadMoreEnd();
                        } else {
                            shopCartAdapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onSuccess(Response<CommonResponse<List<ShopCartModel>>> response) {
                        // Example: after a refresh pageNumber is 2, so a successful append of page
                        // 2 leaves it at 3 for the next call.
                        pageNumber++;
                        // Appended to both lists so that positions keep matching.
                        cartItems.addAll(response.body().Data);
                        shopCartAdapter.addData(response.body().Data);
                        shopCartAdapter.loadMoreComplete();
                    }
                });
    }

    /**
     * Always fetches page 1 and replaces the whole list. Load more is switched off while it runs
     * so the two requests do not mix pages, and onFinish turns it back on together with stopping
     * the spinner.
     */
    @Override
    public void onRefresh() {
        OkGo.<CommonResponse<List<ShopCartModel>>>post("https://app.shop.example/api/App/GetUserShopCart")
                .tag(this)
                .cacheMode(CacheMode.NO_CACHE)
                .params("UserID", PrefsManager.getInstance().getString("user_id"))
                .params("PageSize", 10)
                .params("PageNumber", 1)
                .execute(new GsonCodeCallback<CommonResponse<List<ShopCartModel>>>() {
                    @Override
                    public void onStart(Request<CommonResponse<List<ShopCartModel>>, ? extends Request> request) {
                        mLoadingLayout.showLoading();
                        shopCartAdapter.setEnableLoadMore(false);
                    }

                    @Override
                    public void onFinish() {
                        setRefreshingLater(swipeRefresh, false);
                        shopCartAdapter.setEnableLoadMore(true);
                    }

                    @Override
                    public void onError(Response<CommonResponse<List<ShopCartModel>>> response) {
                        // For "-21" the screen is reset to an empty cart: the title loses its
                        // count, the edit label is restored, the items are cleared and
                        // refreshSummary zeroes the totals. The adapter is then emptied and the
                        // empty view with its fill-up button is shown.
                        if ("-21".equals(response.getException().getMessage())) {
                            tvShopcartTitle.setText("购物车");
                            tvCompile.setText("编辑");
                            cartItems.clear();
                            refreshSummary();
                            shopCartAdapter.setNewData(null);
                            mLoadingLayout.showEmpty("购物车里啥都没有~", true, "去塞满");
                        } else {
                            // Any other failure shows the error view, whose retry button leads
                            // back here through onClick.
                            mLoadingLayout.showError(null);
                        }
                    }

                    @Override
                    public void onSuccess(Response<CommonResponse<List<ShopCartModel>>> response) {
                        mLoadingLayout.showContent();
                        cartItems.clear();
                        // Reset so that the next load more asks for page 2 again.
                        pageNumber = 2;
                        // refreshSummary below rewrites this from the selection flags in the new
                        // data.
                        tvPrice.setText("￥0.00");
                        cartItems.addAll(response.body().Data);
                        refreshSummary();
                        // Example: a first page of 3 items sets the title to "购物车 (3)"; the count
                        // covers loaded items only.
                        tvShopcartTitle.setText("购物车 (" + cartItems.size() + ")");
                        allCheckBox.setChecked(false);
                        // The adapter gets the response list itself while cartItems holds its
                        // elements, so both start in the same order.
                        shopCartAdapter.setNewData(response.body().Data);
                    }
                });
    }

    /**
     * Single handler for the header and bottom-bar clicks, wired by the generated binder, which
     * switches on the clicked view's id.
     */
    @OnClick({R.id.home_back, R.id.tv_compile, R.id.iv_news, R.id.all_checkBox, R.id.tv_settlement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.home_back:
                activity.finish();
                break;
            case R.id.tv_compile:
                // With an empty cart the edit button does nothing, so settleMode cannot change.
                if (cartItems != null && cartItems.size() > 0) {
                    if (settleMode) {//进入编辑模式
                        tvCompile.setText("完成");
                        tvSettlement.setText("删除");
                        tvPrice.setVisibility(View.GONE);
                        for (ShopCartModel shopCartModel : cartItems) {
                            // The per-item flag tells the adapter to draw each row in edit form;
                            // notifyDataSetChanged below redraws them all.
                            shopCartModel.setCompile(true);
                        }
                        refreshSummary();
                    } else {//回到结算模式
                        tvCompile.setText("编辑");
                        tvSettlement.setText("结算");
                        tvPrice.setVisibility(View.VISIBLE);
                        for (ShopCartModel shopCartModel : cartItems) {
                            shopCartModel.setCompile(false);
                        }
                        refreshSummary();
                    }
                    // Flipped after the branch, so the branch above is chosen by the mode being
                    // left.
                    settleMode = !settleMode;
                    shopCartAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.iv_news:
                if (Navigator.isLoggedIn()) {
                    Navigator.start(activity, MessageActivity.class);
                } else {
                    Navigator.start(activity, LoginActivity.class);
                }
                break;
            case R.id.all_checkBox:
                //全选按钮
                for (ShopCartModel cartItem : cartItems) {
                    // A CheckBox has already toggled its own state when its click arrives, so
                    // isChecked holds the new value, which is copied to every item.
                    cartItem.setSelect(allCheckBox.isChecked());
                }
                shopCartAdapter.notifyDataSetChanged();
                // With an empty cart refreshSummary finds nothing selected and unchecks the box
                // again.
                refreshSummary();
                break;
            case R.id.tv_settlement:
                // 结算/删除按钮
                if (settleMode) {
                    // selectedCount comes from the last refreshSummary, which every selection
                    // change calls.
                    if (selectedCount == 0) {
                        ToastUtil.show("请选择要购买的商品!");
                    } else {
                        // 结算功能
                        List<ComfirmOrderModel.CommodityInfo> commodityInfos = new ArrayList<>();
                        // Only selected items go into the order, each copied field by field with a
                        // commission of 0; the order's seckill and pmid fields are set to 0 below.
                        for (ShopCartModel item : cartItems) {
                            if (item.isSelect()) {
                                ComfirmOrderModel.CommodityInfo info = new ComfirmOrderModel.CommodityInfo();
                                info.setCommodityImg(item.getProductImage());
                                info.setProductId(item.getProductID());
                                info.setProductNumber(item.getNumber());
                                info.setShopPrice(item.getShopPrice());
                                info.setMarketPrice(item.getMarketPrice());
                                info.setProductName(item.getProductName());
                                info.setCartID(item.getCartID());
                                info.setCommission(0);
                                commodityInfos.add(info);
                            }
                        }
                        ComfirmOrderModel comfirmOrderModel = new ComfirmOrderModel();
                        comfirmOrderModel.setSeckillID(0);
                        comfirmOrderModel.setPmid(0);
                        comfirmOrderModel.setCommodityInfos(commodityInfos);

                        ConfirmOrderActivity.start(activity, comfirmOrderModel);
                    }
                } else {
                    // 删除操作
                    if (selectedCount == 0) {
                        ToastUtil.show("请选择要删除的商品!");
                    } else {
                        AlertDialog deleteDialog = new AlertDialog.Builder(activity).create();
                        deleteDialog.setMessage("确认要删除该商品吗?");
                        // The positive button runs the delete, while the negative one has an empty
                        // handler; the dialog closes on either.
                        deleteDialog.setButton(AlertDialog.BUTTON_POSITIVE, "确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                deleteSelected();
                            }
                        });
                        deleteDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        });
                        deleteDialog.show();
                    }
                }
                break;
        }
    }


    /**
     * 刷新价格和checkBox状态
     */
    private void refreshSummary() {
        // Sums price times quantity over the selected items. Example: items at 12.50 x2 and 3.00
        // x1 selected, with a third unselected, give selectedCount 2, "￥28.00" and the label "全选
        // (2)".
        totalPrice = 0;
        selectedCount = 0;
        for (ShopCartModel cartItem : cartItems) {
            if (cartItem.isSelect()) {
                selectedCount++;
                totalPrice += cartItem.getShopPrice() * cartItem.getNumber();
            }
        }
        // With nothing selected the select-all box is forced off and its label drops the count;
        // the price is written in both branches.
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
     * Returns true for an empty list, since no item fails the check.
     */
    private boolean isAllSelected() {
        for (ShopCartModel cartItem : cartItems) {
            if (!cartItem.isSelect()) {
                return false;
            }
        }
        return true;
    }

    /**
     * 删除选中的商品
     */
    private void deleteSelected() {
        // Gathers the selected items only to build the id list sent to the server; cartItems is
        // not changed here.
        List<ShopCartModel> removeList = new ArrayList<>();
        for (ShopCartModel cartItem : cartItems) {
            if (cartItem.isSelect()) {
                removeList.add(cartItem);
            }
        }

        // Joins the cart ids with commas and no trailing comma, so ids 5 and 9 give "5,9"; the
        // string is sent under the ProductID parameter.
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < removeList.size(); i++) {
            buffer.append(removeList.get(i).getCartID());
            if (i != removeList.size() - 1) {
                buffer.append(",");
            }
        }

        OkGo.<CommonResponse<String>>post("https://app.shop.example/api/App/DeleteShopCart")
                .tag(this)
                .cacheMode(CacheMode.NO_CACHE)
                .params("ProductID", buffer.toString())
                .params("UserID", PrefsManager.getInstance().getString("user_id"))
                .execute(new GsonCodeCallback<CommonResponse<String>>() {
                    @Override
                    public void onFinish() {
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onStart(Request<CommonResponse<String>, ? extends Request> request) {
                        // toggle shows the dialog as the request starts, and onFinish dismisses it
                        // after success or failure.
                        loadingDialog.toggle();
                    }

                    @Override
                    public void onSuccess(Response<CommonResponse<String>> response) {
                        ToastUtil.show(response.body().Msg);
                        // On success the server's message is shown and the cart is reloaded from
                        // page 1, which rebuilds the list, the page counter and the totals.
                        setRefreshingLater(swipeRefresh, true);
                        onRefresh();
                    }
                });
    }

}
