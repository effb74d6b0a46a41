/*
 * Copies view references from an inflated ClassifyRightFragment layout into the fragment's fields,
 * and clears them again. bind looks up fifteen ids through the finder and casts each view to its
 * field's declared type. unbind sets the same fifteen fields to null, so the fragment stops
 * holding those views.
 */
package com.elrotix.mall.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.elrotix.mall.R;

/**
 * The type bound lets one binder serve ClassifyRightFragment and any subclass, since it only
 * touches the inherited package-visible fields.
 */
public class ClassifyRightFragment$$ViewBinder<T extends ClassifyRightFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each pair of lines overwrites it before its cast.
    View view;
    view = finder.findRequiredView(source, R.id.header_img, "field 'mHeaderImg'");
    target.mHeaderImg = finder.castView(view, R.id.header_img, "field 'mHeaderImg'");
    view = finder.findRequiredView(source, R.id.recycler_one_type, "field 'recyclerOneType'");
    target.recyclerOneType = finder.castView(view, R.id.recycler_one_type, "field 'recyclerOneType'");
    view = finder.findRequiredView(source, R.id.recycler_type, "field 'recyclerType'");
    target.recyclerType = finder.castView(view, R.id.recycler_type, "field 'recyclerType'");
    view = finder.findRequiredView(source, R.id.ll_type, "field 'llType'");
    target.llType = finder.castView(view, R.id.ll_type, "field 'llType'");
    view = finder.findRequiredView(source, R.id.recycler_brand, "field 'recyclerBrand'");
    target.recyclerBrand = finder.castView(view, R.id.recycler_brand, "field 'recyclerBrand'");
    view = finder.findRequiredView(source, R.id.ll_brand, "field 'llBrand'");
    target.llBrand = finder.castView(view, R.id.ll_brand, "field 'llBrand'");
    view = finder.findRequiredView(source, R.id.recycler_country, "field 'recyclerCountry'");
    target.recyclerCountry = finder.castView(view, R.id.recycler_country, "field 'recyclerCountry'");
    view = finder.findRequiredView(source, R.id.ll_country, "field 'llCountry'");
    target.llCountry = finder.castView(view, R.id.ll_country, "field 'llCountry'");
    view = finder.findRequiredView(source, R.id.recycler_variety, "field 'recyclerVariety'");
    target.recyclerVariety = finder.castView(view, R.id.recycler_variety, "field 'recyclerVariety'");
    view = finder.findRequiredView(source, R.id.ll_variety, "field 'llVariety'");
    target.llVariety = finder.castView(view, R.id.ll_variety, "field 'llVariety'");
    view = finder.findRequiredView(source, R.id.recycler_price, "field 'recyclerPrice'");
    target.recyclerPrice = finder.castView(view, R.id.recycler_price, "field 'recyclerPrice'");
    view = finder.findRequiredView(source, R.id.ll_price, "field 'llPrice'");
    target.llPrice = finder.castView(view, R.id.ll_price, "field 'llPrice'");
    view = finder.findRequiredView(source, R.id.recycler_grade, "field 'recyclerGrade'");
    target.recyclerGrade = finder.castView(view, R.id.recycler_grade, "field 'recyclerGrade'");
    view = finder.findRequiredView(source, R.id.ll_grade, "field 'llGrade'");
    target.llGrade = finder.castView(view, R.id.ll_grade, "field 'llGrade'");
    view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefresh'");
    target.swipeRefresh = finder.castView(view, R.id.swipe_refresh, "field 'swipeRefresh'");
  }

  @Override
  public void unbind(T target) {
    target.mHeaderImg = null;
    target.recyclerOneType = null;
    target.recyclerType = null;
    target.llType = null;
    target.recyclerBrand = null;
    target.llBrand = null;
    target.recyclerCountry = null;
    target.llCountry = null;
    target.recyclerVariety = null;
    target.llVariety = null;
    target.recyclerPrice = null;
    target.llPrice = null;
    target.recyclerGrade = null;
    target.llGrade = null;
    target.swipeRefresh = null;
  }
}
