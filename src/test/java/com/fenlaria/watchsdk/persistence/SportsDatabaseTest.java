/*
 * Exercises the health database behind SportsDatabase.getInstance against a fresh file named "wld"
 * in each test: setUp and tearDown close and clear the static singleton by reflection, so every
 * getInstance call builds a new database. DAO calls run inside onDisk on one background thread and
 * hand their results back as a list, which the test thread then asserts on. LiveData queries are
 * instead awaited on the main looper through await. The tests cover migrating a version-1 file to
 * version 9, the upload status cycle of steps, sleep and heart-rate rows, and reading
 * phone-sourced steps.
 */
package com.fenlaria.watchsdk.persistence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import androidx.lifecycle.LiveData;

import com.fenlaria.watchsdk.persistence.dao.HeartRateDao;
import com.fenlaria.watchsdk.persistence.dao.SleepDao;
import com.fenlaria.watchsdk.persistence.dao.StepsDao;
import com.fenlaria.watchsdk.persistence.entity.HeartRateRecord;
import com.fenlaria.watchsdk.persistence.entity.SleepRecord;
import com.fenlaria.watchsdk.persistence.entity.SportsRecord;
import com.fenlaria.watchsdk.persistence.entity.StepsDetailRecord;
import com.fenlaria.watchsdk.persistence.entity.StepsRecord;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * The watch's health store "wld": opened through SportsDatabase.getInstance and used through its
 * DAOs on a disk thread, as LocalDataSource and the uploader use them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SportsDatabaseTest {

    /**
     * Single thread, so the DAO calls inside one onDisk task run in order and never overlap with
     * those of another task; tearDown stops it.
     */
    private final ExecutorService disk = Executors.newSingleThreadExecutor();
    private Context context;
    private SportsDatabase db;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // Closes any database an earlier test left open before its file is deleted, and nulls the
        // singleton so the next getInstance opens the file anew.
        resetInstance();
        // Deleting the file makes each test start from an empty store; the migration test then
        // writes its own version-1 file under the same name.
        context.deleteDatabase("wld");
    }

    @After
    public void tearDown() throws Exception {
        // Closing here releases the file so the next setUp can delete it.
        resetInstance();
        disk.shutdownNow();
    }

    @Test
    public void versionOneFileIsMigratedToVersionNineAndPassesValidation() throws Exception {
        // Writes the old schema with plain SQLite, outside SportsDatabase, so that opening it
        // through getInstance has to run the migrations.
        SQLiteDatabase old = context.openOrCreateDatabase("wld", Context.MODE_PRIVATE, null);
        // Columns every table shares; the INSERT statements below give values in this order, uid
        // first, followed by each table's own columns.
        String base = "`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mac` TEXT, `upload_status` TEXT, `upload_time` INTEGER NOT NULL, `create_time` INTEGER NOT NULL DEFAULT CURRENT_TIMESTAMP, `update_time` INTEGER NOT NULL DEFAULT CURRENT_TIMESTAMP";
        old.execSQL("CREATE TABLE `steps` (" + base + ", `timestamp` INTEGER NOT NULL, `flag_time` INTEGER NOT NULL, `step` INTEGER NOT NULL, `dist` INTEGER NOT NULL, `cal` REAL NOT NULL)");
        old.execSQL("CREATE UNIQUE INDEX `index_steps_flag_time` ON `steps` (`flag_time`)");
        old.execSQL("CREATE TABLE `sleep` (" + base + ", `date` INTEGER NOT NULL, `data` TEXT)");
        old.execSQL("CREATE TABLE `heart_rate` (" + base + ", `heart_rate` INTEGER NOT NULL, `flag_time` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `type` INTEGER NOT NULL)");
        old.execSQL("CREATE TABLE `sports` (" + base + ", `step` INTEGER NOT NULL, `dist` INTEGER NOT NULL, `cal` INTEGER NOT NULL, `start_time` INTEGER NOT NULL, `end_time` INTEGER NOT NULL, `sport_type` INTEGER NOT NULL, `heart_rate_json` TEXT, `gps_json` TEXT)");
        // Row uid 7 with upload status "2" and step 321 is what must reappear in the steps detail
        // records after migration.
        old.execSQL("INSERT INTO steps VALUES (7, 'AA', '2', 0, 1000, 1000, 1714530000000, 1714530000000, 321, 200, 12.5)");
        old.execSQL("INSERT INTO sleep VALUES (3, 'AA', '0', 0, 1000, 1000, 1714492800000, '[]')");
        old.execSQL("INSERT INTO sports VALUES (4, 'AA', '0', 0, 1000, 1000, 900, 700, 40, 1714530000000, 1714531800000, 2, NULL, NULL)");
        // Marking the file as version 1 makes the later open step it through the migrations up to
        // version 9.
        old.setVersion(1);
        old.close();

        db = SportsDatabase.getInstance(context);
        // All reads run on the disk thread; the version comes from the same open helper after the
        // migrations have run.
        List<Object> read = onDisk(() -> {
            List<Object> r = new ArrayList<>();
            r.add(db.getOpenHelper().getWritableDatabase().getVersion());
            r.add(db.stepsDetailDao().queryAll());
            r.add(db.sleepDao().queryByMacTime("AA", 1714492800000L));
            r.add(db.sportsDao().queryByTimeTypeMac(1714530000000L, 2, "AA"));
            return r;
        });

        assertEquals(9, read.get(0));
        // The old steps row moved into the detail records with its uid, step and upload status
        // kept: 7, 321 and "2".
        StepsDetailRecord detail = ((List<StepsDetailRecord>) read.get(1)).get(0);
        assertEquals(7, detail.getId());
        assertEquals(321, detail.getStep());
        assertEquals("2", detail.getUploadStatus());
        assertEquals(3, ((SleepRecord) read.get(2)).getId());
        SportsRecord sports = ((List<SportsRecord>) read.get(3)).get(0);
        assertEquals(900, sports.getStep());
        // The sports row, inserted before that column existed, reads back with axis type 0.
        assertEquals(0, sports.getAxisType());
    }

    @Test
    public void stepsAndSleepGoFromNewToUploadingToUploadedOrFailed() throws Exception {
        db = SportsDatabase.getInstance(context);
        StepsDao stepsDao = db.stepsDao();
        SleepDao sleepDao = db.sleepDao();
        StepsRecord day = new StepsRecord("AA", 1714530000000L, 8000);
        day.setDate("2024-05-01");
        SleepRecord night = new SleepRecord(1714492800000L, "[]");
        night.setDeviceMac("AA");

        List<Object> read = onDisk(() -> {
            List<Object> r = new ArrayList<>();
            stepsDao.insertAll(day);
            sleepDao.insertAll(night);
            // Fresh rows count as not uploaded, so each list holds just the row inserted above.
            long stepsId = stepsDao.queryTop500NotUploaded().blockingGet().get(0).getId();
            long sleepId = sleepDao.queryAllNotUploaded().blockingGet().get(0).getId();
            // the uploader marks a batch before sending it, then records the answer
            stepsDao.markUploading(stepsId);
            sleepDao.markUploading(new long[]{sleepId});
            // After markUploading the rows are left out of the not-uploaded queries, so both sizes
            // are 0 and a batch in flight is not picked up twice.
            r.add(stepsDao.queryTop500NotUploaded().blockingGet().size());
            r.add(sleepDao.queryAllNotUploaded().blockingGet().size());
            // Status "2" keeps the steps row out of the next batch (size 0 below), while "99" on
            // the sleep row brings it back into queryAllNotUploaded.
            stepsDao.updateStatusByIds("2", stepsId);
            sleepDao.updateStatusByIds("99", new long[]{sleepId});
            r.add(stepsDao.queryByMacAndDate("AA", "2024-05-01").getUploadStatus());
            r.add(stepsDao.queryTop500NotUploaded().blockingGet().size());
            r.add(sleepDao.queryByMacTime("AA", 1714492800000L).getUploadStatus());
            r.add(sleepDao.queryAllNotUploaded().blockingGet().size());
            return r;
        });

        assertEquals(0, read.get(0));
        assertEquals(0, read.get(1));
        assertEquals("2", read.get(2));
        assertEquals(0, read.get(3));
        assertEquals("99", read.get(4));
        // a failed batch is sent again
        assertEquals(1, read.get(5));
    }

    @Test
    public void heartRateSamplesAreGroupedPerFiveMinutesAndOnlyGroupsAreUploaded() throws Exception {
        db = SportsDatabase.getInstance(context);
        HeartRateDao dao = db.heartRateDao();
        long slot = 1714530000000L;

        List<Object> read = onDisk(() -> {
            List<Object> r = new ArrayList<>();
            List<HeartRateRecord> samples = new ArrayList<>();
            for (int bpm : new int[]{70, 80, 90}) {
                // Every sample shares flag time slot and is timestamped 70, 80 or 90 seconds after
                // it, so one group covers all three.
                HeartRateRecord sample = new HeartRateRecord(bpm, slot, slot + bpm * 1000L);
                sample.setDeviceMac("AA");
                samples.add(sample);
            }
            // as LocalDataSource.insertOrUpdateHeartRate stores a synced batch
            dao.insertAll(samples);
            // queryAvgAndMax yields one group per flag time and MAC, here bpm (70 + 80 + 90) / 3 =
            // 80 with the latest timestamp, slot + 90000; the null check shows no group was stored
            // before.
            for (HeartRateRecord avg : dao.queryAvgAndMax()) {
                assertNull(dao.queryGroupedByFlagTime(avg.getFlagTime(), avg.getDeviceMac()));
                dao.insertAll(avg);
            }
            // Only the stored group comes back, not the three raw samples.
            List<HeartRateRecord> toUpload = dao.queryAllNotUploaded().blockingGet();
            r.add(toUpload);
            // Same sequence the uploader follows: mark the group uploading, then record status
            // "2", and only then run cleanUp.
            dao.markUploading(new long[]{toUpload.get(0).getId()});
            dao.updateStatusByIds("2", new long[]{toUpload.get(0).getId()});
            dao.cleanUp();
            r.add(dao.queryAvgHeartByFlagTime(slot, "AA"));
            r.add(dao.queryGroupedByFlagTime(slot, "AA"));
            return r;
        });

        List<HeartRateRecord> toUpload = (List<HeartRateRecord>) read.get(0);
        assertEquals(1, toUpload.size());
        assertEquals(80, toUpload.get(0).getHeartRate());
        assertEquals(HeartRateRecord.TYPE_GROUPED, toUpload.get(0).getType());
        assertEquals(slot + 90000L, toUpload.get(0).getTimestamp());
        // cleanUp drops the raw samples the uploaded group covers and keeps the group
        assertEquals(0, read.get(1));
        assertEquals("2", ((HeartRateRecord) read.get(2)).getUploadStatus());
    }

    @Test
    public void phoneStepsAreReadBackWhenNoWatchIsBound() throws Exception {
        db = SportsDatabase.getInstance(context);
        // The phone record has no MAC, while the watch record carries one and a different date, so
        // the query has to pick by source.
        StepsRecord phone = new StepsRecord(null, 1714530000000L, 4321);
        phone.setDate("2024-05-01");
        phone.setSrc(StepsRecord.DATA_SRC_PHONE);
        StepsRecord watch = new StepsRecord("AA", 1714616400000L, 999);
        watch.setDate("2024-05-02");
        onDisk(() -> {
            db.stepsDao().insertAll(phone, watch);
            return null;
        });

        // LocalDataSource.getTodayRealTime reads this when no watch MAC is saved
        StepsRecord today = await(db.stepsDao().getTodayLastPhoneRecord());

        // The phone row, not the watch row, comes back: step 4321 and source DATA_SRC_PHONE.
        assertNotNull(today);
        assertEquals(4321, today.getStep());
        assertEquals(StepsRecord.DATA_SRC_PHONE, today.getSrc());
    }

    /**
     * Runs a task on the disk thread and waits up to 10 seconds, failing with a TimeoutException
     * beyond that. On failure it rethrows the task's own cause, so a failed assertion inside the
     * task still fails the test as an AssertionError rather than an ExecutionException.
     */
    private <T> T onDisk(Callable<T> task) throws Exception {
        try {
            return disk.submit(task).get(10, TimeUnit.SECONDS);
        } catch (ExecutionException e) {
            if (e.getCause() instanceof Error) throw (Error) e.getCause();
            throw (Exception) e.getCause();
        }
    }

    /**
     * Observes forever and idles the main looper every 10 ms, at most 200 times (about 2 seconds),
     * until the first value arrives. The observer is never removed, so later values also land in
     * the list, but only the first is returned.
     */
    private static <T> T await(LiveData<T> live) throws InterruptedException {
        List<T> values = new ArrayList<>();
        live.observeForever(values::add);
        for (int i = 0; i < 200 && values.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("no value from the database", !values.isEmpty());
        return values.get(0);
    }

    private static void resetInstance() throws Exception {
        // Reaches the private static INSTANCE of SportsDatabase by reflection to drop the
        // singleton between tests.
        Field field = SportsDatabase.class.getDeclaredField("INSTANCE");
        field.setAccessible(true);
        SportsDatabase open = (SportsDatabase) field.get(null);
        // Closed before being dropped, so its connection does not stay open on a file the next
        // setUp deletes.
        if (open != null) open.close();
        field.set(null, null);
    }
}
