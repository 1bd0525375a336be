/*
 * Sends call reminders to the watch from phone broadcasts. Each broadcast first fills a static
 * contact cache keyed by normalized number. Outgoing-call broadcasts store the dialled number, and
 * phone-state broadcasts, when the call reminder setting is on, resolve the other party's number
 * and map it to a contact name. They then report hang-up and answer events through WatchSDK.
 * Static fields carry state between broadcasts, including the caller title and content written by
 * MyNotificationReceiver.
 */
package com.fenlaria.sport.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.LogUtils;
import com.fenlaria.iot.sdk.impl.IOTContext;
import com.fenlaria.sport.persistence.prefs.WatchPrefs;
import com.fenlaria.sport.sdk.R;
import com.fenlaria.watch.adapter.anno.MsgType;
import com.fenlaria.watchsdk.WatchSDK;

import java.util.HashMap;

public class CallPhoneReceiver extends BroadcastReceiver {


    /**
     * Written by MyNotificationReceiver from an in-call notification, and used here as the last
     * fallback for the caller when the broadcast carries no number.
     */
    public static String NotificationReceiverTitle;
    public static String NotificationReceiverContent;
    private static final String TAG = "CallPhoneReceiver";

    private static HashMap<String, String> phone_name = new HashMap<>();

    /**
     * true 接电话了
     * false 没接电话
     */
    private static boolean isReceived = false;

    /**
     * Dialled number from the latest outgoing-call broadcast; it is cleared on idle and on
     * ringing.
     */
    private static String number;
    private String content;
    private int lastStatus = TelephonyManager.CALL_STATE_IDLE;

    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtils.i("TAG", "来电提醒" + intent.getAction());
        initPhoneList(context);
        try {
            //如果是去电（拨出）
            if (intent.getAction().equals(Intent.ACTION_NEW_OUTGOING_CALL)) {
                number = intent.getStringExtra(Intent.EXTRA_PHONE_NUMBER);
            }

            //如果是来电
            else if (intent.getAction().equals(TelephonyManager.ACTION_PHONE_STATE_CHANGED)) {

                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

                Log.d(TAG, "onReceive: " + intent.getAction());
                String phoneNumber = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);
                Log.d(TAG, "onReceive: phoneNumber" + phoneNumber);
                // Only the phone-state branch checks the reminder setting, so the dialled number
                // above is recorded regardless.
                if (!ifNotify()) return;
                if (TextUtils.isEmpty(phoneNumber)) {
                    // Fallback order: the incoming-number extra, then the stored dialled number,
                    // then the notification title.
                    phoneNumber = !TextUtils.isEmpty(number) ? number : NotificationReceiverTitle;
                }
                // The ^ anchors only the first alternative, so only a leading 86 is stripped,
                // while +86, whitespace and dashes are removed anywhere. For example, "+86 12-34"
                // becomes "1234", the same form used for the contact cache keys.
                final String REGEX = "^(86)|(\\+86)|(\\s+)|(-)";
                phoneNumber = phoneNumber == null ? "" : phoneNumber.replaceAll(REGEX, "");
                content = getName(phoneNumber);
                if (TextUtils.isEmpty(content))
                    content = phoneNumber;

                if (TextUtils.isEmpty(content))
                    content = "";

                // The state is read from TelephonyManager at the time of handling, not from the
                // intent.
                switch (tm.getCallState()) {

                    //空闲
                    case TelephonyManager.CALL_STATE_IDLE:
                        isReceived = false;
                        WatchSDK.get().sendMessage(101, IOTContext.get().getString(R.string.iot_call_idle), content, 0, null);
                        // Cleared so a later call does not reuse this call's dialled number.
                        number = null;
                        LogUtils.d(TAG, "onReceive: 挂断");
                        break;
                    case TelephonyManager.CALL_STATE_RINGING:
                        // 有来电
                        isReceived = false;
                        // An incoming call: a dialled number left from an earlier call no longer
                        // names the other party.
                        number = null;
                        //当电话铃响的时候，获取来电的电话号码
                        LogUtils.d("来电" + phoneNumber);
                        break;
                    case TelephonyManager.CALL_STATE_OFFHOOK:
                        isReceived = true;
                        LogUtils.d(TAG, "onReceive: 接听");

                        WatchSDK.get().sendMessage(MsgType.MSG_REMINDER_CALL_RECEIVED, IOTContext.get().getString(R.string.iot_off_hook), content, 0, null);
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads contacts only while the cache is empty, so a contact list with no numbers, or a failed
     * query, is retried on the next broadcast. Numbers pass through the same regex as in onReceive
     * so that lookups match. A repeated number keeps the name from its last row, and an exception
     * ends loading with the rows read so far kept.
     */
    private void initPhoneList(Context context) {
        if (phone_name != null && !phone_name.isEmpty()) {
            return;
        }

        phone_name = new HashMap<>();

        Cursor cursor = null;
        try {
            // 查询联系人数据
            cursor = context.getContentResolver().query(
                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null, null);
            while (cursor.moveToNext()) {

                // 获取电话号码
                String phoneNumber = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));

                final String REGEX = "^(86)|(\\+86)|(\\s+)|(-)";


                phoneNumber = phoneNumber.replaceAll(REGEX, "");

                // 获取联系人姓名
                String contact_name = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                Log.d(TAG, "onClick: phone=" + phoneNumber + ",name=" + contact_name);
                phone_name.put(phoneNumber, contact_name);

            }

        } catch (Exception e) {
            Log.e(TAG, "initPhoneList: ", e);
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
    }


    /**
     * Returns null for numbers not in the cache, and onReceive then shows the number itself.
     */
    private String getName(String phoneNumber) {
        return phone_name.get(phoneNumber);
    }

    //是否开启来电提醒
    private boolean ifNotify() {
        return WatchPrefs.get().getMsgReminder().call;
    }

}
