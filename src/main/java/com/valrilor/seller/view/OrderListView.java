/*
 * Callbacks for the order list screen: a blocking dialog or inline loading, plain or business
 * errors, and replacing or appending a page of OrderItems. It also covers opening an order by id
 * and receiving its OrderDetail.
 */
package com.valrilor.seller.view;

import com.valrilor.seller.bean.OrderDetail;
import com.valrilor.seller.bean.OrderItem;
import com.elt.framework.bean.ErrorBean;

import java.util.List;

/**
 * What OrderListPresenterImpl reports to.
 */
public interface OrderListView {

    void showDialogLoading(String msg);

    void dismissDialogLoading();

    void showLoading(String msg);

    void hideLoading();

    void showError(String msg);

    void showBusinessError(ErrorBean error);

    void refreshListData(List<OrderItem> list);

    void addMoreListData(List<OrderItem> list);

    void navigateToDetail(int order_id, OrderItem entity);

    void loadedDetail(OrderDetail orderDetail);
}
