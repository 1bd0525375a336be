package com.fenlaria.sport.persistence.bean;

/**
 * An unread pop-up message. What the dialog shows and opens is in messageInfo.
 */
public class QueryNoReadDialogMessageVO {
    private String recordId;
    private MessageInfoBean messageInfo;

    public String getRecordId() {
        return recordId;
    }

    public MessageInfoBean getMessageInfo() {
        return messageInfo;
    }

    public static class MessageInfoBean {
        private String id;
        private String dialogImgUrl;
        private String dialogUrl;
        /**
         * "1": the dialog may be closed without opening it.
         */
        private String dialogCloseAllow;

        public String getId() {
            return id;
        }

        public String getDialogImgUrl() {
            return dialogImgUrl;
        }

        public String getDialogUrl() {
            return dialogUrl;
        }

        public String getDialogCloseAllow() {
            return dialogCloseAllow;
        }
    }
}
