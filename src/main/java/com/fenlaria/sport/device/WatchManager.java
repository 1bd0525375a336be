/*
 * Keeps one watch session for the app: it picks the SDK adapter for the chosen device, connects to
 * it, and reacts to connection-state changes by saving the device identity, pushing stored
 * settings to the watch and pulling history. setWatch must supply a DeviceInfoBean before connect
 * will do anything. The first connect that passes its checks calls init, which subscribes to the
 * SDK's state, result and step streams and to foreground and background changes. The
 * SportConfigTaskScheduler follows the session: setWatch creates it, a connection resumes it, a
 * dropped link pauses it, disconnect destroys it, and app visibility changes its timing.
 */
package com.fenlaria.sport.device;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.util.Log;

import androidx.lifecycle.Observer;

import com.fenlaria.sport.device.scheduler.SportConfigTaskScheduler;
import com.fenlaria.sport.persistence.SportsDataUploader;
import com.fenlaria.sport.persistence.bean.DeviceInfoBean;
import com.fenlaria.sport.persistence.event.Events;
import com.fenlaria.sport.persistence.prefs.WatchPrefs;
import com.fenlaria.sport.utils.AppStateManager;
import com.fenlaria.watch.adapter.api.AbstractWatch;
import com.fenlaria.watch.adapter.bean.FirmwareInfo;
import com.fenlaria.watch.adapter.bean.data.Step;
import com.fenlaria.watch.adapter.callback.ConnectCallback;
import com.fenlaria.watch.adapter.callback.IResultCallback;
import com.fenlaria.watch.adapter.callback.ResultCallbackImpl;
import com.fenlaria.watch.adapter.impl.WatchFactory;
import com.fenlaria.watch.adapter.ota.OtaListener;
import com.fenlaria.watchsdk.WatchSDK;
import com.fenlaria.watchsdk.listeners.ConnectState;
import com.fenlaria.watchsdk.ota.OtaManager;
import com.fenlaria.watchsdk.persistence.entity.StepsRecord;
import com.fenlaria.watchsdk.persistence.perfs.WatchPreferences;

import java.util.Calendar;
import java.util.Locale;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public class WatchManager implements ConnectCallback, IResultCallback<Object>, AppStateManager.Callback {
    private static final String TAG = "WatchManager";

    /**
     * Created lazily in get(); every caller shares this instance and its state.
     */
    private static WatchManager mInstance;
    private final ConnectionHelper helper = new ConnectionHelper();
    // Task scheduler
    private final SportConfigTaskScheduler scheduler = new SportConfigTaskScheduler();
    /**
     * Guards init so its registrations happen once, however many times connect runs.
     */
    private boolean isInit = false;
    /**
     * The device picked by setWatch. It is null until then and again after disconnect, and while
     * null, connect fails with 002.
     */
    private DeviceInfoBean info;
    /**
     * Callback from the latest connect call; it is handed the next onSuccess or onFailed and then
     * dropped.
     */
    private ConnectCallback connectCallback;
    private ReconnectListener reconnectListener;

    private WatchManager() {
    }

    public static WatchManager get() {
        if (mInstance == null) {
            mInstance = new WatchManager();
        }
        return mInstance;
    }

    /**
     * observeForever ties the observer to no lifecycle, so it stays attached until it is removed.
     */
    private synchronized void init() {
        if (isInit) {
            return;
        }
        isInit = true;
        WatchSDK.get().getLiveState().observeForever(connectStateObserver);
        WatchSDK.get().getResultCallbackListener().register(this);
        WatchSDK.get().getStepsListener().register(this::onHisStepChanged);
        AppStateManager.getInstance().addCallback(this);
    }

    // Last observed connection state
    private int lastState = BluetoothProfile.STATE_DISCONNECTED;

    /**
     * Every non-null state, CONNECTING included, is stored in lastState at the end. So a CONNECTED
     * that follows any other state counts as a new connection and runs the initial command and
     * sync again.
     */
    private final Observer<? super ConnectState> connectStateObserver = state -> {
        if (state == null) return;
        switch (state.getState()) {
            case BluetoothProfile.STATE_CONNECTING:
            case BluetoothProfile.STATE_DISCONNECTING:
                break;
            case BluetoothProfile.STATE_CONNECTED:
                // Saving the address and name on each connection keeps the stored identity matched
                // to the adapter's current device.
                WatchPreferences.get().setMacAddress(WatchManager.getWatch().getDeviceAddress());
                WatchPreferences.get().setDeviceName(WatchManager.getWatch().getDeviceName());
                WatchSDK.get().syncTime();
                WatchSDK.get().syncBattery();
                // lastState starts at STATE_DISCONNECTED, so the first connection
                // also takes this branch. Repeated CONNECTED events skip it.
                if (lastState != state.getState()) {
                    // Last is not connected
                    WatchSDK.get().sendInitialCommand();
                    initialSync();
                }
                // Resuming and the reconnect notice run on every CONNECTED event, not only on new
                // connections.
                scheduler.onResume();
                if (reconnectListener != null) {
                    reconnectListener.onReconnected(info);
                }
                break;
            case BluetoothProfile.STATE_DISCONNECTED:
                // Only the scheduler is paused here; the adapter, info and preferences are kept
                // for a later CONNECTED.
                scheduler.onPause();
                break;
        }
        lastState = state.getState();
    };

    public static WatchSDK getWatch() {
        return WatchSDK.get();
    }

    public WatchManager setWatch(DeviceInfoBean devInfo) {
        // Passing the same bean again does nothing, so the adapter and scheduler are not
        // recreated. Once disconnect has set info to null, the same bean is taken anew. With null,
        // only the field is cleared. The method returns this, so setWatch(bean).connect() can be
        // chained.
        if (Objects.equals(info, devInfo)) return this;
        info = devInfo;
        if (info != null) {
            // The adapter is chosen by the bean's seriesCode, and the SDK then talks to the watch
            // through it.
            AbstractWatch adapter = WatchFactory.get(info.seriesCode);
            WatchSDK.get().setWatch(adapter);
            scheduler.onCreate();
        }
        return this;
    }

    public void connect() {
        connect(null);
    }

    public void connect(ConnectCallback callback) {
        // The checks run in order: a missing or unsupported device fails with 002, a running OTA
        // returns silently, and an unfinished upgrade is resumed instead of connecting. In the
        // last two cases the callback is never called.
        if (info == null || !info.isVersionSupport()) {
            if (callback != null) {
                callback.onFailed("002", "SDK版本不支持");
            }
            return;
        }
        if (OtaManager.getInstance().isUpgrading()) {
            // If watch is in upgrade task, ignore
            return;
        }
        if (info.isUpgrading()) {
            // Continue upgrade task, do not connect device
            OtaManager.getInstance().continueUnfinishedTask();
            return;
        }
        connect(info.mac, callback);

        // The state event is posted after the connect attempt starts, and init comes last, so
        // listeners are registered only when a real attempt was made.
        if (!info.isConfirmedStyle()) {
            EventBus.getDefault().post(new Events.UpdateDeviceState(info));
        }
        init();
    }

    /**
     * Connecting by address skips the device checks and init. The callback is stored first so that
     * onSuccess or onFailed can reach it, and if a link already exists it gets 003 at once.
     */
    public void connect(String macAddress, ConnectCallback callback) {
        connectCallback = callback;
        if (WatchSDK.get().isConnected()) {
            if (callback != null) {
                callback.onFailed("003", "设备已连接");
            }
            return;
        }
        helper.connect(macAddress, callback);
    }

    ///////////////////////////////////////////////////////////////////////////
    // Public methods

    public DeviceInfoBean getWatchInfo() {
        return info;
    }

    ///////////////////////////////////////////////////////////////////////////
    // Connect Callback
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public void onSuccess(BluetoothDevice device) {
        Log.d(TAG, "onSuccess() called with: device = [" + device + "]");
        // Nulling the field after one call means each stored callback fires at most once through
        // these two methods.
        if (connectCallback != null) {
            connectCallback.onSuccess(device);
            connectCallback = null;
        }
    }

    @Override
    public void onFailed(String errCode, String errMsg) {
        Log.e(TAG, "onFailed() called with: errCode = [" + errCode + "], errMsg = [" + errMsg + "]");
        if (connectCallback != null) {
            connectCallback.onFailed(errCode, errMsg);
            connectCallback = null;
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // Disconnect

    public void disconnect() {
        Log.e(TAG, "disconnect: 断开连接");
        // The scheduler is destroyed before the link drops, and the SDK preferences, where the
        // address, name and firmware version were saved on connect, are cleared.
        scheduler.onDestroy();
        WatchSDK.get().disconnect();
        WatchSDK.get().setWatch(null);
        WatchPreferences.get().clear();
        info = null;
    }

    ///////////////////////////////////////////////////////////////////////////

    public void cancelFind() {
        WatchSDK.get().endFindPhone(null);
    }

    ///////////////////////////////////////////////////////////////////////////

    private void initialSync() {
        // Settings from the app's WatchPrefs are pushed to the watch first, and then history is
        // pulled. Every call passes null, so no per-call result is handled here.
        WatchSDK.get().getFirmwareInfo(new ResultCallbackImpl<FirmwareInfo>() {
            @Override
            public void onSuccess(int i, FirmwareInfo firmwareInfo) {
                WatchPreferences.get().setFirmwareVersion(firmwareInfo.getVersion());
            }
        });
        WatchSDK.get().setLanguage(Locale.getDefault().getLanguage(), null);
        WatchSDK.get().setSedentaryReminder(WatchPrefs.get().getSedentaryReminder(), null);
        WatchSDK.get().setDrinkingReminder(WatchPrefs.get().getDrinkingReminder(), null);
        WatchSDK.get().setHeartRateDetector(WatchPrefs.get().getHeartRateDetector(), null);
        WatchSDK.get().setScreen(WatchPrefs.get().getScreenSettings(), null);
        WatchSDK.get().setSleepSettings(WatchPrefs.get().getSleepSettings(), null);
        WatchSDK.get().setAlarmClocks(WatchPrefs.get().getAllClocks(), null);
        WatchSDK.get().setGoal(WatchPrefs.get().getTarget(), null);
        WatchSDK.get().setVibrationStrength(WatchPrefs.get().getVibration().value, null);

        WatchSDK.get().syncHisHeartRate(null);
        WatchSDK.get().syncHisSteps(null);
        WatchSDK.get().syncHisSports(null);
        WatchSDK.get().syncHisSleep(null);
        WatchSDK.get().syncBodyTemperature(null);
    }

    /**
     * Pulls the same four histories as initialSync, but skips body temperature and does not resend
     * settings.
     */
    public void syncAllSportsData() {
        WatchSDK.get().syncHisHeartRate(null);
        WatchSDK.get().syncHisSteps(null);
        WatchSDK.get().syncHisSports(null);
        WatchSDK.get().syncHisSleep(null);
    }

    private void onHisStepChanged(Step step) {
        // Null steps and zero-step records are skipped, so an empty reading produces no upload.
        if (step != null && step.getStep() != 0) {
            StepsRecord stepsRecord = new StepsRecord();
            stepsRecord.setStep(step.getStep());
            stepsRecord.setDist(step.getDist());
            stepsRecord.setCal(step.getCal());
            stepsRecord.setTimestampAndDate(step.getTimestamp());
            stepsRecord.setDeviceMac(step.getMac());
            SportsDataUploader.dispatchUploadTotal(stepsRecord);
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // OTA升级回调
    ///////////////////////////////////////////////////////////////////////////

    public void setDfuProgressListener(OtaListener listener) {
        WatchSDK.get().setDfuProgressListener(listener);
    }

    ///////////////////////////////////////////////////////////////////////////
    // 倒计时
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public void onSuccess(int resultType, Object data) {
        // NOOP

    }

    @Override
    public void onError(String errorCode, String errorMessage) {
        // NOOP

    }

    @Override
    public void onFrontToBack() {
        // APP进入后台, 延长倒计时时间
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        // Hours 2 through 5 inclusive cover 02:00 to 05:59. In that window the first argument is
        // 10 * 10000 = 100000, ten times the 10 * 1000 = 10000 used at other hours, and the second
        // argument drops from 10 to 1; the third stays 20.
        if (hour >= 2 && hour <= 5) {
            // 作息时间
            scheduler.postScheduleTimeDelay(10 * 10000, 1, 20);
        } else {
            scheduler.postScheduleTimeDelay(10 * 1000, 10, 20);
        }
    }

    /**
     * Coming back to the foreground sets the timing to 1000 and 10, whichever background branch
     * ran before.
     */
    @Override
    public void onBackToFront() {
        // APP进入前台, 恢复倒计时时间
        scheduler.setScheduleTime(1000, 10);
    }

    /**
     * Called on every CONNECTED event and given the current info field.
     */
    public interface ReconnectListener {
        void onReconnected(DeviceInfoBean bean);
    }

    public void setReconnectListener(ReconnectListener reconnectListener) {
        this.reconnectListener = reconnectListener;
    }
}
