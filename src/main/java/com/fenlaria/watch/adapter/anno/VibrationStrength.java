/*
 * Source-only marker for int vibration-strength parameters, such as setVibrationStrength's value.
 */
package com.fenlaria.watch.adapter.anno;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface VibrationStrength {
}
