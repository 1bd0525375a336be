// Stand-in for the UTE watch SDK's live heart-rate listener (com.yc.pedometer.sdk.RateChangeListener),
// which no registry serves.
package com.yc.pedometer.sdk;

public interface RateChangeListener {

    void onRateChange(int rate, int status);
}
