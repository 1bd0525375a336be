/*
 * Holds a single integer count, with a getter and a setter.
 */
package com.fenlaria.sport.persistence.bean;

public class HorizontalCountVO {
    private  int horizontalCount;

    public  int getHorizontalCount() {
        return horizontalCount;
    }

    public void setHorizontalCount(int horizontalCount) {
        this.horizontalCount = horizontalCount;
    }
}
