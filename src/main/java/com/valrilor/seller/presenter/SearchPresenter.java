/*
 * Actions behind the search screen: look up by pickup code, confirm, log out, check for a newer
 * version and load an order's detail.
 */
package com.valrilor.seller.presenter;

public interface SearchPresenter {

    /**
     * 根据提货码查询
     * @param requestTag
     * @param code
     */
    public void search(String requestTag, String code);

    public void confirmSubmit(String requestTag, String no);

    public void logout(String request);

    public void checkUpdate(String requesttag, String version_code);

    public void detail(String requestTag, String no);
}
