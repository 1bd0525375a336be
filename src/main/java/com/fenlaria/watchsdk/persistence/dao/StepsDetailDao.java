/*
 * Declares the storage operations for step detail records: inserting, marking upload state,
 * querying by time, device or upload status, summing steps over a range and pruning uploaded rows.
 * Only cleanUp has a body, and it chains two package-private abstract queries so the newest record
 * is spared.
 */
package com.fenlaria.watchsdk.persistence.dao;

import androidx.lifecycle.LiveData;

import com.fenlaria.watchsdk.persistence.entity.DailyTotalSteps;
import com.fenlaria.watchsdk.persistence.entity.StepsDetailRecord;
import com.fenlaria.watchsdk.persistence.entity.StepsTuple;

import io.reactivex.Maybe;

import java.util.List;

public abstract class StepsDetailDao {

    private static final String TAG = "StepsDao";

    /**
     * 删除已上传的数据，保留最后一条记录
     */
    public void cleanUp() {
        // Reads the newest record first so its id can be passed as the row to keep; on an empty
        // table the sentinel -1 is passed instead.
        StepsDetailRecord record = queryLastRecord();
        deleteUploadedBut(record == null ? -1 : record.getId());
    }

    /**
     * Receives the id of the single row that cleanUp wants kept among uploaded ones.
     */
    abstract int deleteUploadedBut(long lastId);

    public abstract void insertAll(List<StepsDetailRecord> records);

    public abstract void insertAll(StepsDetailRecord... records);

    public abstract void markUploading(long[] ids);

    public abstract void markUploading2Failed();

    /**
     * 所有数据，包含已经同步过的。
     */
    public abstract List<StepsDetailRecord> queryAll();

    /**
     * 查询未上传的数据
     */
    public abstract Maybe<List<StepsDetailRecord>> queryAllNotUploaded();

    /**
     * 根据时间获取数据
     */
    public abstract List<StepsDetailRecord> queryByTime(long time, String deviceMac);

    abstract StepsDetailRecord queryLastRecord();

    /**
     * 查询近7天的每日步数
     */
    public abstract List<DailyTotalSteps> queryOneWeekSteps();

    /**
     * 统计一段时间内的步数信息
     */
    public abstract LiveData<StepsTuple> sumStepsByTime(long startTime, long endTime);

    /**
     * Same sum as the two-argument form, narrowed to one device MAC; the result is LiveData, so
     * callers observe it rather than read it at once.
     */
    public abstract LiveData<StepsTuple> sumStepsByTime(long startTime, long endTime, String deviceMac);

    public abstract void updateStatusByIds(String status, long[] ids);
}
