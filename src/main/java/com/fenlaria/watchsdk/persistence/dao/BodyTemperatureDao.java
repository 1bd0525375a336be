/*
 * Declares the body temperature operations that BodyTemperatureDao_Impl carries out: inserts,
 * upload_status changes by id, lookup by mac and flag_time, a batch of rows not yet uploaded as a
 * Maybe, and the newest row as LiveData.
 */
package com.fenlaria.watchsdk.persistence.dao;

import androidx.lifecycle.LiveData;

import com.fenlaria.watchsdk.persistence.entity.BodyTemperatureRecord;

import io.reactivex.Maybe;

import java.util.List;

public interface BodyTemperatureDao {

    void insertAll(List<BodyTemperatureRecord> bodyTemperatureRecords);


    void insert(BodyTemperatureRecord bodyTemperatureRecord);


    public void updateStatusByIds(String status, long[] ids);

    public void markUploading(long[] ids);

    public void markUploading2Failed();
    /**
     * 根据flag_time 和mac 地址确定一条记录
     */
    BodyTemperatureRecord queryByMacTime(String mac, long flagTime);


    Maybe<List<BodyTemperatureRecord>> queryAllNotUploaded();


    LiveData<BodyTemperatureRecord> getLastRecord();


    LiveData<BodyTemperatureRecord> getLastRecord(String macAddress);

}
