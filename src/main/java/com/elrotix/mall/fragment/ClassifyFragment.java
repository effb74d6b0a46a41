package com.elrotix.mall.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elrotix.mall.R;
import com.elrotix.mall.adapter.ClassifyLeftAdpater;
import com.elrotix.mall.base.BaseLayzFragment;
import com.elrotix.mall.model.classify.ClassifyLeftModel;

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
        // 左侧为右侧页面区分处理的几个分类，默认选中第一个
        leftList = new ArrayList<>();
        leftList.add(new ClassifyLeftModel(139, "葡萄酒", "/upload/c/139.jpg", true));
        leftList.add(new ClassifyLeftModel(140, "白酒", "/upload/c/140.jpg", false));
        leftList.add(new ClassifyLeftModel(141, "酒具", "/upload/c/141.jpg", false));
        leftList.add(new ClassifyLeftModel(158, "洋酒", "/upload/c/158.jpg", false));
        recyclerLeft.setLayoutManager(new LinearLayoutManager(context));
        leftAdapter = new ClassifyLeftAdpater(leftList);
        leftAdapter.setOnItemClickListener(this);
        recyclerLeft.setAdapter(leftAdapter);
        showRight(leftList.get(0));
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (leftList.get(position).isShow())
            return;
        for (ClassifyLeftModel model : leftList)
            model.setShow(false);
        leftList.get(position).setShow(true);
        leftAdapter.notifyDataSetChanged();
        showRight(leftList.get(position));
    }

    private void showRight(ClassifyLeftModel model) {
        getChildFragmentManager().beginTransaction()
                .replace(R.id.fl_classify_right, ClassifyRightFragment.newInstance(model.getCateID(), model.getImageSrc()))
                .commit();
    }
}
