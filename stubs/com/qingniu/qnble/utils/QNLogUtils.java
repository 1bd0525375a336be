// Stand-in for the QN scale SDK's logger. The first part is the tag (or the whole line when there
// is only one); log and error go to logcat while logging is enabled, logAndWrite also hands the
// line to the external log listener.
package com.qingniu.qnble.utils;

import android.util.Log;

public class QNLogUtils {
    private static final String TAG = "QNLogUtils";
    private static volatile boolean enabled = true;

    public static void setLogEnable(boolean enable) {
        enabled = enable;
    }

    public static void log(String... parts) {
        if (enabled) {
            Log.d(tag(parts), text(parts));
        }
    }

    public static void companyLog(String... parts) {
        log(parts);
    }

    public static void error(String... parts) {
        if (enabled) {
            Log.e(tag(parts), text(parts));
        }
    }

    public static void logAndWrite(String... parts) {
        log(parts);
        QNExternalLogManager.getInstance().write(tag(parts) + " " + text(parts));
    }

    private static String tag(String[] parts) {
        return parts.length > 1 ? parts[0] : TAG;
    }

    private static String text(String[] parts) {
        StringBuilder builder = new StringBuilder();
        for (int i = parts.length > 1 ? 1 : 0; i < parts.length; i++) {
            builder.append(parts[i]);
        }
        return builder.toString();
    }
}
