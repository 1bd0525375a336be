package com.fenlaria.sport.persistence.request;

/**
 * A WeChat one-time subscribe message the user agreed to: who, which template, which scene.
 */
public class WXDisposableMsgReq {
    public String openId;
    public String templateID;
    public String scene;

    public WXDisposableMsgReq(String openId, String templateID, String scene) {
        this.openId = openId;
        this.templateID = templateID;
        this.scene = scene;
    }
}
