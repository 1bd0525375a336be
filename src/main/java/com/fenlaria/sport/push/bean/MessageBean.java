package com.fenlaria.sport.push.bean;

/**
 * Push message. customContent carries the nested object shown above.
 */
public class MessageBean {
    /**
     * title : 信息
     * content : 您有最新的消息未查看。
     * pushChannel : close
     * customContent : {"pushChannel":"close","appPusherId":"YOUR_APP_PUSHER_ID","pushMatchId":"YOUR_PUSH_MATCH_ID","pushType":"message"}
     */

    public String title;
    public String content;
    public String pushChannel;
    public CustomContent customContent;
}
