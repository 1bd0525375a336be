/*
 * Shows an About screen with a fixed version label and, when the menu helper's app info has one,
 * the app logo loaded by Glide. The $ helper finds each view and makes this activity its click
 * listener, so onClick handles both the contact entry and the icon. The contact entry opens a
 * dialog. Tapping the icon COUNTS times within DURATION swaps the version label for the H5 base
 * URL and the offline web package status from OfflineWebCallback.
 */
package com.fenlaria.sport.view.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.fenlaria.menu.CommonMenuHelper;
import com.fenlaria.menu.bean.ApplicationBaseInfoBean;
import com.fenlaria.sport.R;
import com.fenlaria.sport.config.network.H5Pages;
import com.fenlaria.sport.view.widget.SettingsItemComposeView;
import com.syrotro.sdk.callback.OfflineWebCallback;

import java.util.Locale;

public class AboutActivity extends SupportActivity implements View.OnClickListener, SettingsItemComposeView.OnCheckedChangeListener {

    private static final String TAG = "AboutActivity";

    // number of taps on the icon within DURATION that reveals the web info
    static final int COUNTS = 10;
    /**
     * Length in milliseconds of the window that all COUNTS taps must fall into.
     */
    static final long DURATION = 2000L;

    public static final String ITM_DEF_ABOUT = "ITM_DEF_ABOUT";
    public static final String ITM_DEF_SETTING_V2 = "ITM_DEF_SETTING_V2";

    private TextView appVersion;

    ApplicationBaseInfoBean bean;

    private ImageView ic_about;

    /**
     * Sliding window of the last COUNTS tap times, with the oldest at index 0; a zero slot means
     * no tap has filled it yet.
     */
    long[] mHits = new long[COUNTS];

    private String iconUrl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
    }

    @Override
    protected void init() {
        // May be null, which only skips the logo load below.
        bean = CommonMenuHelper.getInstance().readAppInfo();
        appVersion = $(R.id.tv_app_version);
        // The version is hard-coded, giving for example "V1.0.2337 (2337)".
        appVersion.setText(String.format(Locale.getDefault(), "V%s (%d)", "1.0.2337", 2337));

        // The result is discarded; the call is made only so $ registers the click listener on the
        // contact view.
        $(R.id.tv_contact_us);
        ic_about = $(R.id.ic_about);


        // The logo is loaded only for a non-empty URL, with the launcher icon used as both
        // placeholder and error image; otherwise the layout's own image stays.
        if (bean != null && !TextUtils.isEmpty(bean.getAppLogo()) && !TextUtils.isEmpty(bean.getAppLogo())) {
            Glide.with(getApplicationContext()).load(bean.getAppLogo())
                    .apply(new RequestOptions()
                            .error(R.mipmap.ic_launcher)
                            .placeholder(R.mipmap.ic_launcher)
                    )
                    .into(ic_about);
        }
    }

    /**
     * Unchecked cast to whatever type the caller assigns to; a wrong type fails at the call site
     * with ClassCastException, and a missing id gives null, which fails at setOnClickListener.
     */
    public <T extends View> T $(int id) {
        View view = findViewById(id);
        if (view instanceof SettingsItemComposeView) {
            ((SettingsItemComposeView) view).setOnCheckListener(this);
        }
        view.setOnClickListener(this);
        return (T) view;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_contact_us:
                new AlertDialog.Builder(this).setTitle("联系我们")
                        .setMessage(R.string.connectionme)
                        .setPositiveButton(R.string.iot_dialog_confirm, (dialog, which) -> dialog.dismiss())
                        .show();
                break;
            case R.id.ic_about:
                // Shifts every time one slot toward index 0, dropping the oldest, so the newest
                // tap can go in the last slot.
                System.arraycopy(mHits, 1, mHits, 0, mHits.length - 1);
                mHits[mHits.length - 1] = SystemClock.uptimeMillis();
                // mHits[0] is the tap made COUNTS taps ago. For example, with taps from 1000 to
                // 2800 ms, 1000 >= 2800 - 2000 = 800, so it fires; with fewer than ten taps the
                // slot is still 0 and fails once uptime exceeds 2000 ms.
                if (mHits[0] >= (SystemClock.uptimeMillis() - DURATION)) {
                    // Clearing the window means the next reveal needs another full run of COUNTS
                    // taps.
                    mHits = new long[COUNTS];
                    OfflineWebCallback instance = OfflineWebCallback.getInstance();
                    int progress = instance.getDownloadInfo().progress;
                    String msg = "";
                    // Codes not listed here leave msg empty; codes 2 and 8 show the available
                    // version instead of a fixed text.
                    switch (progress) {
                        case 1:
                            msg = "检查更新中";
                            break;
                        case 9:
                            msg = "线上没有任何版本";
                            break;
                        case 3:
                            msg = "检查更新失败";
                            break;
                        case 4:
                            msg = "下载中";
                            break;
                        case 5:
                        case 7:
                            msg = "下载失败";
                            break;
                        case 2:
                        case 8:
                            msg = instance.getDownloadInfo().availableVersion;
                            break;
                        case 6:
                            msg = "下载成功";
                            break;
                    }

                    // Overwrites the version label, which stays that way until the activity is
                    // recreated.
                    appVersion.setText(String.format("%s%s\n%s%s", "web链接：", H5Pages.H5_BASE, "web离线包版本：", msg));

                }

                break;
        }
    }

    @Override
    public void onCheckedChanged(View itemView, CompoundButton button, boolean isChecked) {
    }
}
