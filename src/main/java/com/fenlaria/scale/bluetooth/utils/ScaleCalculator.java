/*
 * Picks the male or female formula set once, at construction, from the gender flag, and forwards
 * every Calculator query to it. Only the impedance can be changed afterwards through this wrapper.
 * Each metric is recomputed from the delegate's current inputs on every call.
 */
package com.fenlaria.scale.bluetooth.utils;

public class ScaleCalculator implements Calculator {

    private CommonCalculator calculator;

    public ScaleCalculator(float weight, float height, int age, float omega, @CommonCalculator.Gender int gender) {
        // Only GENDER_MALE selects the male formulas; any other int, such as 2, falls through to
        // the female ones.
        if (gender == CommonCalculator.GENDER_MALE) {
            calculator = new MaleCalculator(weight, height, age, omega);
        } else {
            calculator = new FeMaleCalculator(weight, height, age, omega);
        }
    }

    /**
     * Returns the live delegate typed as the interface, so its setters are hidden unless it is
     * cast, and changes made through it affect this wrapper's results.
     */
    public Calculator getCalculator() {
        return calculator;
    }

    public void setOmega(float omega){
        calculator.setOmega(omega);
    }

    @Override
    public float axunge() {
        return calculator.axunge();
    }

    @Override
    public float wet() {
        return calculator.wet();
    }

    @Override
    public float muscle() {
        return calculator.muscle();
    }

    @Override
    public int kcal() {
        return calculator.kcal();
    }

    @Override
    public float bone() {
        return calculator.bone();
    }

    @Override
    public int bodyAge() {
        return calculator.bodyAge();
    }

    @Override
    public float visceralFat() {
        return calculator.visceralFat();
    }

    @Override
    public float BMI() {
        return calculator.BMI();
    }

    @Override
    public float protein() {
        return calculator.protein();
    }

    @Override
    public float axungeWeight() {
        return calculator.axungeWeight();
    }

    @Override
    public float muscleWeight() {
        return calculator.muscleWeight();
    }

    @Override
    public float waterWeight() {
        return calculator.waterWeight();
    }

    @Override
    public float loseFatWeight() {
        return calculator.loseFatWeight();
    }
}
