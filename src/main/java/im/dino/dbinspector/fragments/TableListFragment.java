/*
 * Lists the tables of one database, showing each table's description, name, and either its row
 * count or the reason it has none; tapping an item opens TableContentFragment for that table.
 * newInstance stores the title, the database name and two parallel lists of table names and
 * descriptions. onViewCreated restores them into fields, sets up the action bar and builds the
 * items with describeTables. openDatabase and quote are shared with TableContentFragment.
 */
package im.dino.dbinspector.fragments;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.ListFragment;

import im.dino.dbinspector.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 一个数据库的表：每行为“表描述（表名）”与记录数，点击查看表内容
 */
public class TableListFragment extends ListFragment {

    private static final String KEY_DB_DESCRIBE = "db_describe";
    private static final String KEY_DB_NAME = "db_name";
    private static final String KEY_TABLES = "tables";
    private static final String KEY_TABLE_DESCRIBES = "table_describes";

    private String dbName;
    /**
     * Parallel to tableDescribes: index i of both lists refers to the same table, and list
     * position i picks from both.
     */
    private ArrayList<String> tables;
    private ArrayList<String> tableDescribes;

    public static TableListFragment newInstance(String dbDescribe, String dbName,
                                                ArrayList<String> tables, ArrayList<String> tableDescribes) {
        Bundle args = new Bundle();
        args.putString(KEY_DB_DESCRIBE, dbDescribe);
        args.putString(KEY_DB_NAME, dbName);
        args.putStringArrayList(KEY_TABLES, tables);
        args.putStringArrayList(KEY_TABLE_DESCRIBES, tableDescribes);
        TableListFragment fragment = new TableListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = requireArguments();
        // The fields are filled here, so onListItemClick depends on onViewCreated having run
        // first.
        dbName = args.getString(KEY_DB_NAME);
        tables = args.getStringArrayList(KEY_TABLES);
        tableDescribes = args.getStringArrayList(KEY_TABLE_DESCRIBES);

        AppCompatActivity activity = (AppCompatActivity) requireActivity();
        if (activity.getSupportActionBar() != null) {
            activity.getSupportActionBar().setTitle(args.getString(KEY_DB_DESCRIBE));
            activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        setListAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, describeTables()));
    }

    private List<String> describeTables() {
        List<String> items = new ArrayList<>();
        // The database is opened once for all tables and closed after the loop.
        SQLiteDatabase db = openDatabase(requireContext().getDatabasePath(dbName));
        for (int i = 0; i < tables.size(); i++) {
            String table = tables.get(i);
            String state;
            // With no file, every configured table still gets an item with the same state.
            if (db == null) {
                state = "数据库不存在";
            } else if (DatabaseUtils.longForQuery(db,
                    "SELECT COUNT(*) FROM sqlite_master WHERE type='table' AND name=?", new String[]{table}) == 0) {
                state = "无此表";
            } else {
                // Reached only when sqlite_master lists the table, so queryNumEntries never
                // queries an absent table. Example: table orders with 12 rows shows "…（orders）：12
                // 条".
                state = DatabaseUtils.queryNumEntries(db, quote(table)) + " 条";
            }
            // tableDescribes must be at least as long as tables, or get(i) throws.
            items.add(tableDescribes.get(i) + "（" + table + "）：" + state);
        }
        if (db != null) db.close();
        return items;
    }

    @Override
    public void onListItemClick(@NonNull ListView l, @NonNull View v, int position, long id) {
        // Replacing the content of dbinspector_container and adding the transaction to the back
        // stack lets Back return to this list. The position indexes the same parallel lists the
        // items were built from.
        getParentFragmentManager().beginTransaction()
                .replace(R.id.dbinspector_container,
                        TableContentFragment.newInstance(dbName, tables.get(position), tableDescribes.get(position)))
                .addToBackStack(null)
                .commit();
    }

    static SQLiteDatabase openDatabase(File file) {
        // A missing file yields null instead of an exception from openDatabase, and the read-only
        // flag means no handle from here can write.
        return file.exists() ? SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY) : null;
    }

    /**
     * 表名只来自列表中的固定名称，作为标识符加引号
     */
    static String quote(String table) {
        // Backticks inside the name are doubled so it stays one identifier. Example: a`b becomes
        // `a``b`.
        return "`" + table.replace("`", "``") + "`";
    }
}
