/*
 * Callbacks for login: show or dismiss a blocking loading dialog, and receive the logged-in User.
 */
package com.valrilor.seller.view;

import com.valrilor.seller.bean.User;

/**
 * What LoginPresenterImpl reports to.
 */
public interface LoginView {

    void showDialogLoading(String msg);

    void dismissDialogLoading();

    void login(User user);
}
