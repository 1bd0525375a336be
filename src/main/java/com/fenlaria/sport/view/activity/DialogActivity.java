package com.fenlaria.sport.view.activity;

import android.os.Bundle;

import com.fenlaria.sport.R;
import com.pelririx.base.ui.BaseActivity;

/**
 * Dialog-styled screen telling that the phone number's account has been deleted (the server's
 * code U-E000011 at login). It opens over the one-click login page, which is not an activity of
 * ours, so it is an activity rather than a dialog. The button closes it.
 */
public class DialogActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFinishOnTouchOutside(false);
        setContentView(R.layout.views_activity_dialog);
    }

    @Override
    protected void init() {
        findViewById(R.id.views_btn_positive).setOnClickListener(v -> finish());
    }
}
