/*
 * Logs a user in by building the login parameters and sending them through Task.execute. It
 * reports the parsed User, or an error, to the listener given at construction. Task.execute needs
 * a stored token, so this fails with "token is null" until one has been saved.
 */
package com.valrilor.seller.interactor.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.valrilor.seller.bean.User;
import com.valrilor.seller.http.Task;
import com.valrilor.seller.interactor.LoginInteractor;
import com.valrilor.seller.listener.BaseMultiLoadedListener;
import com.elt.framework.bean.ErrorBean;
import com.elt.framework.http.BusinessError;
import com.elt.framework.uitls.MD5;

import java.util.HashMap;

public class LoginInteractorImpl implements LoginInteractor{
	private BaseMultiLoadedListener<User> mLoadListener;
	
	public LoginInteractorImpl(BaseMultiLoadedListener<User> loadListener){
		this.mLoadListener = loadListener;
	}
	
	@Override
	public void requestLogin(String tag, String username, String pwd) {
		HashMap<String,String> params = new HashMap<String, String>();
		params.put("task", "app_dologin");
		params.put("method", "save");
		params.put("app_com", "com_appgpassport");
		params.put("ID", username);
		// Only the MD5 hash of the password is sent, and the request log masks the PWD value.
		params.put("PWD", MD5.md5(pwd));
		Task.execute(tag, params, new Response.Listener<String>() {

			@Override
			public void onResponse(String response) {
				JSONObject obj = JSON.parseObject(response);
				String dataList = obj.getString("datalist");
				User user = JSON.parseObject(dataList, User.class);
				// If the response has no usable datalist, the listener receives no call at all.
				if(user != null){
					mLoadListener.onSuccess(0, user);
				}
			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				// BusinessError messages are JSON that maps to ErrorBean. Every other error,
				// including the missing-token one, passes only its message text.
				if(error instanceof BusinessError){
					mLoadListener.onBusinessError(JSON.parseObject(error.getMessage(), ErrorBean.class));
				}else{
					mLoadListener.onException(error.getMessage());
				}
			}
		});
	}

}
