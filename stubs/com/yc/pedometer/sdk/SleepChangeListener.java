// Stand-in for the UTE watch SDK's sleep-data listener (com.yc.pedometer.sdk.SleepChangeListener), which
// no registry serves: called when synced sleep has been stored.
package com.yc.pedometer.sdk;

public interface SleepChangeListener {

    void onSleepChange();
}
