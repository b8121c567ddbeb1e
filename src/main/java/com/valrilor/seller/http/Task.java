/*
 * Sends POST requests to one endpoint through the shared Volley queue. execute reads the stored
 * user token and refuses to send when it is empty. Otherwise it adds a time stamp and a hash of
 * token and time to the parameters. createToken sends the same kind of request with no token at
 * all, so it can run before one is stored. Both log their parameters through printRequestUri and
 * then queue the request under the caller's tag.
 */
package com.valrilor.seller.http;

import android.content.SharedPreferences;

import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.valrilor.seller.perference.EltPref;
import com.valrilor.seller.perference.EltPrefSettings;
import com.elt.framework.http.StringJsonRequest;
import com.elt.framework.http.VolleyHelper;
import com.elt.framework.uitls.CommonUtils;
import com.elt.framework.uitls.MD5;
import com.elt.framework.uitls.log.LogUtils;

import java.util.HashMap;
import java.util.Map.Entry;

/**
 * 描        述: 各种请求获取
 */
public class Task {
	public static final String BASE_URL = "https://www.hotel-seller.example/app/index.php";
	
	
	/**
	 * 
	 * @Docs 获取基础数据
	 * @param tag
	 * @param params
	 * @param listener
	 * @param errorListener
	 */
	public static void execute(String tag,HashMap<String,String> params,Response.Listener<String> listener,Response.ErrorListener errorListener){
		// Writes into the caller's map, so these keys replace any the caller set, and the map
		// still holds them after the call.
		params.put("com", "com_appService");
		SharedPreferences pref = EltPref.getSharedPreferences();
		String user_token = pref.getString(EltPrefSettings.USER_TOKEN.getId(), (String)EltPrefSettings.USER_TOKEN.getDefaultValue());
		// With no stored token, the error listener is called at once on the caller's thread and
		// nothing is queued.
		if(CommonUtils.isEmpty(user_token)){
			LogUtils.e("token is null");
			errorListener.onErrorResponse(new VolleyError("token is null"));
			return;
		}
		// Integer division gives seconds, not milliseconds: 1234567 ms becomes 1234.
		long time = System.currentTimeMillis()/1000;
		params.put("time", String.valueOf(time));
		// The stored token itself is never sent. The server receives the time and the hash of the
		// token followed by the time digits, so it can rebuild the same hash.
		params.put("token", MD5.md5(user_token+time));
		params.put("client", "2");
		StringJsonRequest mRequest = new StringJsonRequest(Method.POST, BASE_URL, params, listener, errorListener);
		printRequestUri(BASE_URL, params);
		mRequest.setShouldCache(true);
		mRequest.setTag(tag);
		VolleyHelper.getInstance().getRequestQueue().add(mRequest);
	}
	
	/**
	 * 
	 * @Docs 获取token值
	 * @param tag
	 * @param params
	 * @param listener
	 * @param errorListener
	 */
	public static void createToken(String tag,HashMap<String,String> params,Response.Listener<String> listener,Response.ErrorListener errorListener){
		params.put("com", "com_appService");
		// Replaces any method value the caller put in the map.
		params.put("method", "createToken");
		params.put("time", String.valueOf(System.currentTimeMillis()/1000));
		params.put("client", "2");
		StringJsonRequest mRequest = new StringJsonRequest(Method.POST, BASE_URL, params, listener, errorListener);
		printRequestUri(BASE_URL, params);
		mRequest.setShouldCache(true);
		mRequest.setTag(tag);
		VolleyHelper.getInstance().getRequestQueue().add(mRequest);
	}
	
	/**
	 * 
	 * @Docs 将请求的参数打印出来
	 * @param url
	 * @param params
	 */
	private static void printRequestUri(String url,HashMap<String, String> params){
		StringBuilder stringBuilder = new StringBuilder(url+"?");
		for(Entry<String, String> entry : params.entrySet()){
			String key = entry.getKey();
			// 不在日志中输出令牌和密码
			String value = ("token".equals(key) || "PWD".equals(key)) ? "***" : entry.getValue();
			stringBuilder.append(key).append("=").append(value).append("&");
		}
		// Dropping the last character removes the trailing "&". With empty params it removes the
		// "?" instead.
		LogUtils.e(stringBuilder.substring(0, stringBuilder.length() - 1));
	}
}
