/*
 * Carries out commands that come from the watch on the phone: take a photo, open or leave camera
 * mode, show a find-phone screen, hang up the current call and ask for weather. Each callback
 * works through the application context from IOTContext, an event bus post or a broadcast, so none
 * of them needs an Activity. When the app is in the background, find-phone posts a notification
 * with id 123, and cancelFind removes that same id and tells the watch the search has ended.
 */
package com.fenlaria.sport.device;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.telecom.TelecomManager;
import android.telephony.TelephonyManager;

import androidx.core.app.NotificationCompat;

import com.android.internal.telephony.ITelephony;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.fenlaria.iot.sdk.impl.IOTContext;
import com.fenlaria.iot.sdk.impl.WYIOTImpl;
import com.fenlaria.sport.persistence.event.Event;
import com.fenlaria.sport.sdk.R;
import com.fenlaria.sport.utils.MyNotificationManager;
import com.fenlaria.sport.view.activity.BaseMainActivity;
import com.fenlaria.sport.view.activity.FindPhoneActivity;
import com.fenlaria.watch.adapter.callback.RemoteControlListener;
import com.fenlaria.watchsdk.WatchSDK;

import java.lang.reflect.Method;

import org.greenrobot.eventbus.EventBus;

public class RemoteControl implements RemoteControlListener {


    @Override
    public void onTakePhoto() {
        // The photo is taken by whatever receiver listens for this action; nothing here waits for
        // a result or checks one.
        IOTContext.get()
                .sendBroadcast(new Intent("com.ims.camera.take_picture"));
    }

    @Override
    public void onCamera(boolean start) {
        if (start) {
            // Opening the camera is left to the subscribers of the OpenCamera event.
            EventBus.getDefault().post(new Event.OpenCamera());
        } else {
            // Leaving camera mode also answers the close BaseMainActivity sent, so its pending
            // skip of that answer is spent here and the next open goes through.
            BaseMainActivity.isExitCamera = false;
        }
    }

    @Override
    public void onFindPhone() {
        Context context = IOTContext.get();
        Intent intent = new Intent(context, FindPhoneActivity.class);
        // In the foreground the find screen starts at once, and NEW_TASK is required because the
        // context is not an Activity.
        if (AppUtils.isAppForeground()) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            // The extra records that this launch of the screen came from the notification.
            intent.putExtra("args_key_src", "args_val_src_notification");
            // FLAG_ONE_SHOT lets this pending intent fire only once, whether it is used by a tap
            // or by the full-screen launch.
            PendingIntent pendingIntent = PendingIntent.getActivity(context,
                    123,
                    intent,
                    PendingIntent.FLAG_ONE_SHOT);

            // The find-phone channel is set up before the builder names it.
            MyNotificationManager.initFindPhoneChannel(context);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "com.fenlaria.sport.notification.find_phone")
                    .setSmallIcon(R.drawable.iot_ic_noti)
                    .setPriority(NotificationCompat.PRIORITY_MAX)
                    .setContentTitle(AppUtils.getAppName())
                    .setContentText("正在查找手机")
                    .setContentIntent(pendingIntent)
                    .setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
            // The full-screen intent asks the system to open the find screen directly rather than
            // only list the notification.
            builder.setFullScreenIntent(pendingIntent, true);
            NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Id 123 is the one cancelFind removes, and posting again with the same id replaces
            // the earlier notification.
            nm.notify(123, builder.build());
        }
    }

    @Override
    public void onHangUpCall() {
        // The success flag from endCall is dropped, so the watch gets no report when a hang-up
        // fails.
        endCall();
    }

    @Override
    public void onRequestWeather() {
        WYIOTImpl.getInstance().getViewModel().queryWatchWatcher();
    }

    @Override
    public void onReceiveCall() {

    }

    /**
     * Returns true only when the platform call reports that the call ended. Without
     * ANSWER_PHONE_CALLS it returns false before it touches telephony.
     */
    public boolean endCall() {
        if (!PermissionUtils.isGranted(Manifest.permission.ANSWER_PHONE_CALLS)) {
            return false;
        }
        // Below Android P there is no public end-call API, so the hidden getITelephony method is
        // reached by reflection and the ITelephony it returns ends the call.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            TelephonyManager tm = (TelephonyManager) IOTContext.get().getSystemService(Context.TELEPHONY_SERVICE);
            try {
                @SuppressLint("DiscouragedPrivateApi")
                Method method = TelephonyManager.class.getDeclaredMethod("getITelephony");
                method.setAccessible(true);

                return ((ITelephony) method.invoke(tm)).endCall();

            } catch (SecurityException e) {
                e.printStackTrace();
                return false;
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
                return false;
            } catch (Exception e) {
                // Any other failure also yields false, such as the invoked method throwing or
                // returning null.
                e.printStackTrace();
                return false;
            }
        } else {
            TelecomManager telecomManager = (TelecomManager) IOTContext.get().getSystemService(Context.TELECOM_SERVICE);
            if (telecomManager != null) {
                // From P on, TelecomManager.endCall is the public route; if the service is null,
                // the method falls through to false.
                return telecomManager.endCall();
            }
        }
        return false;
    }

    public void cancelFind() {
        NotificationManager nm = (NotificationManager) IOTContext.get().getSystemService(Context.NOTIFICATION_SERVICE);
        nm.cancel(123);

        // The watch is also told to leave its find-phone state, and no callback is given for the
        // result.
        WatchSDK.get().endFindPhone(null);
    }
}
