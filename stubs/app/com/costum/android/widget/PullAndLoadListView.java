/*
 * Stand-in for the pull-to-refresh library's load-more ListView (not served by any registry):
 * when the last row comes into view a footer shows and the listener's onLoadMore runs, once per
 * list length, until onLoadMoreComplete hides the footer again.
 */
package com.costum.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

public class PullAndLoadListView extends PullToRefreshListView implements AbsListView.OnScrollListener {

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    private OnLoadMoreListener m_loadMoreListener;
    private TextView m_footer;
    private boolean m_loading = false;
    private int m_loadedAtCount = -1;

    public PullAndLoadListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        m_footer = new TextView(context);
        m_footer.setPadding(0, 16, 0, 16);
        m_footer.setGravity(android.view.Gravity.CENTER);
        m_footer.setText("Loading...");
        m_footer.setVisibility(View.GONE);
        // A GONE footer still takes its height in a ListView, so it sits in a wrapper row
        android.widget.FrameLayout footerRow = new android.widget.FrameLayout(context);
        footerRow.addView(m_footer);
        addFooterView(footerRow, null, false);
        setOnScrollListener(this);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        m_loadMoreListener = listener;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        boolean hasRows = totalItemCount > getHeaderViewsCount() + getFooterViewsCount();
        if (m_loadMoreListener != null && !m_loading && hasRows && visibleItemCount > 0
                && firstVisibleItem + visibleItemCount >= totalItemCount && totalItemCount != m_loadedAtCount) {
            m_loadedAtCount = totalItemCount;
            onLoadMore();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    public void onLoadMore() {
        m_loading = true;
        m_footer.setVisibility(View.VISIBLE);
        m_loadMoreListener.onLoadMore();
    }

    public void onLoadMoreComplete() {
        m_loading = false;
        m_footer.setVisibility(View.GONE);
    }
}
