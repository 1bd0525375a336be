package com.fenlaria.sport.utils;

import android.content.Context;

import java.io.File;

/**
 * Wipes what the app keeps on the device (after the account is deleted): caches, files,
 * databases and preferences.
 */
public class DataCleanManager {

    private DataCleanManager() {
    }

    public static void cleanApplicationData(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
        deleteContents(context.getFilesDir());
        deleteContents(context.getExternalFilesDir(null));
        for (String database : context.databaseList()) {
            context.deleteDatabase(database);
        }
        cleanSharedPreferences(context);
    }

    /**
     * Cleared through their editors rather than by deleting the files, so that preferences the
     * process already holds in memory are emptied too and a later write does not bring the old
     * values back.
     */
    private static void cleanSharedPreferences(Context context) {
        File dir = new File(context.getApplicationInfo().dataDir, "shared_prefs");
        File[] files = dir.listFiles();
        if (files == null) return;
        for (File file : files) {
            String name = file.getName();
            if (name.endsWith(".xml")) {
                context.getSharedPreferences(name.substring(0, name.length() - 4), Context.MODE_PRIVATE)
                        .edit().clear().commit();
            }
        }
    }

    private static void deleteContents(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) return;
        for (File file : files) {
            if (file.isDirectory()) {
                deleteContents(file);
            }
            file.delete();
        }
    }
}
