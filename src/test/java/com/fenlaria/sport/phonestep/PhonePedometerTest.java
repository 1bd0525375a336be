/*
 * Drives the phone's step counting end to end. PhonePedometer starts TodayStepService, and the
 * test builds that service from the started intent. It then feeds step-counter sensor events and
 * polls the watch SDK's store until today's total matches. Setup hands the application to
 * BaseContext and WatchSDK and registers a step-counter sensor. The store singleton and its "wld"
 * database file are removed before and after each test, so every run starts with no step rows.
 */
package com.fenlaria.sport.phonestep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;

import com.fenlaria.watchsdk.WatchSDK;
import com.pelririx.base.BaseContext;
import com.fenlaria.watchsdk.persistence.LocalDataSource;
import com.fenlaria.watchsdk.persistence.SportsDatabase;
import com.fenlaria.watchsdk.persistence.entity.MobileStepCount;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

/**
 * The phone's own step count: BaseMainActivity starts the step service through PhonePedometer,
 * and the step counter's readings add up to today's row in the watch store.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PhonePedometerTest {

    private Application app;
    private SensorManager sensorManager;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        BaseContext.init(app, false);
        WatchSDK.sContext = app;
        resetStore();
        sensorManager = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        // The shadow sensor manager starts with no sensors; send looks this one up through
        // getDefaultSensor, and the service needs one to listen to.
        shadowOf(sensorManager).addSensor(ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER));
    }

    @After
    public void tearDown() throws Exception {
        resetStore();
    }

    @Test
    public void stepCounterReadingsAddUpToTodayAcrossARestart() throws Exception {
        PhonePedometer.getInstance(app).initPhoneStep();
        // Robolectric records startService instead of running it, so the service is built and
        // started by hand from the recorded intent.
        Intent started = shadowOf(app).getNextStartedService();
        assertNotNull(started);
        Robolectric.buildService(TodayStepService.class, started).create().startCommand(0, 1);

        // Traced: 5000 is the first reading and becomes the start, so the total is 0; 5120 adds
        // 5120 - 5000 = 120; then 40, lower than the last reading, counts as a fresh count after a
        // reboot and adds 40, giving 160.
        send(5000);
        awaitTotal(0);
        send(5120);
        awaitTotal(120);
        // the phone restarted: its counter begins again from 0
        send(40);
        MobileStepCount today = awaitTotal(160);

        // After the drop, the start step stays 5000 while the current step follows the raw reading
        // of 40.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date()), today.getDay());
        assertEquals(5000, today.getStartStep());
        assertEquals(40, today.getCurStep());
    }

    private void send(int counter) {
        SensorEvent event = SensorEventBuilder.newBuilder(sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER),
                new float[]{counter}).build();
        shadowOf(sensorManager).sendSensorEventToListeners(event);
    }

    /**
     * Readings are stored asynchronously, so the store is read up to 200 times, 10 ms apart. The
     * loop returns as soon as today's row carries the expected total, and otherwise fails with the
     * last row seen.
     */
    private static MobileStepCount awaitTotal(int total) throws Exception {
        MobileStepCount last = null;
        for (int i = 0; i < 200; i++) {
            CompletableFuture<MobileStepCount> row = new CompletableFuture<>();
            new LocalDataSource().findMStep(row::complete);
            last = row.get(10, TimeUnit.SECONDS);
            if (last != null && last.getTotalStep() == total) return last;
            Thread.sleep(10);
        }
        throw new AssertionError("total " + total + " not reached: " + last);
    }

    private void resetStore() throws Exception {
        Field field = SportsDatabase.class.getDeclaredField("INSTANCE");
        field.setAccessible(true);
        SportsDatabase open = (SportsDatabase) field.get(null);
        if (open != null) open.close();
        field.set(null, null);
        // Deleting the file as well as the singleton keeps rows from one test out of the next.
        app.deleteDatabase("wld");
    }
}
