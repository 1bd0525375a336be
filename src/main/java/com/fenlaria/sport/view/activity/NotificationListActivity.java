/*
 * Edits the message-reminder settings held in WatchPrefs. A NoticeSettings object is loaded once
 * in init, the switches are set from it in init and again on each resume, and every user toggle
 * updates it and writes it back with setMsgReminder. Enabling the call reminder goes through the
 * PermissionsDispatcher helper, and once that path is reached a dialog offers to open the system
 * permission page. Cancelling that dialog turns the reminder back off. The two car-assistant
 * switches are hidden unless the build channel is "woledong", and WatchPrefs is saved when the
 * user presses back.
 */
package com.fenlaria.sport.view.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.fenlaria.sport.persistence.prefs.WatchPrefs;
import com.fenlaria.sport.sdk.R;
import com.fenlaria.sport.utils.MiuiUtils;
import com.fenlaria.sport.utils.PermissionPageHelper;
import com.fenlaria.sport.utils.Utils;
import com.fenlaria.sport.view.widget.MaterialDialog;
import com.fenlaria.sport.view.widget.SettingsItemComposeView;
import com.fenlaria.watch.adapter.bean.settings.NoticeSettings;

import permissions.dispatcher.PermissionRequest;

public class NotificationListActivity extends SupportActivity implements View.OnClickListener,
        SettingsItemComposeView.OnCheckedChangeListener {

    SettingsItemComposeView mNotificationTextMsg, mNotificationTextCall, mNotificationWechat,
            mNotificationQQ, mNotificationOtherApps, notification_CarZH1, notification_CarZH2;

    /**
     * The single in-memory copy that every handler changes and writes back, so the switches and
     * the saved settings stay in step.
     */
    private NoticeSettings settings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.iot_fragment_device_notice);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-applies the switch states on return, for example from the system permission page
        // opened by the dialog.
        initState();
    }

    @Override
    @SuppressWarnings("ConstantConditions")
    protected void init() {
        //App通知
        settings = WatchPrefs.get().getMsgReminder();

        mNotificationTextMsg = $$(R.id.notification_text_message);
        mNotificationTextCall = $$(R.id.notification_text_call);
        mNotificationWechat = $$(R.id.notification_wechat);
        mNotificationQQ = $$(R.id.notification_qq);
        mNotificationOtherApps = $$(R.id.notification_other_apps);
        notification_CarZH1 = $$(R.id.notification_carzh1);
        notification_CarZH2 = $$(R.id.notification_carzh2);

        mNotificationTextMsg.setOnCheckListener(this);
        mNotificationTextCall.setOnCheckListener(this);
        mNotificationWechat.setOnCheckListener(this);
        mNotificationQQ.setOnCheckListener(this);
        mNotificationOtherApps.setOnCheckListener(this);
        notification_CarZH1.setOnCheckListener(this);
        notification_CarZH2.setOnCheckListener(this);
        // 车助选项只在 woledong 渠道显示
        if (!Utils.getChannelName().equals("woledong")) {
            notification_CarZH1.setVisibility(View.GONE);
            notification_CarZH2.setVisibility(View.GONE);
        }

        initState();
    }

    private void initState() {
        // sms and call are read through accessors, while the other flags are read as public
        // fields.
        mNotificationTextMsg.setChecked(settings.isSms());
        mNotificationTextCall.setChecked(settings.isCall());
        mNotificationWechat.setChecked(settings.weChat);
        mNotificationQQ.setChecked(settings.qq);
        mNotificationOtherApps.setChecked(settings.other);
        //车助
        notification_CarZH1.setChecked(settings.obdBlue);
        notification_CarZH2.setChecked(settings.xmallOrange);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T $(int id) {
        View tempView = findViewById(id);
        if (tempView != null) {
            tempView.setOnClickListener(this);
        }

        if (tempView instanceof SettingsItemComposeView) {
            ((SettingsItemComposeView) tempView).setOnCheckListener(this);
        }

        return (T) tempView;
    }

    public <T extends View> T $$(int id) {
       return findViewById(id);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onCheckedChanged(View view, CompoundButton buttonView, boolean isChecked) {
        // ignore changes not made by the user
        if (!buttonView.isPressed()) return;
        // Each branch sets the flag for one switch. The call switch does not set its flag here but
        // defers to the permission path.
        int id = view.getId();
        if (id == R.id.notification_text_message) {
            settings.sms = isChecked;
        } else if (id == R.id.notification_text_call) {
            // On API 26 and above a separate dispatcher entry is used. Both entries lead to a
            // reminderIncomeCall variant that stores the flag.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationListActivityPermissionsDispatcher.reminderIncomeCall26WithPermissionCheck(this, isChecked);
            } else {
                NotificationListActivityPermissionsDispatcher.reminderIncomeCallWithPermissionCheck(this, isChecked);
            }
        } else if (id == R.id.notification_wechat) {
            settings.weChat = isChecked;
        } else if (id == R.id.notification_qq) {
            settings.qq = isChecked;
        } else if (id == R.id.notification_other_apps) {
            settings.other = isChecked;
        }
        //车助
        else if (id == R.id.notification_carzh1) {
            settings.obdBlue = isChecked;
        } else if (id == R.id.notification_carzh2) {
            settings.xmallOrange = isChecked;
        }
        // The whole settings object is written back after every user change.
        WatchPrefs.get().setMsgReminder(settings);
    }

    /**
     * Reached through the dispatcher from onCheckedChanged. Turning the reminder off only stores
     * false, while turning it on stores true and then shows the permission dialog.
     */
    void reminderIncomeCall(boolean isChecked) {
        settings.call = isChecked;
        if (!isChecked) return;
        //打开提示
        showPermissionMessage();
    }

    private void showPermissionMessage() {
        String message;
        // The text is chosen by the device-family checks from the two helpers, with a generic
        // message as the fallback.
        if (PermissionPageHelper.isHuaWei()) {
            message = "需要手动开启监听电话接听或挂断状态,点击确定跳到设置页面.\n权限->查看所有权限->读取通话状态和移动网络信息";
        } else if (MiuiUtils.isMIUI()) {
            message = "需要手动开启监听电话接听或挂断状态,点击确定跳到设置页面.\n隐私相关->电话->接听或挂断电话,监听通话状态";
        } else {
            message = "需要手动开启监听电话接听或挂断状态,点击确定跳到设置页面.";
        }
        new MaterialDialog(this)
                .setTitle(R.string.iot_common_tips)
                .setMessage(message)
                .setPositiveButton(R.string.iot_common_confirm, (di, i) -> {
                    PermissionPageHelper.jumpPermissionPage(this);
                    di.dismiss();
                })
                .setNegativeButton(R.string.iot_ds_cancel, (di, i) -> {
                    // Cancelling reverts both the stored flag and the switch. The programmatic
                    // uncheck is not pressed, so onCheckedChanged ignores it.
                    settings.call = false;
                    restoreCheck(R.id.notification_text_call);
                    di.dismiss();
                }).show();

    }

    /**
     * Same behaviour as reminderIncomeCall, for the API 26 dispatcher path.
     */
    void reminderIncomeCall26(boolean isChecked) {
        settings.call = isChecked;
        if (!isChecked) return;
        //打开提示
        showPermissionMessage();
    }

    /**
     * Unchecks the call switch. The stored flag is left alone here because only the
     * reminderIncomeCall paths set it.
     */
    void onContactPermissionDenied() {
        Toast.makeText(this, "需要读取通讯录权限", Toast.LENGTH_SHORT).show();
        restoreCheck(R.id.notification_text_call);
    }

    void onContactShowRationale(final PermissionRequest request) {
        Utils.onShowRationale(this, request, "读取通讯录权限");
    }

    void onContactNeverAskAgain() {
        Utils.onNeverAsk(this, "读取通讯录权限");
    }

    private void restoreCheck(int id) {
        // The id must belong to a SettingsItemComposeView in this layout, or the cast or the
        // setChecked call fails.
        SettingsItemComposeView settingsItem = $$(id);
        settingsItem.setChecked(false);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The result must also be passed to the dispatcher, or the call-reminder callbacks never
        // run after the system dialog.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // delegate the permission handling to the dispatcher
        NotificationListActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public void onBackPressed() {
        // Toggles already went through setMsgReminder. The explicit save runs only on back press,
        // not when the screen is left another way.
        WatchPrefs.get().save();
        super.onBackPressed();
    }
}
