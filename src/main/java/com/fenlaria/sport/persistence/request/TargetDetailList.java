/*
 * Describes one exercise goal by numeric type, target value and current value, and maps the type
 * to a menu code string. getMenuCode translates types 1 to 8 through its switch. shouldFilter
 * reports whether that code appears in MENU_CODES.
 */
package com.fenlaria.sport.persistence.request;

import java.util.Arrays;
import java.util.List;

public class TargetDetailList {
    public static final String CODE_WHG_RUN_DISTANCE = "ITM_GOAL_RUN_DIST_V1";

    public static final String CODE_WHG_CYCLING_CALORIE = "ITM_GOAL_CYCLING_CAL_V1";

    public static final String CODE_WHG_SWIM_CALORIE = "ITM_GOAL_SWIM_CAL_V1";

    public static final String CODE_WHG_CALORIES = "ITM_GOAL_CAL_V1";

    public static final String CODE_WHG_CYCLING_DURATION = "ITM_GOAL_CYCLING_DUR_V1";

    public static final String CODE_WHG_RUN_DURATION = "ITM_GOAL_RUN_DUR_V1";

    public static final String CODE_WHG_SWIM_DURATION = "ITM_GOAL_SWIM_DUR_V1";

    public static final String CODE_WHG_STEPS = "ITM_GOAL_STEP_V1";

    /**
     * Holds all eight codes as a fixed-size list that rejects additions; a new code also needs a
     * matching case in getMenuCode.
     */
    public static final List<String> MENU_CODES = Arrays.asList(
            CODE_WHG_RUN_DISTANCE,
            CODE_WHG_CYCLING_CALORIE,
            CODE_WHG_SWIM_CALORIE,
            CODE_WHG_CALORIES,
            CODE_WHG_CYCLING_DURATION,
            CODE_WHG_RUN_DURATION,
            CODE_WHG_SWIM_DURATION,
            CODE_WHG_STEPS
    );

    private int targetType; //运动目标类型

    private String targetValue; //运动目标值

    private String currentValue; //运动目前值

    public int getTargetType() {
        return targetType;
    }

    public void setTargetType(int targetType) {
        this.targetType = targetType;
    }

    public String getTargetValue() {
        return targetValue;
    }

    public void setTargetValue(String targetValue) {
        this.targetValue = targetValue;
    }

    public String getCurrentValue() {
        return currentValue;
    }

    public void setCurrentValue(String currentValue) {
        this.currentValue = currentValue;
    }

    /**
     * Types outside 1 to 8, including 0 for an unset field, return null. Example: targetType 5
     * returns CODE_WHG_SWIM_CALORIE and 8 returns the step code.
     */
    public String getMenuCode() {
        switch (targetType) {
            case 8:
                return CODE_WHG_STEPS;
            case 1:
                return CODE_WHG_CALORIES;
            case 2:
                return CODE_WHG_RUN_DURATION;
            case 3:
                return CODE_WHG_RUN_DISTANCE;
            case 4:
                return CODE_WHG_SWIM_DURATION;
            case 5:
                return CODE_WHG_SWIM_CALORIE;
            case 6:
                return CODE_WHG_CYCLING_DURATION;
            case 7:
                return CODE_WHG_CYCLING_CALORIE;
            default:
                return null;
        }
    }

    /**
     * Every code getMenuCode returns is in MENU_CODES, so this is true for types 1 to 8 and false
     * otherwise. Example: type 3 maps to the run-distance code, found in the list, so the result
     * is true; type 9 gives null and therefore false.
     */
    public boolean shouldFilter() {
        return getMenuCode() != null && MENU_CODES.contains(getMenuCode());
    }
}
