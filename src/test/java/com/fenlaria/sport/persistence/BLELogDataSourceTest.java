/*
 * Checks the Bluetooth command log from start to finish. Three commands are stored and one gets
 * its reply. A date-range query then returns the matching rows with that reply attached, and a
 * prune removes the old run. Each test starts and ends with the BluetoothDatabase singleton closed
 * and cleared by reflection, so no rows leak from one test to the next. Queries answer through a
 * callback, so find turns that callback into a future and waits on it.
 */
package com.fenlaria.sport.persistence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.blankj.utilcode.util.Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

/**
 * The Bluetooth command log in BluetoothDatabase as BlueToothLogActivity and BaseMainActivity use
 * it through BLELogDataSource.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BLELogDataSourceTest {

    @Before
    public void setUp() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        // Clearing the singleton here makes the first use in this test build a fresh database, not
        // reuse one opened by an earlier test in the same run.
        resetInstance();
    }

    @After
    public void tearDown() throws Exception {
        resetInstance();
    }

    @Test
    public void logIsReadByJoinDateWithItsResponseAndOldRunsArePruned() throws Exception {
        BLELogDataSource source = new BLELogDataSource();
        // The join date is what find filters on and the run date is what the prune looks at; 102
        // and 103 get run dates far ahead, so they are kept whatever day the test runs, while
        // 101's 2024 run date is always more than a week old.
        source.insertBlueToolsSourceData(log(101, "2024-03-01 10:00:00", "2024-03-01"));
        source.insertBlueToolsSourceData(log(102, "2024-03-05 10:00:00", "2099-03-05"));
        source.insertBlueToolsSourceData(log(103, "2024-03-09 10:00:00", "2099-03-09"));
        // The reply is matched to its row by hash code 102, which fills the complete date,
        // response and response data of that row alone.
        source.updateBlueToolsSourceData("2024-03-05 10:00:02", "ok", "6F01", 102);

        // From 03-02 to 03-31 excludes 101 (joined 03-01), leaving 102 and 103.
        List<DeviceInfoDB> found = find(source, "2024-03-02", "2024-03-31");
        assertEquals(2, found.size());
        // The order of the results is not fixed, so each row is picked out by its hash code.
        DeviceInfoDB answered = "102".equals(found.get(0).getHashCode()) ? found.get(0) : found.get(1);
        assertEquals("ok", answered.getResponse());
        assertEquals("6F01", answered.getResponseData());
        assertEquals("2024-03-05 10:00:02", answered.getCompleteDate());
        DeviceInfoDB waiting = answered == found.get(0) ? found.get(1) : found.get(0);
        assertNull(waiting.getResponse());

        // the main screen drops the runs older than a week when it starts
        source.deleteBlueToolsSourceData();
        // Of the three rows only 101 goes, since its run date is the only one in the past.
        assertEquals(2, find(source, "2024-01-01", "2024-12-31").size());
    }

    private static DeviceInfoDB log(int hashCode, String joinDate, String runDate) {
        DeviceInfoDB db = new DeviceInfoDB();
        db.setHashCode(String.valueOf(hashCode));
        db.setName("setTime");
        db.setRequestData("6F0170");
        db.setJoinDate(joinDate);
        db.setRunDate(runDate);
        return db;
    }

    private static List<DeviceInfoDB> find(BLELogDataSource source, String from, String to) throws Exception {
        CompletableFuture<List<DeviceInfoDB>> result = new CompletableFuture<>();
        // The callback may run on another thread; the ten-second get fails the test instead of
        // hanging if it never comes.
        source.findBlueToolsSourceData(result::complete, from, to);
        return result.get(10, TimeUnit.SECONDS);
    }

    private static void resetInstance() throws Exception {
        Field field = BluetoothDatabase.class.getDeclaredField("INSTANCE");
        field.setAccessible(true);
        BluetoothDatabase open = (BluetoothDatabase) field.get(null);
        if (open != null) open.close();
        field.set(null, null);
    }
}
