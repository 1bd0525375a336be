/*
 * Stores the user's profile and band options as one Gson JSON string in SharedPreferences. get
 * rebuilds the object, or returns a fresh one with the field defaults when nothing has been saved.
 */
package com.fenlaria.watch.adapter.impl.ute.bean;

import android.content.SharedPreferences;

import com.google.gson.Gson;

public class UserInfoSettings {
    private static final String KEY_USER_INFO = "key_user_info";
    public boolean isMale;
    public int height = 170;
    public int weight = 60;
    public int age;
    public int offScreenTime = 10;   //bright_screen_time,息屏时间
    public int stepTask = 10000;
    public boolean isRraisHandbrightScreenSwitchOpen = true;  // 抬手亮屏
    public boolean isHighestRateOpen = false;   //是否开启心率偏高提醒 highestReminder
    public boolean bandLostOpen = false;   // 失联提醒
    public int highestRate;        //心率偏高提醒心率值    highestRateReminder
    public boolean isLowestRateOpen = false; //是否开启心率偏低提醒   lowestReminder
    public int lowestRate;          // 心率偏低提醒心率值   lowestRateReminder

    public int celsiusFahrenheitValue = 0;  // 温度单位
    public boolean isChinese = true;    //默认中文


    public void save(SharedPreferences.Editor editor) {
        // apply writes asynchronously and also commits any other edits pending on the passed
        // editor. The static key is not included in the JSON.
        editor.putString(KEY_USER_INFO, new Gson().toJson(this)).apply();
    }

    public static UserInfoSettings get(SharedPreferences sp) {
        final String json = sp.getString(KEY_USER_INFO, null);
        if (json != null) {
            // Gson builds the object through the no-argument constructor, so fields missing from
            // stored JSON keep their initial values. Malformed JSON makes fromJson throw.
            return new Gson().fromJson(json, UserInfoSettings.class);
        }
        return new UserInfoSettings();
    }
}
