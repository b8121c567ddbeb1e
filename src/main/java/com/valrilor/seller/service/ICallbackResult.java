/*
 * Single-method callback that hands one untyped result object back to whoever registered it.
 */
package com.valrilor.seller.service;

public interface ICallbackResult {

    public void OnBackResult(Object res);
}
