/*
 * Shows a paged list of orders, filtered by a start and an end date, loaded through a presenter
 * that calls back through the OrderListView methods. initViewsAndEvents creates the presenter,
 * schedules the first page load or shows a network-error view with a retry, and builds the
 * adapter. Pull-to-refresh, both date pickers and the error-view retry load page 1. Reaching the
 * list's end requests the next page. mCurrentPage, mStartTime and mEndTime are shared by every
 * load call. refreshListData replaces the rows and addMoreListData appends to them. Tapping a row
 * asks the presenter for details, which arrive in loadedDetail.
 */
package com.valrilor.seller.ui.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valrilor.seller.R;
import com.valrilor.seller.bean.OrderDetail;
import com.valrilor.seller.bean.OrderItem;
import com.valrilor.seller.presenter.OrdlerListPresenter;
import com.valrilor.seller.presenter.impl.OrderListPresenterImpl;
import com.valrilor.seller.view.OrderListView;
import com.valrilor.seller.widgets.SlideDateTimeListener;
import com.valrilor.seller.widgets.SlideDateTimePicker;
import com.elt.framework.adapter.ListViewDataAdapter;
import com.elt.framework.adapter.ViewHolderBase;
import com.elt.framework.adapter.ViewHolderCreator;
import com.elt.framework.base.BaseActivity;
import com.elt.framework.base.BaseAppCompatActivity;
import com.elt.framework.bean.ErrorBean;
import com.elt.framework.netstatus.NetUtils;
import com.elt.framework.uitls.CommonUtils;
import com.elt.framework.uitls.EventCenter;
import com.elt.framework.widgets.ESwipeRefreshLayout;
import com.elt.framework.widgets.pla.PLAAdapterView;
import com.elt.framework.widgets.pla.PLALoadMoreListView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class OrderListActivity extends BaseActivity implements OrderListView, SwipeRefreshLayout.OnRefreshListener,
                                                     PLAAdapterView.OnItemClickListener,PLALoadMoreListView.OnLoadMoreListener {
    /**
     * These four fields are filled by OrderListActivity$$ViewBinder.bind from the layout ids and
     * set back to null by its unbind.
     */
    @Bind(R.id.goods_list_view)
    PLALoadMoreListView mListView;
    @Bind(R.id.goods_list_swipe_layout)
    ESwipeRefreshLayout mESwipeRefreshLayout;
    @Bind(R.id.end_time_btn)
    Button              mEndBtn;
    @Bind(R.id.start_time_btn)
    Button              mStartBtn;
    /**
     * Called by the generated binder when the start button is clicked. The picker opens at the
     * current date and reports the chosen date to startListener.
     */
    @OnClick(R.id.start_time_btn) void startTime(){


        new SlideDateTimePicker.Builder(getSupportFragmentManager())
                .setListener(startListener)
                .setInitialDate(new Date())
                .build()
                .show();
    }
    /**
     * Same as startTime, but the chosen date goes to endListener.
     */
    @OnClick(R.id.end_time_btn) void endTime(){

        new SlideDateTimePicker.Builder(getSupportFragmentManager())
                .setListener(endListener)
                .setInitialDate(new Date())
                .build()
                .show();
    }

    /**
     * A status of -1 sends the user to LoginActivity with LOGOUT set to true and closes this
     * screen. Any other failure depends on which page was being fetched.
     */
    @Override public void showBusinessError(ErrorBean error) {

        int status=error.getStatus();
        if(status==-1){ // token错误
            Bundle bundle = new Bundle();
            bundle.putBoolean(LoginActivity.LOGOUT,true);
            readyGo(LoginActivity.class,bundle);
            finish();
        }else {
            // A page above 1 means a load-more request failed. The rows already shown stay, the
            // message is toasted, both indicators stop, and load-more is turned off until
            // onRefresh turns it back on. A failure on page 1 replaces the list with the retry
            // error view instead.
            if(mCurrentPage!=1){
                CommonUtils.makeEventToast(OrderListActivity.this, error.getMsg(), false);
                mESwipeRefreshLayout.setRefreshing(false);
                mListView.onLoadMoreComplete();
                mListView.setCanLoadMore(false);
            }else {
                reload(error.getMsg());

            }
        }
    }

    /**
     * Created in initViewsAndEvents before any load is sent. Every list and detail request goes
     * through it.
     */
    private OrdlerListPresenter         mOrderListPresenter;
    /**
     * Pages are 1-based. Refresh, the error view's retry and both date pickers reset this to 1;
     * onLoadMore increments it.
     */
    private int                         mCurrentPage=1;
    /**
     * Start and end filters as yyyy-MM-dd strings. They stay empty until a picker sets them and
     * are passed unchanged to every load.
     */
    private String                      mStartTime="";
    private String                       mEndTime  ="";
    /**
     * Stays null until fillAdapter runs, which is why refreshListData and addMoreListData check it
     * first.
     */
    private ListViewDataAdapter<OrderItem> mListViewAdapter=null;
    @Override protected boolean isApplyKitKatTranslucency() {
        return false;
    }

    @Override protected void getBundleExtras(Bundle bundle) {

    }

    @Override protected int getContentViewLayoutID() {
        return R.layout.act_order_list_layout;
    }

    @Override protected void onEventComming(EventCenter eventCenter) {

    }

    @Override protected View getLoadingTargetView() {
        return mESwipeRefreshLayout;
    }

    @Override protected void initViewsAndEvents() {
        setTitle("订单列表");
        // Resets the page so each view setup starts from the first page.
        mCurrentPage=1;
        mOrderListPresenter = new OrderListPresenterImpl(mContext,this);
        if(NetUtils.isNetworkConnected(mContext)){
            if(mESwipeRefreshLayout!=null){

                //第一次加载内容或者刷新数据
                mESwipeRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mOrderListPresenter.loadListData(TAG_LOG, 266, mStartTime,
                                mEndTime, mCurrentPage,false);
                    }
                }, 200);
            }
        }else{
            //暂无网络
            mListView.setVisibility(View.GONE);
            toggleNetworkError(true, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOrderListPresenter.loadListData(TAG_LOG, 266, mStartTime,
                            mEndTime, mCurrentPage,false);
                }
            });

        }
        fillAdapter();
    }
    /**
     * Day precision only, so the time part of a picked date is dropped.
     */
    private  SimpleDateFormat mFormatter = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Builds an adapter whose view holders inflate item_order_layout and fill one order row each.
     * It then registers this activity as the list's item-click and load-more listener and as the
     * swipe layout's refresh listener, and sets the refresh colours.
     */
    private void fillAdapter() {
        mListViewAdapter = new ListViewDataAdapter<>(new ViewHolderCreator<OrderItem>() {
            @Override
            public ViewHolderBase<OrderItem> createViewHolder(int position) {
                // One holder is created per row view. It keeps the child views found in createView
                // so showData does not look them up again.
                return new ViewHolderBase<OrderItem>() {
                    ImageView mGoodImg;
                    TextView mPayStatusTxt;
                    TextView mContentNameTxt;
                    TextView mPriceTxt;
                    TextView mCountTxt;
                    TextView mOrderNoTxt;
                    TextView mDateTxt;
                    TextView mOrderStatusTxt;

                    @Override
                    public View createView(LayoutInflater layoutInflater) {
                        View convertView=layoutInflater.inflate(R.layout.item_order_layout,null);
                        mGoodImg=ButterKnife.findById(convertView,R.id.good_img);
                        mPayStatusTxt=ButterKnife.findById(convertView,R.id.pay_status_txt);
                        mContentNameTxt=ButterKnife.findById(convertView,R.id.content_name_txt);
                        mPriceTxt=ButterKnife.findById(convertView,R.id.price_txt);
                        mCountTxt=ButterKnife.findById(convertView,R.id.count_txt);
                        mOrderNoTxt=ButterKnife.findById(convertView,R.id.order_no_txt);
                        mDateTxt=ButterKnife.findById(convertView,R.id.date_txt);
                        mOrderStatusTxt=ButterKnife.findById(convertView,R.id.order_status_txt);
                        return convertView;
                    }

                    @Override
                    public void showData(int position, OrderItem itemData) {
                        if(itemData!=null){
                            if(!CommonUtils.isEmpty(itemData.getContent_img())){
                                ImageLoader.getInstance().displayImage(itemData.getContent_img(),mGoodImg);
                            }else{
                                // Cancelling the pending image request stops an earlier, slower
                                // load from filling this reused view after it has been cleared.
                                ImageLoader.getInstance().cancelDisplayTask(mGoodImg);
                                mGoodImg.setImageDrawable(null);
                            }
                            if(!CommonUtils.isEmpty(itemData.getContent_name())){
                                mContentNameTxt.setText(itemData.getContent_name());
                            }else{
                                mContentNameTxt.setText("");
                            }
                            if(!CommonUtils.isEmpty(itemData.getIs_pay())){
                                mPayStatusTxt.setText("("+itemData.getIs_pay()+")");
                            }else{
                                mPayStatusTxt.setText("");
                            }
                            if(!CommonUtils.isEmpty(itemData.getSingle_price())){
                                // For example, a single price of "12" with unit "kg" shows
                                // "￥12元/kg". Only the price is checked for emptiness, not the
                                // unit.
                                mPriceTxt.setText("￥"+itemData.getSingle_price()+"元/"+itemData.getContent_unit());
                            }else{
                                mPriceTxt.setText("");
                            }
                            // The count has no emptiness check, so it is always shown after the
                            // label.
                            mCountTxt.setText("数量: "+itemData.getContent_num());
                            if(!CommonUtils.isEmpty(itemData.getContent_sn())){
                                mOrderNoTxt.setText("订单编号:"+itemData.getContent_sn());
                            }else{
                                mOrderNoTxt.setText("");
                            }
                            if(!CommonUtils.isEmpty(itemData.getOrders_time())){
                                mDateTxt.setText(itemData.getOrders_time());
                            }else{
                                mDateTxt.setText("");
                            }
                            if(!CommonUtils.isEmpty(itemData.getContent_status())){
                                mOrderStatusTxt.setText(itemData.getContent_status());
                            }else{
                                mOrderStatusTxt.setText("");
                            }
                        }
                    }
                };
            }
        });
        mListView.setOnItemClickListener(this);
        mListView.setOnLoadMoreListener(this);
        mListView.setAdapter(mListViewAdapter);
        mESwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.gplus_color_1),
                getResources().getColor(R.color.gplus_color_2),
                getResources().getColor(R.color.gplus_color_3),
                getResources().getColor(R.color.gplus_color_4));
        mESwipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override protected void onNetworkConnected(NetUtils.NetType type) {

    }

    @Override protected void onNetworkDisConnected() {

    }

    @Override protected boolean isApplyStatusBarTranslucency() {
        return false;
    }

    @Override protected boolean isBindEventBusHere() {
        return false;
    }

    @Override protected boolean toggleOverridePendingTransition() {
        return true;
    }

    @Override protected BaseAppCompatActivity.TransitionMode getOverridePendingTransitionMode() {
        return BaseAppCompatActivity.TransitionMode.RIGHT;
    }

    /**
     * Goes back to page 1 and turns load-more on again, since showBusinessError turns it off after
     * a failed page. Without a network the spinner stops, the list is hidden, and the retry
     * reloads the current page, which was just set to 1.
     */
    @Override public void onRefresh() {
        mCurrentPage=1;
        mListView.setCanLoadMore(true);
        if(NetUtils.isNetworkConnected(mContext)){
            mOrderListPresenter.loadListData(TAG_LOG, 266,
                    mStartTime, mEndTime,mCurrentPage,true);
        }else{
            //暂无网络
            if(mESwipeRefreshLayout!=null){
                mESwipeRefreshLayout.setRefreshing(false);
                mListView.setVisibility(View.GONE);
            }
            toggleNetworkError(true, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOrderListPresenter.loadListData(TAG_LOG, 266,
                            mStartTime, mEndTime,mCurrentPage,false);
                }
            });

        }
    }

    /**
     * Replaces all rows with the new page. The spinner stops even when the list is null, and in
     * that case the existing rows and visibility are left as they are.
     */
    @Override public void refreshListData(List<OrderItem> goodsEntityList) {
        if(mESwipeRefreshLayout!=null)
            mESwipeRefreshLayout.setRefreshing(false);
        if(goodsEntityList!=null){
            mListView.setVisibility(View.VISIBLE);
            if(mListViewAdapter !=null){
                mListViewAdapter.getDataList().clear();
                mListViewAdapter.getDataList().addAll(goodsEntityList);
                mListViewAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * onLoadMoreComplete runs before the null check, so the load-more footer resets even when no
     * list comes back. Non-null results are appended after the existing rows.
     */
    @Override public void addMoreListData(List<OrderItem> goodsEntityList) {
        if(mListView!=null)
            mListView.onLoadMoreComplete();
        if(goodsEntityList!=null){
            mListView.setVisibility(View.VISIBLE);
            if(mListViewAdapter !=null){
                mListViewAdapter.getDataList().addAll(goodsEntityList);
                mListViewAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override public void navigateToDetail(int order_id,OrderItem entity) {

    }

    /**
     * Both network and server errors end in the same retry error view.
     */
    @Override public void showError(String errorMsg) {
        reload(errorMsg);
    }

    @Override public void showException(String errorMsg) {
        super.showException(errorMsg);
    }

    //显示错误页，点击后重新加载
    private void reload(String errorMsg){
        if(mESwipeRefreshLayout!=null){
            mESwipeRefreshLayout.setRefreshing(false);
            mListView.setVisibility(View.GONE);
            mListView.onLoadMoreComplete();
        }
        toggleShowError(true, errorMsg, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCurrentPage=1;
                mOrderListPresenter.loadListData(TAG_LOG, 266, mStartTime, mEndTime,
                        mCurrentPage,false);
            }
        });
    }

    @Override public void onLoadMore() {

        if(NetUtils.isNetworkConnected(mContext)){
            // The page is incremented before the request, so after page 1 the next call asks for
            // page 2. showBusinessError reads this value to tell a load-more failure from a
            // first-page one.
            mCurrentPage++;
            mOrderListPresenter.loadListData(TAG_LOG, 276,
                    mStartTime, mEndTime,mCurrentPage,true);

        }else{
            //暂无网络
            if(mESwipeRefreshLayout!=null){
                mESwipeRefreshLayout.setRefreshing(false);
                mListView.setVisibility(View.GONE);
            }
            // Offline, the page has not been incremented yet. The retry increments it and sends
            // the same next-page request.
            toggleNetworkError(true, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCurrentPage++;
                    mOrderListPresenter.loadListData(TAG_LOG, 276,
                            mStartTime, mEndTime,mCurrentPage,true);
                }
            });

        }
    }

    @Override public void onItemClick(PLAAdapterView<?> parent, View view, int position, long id) {
        // Positions outside the adapter's data are ignored. The detail request uses the row's auto
        // id, and the result arrives in loadedDetail.
        if(position>=0&&position<mListViewAdapter.getDataList().size()){
            mOrderListPresenter.detail(TAG_LOG,mListViewAdapter.getDataList().get(position).getAuto_id());
        }
    }

    /**
     * Stores the chosen start date, shows it on the start button, and reloads from page 1 with
     * both current filters. Cancelling changes nothing.
     */
    private SlideDateTimeListener startListener = new SlideDateTimeListener() {

        @Override
        public void onDateTimeSet(Date date) {
            mStartTime=mFormatter.format(date);
            mStartBtn.setText(mStartTime);
            mCurrentPage=1;
            mOrderListPresenter.loadListData(TAG_LOG, 266,
                    mStartTime, mEndTime,mCurrentPage,false);
        }


        @Override
        public void onDateTimeCancel() {
            // Overriding onDateTimeCancel() is optional.
        }
    };
    /**
     * Same as startListener, but it sets the end date and the end button.
     */
    private SlideDateTimeListener endListener = new SlideDateTimeListener() {

        @Override
        public void onDateTimeSet(Date date) {
            mEndTime=mFormatter.format(date);
            mEndBtn.setText(mEndTime);
            mCurrentPage=1;
            mOrderListPresenter.loadListData(TAG_LOG, 266,
                    mStartTime, mEndTime,mCurrentPage,false);
        }

        @Override
        public void onDateTimeCancel() {
            // Overriding onDateTimeCancel() is optional.
        }
    };

    /**
     * The detail is passed as a Serializable under ORDER_DETAIL. This screen is not finished, so
     * going back returns to the list.
     */
    @Override public void loadedDetail(OrderDetail orderDetail) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(OrderDetailActivity.ORDER_DETAIL,orderDetail);
        readyGo(OrderDetailActivity.class,bundle);
    }
}
