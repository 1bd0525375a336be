/*
 * Base activity shared by the app's screens: after the parent creation step it inserts a custom
 * toolbar above the content and makes the status bar transparent, padding the toolbar by the
 * status bar height. initToolbar must run before initStatusBar because the padding needs mToolBar.
 * Resources are scaled to a 375-unit design width, the title and toolbar setters do nothing when
 * no toolbar was inserted, one loading dialog is created lazily and reused, and the toolbar's up
 * button acts as back.
 */
package com.fenlaria.sport.view.activity;

import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.blankj.utilcode.util.AdaptScreenUtils;
import com.blankj.utilcode.util.BarUtils;
import com.fenlaria.sport.sdk.R;
import com.fenlaria.sport.utils.StatusBarUtil;
import com.pelririx.base.ui.BaseActivity;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

public abstract class SupportActivity extends BaseActivity {
    protected Toolbar mToolBar;
    protected TextView mToolBarTitle;
    protected TextView tvOperating;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolbar();
        initStatusBar();
    }

    @Override
    public Resources getResources() {
        // Every lookup, including the color reads in this class, goes through the adaptation to a
        // 375-unit design width.
        return AdaptScreenUtils.adaptWidth(super.getResources(), 375);
    }

    protected void initStatusBar() {
        StatusBarUtil.setTransparentForWindow(this);
        StatusBarUtil.setDarkModeOrColor(this, getResources().getColor(R.color.iot_half_transparent));
        if (mToolBar != null) {
            // Top padding equals the status bar height so the toolbar's content sits below the
            // transparent status bar instead of under it.
            mToolBar.setPadding(mToolBar.getPaddingLeft(), BarUtils.getStatusBarHeight(), mToolBar.getPaddingRight(), mToolBar.getPaddingBottom());
        }
    }

    protected void initToolbar() {
        // The toolbar is added only when the decor view's first child is a LinearLayout; otherwise
        // mToolBar stays null and the toolbar setters below do nothing.
        View container = ((ViewGroup) this.getWindow().getDecorView()).getChildAt(0);
        if (container instanceof LinearLayout) {
            View view = LayoutInflater.from(this).inflate(com.pelririx.base.R.layout.base__toolbar, null);
            mToolBar = view.findViewById(com.pelririx.base.R.id.toolbar);
            mToolBarTitle = view.findViewById(com.pelririx.base.R.id.tv_title);
            tvOperating = view.findViewById(com.pelririx.base.R.id.tv_operating);
            ((LinearLayout) container).addView(view, 0);
            setSupportActionBar(mToolBar);
            if (getSupportActionBar() != null) {
                // The built-in title is hidden in favor of tv_title, and the up arrow is enabled;
                // onOptionsItemSelected maps it to back.
                getSupportActionBar().setDisplayShowTitleEnabled(false);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }
            if (getTitle() != null) {
                mToolBarTitle.setText(getTitle());
            }
        }
        // The first child of the content frame fits system windows, so it is laid out clear of the
        // system bars.
        View rootView = ((ViewGroup) this.findViewById(android.R.id.content)).getChildAt(0);
        if (rootView != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                rootView.setFitsSystemWindows(true);
            }
        }
    }

    public void setToolbarVisibility(boolean visibility) {
        if (mToolBar != null) {
            mToolBar.setVisibility(visibility ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public final void setTitle(CharSequence title) {
        if (mToolBarTitle != null) {
            mToolBarTitle.setText(title);
        }
    }

    public final void setTitleColor(String color) {
        if (mToolBarTitle != null) {
            mToolBarTitle.setTextColor(Color.parseColor(color));
        }
    }

    public final void setToolbarColor(String color) {
        // mToolBarTitle is assigned together with mToolBar in initToolbar and serves as the
        // toolbar-present check; Color.parseColor throws IllegalArgumentException for a malformed
        // string such as one without a leading #.
        if (mToolBarTitle != null) {
            mToolBar.setBackgroundColor(Color.parseColor(color));
        }
    }

    public final void setBackIcon(int resid) {
        if (mToolBarTitle != null) {
            mToolBar.setNavigationIcon(resid);
        }
    }

    public final void setOperating(CharSequence title, View.OnClickListener clickListener) {
        if (tvOperating != null) {
            tvOperating.setText(title);
            tvOperating.setVisibility(View.VISIBLE);
            tvOperating.setOnClickListener(clickListener);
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

    private ZLoadingDialog zLoadingDialog;

    public void showLoading(String msg) {
        // The first call builds and shows the dialog with msg as hint; later calls only reshow it,
        // so their msg is not applied.
        if (zLoadingDialog == null) {
            zLoadingDialog = new ZLoadingDialog(this);
            zLoadingDialog.setLoadingBuilder(Z_TYPE.DOUBLE_CIRCLE)
                    .setLoadingColor(getResources().getColor(R.color.iot_color_main))
                    .setHintTextColor(getResources().getColor(R.color.iot_color_main))
                    .setHintText(msg)
                    .setHintTextSize(15)
                    .show();
        } else {
            zLoadingDialog.show();
        }
    }

    public void showLoading() {
        showLoading("加载中...");
    }

    public void dismissLoading() {
        if (zLoadingDialog != null) {
            zLoadingDialog.dismiss();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar up arrow behaves like the back key and the event is consumed.
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
