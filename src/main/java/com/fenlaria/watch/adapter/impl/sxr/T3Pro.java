/*
 * Watch model in the sxr family that reports the name "IOT_T3Pro_T3P" and replaces the inherited
 * body-temperature sync with an empty body, so that callback is not called.
 */
package com.fenlaria.watch.adapter.impl.sxr;

import android.content.Context;

import com.fenlaria.watch.adapter.bean.data.BodyTemperature;
import com.fenlaria.watch.adapter.callback.IResultCallback;

import java.util.List;

public class T3Pro extends SxrWatch {
    protected T3Pro(Context context) {
        super(context);
    }

    @Override
    public void syncBodyTemperature(IResultCallback<List<BodyTemperature>> callback) {

    }

    public static final String NAME = "IOT_T3Pro_T3P";

    @Override
    public String getName() {
        return NAME;
    }
}
