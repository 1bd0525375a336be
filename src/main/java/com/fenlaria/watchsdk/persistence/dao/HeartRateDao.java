/*
 * Declares the heart rate storage operations for Room to implement, and adds cleanUp, which prunes
 * old rows using those queries. cleanUp first reads the last record and the last uploaded record
 * in range. It then deletes uploaded rows except the last record's id, and only if an uploaded
 * record was found, deletes raw rows by that record's timestamp.
 */
package com.fenlaria.watchsdk.persistence.dao;

import androidx.lifecycle.LiveData;

import com.fenlaria.watchsdk.persistence.entity.HeartRateAvgMaxTimeTuple;
import com.fenlaria.watchsdk.persistence.entity.HeartRateRecord;

import io.reactivex.Maybe;

import java.util.List;

public abstract class HeartRateDao {

    private static final String TAG = "HeartRateDao";

    public abstract void insertAll(HeartRateRecord... products);


    public abstract void insertAll(List<HeartRateRecord> records);


    public abstract void updateAll(HeartRateRecord... records);

    public abstract void updateAll(List<HeartRateRecord> records);

    public abstract void updateStatusByIds(String status, long[] ids);

    public abstract void markUploading(long[] ids);

    public abstract void markUploading2Failed();


    /**
     * 根据flag_time 禁用当前的某一组的数据
     */
    public abstract void updateGroupedByFlagTime(int deleted, long flagTime, String mac);


    public abstract int queryAvgHeartByFlagTime(long flagTime, String mac);

    public abstract HeartRateRecord queryGroupedByFlagTime(long flagTime, String mac);


    public abstract HeartRateAvgMaxTimeTuple queryAvgHeartRateAndMaxTimestamp(long flagTime, String mac);


    /**
     * 根据flag_time 查询当前组内的最大时间戳
     */
    public abstract long queryMaxTimestamp(long flagTime, String mac);


    public abstract List<HeartRateRecord> queryAvgAndMax();

    abstract HeartRateRecord queryLastRecord();

    abstract HeartRateRecord queryLastUploadedInRange();

    public abstract Maybe<List<HeartRateRecord>> queryAllNotUploaded();


    /**
     * 获取最近一条数据
     */
    public abstract LiveData<HeartRateRecord> getLastRecord();

    /**
     * 根据mac地址获取最近一条数据
     */
    public abstract LiveData<HeartRateRecord> getLastRecord(String macAddress);


    abstract int deleteUploadedBut(long id);

    abstract int deleteRaw(long timestamp);


    public void cleanUp() {
        // Both lookups run before either delete, so neither delete can remove the rows they
        // return; with an empty table lastRata is null, and -1 is passed as the id to keep.
        HeartRateRecord lastRata = queryLastRecord();

        HeartRateRecord lastUploadedRecord = queryLastUploadedInRange();
        //删除上传成功的纪录
        deleteUploadedBut(lastRata == null ? -1L : lastRata.getId());
        //清理本次上传前的所有原始纪录
        if (lastUploadedRecord != null) {
            // Runs only when an uploaded record was found; otherwise raw rows are left in place.
            deleteRaw(lastUploadedRecord.getTimestamp());
        }
    }
}
