/*
 * Watch model in the ute family named "IOT_U66_W1T". Its constructor installs a UI config listing
 * the settings keys this model offers, then sets the maximum communication length through SPUtil.
 * The weather override has an empty body, so its callback is not called.
 */
package com.fenlaria.watch.adapter.impl.ute;

import android.content.Context;

import com.fenlaria.watch.adapter.bean.data.Weather;
import com.fenlaria.watch.adapter.callback.IResultCallback;
import com.yc.pedometer.utils.SPUtil;

import java.util.Arrays;
import java.util.List;

public class KW66 extends UTEWatch {
    public KW66(Context context) {
        super(context);
        // Anonymous UTEUiConfigImpl that overrides only supportPreferences; the settings keys
        // named in this list are the ones reported for this model.
        setUiConfig(new UTEUiConfigImpl() {
            @Override
            public List<String> supportPreferences() {
                return Arrays.asList(
                        "dev_settings_msg_reminder",
                        "dev_settings_alarm_reminder",
                        "dev_settings_sedentary_reminder",
                        "dev_settings_dnd_reminder",
                        "dev_settings_heart_rate",
                        "dev_settings_raise_awake",
                        "dev_settings_find_device",
                        "dev_settings_reset_device",
                        "dev_settings_watch_dial_manage"
                );
            }
        });
        // Runs after super(context), so mContext is already set when the SPUtil instance is
        // obtained.
        SPUtil.getInstance(mContext).setMaxCommunicattionLength(244);

    }

    public static final String NAME = "IOT_U66_W1T";

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    public void setWeather(Weather weather, IResultCallback<Void> callback) {

    }
}
