/*
 * Base for OTA helpers. It keeps the application context, the registered SimpleDfuListener and the
 * device fields that subclasses fill in, and it builds package file paths under the app's external
 * "Ota" directory.
 */
package com.fenlaria.watch.adapter.ota;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;

public abstract class BaseOtaHelper implements IOtaHelper {
    private static final String SP_NAME = "OtaDevice";
    private Context context;
    private SimpleDfuListener listener;

    protected String macAddress;
    protected String deviceName;
    protected String version;

    public BaseOtaHelper(Context context) {
        // Only the application context is kept, so no reference to the passed Context remains.
        this.context = context.getApplicationContext();
    }

    private static SharedPreferences.Editor getEdit(Context c) {
        return getPreference(c).edit();
    }

    private static SharedPreferences getPreference(Context c) {
        return c.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static File getOtaDir(Context context) {
        // This can return null when shared storage is unavailable, and getOtaFile then yields a
        // bare relative file name, because a null parent is ignored.
        return context.getExternalFilesDir("Ota");
    }

    public SimpleDfuListener getListener() {
        return listener;
    }

    @Override
    public void setUpgradeListener(SimpleDfuListener progressListener) {
        this.listener = progressListener;
    }

    protected File getOtaFile(String filename) {
        return new File(getOtaDir(context), filename);
    }

    public Context getContext() {
        return context;
    }
}
