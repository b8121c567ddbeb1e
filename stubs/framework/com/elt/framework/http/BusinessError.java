/*
 * Stand-in for the app maker's own framework (com.elt.framework), which no registry serves:
 * written from the app's calls alone, with only the members it uses.
 */
package com.elt.framework.http;

import com.android.volley.VolleyError;

/** A reply whose status is not 1; the message is the reply's whole body. */
public class BusinessError extends VolleyError {

    public BusinessError(String body) {
        super(body);
    }
}
