// Stand-in for the QN scale SDK's external log listener: receives the lines the SDK writes.
package com.qingniu.qnble.utils;

public interface QNExternalLogListener {
    int maxFileSave();

    void onExternalLog(String log);
}
