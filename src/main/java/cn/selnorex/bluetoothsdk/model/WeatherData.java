/*
 * Serializable weather record set once through a five-int constructor. min and max are stored as
 * given, with no check on their order.
 */
package cn.selnorex.bluetoothsdk.model;

import java.io.Serializable;

public class WeatherData implements Serializable {
    public int unit;
    public int current;
    public int min;
    public int max;
    public int type;

    public WeatherData(int unit, int current, int min, int max, int type) {
        this.unit = unit;
        this.current = current;
        this.min = min;
        this.max = max;
        this.type = type;
    }
}
