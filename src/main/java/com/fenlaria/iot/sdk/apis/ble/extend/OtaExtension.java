/*
 * Looks up and installs watch firmware updates. queryOTAVersion reads the bound device, asks the
 * watch for its current firmware version, then sends mac, style id and that version to the server,
 * whose reply goes straight to the caller's callback. startUpdate needs a live connection, starts
 * the helper's download-then-flash process and reports both phases on one UpdateProgressListener,
 * with download progress tagged down and flashing progress tagged sync.
 */
package com.fenlaria.iot.sdk.apis.ble.extend;

import com.fenlaria.iot.sdk.apis.ble.bean.DeviceBean;
import com.fenlaria.iot.sdk.apis.ble.impl.IOTWatchImpl;
import com.fenlaria.iot.sdk.apis.callback.IResultCallback;
import com.fenlaria.sport.config.network.ServerApi;
import com.fenlaria.sport.device.WatchManager;
import com.fenlaria.sport.device.ota.DfuProgressLiveData;
import com.fenlaria.sport.device.ota.OtaHelper;
import com.fenlaria.sport.persistence.bean.OtaBean;
import com.fenlaria.sport.persistence.request.GetOtaReq;
import com.fenlaria.watch.adapter.bean.FirmwareInfo;
import com.fenlaria.watchsdk.WatchSDK;

public class OtaExtension implements IExtension {


    public void queryOTAVersion(IResultCallback<OtaBean> callback) {
        DeviceBean deviceBean = IOTWatchImpl.getInstance().getDeviceInfo();
        if (deviceBean == null) {
            // Code 2102 means no device is bound, so the watch is never queried in that case.
            if (callback != null) callback.onError("2102", "请先绑定设备");
            return;
        }
        WatchManager.getWatch().getFirmwareInfo(new com.fenlaria.watch.adapter.callback.IResultCallback<FirmwareInfo>() {

            @Override
            public void onSuccess(int resultType, FirmwareInfo firmwareInfo) {
                // The server request pairs the bound device's identity with the version the watch
                // reports right now, so the server can decide whether a newer firmware exists.
                ServerApi.getInstance().queryOTAVersion(new GetOtaReq(deviceBean.getMac(), deviceBean.getStyleId(),
                        firmwareInfo.getVersion()), callback);
            }

            @Override
            public void onError(String errCode, String errMsg) {
                if (callback != null) callback.onError(errCode, errMsg);
            }
        });

    }


    public void startUpdate(OtaBean otaBean, UpdateProgressListener listener) {
        if (!WatchSDK.get().isConnected()) {
            if (listener != null) listener.onFailed("2103", "设备未连接");
            return;
        }
        OtaHelper.getInstance().startOta(otaBean);
        // The flashing listener removes itself on completion or failure, and is removed when the
        // download fails, so a later update does not report into this listener.
        final DfuProgressLiveData dfuListener = new DfuProgressLiveData() {
            @Override
            public void onProgress(String deviceAddress, int percent) {
                listener.onProgress(IExtension.TYPE_SYNC, percent);
            }

            @Override
            public void onCompleted(String deviceAddress) {
                OtaHelper.getInstance().removeListener(this);
            }

            @Override
            public void onFailed(String deviceAddress, int error, int errorType, String message) {
                listener.onFailed(IExtension.TYPE_SYNC, message + "[deviceAddress=" + deviceAddress
                        + " error=" + error
                        + " errorType=" + errorType
                );
                OtaHelper.getInstance().removeListener(this);
            }

        };
        // A download failure also detaches the flashing listener, because flashing never begins; a
        // successful download leaves it attached so it goes on receiving flash progress.
        OtaHelper.getInstance().setDownloadListener(new OtaHelper.DownloadProgress() {
            @Override
            public void onProgress(int progress) {
                listener.onProgress(IExtension.TYPE_DOWN, progress);
            }

            @Override
            public void onComplete() {
                OtaHelper.getInstance().removeListener(null);
            }

            @Override
            public void onFailed(Throwable throwable) {
                listener.onFailed(IExtension.TYPE_DOWN, throwable.getMessage());
                OtaHelper.getInstance().removeListener(null);
                OtaHelper.getInstance().removeListener(dfuListener);
            }
        });
        OtaHelper.getInstance().addListener(dfuListener);
    }

    public interface UpdateProgressListener {
        void onProgress(String type, int percent);

        void onFailed(String type, String message);
    }
}
