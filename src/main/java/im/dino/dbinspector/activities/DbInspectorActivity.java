/*
 * Hosts the database inspector. It shows DatabaseListFragment in its container and treats the
 * action bar's up button as back.
 */
package im.dino.dbinspector.activities;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import im.dino.dbinspector.R;
import im.dino.dbinspector.fragments.DatabaseListFragment;

/**
 * 数据库查看：数据库列表 → 表列表 → 表内容，返回键逐级返回
 */
public class DbInspectorActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dbinspector_activity);
        // On recreation the fragment manager restores the fragments itself, and adding the list
        // again would stack a second one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.dbinspector_container, new DatabaseListFragment())
                    .commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
