/*
 * Binds UnitarySeckillActivity's news hint, tab layout and view pager fields by id through
 * ButterKnife, failing with the quoted description if a required id is absent from the layout. The
 * back and news views get debounced click listeners that both forward to onViewClicked, which then
 * switches on the view id. unbind nulls the three view fields but leaves the listeners attached to
 * the views.
 */
package com.elrotix.mall.ui.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elrotix.mall.R;


public class UnitarySeckillActivity$$ViewBinder<T extends UnitarySeckillActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mNewsHint = finder.castView(finder.findRequiredView(source, R.id.ci_news_hint, "field 'mNewsHint'"), R.id.ci_news_hint, "field 'mNewsHint'");
    target.mTablayout = finder.castView(finder.findRequiredView(source, R.id.tablayout, "field 'mTablayout'"), R.id.tablayout, "field 'mTablayout'");
    target.mViewPager = finder.castView(finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'"), R.id.view_pager, "field 'mViewPager'");
    View view;
    view = finder.findRequiredView(source, R.id.home_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_news, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mNewsHint = null;
    target.mTablayout = null;
    target.mViewPager = null;
  }
}
