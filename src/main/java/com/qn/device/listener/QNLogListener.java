/*
 * Receives log text from the SDK as plain strings.
 */
package com.qn.device.listener;

public interface QNLogListener {
    void onLog(String log);
}
