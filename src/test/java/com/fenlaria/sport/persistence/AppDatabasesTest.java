package com.fenlaria.sport.persistence;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.blankj.utilcode.util.Utils;
import com.fenlaria.sport.persistence.entity.CityTuple;
import com.fenlaria.sport.persistence.entity.WeighingRemindLog;

import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * The app's own Room databases as their callers reach them: cities from the bundled asset, and the
 * weighing reminder and log lines in the file the database inspector opens as "preferences".
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppDatabasesTest {

    private Context context;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        Utils.init((Application) context);
        resetInstances();
    }

    @After
    public void tearDown() throws Exception {
        resetInstances();
    }

    @Test
    public void citiesAreLookedUpByNameFromTheAsset() {
        // as WeatherLocationFragment searches while the user types
        List<CityTuple> found = CitiesDatabase.getInstance(context).cityDao().queryByName("%杭%")
                .subscribeOn(Schedulers.io()).blockingGet();

        assertEquals(1, found.size());
        assertEquals("杭州市", found.get(0).getName());
        assertEquals("330100", found.get(0).getCode());
        assertEquals("浙江省", found.get(0).getProvinceName());
        assertEquals("330000", found.get(0).getProvinceCode());
    }

    @Test
    public void weighingReminderLogsAreInserted() throws Exception {
        // as WeighingReceiver logs a reminder it has shown
        Executors.newSingleThreadExecutor().submit(() ->
                DatabaseProvider.get(AppDatabase.class).weighingReminderLogDao()
                        .insertLogs(new WeighingRemindLog("{\"id\":3}", "闹钟提醒"))
        ).get(10, TimeUnit.SECONDS);

        assertEquals("闹钟提醒|{\"id\":3}", readInspectorTable("SELECT content || '|' || ext1 FROM weighingRemindLog"));
    }

    @Test
    public void logLinesLandInTheTableTheInspectorShows() throws Exception {
        LogPersistenceHelper.log("保活", "keep_live", "onWorking回调");

        assertEquals("保活|keep_live|onWorking回调", readInspectorTable("SELECT tag || '|' || type || '|' || content FROM log"));
    }

    /**
     * Reads the first row the way the database inspector opens the file, waiting for writes made
     * off the calling thread.
     */
    private String readInspectorTable(String sql) throws InterruptedException {
        String path = context.getDatabasePath("preferences").getPath();
        for (int i = 0; i < 200; i++) {
            try (SQLiteDatabase db = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY);
                 Cursor cursor = db.rawQuery(sql, null)) {
                if (cursor.moveToFirst()) return cursor.getString(0);
            } catch (SQLiteException notYetWritten) {
                // the file or table appears once the first write has run
            }
            Thread.sleep(10);
        }
        return null;
    }

    private static void resetInstances() throws Exception {
        for (Class<?> clazz : new Class<?>[]{AppDatabase.class, IOTDatabase.class, CitiesDatabase.class}) {
            Field field = clazz.getDeclaredField("INSTANCE");
            field.setAccessible(true);
            androidx.room.RoomDatabase open = (androidx.room.RoomDatabase) field.get(null);
            if (open != null) open.close();
            field.set(null, null);
        }
    }
}
