/*
 * Plain data holder for a push payload's message text and notification id.
 */
package com.fenlaria.sport.push.bean;

public class AliPushMsgContent {

    /**
     * message : 推送内容
     */

    public String message;
    public String _ALIYUN_NOTIFICATION_ID_;
}
