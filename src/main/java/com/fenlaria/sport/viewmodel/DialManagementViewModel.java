/*
 * Manages watch faces (dials): the server list for the bound watch's style, a local list of
 * downloaded dials persisted as JSON in IOTSPUtil, and the transfer of a dial file to the watch.
 * The SDK reports the current dial through onCall and transfer progress through onProgress. Both
 * update the selected flags in the two lists. A sync keeps its target in currSyncDial or
 * currSyncDialFile, with isAuto and syncDialProgress, until progress reaches 100 or the sync is
 * stopped. While a sync runs, the connection observer retries it after the watch reconnects, using
 * the stored handler and runnable. restoreInitial resets all of this shared state.
 */
package com.fenlaria.sport.viewmodel;

import android.app.Application;
import android.bluetooth.BluetoothProfile;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenlaria.sport.config.network.ApiFactory;
import com.fenlaria.sport.device.WatchManager;
import com.fenlaria.sport.persistence.DialStorageManager;
import com.fenlaria.sport.persistence.bean.DeviceInfoBean;
import com.fenlaria.sport.persistence.bean.DialVo;
import com.fenlaria.sport.persistence.prefs.IOTSPUtil;
import com.fenlaria.sport.persistence.prefs.WatchPrefs;
import com.fenlaria.sport.persistence.request.DialsReq;
import com.fenlaria.sport.utils.MyViewModelProviders;
import com.fenlaria.sport.viewmodel.base.BaseAndroidViewModel;
import com.fenlaria.watch.adapter.bean.settings.WatchDialSettings;
import com.fenlaria.watch.adapter.callback.DialListener;
import com.fenlaria.watchsdk.AppExecutors;
import com.fenlaria.watchsdk.WatchSDK;
import com.fenlaria.watchsdk.listeners.ConnectState;
import com.pelririx.base.http.base.RxHelper;
import com.pelririx.base.http.base.RxSubscriber;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;

public class DialManagementViewModel extends BaseAndroidViewModel implements DialListener.DialInfoListener, DialListener.DialSyncListener {

    private static final String TAG = "DialManagementViewModel";

    /**
     * Set and read only through its accessors; no other method here uses it.
     */
    private DialVo dialVo;
    /**
     * The sync target is either a downloaded dial or a file path, and both are null when idle.
     */
    private DialVo currSyncDial;
    private String currSyncDialFile;

    public DialVo getDialVo() {
        return dialVo;
    }

    public DialVo getCurrSyncDial() {
        return currSyncDial;
    }

    public String getCurrSyncDIYDial() {
        return currSyncDialFile;
    }

    /**
     * True only while a downloaded dial is syncing; restoreInitial clears it.
     */
    public boolean isAuthenticSyncDownDial() {
        return currSyncDial != null;
    }

    public boolean isAuthenticSyncDIYDial() {
        return !TextUtils.isEmpty(currSyncDialFile);
    }

    public void setDialVo(DialVo dialVo) {
        this.dialVo = dialVo;
    }

    private final String LOCAL_DIALS = "local_dials_data";

    public final MutableLiveData<List<DialVo>> onlineDials = new MutableLiveData<>();
    public final MutableLiveData<List<DialVo>> localDials = new MutableLiveData<>();
    /**
     * Null means no sync is running; 0 to 100 is the percent done. isSyncDial relies on this.
     */
    public final MutableLiveData<Integer> syncDialProgress = new MutableLiveData<>();

    public DialManagementViewModel(@NonNull Application application) {
        super(application);

        Log.d(TAG, "DialManagementViewModel: Constructor");

        init();
    }

    public static DialManagementViewModel getInstance() {
        return MyViewModelProviders.getGlobalViewModel(DialManagementViewModel.class);
    }

    public boolean isSyncDial() {
        return syncDialProgress.getValue() != null;
    }

    /**
     * Loads the local list first, so it is non-null before the SDK can call onCall or onProgress.
     */
    public void init() {
        queryLocalDial();
        WatchSDK.get().addDialInfoListener(this);
        WatchSDK.get().addDialSyncListener(this);
    }

    public void syncDIYDial(String file) {
        syncWatchDial(file, null, false);
    }

    public void syncDial(DialVo dial) {
        syncWatchDial(null, dial, false);
    }

    /**
     * Marks a sync started by syncDialByAuto. updateWatchCurrentDialId consumes it.
     */
    private boolean isAuto = false;

    public void syncDialByAuto(DialVo dial) {
        syncWatchDial(null, dial, true);
    }

    private boolean isSyncError = false;

    // Retries the interrupted sync 5 seconds after the watch reconnects
    private Observer connectState = (Observer<ConnectState>) connectState -> {
        if (connectState == null) return;

        // Any state other than connected marks a running sync as interrupted. The next
        // connected state retries the same file or dial after 5 s (1000 * 5 = 5000 ms).
        if (connectState.getState() != BluetoothProfile.STATE_CONNECTED) {
            isSyncError = true;
        } else if (isSyncError) {
            isSyncError = false;
            // Observers run on the main thread, so this Handler uses the main looper. The field
            // keeps the latest pending retry so restoreInitial can cancel it.
            this.handler = new Handler();
            this.runnable = () -> {
                AppExecutors.getDefault().mainThread().execute(() -> {
                    // The arguments are read before syncWatchDial resets the fields, so the retry
                    // keeps its original target and auto flag.
                    syncWatchDial(currSyncDialFile, currSyncDial, isAuto);
                });
            };
            this.handler.postDelayed(this.runnable, 1000 * 5);
        }
    };

    private Handler handler;
    private Runnable runnable;

    /**
     * A running sync (non-null progress) is stopped on the watch first; otherwise only local state
     * is reset. setValue means this must run on the main thread.
     */
    private void syncWatchDial(String file, DialVo dial, boolean isAuto) {
        if (isSyncDial()) {
            stopOnlineDialData();
        } else {
            restoreInitial();
        }
        WatchSDK.get().getLiveState().observeForever(connectState);
        this.isAuto = isAuto;
        this.currSyncDial = dial;
        this.currSyncDialFile = file;
        syncDialProgress.setValue(0);
        if (TextUtils.isEmpty(file)) {
            // A downloaded dial is sent from its cached file. currSyncDialFile stays null, so
            // isAuthenticSyncDIYDial is false for it.
            file = DialStorageManager.getCachedBin(dial).getPath();
        }
        WatchSDK.get().setWatchDial(file);
    }

    public void stopOnlineDialData() {
        restoreInitial();
        WatchSDK.get().stopOnlineDialData();
    }

    /**
     * Null progress makes isSyncDial false. Removing the observer stops later disconnects from
     * arming a retry, and the pending retry, if any, is cancelled.
     */
    private void restoreInitial() {
        syncDialProgress.setValue(null);
        this.currSyncDial = null;
        this.currSyncDialFile = null;
        this.isAuto = false;
        this.isSyncError = false;

        WatchSDK.get().getLiveState().removeObserver(connectState);

        if (handler != null && runnable != null) {
            handler.removeCallbacks(runnable);
        }
    }

    @Override
    public void onCall(int currentDialId) {
        Log.i(TAG, "queryCurrentDial: " + currentDialId);
        // The watch reports an int, but dial ids are strings, so it is converted before comparing.
        updateWatchCurrentDialId(currentDialId + "");
    }

    @Override
    public void onProgress(int percent) {
        syncDialProgress.setValue(percent);
        if (percent == 100) {
            // Selection is updated before restoreInitial because it reads currSyncDial and isAuto,
            // which restoreInitial clears. A file sync passes null, so any dial with a null id
            // would be selected.
            updateWatchCurrentDialId(currSyncDial == null ? null : currSyncDial.getId());
            restoreInitial();
        }
    }

    /**
     * 查询绑定的手表的网络表盘列表
     */
    public void queryOnlineDialList() {
        // Asks the watch for its current dial; the answer arrives through onCall. The request
        // below needs a bound watch in WatchManager.
        WatchSDK.get().getWatchDialInfo();

        DialsReq dialsReq = new DialsReq(WatchManager.get().getWatchInfo().styleId);
        addDisposable(ApiFactory.getBasicApiService()
                .dialList(dialsReq)
                .compose(RxHelper.handleNewResult())
                .subscribeWith(new RxSubscriber<List<DialVo>>() {
                    @Override
                    protected void onSuccess(List<DialVo> response) {
                        // An online dial ends up downloaded only if some local id matches, since a
                        // match breaks out of the loop with true. Each local dial visited is
                        // marked downloaded. An empty local list leaves the server's flag as it
                        // was.
                        for (DialVo online : response) {
                            for (DialVo local : localDials.getValue()) {
                                local.setDownloaded(true);
                                if (TextUtils.equals(online.getId(), local.getId())) {
                                    online.setDownloaded(true);
                                    break;
                                } else {
                                    online.setDownloaded(false);
                                }
                            }
                        }

                        // Sorts by numeric sort field, highest first: "10" comes before "3". If
                        // either field fails to parse, the pair compares as equal.
                        Collections.sort(response, (o1, o2) -> {
                            int flag = 0;
                            try {
                                flag = Integer.parseInt(o2.getSort()) - Integer.parseInt(o1.getSort());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            return flag;
                        });

                        onlineDials.setValue(response);
                    }
                }));
    }

    /**
     * 查询本地表盘列表
     */
    public void queryLocalDial() {
        // The "[]" default gives an empty list, so later reads of localDials are non-null unless
        // the stored text is "null".
        String json = IOTSPUtil.getString(LOCAL_DIALS, "[]");
        Gson gson = new Gson();
        Type type = new TypeToken<List<DialVo>>() {
        }.getType();
        List<DialVo> dialVos = gson.fromJson(json, type);
        localDials.setValue(dialVos);
    }

    /**
     * 保存本地表盘
     */
    public void saveLocalDial(DialVo dial) {
        List<DialVo> value = localDials.getValue();
        // Duplicates are judged by DialVo.equals. updateOnlineDialsInfo then persists the list and
        // refreshes the downloaded flags.
        if (!value.contains(dial)) {
            value.add(dial);
        }
        localDials.setValue(value);
        updateOnlineDialsInfo();
    }

    /**
     * 删除本地表盘
     */
    public void removeLocalDial(DialVo dial) {
        List<DialVo> local = localDials.getValue();
        local.remove(dial);
        // Also deletes the dial's stored file.
        DialStorageManager.delete(dial);
        localDials.setValue(local);
        updateOnlineDialsInfo();
    }

    public void updateOnlineDialsInfo() {
        // 保存本地表盘列表
        IOTSPUtil.putString(LOCAL_DIALS, new Gson().toJson(localDials.getValue()));
        List<DialVo> online = onlineDials.getValue();
        List<DialVo> local = localDials.getValue();

        if (online != null) {
            for (DialVo o : online) {
                // Unlike queryOnlineDialList, an empty local list here sets every online dial to
                // not downloaded.
                if (local.size() == 0) {
                    o.setDownloaded(false);
                } else {
                    for (DialVo l : local) {
                        l.setDownloaded(true);
                        if (TextUtils.equals(o.getId(), l.getId())) {
                            o.setDownloaded(true);
                            break;
                        } else {
                            o.setDownloaded(false);
                        }
                    }
                }
            }
            onlineDials.setValue(online);
        }
    }

    /**
     * TextUtils.equals matches null with null, so a null id selects only dials that have no id.
     */
    public void updateWatchCurrentDialId(String currentDialId) {
        List<DialVo> local = localDials.getValue();
        List<DialVo> online = onlineDials.getValue();
        if (local != null) {
            for (DialVo l : local) {
                l.setSelected(TextUtils.equals(currentDialId, l.getId()));
            }
            localDials.setValue(local);
        }
        if (online != null) {
            for (DialVo l : online) {
                l.setSelected(TextUtils.equals(currentDialId, l.getId()));
            }

            onlineDials.setValue(online);
        }

        // isAuto is cleared first, so this runs once per automatic sync. The settings are saved
        // and uploaded only when the bound watch's dial id equals the dial just synced.
        if (isAuto) {
            isAuto = false;
            WatchDialSettings settings = WatchPrefs.get().getWatchDialSettings();
            if (settings == null) {
                settings = new WatchDialSettings();
            }
            settings.hasConvertedDial = true;

            DeviceInfoBean watchInfo = DeviceViewModel.getDefault().getWatchInfo();

            if (watchInfo != null && watchInfo.dial != null && TextUtils.equals(watchInfo.dial.getId(), currSyncDial.getId())) {
                WatchPrefs.get().setWatchDialSettings(settings);
                WatchPrefs.get().upload();
            }
        }
    }

    /**
     * Unregisters both SDK listeners and cancels any sync observer or pending retry before
     * clearing.
     */
    @Override
    protected void onCleared() {
        WatchSDK.get().removeDialInfoListener(this);
        WatchSDK.get().removeDialListener(this);
        restoreInitial();
        super.onCleared();
    }

}
