/*
 * Shows a user's saved addresses, and each row can make itself the default, open the edit screen
 * or be deleted. The default row gets a highlighted background and a fixed default label; other
 * rows get a plain look and a "set as default" label. The default and delete actions post to the
 * shop API with the row's address id and the user id read from PrefsManager. On success they call
 * the registered OnChangedListener so the owner can reload the list. Only one listener is kept,
 * and setListener replaces it.
 */
package com.elrotix.mall.adapter;

import android.graphics.drawable.Drawable;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.elrotix.mall.R;
import com.elrotix.mall.model.CommonResponse;
import com.elrotix.mall.model.mine.AddressManageModel;
import com.elrotix.mall.model.mine.StateModel;
import com.elrotix.mall.ui.mine.AddAdressActivity;
import com.elrotix.mall.util.GsonCodeCallback;
import com.elrotix.mall.util.PrefsManager;
import com.elrotix.mall.util.ToastUtil;
import com.elrotix.mall.widget.CommonDialog;

import java.util.List;

public class AddressManageAdapter extends BaseQuickAdapter {

    /**
     * Both icons are reloaded from resources on every bind and are shared across rows; each row's
     * label gets whichever icon its branch sets.
     */
    private Drawable normalDrawable;
    private Drawable selectedDrawable;

    /**
     * Stays null until setListener is called, and both network callbacks check for null before
     * notifying.
     */
    private OnChangedListener listener;

    public AddressManageAdapter(@Nullable List<AddressManageModel> data) {
        super(R.layout.item_address_manage, data);
    }

    protected void bindItem(BaseViewHolder helper, final AddressManageModel model) {
        helper.setText(R.id.tv_name, model.getConsignee())
                .setText(R.id.tv_phonemun, model.getMobile())
                .setText(R.id.tv_address, model.getProvinceName() + model.getCityName() + model.getCountyName() + model.getAddress());
        TextView defaultAddress = helper.getView(R.id.tv_default_address);
        normalDrawable = mContext.getResources().getDrawable(R.drawable.icon_normal_address);
        selectedDrawable = mContext.getResources().getDrawable(R.drawable.icon_selector_address);
        // A new dialog is made on each bind and shared by this row's two network actions: toggle
        // is called when a request starts and dismiss when it finishes.
        final CommonDialog loadingDialog = new CommonDialog(mContext);
        // Only the value 1 counts as default. Each branch sets the same background, colours, label
        // text and icon that the other sets, so a recycled row view does not keep the previous
        // row's look.
        if (model.getIsDefault() == 1) {
            helper.setBackgroundRes(R.id.ri_address, R.drawable.normal_address_bg);
            helper.setTextColor(R.id.tv_name, mContext.getResources().getColor(R.color.color323232));
            helper.setTextColor(R.id.tv_phonemun, mContext.getResources().getColor(R.color.color323232));
            //默认地址（无法设置默认）
            defaultAddress.setCompoundDrawablesWithIntrinsicBounds(selectedDrawable, null, null, null);
            defaultAddress.setTextColor(mContext.getResources().getColor(R.color.color_powder));
            defaultAddress.setText("默认地址");
        } else {
            // The non-default background is a transparent colour rather than a drawable, which
            // replaces the default row's drawable background.
            helper.setBackgroundColor(R.id.ri_address, mContext.getResources().getColor(android.R.color.transparent));
            helper.setTextColor(R.id.tv_name, mContext.getResources().getColor(R.color.color868686));
            helper.setTextColor(R.id.tv_phonemun, mContext.getResources().getColor(R.color.color868686));
            helper.setTextColor(R.id.tv_default_address, mContext.getResources().getColor(R.color.color868686));
            //设为默认
            defaultAddress.setTextColor(mContext.getResources().getColor(R.color.color868686));
            defaultAddress.setText("设为默认");
            //图标
            defaultAddress.setCompoundDrawablesWithIntrinsicBounds(normalDrawable, null, null, null);
        }
        // This click handler is attached on every row, the default one included.
        helper.getView(R.id.tv_default_address).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OkGo.<CommonResponse<StateModel>>post("https://app.shop.example/api/App/SetDefaultAddress")
                        .tag(this)
                        .cacheMode(CacheMode.NO_CACHE)
                        .params("Said", model.getSAId())
                        .params("UserID", PrefsManager.getInstance().getString("user_id"))
                        .params("Default", 1)
                        .execute(new GsonCodeCallback<CommonResponse<StateModel>>() {
                            @Override
                            public void onStart(Request<CommonResponse<StateModel>, ? extends Request> request) {
                                loadingDialog.toggle();
                            }

                            @Override
                            public void onSuccess(Response<CommonResponse<StateModel>> response) {
                                // The toast and the reload need both a true result and a
                                // registered listener, so with no listener a success passes
                                // silently; Data must be non-null here.
                                boolean result = response.body().Data.isResult();
                                if (result && null != listener) {
                                    ToastUtil.show("设置默认地址成功!");
                                    listener.onChanged();
                                }
                            }

                            @Override
                            public void onFinish() {
                                loadingDialog.dismiss();
                            }
                        });
            }
        });
        helper.getView(R.id.tv_compile).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the mode string "compilsaddress" and the row's whole model to the
                // add-address screen.
                AddAdressActivity.start(mContext, "compilsaddress", model);
            }
        });
        helper.getView(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // GsonCodeCallback throws in convertResponse on any non-zero Code, so the
                // onSuccess below is reached only when the server returns Code 0.
                OkGo.<CommonResponse<String>>post("https://app.shop.example/api/App/DeleteUserAddress")
                        .tag(this)
                        .cacheMode(CacheMode.NO_CACHE)
                        .params("UserID", PrefsManager.getInstance().getString("user_id"))
                        .params("AddressID", model.getSAId())
                        .execute(new GsonCodeCallback<CommonResponse<String>>() {
                            @Override
                            public void onStart(Request<CommonResponse<String>, ? extends Request> request) {
                                loadingDialog.toggle();
                            }

                            @Override
                            public void onSuccess(Response<CommonResponse<String>> response) {
                                // Unlike the default action, this toast shows even with no
                                // listener; only the reload notification depends on one.
                                ToastUtil.show("删除成功!");
                                if (null != listener) {
                                    listener.onChanged();
                                }
                            }

                            @Override
                            public void onFinish() {
                                loadingDialog.dismiss();
                            }
                        });
            }
        });
    }

    /**
     * Replaces any earlier listener; passing null stops notifications, because both callbacks
     * check for null.
     */
    public void setListener(OnChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Every item must be an AddressManageModel, or this cast throws.
        bindItem(helper, (AddressManageModel) item);
    }

    public interface OnChangedListener {
        void onChanged();
    }
}
