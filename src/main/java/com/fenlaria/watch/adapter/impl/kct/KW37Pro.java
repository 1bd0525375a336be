/*
 * KW37 variant that keeps the KW37 reset and swaps in a UI config that also lists body
 * temperature.
 */
package com.fenlaria.watch.adapter.impl.kct;

import android.content.Context;

public class KW37Pro extends KW37 {

    public static final String NAME = "IOT_K37P_C1P";

    public KW37Pro(Context context) {
        super(context);
        // Set after super so it replaces whatever UI config the parent constructors installed.
        setUiConfig(new KW37ProUiConfigImpl());
    }

    @Override
    public String getName() {
        return NAME;
    }
}
