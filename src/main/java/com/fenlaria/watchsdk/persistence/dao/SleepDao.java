/*
 * Declares Room access to sleep_record rows, whose upload_status takes the values 'new',
 * 'uploading', 'failed' and 'uploaded' in these queries. Rows can be read while new, marked
 * uploading by id, and then given a final status by id. markUploading2Failed turns every row still
 * marked uploading into failed, and cleanUp prunes uploaded rows.
 */
package com.fenlaria.watchsdk.persistence.dao;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.fenlaria.watchsdk.persistence.entity.SleepRecord;

import io.reactivex.Maybe;

import java.util.List;

@Dao
public abstract class SleepDao {

    private static final String TAG = "SleepDao";

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertAll(SleepRecord... records);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertAll(List<SleepRecord> records);

    /**
     * Rows marked 'failed' are not returned here.
     */
    @Query("SELECT * FROM sleep_record WHERE upload_status = 'new'")
    public abstract Maybe<List<SleepRecord>> queryAllNotUploaded();

    /**
     * Returns null when no row has this mac and time.
     */
    @Query("SELECT * FROM sleep_record WHERE mac = :mac AND time = :time")
    public abstract SleepRecord queryByMacTime(String mac, long time);

    /**
     * An empty ids array matches no rows.
     */
    @Query("UPDATE sleep_record SET upload_status = :status WHERE id in (:ids)")
    public abstract void updateStatusByIds(String status, long[] ids);

    // 查询最后一条 同步表记录
    @Query("SELECT * from sleep_record where id != 0 order by id desc limit 0, 1")
    @Nullable
    public abstract LiveData<SleepRecord> getLastRecord();

    @Query("SELECT * from sleep_record where id != 0 AND mac = :mac order by id desc limit 0, 1")
    @Nullable
    public abstract LiveData<SleepRecord> getLastRecord(String mac);

    @Query("SELECT * from sleep_record where id != 0 order by id desc limit 0, 1")
    @Nullable
    abstract SleepRecord queryLastRecord();

    // 将上传中的数据 标记为失败
    @Query("UPDATE sleep_record SET upload_status = 'failed' WHERE upload_status = 'uploading'")
    public abstract void markUploading2Failed();

    @Query("UPDATE sleep_record SET upload_status = 'uploading' WHERE id IN (:ids)")
    public abstract void markUploading(long[] ids);

    // return row count
    @Query("DELETE FROM sleep_record WHERE id <> :lastId AND upload_status='uploaded'")
    abstract int deleteUploadedBut(long lastId);

    // Deletes uploaded records except the most recent one.
    public void cleanUp() {
        // Keeps the newest row with a nonzero id whatever its status; on an empty table -1 is
        // passed, so every uploaded row is deleted.
        SleepRecord record = queryLastRecord();
        deleteUploadedBut(record != null ? record.getId() : -1L);
    }
}
