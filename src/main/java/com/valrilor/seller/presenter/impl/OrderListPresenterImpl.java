/*
 * Loads the order list and single-order detail for the list screen. The interactor gets two
 * listeners: OrderListListener for pages and DetailListener for detail. List loads use the view's
 * loading indicator, and detail loads use a dialog. The event_tag given to loadListData is passed
 * on to the interactor. It returns in onSuccess to decide whether the page replaces the list or is
 * appended to it.
 */
package com.valrilor.seller.presenter.impl;

import android.content.Context;

import com.valrilor.seller.R;
import com.valrilor.seller.bean.OrderDetail;
import com.valrilor.seller.bean.OrderItem;
import com.valrilor.seller.interactor.OrderListInteractor;
import com.valrilor.seller.interactor.impl.OrderListInteractorImpl;
import com.valrilor.seller.listener.BaseMultiLoadedListener;
import com.valrilor.seller.presenter.OrdlerListPresenter;
import com.valrilor.seller.view.OrderListView;
import com.elt.framework.bean.ErrorBean;
import com.elt.framework.uitls.CommonUtils;

import java.util.List;

public class OrderListPresenterImpl implements OrdlerListPresenter {
    private Context mContext;
    private OrderListView mOrderListView;
    private OrderListInteractor mOrderListInteractor;

    public OrderListPresenterImpl(Context context, OrderListView orderListView){
        mContext = context;
        mOrderListView = orderListView;
        // The order of these arguments decides which listener receives list results and which
        // receives detail results.
        mOrderListInteractor = new OrderListInteractorImpl(new OrderListListener(),new DetailListener());
    }

    @Override
    public void loadListData(String requestTag, int event_tag, String start_time, String end_time, int page, boolean isSwipeRefresh) {

        // Any loading view still showing is hidden first. It is shown again only when the user did
        // not start the load with a swipe refresh.
        mOrderListView.hideLoading();
        if(! isSwipeRefresh){
            mOrderListView.showLoading(mContext.getString(R.string.common_loading_message));
        }
        // page and event_tag are passed on unchanged, and success is routed by event_tag.
        mOrderListInteractor.getListData(requestTag,event_tag,start_time,end_time,page);
    }

    @Override
    public void detail(String requestTag, String auto_id) {
        mOrderListView.showDialogLoading("正在加载...");
        mOrderListInteractor.loadDetail(requestTag,auto_id);
    }

    private class OrderListListener implements BaseMultiLoadedListener<List<OrderItem>> {

        @Override
        public void onSuccess(int event_tag, List<OrderItem> result) {
            mOrderListView.hideLoading();
            // 266: refresh, 276: load more
            if (event_tag == 266){
                mOrderListView.refreshListData(result);
            }else if (event_tag == 276){
                mOrderListView.addMoreListData(result);
            }
        }

        @Override
        public void onError(String msg) {
            mOrderListView.hideLoading();
            mOrderListView.showError(msg);

        }

        @Override
        public void onException(String msg) {
            mOrderListView.hideLoading();
            mOrderListView.showError(msg);
        }

        @Override
        public void onBusinessError(ErrorBean error) {
            mOrderListView.hideLoading();
            mOrderListView.showBusinessError(error);
        }
    }

    private class DetailListener implements BaseMultiLoadedListener<OrderDetail> {

        @Override
        public void onSuccess(int event_tag, OrderDetail result) {
            mOrderListView.dismissDialogLoading();
            mOrderListView.loadedDetail(result);
        }

        @Override
        public void onError(String msg) {
            mOrderListView.dismissDialogLoading();
            // The list's loading view is hidden as well as the dialog, in case a list load was
            // running.
            mOrderListView.hideLoading();
            mOrderListView.showError(msg);

        }

        @Override
        public void onException(String msg) {
            mOrderListView.dismissDialogLoading();
            mOrderListView.hideLoading();
            mOrderListView.showError(msg);
        }

        @Override
        public void onBusinessError(ErrorBean error) {
            // A server error here only shows a toast and closes the dialog. showBusinessError is
            // not called, unlike in the list listener.
            CommonUtils.makeEventToast(mContext, error.getMsg(), false);
            mOrderListView.dismissDialogLoading();
        }
    }
}
