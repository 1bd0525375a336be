/*
 * Lists databases by their display descriptions and, on a tap, replaces itself with a
 * TableListFragment for the chosen database. Three parallel arrays share one index: databaseList
 * holds the name passed on, databaseDescribeList holds the label shown, and tables holds, per
 * database, a pair of arrays with table names first and table descriptions second. The click
 * handler reads all three at the tapped position, so they must keep the same length and order.
 */
package im.dino.dbinspector.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.ListFragment;

import im.dino.dbinspector.R;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Shows a list of the App's databases.
 */
public class DatabaseListFragment extends ListFragment implements AdapterView.OnItemClickListener {

    private String[] databaseList = {
            "wld",
            "deviceInfoDB.db",
            "preferences",
    };
    private String[] databaseDescribeList = {
            "运动数据",
            "蓝牙日志",
            "其他"
    };
    /**
     * 表名--一维，
     * tableName--表名，describe--描述---二维，
     * 表描述集合--三维
     */
    private String[][][] tables = {
            {
                    {
                            "mobilestepcount",
                            "sleep",
                            "steps_detail",
                            "steps",
                            "body_temperature",
                            "heart_rate",
                            "device",
                            "sports"
                    },
                    {
                            "手机步数表",
                            "睡眠记录表",
                            "分段步数表",
                            "每日总步数记录表",
                            "体温表",
                            "心率表",
                            "设备记录表",
                            "运动记录表"
                    },

            }, {
            {
                    "deviceinfodb",
            }, {
            "蓝牙日志"
    },
    }, {
            {
                    "log",
                    "weighingRemindLog",
                    "AlarmClockRecord",
            }, {
            "日志记录表",
            "称重提醒日志",
            "闹钟-已废弃",
    },
    },
    };

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onActivityCreated(Bundle b) {
        super.onActivityCreated(b);

        // Initialize the list
        AppCompatActivity activity = ((AppCompatActivity) getActivity());
        // The cast and the action bar lookups need the host to be an AppCompatActivity with a
        // support action bar, or they throw.
        activity.getSupportActionBar().setTitle(getString(R.string.dbinspector_databases));
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        // The adapter shows the descriptions, not the database names, so a list position equals
        // the array index used on click.
        ArrayAdapter<String> fileArrayAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1,
                databaseDescribeList);
        setListAdapter(fileArrayAdapter);
        // Add Listeners
        getListView().setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        // Tapping position 1 passes the label and name at index 1, plus copies of tables[1][0] and
        // tables[1][1], one table name with its description; every tables entry needs both inner
        // arrays.
        transaction.replace(R.id.dbinspector_container,
                TableListFragment.newInstance(databaseDescribeList[position], databaseList[position],
                        new ArrayList<>(Arrays.asList(tables[position][0])),
                        new ArrayList<>(Arrays.asList(tables[position][1]))));
        transaction.addToBackStack(null).commit();
        // addToBackStack lets Back return to this list, and executePendingTransactions applies the
        // replacement at once rather than on a later main-thread pass.
        getFragmentManager().executePendingTransactions();
    }
}
