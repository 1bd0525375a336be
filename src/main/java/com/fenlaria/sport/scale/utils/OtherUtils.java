/*
 * Reads member data held in the body-fat scale view model and derives two results from it. One is
 * whether a new weight differs sharply from the latest stored weight. The other is a body-fat
 * percentage string, computed by Utils.calcAxungeWithDefault from age, height, weight, impedance
 * and gender. getMemberInfo searches every member list for an id, and countMemberBodyFatPercentage
 * relies on it for birthday, height and gender.
 */
package com.fenlaria.sport.scale.utils;

import android.text.TextUtils;

import com.fenlaria.iot.sdk.impl.WYIOTImpl;
import com.fenlaria.sport.scale.bean.MemberData;
import com.fenlaria.sport.scale.bean.MemberInfo;
import com.fenlaria.sport.utils.Utils;

import java.text.DecimalFormat;
import java.util.Collection;
import java.util.Date;
import java.util.List;

public class OtherUtils {

    /**
     * 脂肪称
     * 判断产生的数据跟最后一次数据是否超过2.5kg
     *
     * @param memberId 当前用户id
     * @param curWeight 当前秤重体重
     * @return true：超过
     */
    public static boolean isMysteriousData(String memberId, float curWeight) {
        // Assumes the LiveData already holds a map. A missing entry for this member is handled by
        // the check below.
        MemberData memberData = WYIOTImpl.getInstance().getBodyFatScaleViewModel().memberDataLiveData.getValue().get(memberId);
        // 没有历史记录时返回false
        if (memberData == null || memberData.getWeightRecords() == null || memberData.getWeightRecords().isEmpty()) {
            return false;
        }

        // The first record is taken as the latest, so the list must be ordered newest first. For
        // example, a last weight of 60.0 with a current weight of 62.5 gives a gap of 2.5 and
        // returns true, while 62.4 returns false.
        float lastWeight = Float.parseFloat(memberData.getWeightRecords().get(0).getWeight());
        if (Math.abs(curWeight - lastWeight) >= 2.5) {
            return true;
        }

        return false;
    }

    public static MemberInfo getMemberInfo(String memberId) {
        // Returns the first match across all lists in the map's values. A member listed more than
        // once yields the copy iterated first, and null comes back when nothing matches.
        Collection<List<MemberInfo>> lists = WYIOTImpl.getInstance().getBodyFatScaleViewModel().memberInfoLiveData.getValue().values();
        for (List<MemberInfo> list : lists) {
            for (MemberInfo memberInfo : list) {
                if (TextUtils.equals(memberId, memberInfo.getId())) {
                    return memberInfo;
                }
            }
        }
        return null;
    }

    /**
     * 计算脂肪率
     * @param resistance    阻抗
     * @param weight        体重
     * @return 脂肪率
     */
    public static String countMemberBodyFatPercentage(String memberId, float weight, float resistance) {

        MemberInfo memberInfo = getMemberInfo(memberId);

        try {
            // Birthday is epoch millis stored as a string. An unknown member leaves memberInfo
            // null, and that, like any parse failure, lands in the catch and yields "0".
            long birthday = Long.parseLong(memberInfo.getBirthday());
            int age = Utils.calcAgeFromDate(new Date(birthday));
            // Gender "0" is passed as true; any other value, null included, is passed as false.
            double axungeWithDefault = Utils.calcAxungeWithDefault(age, Float.parseFloat(memberInfo.getHeight()), weight, resistance, TextUtils.equals(memberInfo.getGender(), "0") ? true : false);
            String pattern = "0.0";
            // Pattern "0.0" keeps one decimal, so 23.456 becomes "23.5".
            DecimalFormat df = new DecimalFormat(pattern);
            return df.format(axungeWithDefault);
        } catch (Exception e) {
            e.printStackTrace();
            return "0";
        }
    }

    /**
     * 计算脂肪率
     * @param memberId    成员id
     * @return 脂肪率
     */
    public static String getMemberBodyFatPercentage(String memberId) {

        MemberData.WeightRecordWithResistanceBean record = WYIOTImpl.getInstance().getBodyFatScaleViewModel().memberDataLiveData.getValue().get(memberId).getWeightRecordWithResistance();

        String resistanceText = record.getResistance();

        // Without an impedance reading no fat rate can be computed, so null is returned here, not
        // the "0" returned on errors below.
        if (TextUtils.isEmpty(resistanceText) || TextUtils.equals(resistanceText, "0")) {
            return null;
        }

        // These parses sit outside the try, so a non-numeric weight or resistance throws to the
        // caller; an empty height becomes 0.
        float resistance = Float.parseFloat(resistanceText);
        float height = Float.parseFloat(TextUtils.isEmpty(record.getHeight()) ? "0" : record.getHeight());
        float weight = Float.parseFloat(record.getValue());

        try {
            int age = Utils.calcAgeFromDate(record.getBirthday());
            double axungeWithDefault = Utils.calcAxungeWithDefault(age, height, weight, resistance, TextUtils.equals(record.getGender(), "0") ? true : false);
            String pattern = "0.0";
            DecimalFormat df = new DecimalFormat(pattern);
            return df.format(axungeWithDefault);
        } catch (Exception e) {
            e.printStackTrace();
            return "0";
        }
    }
}
