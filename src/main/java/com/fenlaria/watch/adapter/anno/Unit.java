/*
 * Groups two source-only marker annotations that tag int parameters as length or temperature
 * units.
 */
package com.fenlaria.watch.adapter.anno;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface Unit {
    @Retention(RetentionPolicy.SOURCE)
    @interface Length {
    }

    @Retention(RetentionPolicy.SOURCE)
    @interface Temp {
    }
}
