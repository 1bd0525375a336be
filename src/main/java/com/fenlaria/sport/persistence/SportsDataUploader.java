/*
 * Periodically uploads locally stored watch data to the sport service. start() first runs
 * markAllUploading2Failed on an io thread and sets isInit once that finishes, then schedules
 * MyTask on a Timer; each tick calls startUpload only when isInit is set. startUpload launches six
 * independent Rx pipelines: realtime step totals, step details, sleep, heart rate, sports and body
 * temperature. Each pipeline reads rows not yet uploaded, maps them to request objects, sets their
 * status to "1", posts them, then sets "2" on success or "99" on error. dispatchUploadTotal also
 * triggers the realtime-total upload once when a step count first goes over 10000.
 */
package com.fenlaria.sport.persistence;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenlaria.sport.config.network.ApiFactory;
import com.fenlaria.sport.persistence.prefs.SharedPreferencesUtils;
import com.fenlaria.sport.persistence.request.BodyTemperatureReq;
import com.fenlaria.sport.persistence.request.HeartRateInfoReq;
import com.fenlaria.sport.persistence.request.SleepInfoReq;
import com.fenlaria.sport.persistence.request.SportInfoReq;
import com.fenlaria.sport.persistence.request.StepInfoReq;
import com.fenlaria.watch.adapter.util.DateUtil;
import com.fenlaria.watch.adapter.bean.data.Sports;
import com.fenlaria.watchsdk.persistence.LocalDataSource;
import com.fenlaria.watchsdk.persistence.entity.BodyTemperatureRecord;
import com.fenlaria.watchsdk.persistence.entity.HeartRateRecord;
import com.fenlaria.watchsdk.persistence.entity.SleepItem;
import com.fenlaria.watchsdk.persistence.entity.SleepRecord;
import com.fenlaria.watchsdk.persistence.entity.SportHeartRateItem;
import com.fenlaria.watchsdk.persistence.entity.SportsRecord;
import com.fenlaria.watchsdk.persistence.entity.StepsDetailRecord;
import com.fenlaria.watchsdk.persistence.entity.StepsRecord;
import com.pelririx.base.http.base.RxHelper;
import com.pelririx.base.http.base.RxSubscriber;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

/**
 * A process-wide singleton reached through getInstance(); the Timer, its task and the flags below
 * are shared by the timer thread, Rx io threads and callers of start() and stop().
 */
public class SportsDataUploader {
    private static final String TAG = "SportsDataUploader";

    /**
     * One LocalDataSource serves every pipeline, both for the not-uploaded queries and for the
     * status updates.
     */
    private LocalDataSource dataSource = new LocalDataSource();

    /**
     * Written on an io thread once markAllUploading2Failed finishes and read on the timer thread,
     * hence volatile. Until it is true, timer ticks do nothing; if that call fails it stays false
     * and ticks keep skipping until a later start() succeeds.
     */
    private volatile boolean isInit = false;

    /**
     * One Timer lives as long as the instance; stop() cancels only the task, so start() can
     * schedule a fresh task on this Timer again.
     */
    private Timer timer = new Timer();
    private TimerTask timerTask;

    /**
     * Records that the over-10000 total upload already fired, so dispatchUpload sends it only once
     * until the count drops back to 10000 or less.
     */
    private boolean isUploaded = false;

    /**
     * Tick period in milliseconds.
     */
    private int uploadInterval;


    /**
     * uploadTime from the sport config is in seconds and is converted to milliseconds, e.g. 60
     * becomes 60000. It is read once, when the singleton is created, so later config changes do
     * not alter the period. Timer.schedule requires it to be positive.
     */
    private SportsDataUploader() {
        //初始化上传间隔
        uploadInterval = SharedPreferencesUtils.getSportConfig().frequency.uploadTime * 1000;
    }

    public static SportsDataUploader getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Holder idiom: INSTANCE is created on the first getInstance() call, and class initialization
     * guarantees a single instance even under concurrent first calls.
     */
    private static class SingletonHolder {
        private static final SportsDataUploader INSTANCE = new SportsDataUploader();
    }

    /**
     * Cancels the current task and clears the field so the next start() builds a new MyTask, since
     * a cancelled TimerTask cannot be scheduled again. The Timer thread keeps running, and isInit
     * is left unchanged.
     */
    public void stop() {
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }

    /**
     * Runs on the Timer's single background thread, so ticks never overlap. The Rx work that
     * startUpload launches continues on io threads after run returns.
     */
    private class MyTask extends TimerTask {

        @Override
        public void run() {
            Log.d(TAG, "run: isInit=" + isInit);
            if (isInit)
                startUpload();
        }
    }

    /**
     * synchronized so concurrent start() calls don't interleave task creation and scheduling.
     * Initialization runs only while isInit is false; once it has succeeded, later calls only
     * schedule.
     */
    synchronized public void start() {
        Log.d(TAG, "start: startTimer");
        if (!isInit) {
            // This must complete before any tick uploads, because MyTask checks isInit, which is
            // set only in this subscription's success callback.
            Observable.fromCallable(() -> {
                dataSource.markAllUploading2Failed();
                return true;
            }).subscribeOn(Schedulers.io())
                    .subscribe(initDone -> isInit = true,
                            throwable -> Log.e(TAG, "start: markAllUploading2Failed", throwable));
        }
        // If a task already exists, for example after two start() calls without stop(), that same
        // task is passed to schedule again.
        if (timerTask == null) {
            timerTask = new MyTask();
        }
        try {
            // First run after 5000 ms, then repeated with fixed delay every uploadInterval ms.
            // Scheduling an already scheduled or cancelled TimerTask, or using a cancelled Timer,
            // throws IllegalStateException; that is logged and swallowed, leaving any existing
            // schedule in place.
            timer.schedule(timerTask, 5000,  uploadInterval);
        } catch (IllegalStateException e) {
            Log.d(TAG, "start: ");
        }
    }

    /**
     * Starts every upload pipeline without waiting on any of them. They subscribe independently on
     * io threads, so their order and completion are not coordinated, and a failure in one is only
     * logged by its own error handler.
     */
    private void startUpload() {
        Log.v(TAG, "startUpload: 开始上传");
        // The realtime totals come first in call order but run concurrently with the pipelines
        // below.
        uploadTotalImmediately();

        // Step-detail pipeline. The second subscribeOn changes nothing, because the one nearest
        // the source picks the thread.
        dataSource.getNotUploadedSteps()
                .subscribeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .map(stepsDetailRecords -> {
                    List<StepInfoReq> steps = new ArrayList<>(stepsDetailRecords.size());
                    for (StepsDetailRecord record : stepsDetailRecords) {
                        StepInfoReq info = new StepInfoReq();
                        info.setId(record.getId());
                        info.setStep(record.getStep());
                        // The int cast narrows the calorie value; a fractional value would be
                        // truncated, e.g. 12.7 becomes 12.
                        info.setCal((int) record.getCal());
                        info.setDist(record.getDist());
                        info.setMac(record.getDeviceMac());
                        info.setFlagTime(DateUtil.yyyyMMddHHmmssWithMinus(new Date(record.getTimestamp())));
                        steps.add(info);
                    }
                    return steps;
                })
                .subscribe(steps -> {
                    Log.v(TAG, "startUpload: steps.size=" + steps.size());
                    // With an empty batch, no status changes and no request is made.
                    if (steps.size() == 0) {
                        return;
                    }
                    // The ids are copied into a final array so the network callbacks mark exactly
                    // the rows that were sent, even if new rows are stored meanwhile.
                    final long[] ids = new long[steps.size()];
                    for (int i = 0; i < steps.size(); i++) {
                        ids[i] = steps.get(i).getId();
                    }

                    // The status changes before the request is sent; the callbacks below then
                    // overwrite it with "2" or "99".
                    dataSource.updateStepsStatusByIds("1", ids);
                    //网络请求
                    ApiFactory.getSportService().uploadStep(steps)
                            .compose(RxHelper.handleNewResult())
                            .observeOn(Schedulers.io())
                            .subscribe(new RxSubscriber<Object>() {

                                // handleNewResult decides what counts as success; only then are
                                // these rows set to "2".
                                @Override
                                protected void onSuccess(Object response) {
                                    Log.d(TAG, "onSuccess: 步数：：" + "response=" + response);
                                    dataSource.updateStepsStatusByIds("2", ids);
                                }

                                // Any failure RxSubscriber reports, whether from the network or
                                // from handleNewResult, sets the rows to "99".
                                @Override
                                protected void onError(String code, String message) {
                                    Log.d(TAG, "onError: " + message);
                                    dataSource.updateStepsStatusByIds("99", ids);
                                }
                            });
                }, e -> Log.e(TAG, "startUpload: ", e));

        dataSource.getNotUploadedSleep()
                .subscribeOn(Schedulers.io())
                .map(sleepRecords -> {
                    // Gson and the TypeToken are built once per batch. The anonymous TypeToken
                    // subclass keeps the List<SleepItem> element type that erasure would otherwise
                    // lose.
                    final Gson gson = new Gson();
                    final Type type = new TypeToken<List<SleepItem>>() {
                    }.getType();
                    List<SleepInfoReq> sleeps = new ArrayList<>(sleepRecords.size());
                    for (SleepRecord record : sleepRecords) {
                        SleepInfoReq info = new SleepInfoReq();
                        info.setId(record.getId());
                        info.setMac(record.getDeviceMac());
                        // Sleep detail is stored as a JSON string. A null string gives a null list
                        // from Gson, while malformed JSON throws and ends this pipeline in its
                        // error handler with no status change.
                        info.setData(gson.fromJson(record.getData(), type));
                        info.setDate(DateUtil.yyyyMMddHHmmssWithMinus(new Date(record.getDate())));
                        sleeps.add(info);
                    }
                    return sleeps;
                })
                .subscribe(sleeps -> {
                    Log.v(TAG, "startUpload: sleep.size=" + sleeps.size());
                    if (sleeps.size() == 0) {
                        return;
                    }
                    final long[] ids = new long[sleeps.size()];
                    for (int i = 0; i < sleeps.size(); i++) {
                        ids[i] = sleeps.get(i).getId();
                    }
                    dataSource.updateSleepStatusByIds("1", ids);
                    ApiFactory.getSportService().uploadSleep(sleeps)
                            .compose(RxHelper.handleNewResult())
                            .observeOn(Schedulers.io())
                            .subscribe(new RxSubscriber<Object>() {

                                @Override
                                protected void onSuccess(Object response) {
                                    Log.d(TAG, "onSuccess: 睡眠：：" + "response=" + response);
                                    dataSource.updateSleepStatusByIds("2", ids);
                                }

                                @Override
                                protected void onError(String code, String message) {
                                    Log.d(TAG, "onError: " + message);
                                    dataSource.updateSleepStatusByIds("99", ids);
                                }
                            });
                }, e -> Log.e(TAG, "startUpload: ", e));

        dataSource.getNotUploadedHeartRate()
                .subscribeOn(Schedulers.io())
                .map(heartRateRecords -> {
                    List<HeartRateInfoReq> infoList = new ArrayList<>(heartRateRecords.size());
                    for (HeartRateRecord record : heartRateRecords) {
                        HeartRateInfoReq infoReq = new HeartRateInfoReq();
                        infoReq.setId(record.getId());
                        infoReq.setMac(record.getDeviceMac());
                        infoReq.setFlagTime(DateUtil.yyyyMMddHHmmssWithMinus(new Date(record.getFlagTime())));
                        infoReq.setBpm(record.getHeartRate());
                        infoList.add(infoReq);
                    }
                    return infoList;
                })
                .subscribe(heartRates -> {
                    Log.v(TAG, "startUpload: heart.size=" + heartRates.size());
                    if (heartRates.size() == 0) {
                        return;
                    }
                    final long[] ids = new long[heartRates.size()];
                    for (int i = 0; i < heartRates.size(); i++) {
                        ids[i] = heartRates.get(i).getId();
                    }
                    Log.v(TAG, "startUpload: 上传心率" + Arrays.toString(ids));
                    dataSource.updateHeartRateStatusByIds("1", ids);
                    ApiFactory.getSportService().uploadHeartRate(heartRates)
                            .compose(RxHelper.handleNewResult())
                            .observeOn(Schedulers.io())
                            .subscribe(new RxSubscriber<Object>() {

                                @Override
                                protected void onSuccess(Object response) {
                                    Log.d(TAG, "onSuccess: 心率：：" + "response=" + response);
                                    dataSource.updateHeartRateStatusByIds("2", ids);
                                }

                                @Override
                                protected void onError(String code, String message) {
                                    Log.d(TAG, "onError: " + message);
                                    dataSource.updateHeartRateStatusByIds("99", ids);
                                }
                            });
                }, e -> Log.e(TAG, "startUpload: ", e));

        dataSource.getNotUploadedSports()
                .subscribeOn(Schedulers.io())
                .map(sportRecords -> {
                    // Heart-rate samples and GPS points are each stored as a JSON string on the
                    // record, so each needs its own TypeToken to be expanded into a typed list for
                    // the request.
                    final Gson gson = new Gson();
                    final Type heartRatesType = new TypeToken<List<SportHeartRateItem>>() {
                    }.getType();
                    final Type gpsListType = new TypeToken<List<Sports.Gps>>() {
                    }.getType();
                    List<SportInfoReq> sports = new ArrayList<>(sportRecords.size());
                    for (SportsRecord record : sportRecords) {
                        SportInfoReq info = new SportInfoReq();
                        info.setId(record.getId());
                        info.setStep(record.getStep());
                        info.setCal(record.getCal());
                        info.setDist(record.getDist());
                        info.setStartTime(DateUtil.yyyyMMddHHmmssWithMinus(new Date(record.getStartTime())));
                        info.setEndTime(DateUtil.yyyyMMddHHmmssWithMinus(new Date(record.getEndTime())));
                        info.setSportType(record.getSportType());
                        info.setHeartRates(gson.fromJson(record.getHeartRateJson(), heartRatesType));
                        info.setMac(record.getDeviceMac());
                        info.setAxisType(record.getAxisType());
                        info.setCount(record.getCount());
                        info.setGpsList(gson.fromJson(record.getGpsJson(), gpsListType));
                        sports.add(info);
                    }
                    return sports;
                })
                .subscribe(sports -> {
                    Log.v(TAG, "startUpload: sports.size=" + sports.size());
                    if (sports.size() == 0) {
                        return;
                    }
                    // ids is not declared final here, but it is effectively final, which the
                    // anonymous RxSubscriber below requires.
                    long[] ids = new long[sports.size()];
                    for (int i = 0; i < sports.size(); i++) {
                        ids[i] = sports.get(i).getId();
                    }
                    dataSource.updateSportsStatusByIds("1", ids);
                    ApiFactory.getSportService().uploadSport(sports)
                            .compose(RxHelper.handleNewResult())
                            .observeOn(Schedulers.io())
                            .subscribe(new RxSubscriber<Object>() {

                                @Override
                                protected void onSuccess(Object response) {
                                    Log.d(TAG, "onSuccess: 运动：：" + "response=" + response);
                                    dataSource.updateSportsStatusByIds("2", ids);

                                }

                                @Override
                                protected void onError(String code, String message) {
                                    Log.d(TAG, "onError: " + message);
                                    dataSource.updateSportsStatusByIds("99", ids);
                                }
                            });
                }, e -> Log.e(TAG, "startUpload: ", e));

        dataSource.getNotUploadedBodyTemperature()
                .subscribeOn(Schedulers.io())
                .map(bodyTemperatureRecords -> {
                    List<BodyTemperatureReq> records = new ArrayList<>(bodyTemperatureRecords.size());
                    // The formatter is created lazily, once per batch, and stays local to this
                    // lambda because SimpleDateFormat holds mutable state and must not be shared
                    // across io threads. An empty batch creates none.
                    SimpleDateFormat sdf = null;
                    for (BodyTemperatureRecord record : bodyTemperatureRecords) {
                        if (sdf == null)
                            sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
                        // Unlike the other pipelines, this one formats flagTime itself with the
                        // pattern above instead of DateUtil.
                        String flagTime = sdf.format(new Date(record.getFlagTime()));
                        records.add(new BodyTemperatureReq(
                                record.getId(),
                                record.getAmbientTemperature(),
                                record.getSurfaceTemperature(),
                                flagTime,
                                record.getDeviceMac(),
                                record.getTemperature()));
                    }
                    return records;
                })
                .subscribe(bodyTemperatures -> {
                    Log.v(TAG, "startUpload: BodyTemperatures.size=" + bodyTemperatures.size());
                    if (bodyTemperatures.size() == 0) {
                        return;
                    }
                    final long[] ids = new long[bodyTemperatures.size()];
                    for (int i = 0; i < bodyTemperatures.size(); i++) {
                        ids[i] = bodyTemperatures.get(i).getId();
                    }
                    Log.v(TAG, "startUpload: 上传体温" + Arrays.toString(ids));
                    dataSource.updateBodyTemperatureStatusByIds("1", ids);
                    ApiFactory.getSportService().uploadBodyTemperature(bodyTemperatures)
                            .compose(RxHelper.handleNewResult())
                            .observeOn(Schedulers.io())
                            .subscribe(new RxSubscriber<Object>() {

                                @Override
                                protected void onSuccess(Object response) {
                                    Log.d(TAG, "onSuccess: 体温：：" + "response=" + response);
                                    dataSource.updateBodyTemperatureStatusByIds("2", ids);
                                }

                                @Override
                                protected void onError(String code, String message) {
                                    Log.d(TAG, "onError: " + message);
                                    dataSource.updateBodyTemperatureStatusByIds("99", ids);
                                }
                            });
                }, e -> Log.e(TAG, "startUpload: ", e));
    }

    /**
     * @param record 本条数据
     */
    public static void dispatchUploadTotal(StepsDetailRecord record) {
        // A null record is ignored; otherwise only its step count is used.
        if (record == null) {
            return;
        }
        getInstance().dispatchUpload(record.getStep());
    }

    /**
     * Same as the StepsDetailRecord overload, but for realtime StepsRecord values.
     */
    public static void dispatchUploadTotal(StepsRecord record) {
        if (record == null) {
            return;
        }
        getInstance().dispatchUpload(record.getStep());
    }

    // 步数首次超过10000时立即上传一次总步数
    private void dispatchUpload(int step) {
        // Example: 9800 clears the flag; 10050 uploads once and sets it; 10200 does nothing; a
        // later 500 clears it, so the next count over 10000 uploads again. Exactly 10000 does not
        // count as over.
        if (step > 10000) {
            if (isUploaded) return;
            uploadTotalImmediately();
            isUploaded = true;
        } else {
            isUploaded = false;
        }
    }


    /**
     * Sends realtime step totals through uploadStepTotalBatch using the same "1", "2", "99" status
     * sequence as the other pipelines. It is called at the start of every tick and from
     * dispatchUpload, which runs on whatever thread calls dispatchUploadTotal.
     */
    private void uploadTotalImmediately() {
        dataSource.getNotUploadedRealTimeData()
                .subscribeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .map(stepsRecords -> {
                    List<StepInfoReq> steps = new ArrayList<>(stepsRecords.size());
                    for (StepsRecord record : stepsRecords) {
                        StepInfoReq info = new StepInfoReq();
                        info.setId(record.getId());
                        info.setStep(record.getStep());
                        info.setCal((int) record.getCal());
                        info.setDist(record.getDist());
                        info.setMac(record.getDeviceMac());
                        // The record's src is forwarded as the type field, which the step-detail
                        // request does not set.
                        info.setType(record.getSrc());
                        info.setFlagTime(DateUtil.yyyyMMddHHmmssWithMinus(new Date(record.getTimestamp())));
                        steps.add(info);
                    }
                    return steps;
                })
                .subscribe(steps -> {
                    Log.v(TAG, "startUpload: total steps.size=" + steps.size());
                    if (steps.size() == 0) {
                        return;
                    }
                    final int length = steps.size();
                    final long[] ids = new long[length];
                    Log.e(TAG, "uploadTotalImmediately: " + " ids.length=" + length);
                    for (int i = 0; i < steps.size(); i++) {
                        ids[i] = steps.get(i).getId();
                    }

                    // Realtime rows are tracked with their own status update, separate from the
                    // step-detail rows.
                    dataSource.updateRealtimeStatusByIds("1", ids);
                    //网络请求
                    ApiFactory.getSportService().uploadStepTotalBatch(steps)
                            .compose(RxHelper.handleNewResult())
                            .observeOn(Schedulers.io())
                            .subscribe(new RxSubscriber<Object>() {

                                @Override
                                protected void onSuccess(Object response) {
                                    Log.d(TAG, "onSuccess: 总步数：" + "response=" + response);
                                    dataSource.updateRealtimeStatusByIds("2", ids);
                                }

                                @Override
                                protected void onError(String code, String message) {
                                    Log.d(TAG, "onError: 总步数：" + message);
                                    dataSource.updateRealtimeStatusByIds("99", ids);
                                }
                            });
                }, e -> Log.e(TAG, "startUpload: ", e));
    }
}
