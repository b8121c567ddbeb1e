/*
 * Stand-in for the app maker's own framework (com.elt.framework), which no registry serves:
 * written from the app's calls alone, with only the members it uses.
 */
package com.elt.framework.adapter;

public interface ViewHolderCreator<T> {

    ViewHolderBase<T> createViewHolder(int position);
}
