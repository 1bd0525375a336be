/*
 * Public-field holder for a sport type with step, calorie and distance goals.
 */
package com.fenlaria.watch.adapter.bean.settings;

public class SportGoal {

    public int sportType;
    public int step;
    public int calorie;
    public int distance;
}
