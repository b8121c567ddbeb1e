/*
 * Stand-in for the app maker's own framework (com.elt.framework), which no registry serves:
 * written from the app's calls alone, with only the members it uses.
 */
package com.elt.framework.http;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;

/**
 * Holds the app's one Volley queue. When the system property seller.server names an origin
 * (such as http://127.0.0.1:8080), every request is sent there with its own path and query.
 */
public class VolleyHelper {
    private static VolleyHelper instance;
    private RequestQueue mRequestQueue;

    public static synchronized VolleyHelper getInstance() {
        if (instance == null) {
            instance = new VolleyHelper();
        }
        return instance;
    }

    public synchronized void init(Context context) {
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(context.getApplicationContext(), new HurlStack(new HurlStack.UrlRewriter() {
                @Override
                public String rewriteUrl(String originalUrl) {
                    return rewrite(originalUrl, System.getProperty("seller.server"));
                }
            }));
        }
    }

    public RequestQueue getRequestQueue() {
        return mRequestQueue;
    }

    static String rewrite(String url, String server) {
        if (server == null || server.isEmpty() || url.startsWith(server + "/")) {
            return url;
        }
        int path = url.indexOf('/', url.indexOf("://") + 3);
        return server + (path < 0 ? "" : url.substring(path));
    }
}
