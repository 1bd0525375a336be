package com.fenlaria.sport.view.callback;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Reports the adapter position that a PagerSnapHelper snaps to, each time it changes: while
 * scrolling (ON_SCROLL) or once the list has settled (ON_SETTLED). With notifyOnInit false the
 * position found after the first layout is only recorded, not reported.
 */
public class SnapPagerScrollListener extends RecyclerView.OnScrollListener {

    public static final int ON_SCROLL = 0;
    public static final int ON_SETTLED = 1;

    private final PagerSnapHelper snapHelper;
    private final int type;
    private final boolean notifyOnInit;
    private final OnChangeListener listener;
    private int snapPosition = RecyclerView.NO_POSITION;

    public SnapPagerScrollListener(PagerSnapHelper snapHelper, int type, boolean notifyOnInit, OnChangeListener listener) {
        this.snapHelper = snapHelper;
        this.type = type;
        this.notifyOnInit = notifyOnInit;
        this.listener = listener;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        // RecyclerView calls this once after its first layout, which sets the initial position.
        if (type == ON_SCROLL || snapPosition == RecyclerView.NO_POSITION) {
            notifyIfChanged(recyclerView);
        }
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        if (type == ON_SETTLED && newState == RecyclerView.SCROLL_STATE_IDLE) {
            notifyIfChanged(recyclerView);
        }
    }

    private void notifyIfChanged(RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        View snapView = layoutManager == null ? null : snapHelper.findSnapView(layoutManager);
        int position = snapView == null ? RecyclerView.NO_POSITION : layoutManager.getPosition(snapView);
        if (position == RecyclerView.NO_POSITION || position == snapPosition) {
            return;
        }
        boolean initial = snapPosition == RecyclerView.NO_POSITION;
        snapPosition = position;
        if (!initial || notifyOnInit) {
            listener.onSnapped(position);
        }
    }

    public interface OnChangeListener {
        void onSnapped(int position);
    }
}
