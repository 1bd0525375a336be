/*
 * Holds the four body-measurement inputs shared by the gender-specific calculators and derives the
 * mass figures from the percentages those subclasses compute. Each derived mass multiplies the
 * current weight by a percentage and divides by 100. It is recomputed on every call, so a setter
 * change shows up in the next result. The Gender int constants and their source-retained
 * annotation let lint flag other ints passed as a gender; at runtime any int is accepted.
 */
package com.fenlaria.scale.bluetooth.utils;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 通用计算方法的抽象类
 */
public abstract class CommonCalculator implements Calculator{

    protected float weight;
    protected float height;
    protected int age;
    protected float omega; // 阻抗

    CommonCalculator(float weight, float height, int age, float omega) {
        this.weight = weight;
        this.height = height;
        this.age = age;
        this.omega = omega;
    }

    public float getWeight() {
        return weight;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public float getOmega() {
        return omega;
    }

    public void setOmega(float omega) {
        this.omega = omega;
    }

    @Override
    public float waterWeight() {
        // Example: 70 kg at a water rate of 55 gives 70 * 55 / 100 = 38.5 kg.
        return weight * wet() / 100f;
    }

    @Override
    public float loseFatWeight() {
        return weight - axunge();
    }

    @Override
    public float muscleWeight() {
        return weight * muscle() / 100f;
    }

    @Override
    public float axungeWeight() {
        return weight * axunge() / 100f;
    }

    // 性别
    public static final int GENDER_MALE = 0;
    public static final int GENDER_FEMALE = GENDER_MALE + 1;

    @IntDef({GENDER_MALE, GENDER_FEMALE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Gender {
    }
}
