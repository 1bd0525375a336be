/*
 * Shows every row of one table as a list item, with one line per column in the form name：value.
 * Column names are replaced by descriptions taken from @FieldTrans annotations on the entity class
 * registered for that table. newInstance packs the database name, table and title into arguments,
 * and onViewCreated reads them back to set the title and fill the adapter from readRows. readRows
 * opens the file read-only through TableListFragment.openDatabase and quotes the table with
 * TableListFragment.quote. columnDescribes builds the column-to-description map by walking the
 * entity class and its superclasses.
 */
package im.dino.dbinspector.fragments;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.ListFragment;

import im.dino.dbinspector.adapters.EntityHolder;
import im.dino.dbinspector.columnname.FieldTrans;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 表内容：每条记录一行，列名按 EntityHolder 登记的实体类上的 @FieldTrans 显示为描述
 */
public class TableContentFragment extends ListFragment {

    private static final String KEY_DB_NAME = "db_name";
    private static final String KEY_TABLE = "table";
    private static final String KEY_TABLE_DESCRIBE = "table_describe";

    /**
     * The values go into a Bundle so they survive the fragment being recreated, and onViewCreated
     * reads the same three keys back.
     */
    static TableContentFragment newInstance(String dbName, String table, String tableDescribe) {
        Bundle args = new Bundle();
        args.putString(KEY_DB_NAME, dbName);
        args.putString(KEY_TABLE, table);
        args.putString(KEY_TABLE_DESCRIBE, tableDescribe);
        TableContentFragment fragment = new TableContentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = requireArguments();
        AppCompatActivity activity = (AppCompatActivity) requireActivity();
        if (activity.getSupportActionBar() != null) {
            activity.getSupportActionBar().setTitle(args.getString(KEY_TABLE_DESCRIBE));
        }
        // The query runs synchronously while the view is created, on the main thread, so a large
        // table delays the screen.
        setListAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1,
                readRows(args.getString(KEY_DB_NAME), args.getString(KEY_TABLE))));
    }

    private List<String> readRows(String dbName, String table) {
        List<String> rows = new ArrayList<>();
        // A missing file gives null and an empty list, because openDatabase checks existence
        // before opening read-only.
        SQLiteDatabase db = TableListFragment.openDatabase(requireContext().getDatabasePath(dbName));
        if (db == null) return rows;
        // Built once per call; a column with no annotated field keeps its raw name.
        Map<String, String> describes = columnDescribes(table);
        try (Cursor cursor = db.rawQuery("SELECT * FROM " + TableListFragment.quote(table), null)) {
            while (cursor.moveToNext()) {
                StringBuilder row = new StringBuilder();
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    String column = cursor.getColumnName(i);
                    String describe = describes.get(column);
                    // The separator goes before every column but the first. Example: columns id=1
                    // and name=x, with only name described as Name, give "id：1\nName：x".
                    if (row.length() > 0) row.append('\n');
                    // BLOB cells print a placeholder because getString throws on blobs; a NULL
                    // cell makes getString return null, which append writes as "null".
                    row.append(describe == null ? column : describe).append("：")
                            .append(cursor.getType(i) == Cursor.FIELD_TYPE_BLOB ? "[BLOB]" : cursor.getString(i));
                }
                rows.add(row.toString());
            }
        } catch (RuntimeException e) {
            // A failing query, such as one on an absent table, adds a single item holding the
            // message, and String.valueOf turns a null message into "null". Rows read before the
            // failure stay in the list.
            rows.add(String.valueOf(e.getMessage()));
        } finally {
            // The finally block releases the handle on success and on failure, and
            // try-with-resources has already closed the cursor.
            db.close();
        }
        return rows;
    }

    /**
     * 列名 → 描述，来自实体类字段上的 @FieldTrans（未写 columnName 时列名即字段名）
     */
    private static Map<String, String> columnDescribes(String table) {
        Map<String, String> describes = new HashMap<>();
        // A table with no registered class gives null, so the loop never runs and the map stays
        // empty.
        Class<?> clazz = EntityHolder.getInstance().getENTITY_MAP().get(table);
        // The subclass is visited before its superclasses, so if both map the same column, the
        // superclass description overwrites the subclass one.
        for (; clazz != null && clazz != Object.class; clazz = clazz.getSuperclass()) {
            for (Field field : clazz.getDeclaredFields()) {
                FieldTrans trans = field.getAnnotation(FieldTrans.class);
                if (trans != null) {
                    describes.put(TextUtils.isEmpty(trans.columnName()) ? field.getName() : trans.columnName(),
                            trans.description());
                }
            }
        }
        return describes;
    }
}
