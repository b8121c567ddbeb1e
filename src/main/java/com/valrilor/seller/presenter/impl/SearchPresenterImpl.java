/*
 * Runs the search screen's actions: lookup by code, confirm, logout, update check and detail. Each
 * action except the update check opens a loading dialog and calls one interactor method. The
 * result returns through one of five inner listeners, which the constructor hands to the
 * interactor in a fixed order. Success passes the result to a matching view method. Failures close
 * the dialog and show a toast or an error view. Failures of the update check are ignored.
 */
package com.valrilor.seller.presenter.impl;

import android.content.Context;

import com.valrilor.seller.bean.Order;
import com.valrilor.seller.bean.OrderDetail;
import com.valrilor.seller.bean.UpdateInfo;
import com.valrilor.seller.interactor.SearchInteractor;
import com.valrilor.seller.interactor.impl.SearchInteractorImpl;
import com.valrilor.seller.listener.BaseMultiLoadedListener;
import com.valrilor.seller.presenter.SearchPresenter;
import com.valrilor.seller.view.SearchView;
import com.elt.framework.bean.ErrorBean;
import com.elt.framework.uitls.CommonUtils;

public class SearchPresenterImpl implements SearchPresenter {
    private Context mContext;
    private SearchView mSearchView;
    private SearchInteractor mSearchInteractor;

    public SearchPresenterImpl(Context context, SearchView searchView) {
        mContext = context;
        // The interactor takes these listeners by position. SearchListener and SubmitListener both
        // handle Order, so swapping them still compiles but routes results to the wrong handler.
        mSearchInteractor = new SearchInteractorImpl(new SearchListener(), new SubmitListener(), new LogoutListener(),
                new UpdateListener(), new DetailListener());
        mSearchView = searchView;
    }

    @Override
    public void search(String requestTag, String code) {
        mSearchView.showDialogLoading("正在加载...");
        mSearchInteractor.requestQuery(requestTag, code);
    }

    @Override
    public void confirmSubmit(String requestTag, String no) {
        mSearchView.showDialogLoading("正在确认...");
        mSearchInteractor.submit(requestTag,no);
    }

    @Override
    public void logout(String requestTag) {
        mSearchView.showDialogLoading("正在退出...");
        mSearchInteractor.logout(requestTag);
    }

    @Override
    public void checkUpdate(String requesttag, String version_code) {
        // No dialog is opened, so none needs closing on any outcome.
        mSearchInteractor.requestUpate(requesttag,version_code);
    }

    @Override
    public void detail(String requestTag, String no) {
        mSearchView.showDialogLoading("正在加载...");
        mSearchInteractor.loadDetail(requestTag, no);
    }

    private class SearchListener implements BaseMultiLoadedListener<Order> {

        @Override
        public void onSuccess(int event_tag, Order result) {
            mSearchView.dismissDialogLoading();
            mSearchView.searchResult(result);
        }

        @Override
        public void onError(String msg) {
            mSearchView.dismissDialogLoading();
            CommonUtils.makeEventToast(mContext, msg, false);
        }

        @Override
        public void onException(String msg) {
            mSearchView.dismissDialogLoading();
            CommonUtils.makeEventToast(mContext, msg, false);
        }

        @Override
        public void onBusinessError(ErrorBean error) {
            CommonUtils.makeEventToast(mContext, error.getMsg(), false);
            mSearchView.dismissDialogLoading();
        }
    }

    private class SubmitListener implements BaseMultiLoadedListener<Order> {

        @Override
        public void onSuccess(int event_tag, Order result) {
            // The confirmation toast is shown before the dialog closes and the view gets the
            // confirmed order.
            CommonUtils.makeEventToast(mContext, "已经确认", false);
            mSearchView.dismissDialogLoading();
            mSearchView.confirmed(result);
        }

        @Override
        public void onError(String msg) {
            mSearchView.dismissDialogLoading();
            CommonUtils.makeEventToast(mContext, msg, false);
        }

        @Override
        public void onException(String msg) {
            mSearchView.dismissDialogLoading();
            CommonUtils.makeEventToast(mContext, msg, false);
        }

        @Override
        public void onBusinessError(ErrorBean error) {
            CommonUtils.makeEventToast(mContext, error.getMsg(), false);
            mSearchView.dismissDialogLoading();
        }
    }

    private class LogoutListener implements BaseMultiLoadedListener<String>{

        @Override
        public void onSuccess(int event_tag, String result) {
            // The returned string is not used, and success alone triggers the view's logout.
            mSearchView.dismissDialogLoading();
            mSearchView.logout();
        }

        @Override
        public void onError(String msg) {
            mSearchView.dismissDialogLoading();
            CommonUtils.makeEventToast(mContext, msg, false);
        }

        @Override
        public void onException(String msg) {
            mSearchView.dismissDialogLoading();
            CommonUtils.makeEventToast(mContext, msg, false);
        }

        @Override
        public void onBusinessError(ErrorBean error) {
            CommonUtils.makeEventToast(mContext, error.getMsg(), false);
            mSearchView.dismissDialogLoading();
        }
    }

    private class UpdateListener implements BaseMultiLoadedListener<UpdateInfo>{

        @Override
        public void onSuccess(int event_tag, UpdateInfo result) {
            // Only a successful check reaches the view. The failure handlers below are empty, so a
            // failed check shows nothing.
            mSearchView.update(result);
        }

        @Override
        public void onError(String msg) {

        }

        @Override
        public void onException(String msg) {

        }

        @Override
        public void onBusinessError(ErrorBean error) {

        }
    }

    private class DetailListener implements BaseMultiLoadedListener<OrderDetail> {

        @Override
        public void onSuccess(int event_tag, OrderDetail result) {
            mSearchView.dismissDialogLoading();
            mSearchView.loadedDetail(result);
        }

        @Override
        public void onError(String msg) {
            mSearchView.dismissDialogLoading();
            // Both the dialog and the screen's loading view are hidden before the message is
            // shown.
            mSearchView.hideLoading();
            mSearchView.showError(msg);

        }

        @Override
        public void onException(String msg) {
            mSearchView.dismissDialogLoading();
            mSearchView.hideLoading();
            mSearchView.showError(msg);
        }

        @Override
        public void onBusinessError(ErrorBean error) {
            // Unlike the other listeners here, this one both toasts the message and passes the
            // error to the view.
            CommonUtils.makeEventToast(mContext, error.getMsg(), false);
            mSearchView.dismissDialogLoading();
            mSearchView.showBusinessError(error);
        }
    }
}
