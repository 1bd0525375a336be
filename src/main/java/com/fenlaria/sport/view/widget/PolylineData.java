/*
 * Holds one chart point: a date label and its value.
 */
package com.fenlaria.sport.view.widget;

class PolylineData {
    String date;
    float value;

    public PolylineData(String date, float value) {
        this.date = date;
        this.value = value;
    }
}
