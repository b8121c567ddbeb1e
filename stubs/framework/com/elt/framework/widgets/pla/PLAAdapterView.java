/*
 * Stand-in for the app maker's own framework (com.elt.framework), which no registry serves:
 * written from the app's calls alone, with only the members it uses.
 */
package com.elt.framework.widgets.pla;

import android.view.View;
import android.widget.Adapter;

/** The list type that item clicks name; PLALoadMoreListView is one. */
public interface PLAAdapterView<T extends Adapter> {

    interface OnItemClickListener {
        void onItemClick(PLAAdapterView<?> parent, View view, int position, long id);
    }
}
