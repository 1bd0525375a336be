// Stand-in for the SXR watch SDK's user profile (com.sxr.sdk.ble.keepfit.aidl.UserProfile), which no
// registry serves. Constructor order as the app's own note gives it: stride, height (cm), weight (kg),
// birth year, birth month, gender, age.
package com.sxr.sdk.ble.keepfit.aidl;

/**
 * Stride, height, weight, birth date, gender and age come from the constructor, while step goal
 * and unit stay 0 until set; birth year and month have no setters.
 */
public class UserProfile {

    private int stride;
    private int height;
    private int weight;
    private int birthYear;
    private int birthMonth;
    private int gender;
    private int age;
    private int stepGoal;
    private int unit;

    public UserProfile(int stride, int height, int weight, int birthYear, int birthMonth, int gender, int age) {
        this.stride = stride;
        this.height = height;
        this.weight = weight;
        this.birthYear = birthYear;
        this.birthMonth = birthMonth;
        this.gender = gender;
        this.age = age;
    }

    public int getStride() {
        return stride;
    }

    public void setStride(int stride) {
        this.stride = stride;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public int getBirthYear() {
        return birthYear;
    }

    public int getBirthMonth() {
        return birthMonth;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getStepGoal() {
        return stepGoal;
    }

    public void setStepGoal(int stepGoal) {
        this.stepGoal = stepGoal;
    }

    /** 0 metric, 1 imperial. */
    public int getUnit() {
        return unit;
    }

    public void setUnit(int unit) {
        this.unit = unit;
    }
}
