package com.fenlaria.sport.view.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * For a horizontal list that snaps one item to the centre: pads the first item on the left and
 * the last on the right by half the free width, so that they too can sit in the centre.
 */
public class OffsetItemDecoration extends RecyclerView.ItemDecoration {

    private final int screenWidth;

    public OffsetItemDecoration(Context context) {
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int parentWidth = parent.getWidth() > 0 ? parent.getWidth() : screenWidth;
        int offset = Math.max(0, (parentWidth - itemWidth(view)) / 2);
        if (position == 0) {
            outRect.left = offset;
        }
        if (position == state.getItemCount() - 1) {
            outRect.right = offset;
        }
    }

    private int itemWidth(View view) {
        int width = view.getLayoutParams() == null ? 0 : view.getLayoutParams().width;
        if (width > 0) {
            return width;
        }
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return view.getMeasuredWidth();
    }
}
