package com.pelririx.base.utils.WindmillLoading;

import android.content.Context;

/**
 * Converts dip values to pixels using the screen density.
 */
public class UiUtils {

    private UiUtils() {
    }

    public static int dipToPx(Context context, int dip) {
        // Adding 0.5 before truncating rounds to the nearest pixel; for example, 3 dip at density
        // 1.5 is 4.5, which becomes 5.
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
