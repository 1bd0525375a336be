/*
 * Builds and launches activity intents through a singleton that holds one static Intent. Each
 * getInstance call replaces that Intent. The addParams and addFlags calls write into it and return
 * the same instance for chaining, and to or forResult with a Class target launches it, so a chain
 * must start with getInstance. The overloads that take an Intent launch the given one and leave
 * the shared Intent untouched.
 */
package com.pelririx.base.ui.tool;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import java.io.Serializable;
import java.lang.ref.WeakReference;

/**
 * 跳转用的工具类
 */
public class IntentTool {

    private static volatile IntentTool mInstance;
    private static Intent                 mIntent;

    private IntentTool() {
    }

    /**
     * Double-checked locking on the volatile field creates the instance once. The Intent reset
     * below runs on every call, outside the lock, and drops anything an earlier chain added.
     */
    public static IntentTool getInstance() {

        if (mInstance == null) {
            synchronized (IntentTool.class) {
                if (mInstance == null) {
                    mInstance = new IntentTool();
                }
            }
        }
        mIntent = new Intent();
        return mInstance;
    }

    public void to(Context context, Class<?> clz) {

        WeakReference<Context> weakContext = new WeakReference<>(context);
        // Extras and flags added since the last getInstance travel with this launch.
        mIntent.setClass(weakContext.get(), clz);
        weakContext.get().startActivity(mIntent);
    }


    public void to(Context context,Intent intent) {
        WeakReference<Context> weakContext = new WeakReference<>(context);
        weakContext.get().startActivity(intent);
    }

    public void forResult(Activity context, Class<?> clz, int requestCode) {

        WeakReference<Activity> weakActivity = new WeakReference<>(context);
        mIntent.setClass(weakActivity.get(), clz);
        weakActivity.get().startActivityForResult(mIntent, requestCode);
    }

    public void forResult(Activity context, Intent intent, int requestCode) {

        WeakReference<Activity> weakActivity = new WeakReference<>(context);
        weakActivity.get().startActivityForResult(intent, requestCode);
    }

    /**
     * A repeated key overwrites the earlier value, as putExtra does in each of these overloads.
     */
    public IntentTool addParams(String names, String params) {

        mIntent.putExtra(names, params);
        return this;
    }

    public IntentTool addFlags(int flags) {
        mIntent.addFlags(flags);
        return this;
    }


    public IntentTool addParams(String names, int params) {

        mIntent.putExtra(names, params);
        return this;
    }

    public IntentTool addParams(String names, boolean params) {

        mIntent.putExtra(names, params);
        return this;
    }

    public IntentTool addParams(String names, Serializable params) {
        mIntent.putExtra(names, params);
        return this;
    }

    public IntentTool addParams(String names, Parcelable parcelable) {
        mIntent.putExtra(names, parcelable);
        return this;
    }
}
