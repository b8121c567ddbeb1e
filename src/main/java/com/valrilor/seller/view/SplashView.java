/*
 * Callbacks for the splash screen: receive the Token, or report failure as a message string or as
 * an ErrorBean.
 */
package com.valrilor.seller.view;

import com.valrilor.seller.bean.Token;
import com.elt.framework.bean.ErrorBean;

/**
 * What SplashPresenterImpl reports to.
 */
public interface SplashView {

    void initToken(Token token);

    void showException(String errorMsg);

    void showBusinessError(ErrorBean errorBean);
}
