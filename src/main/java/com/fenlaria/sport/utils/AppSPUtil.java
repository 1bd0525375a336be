/*
 * Stores whether the user accepted the privacy statement in preferences, and mirrors the flag into
 * a LiveData so observers see every read and change.
 */
package com.fenlaria.sport.utils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.fenlaria.sport.persistence.prefs.IOTSPUtil;

/**
 * SharedPreferences工具类
 *
 */
public class AppSPUtil {

    private static final String PRIVACY_STATEMENT = "doYouAgreeWithThePrivacyStatement";
    /**
     * Starts as false until the first read posts the stored value.
     */
    private static final MutableLiveData<Boolean> PRIVACY = new MutableLiveData<>(false);

    /**
     * 是否同意服务协议和隐私政策
     * @return true-同意  false-不同意
     */
    public static boolean isPrivacyAgree() {
        boolean privacyAgree = IOTSPUtil.getBoolean(PRIVACY_STATEMENT, false);
        PRIVACY.postValue(privacyAgree);
        return privacyAgree;
    }

    /**
     * 设置是否同意隐私政策
     */
    public static void setPrivacyAgreement(boolean isAgree) {
        IOTSPUtil.putBoolean(PRIVACY_STATEMENT, isAgree);
        PRIVACY.postValue(isAgree);
    }

    /**
     * Reads storage first so that the stored flag is posted to the LiveData. Because postValue
     * delivers later on the main thread, a new observer may briefly see the previous value.
     */
    public static LiveData<Boolean> privacyState() {
        isPrivacyAgree();
        return PRIVACY;
    }
}
