/*
 * Drives the watch settings screen: it binds the layout to the settings view model and the saved
 * watch preferences, and turns taps on its items into watch commands or other screens. The current
 * watch arrives through the shared device live data; when it differs from the watch held by
 * WatchManager, the fragment switches to it and connects. Firmware upgrade, reset, unbinding, the
 * camera launch and reconnection each run through dialogs, activity results, EventBus events or
 * Handler timeouts that feed back into the view model. The EventBus subscription and the OTA
 * listener are added in onViewCreated and removed in onDestroyView, so they follow the view's
 * lifetime.
 */
package com.fenlaria.sport.view.fragment;

import static android.app.Activity.RESULT_OK;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Toast;

import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.fenlaria.iot.sdk.impl.GlobalCallbackDelegate;
import com.fenlaria.sport.config.network.ApiFactory;
import com.fenlaria.sport.device.ChannelDialHelper;
import com.fenlaria.sport.device.WatchManager;
import com.fenlaria.sport.device.ota.DfuProgressLiveData;
import com.fenlaria.sport.device.ota.OtaHelper;
import com.fenlaria.sport.persistence.bean.DeviceInfoBean;
import com.fenlaria.sport.persistence.bean.OperationVO;
import com.fenlaria.sport.persistence.event.Event;
import com.fenlaria.sport.persistence.prefs.WatchPrefs;
import com.fenlaria.sport.persistence.request.BindingInformationQueryReq;
import com.fenlaria.sport.receiver.MyNotificationReceiver;
import com.fenlaria.sport.sdk.R;
import com.fenlaria.sport.sdk.databinding.IotFragmentDeviceSettingsBinding;
import com.fenlaria.sport.utils.MyRouteUtil;
import com.fenlaria.sport.utils.MyViewModelProviders;
import com.fenlaria.sport.utils.Utils;
import com.fenlaria.sport.view.activity.AlarmClockActivity;
import com.fenlaria.sport.view.activity.DeviceSecondSettingsActivity;
import com.fenlaria.sport.view.activity.DialManagementActivity;
import com.fenlaria.sport.view.activity.NotificationListActivity;
import com.fenlaria.sport.view.activity.OtaActivity;
import com.fenlaria.sport.view.activity.P03ACustomDialActivity;
import com.fenlaria.sport.view.activity.SportPermissionActivity;
import com.fenlaria.sport.view.activity.SupportActivity;
import com.fenlaria.sport.view.activity.WeatherActivity;
import com.fenlaria.sport.view.widget.InfoDialog;
import com.fenlaria.sport.view.widget.MaterialDialog;
import com.fenlaria.sport.view.widget.SettingsItemComposeView;
import com.fenlaria.sport.viewmodel.DeviceHeaderViewModel;
import com.fenlaria.sport.viewmodel.DeviceSettingsViewModel;
import com.fenlaria.sport.viewmodel.DeviceViewModel;
import com.fenlaria.sport.viewmodel.DialManagementViewModel;
import com.fenlaria.watch.adapter.bean.settings.NoticeSettings;
import com.fenlaria.watch.adapter.bean.settings.ScreenSettings;
import com.fenlaria.watch.adapter.callback.ResultCallbackImpl;
import com.fenlaria.watch.adapter.ota.SimpleDfuListener;
import com.fenlaria.watchsdk.WatchSDK;
import com.pelririx.base.http.base.RxHelper;
import com.pelririx.base.http.base.RxSubscriber;
import com.pelririx.base.ui.fragment.LazyFragment;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;

/**
 * Acts as the click listener for every bound item and as the check listener for the item switches,
 * so one onClick and one onCheckedChanged handle the whole screen.
 */
public class DeviceSettingsFragment extends LazyFragment implements View.OnClickListener, SettingsItemComposeView.OnCheckedChangeListener {


    private static final String TAG = "DevSettingsFragment";


    /**
     * Set in onCreateFragmentView; the methods that touch views need it set before they run.
     */
    private IotFragmentDeviceSettingsBinding binding;

    /**
     * Latest non-null watch received from the device live data.
     */
    private DeviceInfoBean device;
    private DeviceSettingsViewModel model;
    /**
     * Request code for OtaActivity. It is matched in onActivityResult to show the completion
     * dialog and add the OTA listener again.
     */
    private static final int REQUEST_CODE_OTA_UPGRADE = 111;
    /**
     * Main-looper handler for the reset fallback, the loading timeout and toasts from SDK
     * callbacks.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    //手动点击检查版本更新
    private boolean newFirmwareDialog = false;
    /**
     * Created on first use and then reused, so repeated completion reports show at most one
     * dialog.
     */
    private InfoDialog infoDialog;
    //管理通知权限，返回时判断是否跳转通知列表
    private boolean pendingNoticeAct = false;

    /**
     * The argument bundle stays empty; the fragment reads its data from shared singletons.
     */
    public static DeviceSettingsFragment newInstance() {
        Bundle args = new Bundle();
        DeviceSettingsFragment fragment = new DeviceSettingsFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void initData() {

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here, before the view is inflated, because the binding needs it and the
        // observers in initViews subscribe to its live data.
        model = MyViewModelProviders.getViewModel(this, DeviceSettingsViewModel.class);
    }

    @Override
    protected View onCreateFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = IotFragmentDeviceSettingsBinding.inflate(inflater, container, false);
        // Gives the binding a lifecycle owner so layout expressions bound to live data update on
        // their own.
        binding.setLifecycleOwner(this);
        binding.setPrefs(WatchPrefs.get());
        binding.setModel(model);
        // The header gets its own view model, scoped to this fragment like the settings model.
        binding.cslHeader.setModel(MyViewModelProviders.getViewModel(this, DeviceHeaderViewModel.class));
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Subscribes checkIfReconnect and openCamera; the sticky permission event is delivered at
        // once if one was posted before this point.
        EventBus.getDefault().register(this);
        // A completed upgrade shows the success dialog even if it was started elsewhere.
        OtaHelper.getInstance().addListener(otaListener);
        initViews();

    }

    @Override
    public void onDestroyView() {
        // Registered in onViewCreated, so a view made again on the same fragment registers anew.
        EventBus.getDefault().unregister(this);
        OtaHelper.getInstance().removeListener(otaListener);
        // Drops a pending loading timeout so it cannot fire after the view is gone.
        handler.removeCallbacks(dismissLoading);
        super.onDestroyView();
    }

    private void initViews() {
        binding.setOnClick(this);
        binding.setCheckListener(this);
        // Starting counts from preferences; fillData refreshes them on each resume.
        binding.devSettingsReminders.setCount(WatchPrefs.get().getActiveReminds().size());
        binding.devSettingsAlarmReminder.setCount(WatchPrefs.get().getActiveClocks().size());
        // Scoped to the view lifecycle, so the observer ends with onDestroyView and is attached
        // again when the view is recreated.
        DeviceViewModel.getDefault().watchLiveData.observe(getViewLifecycleOwner(), device -> {

            Log.d(TAG, "initViews: deviceVo=" + device);
            if (device == null) {
                return;
            }
            this.device = device;
            // Only a different watch from the one WatchManager holds triggers setWatch and
            // connect, so repeated emissions of the same watch do not reconnect.
            if (!Objects.equals(device, WatchManager.get().getWatchInfo())) {
                WatchManager.get().setWatch(this.device).connect();
            }
            // A failed or missing image falls back to the same default drawable. Looking the view
            // up through $ also attaches this fragment's listeners to it.
            Glide.with(this)
                    .load(device.styleThume)
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.iot_device_default)
                            .error(R.drawable.iot_device_default))
                    .into((ImageView) $(R.id.iv_watch));
        });

        // Confirms "up to date" only after a manual check (newFirmwareDialog true) that finds no
        // update. The flag is then cleared so later updates stay silent.
        model.otaAvailable.observe(getViewLifecycleOwner(), ota -> {
            if (!ota && newFirmwareDialog) {
                Toast.makeText(getContext(), R.string.iot_ds_up_to_date, Toast.LENGTH_SHORT).show();
                newFirmwareDialog = false;
            }
        });
        // A reset that finishes before its 20 second fallback cancels the fallback task.
        model.resetting.observe(getViewLifecycleOwner(), resetting -> {
            if (!resetting) {
                handler.removeCallbacks(resetDelayTask);
            }
        });

        // Goes through the permission dispatcher: reqPermissions runs if the permission is
        // granted, otherwise onPermissionDenied runs.
        model.reqPermission.observe(getViewLifecycleOwner(), requested -> {
            if (requested) {
                DeviceSettingsFragmentPermissionsDispatcher.reqPermissionsWithPermissionCheck(this);

            }
        });
    }

    /**
     * Both outcomes decide by notification access as MyNotificationReceiver reports it. With
     * access the notification list opens; without it the system listener settings open and
     * onResume finishes the trip.
     */
    @NeedsPermission(Manifest.permission.BIND_NOTIFICATION_LISTENER_SERVICE)
    void reqPermissions() {
        if (hasNotificationPermission()) {
            startNotificationSettings();
        } else {
            goNotificationSetting();
            Toast.makeText(getContext(), R.string.iot_ds_pls_allow_read_notification, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same logic as reqPermissions, so a denial still leads the user to notification access.
     */
    @OnPermissionDenied(Manifest.permission.BIND_NOTIFICATION_LISTENER_SERVICE)
    void onPermissionDenied() {
        if (hasNotificationPermission()) {
            startNotificationSettings();
        } else {
            goNotificationSetting();
            Toast.makeText(getContext(), R.string.iot_ds_pls_allow_read_notification, Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Sticky so a permission result posted before registration is still received. The event is
     * removed first so the next registration does not handle it again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void checkIfReconnect(Event.Permission event) {
        //获取权限重连设备
        EventBus.getDefault().removeStickyEvent(event);
        // Only a fine location grant causes a reconnect; other permission events are ignored.
        if (!Manifest.permission.ACCESS_FINE_LOCATION.equals(event.permission)) {
            return;
        }

        // Connects only when the SDK reports no live connection, so a granted permission does not
        // interrupt a working link.
        if (!WatchSDK.get().isConnected()) {
            LogUtils.d("权限回调，开始连接");
            WatchManager.get().connect();
        }
    }


    private void fillData() {
        // Without notification access the message item shows 0, whatever is saved in preferences.
        binding.devSettingsMsgReminder.setCount(hasNotificationPermission() ? getNotificationCount() : 0);

        binding.devSettingsAlarmReminder.setCount(WatchPrefs.get().getActiveClocks().size());
        binding.devSettingsReminders.setCount(WatchPrefs.get().getActiveReminds().size());
    }

    /**
     * @return 只获取几个，如果结果是满则返回 -1
     */
    private int getNotificationCount() {
        // The saved count is the starting value. When the channel name equals "woledong", each of
        // the two extra flags adds one, and 7 maps to -1. For example, 5 with both flags gives 7,
        // which returns -1, while 5 with one flag returns 6. On other channels only 5 maps to -1.
        NoticeSettings noticeSettings = WatchPrefs.get().getMsgReminder();
        int count = noticeSettings.getCount();
        if (Utils.getChannelName().equals("woledong")) {
            if (noticeSettings.obdBlue) count++;
            if (noticeSettings.xmallOrange) count++;
            if (count == 7) count = -1;
        } else {
            if (count == 5) count = -1;
        }
        return count;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Refreshes counts that the screens opened from here may have changed.
        fillData();

        // Only a return from goNotificationSetting sets this. The flag stays set until access is
        // granted, so each later resume checks again.
        if (pendingNoticeAct) {
            if (hasNotificationPermission()) {
                pendingNoticeAct = false;
                startNotificationSettings();
            }
        }
    }

    private void showNewFirmwareDialog() {

        // Clears the manual-check flag so the otaAvailable observer does not toast after this
        // point.
        newFirmwareDialog = false;
        Integer battery = WatchSDK.get().getLiveBattery().getValue();
        // A known battery from 1 to 49 shows a warning and stops. With 30 the warning shows; with
        // null, 0 or 50 and above OtaActivity opens.
        if (battery != null && (battery > 0 && battery < 50)) {
            new MaterialDialog(getContext())
                    .setTitle(R.string.iot_ds_battery_warning)
                    .setCanceledOnTouchOutside(true)
                    .setMessage(R.string.iot_ds_battery_ungrade)
                    .setPositiveButton(R.string.iot_common_confirm, (dialog, which) -> dialog.dismiss())
                    .show();
            return;
        }

        startActivityForResult(OtaActivity.startIntent(getContext()), REQUEST_CODE_OTA_UPGRADE);
    }

    /**
     * Reports a successful upgrade with the same dialog as a RESULT_OK return from OtaActivity.
     */
    private final SimpleDfuListener otaListener = new DfuProgressLiveData() {

        @Override
        public void onFailed(String address, int error, int errorType, String message) {
        }

        @Override
        public void onCompleted(String address) {
            // Runs through showOtaCompleteDialog, which posts to the view, so the dialog is shown
            // on the main thread.
            showOtaCompleteDialog();
        }
    };


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The listener was removed before OtaActivity opened from the in-progress tip. It is added
        // back here whatever the result.
        if (requestCode == REQUEST_CODE_OTA_UPGRADE) {
            if (resultCode == RESULT_OK) {
                showOtaCompleteDialog();
            }
            OtaHelper.getInstance().addListener(otaListener);
        } else if (requestCode == REQ_CODE_BT) {
            //从系统设置修改授权回来后，这里request —— reconnect
            if (resultCode == RESULT_OK) {
                // Bluetooth was off during reconnection. Once the user turns it on (RESULT_OK),
                // the permission-checked reconnect runs again.
                DeviceSettingsFragmentPermissionsDispatcher.reconnectionWithPermissionCheck(this);
            }
        } else if (requestCode == REQ_GPS) {
            Log.d(TAG, "onActivityResult() called with: requestCode = [" + requestCode + "], resultCode = [" + resultCode + "], data = [" + data + "]");

            if (resultCode == RESULT_OK) {
                DeviceSettingsFragmentPermissionsDispatcher.reconnectionWithPermissionCheck(this);
            }
        }
    }

    private void showOtaCompleteDialog() {
        // Posting to the view's queue defers the dialog to the main thread. It needs the view to
        // exist at call time.
        getView().post(this::doShowOtaCompleteDialog);
    }

    private void doShowOtaCompleteDialog() {
        if (infoDialog == null) {
            infoDialog = new InfoDialog(getContext());
            infoDialog.setTitle(getString(R.string.iot_ds_upgrade_succsss));
            infoDialog.setPositiveButton(R.string.iot_dialog_confirm, (dialog, which) -> dialog.dismiss());
        }
        // The shared dialog is only shown when hidden, so two completion reports do not open two
        // dialogs.
        if (!infoDialog.isShowing()) {
            infoDialog.show();
        }
    }

    @Override
    public void onClick(View v) {
        //列表项处于忙碌状态时不处理点击
        if (v instanceof SettingsItemComposeView && ((SettingsItemComposeView) v).isBusy()) {
            // The toast explains the ignored tap only when a dial sync is what keeps the item
            // busy.
            if (DialManagementViewModel.getInstance().isSyncDial()) {
                Toast.makeText(getContext(), R.string.iot_ds_syncing, Toast.LENGTH_SHORT).show();
            }
            return;
        }

        // Most items are matched by id; the reboot and built-in OTA items are matched by view
        // instance further down.
        int id = v.getId();
        if (id == R.id.tv_go_update) {
            // Hands the upgrade check to the global callback delegate rather than the view model.
            GlobalCallbackDelegate.onCheckUpgrade();
        } else if (id == R.id.dev_settings_msg_reminder) {
            if (hasNotificationPermission()) {
                startNotificationSettings();
            } else {
                goNotificationSetting();
                Toast.makeText(getContext(), R.string.iot_ds_pls_allow_read_notification, Toast.LENGTH_SHORT).show();
            }
        } else if (id == R.id.dev_settings_alarm_reminder) {
            AlarmClockActivity.startAlarm(getContext());
        } else if (id == R.id.dev_settings_reminders) {
            AlarmClockActivity.startReminder(getContext());
        } else if (id == R.id.dev_settings_sedentary_reminder) {
            startActivity(DeviceSecondSettingsActivity.obtainIntent(getContext(), "TYPE_SEDENTARY_REMINDER"));
        } else if (id == R.id.dev_settings_drinking_reminder) {
            startActivity(DeviceSecondSettingsActivity.obtainIntent(getContext(), "TYPE_DRINKING_REMINDER"));
        } else if (id == R.id.dev_settings_dnd_reminder) {
            startActivity(DeviceSecondSettingsActivity.obtainIntent(getContext(), "TYPE_DOT_NOT_DISTURB"));
        } else if (id == R.id.dev_settings_body_temperature) {
            startActivity(DeviceSecondSettingsActivity.obtainIntent(getContext(), "TYPE_BODY_TEMPERATURE_DETECTOR"));
        } else if (id == R.id.dev_settings_heart_rate) {
            startActivity(DeviceSecondSettingsActivity.obtainIntent(getContext(), "TYPE_HEART_RATE_DETECTOR"));
        } else if (id == R.id.dev_settings_take_photo) {
            // The camera permission is checked first; initPermissions runs only once it is
            // granted.
            DeviceSettingsFragmentPermissionsDispatcher.initPermissionsWithPermissionCheck(this);
        } else if (id == R.id.dev_settings_find_device) {
            // The success toast shows right away, since no callback is passed to wait for a
            // result.
            WatchSDK.get().find(null);
            Toast.makeText(getActivity(), R.string.iot_ds_operate_success, Toast.LENGTH_SHORT).show();
        } else if (id == R.id.dev_settings_firmware_upgrade) {
            // Flags a manual check so the observer can report "up to date" if no update is found.
            newFirmwareDialog = true;
            // A known update opens the upgrade path directly; otherwise checkOta runs and the
            // otaAvailable observer reacts to its result.
            if (model.otaAvailable.getValue()) {
                showNewFirmwareDialog();
            } else {
                model.checkOta();
            }
        } else if (id == R.id.dev_settings_reset_device) {
            new MaterialDialog(getContext())
                    .setTitle(R.string.iot_common_tips)
                    .setMessage(R.string.iot_ds_if__reset)
                    .setPositiveButton(R.string.iot_common_confirm, (dialog, which) -> {
                        // After confirmation the watch is told to reset and the screen is marked
                        // as resetting. The earlier fallback is cancelled before a new 20 second
                        // one is posted, so a repeated confirm restarts the timer.
                        WatchSDK.get().reset(null);
                        model.resetting.setValue(true);
                        handler.removeCallbacks(resetDelayTask);
                        handler.postDelayed(resetDelayTask, 20000);
                        dialog.dismiss();

                        // A second dialog tells the user the reset is in progress once the confirm
                        // dialog closes.
                        new MaterialDialog(getContext())
                                .setTitle(R.string.iot_common_tips)
                                .setMessage(R.string.iot_ds_reset_inprogress)
                                .setNegativeButton(R.string.iot_common_okay, (dialog1, which1) -> dialog1.dismiss())
                                .show();
                    })
                    .setNegativeButton(R.string.iot_ds_cancel, (dialog, which) -> dialog.dismiss())
                    .show();
        } else if (id == R.id.dev_settings_unbind_device_1 || id == R.id.dev_settings_unbind_device_2 || id == R.id.dev_settings_unbind_device) {
            // A watch that is upgrading cannot be unbound; only a warning is shown.
            DeviceInfoBean watch = DeviceViewModel.getDefault().getWatchInfo();
            if (watch != null && watch.isUpgrading()) {
                new MaterialDialog(getContext())
                        .setTitle(R.string.iot_ds_ota_unbindable)
                        .setPositiveButton(R.string.iot_common_confirm, (dialog, which) -> {
                            dialog.dismiss();
                        })
                        .show();
                return;
            }
            new MaterialDialog(getContext())
                    .setTitle(R.string.iot_ds_if_unbind)
                    .setPositiveButton(R.string.iot_ds_unbind, (dialog, which) -> {
                        unpair();
                        dialog.dismiss();
                    })
                    .setNegativeButton(R.string.iot_ds_cancel, (dialog, which) -> {
                        dialog.dismiss();
                    })
                    .show();
        } else if (id == R.id.btn_reconnection) {
            // Reconnect runs through the location permission check; reconnection then also
            // requires Bluetooth.
            DeviceSettingsFragmentPermissionsDispatcher.reconnectionWithPermissionCheck(this);
        } else if (id == R.id.dev_settings_screen) {
            startActivity(DeviceSecondSettingsActivity.obtainIntent(getContext(), "TYPE_SCREEN_SETTINGS"));
        } else if (id == R.id.dev_settings_weather) {
            startActivity(WeatherActivity.settings(getContext()));
        } else if (id == R.id.dev_settings_watch_face_l42a) {
            startActivity(DeviceSecondSettingsActivity.obtainIntent(getContext(), "TYPE_WATCH_FACE_SETTINGS"));
        } else if (id == R.id.dev_settings_sleep) {
            startActivity(DeviceSecondSettingsActivity.obtainIntent(getContext(), "TYPE_SLEEP_SETTINGS"));
        } else if (id == R.id.tx_device_help) {
            MyRouteUtil.with(this).url(getString(R.string.iot_device_help)).go();
        } else if (id == R.id.tips_ota_in_progress) {
            // The listener is removed while OtaActivity is in front, so the outcome is reported
            // once, through onActivityResult, which adds the listener back.
            OtaHelper.getInstance().removeListener(otaListener);
            startActivityForResult(OtaActivity.startIntent(getContext()), REQUEST_CODE_OTA_UPGRADE);
        } else if (id == R.id.dev_settings_watch_dial_manage) {
            DialManagementActivity.start(getContext());
        } else if (v == binding.devSettingsReboot) {
            WatchManager.getWatch().reboot(new ResultCallbackImpl<Void>() {
                @Override
                public void onSuccess(int code, Void data) {
                    // Posted to the main looper so the toast runs on the main thread, whatever
                    // thread the callback uses.
                    handler.post(() -> Toast.makeText(getContext(), R.string.iot_ds_operate_success, Toast.LENGTH_SHORT).show());
                }


            });
        } else if (v == binding.devSettingsOtaBuiltIn) {
            startActivityForResult(OtaActivity.startIntent(getContext()), REQUEST_CODE_OTA_UPGRADE);
        } else if (id == R.id.dev_settings_sport_permission) {
            startActivity(new Intent(getContext(), SportPermissionActivity.class));
        } else if (id == R.id.dev_settings_watch_face_s22) {
            startActivity(DeviceSecondSettingsActivity.obtainIntent(getContext(), "TYPE_S22_WATCH_FACE_SETTINGS"));
        } else if (id == R.id.dev_settings_watch_face_p03a) {
            P03ACustomDialActivity.start(getContext());
        } else if (id == R.id.dev_settings_goals) {
            startActivity(DeviceSecondSettingsActivity.obtainIntent(getContext(), "TYPE_GOALS_SETTINGS"));
        } else if (id == R.id.dev_settings_pointer_timing) {
            startActivity(DeviceSecondSettingsActivity.obtainIntent(getContext(), "TYPE_TIMING_SETTINGS"));
        } else if (id == R.id.dev_settings_custom_crown) {
            startActivity(DeviceSecondSettingsActivity.obtainIntent(getContext(), "TYPE_CROWN_SETTINGS"));
        } else if (id == R.id.dev_settings_vibration) {
            startActivity(DeviceSecondSettingsActivity.obtainIntent(getContext(), "TYPE_VIBRATION_SETTINGS"));
        }

    }

    public void unpair() {
        // The channel dial flag is cleared before the server call, even if unbinding then fails.
        ChannelDialHelper.clearFlag();

        // Asks the server to unbind the current watch by its MAC. It needs the device view model
        // to hold a watch.
        addDisposable(ApiFactory.getBasicApiService()
                .unbind(new BindingInformationQueryReq(DeviceViewModel.getDefault().getWatchInfo().mac))
                .compose(RxHelper.handleNewResult())
                .subscribeWith(new RxSubscriber<OperationVO>() {
                    @Override
                    protected void onSuccess(OperationVO response) {
                        // Local teardown happens only after the server confirms: disconnect,
                        // forget the watch, clear preferences, then close the host activity.
                        WatchManager.get().disconnect();
                        DeviceViewModel.getDefault().setWatchInfo(null);
                        WatchPrefs.get().clear();
                        getActivity().finish();
                    }
                })
        );
    }

    /**
     * postValue makes the fallback safe from any thread. The resetting observer sees false and
     * cancels this same task.
     */
    private final Runnable resetDelayTask = () -> model.resetting.postValue(false);


    /**
     * The watch confirmed that the camera opened, so the loading shown in initPermissions ends
     * here instead of at the timeout.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void openCamera(Event.OpenCamera event) {
        dismissLoading();
    }

    /**
     * The host must be a SupportActivity, or the cast fails.
     */
    private void showLoading() {
        ((SupportActivity) getActivity()).showLoading(getString(R.string.iot_ds_launching));
        // After 10 seconds without confirmation the loading closes on its own.
        handler.postDelayed(dismissLoading, 10000);
    }

    /**
     * Removing the pending timeout first keeps an early dismiss from being followed by a second
     * one.
     */
    private void dismissLoading() {
        handler.removeCallbacks(dismissLoading);
        ((SupportActivity) getActivity()).dismissLoading();
    }

    /**
     * One Runnable instance, so postDelayed and removeCallbacks refer to the same task.
     */
    private final Runnable dismissLoading = this::dismissLoading;

    /**
     * Passed to Utils.isBluetoothOpen; onActivityResult matches it to retry reconnection.
     */
    private static final int REQ_CODE_BT = 1;
    private static final int REQ_GPS = 112;

    /**
     * Runs only with fine location granted. It stops early while Bluetooth is off, and the
     * REQ_CODE_BT result brings it back.
     */
    @NeedsPermission(Manifest.permission.ACCESS_FINE_LOCATION)
    void reconnection() {
        if (!Utils.isBluetoothOpen(this, REQ_CODE_BT)) {
            return;
        }
        WatchManager.get().connect();
    }

    /**
     * Shows the location rationale; the request passed in lets the user proceed with or cancel the
     * system prompt.
     */
    @OnShowRationale(Manifest.permission.ACCESS_FINE_LOCATION)
    void onLocationPermissionDenied(final PermissionRequest request) {
        Utils.onShowRationale(getContext(), request, getString(R.string.iot_permissions_location));
    }

    @OnNeverAskAgain(Manifest.permission.ACCESS_FINE_LOCATION)
    void onLocationPermissionNeverAsk() {
        Utils.onNeverAsk(getContext(), getString(R.string.iot_permissions_location));
    }

    /**
     * Shows loading, then asks the watch to open its photo page; the openCamera event later
     * dismisses the loading.
     */
    @NeedsPermission(Manifest.permission.CAMERA)
    void initPermissions() {
        Log.d(TAG, "openCamera: 手动触发  --------------------");
        showLoading();
        WatchSDK.get().openCamera(true, null); //通知手表打开拍照页面
    }

    @OnShowRationale(Manifest.permission.CAMERA)
    void showCameraRationale(final PermissionRequest request) {
        Utils.onShowRationale(getContext(), request, getString(R.string.iot_permissions_camera));
    }

    @OnNeverAskAgain(Manifest.permission.CAMERA)
    void OnNeverAskAgain() {
        Utils.onNeverAsk(getContext(), getString(R.string.iot_permissions_camera));
    }

    //------------------------- 通知读取

    private void goNotificationSetting() {
        pendingNoticeAct = true;//跳转去允许，在回来时要处理跳转
        // The system notification listener settings screen; onResume checks access again when the
        // user returns.
        startActivity(new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS));
    }

    private void startNotificationSettings() {
        // Checks access again, so it opens the list only when access is really granted.
        if (hasNotificationPermission()) {
            startActivity(new Intent(getContext(), NotificationListActivity.class));
        }
    }

    private boolean hasNotificationPermission() {
        return MyNotificationReceiver.isNotificationEnabled(getContext());
    }


    /**
     * Every view found through $ gets this fragment as click listener, and setting items also get
     * it as check listener.
     */
    @Override
    protected <T extends View> T $(int id) {
        final View view = super.$(id);
        // A missing id returns null before any listener is attached.
        if (view == null) {
            return null;
        }
        view.setOnClickListener(this);
        if (view instanceof SettingsItemComposeView) {
            ((SettingsItemComposeView) view).setOnCheckListener(this);
        }
        return (T) view;
    }

    @Override
    public void onCheckedChanged(View buttonView, CompoundButton compoundButton, boolean isChecked) {
        // Only switch changes made by a touch pass, so updates from data binding do not write
        // settings back to the watch.
        if (!compoundButton.isPressed()) return;

        if (buttonView.getId() == R.id.dev_settings_raise_awake) {
            ScreenSettings settings = WatchPrefs.get().getScreenSettings();
            settings.setOn(isChecked);
            // Saves the raise-to-wake change locally first, then sends the same settings object to
            // the watch.
            WatchPrefs.get().setScreenSettings(settings).save();
            WatchSDK.get().setScreen(settings, null);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes results to the dispatcher, which calls the matching annotated method: the granted
        // action, the denied handler or the never-ask handler.
        DeviceSettingsFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }
}
