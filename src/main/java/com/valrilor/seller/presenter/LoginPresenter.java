package com.valrilor.seller.presenter;

/**
 * Login action. LoginPresenterImpl reports its result to a LoginView.
 */
public interface LoginPresenter {

    /**
     * 请求登录
     * @param requesttag
     * @param username
     * @param password
     */
    public void doLogin(String requesttag, String username, String password);
}
