/*
 * Loads one page of an order list, or one order's details. Each method builds its parameters,
 * sends them through Task.execute and parses the "datalist" field of the JSON response. Lists go
 * to the first constructor listener and details to the second. Both methods split errors the same
 * way: a BusinessError becomes an ErrorBean, and anything else is passed as its message.
 */
package com.valrilor.seller.interactor.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.valrilor.seller.bean.OrderDetail;
import com.valrilor.seller.bean.OrderItem;
import com.valrilor.seller.http.Task;
import com.valrilor.seller.interactor.OrderListInteractor;
import com.valrilor.seller.listener.BaseMultiLoadedListener;
import com.elt.framework.bean.ErrorBean;
import com.elt.framework.http.BusinessError;

import java.util.HashMap;
import java.util.List;

public class OrderListInteractorImpl implements OrderListInteractor {
	/**
	 * Receives list pages; its onSuccess code is the event_tag given to getListData.
	 */
	private BaseMultiLoadedListener<List<OrderItem>> mLoadedListener;
	private BaseMultiLoadedListener<OrderDetail> mDetailListener;
	
	public OrderListInteractorImpl(BaseMultiLoadedListener<List<OrderItem>> loadedListener,
			BaseMultiLoadedListener<OrderDetail> detailListener){
		this.mLoadedListener = loadedListener;
		this.mDetailListener = detailListener;
	}
	
	/**
	 * The callback captures event_tag and returns it unchanged to onSuccess. A listener shared by
	 * several tabs can therefore tell which request a page answers: a call with event_tag 2
	 * reports onSuccess(2, list).
	 */
	@Override
	public void getListData(String tag, final int event_tag, String start_time,
			String end_time, int page) {
		HashMap<String,String> params = new HashMap<String, String>();
		params.put("method", "appSev");
		params.put("task", "app_orderlist");
		// page is sent as its decimal text. start and end are passed exactly as given.
		params.put("page", String.valueOf(page));
		params.put("start", start_time);
		params.put("end", end_time);
		params.put("app_com", "com_mg");
		Task.execute(tag, params, new Response.Listener<String>() {

			@Override
			public void onResponse(String response) {
				JSONObject obj = JSON.parseObject(response);
				String datalist = obj.getString("datalist");
				// datalist must be a JSON array. A missing datalist yields null, and then no
				// callback fires.
				List<OrderItem> list = JSON.parseArray(datalist,OrderItem.class);
				if(list != null){
					mLoadedListener.onSuccess(event_tag, list);
				}
			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				if(error instanceof BusinessError){
					mLoadedListener.onBusinessError(JSON.parseObject(error.getMessage(), ErrorBean.class));
				}else{
					mLoadedListener.onException(error.getMessage());
				}
			}
		});
	}

	@Override
	public void loadDetail(String tag, String auto_id) {
		HashMap<String,String> params = new HashMap<String, String>();
		params.put("method", "appSev");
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
					// Details always report code 0, since there is no event tag to return.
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

	

}
