/*
 * Source-only annotation that also holds int constants for message types and call reminders; its
 * fields are implicitly public static final, and the value 0 appears in both groups.
 */
package com.fenlaria.watch.adapter.anno;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface MsgType {

    int MSG_TYPE_TEXT_MESSAGE = 0;//短信
    int MSG_TYPE_WECHAT = 1;//微信
    int MSG_TYPE_QQ = 2;//QQ
    int MSG_TYPE_OTHER_APPS = 3;//其他app


    int NOTICE_TYPE_NONE = 0;//没有通知
    int MSG_REMINDER_INCOME_CALL = 100;//来电通知
    int MSG_REMINDER_MISS_CALL = 101;//未接通知
    int MSG_REMINDER_CALL_RECEIVED = 102;//接通了
    int MSG_REMINDER_CALL_IDLE = 103;//空闲
}
