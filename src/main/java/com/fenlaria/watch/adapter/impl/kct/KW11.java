/*
 * KCT watch model that changes only the name it reports.
 */
package com.fenlaria.watch.adapter.impl.kct;

import android.content.Context;

public class KW11 extends KCTWatch {

    public static final String NAME = "IOT_K11_U";

    public KW11(Context context) {
        super(context);
    }


    @Override
    public String getName() {
        return NAME;
    }
}
