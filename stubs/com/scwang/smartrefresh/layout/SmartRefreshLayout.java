/*
 * Stand-in for SmartRefreshLayout 1.x's SmartRefreshLayout (com.scwang.smartrefresh.layout), which
 * no registry serves: built on androidx SwipeRefreshLayout, so pulling its one content child down
 * shows the spinner and calls OnRefreshListener.onRefresh, and finishRefresh hides the spinner.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class SmartRefreshLayout extends SwipeRefreshLayout implements RefreshLayout {

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    // the full name, as the inherited SwipeRefreshLayout.OnRefreshListener hides the import
    public RefreshLayout setOnRefreshListener(com.scwang.smartrefresh.layout.listener.OnRefreshListener listener) {
        super.setOnRefreshListener(listener == null ? null : () -> listener.onRefresh(this));
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        setRefreshing(false);
        return this;
    }
}
