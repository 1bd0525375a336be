/*
 * Enum singleton that keeps one Context, set by init, preferring the application context when
 * there is one. getContext returns null until init has run.
 */
package cn.selnorex.ota.util;

import android.content.Context;

public enum OtaAppContext {
    INSTANCE;
    private Context context;

    public void init(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public Context getContext() {
        return context;
    }
}
