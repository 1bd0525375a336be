/*
 * Carries summed steps, calories and distance, either from a DAO sum or converted from a single
 * step record.
 */
package com.fenlaria.watchsdk.persistence.entity;

public class StepsTuple {

    public StepsTuple(int steps, float cal, float dist) {
        this.steps = steps;
        this.cal = cal;
        this.dist = dist;
    }

    public StepsTuple() {
    }

    /**
     *  步数
     */

    public int steps;


    /**
     * 卡路里
     */
    public float cal;


    /**
     * 距离
     */
    public float dist;

    public static StepsTuple from(StepsDetailRecord record) {
        return new StepsTuple(record.getStep(), record.getCal(), record.getDist());
    }

    public static StepsTuple from(StepsRecord record) {
        // Only this overload returns null for a null record; the StepsDetailRecord one has no such
        // check.
        if (record == null) return null;
        return new StepsTuple(record.getStep(), record.getCal(), record.getDist());
    }
}
