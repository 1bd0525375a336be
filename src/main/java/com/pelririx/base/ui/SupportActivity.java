package com.pelririx.base.ui;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.pelririx.base.R;

/**
 * Activity that adds a shared toolbar layout above the content before BaseActivity's onCreate
 * runs. It makes the content root fit system windows and maps the toolbar's up button to
 * onBackPressed. Titles go to the toolbar's own TextView, since the action bar's built-in title is
 * hidden.
 */
public abstract class SupportActivity extends BaseActivity {

    protected TextView mToolBarTitle;
    protected Toolbar mToolBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, so the toolbar is in place before initIntent and any later
        // setContentView.
        initToolbar();
        super.onCreate(savedInstanceState);
    }

    private void initToolbar() {
        Log.d("SupportActivity", "initToolbar: getWindow===" + getWindow());
        View childAt = ((ViewGroup) getWindow().getDecorView()).getChildAt(0);
        // The toolbar is inserted only when the decor's first child is a LinearLayout. Otherwise
        // mToolBar and mToolBarTitle stay null.
        if (childAt instanceof LinearLayout) {
            View toolBarView = LayoutInflater.from(this).inflate(R.layout.base__toolbar, null);
            mToolBar = toolBarView.findViewById(R.id.toolbar);
            mToolBarTitle = toolBarView.findViewById(R.id.tv_title);
            ((LinearLayout) childAt).addView(toolBarView, 0);
            setSupportActionBar(mToolBar);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayShowTitleEnabled(false);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }

            // Shows the title the activity starts with, such as the manifest label, in the custom
            // title view.
            if (getTitle() != null) {
                mToolBarTitle.setText(getTitle());
            }
        }
        childAt = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        if (childAt != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            // Applies to the first child of the content frame at this point in onCreate.
            childAt.setFitsSystemWindows(true);
        }
    }

    @Override
    public final void setTitle(CharSequence title) {
        if (mToolBarTitle != null) {
            mToolBarTitle.setText(title);
        }
    }

    public Toolbar getToolBar() {
        return mToolBar;
    }

    public void hideNavigation() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();
        //App Toolbar的返回按键ID默认是android.R.id.home
        if (id == android.R.id.home) {
            // The up button takes the same path as the system back key, including BaseActivity's
            // fragment check.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
