/*
 * Profile body of height, weight, gender and birthday strings, with gender given as one of the two
 * constants.
 */
package com.fenlaria.sport.persistence.request;

public class UserInfoPerfectReq {
    public static final String GENDER_MALE = "0";//性别 男

    public static final String GENDER_FEMALE = "1";//性别 女

    private String gender;//性别（0：男，1：女）

    private String stature;//身高

    private String weight;//体重

    private String birthday;//生日

    /**
     * Parameter order differs from field order (stature, weight, gender, birthday), so callers
     * must not pass gender first.
     */
    public UserInfoPerfectReq(String stature, String weight, String gender, String birthday) {
        this.stature = stature;
        this.weight = weight;
        this.gender = gender;
        this.birthday = birthday;
    }
}
