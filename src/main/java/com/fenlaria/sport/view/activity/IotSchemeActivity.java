/*
 * Receives deep-link Intents and passes any URI whose host is iot to NativeSchemeResolver as
 * LaunchArgs. It then opens the app's launch screen and closes itself.
 */
package com.fenlaria.sport.view.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.AppUtils;
import com.fenlaria.iot.sdk.impl.NativeSchemeResolver;
import com.fenlaria.sport.scheme.bean.LaunchArgs;

public class IotSchemeActivity extends SupportActivity {
    private static final String TAG = "IotSchemeActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Launching the package's main entry and then finishing means this activity never shows
        // its own UI.
        AppUtils.launchApp(AppUtils.getAppPackageName());
        finish();
    }

    @Override
    protected void initIntent() {
        Log.d(TAG, "initIntent: ");
        super.initIntent();
        Intent intent = getIntent();
        String data = intent.getDataString();
        Log.d(TAG, "initIntent: data   = " + data);

        if (TextUtils.isEmpty(data)) {
            return;
        }

        Uri uri = Uri.parse(data);
        String host = uri.getHost();

        if ("iot".equals(host)) {
            LaunchArgs args = new LaunchArgs(uri);
            Log.e(TAG, "initIntent: " + args.toString());
            NativeSchemeResolver.handleScheme(args);
        }
    }

    @Override
    protected void init() {
    }

}
