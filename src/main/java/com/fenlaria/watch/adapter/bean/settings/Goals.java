package com.fenlaria.watch.adapter.bean.settings;

/**
 * Daily goals: steps, calories (kcal), distance (km, kept as text), sleep and sport duration (minutes).
 */
public class Goals {
    private int step = 10000;
    private int calories = 300;
    private String distance = "5";
    private int sleep = 480;
    private int duration = 60;

    public int getStep() {
        return step;
    }

    public int getCalories() {
        return calories;
    }

    public String getDistance() {
        return distance;
    }

    public int getSleep() {
        return sleep;
    }

    public int getDuration() {
        return duration;
    }
}
