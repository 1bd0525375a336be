/*
 * Female body-composition formulas: fat, muscle, basal metabolism and bone are linear combinations
 * of age, height in centimetres, weight and impedance. Water and protein are built on the fat and
 * muscle results, and body age and visceral fat are built on BMI.
 */
package com.fenlaria.scale.bluetooth.utils;

/**
 * 女人的计算方法
 */
public class FeMaleCalculator extends CommonCalculator {

    public FeMaleCalculator(float weight, float height, int age, float omega) {
        super(weight, height, age, omega);
    }

    @Override
    public float axunge() {
        // 脂肪 女
        return (float) (age * 0.0443 + 43.1912 - height * 0.5008 + weight * 0.7042 + omega * 0.0449);
    }

    @Override
    public float wet() {
        return (float) ((80.0f - axunge()) * 0.96);
    }

    @Override
    public float muscle() {
        return (float) (58.4907 - age * 0.1919 + height * 0.2278 - weight * 0.402 - omega * 0.0514);
    }

    @Override
    public int kcal() {
        // 基础代谢
        return (int) (382.3347 - age * 2.441487 + height * 4.5998 + weight * 14.5974 - omega * 1.197371);
    }

    @Override
    public float bone() {
        return (float) (2.1191 - age * 0.00213 + height * 0.0059 + weight * 0.010501 - omega * 0.001599);
    }

    @Override
    public int bodyAge() {
        // Example: 60 kg, 165 cm and age 30 give BMI 22.04, then 22.04 * 10 * 30 / 240 = 27.55,
        // which the int cast truncates to 27.
        return (int) (BMI() * 10 * age / 240f);
    }

    @Override
    public float visceralFat() {
        double b = BMI() * 578.09 * 10.0 + age * 16.9 + 1868.36 - 328.7;
        // With the same BMI of 22.04 and age 30, b is about 129450, and 129450 / 10000 / 3 gives
        // about 4.3.
        return (float) (b / 10000.0 / 3.0);
    }

    @Override
    public float BMI() {
        // Height is given in centimetres and converted to metres before squaring; a height of 0
        // gives Infinity, or NaN if the weight is also 0.
        float h = height / 100f;
        return weight / (h * h);
    }

    @Override
    public float protein() {
        return muscle() / 2 - 3;
    }

}
