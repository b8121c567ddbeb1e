/*
 * Asks the server for a token for one device and hands the parsed Token to the listener. It goes
 * through Task.createToken rather than Task.execute, so it works before any user token is stored.
 * This class does not store the token itself.
 */
package com.valrilor.seller.interactor.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.valrilor.seller.bean.Token;
import com.valrilor.seller.http.Task;
import com.valrilor.seller.interactor.SplashInteractor;
import com.valrilor.seller.listener.BaseMultiLoadedListener;
import com.elt.framework.bean.ErrorBean;
import com.elt.framework.http.BusinessError;

import java.util.HashMap;

public class SplashInteractorImpl implements SplashInteractor {

	private BaseMultiLoadedListener<Token> mTokenListener;
	
	public SplashInteractorImpl(BaseMultiLoadedListener<Token> tokenListener){
		this.mTokenListener = tokenListener;
	}
	
	@Override
	public void getToken(String tag, String device_id) {
		HashMap<String,String> params = new HashMap<String, String>();
		// Task.createToken writes the same method value again, so this line does not change the
		// request.
		params.put("method", "createToken");
		params.put("device", device_id);
		Task.createToken(tag, params, new Response.Listener<String>() {

			@Override
			public void onResponse(String response) {
				JSONObject obj = JSON.parseObject(response);
				String datalist = obj.getString("datalist");
				Token token = JSON.parseObject(datalist, Token.class);
				if(token != null){
					// Success is reported with code 100, unlike the 0 used by the other
					// interactors. It fires only for a non-null Token.
					mTokenListener.onSuccess(100, token);
				}
			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				if(error instanceof BusinessError){
					mTokenListener.onBusinessError(JSON.parseObject(error.getMessage(), ErrorBean.class));
				}else{
					mTokenListener.onException(error.getMessage());
				}
			}
		});
	}

}
