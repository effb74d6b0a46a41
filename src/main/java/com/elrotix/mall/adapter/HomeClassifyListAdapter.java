/*
 * Shows the home page category entries as an icon and title and routes each tap by the entry's ad
 * id. Three ids lead to screens that need a signed-in user and fall back to the login screen
 * otherwise. One id opens the ranking screen with no login check. Every other id opens a generic
 * advertising list keyed by that id and titled with the entry's title.
 */
package com.elrotix.mall.adapter;

import androidx.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elrotix.mall.R;
import com.elrotix.mall.model.home.HomeClassifyListModel;
import com.elrotix.mall.ui.home.AdvertisingListActivity;
import com.elrotix.mall.ui.home.CollarAreaActivity;
import com.elrotix.mall.ui.home.LoginActivity;
import com.elrotix.mall.ui.home.NumansSpreeActivity;
import com.elrotix.mall.ui.home.RankingActivity;
import com.elrotix.mall.ui.mine.IntegralMallActivity;
import com.elrotix.mall.util.ImageLoader;
import com.elrotix.mall.util.Navigator;

import java.util.List;

/*
 * desc : 首页分类list
 */
public class HomeClassifyListAdapter extends BaseQuickAdapter {

    public HomeClassifyListAdapter(@Nullable List data) {
        super(R.layout.item_home_classify_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindClassifyItem(helper, (HomeClassifyListModel) item);
    }

    /**
     * 绑定分类信息
     * @param helper
     * @param model
     */
    protected void bindClassifyItem(BaseViewHolder helper, final HomeClassifyListModel model) {
        ImageView ivImg = helper.getView(R.id.iv_img);
        helper.setText(R.id.tv_title, model.getTitle());
        ImageLoader.load(mContext, "http://media.shop.example" +model.getImage(), R.drawable.icon_place_commodity, ivImg);
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //判断跳转类型
                switch (model.getAdId()) {
                    case 237:
                        // Login state is checked at tap time, not at bind time, so signing in
                        // after the list is shown takes effect on the next tap.
                        if (Navigator.isLoggedIn()) {
                            Navigator.start(mContext, CollarAreaActivity.class);
                        }else {
                            Navigator.start(mContext, LoginActivity.class);
                        }
                        break;
                    case 243:
                        if (Navigator.isLoggedIn()) {
                            Navigator.start(mContext, IntegralMallActivity.class);
                        }else {
                            Navigator.start(mContext, LoginActivity.class);
                        }
                        break;
                    case 241:
                        if (Navigator.isLoggedIn()) {
                            // This screen is started with the entry's title rather than through
                            // the generic class launcher.
                            NumansSpreeActivity.start(mContext, model.getTitle());
                        }else {
                            Navigator.start(mContext, LoginActivity.class);
                        }
                        break;
                    case 239:
                        // No login check for this id; the ranking screen opens directly.
                        Navigator.start(mContext, RankingActivity.class);
                        break;
                    default:
                        // Passes both title and ad id, so one list screen serves every entry
                        // without a case above.
                        AdvertisingListActivity.start(mContext, model.getTitle(), model.getAdId());
                        break;
                }
            }
        });
    }
}
