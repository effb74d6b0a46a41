/*
 * Lists the user's collected products and lets each row be removed from the collection. bindItem
 * fills the price, the struck-through market price and the image, then sets two click targets. The
 * collect icon posts the user and product ids to the favourites endpoint and, on success, drops
 * the row from the adapter's data. Any other tap on the row opens CommodityDetailsActivity. A
 * loading dialog held in a field is shown while the request runs.
 */
package com.elrotix.mall.adapter;

import android.graphics.Paint;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.elrotix.mall.R;
import com.elrotix.mall.model.CommonResponse;
import com.elrotix.mall.model.mine.MineCollectModel;
import com.elrotix.mall.ui.home.CommodityDetailsActivity;
import com.elrotix.mall.util.GsonCodeCallback;
import com.elrotix.mall.util.ImageLoader;
import com.elrotix.mall.util.PrefsManager;
import com.elrotix.mall.util.ToastUtil;
import com.elrotix.mall.widget.CommonDialog;

import java.util.List;

public class MineCollectAdapter extends BaseQuickAdapter {
    /**
     * Replaced on every bind, so the request callbacks act on the dialog made by the most recent
     * bind whenever they run.
     */
    private CommonDialog loadingDialog;

    public MineCollectAdapter(@Nullable List data) {
        super(R.layout.item_mine_collect, data);
    }

    protected void bindItem(final BaseViewHolder holder, final MineCollectModel item) {
        loadingDialog=new CommonDialog(mContext);
        ImageView collect =holder.getView(R.id.iv_collect);
        holder.setText(R.id.tv_title, item.getName())
                .setText(R.id.tv_price,"￥"+String.format("%.2f",item.getShopprice())+(item.getCommission()>0?"+"+item.getCommission()+"积分":""));
        final TextView tvOriginal = holder.getView(R.id.tv_original_price);
        tvOriginal.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tvOriginal.setText("￥"+String.format("%.2f",item.getMarketprice()));
        final ImageView imageView = holder.getView(R.id.iv_img);
        ImageLoader.load(mContext, "http://shop.example"+item.getShowimg(), R.drawable.icon_place_commodity, imageView);
        collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OkGo.<CommonResponse<String>>post("https://shop.example/api/App/UserFavoriteProducts")
                        .tag(this)
                        .cacheMode(CacheMode.NO_CACHE)
                        .params("UserID",PrefsManager.getInstance().getString("user_id"))
                        .params("ProductID",item.getPid())
                        .params("Types",item.getTypes())
                        .execute(new GsonCodeCallback<CommonResponse<String>>() {
                            @Override
                            public void onStart(Request<CommonResponse<String>, ? extends Request> request) {
                                loadingDialog.toggle();
                            }

                            @Override
                            public void onFinish() {
                                loadingDialog.dismiss();
                            }

                            @Override
                            public void onSuccess(Response<CommonResponse<String>> response) {
                                // Removes by the holder's position when the response arrives, not
                                // its position at bind time. It then redraws the whole list before
                                // showing the server's message.
                                mData.remove(holder.getAdapterPosition());
                                notifyDataSetChanged();
                                ToastUtil.show(response.body().Msg);
                            }
                        });
            }
        });
        //监听
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The details screen is opened with the product id alone.
                CommodityDetailsActivity.start(mContext,item.getPid());
            }
        });
    }

    @Override
    protected void convert(final BaseViewHolder holder, Object o) {
        bindItem(holder, (MineCollectModel) o);
    }
}
