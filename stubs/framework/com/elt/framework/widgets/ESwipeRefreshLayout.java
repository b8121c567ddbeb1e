/*
 * Stand-in for the app maker's own framework (com.elt.framework), which no registry serves:
 * written from the app's calls alone, with only the members it uses.
 */
package com.elt.framework.widgets;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

public class ESwipeRefreshLayout extends SwipeRefreshLayout {

    public ESwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
