/*
 * Declares the X3 model as an SKWatch whose getName returns the constant NAME.
 */
package com.fenlaria.watch.adapter.impl.sk;

import android.content.Context;

public class X3 extends SKWatch {

    public static final String NAME = "IOT_X3_X3";

    public X3(Context context) {
        super(context);
    }
    @Override
    public String getName() {
        return NAME;
    }
}
