/*
 * Runs manual app-upgrade checks through Bugly Beta and reports results to one BetaCallback. init
 * configures Beta once, with automatic checks off and listeners bound to the singleton, and marks
 * itself done only after Bugly.init runs with a manifest app id. check repeats init, rebinds the
 * listeners and asks Beta for an upgrade; onUpgrade opens UpgradeActivity when upgrade info
 * arrives. A main-thread timeout task, set by the upgrading and failed states, retries check once
 * and then cancels. An upgrade result, a success or a no-version result removes the task and
 * resets the retry count.
 */
package com.fenlaria.sport.utils;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.MetaDataUtils;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.UpgradeInfo;
import com.tencent.bugly.beta.download.DownloadListener;
import com.tencent.bugly.beta.upgrade.UpgradeListener;
import com.tencent.bugly.beta.upgrade.UpgradeStateListener;
import com.fenlaria.iot.sdk.apis.impl.IOTContext;
import com.fenlaria.sport.view.activity.UpgradeActivity;

public class BuglyBetaManager implements UpgradeListener {

    private static final String TAG = "BuglyBetaManager";
    /**
     * Static and set only after Bugly.init succeeds. If the app id is missing it stays false, so
     * every later init call repeats the Beta setup.
     */
    private static boolean hasInit;
    private BetaCallback callback;
    private Application application;
    /**
     * Bound to the main looper, so timeoutTask and the retried check run on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Counts timeouts since the last result; removeTimeoutCallback resets it.
     */
    private int checkCount = 0;
    private final Runnable timeoutTask = () -> timeout();

    private BuglyBetaManager() {
    }

    // 检查超时后重试一次，再次超时则取消
    private void timeout() {
        checkCount++;
        handler.removeCallbacks(timeoutTask);
        if (checkCount >= 2) {
            checkCount = 0;
            cancel();
            return;
        }
        check();

    }

    /**
     * Synchronized, so concurrent callers cannot both run the setup. Once hasInit is true, the
     * method returns right away.
     */
    public synchronized static void init(Application application) {
        Log.i(TAG, "init: bugly hasInit=" + hasInit);
        if (hasInit) return;

        getInstance().application = application;
        /* 关闭自动检查升级 */
        Beta.autoCheckUpgrade = false;

        Beta.initDelay = 0;

        Beta.storageDir = application.getExternalFilesDir("apk");

        //绑定升级监听器
        Beta.upgradeListener = getInstance();
        //没有新版本时的提示
        Beta.strToastYourAreTheLatestVersion = "";

        //升级状态监听
        Beta.upgradeStateListener = getInstance().upgradeStateListener;

        Log.i(TAG, "init: bugly appid=");
        String appid = MetaDataUtils.getMetaDataInApp("com.tencent.bugly.app_id");
        Log.i(TAG, "init: bugly appid=" + appid);
        // Without an app id in the manifest there is no upgrade service to start (Bugly would
        // still install its crash handler, which ends the process on any uncaught error).
        if (TextUtils.isEmpty(appid)) return;
        Bugly.init(application, appid, false);

        hasInit = true;
    }

    public void setCallback(BetaCallback callback) {
        this.callback = callback;
    }


    private Context getApplicationContext() {
        return application;
    }

    public static BuglyBetaManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Calls init with the SDK's application, so a check works even if init was never called. The
     * listeners are rebound so that Beta reports to this instance even if they were reassigned
     * since init.
     */
    public void check() {
        Log.i(TAG, "init: bugly check=" + hasInit);
        init(IOTContext.getApplication());

        //绑定升级监听器
        Beta.upgradeListener = getInstance();
        //升级状态监听
        Beta.upgradeStateListener = getInstance().upgradeStateListener;

        // Asks Beta for a manual, non-silent upgrade check.
        Beta.checkUpgrade(true, false);

        String appid = MetaDataUtils.getMetaDataInApp("com.tencent.bugly.app_id");
        Log.i(TAG, "init: bugly check=" + appid);
    }

    /**
     * Removing the timeout first keeps a late retry from firing after a result. The callback gets
     * the result even when upgradeInfo is null.
     */
    @Override
    public void onUpgrade(int ret, UpgradeInfo upgradeInfo, boolean isManual, boolean isSilence) {
        removeTimeoutCallback();

        Log.d(TAG, "onUpgrade() called with: ret = [" + ret + "], upgradeInfo = [" + upgradeInfo + "], isManual = [" + isManual + "], isSilence = [" + isSilence + "]");
        if (upgradeInfo != null) {
            Intent intent = new Intent();
            intent.setClass(getApplicationContext(), UpgradeActivity.class);
            // NEW_TASK is needed because the activity is started from the application context.
            // SINGLE_TOP reuses UpgradeActivity if it is already on top.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_SINGLE_TOP);

            application.startActivity(intent);
        }

        if (callback != null) {
            callback.onUpgrade(ret, upgradeInfo, isManual, isSilence);
        }

    }

    /**
     * Only informs the callback, and only if one is set.
     */
    public void cancel() {
        if (callback != null) {
            callback.onCancel();
        }
    }

    private final UpgradeStateListener upgradeStateListener = new UpgradeStateListener() {

        @Override
        public void onUpgradeSuccess(boolean isManual) {
            removeTimeoutCallback();
            Log.d(TAG, "onUpgradeSuccess() called with: isManual = [" + isManual + "]");
        }

        @Override
        public void onUpgradeFailed(boolean isManual) {
            // A failure waits 500 ms before the timeout retries; upgrading waits 1000 ms. Example:
            // upgrading, then no result within 1000 ms, retries; a second stall cancels.
            handler.postDelayed(timeoutTask, 500);

            Log.d(TAG, "onUpgradeFailed() called with: isManual = [" + isManual + "]");
        }

        @Override
        public void onUpgrading(boolean isManual) {
            Log.d(TAG, "onUpgrading() called with: isManual = [" + isManual + "]");
            handler.postDelayed(timeoutTask, 1000);
        }

        @Override
        public void onDownloadCompleted(boolean isManual) {
            Log.d(TAG, "onDownloadCompleted() called with: isManual = [" + isManual + "]");
        }

        @Override
        public void onUpgradeNoVersion(boolean isManual) {
            Log.d(TAG, "onUpgradeNoVersion() called with: isManual = [" + isManual + "]");
            // Clears the pending timeout before reporting, so no retry follows a "no new version"
            // result.
            removeTimeoutCallback();
            if (callback != null) {
                callback.onNoUpgrade();
            }
        }

    };

    public void registerDownloadListener(DownloadListener listener) {
        Beta.registerDownloadListener(listener);
    }

    public void unregisterDownloadListener() {
        Beta.unregisterDownloadListener();
    }

    public interface BetaCallback {
        void onUpgrade(int ret, UpgradeInfo upgradeInfo, boolean isManual, boolean isSilence);

        void onCancel();

        void onNoUpgrade();
    }

    /**
     * Resets the retry count together with the task, so the next stall again gets one retry.
     */
    private void removeTimeoutCallback() {
        checkCount = 0;
        handler.removeCallbacks(timeoutTask);
    }

    /**
     * The JVM creates INSTANCE lazily and only once, when getInstance first loads this holder
     * class.
     */
    private static class SingletonHolder {
        private static final BuglyBetaManager INSTANCE = new BuglyBetaManager();
    }
}
