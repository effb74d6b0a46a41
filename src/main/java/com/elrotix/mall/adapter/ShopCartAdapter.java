/*
 * Shows cart entries in item_shop_cart rows and lets the user change quantities from the list. A
 * minus or plus tap posts a Number of -1 or 1 to the AddShopCart URL together with the stored
 * user_id. Only a successful response updates the model's number and the quantity label. Selection
 * changes are not applied here; they go, with the adapter position, to the OnCartSelectListener
 * the host registers. One loading dialog, created on first use, is shared by all rows and covers
 * each request.
 */
package com.elrotix.mall.adapter;

import android.graphics.Paint;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.elrotix.mall.R;
import com.elrotix.mall.model.CommonResponse;
import com.elrotix.mall.model.home.ShopCartModel;
import com.elrotix.mall.util.GsonCodeCallback;
import com.elrotix.mall.util.ImageLoader;
import com.elrotix.mall.util.PrefsManager;
import com.elrotix.mall.util.ToastUtil;
import com.elrotix.mall.widget.CommonDialog;

import java.util.List;

/**
 * Function：购物车
 */

public class ShopCartAdapter extends BaseQuickAdapter<ShopCartModel, BaseViewHolder> {

    /**
     * Created on the first quantity request and reused after that; onStart toggles it and onFinish
     * dismisses it around every call.
     */
    private CommonDialog mLoadingDialog;

    public ShopCartAdapter(@Nullable List<ShopCartModel> data) {
        super(R.layout.item_shop_cart, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopCartModel item) {
        bindCartItem(helper, item);
    }

    protected void bindCartItem(final BaseViewHolder helper, final ShopCartModel model) {
        LinearLayout llCompileNumber = helper.getView(R.id.ll_compile_number);
        final CheckBox checkBox = helper.getView(R.id.commodity_select);
        final TextView tvOriginalPrice = helper.getView(R.id.tv_original_price);
        final TextView tvRegulationNumber = helper.getView(R.id.tv_regulation_number);


        helper.setText(R.id.tv_title, model.getProductName())
                .setText(R.id.tv_price, "\uFFE5" + String.format("%.2f", model.getShopPrice()))
                .setText(R.id.tv_number, "x" + model.getNumber());
        tvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //设置中划线
        tvOriginalPrice.setText("\uFFE5" + String.format("%.2f", model.getMarketPrice()));
        // The plain quantity, without the "x" prefix; this is the label the quantity requests
        // update.
        tvRegulationNumber.setText("" + model.getNumber());

        // The checked state is restored from the model on every bind so a recycled row never keeps
        // another item's tick; the adapter itself never writes isSelect.
        checkBox.setChecked(model.isSelect());

        ImageView imageView = helper.getView(R.id.iv_img);
        ImageLoader.load(mContext, "http://shop.example" + model.getProductImage(), R.drawable.icon_place_commodity, imageView);

        //判断购物车是否显示编辑、非编辑状态
        if (model.isCompile()) {
            llCompileNumber.setVisibility(View.VISIBLE);
        } else {
            llCompileNumber.setVisibility(View.GONE);
        }

        // A click listener is used rather than a checked-change listener, so the setChecked call
        // during binding reports nothing, and isChecked() already holds the new state when onClick
        // runs.
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (commodityClickListener != null) {
                    // getAdapterPosition() returns RecyclerView.NO_POSITION (-1) while a layout
                    // update is pending, and the listener receives that value unchanged.
                    commodityClickListener.onItemSelectChanged(helper.getAdapterPosition(), checkBox.isChecked());
                }
            }
        });

        helper.getView(R.id.tv_minus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A count of 1 or less is stopped locally with a toast and no request is sent, so
                // this button never takes the number below 1.
                if (model.getNumber() <= 1) {
                    ToastUtil.show("宝贝不能再减少了哦!");
                } else {
                    if (mLoadingDialog == null) {
                        mLoadingDialog = new CommonDialog(mContext);
                    }
                    // Same URL and parameters as the plus button except Number, which is -1 here
                    // and 1 there.
                    OkGo.<CommonResponse<String>>post("https://shop.example/api/App/AddShopCart")
                            .tag(this)
                            .cacheMode(CacheMode.NO_CACHE)
                            .params("UserID", PrefsManager.getInstance().getString("user_id"))
                            .params("ProductID", model.getProductID())
                            .params("Number", -1)
                            .execute(new GsonCodeCallback<CommonResponse<String>>() {

                                @Override
                                public void onStart(Request<CommonResponse<String>, ? extends Request> request) {
                                    mLoadingDialog.toggle();
                                }

                                @Override
                                public void onSuccess(Response<CommonResponse<String>> response) {
                                    // For example a count of 3 becomes 2; both the model and the
                                    // label are set, so a later rebind shows the same value.
                                    int number = model.getNumber() - 1;
                                    model.setNumber(number);
                                    tvRegulationNumber.setText(String.valueOf(number));
                                    ToastUtil.show(response.body().Msg);
                                }


                                @Override
                                public void onFinish() {
                                    // OkGo calls onFinish after success or failure, so the dialog
                                    // is closed even when the request fails.
                                    mLoadingDialog.dismiss();
                                }
                            });
                }
            }
        });

        helper.getView(R.id.tv_plus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike minus, plus makes no local bound check before sending.
                if (mLoadingDialog == null) {
                    mLoadingDialog = new CommonDialog(mContext);
                }
                OkGo.<CommonResponse<String>>post("https://shop.example/api/App/AddShopCart")
                        .tag(this)
                        .cacheMode(CacheMode.NO_CACHE)
                        .params("UserID", PrefsManager.getInstance().getString("user_id"))
                        .params("ProductID", model.getProductID())
                        .params("Number", 1)
                        .execute(new GsonCodeCallback<CommonResponse<String>>() {

                            @Override
                            public void onStart(Request<CommonResponse<String>, ? extends Request> request) {
                                mLoadingDialog.toggle();
                            }

                            @Override
                            public void onSuccess(Response<CommonResponse<String>> response) {
                                // For example 3 becomes 4 once the request succeeds; if it fails,
                                // the model and the label keep the old value.
                                int number = model.getNumber() + 1;
                                model.setNumber(number);
                                tvRegulationNumber.setText(String.valueOf(number));
                                ToastUtil.show(response.body().Msg);
                            }

                            @Override
                            public void onFinish() {
                                mLoadingDialog.dismiss();
                            }
                        });
            }
        });

    }

    /**
     * Null until setOnCommodityClickListener is called; before that, a checkbox click changes only
     * the CheckBox itself.
     */
    private OnCartSelectListener commodityClickListener;

    public void setOnCommodityClickListener(OnCartSelectListener listener) {
        commodityClickListener = listener;
    }

    /**
     * Host callback that receives the row position and the box's new checked state; the model's
     * selection is updated there, not in this adapter.
     */
    public interface OnCartSelectListener {
        void onItemSelectChanged(int position, boolean isChecked);
    }
}
