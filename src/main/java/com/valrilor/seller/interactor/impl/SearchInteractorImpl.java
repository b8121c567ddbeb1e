/*
 * Runs five requests: look up a code, submit a code, log out, check for an update and load an
 * order's details. Each method builds its own parameters and sends them through Task.execute. The
 * outcome goes only to the listener kept for that operation, so results of different calls never
 * mix. Every success reports code 0. A BusinessError becomes an ErrorBean, and any other error is
 * passed as its message.
 */
package com.valrilor.seller.interactor.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.valrilor.seller.bean.Order;
import com.valrilor.seller.bean.OrderDetail;
import com.valrilor.seller.bean.UpdateInfo;
import com.valrilor.seller.http.Task;
import com.valrilor.seller.interactor.SearchInteractor;
import com.valrilor.seller.listener.BaseMultiLoadedListener;
import com.elt.framework.bean.ErrorBean;
import com.elt.framework.http.BusinessError;

import java.util.HashMap;

public class SearchInteractorImpl implements SearchInteractor {
	/**
	 * Lookup and submit both deliver an Order but use separate listeners, so a caller can tell a
	 * lookup result from a submit result.
	 */
	private BaseMultiLoadedListener<Order> mLoadListener;
	private BaseMultiLoadedListener<Order> mSubmitListener;
	private BaseMultiLoadedListener<String> mLogoutListener;
	private BaseMultiLoadedListener<UpdateInfo> mUpdateListener;
	private BaseMultiLoadedListener<OrderDetail> mDetailListener;
	
	/**
	 * Each listener is used by exactly one method, so the argument order matters: lookup, submit,
	 * logout, update, detail.
	 */
	public SearchInteractorImpl(BaseMultiLoadedListener<Order> loadListener,BaseMultiLoadedListener<Order> submitListener,
			BaseMultiLoadedListener<String> logout,BaseMultiLoadedListener<UpdateInfo> updateListener,
			BaseMultiLoadedListener<OrderDetail> detailListener){
		this.mLoadListener = loadListener;
		this.mSubmitListener = submitListener;
		this.mLogoutListener = logout;
		this.mUpdateListener = updateListener;
		this.mDetailListener = detailListener;
	}
	
	@Override
	public void requestQuery(String tag, String code) {
		HashMap<String,String> params = new HashMap<String, String>();
		params.put("task", "app_ticketlist");
		params.put("method", "appSev");
		params.put("app_com", "com_mg");
		// Here the code is sent under the key "cno"; submit sends it under "ticid".
		params.put("cno", code);
		Task.execute(tag, params, new Response.Listener<String>() {

			@Override
			public void onResponse(String response) {
				JSONObject obj = JSON.parseObject(response);
				String dataList = obj.getString("datalist");
				Order order = JSON.parseObject(dataList, Order.class);
				// A response without a parsable datalist produces no Order, and the listener gets
				// no call.
				if(order != null){
					mLoadListener.onSuccess(0, order);
				}
			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				if(error instanceof BusinessError){
					mLoadListener.onBusinessError(JSON.parseObject(error.getMessage(), ErrorBean.class));
				}else{
					mLoadListener.onException(error.getMessage());
				}
			}
		});
	}

	@Override
	public void logout(String tag) {
		HashMap<String,String> params = new HashMap<String, String>();
		params.put("task", "logout");
		params.put("method", "save");
		params.put("app_com", "com_appgpassport");
		Task.execute(tag, params, new Response.Listener<String>() {

			@Override
			public void onResponse(String response) {
				// The raw response text is passed on without parsing, so every successful reply
				// reaches onSuccess.
				mLogoutListener.onSuccess(0, response);
			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				if(error instanceof BusinessError){
					mLogoutListener.onBusinessError(JSON.parseObject(error.getMessage(), ErrorBean.class));
				}else{
					mLogoutListener.onException(error.getMessage());
				}
			}
		});
	}

	@Override
	public void requestUpate(String tag, String version_code) {
		HashMap<String,String> params = new HashMap<String, String>();
		params.put("task", "getversion");
		params.put("method", "appSev");
		params.put("app_com", "com_app");
		// type is a fixed value. version carries the caller's version_code string unchanged.
		params.put("type", "3");
		params.put("version", version_code);
		Task.execute(tag, params, new Response.Listener<String>() {

			@Override
			public void onResponse(String response) {
				JSONObject obj = JSON.parseObject(response);
				String datalist = obj.getString("datalist");
				UpdateInfo updateInfo = JSON.parseObject(datalist, UpdateInfo.class);
				// As in the other methods, a null datalist means the update listener hears
				// nothing.
				if(updateInfo != null){
					mUpdateListener.onSuccess(0, updateInfo);
				}
			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				if(error instanceof BusinessError){
					mUpdateListener.onBusinessError(JSON.parseObject(error.getMessage(), ErrorBean.class));
				}else{
					mUpdateListener.onException(error.getMessage());
				}
			}
		});
	}

	@Override
	public void loadDetail(String tag, String auto_id) {
		HashMap<String,String> params = new HashMap<String, String>();
		params.put("method", "appSev");
		// Same request and parsing as OrderListInteractorImpl.loadDetail, but reported through
		// this class's detail listener.
		params.put("task", "app_orderview");
		params.put("auto_id", auto_id);
		params.put("app_com", "com_mg");
		Task.execute(tag, params, new Response.Listener<String>() {

			@Override
			public void onResponse(String response) {
				JSONObject obj = JSON.parseObject(response);
				String datalist = obj.getString("datalist");
				OrderDetail detail = JSON.parseObject(datalist, OrderDetail.class);
				if(detail != null){
					mDetailListener.onSuccess(0, detail);
				}
			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				if(error instanceof BusinessError){
					mDetailListener.onBusinessError(JSON.parseObject(error.getMessage(), ErrorBean.class));
				}else{
					mDetailListener.onException(error.getMessage());
				}
			}
		});
	}

	@Override
	public void submit(String tag, String code) {
		HashMap<String,String> params = new HashMap<String, String>();
		params.put("task", "app_editTicket");
		params.put("method", "save");
		params.put("app_com", "com_mg");
		// The same code value used by requestQuery is sent here under a different key.
		params.put("ticid", code);
		Task.execute(tag, params, new Response.Listener<String>() {

			@Override
			public void onResponse(String response) {
				JSONObject obj = JSON.parseObject(response);
				String dataList = obj.getString("datalist");
				Order order = JSON.parseObject(dataList, Order.class);
				// The submit reply is parsed into the same Order type as a lookup.
				if(order != null){
					mSubmitListener.onSuccess(0, order);
				}
			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				if(error instanceof BusinessError){
					mSubmitListener.onBusinessError(JSON.parseObject(error.getMessage(), ErrorBean.class));
				}else{
					mSubmitListener.onException(error.getMessage());
				}
			}
		});
	}
}
