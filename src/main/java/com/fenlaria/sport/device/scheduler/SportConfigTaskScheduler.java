/*
 * Starts watch data syncs for steps, heart rate, sleep and sport history at intervals taken from
 * the live SportConfig. While resumed it receives 100 ms ticks from SchedulerObserver and hands
 * each tick to a RateChangeHelper. That helper's callback, onRateChanged, advances a step counter
 * and starts each sync whose configured divisor divides it. A per-second countdown can apply a new
 * step length later through postScheduleTimeDelay. Once destroyed, onCreate must run before
 * onResume registers again.
 */
package com.fenlaria.sport.device.scheduler;

import android.util.Log;

import com.fenlaria.iot.sdk.apis.config.SportsConfiguration;
import com.fenlaria.sport.persistence.bean.SportConfig;
import com.fenlaria.watchsdk.WatchSDK;

public class SportConfigTaskScheduler implements SchedulerObserver.Observer, RateChangeHelper.Callback {
    private static final String TAG = "SportConfigTaskSchedule";
    private static final long SCHEDULE_TIME_DELAY = 1000;

    private static final int DEFAULT_TIMER = 30;

    private static final int CREATED = 1;
    private static final int RESUMED = 2;
    private static final int PAUSED = 3;
    private static final int DESTROYED = 4;

    private SportConfig sportConfig = new SportConfig();
    private RateChangeHelper rateChangeHelper = new RateChangeHelper(SCHEDULE_TIME_DELAY, this);

    private int count = 1;

    private DelayCallback delayCallback = null;

    private int timerCount = DEFAULT_TIMER;

    private int state = CREATED;

    public SportConfigTaskScheduler() {
        // Each emission from the live config replaces sportConfig, so onRateChanged reads the
        // newest divisors; until the first emission the default instance is used.
        SportsConfiguration.getInstance().getLiveConfig().observeForever(sportConfig1 -> sportConfig = sportConfig1);
    }

    @Override
    public void onScheduler(int count, long period) {
        // Once per second, count down the pending delay timer
        if (count * period % 1000 == 0) {
            timerCount--;
            // The countdown keeps going below zero, so the delayed callback runs once, when it
            // lands on exactly 0 after the posted number of seconds; a non-positive timerDelay
            // never reaches 0.
            if (timerCount == 0 && delayCallback != null) {
                delayCallback.onCallback();
            }
        }
        rateChangeHelper.onReceive(count, period);
    }

    @Override
    public void onRateChanged() {
        // Example: a step length of 1000 ms with syncTime.step 5 starts a step sync every 5
        // seconds, on counts 5, 10, 15.
        if (count % sportConfig.timeConfig.syncTime.step == 0) {
            onSyncStep();
        }
        if (count % sportConfig.timeConfig.syncTime.heart == 0) {
            onSyncHeart();
        }
        if (count % sportConfig.timeConfig.syncTime.sleep == 0) {
            onSyncSleep();
        }
        if (count % sportConfig.timeConfig.syncTime.sport == 0) {
            onSyncSport();
        }
        count++;
    }

    private void onSyncHeart() {
        WatchSDK.get().syncTodayHeartRate(null);
    }

    private void onSyncSleep() {
        WatchSDK.get().syncTodaySleep(null);
    }

    private void onSyncSport() {
        WatchSDK.get().syncHisSports(null);
    }

    private void onSyncStep() {
        WatchSDK.get().syncTodaySteps(null);
    }

    public void onCreate() {
        state = CREATED;
        count = 1;
    }

    public void onResume() {
        Log.d(TAG, "onResume() called,state = " + state);
        // A destroyed scheduler ignores resume and pause until onCreate resets the state.
        if (state > PAUSED) {
            return;
        }
        state = RESUMED;
        SchedulerObserver.getInstance().onCreate(this);
    }

    public void onPause() {
        if (state > PAUSED) {
            return;
        }
        state = PAUSED;
        SchedulerObserver.getInstance().onDestroy(this);
    }

    public void onDestroy() {
        state = DESTROYED;
        SchedulerObserver.getInstance().onDestroy(this);
    }

    public void setScheduleTime(long delay, int countOffset) {
        delayCallback = null;
        // Truncates to a multiple of the 100 ms tick so RateChangeHelper's exact match can be
        // reached: 1250 becomes 1200, and anything under 100 drops to 0 and then to the 1000 ms
        // default.
        if(delay%100 != 0){
            Log.w(TAG, "setScheduleTimeDelay:delay 需要设置为100 的倍数");
            delay -= delay%100;
        }
        if (delay <= 0) {
            delay = SCHEDULE_TIME_DELAY;
        }
        RateChangeHelper rateChangeHelperNow = new RateChangeHelper(delay, this);
        // Equality is by delay only, so an unchanged delay keeps the current helper with its
        // partial progress and leaves count untouched.
        if(rateChangeHelperNow.equals(rateChangeHelper)){
            Log.d(TAG, "setScheduleTime: 相同，不变更");
            return;
        }
        this.rateChangeHelper = rateChangeHelperNow;
        // onRateChanged runs at once on count -countOffset. With offset 0 every sync fires
        // immediately and counting resumes at 1. With offset 2 the syncs wait two step lengths,
        // for count 0.
        count = -countOffset;
        onRateChanged();
    }

    public void postScheduleTimeDelay(final long delay, final int countOffset,int timerDelay) {
        // Only one change can be pending: a later post replaces it, and a direct setScheduleTime
        // call clears it.
        delayCallback = () -> setScheduleTime(delay, countOffset);
        this.timerCount = timerDelay;
    }

    interface DelayCallback {
        void onCallback();
    }
}
