package com.fenlaria.sport;

import android.util.Log;

/**
 * Receives the app's state switches: started (WYIOTImpl), back from the background and gone to
 * the background (AppStateManager, through the shared instance). It records them in the log.
 */
public class AppStateListeners {
    private static final String TAG = "AppStateListeners";

    private static final AppStateListeners INSTANCE = new AppStateListeners();

    public static AppStateListeners getInstance() {
        return INSTANCE;
    }

    public void appOnStart() {
        Log.i(TAG, "appOnStart");
    }

    public void appFromBack() {
        Log.i(TAG, "appFromBack");
    }

    public void appToBack() {
        Log.i(TAG, "appToBack");
    }
}
