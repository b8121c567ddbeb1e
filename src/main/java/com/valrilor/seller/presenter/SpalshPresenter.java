/*
 * Starts the token request for the splash screen.
 */
package com.valrilor.seller.presenter;

public interface SpalshPresenter {

    /**
     * 获取Token
     */
    public void getToken();
}
