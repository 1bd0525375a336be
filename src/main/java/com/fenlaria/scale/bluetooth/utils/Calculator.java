package com.fenlaria.scale.bluetooth.utils;

/**
 * Body composition figures derived from weight, height, age and impedance; each gender supplies
 * its own formulas.
 */
public interface Calculator {
    /**
     * 脂肪率
     */
    float axunge();

    /**
     * 水分率
     */
    float wet();

    /**
     * 肌肉率
     */
    float muscle();

    /**
     * 热量
     */
    int kcal();

    /**
     * 骨量
     */
    float bone();


    /**
     * 身体年龄
     */
    int bodyAge();

    /**
     * 日常血脂肥胖等级
     */
    float visceralFat();

    /**
     * 日常体重指数
     */
    float BMI();

    /**
     * 日常蛋白質率
     */
    float protein();

    /**
     * 脂肪重量
     */
    float axungeWeight();

    /**
     * 肌肉量
     */
    float muscleWeight();

    /**
     * 水量
     */
    float waterWeight();

    /**
     * 实减重（体重 - 脂肪率）
     */
    float loseFatWeight();


}
