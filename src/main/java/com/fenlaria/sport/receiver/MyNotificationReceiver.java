/*
 * Turns this app's own notification broadcasts into watch reminders. NOTIFICATION_ACTION carries
 * the posting package name, title and content. onReceive picks a message type from the package and
 * sends it through WatchSDK only when the matching NoticeSettings flag is on, while music and
 * player apps are routed to the music state instead. NOTIFICATION_ACTION_SMS comes from
 * SMSBroadcastReceiver with a contact-resolved title. For incoming calls the receiver also leaves
 * title and content in CallPhoneReceiver's static fields. isNotificationEnabled checks whether one
 * of this app's components is an enabled notification listener.
 */
package com.fenlaria.sport.receiver;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.fenlaria.sport.persistence.prefs.WatchPrefs;
import com.fenlaria.sport.sdk.R;
import com.fenlaria.watch.adapter.anno.MsgType;
import com.fenlaria.watch.adapter.bean.settings.NoticeSettings;
import com.fenlaria.watchsdk.WatchSDK;

/**
 * 自定义的通知广播
 */
public class MyNotificationReceiver extends BroadcastReceiver {
    private static final String FACEBOOK = "com.facebook.katana";
    private static final String SKYPE = "com.skype.raider";
    private static final String TWITTER = "com.twitter.android";
    private static final String WHATSAPP = "com.whatsapp";
    private static final String MESSENGER = "com.facebook.orca";
    private static final String LINKEDIN = "com.linkedin.android";
    private static final String KAKAO = "com.kakao.talk";
    private static final String INSTAGRAM = "com.instagram.android";
    private static final String LINE = "jp.naver.line.android";
    private static final String WX = "com.tencent.mm";
    private static final String QQ = "com.tencent.mobileqq";

    private static final String MMS = "com.android.mms";//短信
    private static final String CALL = "com.android.incallui";//来电
    private static final String CALL2 = "com.android.server.telecom";//来电
    private static final String XMALL_ORANGE = "com.ym.ecpark.xmall";

    private static final String OBD_BLUE = "com.ym.ecpark.obd";
    private static final String TAG = "MyNotificationReceiver";

    /**
     * Both actions are prefixed with this app's package name, and SMSBroadcastReceiver sends
     * NOTIFICATION_ACTION_SMS to this receiver.
     */
    public static final String NOTIFICATION_ACTION = AppUtils.getAppPackageName() + "_my_notification_action";
    public static final String NOTIFICATION_ACTION_SMS = AppUtils.getAppPackageName() + "_my_notification_action_sms";
    private Context context;
    private String musicName = "";

    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;
        String action = intent.getAction();
        if (NOTIFICATION_ACTION.equals(action)) {
            String packageName = intent.getStringExtra("packageName");
            String content = intent.getStringExtra("content");
            String title = intent.getStringExtra("title");
            String id = intent.getStringExtra("id");
            String tag = intent.getStringExtra("tag");
            String time = intent.getStringExtra("time");
            String type = intent.getStringExtra("type");


            // An empty title becomes the generic new-message string, so every later branch sees a
            // non-empty title.
            if (TextUtils.isEmpty(title)) {
                title = context.getString(R.string.iot_new_message);
            }
            LogUtils.i(TAG, "----mNotificationReceiver------" + packageName + "--content--" + content + " title=" + title);
            // Packages are matched exactly, and any package without its own case goes to the
            // default branch.
            switch (String.valueOf(packageName)) {
                case CALL:
                    // When call reminders are on, title and content are also saved so
                    // CallPhoneReceiver can name the caller if its phone-state broadcast has no
                    // number.
                    if (getSettings().call) {
                        //来电则记录来电号码
                        CallPhoneReceiver.NotificationReceiverTitle = title;
                        CallPhoneReceiver.NotificationReceiverContent = content;
                        WatchSDK.get().sendMessage(MsgType.MSG_REMINDER_INCOME_CALL, title, content, 0, null);
                    }
                    break;
                case CALL2:
                    if (getSettings().call) {
                        WatchSDK.get().sendMessage(101, title, content, 0, null);
                    }
                    break;
                case QQ:
                    if (getSettings().qq) {
                        WatchSDK.get().sendMessage(MsgType.MSG_TYPE_QQ, title, content, 0, null);
                    }
                    break;
                case WX:
                    if (getSettings().weChat) {
                        WatchSDK.get().sendMessage(MsgType.MSG_TYPE_WECHAT, title, content, 0, null);
                    }
                    break;
                case MMS:
                    if (getSettings().sms) {
                        // Checks the raw extra, because title was already replaced by the generic
                        // string when empty. An SMS notification without a title gets the
                        // SMS-specific one instead.
                        if (TextUtils.isEmpty(intent.getStringExtra("title"))) {
                            title = context.getString(R.string.iot_title_sms);
                        }
                        WatchSDK.get().sendMessage(MsgType.MSG_TYPE_TEXT_MESSAGE, title, content, 0, null);
                    }
                    break;

                case XMALL_ORANGE:
                    if (getSettings().xmallOrange) {
                        WatchSDK.get().sendMessage(MsgType.MSG_TYPE_OTHER_APPS, title, content, 0, null);
                    }
                    break;
                case OBD_BLUE:
                    if (getSettings().obdBlue) {
                        WatchSDK.get().sendMessage(MsgType.MSG_TYPE_OTHER_APPS, title, content, 0, null);
                    }
                    break;
                default:

                    // Notifications posted by this app itself are dropped.
                    if (TextUtils.equals(packageName, AppUtils.getAppPackageName())) {//自身不接收
                        break;
                    }


                    // This is a substring match on the package name, for example a package
                    // containing "musicplayer". Such notifications update the music state with
                    // content as text, and no settings flag gates them.
                    if (packageName.contains("music") || packageName.contains("player")) {
                        //音乐相关，特殊处理
                        WatchSDK.get().sendMusicState(content, true, null);
                    } else {
                        if (getSettings().other) {
                            WatchSDK.get().sendMessage(MsgType.MSG_TYPE_OTHER_APPS, title, content, 0, null);
                        }
                    }

                    break;

            }

        } else if (NOTIFICATION_ACTION_SMS.equals(action) && getSettings().sms) {
            // Reached only when the SMS reminder setting is on; title and content are forwarded as
            // SMSBroadcastReceiver set them.
            WatchSDK.get().sendMessage(MsgType.MSG_TYPE_TEXT_MESSAGE, intent.getStringExtra("title"), intent.getStringExtra("content"), 0, null);
        }


    }

    /**
     * Read on every broadcast, so a settings change applies to the next notification.
     */
    private NoticeSettings getSettings() {
        return WatchPrefs.get().getMsgReminder();
    }

    /**
     * 判断有没有权限
     */
    public static boolean isNotificationEnabled(Context context) {
        String pkgName = context.getPackageName();
        // The setting holds flattened component names joined by ':', such as
        // "pkg.a/.Listener:pkg.b/pkg.b.Svc". Entries that fail to parse are skipped, and an empty
        // or missing value gives false.
        final String flat = Settings.Secure.getString(context.getContentResolver(), "enabled_notification_listeners");
        if (!TextUtils.isEmpty(flat)) {
            final String[] names = flat.split(":");
            for (int i = 0; i < names.length; i++) {
                final ComponentName cn = ComponentName.unflattenFromString(names[i]);
                if (cn != null) {
                    // An entry from this package counts, whichever component it names.
                    if (TextUtils.equals(pkgName, cn.getPackageName())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
