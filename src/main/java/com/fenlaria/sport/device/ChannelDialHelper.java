/*
 * Makes sure a watch shows the default dial named in its device info, and only until that is
 * confirmed. If the stored dial settings already have hasConvertedDial set, check does nothing.
 * Otherwise it asks the watch for its current dial id through a one-shot listener. A matching id
 * sets the flag and uploads the settings; a different id downloads the dial, saves it locally and
 * syncs it to the watch. clearFlag resets the flag so the next check runs again.
 */
package com.fenlaria.sport.device;

import android.text.TextUtils;
import android.util.Log;

import com.fenlaria.sport.persistence.DialStorageManager;
import com.fenlaria.sport.persistence.bean.DeviceInfoBean;
import com.fenlaria.sport.persistence.bean.DialVo;
import com.fenlaria.sport.persistence.prefs.WatchPrefs;
import com.fenlaria.sport.viewmodel.DialManagementViewModel;
import com.fenlaria.watch.adapter.bean.settings.WatchDialSettings;
import com.fenlaria.watch.adapter.callback.DialListener;

public class ChannelDialHelper {
    private static final String TAG = "ChannelDialHelper";

    public static void check(DeviceInfoBean deviceInfoBean) {
        Log.d(TAG, "check: ");
        if (deviceInfoBean == null || deviceInfoBean.dial == null) {
            Log.d(TAG, "check: 无默认表盘");
            return;
        }

        Log.d(TAG, "check: 有默认表盘，表盘信息：" + deviceInfoBean.dial.toString());

        WatchDialSettings dialSettings = WatchPrefs.get().getWatchDialSettings();
        if (dialSettings != null && dialSettings.hasConvertedDial) {
            Log.d(TAG, "check: 已初始化过");
            return;
        }

        DialVo dial = deviceInfoBean.dial;
        // The listener removes itself on the first reply, so each check handles exactly one
        // dial-info answer.
        DialListener.DialInfoListener listener = new DialListener.DialInfoListener() {
            @Override
            public void onCall(int dialId) {
                WatchManager.getWatch().removeDialInfoListener(this);
                // The watch reports an int id and the dial holds a string, so the int is compared
                // as text, e.g. 12 against "12".
                if (TextUtils.equals(String.valueOf(dialId), dial.getId())) {
                    Log.d(TAG, "check: 当前表盘为默认表盘 - " + dial.getId());
                    doUpdate();
                } else {
                    Log.d(TAG, "check: 开始同步默认表盘");
                    doSync(dial);
                }
            }
        };

        // The listener is registered before the request so the reply cannot arrive unheard.
        WatchManager.getWatch().addDialInfoListener(listener);
        WatchManager.getWatch().getWatchDialInfo();
    }

    private static void doSync(DialVo dial) {
        DialManagementViewModel vm = DialManagementViewModel.getInstance();
        DialStorageManager.download(dial).subscribe(progress -> {

        }, e -> {

        }, () -> {
            // These steps run only when the download completes; the flag is not set on this path.
            dial.setDownloaded(true);
            vm.saveLocalDial(dial);
            vm.syncDialByAuto(dial);
        });
    }

    /**
     * Creates settings when none are stored, so the flag can always be written; upload() persists
     * the change, whereas clearFlag uses save().
     */
    private static void doUpdate() {
        WatchDialSettings dialSettings = WatchPrefs.get().getWatchDialSettings();
        if (dialSettings == null) {
            dialSettings = new WatchDialSettings();
        }
        dialSettings.hasConvertedDial = true;
        WatchPrefs.get().setWatchDialSettings(dialSettings);
        WatchPrefs.get().upload();
    }

    public static void clearFlag() {
        WatchDialSettings dialSettings = WatchPrefs.get().getWatchDialSettings();
        if (dialSettings == null) {
            dialSettings = new WatchDialSettings();
        }
        dialSettings.hasConvertedDial = false;
        WatchPrefs.get().setWatchDialSettings(dialSettings);
        WatchPrefs.get().save();
    }
}
