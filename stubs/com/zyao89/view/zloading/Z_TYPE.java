/*
 * Stand-in for ZLoading's Z_TYPE (com.zyao89.view.zloading), which no registry serves: the kind of
 * loading animation. This stand-in draws every kind as the platform's spinning circle.
 */
package com.zyao89.view.zloading;

public enum Z_TYPE {
    DOUBLE_CIRCLE
}
