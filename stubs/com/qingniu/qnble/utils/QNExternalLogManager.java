// Stand-in for the QN scale SDK's external log manager: holds the app's log listener, to which
// QNLogUtils hands the lines it writes.
package com.qingniu.qnble.utils;

public class QNExternalLogManager {
    private static final QNExternalLogManager INSTANCE = new QNExternalLogManager();

    private QNExternalLogListener listener;

    public static QNExternalLogManager getInstance() {
        return INSTANCE;
    }

    public void setQnExternalLogListener(QNExternalLogListener listener) {
        this.listener = listener;
    }

    void write(String line) {
        QNExternalLogListener l = listener;
        if (l != null) {
            l.onExternalLog(line);
        }
    }
}
