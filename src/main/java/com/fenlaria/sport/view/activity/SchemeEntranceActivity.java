package com.fenlaria.sport.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.blankj.utilcode.util.AppUtils;
import com.fenlaria.iot.sdk.impl.NativeSchemeResolver;
import com.fenlaria.sport.scheme.bean.LaunchArgs;

/**
 * Entry from outside the app's screens (a WeChat message, a push notification). It brings the app
 * up as its launcher does (the running task to the front, or the start screen, which leads to
 * login or the main screen), hands the LaunchArgs, if any, to NativeSchemeResolver, and closes.
 * It shows nothing.
 */
public class SchemeEntranceActivity extends Activity {
    private static final String TAG = "SchemeEntranceActivity";
    public static final String ARGS_KEY_LAUNCH_ARGS = "args_key_launch_args";

    public static Intent fromWechat(Context context, LaunchArgs args) {
        return newIntent(context, SchemeEntranceActivity.class, args);
    }

    public static Intent fromNotification(Context context, LaunchArgs args) {
        return newIntent(context, SchemeEntranceActivity.class, args);
    }

    /**
     * A null args only brings the app up.
     */
    protected static Intent newIntent(Context context, Class<? extends SchemeEntranceActivity> entrance, LaunchArgs args) {
        Intent intent = new Intent(context, entrance);
        if (args != null) {
            intent.putExtra(ARGS_KEY_LAUNCH_ARGS, args);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LaunchArgs args = (LaunchArgs) getIntent().getSerializableExtra(ARGS_KEY_LAUNCH_ARGS);
        Log.d(TAG, "onCreate: " + args);
        AppUtils.launchApp(getPackageName());
        // With the app's scheme listener set, the args are posted and the main screen opens the
        // page once it is up.
        if (args != null) {
            NativeSchemeResolver.handleScheme(args);
        }
        finish();
    }
}
