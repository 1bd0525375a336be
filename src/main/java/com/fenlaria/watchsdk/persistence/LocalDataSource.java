/*
 * Local store for watch and phone health data: steps, sleep, heart rate, body temperature, sports
 * sessions and phone step-counter rows, each kept through its own DAO from the sports database.
 * Reads hand back the DAO's LiveData or Maybe directly, picking a per-device query when
 * WatchPreferences holds a MAC address and a query without MAC otherwise. Writes run on the disk
 * IO executor and follow one merge rule: look up the stored row by its key, skip it if equal,
 * otherwise copy the new values over and reset upload status to "0". Saving step details triggers
 * a recount of daily totals, which then go through insertOrUpdateHisStep, each stage posting its
 * own executor task.
 */
package com.fenlaria.watchsdk.persistence;

import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.LiveData;

import com.fenlaria.watch.adapter.util.DateUtil;
import com.fenlaria.watch.adapter.util.Utils;
import com.fenlaria.watchsdk.AppExecutors;
import com.fenlaria.watchsdk.persistence.dao.BodyTemperatureDao;
import com.fenlaria.watchsdk.persistence.dao.HeartRateDao;
import com.fenlaria.watchsdk.persistence.dao.MobileStepCountDao;
import com.fenlaria.watchsdk.persistence.dao.SleepDao;
import com.fenlaria.watchsdk.persistence.dao.SportsDao;
import com.fenlaria.watchsdk.persistence.dao.StepsDao;
import com.fenlaria.watchsdk.persistence.dao.StepsDetailDao;
import com.fenlaria.watchsdk.persistence.entity.BodyTemperatureRecord;
import com.fenlaria.watchsdk.persistence.entity.DailyTotalSteps;
import com.fenlaria.watchsdk.persistence.entity.HeartRateRecord;
import com.fenlaria.watchsdk.persistence.entity.MobileStepCount;
import com.fenlaria.watchsdk.persistence.entity.SleepItem;
import com.fenlaria.watchsdk.persistence.entity.SleepRecord;
import com.fenlaria.watchsdk.persistence.entity.SportsRecord;
import com.fenlaria.watchsdk.persistence.entity.StepsDetailRecord;
import com.fenlaria.watchsdk.persistence.entity.StepsRecord;
import com.fenlaria.watchsdk.persistence.entity.StepsTuple;
import com.fenlaria.watchsdk.persistence.perfs.WatchPreferences;

import io.reactivex.Maybe;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

public class LocalDataSource implements BasicDataSource {

    private static final String TAG = "LocalDataSource";
    /**
     * The disk IO executor runs the write paths and the phone step-counter calls. The read methods
     * and the upload-status methods do not use it and run on the caller's thread.
     */
    private final AppExecutors executors = AppExecutors.getDefault();


    private final StepsDetailDao stepsDetailDao;
    private final SleepDao sleepDao;
    private final BodyTemperatureDao bodyTemperatureDao;
    private final HeartRateDao heartRateDao;
    private final SportsDao sportsDao;
    private final StepsDao stepsDao;
    private final MobileStepCountDao countDao;

    /**
     * Each DAO is fetched once from DatabaseProvider's sports database, so that database must be
     * available before this class is constructed.
     */
    public LocalDataSource() {
        stepsDetailDao = DatabaseProvider.getSportsDatabase().stepsDetailDao();
        sleepDao = DatabaseProvider.getSportsDatabase().sleepDao();
        bodyTemperatureDao = DatabaseProvider.getSportsDatabase().bodyTemperatureDao();
        heartRateDao = DatabaseProvider.getSportsDatabase().heartRateDao();
        sportsDao = DatabaseProvider.getSportsDatabase().sportsDao();
        stepsDao = DatabaseProvider.getSportsDatabase().stepsDao();
        countDao = DatabaseProvider.getSportsDatabase().mobileStepCountDao();
    }

    /**
     * Clears the step detail, sleep, heart rate and daily steps tables in one background task.
     * Body temperature, sports and phone step-count tables are left as they are.
     */
    public void cleanUp() {
        executors.diskIO().execute(() -> {
            stepsDetailDao.cleanUp();
            sleepDao.cleanUp();
            heartRateDao.cleanUp();
            stepsDao.cleanUp();
        });
    }

    /**
     * Builds the window from the start to the end of the given day. With no saved MAC, the sum
     * comes from the query without a device filter; otherwise only the saved device's rows are
     * summed.
     */
    @Override
    public LiveData<StepsTuple> getTotalStepsByDay(Date date) {

        String lastMac = WatchPreferences.get().getMacAddress();
        if (TextUtils.isEmpty(lastMac)) {
            return stepsDetailDao.sumStepsByTime(DateUtil.getDayStart(date).getTime(), DateUtil.getDayEnd(date).getTime());
        } else {
            return stepsDetailDao.sumStepsByTime(DateUtil.getDayStart(date).getTime(), DateUtil.getDayEnd(date).getTime(), lastMac);
        }
    }

    @Override
    public LiveData<StepsRecord> getRealTimeByDay(Date date) {
        // The MAC is read on every call, so switching watches changes which device later queries
        // follow.
        String mac = WatchPreferences.get().getMacAddress();
        return getRealTimeByDay(date, mac);
    }

    /**
     * With no saved MAC, this falls back to the phone's own last record for today; otherwise it
     * returns the saved watch's last record for today.
     */
    @Override
    public LiveData<StepsRecord> getTodayRealTime() {
        String mac = WatchPreferences.get().getMacAddress();
        if (TextUtils.isEmpty(mac)) {
            return stepsDao.getTodayLastPhoneRecord();
        }
        return stepsDao.getTodayLastByMac(mac);
    }

    /**
     * Passes date.getTime() unchanged rather than a day boundary, so the DAO query decides how
     * that instant maps to a day.
     */
    public LiveData<StepsRecord> getRealTimeByDay(Date date, String mac) {
        if (TextUtils.isEmpty(mac)) {
            return stepsDao.getLastRecord(date.getTime());
        } else {
            return stepsDao.getLastRecordByMac(date.getTime(), mac);
        }
    }

    /**
     * Same MAC rule as the other readers: an empty saved MAC selects the device-agnostic last
     * record.
     */
    @Override
    public LiveData<HeartRateRecord> getLastHeartRate() {
        String currentMac = WatchPreferences.get().getMacAddress();
        if (TextUtils.isEmpty(currentMac)) {
            return heartRateDao.getLastRecord();
        } else {
            return heartRateDao.getLastRecord(currentMac);
        }

    }

    @Override
    public LiveData<SportsRecord> getLastSports() {
        String mac = WatchPreferences.get().getMacAddress();
        if (TextUtils.isEmpty(mac)) {
            return sportsDao.getLastRecord();
        } else {
            return sportsDao.getLastRecord(mac);
        }
    }

    /**
     * Returns the latest sleep record for the saved MAC, or the latest overall when none is saved.
     */
    public LiveData<SleepRecord> getLastSleep() {
        String mac = WatchPreferences.get().getMacAddress();
        if (TextUtils.isEmpty(mac)) {
            return sleepDao.getLastRecord();
        } else {
            return sleepDao.getLastRecord(mac);
        }
    }

    /**
     * Uses the current instant, so the result follows the saved-MAC rule of
     * getRealTimeByDay(Date).
     */
    public LiveData<StepsRecord> getLastSteps() {
        return getRealTimeByDay(new Date());
    }

    /**
     * Picks the newest body temperature row under the same saved-MAC rule.
     */
    public LiveData<BodyTemperatureRecord> getLastBodyTemperature() {
        String mac = WatchPreferences.get().getMacAddress();
        if (TextUtils.isEmpty(mac)) {
            return bodyTemperatureDao.getLastRecord();
        } else {
            return bodyTemperatureDao.getLastRecord(mac);
        }
    }


    /**
     * Each detail record is keyed by timestamp plus device MAC, and only the first match is used.
     * A changed record has its distance, steps and calories copied onto the stored row, which is
     * then written back through insertAll with a fresh update time.
     */
    @Override
    public void insertOrUpdateSteps(List<StepsDetailRecord> steps) {
        executors.diskIO().execute(() -> {
            for (StepsDetailRecord record : steps) {
                List<StepsDetailRecord> oldRecord = stepsDetailDao.queryByTime(record.getTimestamp(), record.getDeviceMac());
                if (Utils.isListEmpty(oldRecord)) {
                    stepsDetailDao.insertAll(record);
                } else {
                    StepsDetailRecord old = oldRecord.get(0);
                    if (record.equals(old)) {
                        Log.d(TAG, "insertOrUpdateSteps: 相同步数");
                    } else {
                        old.setDist(record.getDist());
                        old.setStep(record.getStep());
                        old.setCal(record.getCal());
                        old.setUpdateTime(System.currentTimeMillis());
                        old.setUploadStatus("0");
                        stepsDetailDao.insertAll(old);
                    }
                }
            }
            // Runs once after the whole batch is written, so the daily totals are recomputed from
            // the newly stored detail rows.
            updateHistorySteps();
        });
    }

    /**
     * Turns each aggregated DailyTotalSteps row from queryOneWeekSteps into a StepsRecord, taking
     * the MAC from getMac and the date from getDateFlag. It then hands the list to
     * insertOrUpdateHisStep, which posts yet another disk task. A null result stops here, and an
     * empty list just produces an empty pass.
     */
    public void updateHistorySteps() {
        executors.diskIO().execute(() -> {
            List<DailyTotalSteps> totalSteps = stepsDetailDao.queryOneWeekSteps();
            List<StepsRecord> stepsRecordList = new ArrayList<>();
            if (totalSteps == null) {
                return;
            }
            for (DailyTotalSteps item : totalSteps) {
                StepsRecord stepsRecord = new StepsRecord();
                stepsRecord.setStep(item.getStep());
                stepsRecord.setDist(item.getDist());
                stepsRecord.setCal(item.getCal());
                stepsRecord.setDeviceMac(item.getMac());
                stepsRecord.setDate(item.getDateFlag());
                stepsRecord.setTimestamp(item.getTimestamp());
                stepsRecordList.add(stepsRecord);
            }
            insertOrUpdateHisStep(stepsRecordList);
        });

    }

    /**
     * The null or empty check runs before posting, so no task is queued for nothing; the heart
     * rate and body temperature methods check inside the task instead.
     */
    @Override
    public void insertOrUpdateSleep(List<SleepRecord> sleepRecords) {
        if (sleepRecords == null || sleepRecords.size() == 0) {
            return;
        }

        executors.diskIO().execute(() -> {
            for (SleepRecord record : sleepRecords) {
                // A night is identified by device MAC plus date, so a second upload for the same
                // night is merged rather than added as a new row.
                SleepRecord oldRecord = sleepDao.queryByMacTime(record.getDeviceMac(), record.getDate());
                if (oldRecord == null) {
                    sleepDao.insertAll(record);
                } else {
                    if (record.equals(oldRecord)) {
                        Log.d(TAG, "insertOrUpdateSleep: 重复了");
                        continue;
                    }
                    Log.d(TAG, "insertOrUpdateSleep: 合并数据");
                    // Merges the old and new sleep item sets, deduplicating by SleepItem equality.
                    // For example, old {A,B} and new {B,C} give {A,B,C}. The incoming record, not
                    // the stored one, carries the merged items and is written, so its other fields
                    // come from the new data.
                    HashSet<SleepItem> oldItems = oldRecord.getSetsFromData();
                    HashSet<SleepItem> newItems = record.getSetsFromData();
                    oldItems.addAll(newItems);
                    record.setItems(oldItems);
                    sleepDao.insertAll(record);
                }
            }
        });
    }

    /**
     * Raw readings are inserted as given, then queryAvgAndMax produces one aggregate row per flag
     * time and device. Each aggregate is inserted if none exists for its flag time and MAC, and
     * otherwise replaces the stored one only when it is newer. For example, stored timestamp 1000
     * and new 1500 updates the stored row, while new 900 leaves it unchanged.
     */
    @Override
    public void insertOrUpdateHeartRate(List<HeartRateRecord> result) {
        executors.diskIO().execute(() -> {
            if (Utils.isListEmpty(result)) {
                return;
            }
            heartRateDao.insertAll(result);

            // Store the aggregated values per flag time, replacing older aggregates
            List<HeartRateRecord>  avgList = heartRateDao.queryAvgAndMax();
            for (HeartRateRecord avgRecord :avgList) {
                HeartRateRecord oldRecord = heartRateDao.queryGroupedByFlagTime(avgRecord.getFlagTime(), avgRecord.getDeviceMac());
                if (oldRecord == null) {
                    heartRateDao.insertAll(avgRecord);
                } else {
                    if (oldRecord.getTimestamp() < avgRecord.getTimestamp()) {
                        oldRecord.setHeartRate(avgRecord.getHeartRate());
                        oldRecord.setTimestamp(avgRecord.getTimestamp());
                        oldRecord.setUploadStatus("0");
                        oldRecord.setUpdateTime(System.currentTimeMillis());
                        // Uses updateAll on the stored row, so its id and other fields stay and
                        // only the heart rate, timestamp, status and update time change.
                        heartRateDao.updateAll(oldRecord);
                    }
                }
            }
        });
    }

    /**
     * Body temperature rows are keyed by device MAC plus flag time. On change, the four
     * temperature and mode fields are copied onto the stored row and written with insert; update
     * time is not touched here, unlike the steps and sports paths.
     */
    @Override
    public void insertOrUpdateBodyTemperature(List<BodyTemperatureRecord> bodyTemperatureRecords) {
        executors.diskIO().execute(() -> {
            if (Utils.isListEmpty(bodyTemperatureRecords)) {
                return;
            }
            for (BodyTemperatureRecord record : bodyTemperatureRecords) {
                BodyTemperatureRecord oldRecord = bodyTemperatureDao.queryByMacTime(record.getDeviceMac(), record.getFlagTime());
                if (oldRecord == null) {
                    bodyTemperatureDao.insert(record);
                } else {
                    if (record.equals(oldRecord)) {
                        Log.d(TAG, "insertOrUpdateBodyTemperature: 相同，不替换");
                        continue;
                    }

                    oldRecord.setAmbientTemperature(record.getAmbientTemperature());
                    oldRecord.setMode(record.getMode());
                    oldRecord.setSurfaceTemperature(record.getSurfaceTemperature());
                    oldRecord.setTemperature(record.getTemperature());
                    oldRecord.setUploadStatus("0");
                    Log.d(TAG, "insertOrUpdateBodyTemperature: 更新数据");
                    bodyTemperatureDao.insert(oldRecord);
                }
            }
        });
    }

    /**
     * Sessions are keyed by start time, sport type and device MAC, and only the first match is
     * considered.
     */
    @Override
    public void insertOrUpdateSportsData(List<SportsRecord> result) {
        executors.diskIO().execute(() -> {
            for (SportsRecord record : result) {
                List<SportsRecord> oldRecord = sportsDao.queryByTimeTypeMac(record.getStartTime(), record.getSportType(), record.getDeviceMac());
                if (Utils.isListEmpty(oldRecord)) {
                    Log.d(TAG, "insertOrUpdateSportsData: 插入新数据");
                    sportsDao.insertAll(record);
                } else {
                    SportsRecord oldData = oldRecord.get(0);
                    if (record.equals(oldData)) {
                        Log.d(TAG, "insertOrUpdateSportsData: 相同，不替换");
                        continue;
                    }
                    // The incoming record takes over the stored id and create time, so the write
                    // targets the existing row and keeps its original creation time while
                    // refreshing everything else.
                    record.setId(oldData.getId());
                    record.setCreateTime(oldData.getCreateTime());
                    record.setUpdateTime(System.currentTimeMillis());
                    record.setUploadStatus("0");
                    Log.d(TAG, "insertOrUpdateSportsData: 更新数据");
                    sportsDao.insertAll(record);
                }
            }

        });
    }


    /**
     * Status "1" goes through markUploading and every other status through updateStatusByIds. The
     * same split is repeated for each data type below.
     */
    @Override
    public void updateStepsStatusByIds(String status, long... ids) {
        if ("1".equals(status)) {
            stepsDetailDao.markUploading(ids);
        } else {
            stepsDetailDao.updateStatusByIds(status, ids);
        }
    }

    @Override
    public void updateRealtimeStatusByIds(String status, long... ids) {
        if ("1".equals(status)) {
            stepsDao.markUploading(ids);
        } else {
            stepsDao.updateStatusByIds(status, ids);
        }
    }

    @Override
    public void updateSportsStatusByIds(String status, long... ids) {
        if ("1".equals(status)) {
            sportsDao.markUploading(ids);
        } else {
            sportsDao.updateStatusByIds(status, ids);
        }
    }

    @Override
    public void updateSleepStatusByIds(String status, long... ids) {
        if ("1".equals(status)) {
            sleepDao.markUploading(ids);
        } else {
            sleepDao.updateStatusByIds(status, ids);
        }
    }

    @Override
    public void updateHeartRateStatusByIds(String status, long... ids) {
        if ("1".equals(status)) {
            heartRateDao.markUploading(ids);
        } else {
            heartRateDao.updateStatusByIds(status, ids);
        }
    }

    @Override
    public void updateBodyTemperatureStatusByIds(String status, long... ids) {
        if ("1".equals(status)) {
            bodyTemperatureDao.markUploading(ids);
        } else {
            bodyTemperatureDao.updateStatusByIds(status, ids);
        }
    }

    /**
     * These readers return the DAO's not-uploaded query directly, without any MAC filter, so every
     * device's pending rows are included.
     */
    @Override
    public Maybe<List<StepsDetailRecord>> getNotUploadedSteps() {
        return stepsDetailDao.queryAllNotUploaded();
    }

    @Override
    public Maybe<List<SleepRecord>> getNotUploadedSleep() {
        return sleepDao.queryAllNotUploaded();
    }

    @Override
    public Maybe<List<HeartRateRecord>> getNotUploadedHeartRate() {
        return heartRateDao.queryAllNotUploaded();
    }

    @Override
    public Maybe<List<BodyTemperatureRecord>> getNotUploadedBodyTemperature() {
        return bodyTemperatureDao.queryAllNotUploaded();
    }

    @Override
    public Maybe<List<SportsRecord>> getNotUploadedSports() {
        return sportsDao.queryAllNotUploaded();
    }

    @Override
    public Maybe<List<StepsRecord>> getNotUploadedRealTimeData() {
        // Daily step records use a separate query from the other types, with its own limit in the
        // DAO.
        return stepsDao.queryTop500NotUploaded();
    }

    /**
     * Resets in-flight uploads in four tables synchronously on the caller's thread. The daily
     * steps and body temperature tables are not touched.
     */
    public void markAllUploading2Failed() {
        stepsDetailDao.markUploading2Failed();
        sportsDao.markUploading2Failed();
        heartRateDao.markUploading2Failed();
        sleepDao.markUploading2Failed();
    }

    /**
     * Daily records are keyed by device MAC plus date. A new day with zero steps is skipped so no
     * empty rows are created, but an existing row is still updated. For example, a stored 500
     * followed by a new 0 becomes 0.
     */
    public void insertOrUpdateHisStep(List<StepsRecord> records) {
        executors.diskIO().execute(() -> {
            for (StepsRecord record : records) {
                Log.d(TAG, "insertOrUpdateHisStep: date=" + record.getDate() + ",step=" + record.getStep());
                StepsRecord oldRecord = stepsDao.queryByMacAndDate(record.getDeviceMac(), record.getDate());
                if (oldRecord == null) {
                    if (record.getStep() == 0) {
                        continue;
                    }
                    Log.d(TAG, "insertOrUpdateHisStep: 没数据，插入新数据");
                    stepsDao.insertAll(record);
                } else {
                    if (oldRecord.equals(record)) {
                        Log.d(TAG, "insertOrUpdateHisStep: 相同，忽略");
                    } else {
                        Log.d(TAG, "insertOrUpdateHisStep: 更新数据");
                        oldRecord.setCal(record.getCal());
                        oldRecord.setStep(record.getStep());
                        oldRecord.setDist(record.getDist());
                        oldRecord.setTimestamp(record.getTimestamp());
                        oldRecord.setUpdateTime(new Date().getTime());
                        // Upload status is copied from the incoming record rather than forced to
                        // "0" as in the other merge paths.
                        oldRecord.setUploadStatus(record.getUploadStatus());
                        stepsDao.insertAll(oldRecord);
                    }
                }
            }
        });
    }

    /**
     * Stores one phone step-counter row in the background; no lookup or merge is done.
     */
    public void insertMStep(MobileStepCount mobileStepCount) {
        executors.diskIO().execute(() -> {
            countDao.insertAll(mobileStepCount);
        });
    }

    /**
     * The callback fires on the disk IO thread, not the caller's, and is skipped when null. It
     * receives whatever getLastDB returns, which may be null.
     */
    public void findMStep(StepsCountCallback callback) {
        executors.diskIO().execute(() -> {
            MobileStepCount lastDB = countDao.getLastDB();
            if (callback != null) {
                callback.onResult(lastDB);
            }
        });
    }

    /**
     * Forwards its arguments unchanged to updateToday for the row with the given id.
     */
    public void yesterdayMStep(int lastStep, String lastTime, int totalStep, int id) {
        executors.diskIO().execute(() -> {
            countDao.updateToday(lastStep, lastTime, totalStep, id);
        });
    }

    /**
     * Forwards all six values to updateLast for the row with the given id in one background write.
     */
    public void lastMStep(int counterStep, String curTime, int lastStep, String lastTime, int totalStep, int id) {
        executors.diskIO().execute(() -> {
            countDao.updateLast(counterStep, curTime,lastStep, lastTime, totalStep, id);
        });


    }

    /**
     * Invoked from the executor thread by findMStep, so UI work in onResult must be posted back by
     * the implementer.
     */
    public interface StepsCountCallback {
        void onResult(MobileStepCount result);
    }
}
