/*
 * Holds per-source notification switches, all true by default, which Gson reads under their own
 * names or under the listed alternate keys. getCount adds up the switches that are in effect, and
 * the call switch only counts while the CALL_PHONE permission is granted.
 */
package com.fenlaria.watch.adapter.bean.settings;

import android.Manifest;

import com.google.gson.annotations.SerializedName;
import com.fenlaria.watch.adapter.util.PermissionUtils;

public class NoticeSettings {
    /**
     * The master switch also reads from "enable"; obdBlue and xmallOrange also read from "carzh1"
     * and "carzh2".
     */
    @SerializedName(value = "all", alternate = "enable")
    public boolean all = true;
    public boolean qq = true;
    @SerializedName(value = "weChat", alternate = "wechat")
    public boolean weChat = true;
    @SerializedName(value = "obdBlue", alternate = "carzh1")
    public boolean obdBlue = true;
    @SerializedName(value = "xmallOrange", alternate = "carzh2")
    public boolean xmallOrange = true;
    public boolean sms = true;
    public boolean call = true;
    public boolean other = true;

    private boolean social = true;

    public boolean isAll() {
        return all;
    }


    /**
     * Counts only qq, weChat, sms, call and other, so the result is at most 5. The all, obdBlue,
     * xmallOrange and social fields do not affect it.
     */
    public int getCount() {
        int result = 0;
        if (qq) result++;
        if (weChat) result++;

        if (isSms()) result++;
        if (isCall()) result++;
        if (other) result++;
        return result;
    }

    public boolean isCall() {
        // A stored true still reads as false until CALL_PHONE is granted.
        return call && hasPermissions(Manifest.permission.CALL_PHONE);
    }

    public boolean isSms() {
        return sms;
    }

    /**
     * Returns false as soon as PermissionUtils.isGranted reports false, and true otherwise,
     * including when no permissions are passed.
     */
    private boolean hasPermissions(String... permissions) {
        for (String permission : permissions) {
            if (!PermissionUtils.isGranted(permissions)) {
                return false;
            }
        }

        return true;
    }
}
