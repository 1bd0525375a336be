package im.dino.dbinspector.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.ListView;

import androidx.fragment.app.ListFragment;

import im.dino.dbinspector.R;
import im.dino.dbinspector.adapters.EntityHolder;
import im.dino.dbinspector.columnname.FieldTrans;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The inspector lists the app's databases, a database's tables with their row counts, and a
 * table's rows with the described column names.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DbInspectorActivityTest {

    static class StepsRecord {
        @FieldTrans(description = "日期", columnName = "date")
        String date;
        @FieldTrans(description = "步数")
        int steps;
    }

    private static ListView shownList(DbInspectorActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return ((ListFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.dbinspector_container)).getListView();
    }

    private static void click(ListView list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    @Test
    public void listsTheTablesOfADatabaseAndTheRowsOfATable() {
        Context context = RuntimeEnvironment.getApplication();
        SQLiteDatabase db = context.openOrCreateDatabase("wld", Context.MODE_PRIVATE, null);
        db.execSQL("CREATE TABLE steps (date TEXT, steps INTEGER)");
        db.execSQL("INSERT INTO steps VALUES ('2024-05-01', 8000), ('2024-05-02', 6500)");
        db.execSQL("CREATE TABLE sleep (date TEXT)");
        db.close();
        EntityHolder.getInstance().register("steps", StepsRecord.class);

        DbInspectorActivity activity = Robolectric.buildActivity(DbInspectorActivity.class).setup().get();
        ListView databases = shownList(activity);
        assertEquals("运动数据", databases.getAdapter().getItem(0));
        click(databases, 0);

        ListView tables = shownList(activity);
        assertEquals("运动数据", activity.getSupportActionBar().getTitle());
        assertEquals("睡眠记录表（sleep）：0 条", tables.getAdapter().getItem(1));
        assertEquals("每日总步数记录表（steps）：2 条", tables.getAdapter().getItem(3));
        assertEquals("体温表（body_temperature）：无此表", tables.getAdapter().getItem(4));
        click(tables, 3);

        ListView rows = shownList(activity);
        assertEquals(2, rows.getAdapter().getCount());
        assertEquals("日期：2024-05-01\n步数：8000", rows.getAdapter().getItem(0));

        activity.onBackPressed();
        activity.onBackPressed();
        assertEquals(3, shownList(activity).getAdapter().getCount());
    }
}
