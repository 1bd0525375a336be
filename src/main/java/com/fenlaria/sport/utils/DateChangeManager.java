package com.fenlaria.sport.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Tells its listeners when the day changes, so that views and queries bound to "today" move on.
 * After init it checks the day on every clock tick and on each change of time, date or zone, and
 * calls the listeners (on the main thread) once per new day.
 */
public class DateChangeManager {

    public interface DateChangeListener {
        void onChange(Date date);
    }

    private static final DateChangeManager INSTANCE = new DateChangeManager();

    // A listener may add or remove listeners from onChange (screens rebuilding themselves).
    private final Set<DateChangeListener> listeners = new CopyOnWriteArraySet<>();
    private String day = today();
    private boolean registered;

    public static DateChangeManager getInstance() {
        return INSTANCE;
    }

    public static void init(Context context) {
        INSTANCE.register(context.getApplicationContext());
    }

    private synchronized void register(Context context) {
        if (registered) return;
        registered = true;
        day = today();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_TIME_TICK);
        filter.addAction(Intent.ACTION_TIME_CHANGED);
        filter.addAction(Intent.ACTION_DATE_CHANGED);
        filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                checkDay();
            }
        }, filter);
    }

    private void checkDay() {
        String now = today();
        if (now.equals(day)) return;
        day = now;
        Date date = new Date();
        for (DateChangeListener listener : listeners) {
            listener.onChange(date);
        }
    }

    public void addListener(DateChangeListener listener) {
        listeners.add(listener);
    }

    public void removeListener(DateChangeListener listener) {
        listeners.remove(listener);
    }

    private static String today() {
        return new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date());
    }
}
