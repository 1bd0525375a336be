package com.pelririx.base.ui.tool;

import android.os.SystemClock;

/**
 * 双击退出：第一次点击提示，间隔内再次点击才返回 true
 */
public class DoubleClickExitDetector {

    /**
     * Milliseconds allowed between the two presses.
     */
    private static final long INTERVAL = 2000;

    /**
     * 0 means no first press is pending.
     */
    private long lastClickTime;

    /**
     * @return true 表示在间隔内第二次点击，应退出
     */
    public boolean click() {
        // elapsedRealtime keeps counting across wall-clock changes. For example, presses at 10000
        // and 11500 are 1500 apart, so the method returns true, while 2100 apart starts over with
        // a new toast.
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime <= INTERVAL) {
            // Resetting makes a third press count as a new first press.
            lastClickTime = 0;
            return true;
        }
        lastClickTime = now;
        ToastTool.showSingle("再按一次退出");
        return false;
    }
}
