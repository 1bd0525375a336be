/*
 * Merges settings JSON into a static key-value map and, in main, sends the stored heart rate
 * detector setting to the watch through the IoT command API.
 */
package com.fenlaria.sport.persistence.prefs;

import com.google.gson.reflect.TypeToken;
import com.fenlaria.iot.sdk.apis.ble.cmd.Callback;
import com.fenlaria.iot.sdk.apis.ble.cmd.SetHeartRateDetectorCommand;
import com.fenlaria.iot.sdk.apis.ble.impl.IOTWatchImpl;
import com.fenlaria.sport.utils.GsonUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 用于导入手表配置
 */

public class WatchPrefsHelper {

    private static final Map<String, Object> MAP;
    static {
        MAP = new HashMap<>();
    }

    public static void apply(String json) {

        Map<String, Object> map = GsonUtil.getGson().fromJson(json, new TypeToken<Map<String, Object>>(){}.getType());
        // Later calls overwrite keys already present and keep the rest; the map is static, so it
        // lasts for the life of the process.
        MAP.putAll(map);


    }

    public static void main(String[] args) {

        // Calls WatchPrefs.get(), so the cached settings load first; both callbacks are empty, so
        // the outcome is ignored.
        IOTWatchImpl.getInstance().sendCommand(new SetHeartRateDetectorCommand(WatchPrefs.get().getHeartRateDetector()), new Callback() {
            @Override
            public void onError(String errorCode, String errorMessage) {

            }

            @Override
            public void onSuccess() {

            }
        });
    }


    private static <T> T get(Class<T> clazz) {
        return null;
    }
}
