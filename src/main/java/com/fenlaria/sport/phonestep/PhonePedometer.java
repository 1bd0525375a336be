/*
 * Turns the phone's step-counter readings into per-day step totals stored through LocalDataSource.
 * initPhoneStep starts TodayStepService only when a step counter exists, and the service passes
 * each reading to onStepCounter. onStepCounter reads the newest stored row with findMStep and
 * hands it to save. save either grows today's row for the same user, or closes the previous day's
 * row with its final steps and inserts a new row starting at this reading. Readings are handled
 * one at a time through busy and pending, so each reading sees the row the previous one wrote.
 */
package com.fenlaria.sport.phonestep;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.fenlaria.sport.persistence.TokenCache;
import com.fenlaria.watchsdk.persistence.LocalDataSource;
import com.fenlaria.watchsdk.persistence.entity.MobileStepCount;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 手机计步：计步传感器的读数是开机以来的累计步数，每个读数与上一次读数的差累加到当天的记录
 * （mobilestepcount 表，一天一个用户一行）。
 */
public class PhonePedometer {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile PhonePedometer instance;

    private final Context context;
    private LocalDataSource dataSource;

    /**
     * 一次只处理一个读数：处理中到达的读数只保留最新的一个，上一个写入排队后再处理
     */
    private boolean busy;
    /**
     * Dropping older waiting readings loses no steps, because readings are cumulative. With 100 in
     * progress, and 105 then 110 arriving, only 110 is processed next; its delta of 10 from the
     * stored 100 includes the 5 steps of 105.
     */
    private Integer pending;

    private PhonePedometer(Context context) {
        // Keeps the application context, so the singleton never holds on to an activity.
        this.context = context.getApplicationContext();
    }

    public static PhonePedometer getInstance(Context context) {
        if (instance == null) {
            synchronized (PhonePedometer.class) {
                if (instance == null) {
                    instance = new PhonePedometer(context);
                }
            }
        }
        return instance;
    }

    /**
     * 手机有计步传感器时启动计步服务
     */
    public void initPhoneStep() {
        SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager == null || sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER) == null) {
            return;
        }
        context.startService(new Intent(context, TodayStepService.class));
    }

    /**
     * 计步传感器的一个读数
     */
    void onStepCounter(int counter) {
        synchronized (this) {
            if (busy) {
                pending = counter;
                return;
            }
            busy = true;
            if (dataSource == null) {
                dataSource = new LocalDataSource();
            }
        }
        // 回调在数据库线程执行，其中提交的写入排在之后任何查询的前面
        dataSource.findMStep(last -> {
            save(last, counter, new Date());
            Integer next;
            synchronized (this) {
                // Taking pending and clearing busy in one locked step means a reading that arrives
                // after this block starts its own pass.
                next = pending;
                pending = null;
                busy = false;
            }
            if (next != null) {
                onStepCounter(next);
            }
        });
    }

    private void save(MobileStepCount last, int counter, Date date) {
        // The device's default time zone decides which day a reading belongs to.
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(date);
        String uid = TokenCache.getInstance().getUid();
        // A signed-out user is stored with an empty id, so the day flag is just the day.
        String userId = uid == null ? "" : uid;

        // The day flag, which is the day plus the user id, matches the newest row only for the
        // same day and the same user.
        if (last != null && (day + userId).equals(last.getDayFlag())) {
            int[] steps = add(last, counter);
            // The last-active time moves to now only when the last-active total changed, so a
            // repeated reading keeps the old time.
            dataSource.lastMStep(counter, now, steps[1], steps[1] == last.getLastStep() ? last.getLastTime() : now, steps[0], last.getId());
            return;
        }
        // 换了一天：同一用户前一天的记录加上最后一段步数后结束
        if (last != null && userId.equals(last.getUserId()) && day.equals(nextDay(last.getDay()))) {
            int[] steps = add(last, counter);
            dataSource.yesterdayMStep(steps[1], steps[1] == last.getLastStep() ? last.getLastTime() : now, steps[0], last.getId());
        }
        // The new row starts at this reading, so the steps up to it count for the previous day.
        // For example, with yesterday's row at reading 5000 and this reading at 5200, yesterday
        // gains 200 and today counts from 5200.
        MobileStepCount today = new MobileStepCount();
        today.setDay(day);
        today.setDayFlag(day + userId);
        today.setUserId(userId);
        today.setStartStep(counter);
        today.setStartTime(now);
        today.setCurStep(counter);
        today.setCurTime(now);
        dataSource.insertMStep(today);
    }

    /**
     * 加上这个读数后的 {总步数, 最后活跃步数}。读数比上一次小说明手机重启过，计数从0重新开始
     */
    private static int[] add(MobileStepCount last, int counter) {
        // Example: curStep 8000 and a reading of 8030 give a delta of 30. After a reboot, a
        // reading of 150 gives a delta of 150, not a negative number. With totalStep 2000 and
        // delta 30 the result is {2030, 2030}; a delta of 0 keeps the old lastStep.
        int delta = counter >= last.getCurStep() ? counter - last.getCurStep() : counter;
        int total = last.getTotalStep() + delta;
        return new int[]{total, delta > 0 ? total : last.getLastStep()};
    }

    private static String nextDay(String day) {
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            // Midnight plus 36 hours is noon of the next day, so the date stays right on a 23- or
            // 25-hour day. An unparsable day gives null, which never equals a date, so no row is
            // closed.
            return format.format(new Date(format.parse(day).getTime() + 36 * 3600 * 1000L));
        } catch (Exception e) {
            return null;
        }
    }
}
