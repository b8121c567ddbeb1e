/*
 * Stand-in for the app maker's own framework (com.elt.framework), which no registry serves:
 * written from the app's calls alone, with only the members it uses.
 */
package com.elt.framework.adapter;

import android.view.LayoutInflater;
import android.view.View;

/** Makes one row view once, then fills it for each item it shows. */
public abstract class ViewHolderBase<T> {

    public abstract View createView(LayoutInflater layoutInflater);

    public abstract void showData(int position, T itemData);
}
