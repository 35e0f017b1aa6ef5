/*
 * Stand-in for the pull-to-refresh ListView library that com.costum.android.widget names (not
 * served by any registry): only the members the apps call. Row 0 is a header; pulling down while
 * the list is at its top calls the listener's onRefresh until onRefreshComplete.
 */
package com.costum.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.TextView;

public class PullToRefreshListView extends ListView {

    public interface OnRefreshListener {
        void onRefresh();
    }

    private static final int PULL_DISTANCE = 100;
    private OnRefreshListener m_refreshListener;
    private TextView m_header;
    private boolean m_refreshing = false;
    private float m_downY = -1;

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        m_header = new TextView(context);
        m_header.setPadding(0, 16, 0, 16);
        m_header.setGravity(android.view.Gravity.CENTER);
        m_header.setText("Pull to refresh");
        addHeaderView(m_header, null, false);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        m_refreshListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                m_downY = isAtTop() ? event.getY() : -1;
                break;
            case MotionEvent.ACTION_UP:
                if (m_downY >= 0 && event.getY() - m_downY > PULL_DISTANCE && isAtTop()) {
                    onRefresh();
                }
                m_downY = -1;
                break;
        }
        return super.onTouchEvent(event);
    }

    private boolean isAtTop() {
        return getFirstVisiblePosition() == 0 && (getChildCount() == 0 || getChildAt(0).getTop() >= 0);
    }

    public void onRefresh() {
        if (m_refreshing || m_refreshListener == null) {
            return;
        }
        m_refreshing = true;
        m_header.setText("Loading...");
        m_refreshListener.onRefresh();
    }

    public void onRefreshComplete() {
        m_refreshing = false;
        m_header.setText("Pull to refresh");
    }
}
