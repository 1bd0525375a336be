/*
 * Provides one process-wide 100 ms tick source. getInstance builds the single instance lazily, and
 * its constructor starts a scheduled single-thread executor. Each tick increments a shared counter
 * and passes it, with the period, to every registered Observer. Observers join with onCreate and
 * leave with onDestroy; callbacks run on the executor thread, not the caller's.
 */
package com.fenlaria.sport.device.scheduler;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class SchedulerObserver {

    public interface Observer{
        void onScheduler(int count,long period);
    }

    private static volatile SchedulerObserver mInstance;
    /**
     * Copy-on-write lets observers register or unregister from inside a tick without disturbing
     * the running loop.
     */
    private final List<Observer> observers = new CopyOnWriteArrayList<>();

    private int count = 0;
    private final long period = 100;
    private Runnable schedulerRunnable  = new Runnable() {
        @Override
        public void run() {
            // Catching here keeps the schedule alive, because scheduleAtFixedRate suppresses all
            // later runs once a run throws.
            try {
                count++;
                for (Observer observer : observers) {
                    observer.onScheduler(count, period);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    };

    private SchedulerObserver() {
        //最小间隔 100ms
        Executors.newSingleThreadScheduledExecutor().scheduleAtFixedRate(schedulerRunnable,0,period, TimeUnit.MILLISECONDS);
    }

    public void onCreate(Observer observer){
        // Skips an observer already present by equals, so repeated onCreate calls still give one
        // callback per tick.
        if(!observers.contains(observer))
            observers.add(observer);
    }

    public void onDestroy(Observer observer){
        observers.remove(observer);
    }

    public static SchedulerObserver getInstance() {
        if(mInstance == null){
            synchronized (SchedulerObserver.class){
                if(mInstance== null){
                    mInstance = new SchedulerObserver();
                }
            }
        }
        return mInstance;
    }

}
