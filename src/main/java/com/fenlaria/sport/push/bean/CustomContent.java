package com.fenlaria.sport.push.bean;

/**
 * The custom part of a push (MessageBean.customContent). Message is the message a tapped
 * notification opens, posted as a sticky event to BaseMainActivity.
 */
public class CustomContent {
    public String pushChannel;
    public String appPusherId;
    public String pushMatchId;
    public String pushType;

    public static class Message {
        private String id;
        private String recordId;
        /**
         * Contains "dialog" for a pop-up message.
         */
        private String messageType;
        private String masterType;
        private String url;
        private String dialogImgUrl;

        public String getId() {
            return id;
        }

        public String getRecordId() {
            return recordId;
        }

        public String getMessageType() {
            return messageType;
        }

        public String getMasterType() {
            return masterType;
        }

        public String getUrl() {
            return url;
        }

        public String getDialogImgUrl() {
            return dialogImgUrl;
        }
    }
}
