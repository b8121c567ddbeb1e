/*
 * Requests one page of orders in a time range, or one order's detail.
 */
package com.valrilor.seller.presenter;

public interface OrdlerListPresenter {
    void loadListData(String requestTag, int event_tag, String start_time, String end_time, int page, boolean isSwipeRefresh);

    void detail(String requestTag, String auto_id);
}
