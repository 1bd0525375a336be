/*
 * Process-wide ticker. The single instance, created lazily by getInstance, starts a one-thread
 * scheduled executor that runs immediately and then every 100 ms. Each run raises count and calls
 * onScheduler on every registered observer with the count and the period. Observers join with
 * onCreate, which ignores duplicates, and leave with onDestroy.
 */
package com.fenlaria.watch.adapter.scheduler;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class SchedulerObserver {

    /**
     * volatile so the double-checked creation in getInstance publishes a fully built instance.
     */
    private static volatile SchedulerObserver mInstance;
    /**
     * Copy-on-write, so observers can be added or removed from other threads while a tick
     * iterates.
     */
    private final List<Observer> observers = new CopyOnWriteArrayList<>();

    private final long period = 100L;

    private int count = 0;

    private SchedulerObserver() {
        Executors.newSingleThreadScheduledExecutor()
                .scheduleAtFixedRate(schedulerRunnable, 0, period, TimeUnit.MILLISECONDS);
    }

    public interface Observer {
        void onScheduler(int count, long time);
    }

    private Runnable schedulerRunnable = () -> {
        try {
            count++;
            for (Observer observer : observers) {
                observer.onScheduler(count, period);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    };

    public void onCreate(Observer observer) {
        if (!observers.contains(observer))
            observers.add(observer);
    }

    public void onDestroy(Observer observer) {
        observers.remove(observer);
    }

    /**
     * The one shared instance, created on first use.
     */
    public static SchedulerObserver getInstance() {
        if (mInstance == null) {
            synchronized (SchedulerObserver.class) {
                if (mInstance == null) {
                    mInstance = new SchedulerObserver();
                }
            }
        }
        return mInstance;
    }
}
