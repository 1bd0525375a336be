/*
 * Defines a watch model that adds nothing to AppscomWatch except reporting its own name,
 * IOT_L1_W2, from getName.
 */
package com.fenlaria.watch.adapter.impl.appscom;

import android.content.Context;

public class L42a extends AppscomWatch {
    public static final String NAME = "IOT_L1_W2";

    private static final String TAG = "L42a";

    public L42a(Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return NAME;
    }


}
