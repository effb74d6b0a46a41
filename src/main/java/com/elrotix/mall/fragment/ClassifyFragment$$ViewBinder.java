/*
 * Binding code for ClassifyFragment: bind finds the RecyclerView by id in the source, casts it and
 * stores it in recyclerLeft, and unbind clears that field again.
 */
package com.elrotix.mall.fragment;

import butterknife.ButterKnife;

import com.elrotix.mall.R;

public class ClassifyFragment$$ViewBinder<T extends com.elrotix.mall.fragment.ClassifyFragment> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the given field description when the id is absent from the
        // layout.
        target.recyclerLeft = finder.castView(finder.findRequiredView(source, R.id.recycler_classify_left, "field 'recyclerLeft'"), R.id.recycler_classify_left, "field 'recyclerLeft'");
    }

    @Override
    public void unbind(T target) {
        target.recyclerLeft = null;
    }
}
