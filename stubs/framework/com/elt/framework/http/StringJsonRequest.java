/*
 * Stand-in for the app maker's own framework (com.elt.framework), which no registry serves:
 * written from the app's calls alone, with only the members it uses.
 */
package com.elt.framework.http;

import com.alibaba.fastjson.JSON;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.elt.framework.bean.ErrorBean;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

/**
 * Posts its params as a form. A reply whose JSON status is 1 goes to the listener as the body
 * text; any other status goes to the error listener as a BusinessError carrying the body.
 */
public class StringJsonRequest extends Request<String> {
    private final HashMap<String, String> mParams;
    private final Response.Listener<String> mListener;

    public StringJsonRequest(int method, String url, HashMap<String, String> params,
            Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        mParams = params;
        mListener = listener;
    }

    @Override
    protected Map<String, String> getParams() {
        return mParams;
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String body = new String(response.data, Charset.forName(HttpHeaderParser.parseCharset(response.headers, "UTF-8")));
        ErrorBean bean;
        try {
            bean = JSON.parseObject(body, ErrorBean.class);
        } catch (RuntimeException e) {
            return Response.error(new ParseError(e));
        }
        if (bean == null) {
            return Response.error(new ParseError(response));
        }
        if (bean.getStatus() != 1) {
            return Response.error(new BusinessError(body));
        }
        return Response.success(body, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(String response) {
        mListener.onResponse(response);
    }
}
