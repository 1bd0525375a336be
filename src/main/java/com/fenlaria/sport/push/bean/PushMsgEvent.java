package com.fenlaria.sport.push.bean;

/**
 * A request to show a notification on the watch (MainService sends it with
 * WatchSDK.sendMessage). type is the watch's message type.
 */
public class PushMsgEvent {
    private final int type;
    private final String title;
    private final String message;

    public PushMsgEvent(int type, String title, String message) {
        this.type = type;
        this.title = title;
        this.message = message;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }
}
