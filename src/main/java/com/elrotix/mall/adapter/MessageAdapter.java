/*
 * Shows message rows: convert casts each raw list element to MessageModel, and bindItem copies its
 * title, creation date and content into the row's three text views, with no click handling. The
 * list must hold only MessageModel items.
 */
package com.elrotix.mall.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elrotix.mall.R;
import com.elrotix.mall.model.mine.MessageModel;

import java.util.List;

public class MessageAdapter extends BaseQuickAdapter {

    public MessageAdapter(@Nullable List data) {
        super(R.layout.item_message, data);
    }

    protected void bindItem(final BaseViewHolder holder, MessageModel item) {
        holder.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_date,item.getCreateDate())
                .setText(R.id.tv_contents,item.getContect());
    }

    @Override
    protected void convert(final BaseViewHolder holder, Object o) {
        bindItem(holder, (MessageModel) o);
    }
}
