/*
 * Binds OrderListActivity's four views and its two date-button click handlers. bind finds each
 * required view by id in source and casts it into the matching field on target. For the end and
 * start buttons, it also attaches a debouncing click listener that calls endTime or startTime.
 * unbind clears the same four fields.
 */
package com.valrilor.seller.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valrilor.seller.R;

public class OrderListActivity$$ViewBinder<T extends com.valrilor.seller.ui.activity.OrderListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.goods_list_view, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.goods_list_view, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.goods_list_swipe_layout, "field 'mESwipeRefreshLayout'");
    target.mESwipeRefreshLayout = finder.castView(view, R.id.goods_list_swipe_layout, "field 'mESwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.end_time_btn, "field 'mEndBtn' and method 'endTime'");
    target.mEndBtn = finder.castView(view, R.id.end_time_btn, "field 'mEndBtn'");
    // The listener goes on the same view that was just cast into mEndBtn, so the click and the
    // field always refer to one button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.endTime();
      }
    });
    view = finder.findRequiredView(source, R.id.start_time_btn, "field 'mStartBtn' and method 'startTime'");
    target.mStartBtn = finder.castView(view, R.id.start_time_btn, "field 'mStartBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startTime();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // After unbind the activity holds no view references, so bind must run again before these
    // fields are used.
    target.mListView = null;
    target.mESwipeRefreshLayout = null;
    target.mEndBtn = null;
    target.mStartBtn = null;
  }
}
