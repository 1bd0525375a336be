/*
 * Listens to the step-counter sensor and forwards every reading to PhonePedometer for as long as
 * the service runs. onCreate takes a wake lock from WakeLockUtils and registers the listener, or
 * stops the service when the phone has no step counter. onDestroy unregisters the listener and
 * releases the lock.
 */
package com.fenlaria.sport.phonestep;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.IBinder;
import android.os.PowerManager;

/**
 * 手机计步服务：运行期间持有唤醒锁，把计步传感器的读数交给 PhonePedometer
 */
public class TodayStepService extends Service implements SensorEventListener {

    private SensorManager sensorManager;
    private PowerManager.WakeLock wakeLock;

    @Override
    public void onCreate() {
        super.onCreate();
        // The lock is obtained before the sensor check, so onDestroy must release it even when the
        // service stops at once.
        wakeLock = WakeLockUtils.getLock(this);
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        Sensor sensor = sensorManager == null ? null : sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
        if (sensor == null) {
            // With no step counter there is nothing to listen to. stopSelf leads to onDestroy,
            // which still releases the lock if it is held.
            stopSelf();
            return;
        }
        sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed. onCreate then
        // runs again and re-registers the listener, so counting resumes.
        return START_STICKY;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_STEP_COUNTER) {
            // The sensor reports the count since boot as a float. It is cast to int here, and
            // PhonePedometer works out the steps since the previous reading.
            PhonePedometer.getInstance(this).onStepCounter((int) event.values[0]);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onDestroy() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, never bound.
        return null;
    }
}
