package com.fenlaria.sport.ali_push;

import android.os.Bundle;
import android.util.Log;

import com.alibaba.sdk.android.push.AndroidPopupActivity;
import com.blankj.utilcode.util.LogUtils;
import com.fenlaria.sport.view.activity.SchemeEntranceActivity;

import java.util.Map;

/**
 * The push SDK opens this when a notification is tapped. It only forwards to the scheme entrance.
 */
public class PopupPushActivity extends AndroidPopupActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.i("TAG", "onCreate: ");
        super.onCreate(savedInstanceState);
    }

    /**
     * 系统通知的点击回调
     */
    @Override
    protected void onSysNoticeOpened(String title, String summary, Map<String, String> extMap) {
        LogUtils.d("OnMiPus hSysNoticeOpened", "OnMiPushSysNoticeOpened, title: " + title + ", content: " + summary + ", extMap: " + extMap);

        // No extMap data is passed on. Finishing keeps this relay out of the back stack.
        startActivity(SchemeEntranceActivity.fromNotification(this, null));
        finish();
    }
}
