/*
 * Stand-in for zxing-lite 1.x (com.king.zxing), which no registry serves. Told of each decoded
 * text; returning true means the result was handled, false leaves it to CaptureHelper.
 */
package com.king.zxing;

public interface OnCaptureCallback {

    boolean onResultCallback(String result);
}
