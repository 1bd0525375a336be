/*
 * Declares Room queries over the steps table; Room generates their bodies, and only cleanUp has
 * code of its own, feeding queryLastRecord into deleteUploadedBut. The LiveData lookups each
 * return one row, the highest id for a create_time or the latest date, and emit again when steps
 * changes. Upload-status filters and updates work the same way as on the sports table.
 */
package com.fenlaria.watchsdk.persistence.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.fenlaria.watchsdk.persistence.entity.StepsRecord;

import io.reactivex.Maybe;

import java.util.List;

@Dao
public abstract class StepsDao {

    private static final String TAG = "DailyTotalDao";

    @Query("SELECT * FROM steps WHERE create_time = (:time) ORDER BY id DESC LIMIT 1")
    abstract public LiveData<StepsRecord> getLastRecord(long time);

    @Query("SELECT * FROM steps WHERE mac = (:watchMac) AND create_time = (:time) ORDER BY id DESC LIMIT 1")
    abstract public LiveData<StepsRecord> getLastRecordByMac(long time, String watchMac);

    @Query("SELECT * FROM steps WHERE src = 1 and create_time = (:utcTs) ORDER BY id DESC LIMIT 1")
    abstract public LiveData<StepsRecord> getLastPhoneRecord(long utcTs);

    @Query("SELECT * FROM steps ORDER BY date DESC LIMIT 1")
    abstract public LiveData<StepsRecord> getTodayLastRecord();

    @Query("SELECT * FROM steps WHERE mac = (:watchMac) ORDER BY date DESC LIMIT 1")
    abstract public LiveData<StepsRecord> getTodayLastByMac(String watchMac);

    @Query("SELECT * FROM steps WHERE src = 1 ORDER BY date DESC LIMIT 1")
    abstract public LiveData<StepsRecord> getTodayLastPhoneRecord();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract public void insertAll(StepsRecord... dailyTotalRecords);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract public void insertAll(List<StepsRecord> dailyTotalRecords);

    /**
     * Returns how many rows were deleted; every row at status 2 goes except the one whose id
     * equals excludeId.
     */
    @Query("DELETE FROM steps WHERE upload_status=2 AND id != :excludeId")
    abstract int deleteUploadedBut(long excludeId);

    @Query("SELECT * FROM steps WHERE upload_status NOT IN(2,1) LIMIT 100")
    abstract public Maybe<List<StepsRecord>> queryAllNotUploaded();

    @Query("SELECT * FROM steps WHERE upload_status NOT IN(2,1) ORDER BY create_time limit 500")
    abstract public Maybe<List<StepsRecord>> queryTop500NotUploaded();

    /**
     * Skips rows at 0, and also rows whose status is NULL, since NOT IN never holds for NULL.
     */
    @Query("SELECT * FROM steps WHERE upload_status NOT IN(0) ORDER BY date DESC LIMIT 1")
    abstract StepsRecord queryLastRecord();

    @Query("SELECT * FROM steps WHERE mac = (:mac) AND date = (:todayString)")
    abstract public StepsRecord queryByMacAndDate(String mac, String todayString);

    /**
     * Keeps the latest-dated row that is not at status 0 and deletes every other row at status 2;
     * with no such row, -1 is passed, so only a row whose id is -1 would survive. For example, a
     * kept id of 42 runs DELETE … AND id != 42.
     */
    public void cleanUp() {
        StepsRecord lastRecord = queryLastRecord();
        long idNotNeedToDelete = lastRecord != null ? lastRecord.getId() : -1;
        deleteUploadedBut(idNotNeedToDelete);
    }

    //清空已上传的状态
    @Query("UPDATE steps SET upload_status = 0 WHERE 1")
    abstract public void resetUploadStatus();

    /**
     * As on sports, rows at 0 are never overwritten, while rows at NULL are.
     */
    @Query("UPDATE steps SET upload_status = :status WHERE id IN (:stepsIds) AND upload_status IS NOT 0")
    abstract public void updateStatusByIds(String status, long... stepsIds);

    @Query("UPDATE steps SET upload_status = 1 WHERE id IN (:stepsIds) AND upload_status IS NOT 1")
    abstract public void markUploading(long... stepsIds);
}
