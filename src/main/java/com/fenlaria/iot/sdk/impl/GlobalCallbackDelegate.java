/*
 * Static entry points that forward point events and upgrade checks to the registered global
 * listener, or to a no-op one when none is set.
 */
package com.fenlaria.iot.sdk.impl;

import android.content.Context;

public class GlobalCallbackDelegate {
    public static void onPointEvent(Context context, String type, String remark) {
        CallbackHolder.getInstance().getGlobalListener().onPointEvent(context, type, remark);
    }

    public static void onCheckUpgrade() {
        CallbackHolder.getInstance().getGlobalListener().onCheckUpgrade();
    }
}
