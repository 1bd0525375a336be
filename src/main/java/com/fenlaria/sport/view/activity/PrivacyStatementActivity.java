/*
 * Shows the privacy statement with clickable links to the user agreement and privacy policy, and
 * records the user's agreement on the server. Agreeing goes through the permission dispatcher to
 * secret. Secret sends a device id, the model and the current time, then on success stores the
 * agreement flag and closes with RESULT_OK. The boolean "type" extra picks the variant: on the
 * login page, refusing returns RESULT_CANCELED and back works; elsewhere, refusing calls finishAll
 * and back is ignored.
 */
package com.fenlaria.sport.view.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.fenlaria.sport.R;
import com.fenlaria.sport.core.network.MyApiFactory;
import com.fenlaria.sport.persistence.prefs.IOTSPUtil;
import com.fenlaria.sport.persistence.request.SecretReq;
import com.fenlaria.sport.utils.AppSPUtil;
import com.fenlaria.sport.utils.MyRouteUtil;
import com.fenlaria.sport.utils.StatusBarUtil;
import com.pelririx.base.http.base.RxSubscriber;
import com.pelririx.base.http.entity.ResNewData;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

public class PrivacyStatementActivity extends SupportActivity implements View.OnClickListener {
    /**
     * Preference key for the generated device id stored from Android Q on.
     */
    public static final String IMIE_KEY = "imei";

    private TextView tvTitle;
    private TextView tv1;
    private TextView tv2;
    private TextView tv3;
    private TextView tv4;
    private TextView tv5;
    private Button btnNo;
    private Button btnYes;

    /**
     * Formats the agreement time sent with the request, for example "2024-01-31 09:05:00".
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    private boolean isLoginPage = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacystatement);
    }

    @Override
    protected void init() {
        btnYes = findViewById(R.id.btn_yes);
        btnNo = findViewById(R.id.btn_no);
        tvTitle = findViewById(R.id.tv_title);
        tv1 = findViewById(R.id.tv_1);
        tv2 = findViewById(R.id.tv_2);
        tv3 = findViewById(R.id.tv_3);
        tv4 = findViewById(R.id.tv_4);
        tv5 = findViewById(R.id.tv_5);

        initText();

        // A launch without the extra defaults to false, so it gets the exit variant.
        isLoginPage = getIntent().getBooleanExtra("type", false);
        if (isLoginPage) {
            btnNo.setText("不同意");
        } else {
            btnNo.setText("退出");
        }
        btnNo.setOnClickListener(this);
        btnYes.setOnClickListener(this);
    }

    /**
     * 隐私声明协议
     */
    void secret() {
        String model = DeviceUtils.getModel();
        String time = sdf.format(new Date());
        String imei;
        // From Android Q on, ordinary apps cannot read the IMEI. A random UUID is used only when
        // nothing is stored yet and is then saved, so every later call sends the same id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            imei = IOTSPUtil.getString(IMIE_KEY, UUID.randomUUID().toString());
            IOTSPUtil.putString(IMIE_KEY, imei);
        } else {
            imei = PhoneUtils.getIMEI();
        }

        // The request runs on the io scheduler and its result is handled on the main thread, where
        // the activity calls are made.
        addDisposable(MyApiFactory.getBasicApiService().secret(new SecretReq(imei, model, time))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new RxSubscriber<ResNewData<String>>() {
                    @Override
                    protected void onSuccess(ResNewData<String> response) {
                        // When the server rejects the request, the flag stays unset and the screen
                        // stays open, showing the server's message.
                        if (response.success()) {
                            AppSPUtil.setPrivacyAgreement(true);
                            setResult(Activity.RESULT_OK);
                            finish();
                        } else {
                            Toast.makeText(PrivacyStatementActivity.this, response.getMessageInfo(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    protected void onError(String code, String message) {
                        // Errors only reach the base subscriber's handling, and the screen stays
                        // open.
                        super.onError(code, message);
                    }
                }));
    }

    /**
     * Builds two paragraphs that share the same two link spans: tv5 gets end_1, user agreement
     * link, end_3, privacy link, end_5, and tv1 gets end_21, link, end_22, link, end_23.
     */
    private void initText() {
        //富文本逻辑
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        SpannableStringBuilder spannableStringBuilder2 = new SpannableStringBuilder();
        String userAgreement = getString(R.string.privacyStatement_end_2);
        SpannableString spannableString = new SpannableString(userAgreement);
        ClickableSpan userAgreementClick = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                MyRouteUtil.with(PrivacyStatementActivity.this)
                        .url(getString(R.string.user_protocol))
                        .go();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // The link paint is recoloured with color_main, with no underline and no shadow.
                ds.setColor(getResources().getColor(R.color.color_main));
                ds.setUnderlineText(false);
                ds.clearShadowLayer();
            }
        };
        //设置颜色
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#2F86F6")),
                0, userAgreement.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // The click span covers the whole string, so any tap on the link text opens the page.
        spannableString.setSpan(userAgreementClick, 0, userAgreement.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        String privacyAgreement = getString(R.string.privacyStatement_end_4);
        SpannableString spannableString2 = new SpannableString(privacyAgreement);
        ClickableSpan privacyPolicyClick = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                MyRouteUtil.with(PrivacyStatementActivity.this)
                        .url(getString(R.string.privacy_protocol))
                        .go();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.color_main));
                ds.setUnderlineText(false);
                ds.clearShadowLayer();
            }
        };
        //设置颜色
        spannableString2.setSpan(new ForegroundColorSpan(Color.parseColor("#2F86F6")),
                0, privacyAgreement.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString2.setSpan(privacyPolicyClick, 0, privacyAgreement.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        //添加第一段正文
        spannableStringBuilder.append(getString(R.string.privacyStatement_end_1));
        //添加第一段超链接文字
        spannableStringBuilder.append(spannableString);
        //添加第二段文字
        spannableStringBuilder.append(getString(R.string.privacyStatement_end_3));
        //添加第二段超链接文字
        spannableStringBuilder.append(spannableString2);
        //添加第三段文字
        spannableStringBuilder.append(getString(R.string.privacyStatement_end_5));
        //重要步骤：设置该TextView的Movement为LinkMovementMethod
        tv5.setMovementMethod(LinkMovementMethod.getInstance());
        tv5.setText(spannableStringBuilder);

        spannableStringBuilder2.append(getString(R.string.privacyStatement_end_21));
        // Appending copies the spans into the second builder, so the same SpannableString objects
        // work in both text views.
        spannableStringBuilder2.append(spannableString);
        spannableStringBuilder2.append(getString(R.string.privacyStatement_end_22));
        spannableStringBuilder2.append(spannableString2);
        spannableStringBuilder2.append(getString(R.string.privacyStatement_end_23));
        // Without LinkMovementMethod, the ClickableSpans in tv1 would not receive taps.
        tv1.setMovementMethod(LinkMovementMethod.getInstance());
        tv1.setText(spannableStringBuilder2);
    }

    @Override
    protected void initToolbar() {
        // The window is made transparent, and the status bar icons are set against dark or light
        // mode.
        StatusBarUtil.setTransparentForWindow(this);
        if (StatusBarUtil.isDarkMode(this)) {
            StatusBarUtil.setLightMode(this);
        } else {
            StatusBarUtil.setDarkModeOrColor(this, getResources().getColor(R.color.half_transparent));
        }
    }

    @Override
    public void onBackPressed() {
        // Outside the login page, back does nothing, so the user has to choose exit or agree.
        if (isLoginPage) {
            super.onBackPressed();
        }
    }

    /**
     * Left empty; the status bar is set up in initToolbar.
     */
    @Override
    protected void initStatusBar() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_no:
                if (isLoginPage) {
                    setResult(Activity.RESULT_CANCELED);
                    finish();
                } else {
                    // Refusing outside the login page calls finishAll instead of returning a
                    // result.
                    finishAll();
                }
                break;
            case R.id.btn_yes:
                // Agreeing goes through secret, which records the consent on the server and then
                // stores the flag, returns RESULT_OK and closes.
                PrivacyStatementActivityPermissionsDispatcher.secretWithPermissionCheck(this);
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding lets the dispatcher run secret once the READ_PHONE_STATE request is answered.
        PrivacyStatementActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }
}
