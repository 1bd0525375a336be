/*
 * Lists, reads and installs watch dials. getAvailableDials asks the server for dials matching the
 * bound device's style id, and getWatchCurrentDial registers a one-shot listener that reports the
 * dial id the watch sends. syncDial downloads a dial file, hands its cached path to the watch and
 * relays install progress, while stopSyncDial halts the transfer. The syncListener field is shared
 * by syncDial and stopSyncDial, so this instance leaves at most one of its install listeners
 * registered.
 */
package com.fenlaria.iot.sdk.apis.ble.extend;

import com.fenlaria.iot.sdk.apis.ble.bean.DeviceBean;
import com.fenlaria.iot.sdk.apis.ble.impl.IOTWatchImpl;
import com.fenlaria.iot.sdk.apis.callback.IResultCallback;
import com.fenlaria.sport.config.network.ServerApi;
import com.fenlaria.sport.device.WatchManager;
import com.fenlaria.sport.persistence.DialStorageManager;
import com.fenlaria.sport.persistence.bean.DialVo;
import com.fenlaria.watch.adapter.callback.DialListener;
import com.fenlaria.watchsdk.WatchSDK;

import java.util.List;

public class WatchDialExtension implements IExtension {

    /**
     * Install-progress listener of the latest sync, or null when none is active; it lets a new
     * sync or stopSyncDial detach the previous one.
     */
    private DialListener.DialSyncListener syncListener;

    public void getAvailableDials(IResultCallback<List<DialVo>> callback) {
        DeviceBean deviceBean = IOTWatchImpl.getInstance().getDeviceInfo();
        if (deviceBean == null) {
            if (callback != null) callback.onError("2102", "请先绑定设备");
            return;
        }
        ServerApi.getInstance().queryAvailableDials(deviceBean.getStyleId(), callback);
    }

    public void getWatchCurrentDial(DialInfoListener callback) {
        if (!WatchSDK.get().isConnected()) {
            if (callback != null) callback.onError("2103", "设备未连接");
            return;
        }
        // The listener removes itself after its first callback, so each call reports one dial id;
        // calls made before an answer arrives each register their own listener.
        WatchSDK.get().addDialInfoListener(new DialListener.DialInfoListener() {
            @Override
            public void onCall(int dialId) {
                if (callback != null) callback.onCall(dialId);
                WatchSDK.get().removeDialInfoListener(this);
            }
        });
    }

    public void syncDial(DialVo dial, DialSyncListener callback) {
        if (!WatchSDK.get().isConnected()) {
            if (callback != null) callback.onFailed("2103", "设备未连接");
            return;
        }
        DialStorageManager
                .download(dial)
                .subscribe(
                        progress -> {
                            if (callback != null)
                                callback.onProgress(IExtension.TYPE_DOWN, progress.contentLength > 0 ? (int) (progress.currentBytes * 100L / progress.contentLength) : 0);
                        },
                        e -> {
                            if (callback != null) callback.onFailed(IExtension.TYPE_DOWN, e.getMessage());
                        },
                        () -> {
                            // Runs only after the download completes without error; the watch is
                            // then given the path of the cached dial file.
                            WatchManager
                                    .getWatch()
                                    .setWatchDial(DialStorageManager
                                            .getCachedBin(dial).getPath());
                            // Detaches the previous sync's listener so an older install stops
                            // reporting into a newer caller.
                            if (syncListener != null) WatchSDK.get().removeDialListener(syncListener);
                            syncListener = new DialListener.DialSyncListener() {
                                @Override
                                public void onProgress(int progress) {
                                    if (callback != null)
                                        callback.onProgress(IExtension.TYPE_SYNC, progress);
                                    // The sync listener is removed when progress reaches 100,
                                    // when a new sync starts or when the sync is stopped.
                                    if (progress == 100) {
                                        WatchSDK.get().removeDialListener(this);
                                        // Clears the field only if a later sync has not already
                                        // replaced it with its own listener.
                                        if (syncListener == this) syncListener = null;
                                    }
                                }
                            };
                            WatchSDK.get().addDialSyncListener(syncListener);
                        }
                );

    }

    public void stopSyncDial() {
        WatchSDK.get().stopOnlineDialData();
        if (syncListener != null) {
            WatchSDK.get().removeDialListener(syncListener);
            syncListener = null;
        }
    }

    public interface DialInfoListener {
        void onCall(int dialId);

        void onError(String code, String message);
    }

    public interface DialSyncListener {
        void onProgress(String type, int progress);

        void onFailed(String type, String message);
    }
}
