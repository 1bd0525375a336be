/*
 * Tracks moves between foreground and background by counting activities that have started but not
 * stopped, through application lifecycle callbacks. init must run first: it stores the Application
 * before creating the singleton, whose constructor throws if none is set. When the count drops to
 * zero the app is flagged as in background and listeners are notified. The next counted start
 * while that flag is set reports a return to the front. Activities whose class name contains
 * OnePixelActivity are only logged and are never counted.
 */
package com.fenlaria.sport.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.fenlaria.sport.AppStateListeners;
import com.fenlaria.sport.persistence.LogPersistenceHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用状态管理工具类
 * 1.该工具类需要在Application里调用init()方法进行初始化
 * 2.前后台切换时通知AppStateListeners和已注册的Callback
 */
public class AppStateManager implements Application.ActivityLifecycleCallbacks {

    private static final String TAG = "AppStateManager";

    private static volatile AppStateManager mInstance;

    private static Application sApp;

    private final List<Callback> callbacks = new ArrayList<>();

    /**
     * Example: A starts (1), B starts (2), A stops (1), B stops (0), which triggers the background
     * notification.
     */
    private int appCount;
    /**
     * Starts false, so the first activity launch does not fire appFromBack.
     */
    private boolean isRunInBackground;

    private AppStateManager() {
        if (sApp == null) {
            throw new IllegalStateException("需先调用init初始化");
        }
    }

    public static void init(Application application) {
        sApp = application;
        AppStateManager.getInstance().initActivitiesCallback();
    }

    /**
     * Double-checked locking; the volatile field makes the constructed instance visible to other
     * threads.
     */
    public static AppStateManager getInstance() {
        if (null == mInstance) {
            synchronized (AppStateManager.class) {
                if (null == mInstance) {
                    mInstance = new AppStateManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * 初始化页面状态管理
     */
    private void initActivitiesCallback() {
        sApp.registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) { }

    /**
     * Activity可见状态时回调
     *
     */
    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        // Returning before counting keeps this one-pixel activity from making the app count as in
        // the foreground.
        if (activity.getClass().getName().contains("OnePixelActivity")) {
            LogPersistenceHelper.log("保活", "OnePixelActivity STARTED");
            return;
        }
        appCount++;
        if (isRunInBackground) {
            //说明应用从后台到了前台
            isRunInBackground = false;
            AppStateListeners.getInstance().appFromBack();
            for (AppStateManager.Callback callback : callbacks) {
                callback.onBackToFront();
            }
        }
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) { }

    @Override
    public void onActivityPaused(@NonNull Activity activity) { }

    /**
     * Activity不可见状态时回调
     *
     */
    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        if (activity.getClass().getName().contains("OnePixelActivity")) {
            LogPersistenceHelper.log("保活", "OnePixelActivity STOPPED");
            return;
        }
        // The same name check as in onActivityStarted keeps starts and stops balanced.
        appCount--;
        if (appCount == 0) {
            //说明应用从前台到了后台
            isRunInBackground = true;
            AppStateListeners.getInstance().appToBack();
            for (AppStateManager.Callback callback : callbacks) {
                callback.onFrontToBack();
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, Bundle outState) { }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) { }


    /**
     * A callback already registered is ignored, so it is not notified twice.
     */
    public void addCallback(Callback callback) {
        if (callbacks.contains(callback)) {
            return;
        }
        callbacks.add(callback);
    }

    public void removeCallback(Callback callback) {
        callbacks.remove(callback);
    }

    public interface Callback {

        /**
         * 应用前台到后台
         */
        void onFrontToBack();

        /**
         * 应用后台到前台
         */
        void onBackToFront();
    }

}
