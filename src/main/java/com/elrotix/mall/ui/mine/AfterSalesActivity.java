/*
 * After-sales request screen for one ordered product. start passes the order-product id and the
 * order id as extras. initData attaches a required-fields watcher to the reason box, which drives
 * onStateChanged to enable or disable submit. It also makes the two check boxes act as a pair that
 * sets serviceType. Submit checks the reason again, then posts the ids, the type and the reason,
 * and closes with the server's message on success.
 */
package com.elrotix.mall.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.elrotix.mall.R;
import com.elrotix.mall.util.GsonCodeCallback;
import com.elrotix.mall.util.RequiredFieldsWatcher;
import com.elrotix.mall.util.ToastUtil;
import com.elrotix.mall.base.BaseActivity;
import com.elrotix.mall.model.CommonResponse;

/**
 * 售后界面
 */

public class AfterSalesActivity extends BaseActivity implements RequiredFieldsWatcher.StateListener {
    @Bind(R.id.refund_checkbox)
    CheckBox refundCheckbox;
    @Bind(R.id.reissue_checkbox)
    CheckBox reissueCheckbox;
    @Bind(R.id.ed_sales)
    EditText edSales;
    @Bind(R.id.tv_submit)
    TextView tvSubmit;
    /**
     * Set to 0 when refund is checked and 1 when reissue is checked; it stays 0 if neither box is
     * ever checked.
     */
    private int serviceType = 0;

    /**
     * Submit reads these with getIntExtra defaulting to 0, so a screen opened without them sends 0
     * for both ids.
     */
    public static void start(Context context, int orderProductId, int orderId) {
        Intent intent = new Intent(context, AfterSalesActivity.class);
        intent.putExtra("orderProductID", orderProductId);
        intent.putExtra("orderID", orderId);
        context.startActivity(intent);
    }


    @Override
    public void onStateChanged(boolean isAllFilled) {
        if (isAllFilled) {
            tvSubmit.setEnabled(true);
            tvSubmit.setBackgroundResource(R.color.color_powder);
        } else {
            tvSubmit.setEnabled(false);
            tvSubmit.setBackgroundResource(R.color.color_gray);//颜色
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_after_sales;
    }

    @Override
    protected void initData() {
        immersionBar.statusBarDarkFont(true, 0.2f).init();

        //判断输入框
        RequiredFieldsWatcher watcher = new RequiredFieldsWatcher(edSales);
        watcher.setListener(this);

        refundCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking one box unchecks the other and locks itself, so exactly one stays
                // checked once either is picked. Tapping reissue clears refund, re-enables it,
                // locks reissue and sets serviceType to 1. The unchecked box's listener ignores
                // false.
                if (isChecked) {
                    reissueCheckbox.setChecked(false);
                    reissueCheckbox.setEnabled(true);
                    refundCheckbox.setEnabled(false);
                    serviceType = 0;
                }
            }
        });
        reissueCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    refundCheckbox.setChecked(false);
                    reissueCheckbox.setEnabled(false);
                    refundCheckbox.setEnabled(true);
                    serviceType = 1;
                }
            }
        });
    }

    @OnClick({R.id.home_back, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.home_back:
                activity.finish();
                break;
            case R.id.tv_submit:
                String serviceMemo = edSales.getText().toString().trim();
                // Checked again here even though submit is disabled while the field is empty; an
                // empty trimmed reason only shows a toast.
                if (TextUtils.isEmpty(serviceMemo)) {
                    ToastUtil.show("请输入售后理由");
                }else {
                    OkGo.<CommonResponse<String>>post("https://app.shop.example/api/App/OrderServices")
                            .tag(this)
                            .cacheMode(CacheMode.NO_CACHE)
                            .params("OrderProductID", getIntent().getIntExtra("orderProductID", 0))
                            .params("ServiceType", serviceType)
                            .params("SerivceMemo", serviceMemo)
                            .params("OrderID", getIntent().getIntExtra("orderID", 0))
                            .execute(new GsonCodeCallback<CommonResponse<String>>() {
                                @Override
                                public void onSuccess(Response<CommonResponse<String>> response) {
                                    // Success shows the server's Msg and closes. An error with
                                    // message "-21" shows "参数错误", and any other error shows its
                                    // message.
                                    ToastUtil.show(response.body().Msg);
                                    activity.finish();
                                }
                                @Override
                                public void onError(Response<CommonResponse<String>> response) {
                                    super.onError(response);
                                    if("-21".equals(response.getException().getMessage())){
                                        ToastUtil.show("参数错误");
                                    }else {
                                        ToastUtil.show(response.getException().getMessage());
                                    }
                                }
                            });
                }
                break;
        }
    }
}
