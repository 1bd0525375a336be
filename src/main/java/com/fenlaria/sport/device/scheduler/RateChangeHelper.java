/*
 * Divides a stream of fixed-period ticks into a slower rate. Each onReceive call counts one tick,
 * and once the ticks add up to rateTime milliseconds the counter resets and the callback runs.
 * Instances compare equal by rateTime alone.
 */
package com.fenlaria.sport.device.scheduler;

import java.util.Objects;

public class RateChangeHelper {
    public interface Callback {
        void onRateChanged();
    }

    private int rate = 0;
    private final long rateTime;

    private final Callback callback;

    public RateChangeHelper(long rateTime,Callback callback) {
        this.rateTime = rateTime;
        this.callback = callback;
    }

    public final void onReceive(int count,long period){
        // Fires only on exact equality, so rateTime must be a multiple of period: with rateTime
        // 1000 and period 100, every tenth call fires.
        if((++rate)*period == rateTime){
            rate = 0;
            callback.onRateChanged();
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof RateChangeHelper)) return false;
        RateChangeHelper rateChangeHelper1 = (RateChangeHelper) o;
        return rateTime == rateChangeHelper1.rateTime;
    }

    @Override
    public int hashCode() {
        return Objects.hash(rateTime);
    }
}
