/*
 * Wraps an int array of angles, and getCount reports 0 when no array was given.
 */
package com.fenlaria.sport.viewmodel.bean;

public class P03AGatling {
    private int[] angles;

    public P03AGatling(){

    }

    public P03AGatling(int...angles){
        this.angles = angles;
    }

    public int getCount(){
        return this.angles == null ? 0 : this.angles.length;
    }

    public int[] getAngles(){
        return this.angles;
    }

    public int getAngle(int i){
        // An index past the end yields 0 instead of throwing.
        if(i >= this.angles.length){
            return 0;
        }
        return this.angles[i];
    }
}
