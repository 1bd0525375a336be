/*
 * KCT watch model that changes only the name it reports; TAG is declared but not read here.
 */
package com.fenlaria.watch.adapter.impl.kct;

import android.content.Context;

public class KW13 extends KCTWatch {

    public static final String NAME = "IOT_K13_W1";
    private static final String TAG = "KW13";

    public KW13(Context context) {
        super(context);
    }


    @Override
    public String getName() {
        return NAME;
    }
}
