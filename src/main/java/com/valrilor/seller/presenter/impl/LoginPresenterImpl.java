/*
 * Handles login. doLogin shows a loading dialog and hands the request to the interactor, whose
 * result comes back through the inner LoginListener that the constructor binds. On success, the
 * listener stores the user's s_id and phone number through EltPref and then passes the user to the
 * view. Every outcome dismisses the dialog, and each failure is shown as a toast.
 */
package com.valrilor.seller.presenter.impl;

import android.content.Context;

import com.valrilor.seller.bean.User;
import com.valrilor.seller.interactor.LoginInteractor;
import com.valrilor.seller.interactor.impl.LoginInteractorImpl;
import com.valrilor.seller.listener.BaseMultiLoadedListener;
import com.valrilor.seller.perference.EltPref;
import com.valrilor.seller.perference.EltPrefSettings;
import com.valrilor.seller.presenter.LoginPresenter;
import com.valrilor.seller.view.LoginView;
import com.elt.framework.bean.ErrorBean;
import com.elt.framework.uitls.CommonUtils;

public class LoginPresenterImpl implements LoginPresenter {
    private LoginView mLoginView;
    private Context mContext;
    private LoginInteractor mLoginInteractor;

    public LoginPresenterImpl(Context context, LoginView loginView){
        mLoginView = loginView;
        mContext = context;
        // One listener serves every login request made through this presenter.
        mLoginInteractor = new LoginInteractorImpl(new LoginListener());
    }

    @Override
    public void doLogin(String requestTag, String username, String password) {
        mLoginView.showDialogLoading("正在登录...");
        mLoginInteractor.requestLogin(requestTag, username, password);
    }

    private class LoginListener implements BaseMultiLoadedListener<User> {

        @Override
        public void onSuccess(int event_tag, User result) {
            mLoginView.dismissDialogLoading();
            // The values are saved only for a non-null user, but the view's login is still called
            // below with null.
            if (result != null){
                try {
                    // The values are saved with overwrite, so they replace those from any earlier
                    // login.
                    EltPref.savePreference(EltPrefSettings.USER_S_ID, result.getS_id(), true);
                    EltPref.savePreference(EltPrefSettings.USER_PHONE_NUM,result.getM_user(),true);
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
            mLoginView.login(result);
        }

        @Override
        public void onError(String msg) {
            mLoginView.dismissDialogLoading();
            CommonUtils.makeEventToast(mContext, msg, false);
        }

        @Override
        public void onException(String msg) {
            mLoginView.dismissDialogLoading();
            CommonUtils.makeEventToast(mContext, msg, false);
        }

        @Override
        public void onBusinessError(ErrorBean error) {
            // The server's message is shown before the dialog closes. The other error handlers
            // close the dialog first.
            CommonUtils.makeEventToast(mContext, error.getMsg(), false);
            mLoginView.dismissDialogLoading();
        }
    }
}
