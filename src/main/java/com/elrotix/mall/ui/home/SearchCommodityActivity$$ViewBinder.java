/*
 * Binds the search screen's input field and its two tag layouts to the activity. Clicks on back,
 * search and clear go to the activity's single onViewClicked handler, which branches on view id.
 * The fields are only valid between bind and unbind.
 */
package com.elrotix.mall.ui.home;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elrotix.mall.R;
import com.elrotix.mall.widget.FlowTagLayout;

public class SearchCommodityActivity$$ViewBinder<T extends com.elrotix.mall.ui.home.SearchCommodityActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder,final T target,Object source){

    View view;
    // Each lookup fails at bind time with its description if the id is missing or the view has the
    // wrong type.
    view = finder.findRequiredView(source,R.id.ed_search_contents,"field \'edSearchContents\'");
    target.edSearchContents=finder.<EditText>castView(view,R.id.ed_search_contents,"field \'edSearchContents\'");
    view = finder.findRequiredView(source,R.id.fl_hot_search,"field \'flHotSearch\'");
    target.flHotSearch=finder.<FlowTagLayout>castView(view,R.id.fl_hot_search,"field \'flHotSearch\'");
    view = finder.findRequiredView(source,R.id.fl_history_record,"field \'flHistoryRecord\'");
    target.flHistoryRecord=finder.<FlowTagLayout>castView(view,R.id.fl_history_record,"field \'flHistoryRecord\'");
    // The three clickable views get listeners but no fields, so unbind leaves them alone and only
    // the three view fields are nulled.
    view = finder.findRequiredView(source,R.id.home_back,"method \'onViewClicked\'");
    view.setOnClickListener(new DebouncingOnClickListener(){
      @Override
      public void doClick(android.view.View view){
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source,R.id.tv_search,"method \'onViewClicked\'");
    view.setOnClickListener(new DebouncingOnClickListener(){
      @Override
      public void doClick(android.view.View view){
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source,R.id.tv_clear,"method \'onViewClicked\'");
    view.setOnClickListener(new DebouncingOnClickListener(){
      @Override
      public void doClick(android.view.View view){
        target.onViewClicked(view);
      }
    });
  }

  @Override
  public void unbind(T target){
    target.edSearchContents=null;
    target.flHotSearch=null;
    target.flHistoryRecord=null;
  }
}
