/*
 * Turns an incoming SMS broadcast into a NOTIFICATION_ACTION_SMS broadcast for
 * MyNotificationReceiver. It decodes every PDU, joins their bodies into one content string and
 * takes the sender of the last PDU. That sender is replaced with a contact name from a static
 * cache when one is found. Title and content are then sent in a broadcast restricted to this app's
 * package.
 */
package com.fenlaria.sport.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.telephony.SmsMessage;
import android.text.TextUtils;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

public class SMSBroadcastReceiver extends BroadcastReceiver {


    /**
     * Contact cache keyed by number with spaces removed. It is separate from CallPhoneReceiver's
     * cache, which normalizes numbers differently.
     */
    private static HashMap<String, String> phone_name;
    private static final String TAG = "SMSBroadcastReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        initPhoneList(context);


        SmsMessage msg = null;
        Object[] pdus = (Object[]) intent.getExtras().get("pdus");// 获得端端的短信数据

        StringBuilder mess = new StringBuilder();
        StringBuilder content = new StringBuilder();

        String senderStr = "";
        // A long message arrives as several PDUs, and their bodies are appended in array order.
        for (Object pdu : pdus) {
            msg = SmsMessage.createFromPdu((byte[]) pdu);
            // Overwritten on each PDU, so the last part's sender becomes the title.
            senderStr = msg.getOriginatingAddress();// 获取短信的发送方的号码
            String body = msg.getMessageBody();// 获取短信的内容

            content.append(body);
            // 获取短信发送时间
            Date date = new Date(msg.getTimestampMillis());
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String sendTime = simpleDateFormat.format(date);

            // Used only for the debug log at the end.
            mess.append("短信发送号码：" + senderStr + "\n短信内容：" + body + "\n发送时间：" + sendTime + "\n\n");
        }

        String title = senderStr;
        // The lookup needs an exact match: a contact saved as "12 34" is keyed "1234" and matches
        // a sender of "1234" but not "+861234".
        String s = phone_name.get(title);
        if (!TextUtils.isEmpty(s))
            title = s;


        Intent smsIntent = new Intent(MyNotificationReceiver.NOTIFICATION_ACTION_SMS);
        smsIntent.setPackage(context.getPackageName());
        smsIntent.putExtra("title", title);
        smsIntent.putExtra("content", content.toString());

        context.sendBroadcast(smsIntent);


        Log.d(TAG, "onReceive: " + mess.toString());
    }

    /**
     * Fills the cache only while it is empty, so an empty contact list or a failed query is
     * retried on the next SMS.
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
                phoneNumber = phoneNumber.replaceAll(" ", "");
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
}
