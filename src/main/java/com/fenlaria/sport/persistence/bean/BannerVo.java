/*
 * Banner data with a show flag, an image, a link and an optional home-page popup. The flags are
 * strings, and show() and popup() turn them into booleans by exact match against "1".
 */
package com.fenlaria.sport.persistence.bean;

public class BannerVo {

    /**
     * The only isShow value that show() treats as visible.
     */
    public static final String SHOW_FLAG_SHOW = "1";

    private String isShow;
    private String imageUrl;

    private String sdkUrl;



    /**
     * The only isPopup value that popup() treats as popping.
     */
    public static final String POPUP_FLAG_POP = "1";
    /**
     * 首页弹窗： - 1 弹出 - 0 不弹出
     */
    private String isPopup;
    /**
     * The popup's own image and link, read independently of isPopup.
     */
    private Popup popup;

    public String getIsShow() {
        return isShow;
    }

    public void setIsShow(String isShow) {
        this.isShow = isShow;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getSdkUrl() {
        return sdkUrl;
    }

    public void setSdkUrl(String sdkUrl) {
        this.sdkUrl = sdkUrl;
    }

    public String getIsPopup() {
        return isPopup;
    }

    public void setIsPopup(String isPopup) {
        this.isPopup = isPopup;
    }

    public boolean show(){
        // Constant first, so a null isShow gives false instead of throwing.
        return SHOW_FLAG_SHOW.equals(isShow);
    }

    public boolean popup() {
        // A null or "0" isPopup both give false.
        return POPUP_FLAG_POP.equals(isPopup);
    }

    public Popup getPopup() {
        return popup;
    }

    public void setPopup(Popup popup) {
        this.popup = popup;
    }

    /**
     * Nested holder with the same two fields as the banner itself.
     */
    public static class Popup {
        private String imageUrl;
        private String sdkUrl;

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getSdkUrl() {
            return sdkUrl;
        }

        public void setSdkUrl(String sdkUrl) {
            this.sdkUrl = sdkUrl;
        }
    }

}
