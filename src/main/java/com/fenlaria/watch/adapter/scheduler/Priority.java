/*
 * Priority levels for BluetoothCommand; a larger value is polled from the queue first.
 */
package com.fenlaria.watch.adapter.scheduler;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface Priority {
    int MIN = 10;
    int LOW = 20;
    int MEDIUM = 30;
    int HIGH = 40;
    int MAX = 60;
}
