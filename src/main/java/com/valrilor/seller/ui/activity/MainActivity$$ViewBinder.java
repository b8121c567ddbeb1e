/*
 * Binds the main screen's views into a MainActivity. bind resolves each required view by resource
 * id, casts it to the type of its target field and stores it. It also attaches debounced click
 * listeners that forward to search, toDetail, confirm, toOrderList and exit. The search text,
 * detail text and confirm button are kept as fields and also receive listeners, while the
 * order-list and exit views only receive listeners. unbind nulls every stored field reference in
 * the same order that bind set them.
 */
package com.valrilor.seller.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valrilor.seller.R;
import com.elt.framework.widgets.input.MaterialEditText;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the inflated layout; the description
    // string names the field in that error message.
    view = finder.findRequiredView(source, R.id.code_edit, "field 'mCodeEdit'");
    target.mCodeEdit = finder.castView(view, R.id.code_edit, "field 'mCodeEdit'");
    view = finder.findRequiredView(source, R.id.order_no_txt, "field 'mOrderNoTxt'");
    target.mOrderNoTxt = finder.castView(view, R.id.order_no_txt, "field 'mOrderNoTxt'");
    view = finder.findRequiredView(source, R.id.hotel_name, "field 'mHotelNameTxt'");
    target.mHotelNameTxt = finder.castView(view, R.id.hotel_name, "field 'mHotelNameTxt'");
    view = finder.findRequiredView(source, R.id.status_txt, "field 'mStatusTxt'");
    target.mStatusTxt = finder.castView(view, R.id.status_txt, "field 'mStatusTxt'");
    view = finder.findRequiredView(source, R.id.date_txt, "field 'mDateTxt'");
    target.mDateTxt = finder.castView(view, R.id.date_txt, "field 'mDateTxt'");
    view = finder.findRequiredView(source, R.id.content_name_txt, "field 'mContentNameTxt'");
    target.mContentNameTxt = finder.castView(view, R.id.content_name_txt, "field 'mContentNameTxt'");
    // One view serves both as a field and as a click source, so the description names both the
    // field and the method.
    view = finder.findRequiredView(source, R.id.search_txt, "field 'mSearchTxt' and method 'search'");
    target.mSearchTxt = finder.castView(view, R.id.search_txt, "field 'mSearchTxt'");
    // The debouncing listener drops a click that arrives right after another, so a quick double
    // tap does not start two searches.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.search();
      }
    });
    view = finder.findRequiredView(source, R.id.limit_time_txt, "field 'mLimitTxt'");
    target.mLimitTxt = finder.castView(view, R.id.limit_time_txt, "field 'mLimitTxt'");
    // As with the search text, the same view is stored and given a listener that opens the detail
    // of the order held in its tag.
    view = finder.findRequiredView(source, R.id.detail_txt, "field 'mDetailTxt' and method 'toDetail'");
    target.mDetailTxt = finder.castView(view, R.id.detail_txt, "field 'mDetailTxt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toDetail();
      }
    });
    // The field name must match the one declared in MainActivity exactly, because the binder
    // assigns it directly.
    view = finder.findRequiredView(source, R.id.money_txt, "field 'mMoenyTxt'");
    target.mMoenyTxt = finder.castView(view, R.id.money_txt, "field 'mMoenyTxt'");
    view = finder.findRequiredView(source, R.id.code_txt, "field 'mCodeTxt'");
    target.mCodeTxt = finder.castView(view, R.id.code_txt, "field 'mCodeTxt'");
    view = finder.findRequiredView(source, R.id.result_layout, "field 'mResultLayout'");
    target.mResultLayout = finder.castView(view, R.id.result_layout, "field 'mResultLayout'");
    view = finder.findRequiredView(source, R.id.img, "field 'mImageView'");
    target.mImageView = finder.castView(view, R.id.img, "field 'mImageView'");
    // The confirm button is stored so that MainActivity can show, hide and tag it when it fills in
    // a result.
    view = finder.findRequiredView(source, R.id.confirm_btn, "field 'mConfirmBtn' and method 'confirm'");
    target.mConfirmBtn = finder.castView(view, R.id.confirm_btn, "field 'mConfirmBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.confirm();
      }
    });
    // No field is assigned for the order-list view, so unbind never touches it.
    view = finder.findRequiredView(source, R.id.order_list_txt, "method 'toOrderList'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toOrderList();
      }
    });
    // Like the order list, the exit view only carries a listener, which opens the logout
    // confirmation.
    view = finder.findRequiredView(source, R.id.exit_txt, "method 'exit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.exit();
      }
    });
  }

  /**
   * Only the field references are cleared here; the click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.mCodeEdit = null;
    target.mOrderNoTxt = null;
    target.mHotelNameTxt = null;
    target.mStatusTxt = null;
    target.mDateTxt = null;
    target.mContentNameTxt = null;
    target.mSearchTxt = null;
    target.mLimitTxt = null;
    target.mDetailTxt = null;
    target.mMoenyTxt = null;
    target.mCodeTxt = null;
    target.mResultLayout = null;
    target.mImageView = null;
    target.mConfirmBtn = null;
  }
}
