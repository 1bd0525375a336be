/*
 * Holds a user profile read through accessors, with weight and height each kept as a ValueObj that
 * pairs value text with a flagTime. The numeric views parse that text on every call, and
 * setWeight(String) and setHeight(String) create the pair on first use. isUserInfoIncomplete
 * checks the fields a complete profile needs. getAge expects birthday as epoch milliseconds in a
 * string and returns text ending in 岁 or 月. Equality and hashing cover all eleven fields.
 */
package com.fenlaria.sport.persistence.bean;

import android.text.TextUtils;

import com.google.gson.annotations.JsonAdapter;
import com.fenlaria.sport.persistence.adapter.EmptyStringAsNullTypeAdapter;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Objects;

public class UserInfo {

    /**
     * Gender is stored as string codes; isMale compares against "0".
     */
    private static final String GENDER_MALE = "0";
    private static final String GENDER_FEMALE = "1";

    private String uid;
    private String wyUid;
    private String nickname;
    private String gender;
    private String avatar;
    private String birthday;
    private String phone;
    private String createTime;
    private String applyCode;

    /**
     * Gson reads and writes weight and height through EmptyStringAsNullTypeAdapter instead of its
     * default field mapping.
     */
    @JsonAdapter(EmptyStringAsNullTypeAdapter.class)
    private ValueObj weight;

    @JsonAdapter(EmptyStringAsNullTypeAdapter.class)
    private ValueObj height;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getWyUid() {
        return wyUid;
    }

    public void setWyUid(String wyUid) {
        this.wyUid = wyUid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getApplyCode() {
        return applyCode;
    }

    public void setApplyCode(String applyCode) {
        this.applyCode = applyCode;
    }

    public ValueObj getWeight() {
        return weight;
    }

    /**
     * Formats getWeightF with one decimal, so 65.47 gives "65.5" and a missing weight gives "0.0".
     * DecimalFormat uses the default locale's decimal separator, so some locales print "65,5".
     */
    public String getWeightS() {

        return new DecimalFormat("0.0").format(getWeightF());
    }

    /**
     * Parses on every call. A null ValueObj or an empty value gives 0, while text such as "65kg"
     * throws NumberFormatException.
     */
    public float getWeightF() {
        if (weight != null && !TextUtils.isEmpty(weight.getValue())) {
            return Float.parseFloat(weight.getValue());
        }
        return 0;
    }

    /**
     * Returns null when no weight object exists; otherwise returns flagTime as stored, which may
     * itself be null.
     */
    public String getWeightTime() {
        if (weight == null) {
            return null;
        }
        return weight.getFlagTime();
    }

    public void setWeight(ValueObj weight) {
        this.weight = weight;
    }

    /**
     * This overload takes text: it creates a ValueObj on first use, then replaces only its value
     * and keeps any earlier flagTime.
     */
    public void setWeight(String weightStr) {
        if (weight == null)
            setWeight(new ValueObj());
        weight.setValue(weightStr);
    }

    public ValueObj getHeight() {
        return height;
    }

    /**
     * Drops the fraction, so "170.8" becomes 170; a missing height gives 0.
     */
    public int getHeightInt() {
        if (height != null && !TextUtils.isEmpty(height.getValue())) {
            return (int) Float.parseFloat(height.getValue());
        }
        return 0;
    }

    public void setHeight(ValueObj height) {
        this.height = height;
    }

    /**
     * Creates the ValueObj lazily, as setWeight(String) does, and leaves flagTime unchanged.
     */
    public void setHeight(String heightStr) {
        if (height == null)
            setHeight(new ValueObj());
        height.setValue(heightStr);
    }

    /**
     * Null, "1" or any other code returns false.
     */
    public boolean isMale() {
        return GENDER_MALE.equals(gender);
    }

    /**
     * Returns true if gender, birthday, the weight value or the height value is null or empty, or
     * if birthday is "0". It reads the ValueObj fields directly, which the enclosing class is
     * allowed to do.
     */
    public boolean isUserInfoIncomplete() {
        if (TextUtils.isEmpty(gender) || TextUtils.isEmpty(birthday) || TextUtils.equals("0", birthday) || weight == null || TextUtils.isEmpty(weight.value) || height == null || TextUtils.isEmpty(height.value)) {
            return true;
        }
        return false;
    }

    /**
     * Compares all eleven fields. ValueObj equality includes flagTime, so the same weight recorded
     * with a different flagTime makes two users unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof UserInfo)) return false;
        UserInfo userInfo = (UserInfo) o;
        return Objects.equals(uid, userInfo.uid) && Objects.equals(wyUid, userInfo.wyUid) && Objects.equals(nickname, userInfo.nickname) && Objects.equals(gender, userInfo.gender) && Objects.equals(avatar, userInfo.avatar) && Objects.equals(birthday, userInfo.birthday) && Objects.equals(phone, userInfo.phone) && Objects.equals(createTime, userInfo.createTime) && Objects.equals(applyCode, userInfo.applyCode) && Objects.equals(weight, userInfo.weight) && Objects.equals(height, userInfo.height);
    }

    @Override
    public int hashCode() {
        return Objects.hash(uid, wyUid, nickname, gender, avatar, birthday, phone, createTime, applyCode, weight, height);
    }

    @Override
    public String toString() {
        return "UserInfo{" +
                "uid='" + uid + '\'' +
                ", nickname='" + nickname + '\'' +
                ", gender='" + gender + '\'' +
                ", avatar='" + avatar + '\'' +
                ", birthday='" + birthday + '\'' +
                ", phone='" + phone + '\'' +
                ", createTime='" + createTime + '\'' +
                ", applyCode='" + applyCode + '\'' +
                ", weight=" + weight +
                ", height=" + height +
                '}';
    }

    /**
     * Pairs a measurement's text value with its flagTime string; equals and hashCode use both
     * fields.
     */
    public static class ValueObj {
        private String value;

        private String flagTime;

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getFlagTime() {
            return flagTime;
        }

        public void setFlagTime(String flagTime) {
            this.flagTime = flagTime;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof ValueObj)) return false;
            ValueObj valueObj = (ValueObj) o;
            return Objects.equals(value, valueObj.value) && Objects.equals(flagTime, valueObj.flagTime);
        }

        @Override
        public int hashCode() {
            return Objects.hash(value, flagTime);
        }

        @Override
        public String toString() {
            return "ValueObj{" +
                    "value='" + value + '\'' +
                    ", flagTime='" + flagTime + '\'' +
                    '}';
        }
    }

    /**
     * birthday must be a decimal epoch-millisecond string; null or any other text throws from
     * Long.parseLong.
     */
    public String getAge() {
        //年龄 = 当前的年 - 出生日期的年；月份小于出生日期的月份，或者当前月与出生日期的月相同而且日小于出生日期，应该-1
        return getAgeFromBirthTime(new Date(Long.parseLong(birthday)));
    }

    /**
     * 根据用户生日计算年龄
     */
    private String getAgeFromBirthTime(Date birthDay) {
        // One Calendar in the default time zone is used twice. Today's year, month and day are
        // read first, and setTime then overwrites the Calendar with the birthday, so this order
        // must stay.
        Calendar nowCal = Calendar.getInstance();
        //获取年
        int year = nowCal.get(Calendar.YEAR);
        //Calendar中月份是从0开始的，而我们和Date中需要+1
        int month = nowCal.get(Calendar.MONTH) + 1;
        //获取日
        int day = nowCal.get(Calendar.DAY_OF_MONTH);
        //获取传入日期的年
        nowCal.setTime(birthDay);
        int year2 = nowCal.get(Calendar.YEAR);
        int month2 = nowCal.get(Calendar.MONTH) + 1;
        int day2 = nowCal.get(Calendar.DAY_OF_MONTH);

        //计算年龄,结果集
        StringBuilder result = new StringBuilder();
        //定义年龄变量
        int ageYear = year - year2;
        // The month difference can be negative. It drives both the birthday-not-yet-reached
        // adjustment and the month-based results.
        int ageMonth = month - month2;

        //如果年份大于0.就返回XX岁
        if (ageYear > 0) {
            //首先计算年份差，得到年龄
            //在判断，月份差，如果小于0，就减去一岁
            if (ageMonth < 0) // 如果月仅差小于0，则减一岁
            {
                // Example: today 2015-09-09 and birth 1979-09-10 give ageYear 36 and ageMonth 0.
                // The day difference is -1, so the result is "35岁".
                ageYear = ageYear - 1;
            } else if (ageMonth == 0 && (day - day2) < 0) {
                // 如果月份差等于0，则判断天，如果天小于0则减1岁 如：生日：1979-09-10 此时：2015-09-09
                ageYear = ageYear - 1;
            }
            //拼接结果集
            if (ageYear > 0) {
                // If the adjustment drops ageYear to 0, months are returned instead. Birth
                // 2023-05-10 with today 2024-03-05 gives ageMonth -2, so the result is "10月".
                // Equal months with an earlier day give "11月".
                result.append(ageYear).append("岁");
            } else {
                // 不满一周岁，按跨年的月份差返回XX月
                result.append(ageMonth < 0 ? ageMonth + 12 : 11).append("月");
            }
        } else if (ageMonth > 0) {
            //如果年份不大于0，而月份大于0，就返回XX月
            result.append(ageMonth).append("月");
        } else {
            //如果年份，月份都不大于0,就返回1月
            result.append("1").append("月");
        }

        // When ageYear is 0 or less, the result comes from the month difference alone. Birth
        // 2024-01-20 with today 2024-03-05 gives "2月", and a birth in the same month or a later
        // month gives "1月".
        return result.toString();
    }
}
