/*
 * Stand-in for the app maker's own framework (com.elt.framework), which no registry serves:
 * written from the app's calls alone, with only the members it uses.
 */
package com.elt.framework.widgets.pla;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A list that asks its OnLoadMoreListener for more once when the user scrolls to its last row,
 * while loading more is allowed and no earlier request is still loading.
 */
public class PLALoadMoreListView extends ListView implements PLAAdapterView<ListAdapter> {
    private OnLoadMoreListener mOnLoadMoreListener;
    private boolean mCanLoadMore = true;
    private boolean mIsLoadingMore;
    private boolean mAtEnd;

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public PLALoadMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                boolean atEnd = firstVisibleItem > 0 && firstVisibleItem + visibleItemCount >= totalItemCount;
                if (atEnd && !mAtEnd && mCanLoadMore && !mIsLoadingMore && mOnLoadMoreListener != null) {
                    mIsLoadingMore = true;
                    mOnLoadMoreListener.onLoadMore();
                }
                mAtEnd = atEnd;
            }
        });
    }

    public void setOnItemClickListener(final PLAAdapterView.OnItemClickListener listener) {
        super.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                listener.onItemClick(PLALoadMoreListView.this, view, position, id);
            }
        });
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mOnLoadMoreListener = listener;
    }

    /** The page asked for has arrived: the next visit to the last row asks again. */
    public void onLoadMoreComplete() {
        mIsLoadingMore = false;
    }

    public void setCanLoadMore(boolean canLoadMore) {
        mCanLoadMore = canLoadMore;
    }
}
