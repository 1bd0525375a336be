/*
 * Registers itself with the OtaManager singleton when constructed and unregisters in onCleared,
 * turning its callbacks into LiveData for the upgrade page. Every progress call moves stage; only
 * upgrade progress moves progress. Each error raises a running count and sets upgradeFiled.
 */
package com.fenlaria.sport.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.fenlaria.watch.adapter.ota.OtaListener;
import com.fenlaria.watchsdk.ota.OtaManager;

/**
 * 固件升级页：跟随 OtaManager 的进度和错误。回调可能来自任意线程，所以都用 postValue
 */
public class OtaViewModel extends ViewModel implements OtaListener {

    /**
     * 升级（{@link OtaListener#TYPE_UPGRADE}）的进度，100 为升级完成
     */
    public final MutableLiveData<Integer> progress = new MutableLiveData<>(0);
    public final MutableLiveData<Integer> failedCount = new MutableLiveData<>(0);
    public final MutableLiveData<Boolean> upgradeFiled = new MutableLiveData<>(false);
    /**
     * 当前阶段：0 未开始，之后取最近一次进度的 {@link OtaListener} TYPE_ 值（1 下载，2 准备，3 升级，4 扫描）
     */
    public final MutableLiveData<Integer> stage = new MutableLiveData<>(0);

    /**
     * Running total of errors over this ViewModel's life; it is never reset, and onError changes
     * it only while holding this lock.
     */
    private int failed = 0;

    public OtaViewModel() {
        OtaManager.getInstance().registerListener(this);
    }

    @Override
    public void onProgress(int type, int value) {
        stage.postValue(type);
        // Download, prepare and scan progress only change stage, so progress keeps its last
        // upgrade value.
        if (type == TYPE_UPGRADE) {
            progress.postValue(value);
        }
    }

    @Override
    public void onError(int errCode) {
        // The lock makes the increment and the posted count one step, so two errors on different
        // threads give 1 then 2 rather than a lost update.
        synchronized (this) {
            failed++;
            failedCount.postValue(failed);
        }
        // Nothing in this class sets upgradeFiled back to false.
        upgradeFiled.postValue(true);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Without this OtaManager would go on calling the cleared ViewModel.
        OtaManager.getInstance().unregisterListener(this);
    }
}
