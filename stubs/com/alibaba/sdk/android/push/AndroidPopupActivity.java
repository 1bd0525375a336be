/*
 * Stand-in for the Alibaba Cloud (EMAS) push SDK (com.alibaba.sdk.android.push), which no
 * registry serves. The activity a tapped push notification
 * opens: it hands the notification's "title" and "summary" extras, and its other string extras
 * as the extra map, to onSysNoticeOpened().
 */
package com.alibaba.sdk.android.push;

import android.app.Activity;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public abstract class AndroidPopupActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        Map<String, String> extMap = new HashMap<>();
        String title = null, summary = null;
        if (extras != null) {
            title = extras.getString("title");
            summary = extras.getString("summary");
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                if (!"title".equals(key) && !"summary".equals(key) && value instanceof String) {
                    extMap.put(key, (String) value);
                }
            }
        }
        onSysNoticeOpened(title, summary, extMap);
    }

    protected abstract void onSysNoticeOpened(String title, String summary, Map<String, String> extMap);
}
