/*
 * Stand-in for the one-click phone-number sign-in SDK (com.mobile.auth.gatewayauth), which no
 * registry serves. The look of the sign-in page, kept as set (there is no page to draw here).
 */
package com.mobile.auth.gatewayauth;

import java.util.HashMap;
import java.util.Map;

public class AuthUIConfig {

    /**
     * Each setting only lands in this map; nothing here reads it back or draws a page, unlike the
     * SDK, which styles its sign-in page from these settings.
     */
    private final Map<String, Object> values;

    private AuthUIConfig(Map<String, Object> values) {
        this.values = values;
    }

    public static class Builder {
        private final Map<String, Object> values = new HashMap<>();

        private Builder put(String key, Object value) {
            values.put(key, value);
            return this;
        }

        public Builder setAppPrivacyColor(int baseColor, int protocolColor) {
            values.put("appPrivacyBaseColor", baseColor);
            return put("appPrivacyProtocolColor", protocolColor);
        }

        public Builder setNavColor(int navColor) {
            return put("navColor", navColor);
        }

        public Builder setStatusBarColor(int statusBarColor) {
            return put("statusBarColor", statusBarColor);
        }

        public Builder setWebNavColor(int webNavColor) {
            return put("webNavColor", webNavColor);
        }

        public Builder setWebNavTextColor(int webNavTextColor) {
            return put("webNavTextColor", webNavTextColor);
        }

        public Builder setWebNavTextSize(int webNavTextSize) {
            return put("webNavTextSize", webNavTextSize);
        }

        public Builder setLightColor(boolean lightColor) {
            return put("lightColor", lightColor);
        }

        public Builder setWebNavReturnImgPath(String webNavReturnImgPath) {
            return put("webNavReturnImgPath", webNavReturnImgPath);
        }

        public Builder setNavReturnImgPath(String navReturnImgPath) {
            return put("navReturnImgPath", navReturnImgPath);
        }

        public Builder setNavText(String navText) {
            return put("navText", navText);
        }

        public Builder setNumberColor(int numberColor) {
            return put("numberColor", numberColor);
        }

        public Builder setNumberSize(int numberSize) {
            return put("numberSize", numberSize);
        }

        public Builder setNumFieldOffsetY(int numFieldOffsetY) {
            return put("numFieldOffsetY", numFieldOffsetY);
        }

        public Builder setSloganTextColor(int sloganTextColor) {
            return put("sloganTextColor", sloganTextColor);
        }

        public Builder setSloganTextSize(int sloganTextSize) {
            return put("sloganTextSize", sloganTextSize);
        }

        public Builder setSloganOffsetY(int sloganOffsetY) {
            return put("sloganOffsetY", sloganOffsetY);
        }

        public Builder setLogBtnText(String logBtnText) {
            return put("logBtnText", logBtnText);
        }

        public Builder setLogBtnTextColor(int logBtnTextColor) {
            return put("logBtnTextColor", logBtnTextColor);
        }

        public Builder setLogBtnBackgroundPath(String logBtnBackgroundPath) {
            return put("logBtnBackgroundPath", logBtnBackgroundPath);
        }

        public Builder setLogBtnTextSize(int logBtnTextSize) {
            return put("logBtnTextSize", logBtnTextSize);
        }

        public Builder setLogBtnHeight(int logBtnHeight) {
            return put("logBtnHeight", logBtnHeight);
        }

        public Builder setLogBtnMarginLeftAndRight(int logBtnMarginLeftAndRight) {
            return put("logBtnMarginLeftAndRight", logBtnMarginLeftAndRight);
        }

        public Builder setLogBtnOffsetY(int logBtnOffsetY) {
            return put("logBtnOffsetY", logBtnOffsetY);
        }

        public Builder setSwitchAccHidden(boolean switchAccHidden) {
            return put("switchAccHidden", switchAccHidden);
        }

        public Builder setVendorPrivacyPrefix(String vendorPrivacyPrefix) {
            return put("vendorPrivacyPrefix", vendorPrivacyPrefix);
        }

        public Builder setVendorPrivacySuffix(String vendorPrivacySuffix) {
            return put("vendorPrivacySuffix", vendorPrivacySuffix);
        }

        public Builder setPrivacyOffsetY(int privacyOffsetY) {
            return put("privacyOffsetY", privacyOffsetY);
        }

        public Builder setPrivacyTextSize(int privacyTextSize) {
            return put("privacyTextSize", privacyTextSize);
        }

        public Builder setUncheckedImgPath(String uncheckedImgPath) {
            return put("uncheckedImgPath", uncheckedImgPath);
        }

        public Builder setCheckedImgPath(String checkedImgPath) {
            return put("checkedImgPath", checkedImgPath);
        }

        public Builder setPrivacyBefore(String privacyBefore) {
            return put("privacyBefore", privacyBefore);
        }

        public Builder setPrivacyState(boolean privacyState) {
            return put("privacyState", privacyState);
        }

        public AuthUIConfig create() {
            return new AuthUIConfig(new HashMap<>(values));
        }
    }
}
