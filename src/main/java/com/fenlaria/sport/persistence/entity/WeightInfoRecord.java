/*
 * Pairs a weight value with its timestamp in milliseconds, and can build one from the weight
 * cached in UserCache.
 */
package com.fenlaria.sport.persistence.entity;

import android.util.Log;

import com.fenlaria.sport.persistence.UserCache;
import com.fenlaria.sport.persistence.bean.UserInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

// 体重记录
public class WeightInfoRecord {
  private static final String TAG = "WeightInfoRecord";

  public double weight;
  public long flagTime;

  public WeightInfoRecord(double weight, long flagTime) {
    this.weight = weight;
    this.flagTime = flagTime;
  }

  public WeightInfoRecord() {
  }

  // 从UserCache中初始化
  public static WeightInfoRecord fromUserCache() {
    // The cached flag time must match yyyy-MM-dd HH:mm:ss. It is parsed before the weight, so a
    // bad time leaves both fields at 0, while a bad weight keeps the parsed time; either failure
    // is only logged.
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
    WeightInfoRecord record = new WeightInfoRecord();
    UserInfo.ValueObj valueObj = UserCache.getDefault().getWeight();

    try {
      record.flagTime = format.parse(valueObj.getFlagTime()).getTime();
      record.weight = Double.parseDouble(valueObj.getValue());
    } catch (NumberFormatException | ParseException e) {
      Log.e(TAG, "fromUserCache: ", e);
    }
    return record;
  }

}
