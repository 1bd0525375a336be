/*
 * Watch model in the ute family named "IOT_U41_U". It overrides the history sport and sleep syncs
 * with empty bodies, so neither callback is called for this model.
 */
package com.fenlaria.watch.adapter.impl.ute;

import android.content.Context;

import com.fenlaria.watch.adapter.bean.data.Sleep;
import com.fenlaria.watch.adapter.bean.data.Sports;
import com.fenlaria.watch.adapter.callback.IResultCallback;

import java.util.List;

public class KW41 extends UTEWatch {
    public KW41(Context context) {
        super(context);
    }

    public static final String NAME = "IOT_U41_U";
    @Override
    public String getName() {
        return NAME;
    }

    @Override
    public void syncHisSports(IResultCallback<List<Sports>> callback) {

    }

    @Override
    public void syncHisSleep(IResultCallback<List<Sleep>> callback) {

    }

}
