/*
 * Keeps one process-wide instance that holds at most one watch at a time and re-exposes that
 * watch's callbacks. setWatch hands the watch listeners owned here, so anything registered on this
 * instance stays registered when the watch is replaced. Connection changes become ConnectState
 * values set on the main thread, battery readings and the watch's enable flag become LiveData, and
 * dial events fan out to lists of listeners. connect and disconnect do nothing until a watch has
 * been set.
 */
package com.fenlaria.watchsdk;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.fenlaria.watch.adapter.api.AbstractWatch;
import com.fenlaria.watch.adapter.bean.data.HeartRate;
import com.fenlaria.watch.adapter.bean.data.Step;
import com.fenlaria.watch.adapter.callback.ConnectCallback;
import com.fenlaria.watch.adapter.callback.ConnectionListener;
import com.fenlaria.watch.adapter.callback.DialListener;
import com.fenlaria.watch.adapter.callback.RemoteControlListener;
import com.fenlaria.watch.adapter.callback.ResultCallbackImpl;
import com.fenlaria.watchsdk.listeners.ConnectState;
import com.fenlaria.watchsdk.listeners.ListenerHolder;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 手表 SDK 入口: 持有当前手表, 把手表的回调转成 LiveData 和可多方注册的监听
 */
public class WatchSDK extends WatchDelegate {
    /**
     * Null until init runs; each init call replaces it with the application context, which lives
     * as long as the process, unlike an Activity.
     */
    public static Context sContext;

    private static final WatchSDK INSTANCE = new WatchSDK();
    /**
     * Created by the first init call only and kept on every later call.
     */
    private static WatchDataStorage storage;

    private final MutableLiveData<ConnectState> liveState = new MutableLiveData<>();
    private final MutableLiveData<Integer> liveBattery = new MutableLiveData<>();
    private final MediatorLiveData<Boolean> liveEnable = new MediatorLiveData<>();

    /**
     * These holders are passed to each watch as its callbacks, so registrations made through the
     * getters below outlive a change of watch.
     */
    private final ListenerHolder<Object> resultListener = new ListenerHolder<>();
    private final ListenerHolder<Step> stepsListener = new ListenerHolder<>();
    private final ListenerHolder<HeartRate> heartRateListener = new ListenerHolder<>();
    /**
     * Copy-on-write lists let a listener add or remove listeners during delivery of a dial event;
     * the loop keeps walking the snapshot taken when it began.
     */
    private final List<DialListener.DialSyncListener> dialSyncListeners = new CopyOnWriteArrayList<>();
    private final List<DialListener.DialInfoListener> dialInfoListeners = new CopyOnWriteArrayList<>();
    private RemoteControlListener remoteListener;

    /**
     * One instance serves every watch; onConnected uses only the state change, not the device.
     */
    private final ConnectionListener connectionListener = new ConnectionListener() {
        @Override
        public void onConnecting() {
            setState(BluetoothProfile.STATE_CONNECTING);
        }

        @Override
        public void onConnected(BluetoothDevice device) {
            setState(BluetoothProfile.STATE_CONNECTED);
        }

        @Override
        public void onDisconnecting() {
            setState(BluetoothProfile.STATE_DISCONNECTING);
        }

        @Override
        public void onDisconnected() {
            setState(BluetoothProfile.STATE_DISCONNECTED);
        }
    };

    private WatchSDK() {
    }

    public static WatchSDK get() {
        return INSTANCE;
    }

    /**
     * 在主线程调用一次; 同步到的数据从此开始存入本地数据库
     */
    public static synchronized void init(Context context) {
        sContext = context.getApplicationContext();
        if (storage == null) {
            storage = new WatchDataStorage();
        }
    }

    /**
     * SDK 版本, 与设备要求的最低版本比较
     */
    public static String getVersion() {
        return AbstractWatch.VERSION;
    }

    /**
     * 切换手表（null 为解绑）。旧手表调用 release(), 它在断开后清掉自己的监听
     */
    public void setWatch(AbstractWatch watch) {
        // Setting the same watch again returns here, so its listeners are neither released nor
        // rewired.
        if (mWatch == watch) return;
        if (mWatch != null) {
            // The old watch's enable flag is detached before release, so values it emits while
            // shutting down no longer reach liveEnable.
            liveEnable.removeSource(mWatch.getLiveEnable());
            mWatch.release();
        }
        mWatch = watch;
        if (watch == null) {
            // With no watch, liveEnable reads false; setValue here, like addSource and
            // removeSource, must run on the main thread, so setWatch must as well.
            liveEnable.setValue(false);
            return;
        }
        watch.setConnectionListener(connectionListener);
        watch.setDataCallbackListener(resultListener);
        watch.setStepsListener(stepsListener);
        watch.setHeartRateListener(heartRateListener);
        watch.setBatteryListener(new ResultCallbackImpl<Integer>() {
            @Override
            public void onSuccess(int resultType, Integer battery) {
                // postValue works from any thread, but if several readings arrive before the main
                // thread runs, observers see only the last.
                liveBattery.postValue(battery);
            }
        });
        watch.setDialSyncListener(progress -> {
            for (DialListener.DialSyncListener listener : dialSyncListeners) {
                listener.onProgress(progress);
            }
        });
        watch.setDialInfoListener(dialId -> {
            for (DialListener.DialInfoListener listener : dialInfoListeners) {
                listener.onCall(dialId);
            }
        });
        // A remote listener stored while no watch was present is applied here; with none stored,
        // no setter is called.
        if (remoteListener != null) {
            watch.setRemoteListener(remoteListener);
        }
        // From here each value of the watch's enable flag is copied into liveEnable while
        // liveEnable has active observers.
        liveEnable.addSource(watch.getLiveEnable(), liveEnable::setValue);
    }

    /**
     * Without a watch the call is dropped and callback is never invoked.
     */
    public void connect(String mac, ConnectCallback callback) {
        if (mWatch != null) mWatch.connect(mac, callback);
    }

    public void disconnect() {
        if (mWatch != null) mWatch.disconnect();
    }

    /**
     * Callbacks may come from any thread; switching to the main thread and calling setValue
     * delivers every state in order, whereas postValue keeps only the latest of states posted in
     * quick succession, so CONNECTING followed at once by CONNECTED still reaches observers as two
     * values.
     */
    private void setState(int state) {
        AppExecutors.getDefault().mainThread().execute(() -> liveState.setValue(new ConnectState(state)));
    }

    public LiveData<ConnectState> getLiveState() {
        return liveState;
    }

    public LiveData<Integer> getLiveBattery() {
        return liveBattery;
    }

    public LiveData<Boolean> getLiveEnable() {
        return liveEnable;
    }

    /**
     * 同步结果（类型码 100 步数, 101 睡眠, 102 心率, 103 运动, 128 体温...）
     */
    public ListenerHolder<Object> getResultCallbackListener() {
        return resultListener;
    }

    /**
     * 实时步数
     */
    public ListenerHolder<Step> getStepsListener() {
        return stepsListener;
    }

    /**
     * 实时心率
     */
    public ListenerHolder<HeartRate> getHeartRateListener() {
        return heartRateListener;
    }

    /**
     * 保留到之后设置的手表上
     */
    public void setRemoteListener(RemoteControlListener listener) {
        // Stored so setWatch passes it to each later watch; null clears it on the current watch
        // and stops it being passed on.
        this.remoteListener = listener;
        if (mWatch != null) mWatch.setRemoteListener(listener);
    }

    public void addDialInfoListener(DialListener.DialInfoListener listener) {
        // A listener already present, by equals, is not added twice.
        if (!dialInfoListeners.contains(listener)) dialInfoListeners.add(listener);
    }

    public void removeDialInfoListener(DialListener.DialInfoListener listener) {
        dialInfoListeners.remove(listener);
    }

    public void addDialSyncListener(DialListener.DialSyncListener listener) {
        if (!dialSyncListeners.contains(listener)) dialSyncListeners.add(listener);
    }

    /**
     * 移除 {@link #addDialSyncListener} 注册的表盘同步监听
     */
    public void removeDialListener(DialListener.DialSyncListener listener) {
        dialSyncListeners.remove(listener);
    }

    /**
     * 固件升级的结果是否上报服务器
     */
    public boolean logDfu() {
        // Always returns true.
        return true;
    }
}
