/*
 * Keeps a foreground step-count notification in sync with today's steps and the step goal, keeps
 * the watch reconnecting, and forwards push events to the watch. onCreate registers with EventBus,
 * builds the connection-state observer, registers the notification and SMS receivers, and attaches
 * observeForever observers for watch, scale, step target, date and Bluetooth changes; onDestroy
 * detaches them. Whenever the bound watch, the goal or the date changes, initStepObserver is rerun
 * and moves the notification observer onto a fresh today's-record LiveData. A disconnect with a
 * saved MAC schedules at most three delayed reconnect attempts until the next connected state, and
 * no attempt runs while the watch is upgrading.
 */
package com.fenlaria.sport.service;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.provider.Telephony;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.fenlaria.sport.App;
import com.fenlaria.sport.persistence.UserCache;
import com.fenlaria.sport.persistence.bean.DeviceInfoBean;
import com.fenlaria.sport.push.bean.PushMsgEvent;
import com.fenlaria.sport.receiver.MyNotificationReceiver;
import com.fenlaria.sport.receiver.SMSBroadcastReceiver;
import com.fenlaria.sport.scale.api.WeighingReminderApi;
import com.fenlaria.sport.utils.DateChangeManager;
import com.fenlaria.sport.utils.MyViewModelProviders;
import com.fenlaria.sport.viewmodel.AccessState;
import com.fenlaria.sport.viewmodel.DeviceViewModel;
import com.fenlaria.sport.viewmodel.IOTViewModel;
import com.fenlaria.watch.adapter.ota.Status;
import com.fenlaria.watchsdk.WatchSDK;
import com.fenlaria.watchsdk.listeners.ConnectState;
import com.fenlaria.watchsdk.persistence.LocalDataSource;
import com.fenlaria.watchsdk.persistence.entity.StepsRecord;
import com.fenlaria.watchsdk.persistence.perfs.WatchPreferences;

import java.util.Arrays;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainService extends Service implements DateChangeManager.DateChangeListener {
    private static final String TAG = "MainService";
    /**
     * Created with the service, registered in initSmsReceiver and unregistered in onDestroy.
     */
    private final SMSBroadcastReceiver smsBroadcastReceiver = new SMSBroadcastReceiver();
    private DeviceViewModel vm;
    private Observer<ConnectState> connectStateObserver;
    private LiveData<StepsRecord> realTimeRecordLiveData;
    private MyNotificationReceiver myNotificationReceiver;
    /**
     * Holds 10000 only until the target LiveData delivers a value; a null value becomes 0, which
     * setStepsWithGoal then raises to 1.
     */
    private int stepsTarget = 10000;
    private AccessState accessState;
    /**
     * Counts reconnect attempts since the last connected state; it is reset only by a connected
     * state, not by a successful attempt as such.
     */
    private int reconnectFailedCount = 0;
    private final Observer<StepsRecord> dailyTotalRecordObserver = record -> {
        // A null record is replaced by an empty StepsRecord so the notification is still redrawn
        // with that record's default step value.
        if (record == null) record = new StepsRecord();
        StepsNotification.create(MainService.this)
                .setStepsWithGoal(record.getStep(), stepsTarget)
                .show();
    };
    /**
     * Reconnect attempts are posted on this handler so that removeCallbacks can cancel or replace
     * a pending one.
     */
    private final android.os.Handler handler = new Handler(Looper.getMainLooper());
    private final Observer<? super Integer> stepsTargetObserver = integer -> {
        // For example, a goal of 8000 sets stepsTarget to 8000; re-observing the today LiveData
        // redraws the notification against the new goal.
        stepsTarget = integer == null ? 0 : integer;
        initStepObserver();
    };
    private final IBinder mBinder = new LocalBinder();

    @Override
    public void onChange(Date date) {
        // Today's record LiveData belongs to one day, so a date change needs a fresh query.
        initStepObserver();
    }

    /**
     * Lets in-process clients that bind to the service reach the instance directly.
     */
    public class LocalBinder extends Binder {
        public MainService getService() {
            return MainService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        Log.d(TAG, "onBind: ");
        return mBinder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    @Override
    public void onCreate() {
        Log.d(TAG, "onCreate: ");
        super.onCreate();
        vm = DeviceViewModel.getDefault();
        accessState = MyViewModelProviders.getGlobalViewModel(AccessState.class);

        // Unregistered in onDestroy; sendNotification receives PushMsgEvent posts on the main
        // thread.
        EventBus.getDefault().register(this);

        connectStateObserver = s -> {
            if (s == null) {
                return;
            }
            // Reconnection applies only when a watch MAC address is saved.
            if (s.isDisconnected() && !WatchPreferences.get().isMacAddressEmpty()) {
                // 设备断开
                // 重试3次，每次间隔800毫秒
                Log.d(TAG, "onCreate: 设备断开 c = " + reconnectFailedCount);
                // Example: the first three disconnect events each schedule an attempt; the fourth
                // returns here until a connected state resets the count.
                if (reconnectFailedCount >= 3) {
                    Log.d(TAG, "onCreate: 重试3次失败，停止重连");
                    return;
                }

                reconnectFailedCount++;
                Log.d(TAG, "准备重连中");
                // Removing first means several disconnect events within 800 ms leave one pending
                // attempt, though each still raises the count.
                handler.removeCallbacks(reconnectRunnable);
                handler.postDelayed(reconnectRunnable, 800);
            } else if (s.isConnected()) {
                // 恢复计数
                reconnectFailedCount = 0;
                // A connection cancels any attempt still waiting on the handler.
                handler.removeCallbacks(reconnectRunnable);
            }
        };

        // connectStateObserver must already exist here, because initBluetoothConnections registers
        // it.
        initNotificationReceiver();
        initSmsReceiver();
        initBluetoothConnections();

        // The observer fields are initialized with the instance, before onCreate, so they are
        // non-null here; observeForever has no lifecycle owner, so onDestroy must remove each one.
        DeviceViewModel.getDefault().watchLiveData.observeForever(watchObserver);
        DeviceViewModel.getDefault().scaleLiveData.observeForever(scaleBindObserver);

        IOTViewModel.getInstance().targetStep.observeForever(stepsTargetObserver);
        IOTViewModel.getInstance().queryTargetStep();

        DateChangeManager.getInstance().addListener(this);
        accessState.bluetooth().observeForever(bluetoothObserver);
    }

    /**
     * Detaching from the old LiveData first stops an outdated source from still driving the
     * notification and keeps the observer from being attached twice.
     */
    private void initStepObserver() {
        if (realTimeRecordLiveData != null) {
            realTimeRecordLiveData.removeObserver(dailyTotalRecordObserver);
        }

        realTimeRecordLiveData = new LocalDataSource().getTodayRealTime();
        realTimeRecordLiveData.observeForever(dailyTotalRecordObserver);
    }

    /**
     * A null bean means no scale is bound, so weighing reminders are cleared; otherwise they are
     * set up.
     */
    private final Observer<DeviceInfoBean> scaleBindObserver = bean -> {
        if (bean == null) {
            WeighingReminderApi.getInstance(MainService.this).removeAllReminder();
        } else {
            WeighingReminderApi.getInstance(MainService.this).initReminder();
        }
    };

    private final Runnable reconnectRunnable = () -> {
        // 设备升级中（UPGRADING、BROKEN 为 OTA 进行中的状态）时不重连
        int s = WatchSDK.get().getOtaImpl() == null ? 0 : WatchSDK.get().getOtaImpl().getOtaStatus();
        boolean isUpgrading = vm.getWatchInfo() != null && vm.getWatchInfo().isUpgrading();
        boolean isUpgradingByOtaStatus = Arrays.asList(Status.UPGRADING, Status.BROKEN).contains(s);
        if (isUpgrading || isUpgradingByOtaStatus) {
            Log.d(TAG, "reconnection task: 设备正在升级，不发起重连");
            return;
        }
        vm.connectByWatchInfo();
    };

    private final Observer<Integer> bluetoothObserver = s -> {
        if (s == null) {
            return;
        }
        // When Bluetooth turns on, a reconnect runs after one second through the app's view model,
        // outside the attempt counter and the upgrade check.
        if (s == BluetoothAdapter.STATE_ON) {
            new Handler(Looper.getMainLooper()).postDelayed(() -> App.app.getViewModel().connectByWatchInfo(), 1000);
        }
    };

    private void initBluetoothConnections() {
        // With no cached user, neither the connection observer nor the binding query is set up.
        if (UserCache.isEmpty()) {
            return;
        }
        // 开启重连机制 & 连接状态监听
        WatchSDK.get().getLiveState().observeForever(connectStateObserver);
        DeviceViewModel.getDefault().queryBindingRelationship();
    }

    private void initSmsReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Telephony.Sms.Intents.SMS_RECEIVED_ACTION);
        registerReceiver(smsBroadcastReceiver, intentFilter);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d(TAG, "onStartCommand: ");
        // The service goes foreground with the shared steps notification id, so later show calls
        // replace this notification.
        startForeground(StepsNotification.NOTIFICATION_ID, StepsNotification.create(this).getNotification());
        StepsNotification.create(this).show();
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Any change of the bound watch, including to null, rebinds the step observer.
     */
    private final Observer<? super DeviceInfoBean> watchObserver = bean -> initStepObserver();

    /**
     * 收到发送通知消息的请求
     *
     * @param events 承载请求消息内容的对象
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sendNotification(PushMsgEvent events) {
        WatchSDK.get().sendMessage(events.getType(), events.getTitle(), events.getMessage(), 0, null);
    }

    @Override
    public void onDestroy() {
        Log.d(TAG, "onDestroy: ");
        EventBus.getDefault().unregister(this);
        // Passing true also removes the foreground notification.
        stopForeground(true);
        WatchSDK.get().getLiveState().removeObserver(connectStateObserver);
        // Both receivers are registered unconditionally in onCreate, so both are unregistered
        // here.
        unregisterReceiver(myNotificationReceiver);
        unregisterReceiver(smsBroadcastReceiver);
        if (realTimeRecordLiveData != null) {
            realTimeRecordLiveData.removeObserver(dailyTotalRecordObserver);
        }
        vm.watchLiveData.removeObserver(watchObserver);
        IOTViewModel.getInstance().targetStep.removeObserver(stepsTargetObserver);
        vm.scaleLiveData.removeObserver(scaleBindObserver);
        DateChangeManager.getInstance().removeListener(this);
        accessState.bluetooth().removeObserver(bluetoothObserver);
        super.onDestroy();
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
    }

    private void initNotificationReceiver() {
        myNotificationReceiver = new MyNotificationReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(MyNotificationReceiver.NOTIFICATION_ACTION);
        intentFilter.addAction(MyNotificationReceiver.NOTIFICATION_ACTION_SMS);
        registerReceiver(myNotificationReceiver, intentFilter);
    }
}
