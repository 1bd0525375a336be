/*
 * Abstract IOtaImpl base for this package that only passes its Context up to the superclass.
 */
package com.fenlaria.watch.adapter.impl.sxr;

import android.content.Context;

import com.fenlaria.watch.adapter.ota.IOtaImpl;

public abstract class SxrOtaImpl extends IOtaImpl {
    public SxrOtaImpl(Context context) {
        super(context);
    }
}
