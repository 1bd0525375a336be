/*
 * Describes a paired or pairable device: identity, brand and channel, style, type, firmware state
 * and a settings JSON string. Its boolean helpers turn the string codes into checks. They cover
 * watch or scale type, style confirmation, update status and name matching against the advertised
 * prefix. getDevSettings parses the settings string on demand. equals and hashCode use a few
 * identity and state fields only.
 */
package com.fenlaria.sport.persistence.bean;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.JsonAdapter;
import com.fenlaria.sport.utils.MyUtil;
import com.fenlaria.watchsdk.WatchSDK;
import com.fenlaria.sport.persistence.adapter.EmptyStringAsNullTypeAdapter;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Objects;

public class DeviceInfoBean implements Serializable {
    /**
     * transient keeps these two constants out of Java serialization and Gson output.
     */
    public final transient String STATE_NOT_VERIFIED = "0";
    public final transient String STATE_CORRECT_STYLE = "1";
    public String mac;
    public String brandCode;
    public String brandName;
    public String channelName;
    public String appid;
    public String publicKey;
    public String seriesCode;
    public String androidMinVersion;
    public String iosMinVersion;
    public String prefix;
    /**
     * 外观名称
     */
    public String styleName;
    /**
     * 外观图标
     */
    public String styleThume;
    /**
     * 外观描述
     */
    public String styleDescribe;
    /**
     * 系列名称
     */
    public String watchName;

    /**
     * 盒子图片
     */
    public String boxImage;

    /**
     * 渠道ID
     */
    public String channelId;

    /**
     * Part of equals and hashCode, together with mac, androidMinVersion and status.
     */
    public String styleId;

    /**
     * 设备确认状态，在非保密屏中没有
     * 0未确认,USER_MUST_CONFIRM_DEVICE_STYLE
     * 1已确认 CONFIRMED_DEVICE_STYLE
     */
    public String deviceState;
    /**
     * 设备类型, 0 为其他, 1 为手表, 2 为体脂秤, 3为体脂秤(仅展示)
     */
    public String deviceType;
    /**
     * OTA更新后，正确的版本
     */
    public String otaVersion;

    /**
     * 正常 4     -- 正常情况下可用
     * -1 故障      -- 表示设备故障
     * 2 准备更新   -- 需将设备切换到更新模式
     * 3 更新中     -- 设备的更新状态，正在更新
     */
    public String status;
    /**
     * 根据增加的字段进行大脑后台设置项的解析
     */
    public String setting;

    public boolean isBodyFatScale() {
        // Only type "2" counts; "3" is not treated as a scale here.
        return TextUtils.equals("2",deviceType);
    }

    /**
     * 是否为手表
     *
     */
    public boolean isWatch() {
        return "1".equals(deviceType);
    }

    /**
     * 是否确认过外形
     */
    public boolean isConfirmedStyle() {
        // A null deviceState is not confirmed, same as "0".
        return TextUtils.equals(STATE_CORRECT_STYLE, deviceState);
    }

    /**
     * 查看版本
     *
     */
    public boolean isVersionSupport() {
        // The result depends entirely on how MyUtil compares androidMinVersion with WatchSDK.getVersion().
        return MyUtil.isVersionSupport(androidMinVersion, WatchSDK.getVersion());
    }

    @Override
    public String toString() {
        // Lists every field, including publicKey and the dial object's toString.
        return "DeviceInfoBean{" +
                "mac='" + mac + '\'' +
                ", brandCode='" + brandCode + '\'' +
                ", brandName='" + brandName + '\'' +
                ", channelName='" + channelName + '\'' +
                ", appid='" + appid + '\'' +
                ", publicKey='" + publicKey + '\'' +
                ", seriesCode='" + seriesCode + '\'' +
                ", androidMinVersion='" + androidMinVersion + '\'' +
                ", iosMinVersion='" + iosMinVersion + '\'' +
                ", prefix='" + prefix + '\'' +
                ", styleName='" + styleName + '\'' +
                ", styleThume='" + styleThume + '\'' +
                ", styleDescribe='" + styleDescribe + '\'' +
                ", watchName='" + watchName + '\'' +
                ", boxImage='" + boxImage + '\'' +
                ", channelId='" + channelId + '\'' +
                ", styleId='" + styleId + '\'' +
                ", deviceState='" + deviceState + '\'' +
                ", deviceType='" + deviceType + '\'' +
                ", otaVersion='" + otaVersion + '\'' +
                ", status='" + status + '\'' +
                ", settings='" + setting + '\'' +
                ", dial='" + dial + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        DeviceInfoBean that = (DeviceInfoBean) o;
        // Two beans count as equal when mac, androidMinVersion, styleId, deviceState and status
        // all match; names, URLs and settings are ignored.
        return Objects.equals(mac, that.mac) && Objects.equals(androidMinVersion, that.androidMinVersion) && Objects.equals(styleId, that.styleId) && Objects.equals(deviceState, that.deviceState) && Objects.equals(status, that.status);
    }

    @Override
    public int hashCode() {
        // Hashes a subset of the equals fields, leaving out deviceState, so equal beans still hash
        // alike and a change to deviceState alone doesn't change the hash.
        return Objects.hash(mac, androidMinVersion, styleId,status);
    }

    /**
     * @return 迁移以下两种需要通知用户重新链接
     */
    public boolean isUpgrading() {
        // Status "2" or "3" gives true; "4", "-1" and null give false.
        return Arrays.asList("3", "2").contains(status);
    }

    /**
     * @return 准备马上升级
     */
    public boolean isPreparing() {
        // Only status "2".
        return Arrays.asList("2").contains(status);
    }


    public WatchSettings getDevSettings() {
        // A new Gson for each call; the date pattern applies to any Date fields in WatchSettings.
        Gson gson =  new GsonBuilder ().setDateFormat("yyyy-MM-dd HH:mm:ss").create ();

        // A null setting gives null; malformed JSON makes Gson throw.
        return setting == null ? null: gson.fromJson(setting, WatchSettings.class);
    }

    public boolean matchByName(String name) {
        if (TextUtils.isEmpty(name)) {
            return false;
        }
        if (TextUtils.isEmpty(prefix)) {
            return false;
        }

        // Compares the part before the first "_" of prefix with the part before the first "_", "("
        // or "#" of name, e.g. prefix "W7_A" and name "W7(02)" both give "W7" and match.
        return TextUtils.equals(prefix.split("_")[0], name.split("[_(#]")[0]);
    }

    public boolean matchByPrefix(String name) {
        if (TextUtils.isEmpty(name) || prefix == null) {
            return false;
        }
        // An empty prefix matches any non-empty name.
        return name.startsWith(prefix);
    }
    /**
     * 表盘自带外观
     */
    @JsonAdapter(EmptyStringAsNullTypeAdapter.class)
    public DialVo dial;



}
