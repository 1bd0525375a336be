/*
 * Keeps the application Context and a log flag in static fields; init stores
 * getApplicationContext(), and get returns null until init has run.
 */
package com.fenlaria.watch;

import android.content.Context;

public class Ctx {
    private static Context context;
    private static boolean printLog;

    //在Application中初始化
    public static void init(Context context) {
        Ctx.context = context.getApplicationContext();
    }

    public static Context get() {
        return context;
    }

    public static boolean isPrintLog() {
        return printLog;
    }

    public static void setPrintLog(boolean printLog) {
        Ctx.printLog = printLog;
    }
}
