/*
 * Process-wide singleton that forwards every Scale call to one BLEBroadcastScale installed by
 * setScale. Every forwarding method goes through getScale. That method throws
 * IllegalStateException until setScale has been called, so setScale must come before init, start
 * or any other call. The instance is created lazily on the first getInstance() call.
 */
package com.fenlaria.scale.bluetooth.scale;

import android.bluetooth.le.ScanFilter;
import android.content.Context;
import android.util.Log;

import androidx.lifecycle.LiveData;

import com.fenlaria.scale.bluetooth.bean.ScaleInfo;

public class ScaleController implements Scale {

    private static final String TAG = "ScaleController";

    /**
     * volatile so that a thread passing the unsynchronized null check sees a fully constructed
     * instance.
     */
    private static volatile ScaleController mInstance;

    private BLEBroadcastScale scale;

    private ScaleController() {
    }

    public static ScaleController getInstance() {
        // Double-checked locking: the outer check skips the lock once the instance exists, and the
        // inner check stops two racing threads from each creating one.
        if (mInstance == null) {
            synchronized (ScaleController.class) {
                if (mInstance == null) {
                    mInstance = new ScaleController();
                }
            }
        }
        return mInstance;
    }

    public BLEBroadcastScale getScale() {
        if (scale == null) {
            throw new IllegalStateException("尚未初始化体脂秤，需要先调用setScale进行初始化");
        }
        return scale;
    }

    /**
     * Replacing the scale does not stop the old one. LiveData already handed out by
     * getScaleLiveData stays bound to the old scale, so observers must re-subscribe.
     */
    public void setScale(BLEBroadcastScale scale) {
        Log.d(TAG, "setScale: QnScale");
        this.scale = scale;
    }

    @Override
    public String getName() {
        return getScale().getName();
    }

    @Override
    public void start() {
        getScale().start();
    }

    @Override
    public void start(ScanFilter... filters) {
        getScale().start(filters);
    }

    @Override
    public void stop() {
        getScale().stop();
    }

    /**
     * Returns the current scale's MutableLiveData typed as read-only LiveData.
     */
    public LiveData<ScaleInfo> getScaleLiveData() {
        return getScale().scaleInfoMutableLiveData;
    }


    public void setOnMeasureCallback(OnMeasureCallback onMeasureCallback) {
        getScale().setOnMeasureCallback(onMeasureCallback);
    }

    @Override
    public void init(Context context) {
        getScale().init(context);
    }
}
