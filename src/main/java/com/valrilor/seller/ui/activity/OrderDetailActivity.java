/*
 * Shows one order's details from an OrderDetail passed in the starting intent's extras.
 * getBundleExtras stores that object, and initViewsAndEvents later copies its non-empty fields
 * into the bound views, adding label prefixes and currency suffixes. When the order carries coupon
 * codes it fills a list of them inside a coupon section; otherwise it hides that section. A
 * business error sends the user to LoginActivity with a logout flag and closes this screen, while
 * the network and event hooks are left empty.
 */
package com.valrilor.seller.ui.activity;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.valrilor.seller.R;
import com.valrilor.seller.bean.Coupondata;
import com.valrilor.seller.bean.OrderDetail;
import com.elt.framework.adapter.ListViewDataAdapter;
import com.elt.framework.adapter.ViewHolderBase;
import com.elt.framework.adapter.ViewHolderCreator;
import com.elt.framework.base.BaseActivity;
import com.elt.framework.base.BaseAppCompatActivity;
import com.elt.framework.bean.ErrorBean;
import com.elt.framework.netstatus.NetUtils;
import com.elt.framework.uitls.CommonUtils;
import com.elt.framework.uitls.EventCenter;
import com.elt.framework.uitls.LvHeightUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

public class OrderDetailActivity extends BaseActivity {

    /**
     * Extras key under which callers put the serialized OrderDetail; getBundleExtras reads it back
     * with the same key.
     */
    public static final String ORDER_DETAIL = "order_detail";
    @Bind(R.id.contact_txt)
    TextView mContactTxt;
    @Bind(R.id.order_status_txt)
    TextView mOrderStatusTxt;
    @Bind(R.id.pay_status_txt)
    TextView mPayStatusTxt;
    @Bind(R.id.code_lv)
    ListView mCodeLv;
    @Bind(R.id.coupon_layout)
    LinearLayout mCouponLayout;
    @Bind(R.id.expire_txt)
    TextView mExpireTxt;
    @Bind(R.id.good_img)
    ImageView mGoodImg;
    @Bind(R.id.total_txt)
    TextView mTotalTxt;
    @Bind(R.id.content_name_txt)
    TextView mContentNameTxt;
    @Bind(R.id.date_txt)
    TextView mDateTxt;
    @Bind(R.id.apply_status_txt)
    TextView mApplyTxt;
    @Bind(R.id.price_txt)
    TextView mPriceTxt;
    @Bind(R.id.count_txt)
    TextView mCountTxt;
    @Bind(R.id.order_no_txt)
    TextView mOrderNoTxt;
    @Bind(R.id.buyer_txt)
    TextView mBuyerTxt;
    @Bind(R.id.coupon_txt)
    TextView mCouponTxt;
    @Bind(R.id.limit_time_txt)
    TextView mLimitTxt;
    @Bind(R.id.realpay_txt)
    TextView mRealPayTxt;
    /**
     * Set only in getBundleExtras. It stays null when the extras hold nothing under ORDER_DETAIL,
     * and then initViewsAndEvents sets only the title and leaves every other view as laid out.
     */
    private OrderDetail mOrderDetail;

    /**
     * Ignores the error details: any business error opens LoginActivity with LOGOUT set to true,
     * and finish() removes this screen so going back does not return to it.
     */
    @Override
    public void showBusinessError(ErrorBean errorBean) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(LoginActivity.LOGOUT, true);
        readyGo(LoginActivity.class, bundle);
        finish();
    }

    @Override
    protected boolean isApplyKitKatTranslucency() {
        return false;
    }

    @Override
    protected boolean isApplyStatusBarTranslucency() {
        return false;
    }

    /**
     * The cast assumes the value under ORDER_DETAIL is an OrderDetail; any other Serializable
     * stored there throws ClassCastException.
     */
    @Override
    protected void getBundleExtras(Bundle extras) {
        mOrderDetail = (OrderDetail) extras.getSerializable(ORDER_DETAIL);
    }
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.act_order_detail_layout;
    }

    /**
     * Connectivity changes have no effect here; the screen only shows the data it was given at
     * start.
     */
    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    /**
     * Returning false, together with the empty onEventComming above, means this screen takes no
     * action on events.
     */
    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    /**
     * Each text field is written only when its source value is non-empty according to
     * CommonUtils.isEmpty. An empty value therefore leaves the layout's own text in place instead
     * of showing a bare label.
     */
    @Override
    protected void initViewsAndEvents() {
        setTitle("订单详情");
        if (mOrderDetail!=null){
            if (!CommonUtils.isEmpty(mOrderDetail.getContent_img())){
                ImageLoader.getInstance().displayImage(mOrderDetail.getContent_img(),mGoodImg);
            }
            // Wraps the payment status in parentheses, for example a value X becomes (X).
            if (!CommonUtils.isEmpty(mOrderDetail.getOrders().getIs_pay())){
                mPayStatusTxt.setText("(" +mOrderDetail.getOrders().getIs_pay() +")");
            }
            if (!CommonUtils.isEmpty(mOrderDetail.getContent_sn())){
                mOrderNoTxt.setText("订单编号: " + mOrderDetail.getContent_sn());
            }
            if (!CommonUtils.isEmpty(mOrderDetail.getOrders().getContent_status())){
                mOrderStatusTxt.setText(mOrderDetail.getOrders().getContent_status());
            }
            if (!CommonUtils.isEmpty(mOrderDetail.getContent_name())){
                mContentNameTxt.setText(mOrderDetail.getContent_name());
            }
            if (!CommonUtils.isEmpty(mOrderDetail.getContent_num())){
                mCountTxt.setText("数量:" + mOrderDetail.getContent_num());
            }
            if (!CommonUtils.isEmpty(mOrderDetail.getOrders().getCreate_time())){
                mDateTxt.setText("下单时间: " + mOrderDetail.getOrders().getCreate_time());
            }
            if (!CommonUtils.isEmpty(mOrderDetail.getOrders().getContent_name())){
                mBuyerTxt.setText("收货人: " +mOrderDetail.getOrders().getContent_name());
            }
            if (!CommonUtils.isEmpty(mOrderDetail.getOrders().getContent_mobile())){
                mContactTxt.setText("联系方式: " + mOrderDetail.getOrders().getContent_mobile());
            }
            // Builds the unit price from two fields, for example price 12 and unit kg give
            // ￥12元/kg; only the price is checked for emptiness.
            if (!CommonUtils.isEmpty(mOrderDetail.getSingle_price())){
                mPriceTxt.setText("￥" +mOrderDetail.getSingle_price() +"元/" + mOrderDetail.getContent_unit());
            }
            if (!CommonUtils.isEmpty(mOrderDetail.getOrders().getContent_total())){
                mTotalTxt.setText(mOrderDetail.getOrders().getContent_total() + "元");
            }
            if (!CommonUtils.isEmpty(mOrderDetail.getOrders().getContent_couponpay())){
                mCouponTxt.setText(mOrderDetail.getOrders().getContent_couponpay() + "元");
            }
            if (!CommonUtils.isEmpty(mOrderDetail.getOrders().getContent_realPay())){
                mRealPayTxt.setText(mOrderDetail.getOrders().getContent_realPay() + "元");
            }
            // The coupon section appears only for a non-null, non-empty code list; an empty list
            // takes the else branch and hides it.
            if (mOrderDetail.getCoupon_code()!=null && mOrderDetail.getCoupon_code().size()>0){
                mCouponLayout.setVisibility(View.VISIBLE);
                // The validity and expiry text come from the first code alone. The expiry label is
                // written only when that code's maturity value is 1; otherwise mExpireTxt keeps
                // its layout text.
                if (!CommonUtils.isEmpty(mOrderDetail.getCoupon_code().get(0).getContent_maturity())){
                    mLimitTxt.setText("有效期: " +mOrderDetail.getCoupon_code().get(0).getContent_maturity());
                    if (mOrderDetail.getCoupon_code().get(0).getMaturity().getValue()==1){
                        mExpireTxt.setText(mOrderDetail.getCoupon_code().get(0).getMaturity().getName());
                    }
                }
                // Data
                ListViewDataAdapter<Coupondata> mListViewDataAdapter = new ListViewDataAdapter<>(new ViewHolderCreator<Coupondata>() {
                    @Override
                    public ViewHolderBase<Coupondata> createViewHolder(int position) {
                        return new ViewHolderBase<Coupondata>() {

                            // Each holder keeps references to its own row views, found once in
                            // createView and reused by every showData call on that holder.
                            TextView mPrefixTxt;
                            TextView mCouponStatusTxt;
                            TextView mCodeTxt;

                            @Override
                            public View createView(LayoutInflater layoutInflater) {
                                // Inflated with a null parent, so the row view is returned
                                // unattached.
                                View view = layoutInflater.inflate(R.layout.item_detail_coupon_list,null);
                                mCouponStatusTxt = ButterKnife.findById(view,R.id.status_txt);
                                mPrefixTxt = ButterKnife.findById(view,R.id.prefix_txt);
                                mCodeTxt = ButterKnife.findById(view,R.id.code_txt);
                                return view;
                            }

                            @Override
                            public void showData(int position, Coupondata itemData) {

                                // position starts at 0, so the first row reads 电子码1: , the second
                                // 电子码2: , and so on.
                                mPrefixTxt.setText("电子码"+(position+1) +": ");
                                // A status of 1 with a non-empty code shows the code in gray with
                                // a strike-through. Any other status shows it in black, and an
                                // empty code is not written at all.
                                if (!CommonUtils.isEmpty(itemData.getContent_code()) && itemData.getStatus() ==1){
                                    mCodeTxt.setTextColor(getResources().getColor(R.color.color_coupon_txt_gray));
                                    mCodeTxt.setText(itemData.getContent_code());
                                    mCodeTxt.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //删除线
                                }else{
                                    if (!CommonUtils.isEmpty(itemData.getContent_code())){
                                        mCodeTxt.setText(itemData.getContent_code());
                                        mCodeTxt.setTextColor(getResources().getColor(R.color.title_color_black));
                                    }
                                }
                                // An empty status is written as an empty string, so the status
                                // text is cleared rather than left as it was.
                                mCouponStatusTxt.setText(CommonUtils.isEmpty(itemData.getContent_status()) ? "" : itemData.getContent_status());
                            }
                        };
                    }
                });
                // The adapter is attached before its list is filled. Clearing first makes the rows
                // match the coupon list exactly, and notifyDataSetChanged makes the ListView
                // redraw with them.
                mCodeLv.setAdapter(mListViewDataAdapter);
                mListViewDataAdapter.getDataList().clear();
                mListViewDataAdapter.getDataList().addAll(mOrderDetail.getCoupon_code());
                mListViewDataAdapter.notifyDataSetChanged();
                //解决嵌套ScrollView 高度问题
                LvHeightUtil.setListViewHeightBasedOnChildren(mCodeLv);
            }else{
                // No coupon codes, so the whole coupon section, including the code list and
                // validity text, takes no space.
                mCouponLayout.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Returns true so that the transition mode chosen below is used when this activity opens and
     * closes.
     */
    @Override
    protected boolean toggleOverridePendingTransition() {
        return true;
    }

    @Override
    protected BaseAppCompatActivity.TransitionMode getOverridePendingTransitionMode() {
        return BaseAppCompatActivity.TransitionMode.RIGHT;
    }


}
