/*
 * Keeps at most one wake lock from this class alive: each getLock call releases and discards the
 * previous lock if it is still held, then creates a new partial wake lock tagged with
 * TodayStepService's class name, acquires it and returns it.
 */
package com.fenlaria.sport.phonestep;

import android.content.Context;
import android.os.PowerManager;

import java.util.Calendar;

/**
 * 唤醒锁工具类。
 * 保证同一时刻，PowerManager中只有一个wakeLock。
 */
class WakeLockUtils {
    private static PowerManager.WakeLock mWakeLock;
    synchronized static PowerManager.WakeLock getLock(Context context){
        if(mWakeLock != null){
            if(mWakeLock.isHeld())
                mWakeLock.release();
            mWakeLock = null;
        }
        if(mWakeLock == null){
            PowerManager mgr = (PowerManager)context.getSystemService(Context.POWER_SERVICE);
            mWakeLock = mgr.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, TodayStepService.class.getName());
            mWakeLock.setReferenceCounted(true);
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(System.currentTimeMillis());
            mWakeLock.acquire();
        }
        return mWakeLock;
    }
}
