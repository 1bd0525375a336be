/*
 * Groups the app's event message types as nested classes. Most carry no fields, so a receiver
 * tells them apart only by class, while a few carry a string or a logout reason. Logout pairs its
 * int reason with the Reason annotation so that lint can flag values other than the two constants.
 */
package com.fenlaria.sport.persistence.event;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class Event {

    public static class BackToFront {}

    public static class RefreshObdCount {}

    public static class RefreshMsgCount {}

    public static class NotificationBarRead {
        public String id;
    }

    public static class Permission {
        public String permission;

        public Permission(String permission) {
            this.permission = permission;
        }
    }

    public static class FragmentCode {
        public String date;

        public FragmentCode(String date) {
            this.date = date;
        }
    }

    public static class SyncWeather {

    }

    /**
     * 绑定手表成功
     */
    public static class BindWatchSuccess {}

    public static class BindDevice {}

    public static class BindScale {}

    public static class EndFindPhone {
    }

    public static class FindPhone {
    }

    /**
     * 绑定的设备为无效设备
     */
    public static class InvalidDevice {

    }

    /**
     * 更新体脂秤连接状态
     */
    public static class RefreshBodyFatScale {
    }

    /**
     * 微信登陆回调事件
     */
    public static class WxLogin {
        public String code;

        public WxLogin(String code) {
            this.code = code;
        }
    }

    public static class RefreshMenu {
    }

    /**
     * 拍照
     */
    public static class TakePhoto {
    }

    /**
     * 打开摄像头
     */
    public static class OpenCamera {
    }

    /**
     * 系统时间变化
     */
    public static class TimeChange {

    }

    /**
     * 关闭拍照界面
     */
    public static class CloseCamera {

    }

    public static class ResultOk {
    }

    /**
     * The reason defaults to REASON_NORMAL through the no-argument constructor; the Reason check
     * applies only at build time, so any int passed at runtime is stored as it is.
     */
    public static class Logout {
        @Reason
        private int reason;

        public static final int REASON_NORMAL = 0;//正常退出登录
        public static final int REASON_TOKEN_EXPIRED = 1;//token失效

        public Logout(@Reason int reason) {
            this.reason = reason;
        }

        public Logout() {
            this.reason = REASON_NORMAL;
        }

        public @Reason int getReason() {
            return this.reason;
        }

        /**
         * True only when the stored reason is exactly 1; every other value, including unlisted
         * ints, counts as a normal logout here.
         */
        public boolean isTokenExpired() {
            return REASON_TOKEN_EXPIRED == this.reason;
        }

    }

    /**
     * Source retention keeps this annotation out of the class files, so it serves only lint
     * checks.
     */
    @IntDef(value = {Logout.REASON_NORMAL, Logout.REASON_TOKEN_EXPIRED})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Reason { }
}
