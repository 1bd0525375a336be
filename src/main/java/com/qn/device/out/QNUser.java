/*
 * Profile of a person on the scale, filled by the package-private build and converted both ways
 * with the scale library's BleUser. toBleUser maps the gender string to a BleUser constant and
 * copies id, height, birthday, athlete type, clothes weight, slot index and key. initWithBleUser
 * copies those same fields back. Shape, goal, indicator config, measureFat and selfhood are
 * carried by neither conversion.
 */
package com.qn.device.out;

import com.qingniu.scale.model.BleUser;
import com.qn.device.constant.UserGoal;
import com.qn.device.constant.UserShape;

import java.util.Date;

/**
 * A person who weighs: built by QNBleApi.buildUser and turned into the scale's BleUser.
 */
public class QNUser {
    private String userId;
    private int height;
    /**
     * Expected to be "male" or "female"; any other value makes toBleUser return null.
     */
    private String gender;
    private Date birthDay;
    private int athleteType;
    /**
     * Shape and goal start at their NONE constants, but build overwrites both with whatever is
     * passed, null included.
     */
    private UserShape userShape = UserShape.SHAPE_NONE;
    private UserGoal userGoal = UserGoal.GOAL_NONE;
    private double clothesWeight;
    /**
     * The user's slot on the scale, sent to BleUser as the user index; secret goes with it as the
     * user key.
     */
    private int index;
    private int secret;
    private QNIndicateConfig indicateConfig;
    private boolean measureFat;
    /**
     * A personal algorithm that overrides the matched one; none below 1.
     */
    private int selfhood;

    /**
     * Returns this for chaining; measureFat and selfhood are not set here, so on a fresh instance
     * they stay false and 0.
     */
    QNUser build(String userId, int height, String gender, Date birthDay, int athleteType, UserShape shape, UserGoal goal,
                 double clothesWeight, int index, int secret, QNIndicateConfig indicateConfig) {
        this.userId = userId;
        this.height = height;
        this.gender = gender;
        this.birthDay = birthDay;
        this.athleteType = athleteType;
        this.userShape = shape;
        this.userGoal = goal;
        this.clothesWeight = clothesWeight;
        this.index = index;
        this.secret = secret;
        this.indicateConfig = indicateConfig;
        return this;
    }

    /**
     * Null when the gender is neither "male" nor "female".
     */
    public BleUser toBleUser(QNUser user) {
        int bleGender;
        // Reads every field from the parameter rather than from this, so user.toBleUser(user), the
        // way QNScaleStoreData calls it, converts that same user.
        if ("male".equals(user.gender)) {
            bleGender = BleUser.GENDER_MALE;
        } else if ("female".equals(user.gender)) {
            bleGender = BleUser.GENDER_FEMALE;
        } else {
            return null;
        }
        BleUser bleUser = new BleUser();
        bleUser.setUserId(user.userId);
        bleUser.setHeight(user.height);
        bleUser.setGender(bleGender);
        bleUser.setBirthday(user.birthDay);
        bleUser.setAthleteType(user.athleteType);
        bleUser.setClothesWeight(user.clothesWeight);
        bleUser.setUserIndex(user.index);
        bleUser.setUserKey(user.secret);
        return bleUser;
    }

    public void initWithBleUser(BleUser bleUser) {
        userId = bleUser.getUserId();
        height = bleUser.getHeight();
        // Every gender code other than GENDER_MALE maps to "female", so this direction never
        // produces a gender that toBleUser would reject.
        gender = bleUser.getGender() == BleUser.GENDER_MALE ? "male" : "female";
        birthDay = bleUser.getBirthday();
        athleteType = bleUser.getAthleteType();
        clothesWeight = bleUser.getClothesWeight();
        index = bleUser.getUserIndex();
        secret = bleUser.getUserKey();
    }

    public int getIndex() {
        return index;
    }

    public int getSecret() {
        return secret;
    }

    public UserShape getUserShape() {
        return userShape;
    }

    public UserGoal getUserGoal() {
        return userGoal;
    }

    public int getSelfhood() {
        return selfhood;
    }

    /**
     * Example: selfhood 0 (the default) or -1 gives false, and 3 gives true.
     */
    public boolean isSelfhoodValid() {
        return selfhood > 0;
    }

    public boolean isIndicateDis() {
        return indicateConfig == null;
    }

    public boolean isMeasureFat() {
        return measureFat;
    }

    @Override
    public String toString() {
        return "QNUser{userId='" + userId + "', height=" + height + ", gender='" + gender + "', birthDay=" + birthDay
                + ", athleteType=" + athleteType + ", index=" + index + '}';
    }
}
