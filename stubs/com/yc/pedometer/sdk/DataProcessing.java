// Stand-in for the UTE watch SDK's live-data dispatcher (com.yc.pedometer.sdk.DataProcessing), which no
// registry serves: holds the listeners the simulated watch reports live heart rate and stored sleep to.
package com.yc.pedometer.sdk;

import android.content.Context;

public class DataProcessing {

    private static final DataProcessing INSTANCE = new DataProcessing();

    private volatile RateChangeListener rateListener;
    private volatile SleepChangeListener sleepListener;

    public static DataProcessing getInstance(Context context) {
        return INSTANCE;
    }

    public void setOnRateListener(RateChangeListener listener) {
        this.rateListener = listener;
    }

    public void setOnSleepChangeListener(SleepChangeListener listener) {
        this.sleepListener = listener;
    }

    void onRate(int rate) {
        RateChangeListener l = rateListener;
        if (l != null) l.onRateChange(rate, 0);
    }

    void onSleepChanged() {
        SleepChangeListener l = sleepListener;
        if (l != null) l.onSleepChange();
    }
}
