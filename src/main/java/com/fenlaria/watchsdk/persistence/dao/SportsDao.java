/*
 * Declares the sports-record operations: batch insert, a Maybe of records not yet uploaded, lookup
 * by date, type and mac, latest-record LiveData overall or per mac, and upload-status changes by
 * id.
 */
package com.fenlaria.watchsdk.persistence.dao;

import androidx.lifecycle.LiveData;

import com.fenlaria.watchsdk.persistence.entity.SportsRecord;

import io.reactivex.Maybe;

import java.util.List;

public interface SportsDao {

    void insertAll(SportsRecord... sportsRecords);

    Maybe<List<SportsRecord>> queryAllNotUploaded();

    void resetUploadStatus();

    List<SportsRecord> queryByTimeTypeMac(long date, int type, String mac);

    LiveData<SportsRecord> getLastRecord();

    LiveData<SportsRecord> getLastRecord(String mac);

    void updateStatusByIds(String uploadStatus, long[] ids);

    void markUploading(long[] ids);

    void markUploading2Failed();
}
