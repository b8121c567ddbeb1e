/*
 * Connects an OrderDetailActivity's view fields to the views in its layout. bind walks eighteen
 * ids in a fixed order, asks the finder for each view in the source, then casts it to the type of
 * the matching field on the target. unbind sets those same eighteen fields back to null. Both
 * lists must stay in step with the activity's @Bind fields, so adding or renaming a bound field
 * means editing both methods here.
 */
package com.valrilor.seller.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valrilor.seller.R;

/**
 * ButterKnife Binder类
 *
 */
public class OrderDetailActivity$$ViewBinder<T extends OrderDetailActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * Each lookup uses findRequiredView, so ButterKnife throws as soon as one id is missing from the
   * source. castView throws if the view is not of the field's declared type, and the quoted text
   * names the field in either error. Fields assigned before a failing id stay set, because the
   * assignments run one after another.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; it only carries the found view into the next castView
    // call.
    View view;
    view = finder.findRequiredView(source, R.id.contact_txt, "field 'mContactTxt'");
    target.mContactTxt = finder.castView(view, R.id.contact_txt, "field 'mContactTxt'");
    view = finder.findRequiredView(source, R.id.order_status_txt, "field 'mOrderStatusTxt'");
    target.mOrderStatusTxt = finder.castView(view, R.id.order_status_txt, "field 'mOrderStatusTxt'");
    view = finder.findRequiredView(source, R.id.pay_status_txt, "field 'mPayStatusTxt'");
    target.mPayStatusTxt = finder.castView(view, R.id.pay_status_txt, "field 'mPayStatusTxt'");
    // castView takes its target type from the field, here a ListView, so the view under code_lv in
    // the layout must be a ListView or a subclass.
    view = finder.findRequiredView(source, R.id.code_lv, "field 'mCodeLv'");
    target.mCodeLv = finder.castView(view, R.id.code_lv, "field 'mCodeLv'");
    view = finder.findRequiredView(source, R.id.coupon_layout, "field 'mCouponLayout'");
    target.mCouponLayout = finder.castView(view, R.id.coupon_layout, "field 'mCouponLayout'");
    view = finder.findRequiredView(source, R.id.expire_txt, "field 'mExpireTxt'");
    target.mExpireTxt = finder.castView(view, R.id.expire_txt, "field 'mExpireTxt'");
    view = finder.findRequiredView(source, R.id.good_img, "field 'mGoodImg'");
    target.mGoodImg = finder.castView(view, R.id.good_img, "field 'mGoodImg'");
    view = finder.findRequiredView(source, R.id.total_txt, "field 'mTotalTxt'");
    target.mTotalTxt = finder.castView(view, R.id.total_txt, "field 'mTotalTxt'");
    view = finder.findRequiredView(source, R.id.content_name_txt, "field 'mContentNameTxt'");
    target.mContentNameTxt = finder.castView(view, R.id.content_name_txt, "field 'mContentNameTxt'");
    view = finder.findRequiredView(source, R.id.date_txt, "field 'mDateTxt'");
    target.mDateTxt = finder.castView(view, R.id.date_txt, "field 'mDateTxt'");
    // The field name does not follow the id here: apply_status_txt fills mApplyTxt, and in the
    // same way limit_time_txt fills mLimitTxt further down.
    view = finder.findRequiredView(source, R.id.apply_status_txt, "field 'mApplyTxt'");
    target.mApplyTxt = finder.castView(view, R.id.apply_status_txt, "field 'mApplyTxt'");
    view = finder.findRequiredView(source, R.id.price_txt, "field 'mPriceTxt'");
    target.mPriceTxt = finder.castView(view, R.id.price_txt, "field 'mPriceTxt'");
    view = finder.findRequiredView(source, R.id.count_txt, "field 'mCountTxt'");
    target.mCountTxt = finder.castView(view, R.id.count_txt, "field 'mCountTxt'");
    view = finder.findRequiredView(source, R.id.order_no_txt, "field 'mOrderNoTxt'");
    target.mOrderNoTxt = finder.castView(view, R.id.order_no_txt, "field 'mOrderNoTxt'");
    view = finder.findRequiredView(source, R.id.buyer_txt, "field 'mBuyerTxt'");
    target.mBuyerTxt = finder.castView(view, R.id.buyer_txt, "field 'mBuyerTxt'");
    view = finder.findRequiredView(source, R.id.coupon_txt, "field 'mCouponTxt'");
    target.mCouponTxt = finder.castView(view, R.id.coupon_txt, "field 'mCouponTxt'");
    view = finder.findRequiredView(source, R.id.limit_time_txt, "field 'mLimitTxt'");
    target.mLimitTxt = finder.castView(view, R.id.limit_time_txt, "field 'mLimitTxt'");
    view = finder.findRequiredView(source, R.id.realpay_txt, "field 'mRealPayTxt'");
    target.mRealPayTxt = finder.castView(view, R.id.realpay_txt, "field 'mRealPayTxt'");
  }

  /**
   * Drops every reference taken in bind, so the activity no longer holds its views after
   * unbinding; only the target's fields change, not the views themselves.
   */
  @Override public void unbind(T target) {
    target.mContactTxt = null;
    target.mOrderStatusTxt = null;
    target.mPayStatusTxt = null;
    target.mCodeLv = null;
    target.mCouponLayout = null;
    target.mExpireTxt = null;
    target.mGoodImg = null;
    target.mTotalTxt = null;
    target.mContentNameTxt = null;
    target.mDateTxt = null;
    target.mApplyTxt = null;
    target.mPriceTxt = null;
    target.mCountTxt = null;
    target.mOrderNoTxt = null;
    target.mBuyerTxt = null;
    target.mCouponTxt = null;
    target.mLimitTxt = null;
    target.mRealPayTxt = null;
  }
}
