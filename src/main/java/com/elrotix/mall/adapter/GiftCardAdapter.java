/*
 * Renders gift cards with their amount, validity range and a state badge. The card's end time is
 * compared with a current time supplied by the model, not the device clock. That comparison picks
 * one of three looks: valid and unused (card background, badge hidden), used, or expired (plain
 * shape background plus badge text).
 */
package com.elrotix.mall.adapter;

import androidx.annotation.Nullable;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elrotix.mall.R;
import com.elrotix.mall.model.mine.GiftCardModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/*
 * desc : 礼品卡列表
 */
public class GiftCardAdapter extends BaseQuickAdapter {

    public GiftCardAdapter(@Nullable List data) {
        super(R.layout.item_gift_card, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindGiftCard(helper, (GiftCardModel) item);
    }

    /**
     * 绑定礼品卡基本信息
     * @param helper
     * @param model
     */
    protected void bindGiftCard(BaseViewHolder helper, GiftCardModel model) {
        // Each time string must hold at least ten characters beginning with yyyy-MM-dd; that part
        // is kept and its dashes become dots, giving yyyy.MM.dd for both ends of the range.
        helper.setText(R.id.tv_money, model.getMoney() + "")
                .setText(R.id.tv_date, "有效期：" + model.getStartTime().substring(0,10).replaceAll("-",".")
                        + "-" + model.getEndTime().substring(0,10).replaceAll("-","."))
                .setText(R.id.tv_description, "购买指定商品可用");

        RelativeLayout rlBg = helper.getView(R.id.rl_gift_bg);
        // Both the end time and the now time must match this exact pattern; a new formatter is
        // created on every bind.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        try {
            Date endTime = dateFormat.parse(model.getEndTime());
            Date nowTime = dateFormat.parse(model.getNowTime());

            // A zero or negative difference, meaning the end time is not after the model's now
            // time, counts as expired.
            long millisLeft = endTime.getTime() - nowTime.getTime();

            //判断时间是否过期
            if (millisLeft > 0) {

                //判断是否使用 0否 1是
                if (model.getUseState() == 0) {
                    // Use state 0 means unused: the card background is shown and the badge is
                    // hidden; any other value is treated as used.
                    rlBg.setBackgroundResource(R.drawable.icon_gift_card_bg);
                    helper.setVisible(R.id.tv_use, false);
                } else {
                    helper.setVisible(R.id.tv_use, true);
                    helper.setText(R.id.tv_use, "已使用");
                    rlBg.setBackgroundResource(R.drawable.shape_gift_card);
                }
            } else {
                helper.setVisible(R.id.tv_use, true);
                helper.setText(R.id.tv_use, "已过期");
                rlBg.setBackgroundResource(R.drawable.shape_gift_card);
            }
        } catch (ParseException e) {
            // On a parse failure only the stack trace is printed, so the background and badge keep
            // whatever this recycled row last showed.
            e.printStackTrace();
        }
    }
}
