package com.fenlaria.sport.ali_push;

import android.os.Bundle;
import android.util.Log;

import com.alibaba.sdk.android.push.AndroidPopupActivity;
import com.blankj.utilcode.util.LogUtils;
import com.fenlaria.sport.push.bean.CustomContent;
import com.fenlaria.sport.utils.GsonUtil;
import com.fenlaria.sport.view.activity.SchemeEntranceActivity;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

/**
 * The push SDK opens this when a notification is tapped. It hands the notification's message to the
 * main screen and forwards to the scheme entrance.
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

        // The extMap's message goes to BaseMainActivity.pushClick (sticky, so a main screen that
        // starts later gets it too). Finishing keeps this relay out of the back stack.
        CustomContent.Message message = extMap == null ? null
                : GsonUtil.getGson().fromJson(extMap.get("message"), CustomContent.Message.class);
        if (message != null) {
            EventBus.getDefault().postSticky(message);
        }
        startActivity(SchemeEntranceActivity.fromNotification(this, null));
        finish();
    }
}
