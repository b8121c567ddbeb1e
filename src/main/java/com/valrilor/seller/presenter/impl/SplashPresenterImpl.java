/*
 * Requests a session token for the splash screen. The presenter is also its own result listener:
 * the constructor hands itself to the interactor, and each callback forwards its outcome to the
 * view. getToken sends the device id with a null request tag. Both network errors and exceptions
 * go to showException.
 */
package com.valrilor.seller.presenter.impl;

import android.content.Context;

import com.valrilor.seller.bean.Token;
import com.valrilor.seller.interactor.SplashInteractor;
import com.valrilor.seller.interactor.impl.SplashInteractorImpl;
import com.valrilor.seller.listener.BaseMultiLoadedListener;
import com.valrilor.seller.presenter.SpalshPresenter;
import com.valrilor.seller.utils.SellerUtils;
import com.valrilor.seller.view.SplashView;
import com.elt.framework.bean.ErrorBean;

public class SplashPresenterImpl implements SpalshPresenter ,BaseMultiLoadedListener<Token> {
    private Context mContext;
    private SplashView mSplashView;
    private SplashInteractor mSplashInteractor;

    public SplashPresenterImpl(Context context, SplashView splashView) {
        mContext = context;
        mSplashView = splashView;
        // Passing this during construction works because the listener methods only use fields
        // already set above.
        mSplashInteractor = new SplashInteractorImpl(this);
    }

    @Override
    public void getToken() {
        // The request tag is null and the device id is read from the context.
        mSplashInteractor.getToken(null, SellerUtils.getDeviceID(mContext));
    }

    @Override
    public void onSuccess(int event_tag, Token result) {
        mSplashView.initToken(result);
    }

    @Override
    public void onError(String msg) {
        mSplashView.showException(msg);
    }

    @Override
    public void onException(String msg) {
        mSplashView.showException(msg);
    }

    @Override
    public void onBusinessError(ErrorBean error) {
        mSplashView.showBusinessError(error);
    }
}
