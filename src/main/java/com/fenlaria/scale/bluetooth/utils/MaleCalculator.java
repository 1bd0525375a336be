/*
 * Male body-composition formulas: fat, muscle, basal metabolism and bone are linear in age, height
 * in centimetres, weight and impedance. Water, protein, body age and visceral fat are derived from
 * those results or from BMI.
 */
package com.fenlaria.scale.bluetooth.utils;

/**
 * 男人的计算方法
 */
public class MaleCalculator extends CommonCalculator {

    public MaleCalculator(float weight, float height, int age, float omega) {
        super(weight, height, age, omega);
    }

    @Override
    public float axunge() {
        // 脂肪 男
        return (float) (age * 0.0463 + 24.1911 - height * 0.460888 + weight * 0.6341581 + omega * 0.0566524);
    }

    @Override
    public float wet() {
        return 80.0f - axunge();
    }

    @Override
    public float muscle() {
        return (float) (66.4907 - age * 0.1919 + height * 0.2279 - weight * 0.402 - omega * 0.0514);
    }

    @Override
    public int kcal() {
        return (int) (-180.3347 - age * 2.4414 + height * 6.7997 + weight * 12.5974 - omega * 1.0073);
    }

    @Override
    public float bone() {
        return (float) (1.3991 - age * 0.00213 + height * 0.0105 + weight * 0.0205 - omega * 0.0026);
    }

    @Override
    public int bodyAge() {
        // Example: 70 kg, 175 cm and age 30 give BMI 22.86, and 22.86 * 10 * 30 / 270 = 25.4,
        // truncated to 25.
        return (int) (BMI() * 10 * age / 270f);
    }

    @Override
    public float visceralFat() {
        double b = BMI() * 578.09 * 10.0 + age * 16.9 + 934.18 - 328.7;
        return (float) (b / 10000.0 - 6.0);
    }

    @Override
    public float BMI() {
        // Multiplying by 10000 turns a centimetre height into metres squared: 70 / (175 * 175) *
        // 10000 = 22.86.
        return weight / (height * height) * 10000f;
    }

    @Override
    public float protein() {
        return muscle() / 2 - 3;
    }
}
