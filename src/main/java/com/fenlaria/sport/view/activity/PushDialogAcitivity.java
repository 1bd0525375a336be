/*
 * Shows queued pop-up messages one at a time from the static dialogs list, taking the first entry
 * that has an image URL. Tapping the image opens its link and reports read way "DLC"; tapping
 * close reports "DLO". Both remove the entry and show the next. When no entry with an image is
 * left, the screen finishes. On destroy the queue is cleared and a RefreshMsgCount event is
 * posted.
 */
package com.fenlaria.sport.view.activity;

import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.AdaptScreenUtils;
import com.bumptech.glide.Glide;
import com.fenlaria.sport.R;
import com.fenlaria.sport.config.network.H5Pages;
import com.fenlaria.sport.core.network.MyApiFactory;
import com.fenlaria.sport.persistence.bean.QueryNoReadDialogMessageVO;
import com.fenlaria.sport.persistence.event.Event;
import com.fenlaria.sport.persistence.request.ReadMessageReq;
import com.fenlaria.sport.utils.MyRouteUtil;
import com.fenlaria.sport.utils.StatusBarUtil;
import com.pelririx.base.http.base.RxSubscriber;
import com.pelririx.base.http.entity.ResNewData;
import com.pelririx.base.ui.BaseActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PushDialogAcitivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "PushDialogAcitivity";

    /**
     * The queue is static, so it is filled by other code before launch and emptied when this
     * screen is destroyed.
     */
    public static List<QueryNoReadDialogMessageVO> dialogs = new ArrayList<>();
    private ImageView ivImage;
    private TextView tvNolongerremind;
    private ImageView ivClose;

    @Override
    public Resources getResources() {
        // Resources are scaled to a design width of 375, so layout sizes follow that width.
        return AdaptScreenUtils.adaptWidth(super.getResources(), 375);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_push_dialog_acitivity);
        StatusBarUtil.setTransparentForWindow(this);
        StatusBarUtil.setDarkModeOrColor(this, getResources().getColor(R.color.half_transparent));

        nextDialog();
    }

    private void nextDialog() {
        if (dialogs.isEmpty()) {
            finish();
            return;
        }

        // Entries without an image URL are skipped but not removed. For example, [no image, image
        // A] shows A, and a list with no images finishes at once.
        Iterator<QueryNoReadDialogMessageVO> iterator = dialogs.iterator();
        while (iterator.hasNext()) {
            dialog = iterator.next();
            dialogMessageInfo = dialog.getMessageInfo();
            if (!TextUtils.isEmpty(dialogMessageInfo.getDialogImgUrl())) {
                Glide.with(this)
                        .load(dialogMessageInfo.getDialogImgUrl())
                        .into(ivImage);
                // The close button shows only when DialogCloseAllow is "1".
                ivClose.setVisibility(TextUtils.equals("1", dialogMessageInfo.getDialogCloseAllow()) ? View.VISIBLE : View.GONE);
                return;
            }
        }
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_image:
                MyRouteUtil.with(this).url(dialogMessageInfo.getDialogUrl()).withParams(H5Pages.getFullCommon()).go();
                readMessage("DLC", dialogMessageInfo.getId(), dialog.getRecordId());
                // Removing the entry before nextDialog is needed, since the loop would otherwise
                // find and show the same entry again.
                dialogs.remove(dialog);
                nextDialog();
                break;
            case R.id.iv_close:
                readMessage("DLO", dialogMessageInfo.getId(), dialog.getRecordId());
                dialogs.remove(dialog);
                nextDialog();
                break;
        }
    }

    /**
     * The entry on screen and its message info; both stay null until the first entry is shown.
     */
    private QueryNoReadDialogMessageVO dialog;
    private QueryNoReadDialogMessageVO.MessageInfoBean dialogMessageInfo;

    private void readMessage(String readWay, String messageId, String recordId) {
        addDisposable(MyApiFactory.getBasicApiService()
                .readMessage(new ReadMessageReq(readWay, "DAL", messageId, recordId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new RxSubscriber<ResNewData<String>>() {
                    // The response is ignored, and errors are left to the base subscriber.
                    @Override
                    protected void onSuccess(ResNewData<String> response) {
                    }

                }));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void notificationBarRead(Event.NotificationBarRead event) {

        // When an event id equals the current image URL, that entry is removed and the next one
        // shown, with no read report sent.
        if (dialogMessageInfo != null && TextUtils.equals(dialogMessageInfo.getDialogImgUrl(), event.id)) {
            dialogs.remove(dialog);
            nextDialog();
        }
    }

    @Override
    protected void onDestroy() {
        // Clearing also drops skipped entries that have no image.
        dialogs.clear();
        EventBus.getDefault().post(new Event.RefreshMsgCount());
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void init() {
        ivImage = findViewById(R.id.iv_image);
        tvNolongerremind = findViewById(R.id.tv_nolongerremind);
        ivClose = findViewById(R.id.iv_close);
        ivImage.setOnClickListener(this);
        tvNolongerremind.setOnClickListener(this);
        ivClose.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
