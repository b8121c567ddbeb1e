package com.valrilor.seller.listener;

import com.elt.framework.bean.ErrorBean;

/**
 * Callbacks for one request's outcome. T is the parsed result type passed to onSuccess.
 */
public interface BaseMultiLoadedListener<T> {
    /**
     * 错误信息tips，如404, 500, 网络连接失败
     * @param msg
     */
    void onError(String msg);

    /**
     * 异常信息tips，如JsonSyntaxException
     * @param msg
     */
    void onException(String msg);

    /**
     * 返回成功回调
     * @param event_tag
     * @param result
     */
    void onSuccess(int event_tag, T result);


    /**
     * 服务端返回的错误信息
     * @param error
     */
    void onBusinessError(ErrorBean error);

}
