/*
 * Drives a watch firmware update as a singleton. startOta or checkUndoneOta lead to startUpgrade,
 * which takes a given OtaBean or asks the server for one, then checkAndStart downloads the file if
 * it is missing and onFileReady hands it to WatchSDK. The inProgress flag is the shared guard: it
 * blocks new starts while a download or transfer runs, and every end path clears it. Listener
 * callbacks update the inherited LiveData or post an error, report status codes to the server, and
 * are forwarded to the registered listeners.
 */
package com.fenlaria.sport.device.ota;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.text.TextUtils;
import android.util.Log;

import com.fenlaria.iot.sdk.apis.impl.IOTContext;
import com.fenlaria.sport.config.network.ApiFactory;
import com.fenlaria.sport.device.WatchManager;
import com.fenlaria.sport.persistence.bean.DeviceInfoBean;
import com.fenlaria.sport.persistence.bean.OtaBean;
import com.fenlaria.sport.persistence.request.GetOtaReq;
import com.fenlaria.sport.persistence.request.OtaStatusReq;
import com.fenlaria.sport.viewmodel.DeviceViewModel;
import com.fenlaria.watch.adapter.ota.BaseOtaHelper;
import com.fenlaria.watch.adapter.ota.SimpleDfuListener;
import com.fenlaria.watchsdk.WatchSDK;
import com.fenlaria.watchsdk.persistence.perfs.WatchPreferences;
import com.pelririx.base.http.base.RxHelper;
import com.pelririx.base.http.base.RxSubscriber;
import com.pelririx.base.http.download.DownloadHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.jetbrains.annotations.NotNull;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class OtaHelper extends DfuProgressLiveData {

    /**
     * Last package chosen by checkAndStart. doRetry reuses it, and when it is null the server
     * lookup runs again.
     */
    private OtaBean otaBean;

    /**
     * Failures are retried while currentRetry is at most this value, so starting from 1 an update
     * gets three retries before the error is published.
     */
    private static final int MAX_RETRY = 3;

    private static final String TAG = "OtaHelper";

    private OtaHelper() {
        // 防止子类集成，导致单例限制失效
    }

    public static OtaHelper getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Plain list: adding a listener twice makes it receive each event twice, and removeListener
     * takes out one copy.
     */
    private List<SimpleDfuListener> listeners = new ArrayList<>();
    /**
     * Set when a download begins or any progress event arrives. Cleared on download end or error,
     * completion, failure and cancel. startUpgrade, checkAndStart and checkUndoneOta do nothing
     * while it is true.
     */
    private boolean inProgress = false;

    /**
     * startOta and retry reset this to 1, but the automatic retry path in onFailed does not.
     */
    private int currentRetry = 1;

    public OtaBean getOtaBean() {
        return otaBean;
    }

    public void setOtaBean(OtaBean otaBean) {
        this.otaBean = otaBean;
    }

    public interface DownloadProgress {

        void onProgress(int progress);

        void onComplete();

        void onFailed(Throwable e);
    }

    private DownloadProgress downloadListener;

    public DownloadProgress getDownloadListener() {
        return downloadListener;
    }

    public void setDownloadListener(DownloadProgress downloadListener) {
        this.downloadListener = downloadListener;
    }

    /**
     * 上报固件升级状态
     *
     * @param status status
     */
    private void updateOtaStatus(String status) {
        // Unless WatchSDK's logDfu() returns true, nothing is stored or sent.
        if (!WatchSDK.get().logDfu()) {
            return;
        }
        DeviceViewModel model = DeviceViewModel.getDefault();
        DeviceInfoBean watch = model.getWatchInfo();
        // The new status is written into the cached watch info and stored back before the request
        // goes out.
        watch.status = status;
        String mac = watch.mac;
        model.setWatchInfo(watch);
        String fwVersion = WatchPreferences.get().getFirmwareVersion();
        // Reports the version saved in WatchPreferences, falling back to the watch's otaVersion
        // when that is empty.
        String str = TextUtils.isEmpty(fwVersion) ? watch.otaVersion : fwVersion;
        ApiFactory.getBasicApiService()
                .setOtaStatus(new OtaStatusReq(mac, str, status))
                .compose(RxHelper.handleNewResult())
                .subscribeWith(new RxSubscriber<String>() {
                    @Override
                    protected void onSuccess(String response) {

                    }
                });
    }

    public void checkUndoneOta() {
        // Resuming needs a Bluetooth adapter that is present and switched on.
        if (null == BluetoothAdapter.getDefaultAdapter() || !BluetoothAdapter.getDefaultAdapter().isEnabled()) {
            return;
        }
        DeviceInfoBean watch = DeviceViewModel.getDefault().getWatchInfo();
        if (null == watch) {
            return;
        }
        // Resumes only when the watch info marks an upgrade that this process is not running. The
        // watch's details go into WatchPreferences first, because startUpgrade reads the version
        // from there and onFileReady reads the MAC from there.
        if (watch.isUpgrading() && !inProgress) {
            WatchPreferences.get().setAdapterName(watch.seriesCode);
            WatchPreferences.get().setDeviceName(watch.watchName);
            WatchPreferences.get().setMacAddress(watch.mac);
            WatchPreferences.get().setFirmwareVersion(watch.otaVersion);
            startOta(null);
        }
    }

    public void addListener(SimpleDfuListener listener) {
        listeners.add(listener);
    }

    public void removeListener(SimpleDfuListener listener) {
        listeners.remove(listener);
    }

    private static class SingletonHolder {
        private static final OtaHelper INSTANCE = new OtaHelper();
    }

    @Override
    public void onReady(String macAddress) {
        super.onReady(macAddress);
        updateOtaStatus("2");
        for (SimpleDfuListener listener : listeners) {
            listener.onReady(macAddress);
        }
    }

    @Override
    public void onProgress(String macAddress, int progress) {
        super.onProgress(macAddress, progress);
        // Marks the transfer as running even when the file was already on disk and no download set
        // the flag.
        inProgress = true;
        // Status "3" is reported only for a progress value of exactly 0.
        if (progress == 0) {
            updateOtaStatus("3");
        }
        for (SimpleDfuListener listener : listeners) {
            listener.onProgress(macAddress, progress);
        }
    }

    @Override
    public void onCompleted(String macAddress) {
        super.onCompleted(macAddress);
        // Cleared before listeners run, so a listener can start another update from this callback.
        inProgress = false;
        updateOtaStatus("1");
        DeviceViewModel.getDefault().connectByWatchInfo();
        for (SimpleDfuListener listener : listeners) {
            listener.onCompleted(macAddress);
        }
    }

    @Override
    public void onFailed(String macAddress, int err, int type, String message) {
        // Cleared first, because doRetry goes through startUpgrade and checkAndStart, which return
        // early while inProgress is true.
        inProgress = false;
        // Trace from startOta: failures with currentRetry at 1, 2 and 3 each retry and raise it to
        // 2, 3 and 4. The fourth failure finds 4 > MAX_RETRY and falls through. During retries,
        // listeners get onReady instead of onFailed.
        if (currentRetry <= MAX_RETRY && null != BluetoothAdapter.getDefaultAdapter() && BluetoothAdapter.getDefaultAdapter().isEnabled()) {
            for (SimpleDfuListener listener : listeners) {
                listener.onReady(macAddress);
            }
            doRetry();
            currentRetry += 1;
            return;
        }
        // DfuProgressLiveData posts no failure state, so the error is published here once retries
        // are spent or Bluetooth is off.
        postValue(new DfuProgressListenerAdapter.OtaState.Builder().macAddress(macAddress).status(DfuProgressListenerAdapter.OtaState.STATUS_ERROR).build());
        for (SimpleDfuListener listener : listeners) {
            listener.onFailed(macAddress, err, type, message);
        }
    }

    @Override
    public void onCanceled(int type) {
        inProgress = false;
        // Only cancel type 1 reports status "1" and reconnects the watch. Other types are just
        // forwarded.
        if (1 == type) {
            updateOtaStatus("1");
            DeviceViewModel.getDefault().connectByWatchInfo();
        }

        for (SimpleDfuListener listener : listeners) {
            listener.onCanceled(type);
        }
    }

    /**
     * A null bean makes startUpgrade ask the server for a package.
     */
    public void startOta(OtaBean otaBean) {
        currentRetry = 1;
        startUpgrade(otaBean);
    }

    @SuppressLint("CheckResult")
    private void startUpgrade(OtaBean otaBean) {
        if (inProgress) {
            return;
        }
        if (null != otaBean) {
            checkAndStart(otaBean);
            return;
        }
        DeviceInfoBean watchInfo = DeviceViewModel.getDefault().getWatchInfo();
        if (null == watchInfo) {
            return;
        }

        // The server is asked for a package matching the watch's MAC, style and installed version,
        // using the preferences value first.
        WatchManager.get().setWatch(watchInfo);
        String fwVersion = WatchPreferences.get().getFirmwareVersion();
        String str = TextUtils.isEmpty(fwVersion) ? watchInfo.otaVersion : WatchPreferences.get().getFirmwareVersion();
        ApiFactory.getBasicApiService()
                .getOta(new GetOtaReq(watchInfo.mac, watchInfo.styleId, str))
                .compose(RxHelper.handleNewResult())
                .subscribeWith(new RxSubscriber<OtaBean>() {
                    @Override
                    protected void onSuccess(OtaBean response) {
                        OtaHelper.this.checkAndStart(response);
                    }
                });
    }


    /**
     * Checks Bluetooth again because retry() reaches this path directly.
     */
    private void doRetry() {
        if (null == BluetoothAdapter.getDefaultAdapter() || !BluetoothAdapter.getDefaultAdapter().isEnabled()) {
            return;
        }
        startUpgrade(getOtaBean());
    }

    /**
     * Resets the counter so the automatic retries in onFailed are available again.
     */
    public void retry() {
        currentRetry = 1;
        doRetry();
    }

    private void checkAndStart(OtaBean otaBean) {
        if (inProgress) {
            return;
        }
        // Saved first so doRetry can reuse this package after a failure.
        OtaHelper.getInstance().setOtaBean(otaBean);
        if (!checkFileExist(otaBean)) {
            // Set before downloading so repeated starts are ignored until the completion or error
            // handler clears it.
            inProgress = true;
            downloadFile(otaBean);
        } else {
            onFileReady(otaBean);
        }
    }

    private boolean checkFileExist(OtaBean otaBean) {
        return getOtaFile(otaBean).exists();
    }

    @NotNull
    private File getOtaFile(OtaBean otaBean) {
        // The name keeps its leading slash: a URL ending in x/fw.zip gives /fw.zip, which File
        // places inside the OTA directory. A URL with no slash makes lastIndexOf return -1, and
        // substring then throws.
        String subname = otaBean.downloadUrl.substring(otaBean.downloadUrl.lastIndexOf("/"));
        return new File(BaseOtaHelper.getOtaDir(IOTContext.get()), subname);
    }

    @SuppressLint("CheckResult")
    private void downloadFile(final OtaBean otaBean) {
        // Downloads on an IO thread and observes on the main thread, so downloadListener and
        // onFileReady run there.
        DownloadHelper.download(otaBean.downloadUrl, getOtaFile(otaBean), true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(progress -> {
                    // Float math: 512 of 2048 bytes gives 25.0, cast to 25. A content length of 0
                    // with bytes received gives Infinity, which the cast turns into
                    // Integer.MAX_VALUE.
                    int val = (int) (progress.currentBytes * 100.0f / progress.contentLength);
                    if (null != downloadListener) {
                        downloadListener.onProgress(val);
                    }
                    Log.i(TAG, "showNewFirmwareDialog: progress=" + val);
                }, e -> {
                    Log.e(TAG, "showNewFirmwareDialog: 下载失败", e);
                    // The guard is cleared so a later start can try again. The update itself is
                    // not started.
                    inProgress = false;
                    if (null != downloadListener) {
                        downloadListener.onFailed(e);
                    }
                }, () -> {
                    Log.i(TAG, "showNewFirmwareDialog: 下载成功");
                    // Cleared before the hand-over; onProgress sets it again once the transfer
                    // reports progress.
                    inProgress = false;
                    if (null != downloadListener) {
                        downloadListener.onComplete();
                    }
                    onFileReady(otaBean);
                });
    }

    private void onFileReady(OtaBean otaBean) {
        com.fenlaria.watch.adapter.ota.OtaBean ota = new com.fenlaria.watch.adapter.ota.OtaBean();
        ota.version = otaBean.version;
        ota.downloadUrl = otaBean.downloadUrl;
        ota.filepath = getOtaFile(otaBean).getPath();
        ota.name = otaBean.name;
        ota.desc = otaBean.desc;
        // The target MAC comes from WatchPreferences, not from the package.
        ota.macAddress = WatchPreferences.get().getMacAddress();
        WatchSDK.get().startUpgrade(ota);
    }
}
