/*
 * Coordinates firmware upgrades for the connected watch: it asks a checker for a new version,
 * downloads the firmware first when the SDK's OTA implementation has no checker of its own, then
 * hands the bean to WatchSDK to start the upgrade. It is a lazily created singleton that registers
 * itself as listener on the SDK's OTA implementation and fans progress and errors out to its own
 * registered listeners. Status is held locally and mirrored into the OTA implementation when one
 * exists; reads prefer the implementation. When DFU logging is on, an upgrade progress of 0 or 100
 * also updates the status and reports to the server.
 */
package com.fenlaria.watchsdk.ota;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.fenlaria.iot.sdk.apis.impl.IOTContext;
import com.fenlaria.sport.config.network.ApiFactory;
import com.fenlaria.sport.persistence.bean.DeviceInfoBean;
import com.fenlaria.sport.persistence.request.OtaStatusReq;
import com.fenlaria.sport.viewmodel.DeviceViewModel;
import com.fenlaria.watch.adapter.ota.BaseOtaHelper;
import com.fenlaria.watch.adapter.ota.IOta;
import com.fenlaria.watch.adapter.ota.OtaBean;
import com.fenlaria.watch.adapter.ota.OtaListener;
import com.fenlaria.watch.adapter.ota.OtaUpgradeChecker;
import com.fenlaria.watch.adapter.ota.QueryCallback;
import com.fenlaria.watch.adapter.ota.Status;
import com.fenlaria.watchsdk.WatchSDK;
import com.pelririx.base.http.base.RxHelper;
import com.pelririx.base.http.base.RxSubscriber;
import com.pelririx.base.http.download.DownloadHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class OtaManager implements OtaListener {

    private static final String TAG = "OtaManager";

    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly constructed
     * instance.
     */
    private static volatile OtaManager mInstance;
    /**
     * Fallback checker, used by queryNewVersion only when the SDK's OTA implementation is absent
     * or returns no checker.
     */
    private OtaUpgradeChecker checker;

    /**
     * Copy-on-write so listeners can register or unregister while onProgress or onError is
     * iterating, without a ConcurrentModificationException.
     */
    private final List<OtaListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Bound to the main looper, so query results reach callers on the main thread whatever thread
     * the checker answers on.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Only returned by getOtaStatus when there is no OTA implementation; setOtaStatus keeps it in
     * step otherwise.
     */
    private int status = Status.NORMAL;
    /**
     * Bean from the latest startUpgrade query; onProgress reads its currentVersion for the server
     * report.
     */
    private OtaBean otaBean;

    private OtaManager() {
    }

    public static OtaManager getInstance() {
        if (mInstance == null) {
            synchronized (OtaManager.class) {
                // The second check inside the lock stops two threads that both saw null from each
                // creating an instance.
                if (mInstance == null) {
                    mInstance = new OtaManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * If neither the implementation's checker nor the fallback exists, the callback is never
     * called; a null callback is allowed and only skips delivery.
     */
    public void queryNewVersion(final QueryCallback callback) {
        OtaUpgradeChecker checker = null;
        if (WatchSDK.get().getOtaImpl() != null) {
            checker = WatchSDK.get().getOtaImpl().getUpgradeChecker();
        }
        if (checker == null) {
            checker = this.checker;
        }

        if (checker != null) {
            checker.doCheck((isNew, bean) -> {
                Log.d(TAG, "queryNewVersion: ");
                if (callback != null) {
                    mHandler.post(() -> callback.onResult(isNew, bean));
                }
            });
        }
    }

    private File getOtaFile(OtaBean ota) {
        String filename = ota.downloadUrl.substring(ota.downloadUrl.lastIndexOf("/"));
        return new File(BaseOtaHelper.getOtaDir(IOTContext.get()), filename);
    }

    /**
     * 继续上次未完成的任务
     */
    public void continueUnfinishedTask() {
        Log.d(TAG, "continueUnfinishedTask() called");
        IOta ota = WatchSDK.get().getOtaImpl();
        if (ota == null) {
            return;
        }

        // 上次是升级中途断开的，继续升级
        if (DeviceViewModel.getDefault().getWatchInfo().isUpgrading() || ota.getOtaStatus() == Status.BROKEN) {
            Log.d(TAG, "continueUnfinishedTask: Status.BROKEN");
            startUpgrade();
        }
    }

    public int getOtaStatus() {
        IOta ota = WatchSDK.get().getOtaImpl();
        if (ota == null) {
            return status;
        } else {
            return ota.getOtaStatus();
        }
    }

    public boolean isUpgrading() {
        return getOtaStatus() == 3;
    }

    /**
     * Writes both places so getOtaStatus returns the same value whichever source it reads.
     */
    public void setOtaStatus(int status) {
        this.status = status;
        IOta ota = WatchSDK.get().getOtaImpl();
        if (ota != null) {
            ota.setOtaStatus(status);
        }
    }

    public void startUpgrade() {
        Log.d(TAG, "startUpgrade() called");
        if (WatchSDK.get().getOtaImpl() != null) {
            // Registered before querying so progress from an upgrade the SDK starts directly still
            // reaches this class's listeners.
            WatchSDK.get().getOtaImpl().setListener(this);
        }
        // Captured up front to choose the path: with no implementation checker the firmware is
        // downloaded first, even if the fallback checker answered the query.
        final OtaUpgradeChecker checker = WatchSDK.get().getOtaImpl() == null ? null : WatchSDK.get().getOtaImpl().getUpgradeChecker();

        queryNewVersion((isNew, otaBean) -> {
            // Runs on the main thread; the bean is assumed non-null and is stamped with the
            // current watch MAC before being stored.
            otaBean.macAddress = DeviceViewModel.getDefault().getWatchInfo().mac;
            this.otaBean = otaBean;
            if (isNew) {
                if (checker == null) {
                    // 没有设备自带的检查器时，先下载固件再升级
                    downloadAndStart(otaBean);
                } else {
                    WatchSDK.get().startUpgrade(otaBean);
                }
            }
        });
    }

    private void downloadAndStart(OtaBean bean) {
        DownloadHelper.download(bean.downloadUrl, getOtaFile(bean), true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(downloadInfo -> {
                    // Percent of bytes received, e.g. 512 of 2048 gives 25; a contentLength of 0
                    // makes the float division Infinity or NaN, which the int cast turns into
                    // Integer.MAX_VALUE or 0.
                    int progress = (int) (downloadInfo.currentBytes * 100f / downloadInfo.contentLength);
                    // TYPE_DOWNLOAD and ERR_DOWNLOAD are reached through the implemented
                    // OtaListener; download progress goes through the same fan-out as upgrade
                    // progress.
                    onProgress(TYPE_DOWNLOAD, progress);
                    Log.i(TAG, "showNewFirmwareDialog: progress=" + progress);
                }, throwable -> {
                    Log.e(TAG, "showNewFirmwareDialog: 下载失败", throwable);
                    onError(ERR_DOWNLOAD);
                }, () -> {
                    Log.i(TAG, "showNewFirmwareDialog: 下载成功");
                    // The path is set only once the download completes, so doStart always receives
                    // a finished file.
                    bean.filepath = getOtaFile(bean).getPath();
                    doStart(bean);
                });
    }

    private void doStart(OtaBean bean) {
        WatchSDK.get().startUpgrade(bean);
        if (WatchSDK.get().getOtaImpl() != null) {
            WatchSDK.get().getOtaImpl().setListener(this);
        }
    }

    public void registerListener(OtaListener listener) {
        // Skipping duplicates keeps one listener from being notified twice per event.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregisterListener(OtaListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onProgress(int type, int progress) {
        Log.d(TAG, "onProgress() called with: type = [" + type + "], value = [" + progress + "]");
        for (OtaListener listener : listeners) {
            // Each listener is isolated so one that throws cannot stop the rest from hearing the
            // progress.
            try {
                listener.onProgress(type, progress);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // 升级结束后向服务器上报升级结果：成功为 "1"，失败为 "3"
        if (WatchSDK.get().logDfu() && type == TYPE_UPGRADE && progress == 100) {
            // Status is reset before the asynchronous report; the cached watch info changes only
            // if the server call succeeds.
            setOtaStatus(Status.NORMAL);
            // Without a stored bean the report falls back to version "V0.0.1".
            String localVersion = otaBean == null ? "V0.0.1" : otaBean.currentVersion;
            ApiFactory.getBasicApiService().setOtaStatus(new OtaStatusReq(DeviceViewModel.getDefault().getWatchInfo().mac, localVersion,"1"))
                    .compose(RxHelper.handleNewResult())
                    .subscribeWith(new RxSubscriber<String>() {
                        @Override
                        protected void onSuccess(String json) {
                            DeviceInfoBean value = DeviceViewModel.getDefault().getWatchInfo();
                            if (value != null) {
                                value.status = "1";
                                DeviceViewModel.getDefault().setWatchInfo(value);
                            }
                        }
                    });
        }

        if (WatchSDK.get().logDfu() && type == TYPE_UPGRADE && progress == 0) {
            // Progress 0 marks the upgrade as started and reports "3" to the server.
            setOtaStatus(Status.UPGRADING);
            String localVersion = otaBean == null ? "V0.0.1" : otaBean.currentVersion;
            ApiFactory.getBasicApiService().setOtaStatus(new OtaStatusReq(DeviceViewModel.getDefault().getWatchInfo().mac, localVersion,"3"))
                    .compose(RxHelper.handleNewResult())
                    .subscribeWith(new RxSubscriber<String>() {
                        @Override
                        protected void onSuccess(String json) {
                            DeviceInfoBean value = DeviceViewModel.getDefault().getWatchInfo();
                            if (value != null) {
                                value.status = "3";
                                DeviceViewModel.getDefault().setWatchInfo(value);
                            }
                        }
                    });
        }
    }

    @Override
    public void onError(int errCode) {
        // Unlike onProgress, an exception from one listener stops the loop and propagates to the
        // OTA implementation that called this.
        for (OtaListener listener : listeners) {
            listener.onError(errCode);
        }
    }

    public OtaUpgradeChecker getChecker() {
        return checker;
    }

    public void setChecker(OtaUpgradeChecker checker) {
        this.checker = checker;
    }
}
