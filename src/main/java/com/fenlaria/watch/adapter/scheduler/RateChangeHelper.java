/*
 * Turns a steady tick into a slower rate. Each onReceive counts one tick of the given length and
 * fires the callback once the ticks add up to rateTime.
 */
package com.fenlaria.watch.adapter.scheduler;

import java.util.Objects;

/**
 * @description: 每经过 rateTime 毫秒触发一次回调
 */
public class RateChangeHelper {

    private int rate = 0;

    private final long rateTime;
    private final Callback callback;

    public RateChangeHelper(long rateTime, Callback callback) {
        this.rateTime = rateTime;
        this.callback = callback;
    }

    public final void onReceive(int count, long time) {
        rate++;
        // With 100 ms ticks and rateTime 500, the fifth tick gives 5 × 100 = 500, fires and resets
        // the count. The test needs exact equality, so it only fires when rateTime is a multiple
        // of the tick length.
        if (rate * time == rateTime) {
            rate = 0;
            callback.onRateChanged();
        }
    }

    public interface Callback {
        void onRateChanged();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof RateChangeHelper)) return false;
        RateChangeHelper that = (RateChangeHelper) o;
        // Two helpers are equal when their rateTime matches.
        return rateTime == that.rateTime;
    }

    @Override
    public int hashCode() {
        return Objects.hash(rateTime);
    }
}
