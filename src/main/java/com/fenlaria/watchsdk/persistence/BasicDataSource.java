/*
 * Declares the storage contract for watch health and activity data: steps, heart rate, body
 * temperature, real-time steps, sleep and sports. Each type has a bulk insert-or-update, a query
 * for records not yet uploaded, and a status update by record ids, which together support an
 * upload-then-mark cycle. Screen-facing reads return LiveData so observers see changes.
 */
package com.fenlaria.watchsdk.persistence;

import androidx.lifecycle.LiveData;

import com.fenlaria.watchsdk.persistence.entity.BodyTemperatureRecord;
import com.fenlaria.watchsdk.persistence.entity.HeartRateRecord;
import com.fenlaria.watchsdk.persistence.entity.SleepRecord;
import com.fenlaria.watchsdk.persistence.entity.SportsRecord;
import com.fenlaria.watchsdk.persistence.entity.StepsDetailRecord;
import com.fenlaria.watchsdk.persistence.entity.StepsRecord;
import com.fenlaria.watchsdk.persistence.entity.StepsTuple;

import io.reactivex.Maybe;

import java.util.Date;
import java.util.List;

public interface BasicDataSource {

    void insertOrUpdateSteps(List<StepsDetailRecord> list);

    /**
     * Maybe emits the pending list once, or completes empty, or errors.
     */
    Maybe<List<StepsDetailRecord>> getNotUploadedSteps();

    /**
     * The status string is applied to every id passed; ids are varargs, so callers can pass one,
     * many or an array.
     */
    void updateStepsStatusByIds(String status, long... id);

    void insertOrUpdateHeartRate(List<HeartRateRecord> list);

    Maybe<List<HeartRateRecord>> getNotUploadedHeartRate();

    void updateHeartRateStatusByIds(String status, long... id);

    void insertOrUpdateBodyTemperature(List<BodyTemperatureRecord> list);

    Maybe<List<BodyTemperatureRecord>> getNotUploadedBodyTemperature();

    void updateBodyTemperatureStatusByIds(String status, long... id);

    Maybe<List<StepsRecord>> getNotUploadedRealTimeData();

    void updateRealtimeStatusByIds(String status, long... id);

    LiveData<StepsRecord> getTodayRealTime();

    /**
     * The date selects the calendar day whose real-time record is observed.
     */
    LiveData<StepsRecord> getRealTimeByDay(Date date);

    LiveData<HeartRateRecord> getLastHeartRate();

    /**
     * Yields the step total for the given day as a StepsTuple.
     */
    LiveData<StepsTuple> getTotalStepsByDay(Date date);

    void insertOrUpdateSportsData(List<SportsRecord> data);

    void insertOrUpdateSleep(List<SleepRecord> data);

    void updateSleepStatusByIds(String status, long... id);

    void updateSportsStatusByIds(String status, long... id);

    Maybe<List<SleepRecord>> getNotUploadedSleep();

    Maybe<List<SportsRecord>> getNotUploadedSports();

    LiveData<SportsRecord> getLastSports();
}
