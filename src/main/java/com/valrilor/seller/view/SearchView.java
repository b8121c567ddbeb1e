/*
 * Callbacks for the code search screen: loading and error display, and a looked-up or confirmed
 * Order. It also covers logout, an offered UpdateInfo and a loaded OrderDetail.
 */
package com.valrilor.seller.view;

import com.valrilor.seller.bean.Order;
import com.valrilor.seller.bean.OrderDetail;
import com.valrilor.seller.bean.UpdateInfo;
import com.elt.framework.bean.ErrorBean;

/**
 * What SearchPresenterImpl reports to.
 */
public interface SearchView {

    void showDialogLoading(String msg);

    void dismissDialogLoading();

    void showLoading(String msg);

    void hideLoading();

    void showError(String msg);

    void showBusinessError(ErrorBean error);

    void searchResult(Order order);

    void confirmed(Order order);

    void logout();

    void update(UpdateInfo data);

    void loadedDetail(OrderDetail detail);
}
