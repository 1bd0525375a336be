/*
 * Exposes the latest heart rate, sleep, sports, steps and body temperature records from local
 * storage as LiveData of SDK data beans. Each getter lazily creates one mediator per kind,
 * attaches the data source's current query and copies every non-null record into a new bean.
 * Because each mediator keeps a single source, calling a getter again swaps in a fresh query while
 * observers keep the same LiveData object. The constructor re-runs all five getters on each date
 * change and each change of the watch device, so the values follow the current day and device.
 */
package com.fenlaria.iot.sdk.apis.ble.impl;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import com.google.gson.reflect.TypeToken;
import com.fenlaria.iot.sdk.apis.ble.data.DataObservable;
import com.fenlaria.sport.utils.DateChangeManager;
import com.fenlaria.sport.utils.GsonUtil;
import com.fenlaria.sport.viewmodel.DeviceViewModel;
import com.fenlaria.watch.adapter.bean.data.BodyTemperature;
import com.fenlaria.watch.adapter.bean.data.HeartRate;
import com.fenlaria.watch.adapter.bean.data.Sleep;
import com.fenlaria.watch.adapter.bean.data.Sports;
import com.fenlaria.watch.adapter.bean.data.Step;
import com.fenlaria.watchsdk.persistence.LocalDataSource;

import java.util.List;

public final class HealthDataObservable implements DataObservable {

    /**
     * Local store queried by every getter; each call asks it for a new LiveData of the latest
     * record.
     */
    private final LocalDataSource dataSource = new LocalDataSource();
    private static volatile HealthDataObservable mInstance;
    private SingleSourceMediatorLiveData<HeartRate> heartRate;
    private SingleSourceMediatorLiveData<Sleep> sleep;
    private SingleSourceMediatorLiveData<Sports> sports;
    private SingleSourceMediatorLiveData<Step> steps;
    private SingleSourceMediatorLiveData<BodyTemperature> bodyTemperature;

    /**
     * observeForever needs no lifecycle owner; it and the setValue calls in the getters must run
     * on the main thread, as LiveData requires.
     */
    HealthDataObservable() {
        DateChangeManager.getInstance().addListener(dateString -> reInitObservers());
        DeviceViewModel.getDefault().watchLiveData.observeForever(deviceInfoBean -> reInitObservers());
    }


    /**
     * Called only for its side effect of replacing each mediator's source with a fresh query; the
     * returned LiveData values are ignored.
     */
    private void reInitObservers() {
        getSleepLiveData();
        getHeartRateLiveData();
        getSportsLiveData();
        getStepsLiveData();
        getBodyTemperatureLiveData();
    }


    public LiveData<HeartRate> getHeartRateLiveData() {
        if (heartRate == null) heartRate = new SingleSourceMediatorLiveData<>();
        // Null records are skipped, so the mediator keeps its last value instead of emitting null.
        heartRate.addSource(dataSource.getLastHeartRate(), rate -> {
            if (rate == null) return;
            HeartRate heartRate = new HeartRate();
            heartRate.setFlagTime(rate.getFlagTime());
            heartRate.setHeartRate(rate.getHeartRate());
            heartRate.setMac(rate.getDeviceMac());
            heartRate.setTimestamp(rate.getTimestamp());
            this.heartRate.setValue(heartRate);
        });
        return heartRate;
    }

    public LiveData<Sleep> getSleepLiveData() {
        if (sleep == null) sleep = new SingleSourceMediatorLiveData<>();
        sleep.addSource(dataSource.getLastSleep(), sleepRecord -> {
            if (sleepRecord == null) return;
            Sleep sleep = new Sleep();
            // The stored sleep data is a JSON string, parsed here into a List<Sleep.Item>.
            sleep.setData(GsonUtil.getGson().fromJson(sleepRecord.getData(), new TypeToken<List<Sleep.Item>>() {
            }.getType()));
            sleep.setDate(sleepRecord.getDate());
            sleep.setMac(sleepRecord.getDeviceMac());
            this.sleep.setValue(sleep);
        });
        return sleep;
    }

    public LiveData<Sports> getSportsLiveData() {
        if (sports == null) sports = new SingleSourceMediatorLiveData<>();
        sports.addSource(dataSource.getLastSports(), sportsRecord -> {
            if (sportsRecord == null) return;
            Sports sports = new Sports();
            sports.setAxisType(sportsRecord.getAxisType());
            sports.setCal(sportsRecord.getCal());
            sports.setCount(sportsRecord.getCount());
            sports.setCal(sportsRecord.getCal());
            sports.setDist(sportsRecord.getDist());
            sports.setEndTime(sportsRecord.getEndTime());
            sports.setGpsJson(sportsRecord.getGpsJson());
            sports.setHeartRateJson(sportsRecord.getHeartRateJson());
            sports.setMac(sportsRecord.getDeviceMac());
            sports.setSportType(sportsRecord.getSportType());
            sports.setStep(sportsRecord.getStep());
            this.sports.setValue(sports);
        });
        return sports;
    }

    public LiveData<Step> getStepsLiveData() {
        if (steps == null) steps = new SingleSourceMediatorLiveData<>();
        steps.addSource(dataSource.getLastSteps(), stepsRecord -> {
            if (stepsRecord == null) return;
            Step step = new Step();
            step.setStep(stepsRecord.getStep());
            step.setCal(stepsRecord.getCal());
            step.setDist(stepsRecord.getDist());
            step.setTimestamp(stepsRecord.getTimestamp());
            step.setMac(stepsRecord.getDeviceMac());
            this.steps.setValue(step);
        });
        return steps;
    }

    public LiveData<BodyTemperature> getBodyTemperatureLiveData() {
        if (bodyTemperature == null) bodyTemperature = new SingleSourceMediatorLiveData<>();
        // Mode, surface and ambient temperatures are copied with the reading and its flag time so
        // observers get the whole record.
        bodyTemperature.addSource(dataSource.getLastBodyTemperature(), record -> {
            if (record == null) return;
            this.bodyTemperature.setValue(new BodyTemperature(record.getTemperature(), record.getFlagTime(), record.getMode(), record.getSurfaceTemperature(), record.getAmbientTemperature()));
        });
        return bodyTemperature;
    }

    /**
     * Keeps at most one source: adding a new source removes the previous one.
     */
    private static class SingleSourceMediatorLiveData<T> extends MediatorLiveData<T> {
        /**
         * Most recently attached source, kept so the next addSource can detach it.
         */
        private LiveData<?> source;

        @Override
        public <S> void addSource(@NonNull LiveData<S> source, @NonNull Observer<? super S> onChanged) {
            // Removing first also lets the same LiveData be passed again with a new observer,
            // which MediatorLiveData would otherwise reject with IllegalArgumentException.
            if (this.source != null) removeSource(this.source);
            super.addSource(source, onChanged);
            this.source = source;
        }

    }
}
