package com.qingniu.qnble.utils;

/**
 * Stand-in for the QN scale SDK's external log listener: receives the lines the SDK writes.
 */
public interface QNExternalLogListener {
    int maxFileSave();

    void onExternalLog(String log);
}
