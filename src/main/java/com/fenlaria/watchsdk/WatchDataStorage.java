/*
 * Persists watch health data into a local database from two inputs: live step and heart-rate
 * readings pushed through WatchSDK listeners, and bulk sync results delivered to onSuccess as an
 * IResultCallback. Live readings are converted and written on the disk I/O executor, one record
 * per reading. Bulk results are converted and written on the thread that calls onSuccess, and for
 * most types a deleteData request to the watch follows. Construction wires every listener at once
 * through the WatchSDK singleton, so that singleton must be usable first. clearUp only cleans the
 * data source.
 */
package com.fenlaria.watchsdk;

import androidx.lifecycle.Observer;

import com.google.gson.Gson;
import com.fenlaria.watch.adapter.bean.data.BodyTemperature;
import com.fenlaria.watch.adapter.bean.data.HeartRate;
import com.fenlaria.watch.adapter.bean.data.Sleep;
import com.fenlaria.watch.adapter.bean.data.Sports;
import com.fenlaria.watch.adapter.bean.data.Step;
import com.fenlaria.watch.adapter.callback.IResultCallback;
import com.fenlaria.watchsdk.listeners.ConnectState;
import com.fenlaria.watchsdk.persistence.LocalDataSource;
import com.fenlaria.watchsdk.persistence.entity.BodyTemperatureRecord;
import com.fenlaria.watchsdk.persistence.entity.HeartRateRecord;
import com.fenlaria.watchsdk.persistence.entity.SleepRecord;
import com.fenlaria.watchsdk.persistence.entity.SportsRecord;
import com.fenlaria.watchsdk.persistence.entity.StepsDetailRecord;
import com.fenlaria.watchsdk.persistence.entity.StepsRecord;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 同步数据, 并保存到数据库
 */
class WatchDataStorage implements IResultCallback<Object> {

    private final static String TAG = "WatchManager";
    /**
     * Observes the SDK connection state and drops a null state. It is registered with
     * observeForever, so it stays attached without any lifecycle owner.
     */
    private Observer<? super ConnectState> liveState = new Observer<ConnectState>() {
        @Override
        public void onChanged(ConnectState state) {
            if (state == null) {
                return;
            }

            state.getState();
        }
    };
    /**
     * Shared by the live listeners and onSuccess: live writes reach it from the disk I/O thread,
     * and bulk writes from the thread that calls onSuccess.
     */
    private LocalDataSource dataSource = new LocalDataSource();

    /**
     * Every construction repeats these registrations, so a second instance subscribes a second set
     * of listeners to the same singleton.
     */
    WatchDataStorage() {
        WatchSDK.get().getLiveState().observeForever(liveState);
        WatchSDK.get().getResultCallbackListener().register(this);

        WatchSDK.get().getStepsListener().register(step -> {
            // A reading whose step count is 0 is skipped even if distance or calories are
            // non-zero. The bulk path instead drops an entry only when all three are 0.
            if (step == null || step.getStep() == 0) {
                return;
            }

            // The record is built inside the task, so the step object is read when the task runs
            // on the disk I/O thread, not when the reading arrives. The MAC comes from the reading
            // itself, not from the currently connected device.
            AppExecutors.getDefault().diskIO().execute(() -> {
                StepsRecord rec = new StepsRecord();
                rec.setStep(step.getStep());
                rec.setDist(step.getDist());
                rec.setCal(step.getCal());
                rec.setTimestampAndDate(step.getTimestamp());
                rec.setDeviceMac(step.getMac());
                dataSource.insertOrUpdateHisStep(Arrays.asList(rec));
            });
        });

        WatchSDK.get().getHeartRateListener().register(data -> {
            if (data == null) {
                return;
            }

            // Zero heart-rate readings are not stored.
            if (data.getHeartRate() == 0) {
                return;
            }


            AppExecutors.getDefault().diskIO().execute(() -> {
                HeartRateRecord rec = new HeartRateRecord();
                rec.setHeartRate(data.getHeartRate());
                rec.setFlagTime(data.getFlagTime());
                rec.setTimestamp(data.getTimestamp());
                rec.setType(data.getType());
                rec.setDeviceMac(data.getMac());
                dataSource.insertOrUpdateHeartRate(Arrays.asList(rec));
            });
        });
    }

    public void clearUp() {
        dataSource.cleanUp();
    }

    @Override
    public void onSuccess(int type, Object o) {
        // There is no default branch, so any other type code is ignored. Each branch does an
        // unchecked raw cast, so a list of another element type fails with ClassCastException only
        // when the loop reads an element.
        switch (type) {
            // steps
            case 100:
                List<Step> steps = (List) o;
                List<StepsDetailRecord> stepList = new ArrayList<>();
                // Returning here skips both the insert and the deleteData call. An empty list
                // still reaches both, with nothing inserted.
                if (steps == null) {
                    return;
                }

                for (Step step : steps) {
                    // steps 参数都是 0 不存库
                    if (step.getStep() == 0 && step.getDist() == 0 && step.getCal() == 0) {
                        continue;
                    }

                    StepsDetailRecord rec = new StepsDetailRecord();
                    rec.setCal(step.getCal());
                    rec.setDist(step.getDist());
                    rec.setFlagTime(step.getFlagTime());
                    rec.setStep(step.getStep());
                    rec.setTimestamp(step.getTimestamp());
                    // Each record gets the address of the device connected when the callback runs,
                    // not an address carried by the entry.
                    rec.setDeviceMac(WatchSDK.get().getDeviceAddress());
                    rec.sum();
                    stepList.add(rec);
                }
                // deleteData below is issued only after this call returns, so the watch is asked
                // to remove its data only after the write has been requested.
                dataSource.insertOrUpdateSteps(stepList);

                WatchSDK.get().deleteData(400);
                break;
            // sleep
            case 101:
                List<Sleep> sleeps = (List) o;
                if (sleeps == null) {
                    return;
                }
                List<SleepRecord> sleepList = new ArrayList<>();
                for (Sleep sleep : sleeps) {
                    SleepRecord rec = new SleepRecord();
                    // Sleep detail is stored as a JSON string of getData(), with a new Gson
                    // created for each entry.
                    rec.setData(new Gson().toJson(sleep.getData()));
                    rec.setDate(sleep.getDate());
                    rec.setDeviceMac(WatchSDK.get().getDeviceAddress());
                    sleepList.add(rec);
                }

                dataSource.insertOrUpdateSleep(sleepList);
                WatchSDK.get().deleteData(401);
                break;
            // heart rate
            case 102:
                List<HeartRate> heartRates = (List) o;
                if (heartRates == null) {
                    return;
                }

                List<HeartRateRecord> heartRateList = new ArrayList<>();
                for (HeartRate heartRate : heartRates) {
                    // Entries with heart rate 0 are dropped, as in the live listener.
                    if (heartRate.getHeartRate() == 0) {
                        continue;
                    }

                    HeartRateRecord rec = new HeartRateRecord();
                    rec.setFlagTime(heartRate.getFlagTime());
                    rec.setHeartRate(heartRate.getHeartRate());
                    rec.setTimestamp(heartRate.getTimestamp());
                    rec.setType(heartRate.getType());
                    rec.setDeviceMac(WatchSDK.get().getDeviceAddress());
                    heartRateList.add(rec);
                }
                dataSource.insertOrUpdateHeartRate(heartRateList);

                WatchSDK.get().deleteData(402);
                break;
            // sports
            case 103:
                List<Sports> sportsList = (List) o;
                if (sportsList == null) {
                    return;
                }

                List<SportsRecord> recordList = new ArrayList<>();

                // Sports entries are stored without any filtering.
                for (Sports sports : sportsList) {
                    SportsRecord rec = new SportsRecord();
                    rec.setCal(sports.getCal());
                    rec.setDist(sports.getDist());
                    rec.setStep(sports.getStep());
                    rec.setAxisType(sports.getAxisType());
                    rec.setGpsJson(sports.getGpsJson());
                    rec.setHeartRateJson(sports.getHeartRateJson());
                    rec.setStartTime(sports.getStartTime());
                    rec.setEndTime(sports.getEndTime());
                    rec.setSportType(sports.getSportType());
                    rec.setDeviceMac(WatchSDK.get().getDeviceAddress());
                    rec.setCount(sports.getCount());
                    recordList.add(rec);
                }

                dataSource.insertOrUpdateSportsData(recordList);
                WatchSDK.get().deleteData(403);
                break;
            // body temperature
            case 128:
                List<BodyTemperature> temperatureList = (List) o;
                if (temperatureList == null) {
                    return;
                }
                List<BodyTemperatureRecord> temperatures = new ArrayList<>();
                for (BodyTemperature item : temperatureList) {
                    BodyTemperatureRecord rec = new BodyTemperatureRecord();
                    rec.setTemperature(item.getTemperature());
                    // The record's flag time takes the item's timestamp.
                    rec.setFlagTime(item.getTimestamp());
                    rec.setMode(item.getMode());
                    rec.setAmbientTemperature(item.getAmbientTemperature());
                    rec.setSurfaceTemperature(item.getSurfaceTemperature());
                    rec.setDeviceMac(WatchSDK.get().getDeviceAddress());
                    temperatures.add(rec);
                }

                // Unlike the other branches, this one stores the list without calling deleteData
                // afterwards.
                dataSource.insertOrUpdateBodyTemperature(temperatures);
        }
    }

    /**
     * Failures are ignored: nothing is stored and no deleteData request is sent.
     */
    @Override
    public void onError(String method, String errorMessage) {

    }
}
