/*
 * Stand-in for zxing-lite 1.x (com.king.zxing), which no registry serves. When the scanner's torch is
 * lit; there is no camera here, so the mode is only kept.
 */
package com.king.zxing.camera;

public enum FrontLightMode {
    ON, AUTO, OFF
}
