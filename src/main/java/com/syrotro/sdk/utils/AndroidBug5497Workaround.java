/*
 * Shrinks an activity's content view to the visible window area while the soft keyboard is up, for
 * layouts where the window itself is not resized. assistActivity attaches an instance to the first
 * child of android.R.id.content. The global layout listener holds that instance, so the caller
 * does not need to keep a reference.
 */
package com.syrotro.sdk.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 全屏（沉浸式状态栏）时 adjustResize 不生效：软键盘弹出后按可见区域调整内容高度
 */
public class AndroidBug5497Workaround {

    private final View mChildOfContent;
    private int usableHeightPrevious;

    public static void assistActivity(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        if (content != null && content.getChildCount() > 0) {
            new AndroidBug5497Workaround(content.getChildAt(0));
        }
    }

    private AndroidBug5497Workaround(View childOfContent) {
        mChildOfContent = childOfContent;
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(this::possiblyResizeChildOfContent);
    }

    private void possiblyResizeChildOfContent() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        int usableHeightNow = r.bottom;
        // Layout passes where the visible bottom has not moved are skipped, so the requestLayout
        // below does not keep retriggering this listener.
        if (usableHeightNow == usableHeightPrevious) return;
        usableHeightPrevious = usableHeightNow;
        int sansKeyboard = mChildOfContent.getRootView().getHeight();
        ViewGroup.LayoutParams params = mChildOfContent.getLayoutParams();
        // 高度差超过四分之一屏视为软键盘弹出
        params.height = sansKeyboard - usableHeightNow > sansKeyboard / 4 ? usableHeightNow : ViewGroup.LayoutParams.MATCH_PARENT;
        mChildOfContent.requestLayout();
    }
}
