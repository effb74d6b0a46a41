/*
 * Renders the user's orders. Each row holds a nested list of its products, plus a status label and
 * up to two action buttons chosen by the order's numeric state. The left button deletes the order,
 * and the right one pays, confirms receipt or opens the review screen. Deleting and confirming
 * each ask first in an AlertDialog, send a request and, on success, call the registered
 * OnOrderChangedListener so the owner can reload. The same state codes decide both the labels in
 * bindItem and the branch taken by the right button's handler, so the two sets of checks must stay
 * in step.
 */
package com.elrotix.mall.adapter;

import android.content.DialogInterface;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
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
import com.elrotix.mall.model.mine.OrderModel;
import com.elrotix.mall.ui.home.CheckoutCounterActivity;
import com.elrotix.mall.ui.mine.IssueEvaluateActivity;
import com.elrotix.mall.util.GsonCodeCallback;
import com.elrotix.mall.util.IpUtils;
import com.elrotix.mall.util.ToastUtil;
import com.elrotix.mall.widget.CommonDialog;

import java.util.List;

public class OrderAdapter extends BaseQuickAdapter {
    /**
     * Optional: set through setOrderChangedListener and null-checked before each call.
     */
    private OnOrderChangedListener listener;

    public OrderAdapter(@Nullable List data) {
        super(R.layout.item_order, data);
    }

    protected void bindItem(final BaseViewHolder holder, final OrderModel.OrderListBean item) {
        RecyclerView recyclerView = holder.getView(R.id.commodity_recycle);
        final TextView buttonRight = holder.getView(R.id.tv_right);
        // A new layout manager and OrderItemAdapter are built on every bind, so the nested list
        // reflects this row's products, state, order number and shipping fields.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        OrderItemAdapter orderItemAdapter = new OrderItemAdapter(item.getProductList(),item.getState(),item.getOrderNo(),item.getShipCoName(),item.getShipSn());
        recyclerView.setAdapter(orderItemAdapter);
        // Sums the quantities of all products, not the number of lines: quantities 2 and 3 give
        // "共5件商品". An empty product list gives 0.
        int number = 0;
        for (OrderModel.OrderListBean.ProductListBean bean : item.getProductList()) {
            number = bean.getNumber() + number;
        }

        holder.setText(R.id.tv_description, "共" + number + "件商品，合计：￥" + String.format("%.2f", item.getPrice()));

        // State 20 is awaiting payment: delete on the left, pay on the right.
        if(item.getState()==20){
            holder.setText(R.id.tv_order_name,"待付款");
            holder.setVisible(R.id.tv_left,true);
            holder.setText(R.id.tv_left, "删除订单");
            buttonRight.setVisibility(View.VISIBLE);
            buttonRight.setText("付款");
        }else if(item.getState()==40 || item.getState()==60 || item.getState()==80 || item.getState()==90){
            holder.setText(R.id.tv_order_name,"待发货");
            holder.setVisible(R.id.tv_left,false);
            buttonRight.setVisibility(View.GONE);
        }else if(item.getState()==100 || item.getState()==110){
            holder.setText(R.id.tv_order_name,"待收货");
            holder.setVisible(R.id.tv_left,false);
            buttonRight.setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_right, "确认收货");
        }else if(item.getState()==120 || item.getState()==130 || item.getState()==140 || item.getState()==150 || item.getState()==160){
            holder.setText(R.id.tv_order_name,"交易完成");
            holder.setVisible(R.id.tv_left,true);
            holder.setText(R.id.tv_left, "删除订单");
            if(item.isReview()){
                buttonRight.setVisibility(View.VISIBLE);
                buttonRight.setText("去评价");
            } else {
                buttonRight.setVisibility(View.GONE);
            }
        }
        // Whatever the state, this handler deletes: it asks first, then sends the order number to
        // the delete endpoint.
        holder.getView(R.id.tv_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A loading dialog that onStart shows and onFinish dismisses, separate from the
                // confirmation AlertDialog.
                final CommonDialog dialog = new CommonDialog(mContext);
                final AlertDialog alertDialog = new AlertDialog.Builder(mContext).create();
                alertDialog.setMessage("确认要删除该商品吗?");
                alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "确定",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialogInterface, int which) {
                                OkGo.<CommonResponse<String>>get("https://shop.example/api/App/DeleteOrder")
                                        .tag(this)
                                        .cacheMode(CacheMode.NO_CACHE)
                                        .params("OrderId", item.getOrderNo())
                                        .execute(new GsonCodeCallback<CommonResponse<String>>() {
                                            @Override
                                            public void onStart(Request<CommonResponse<String>, ? extends Request> request) {
                                                dialog.toggle();
                                            }

                                            @Override
                                            public void onError(Response<CommonResponse<String>> response) {
                                                super.onError(response);
                                                // After the superclass handler runs, an exception
                                                // message of "-21" is shown as a no-record notice,
                                                // and any other message is shown as it is.
                                                if("-21".equals(response.getException().getMessage())) {
                                                    ToastUtil.show("没有记录");
                                                }else{
                                                    ToastUtil.show(response.getException().getMessage());
                                                }
                                            }

                                            @Override
                                            public void onFinish() {
                                                // OkGo calls onFinish after both success and error,
                                                // so the loading dialog closes either way.
                                                dialog.dismiss();
                                            }

                                            @Override
                                            public void onSuccess(Response<CommonResponse<String>> response) {
                                                alertDialog.dismiss();
                                                // Lets the owner refresh the list, since the adapter
                                                // does not remove the row itself.
                                                if(listener!=null) {
                                                    listener.onOrderChanged();
                                                }
                                                ToastUtil.show(response.body().Msg);
                                            }
                                        });
                            }
                        });
                alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消",
                        new DialogInterface.OnClickListener() {

                            // Empty because the AlertDialog closes itself after a button press, so
                            // cancelling needs no further action.
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });
                alertDialog.show();
            }
        });
        holder.getView(R.id.tv_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Branches on the same state codes as the labels above: state 20 goes to the
                // checkout screen with the price and order number.
                if(item.getState()==20){
                    CheckoutCounterActivity.start(mContext,item.getPrice(),item.getOrderNo());
                }else if(item.getState()==100 || item.getState()==110){
                    final CommonDialog dialog = new CommonDialog(mContext);
                    final AlertDialog alertDialog = new AlertDialog.Builder(mContext).create();
                    alertDialog.setMessage("确认收货后将完成订单，请谨慎操作");
                    alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "确定",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialogInterface, int which) {
                                    // Confirming receipt sends the order number and the address
                                    // returned by IpUtils.getIpAddress(true).
                                    OkGo.<CommonResponse<String>>post("https://shop.example/api/App/ConfimOrder")
                                            .tag(this)
                                            .cacheMode(CacheMode.NO_CACHE)
                                            .params("OrderId", item.getOrderNo())
                                            .params("IPAddress", IpUtils.getIpAddress(true))
                                            .execute(new GsonCodeCallback<CommonResponse<String>>() {
                                                @Override
                                                public void onStart(Request<CommonResponse<String>, ? extends Request> request) {
                                                    dialog.toggle();
                                                }

                                                @Override
                                                public void onError(Response<CommonResponse<String>> response) {
                                                    super.onError(response);
                                                    // Same error mapping as delete: "-21" becomes a
                                                    // no-record notice.
                                                    if("-21".equals(response.getException().getMessage())) {
                                                        ToastUtil.show("没有记录");
                                                    }else{
                                                        ToastUtil.show(response.getException().getMessage());
                                                    }
                                                }

                                                @Override
                                                public void onFinish() {
                                                    dialog.dismiss();
                                                }

                                                @Override
                                                public void onSuccess(Response<CommonResponse<String>> response) {
                                                    alertDialog.dismiss();
                                                    if(listener!=null) {
                                                        listener.onOrderChanged();
                                                    }
                                                    ToastUtil.show(response.body().Msg);
                                                }
                                            });
                                }
                            });
                    alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消",
                            new DialogInterface.OnClickListener() {

                                public void onClick(DialogInterface dialog, int which) {
                                }
                            });
                    alertDialog.show();
                }else if(item.getState()==120 || item.getState()==130 || item.getState()==140 || item.getState()==150 || item.getState()==160){
                    // Reviews use only the first product of the order, passing its id, image and
                    // name with the order number. An order with several products still opens one
                    // review screen.
                    OrderModel.OrderListBean.ProductListBean bean = item.getProductList().get(0);
                    IssueEvaluateActivity.start(mContext,bean.getProductID(),item.getOrderNo(),bean.getImageSrc(),bean.getProductName());
                }
            }
        });
    }

    /**
     * Implemented by the adapter's owner to reload orders after a delete or confirm succeeds.
     */
    public interface OnOrderChangedListener {
        public void onOrderChanged();
    }

    public void setOrderChangedListener(OnOrderChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder holder, Object o) {
        // The data list must hold only OrderListBean items, as the cast is unchecked.
        bindItem(holder,(OrderModel.OrderListBean)o);
    }
}
