/*
 * Adapter that turns a list of strings into tag TextViews whose text colour follows their selected
 * state; callers fill it through appendRecords or replaceRecords, and each call refreshes any
 * attached view.
 */
package com.elrotix.mall.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elrotix.mall.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索标签适配器(热门搜索、历史记录)
 */
public class SearchTagAdapter extends BaseAdapter {
    private Context context;
    private List<String> records = new ArrayList<>();

    public SearchTagAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return records.size();
    }

    @Override
    public Object getItem(int position) {
        return records.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new TextView is inflated on each call, so the item layout's root must be a TextView
        // for this cast to hold.
        TextView tag = (TextView) LayoutInflater.from(context).inflate(R.layout.item_search_tag, parent, false);
        // In the colour list below, the first matching state set wins: a selected tag takes
        // color_powder, and the empty set catches every other state with color323232.
        tag.setText(records.get(position));
        // 选中的标签文字变色
        tag.setTextColor(new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}},
                new int[]{context.getResources().getColor(R.color.color_powder), context.getResources().getColor(R.color.color323232)}));
        return tag;
    }

    /**
     * 复制到自己的列表，调用方之后清空自己的列表不影响这里
     */
    public void appendRecords(List<String> list) {
        records.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Clearing alone does not notify; the single notifyDataSetChanged comes from appendRecords, so
     * observers rebuild once.
     */
    public void replaceRecords(List<String> list) {
        records.clear();
        appendRecords(list);
    }
}
