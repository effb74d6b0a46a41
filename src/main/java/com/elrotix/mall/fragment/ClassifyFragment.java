/*
 * Category screen: when its view is created it fetches the top-level categories, marks the first
 * one as shown and loads that category's pane as a child fragment. Clicking another left item
 * moves the single shown flag and replaces the right pane. leftList is shared with the adapter, so
 * editing the list and then calling notifyDataSetChanged redraws the left column.
 */
package com.elrotix.mall.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elrotix.mall.R;
import com.elrotix.mall.adapter.ClassifyLeftAdpater;
import com.elrotix.mall.base.BaseLayzFragment;
import com.elrotix.mall.model.CommonResponse;
import com.elrotix.mall.model.classify.ClassifyLeftModel;
import com.elrotix.mall.util.GsonCodeCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类：左侧分类导航，右侧为所选分类的ClassifyRightFragment
 */
public class ClassifyFragment extends BaseLayzFragment implements BaseQuickAdapter.OnItemClickListener {

    @Bind(R.id.recycler_classify_left)
    RecyclerView recyclerLeft;

    private List<ClassifyLeftModel> leftList;
    private ClassifyLeftAdpater leftAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_classify;
    }

    @Override
    protected void initData() {
        // 左侧为服务器返回的顶级分类（CateID=0），默认选中第一个
        leftList = new ArrayList<>();
        recyclerLeft.setLayoutManager(new LinearLayoutManager(context));
        // The adapter keeps this same list instance, which is why onSuccess can add to leftList
        // directly.
        leftAdapter = new ClassifyLeftAdpater(leftList);
        leftAdapter.setOnItemClickListener(this);
        recyclerLeft.setAdapter(leftAdapter);
        // The request is tagged with the fragment and sent with NO_CACHE, so each view creation
        // fetches fresh data from the network.
        OkGo.<CommonResponse<List<ClassifyLeftModel>>>get("https://app.shop.example/api/App/GetCategoriesChildType")
                .tag(this)
                .cacheMode(CacheMode.NO_CACHE)
                .params("CateID", 0)
                .execute(new GsonCodeCallback<CommonResponse<List<ClassifyLeftModel>>>() {
                    @Override
                    public void onSuccess(Response<CommonResponse<List<ClassifyLeftModel>>> response) {
                        leftList.addAll(response.body().Data);
                        // The first category is marked shown before notifying, so the highlight
                        // and the right pane agree on first display.
                        leftList.get(0).setShow(true);
                        leftAdapter.notifyDataSetChanged();
                        showRight(leftList.get(0));
                    }
                });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Clicking the category that is already shown returns early, so the right pane is not
        // rebuilt.
        if (leftList.get(position).isShow())
            return;
        // Clearing every flag before setting one keeps exactly one category marked as shown.
        for (ClassifyLeftModel model : leftList)
            model.setShow(false);
        leftList.get(position).setShow(true);
        leftAdapter.notifyDataSetChanged();
        showRight(leftList.get(position));
    }

    private void showRight(ClassifyLeftModel model) {
        // replace drops the previous right-pane fragment, so only one ClassifyRightFragment exists
        // in the container at a time.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.fl_classify_right, ClassifyRightFragment.newInstance(model.getCateID(), model.getImageSrc()))
                .commit();
    }
}
