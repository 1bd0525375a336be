/*
 * Stand-in for BannerViewPager 3.x's BannerUtils (com.zhpan.bannerview), which no registry serves:
 * dp to pixels on the device's display.
 */
package com.zhpan.bannerview.utils;

import android.content.res.Resources;

public class BannerUtils {
    public static int dp2px(float dpValue) {
        return (int) (dpValue * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
