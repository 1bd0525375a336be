/*
 * Drives account deletion. The yes button hides the prompt panel and shows the form, while no
 * closes the screen. Tapping send requests an SMS code, and only a successful reply starts a
 * 60-second countdown that keeps the resend control disabled. At least four non-blank characters
 * enable submit, which asks for confirmation before the code goes to the server. On success, local
 * data is wiped, the watch is disconnected, every activity is finished and the process exits. Both
 * requests are registered with addDisposable, and the shared timer is cancelled in onDestroy.
 */
package com.fenlaria.sport.view.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenlaria.sport.R;
import com.fenlaria.sport.core.network.MyApiFactory;
import com.fenlaria.sport.device.WatchManager;
import com.fenlaria.sport.persistence.UserCache;
import com.fenlaria.sport.persistence.bean.OperationVO;
import com.fenlaria.sport.persistence.request.LogoutReq;
import com.fenlaria.sport.utils.AppSPUtil;
import com.fenlaria.sport.utils.DataCleanManager;
import com.fenlaria.sport.view.BaseTextWatcher;
import com.fenlaria.sport.view.widget.MaterialDialog;
import com.pelririx.base.http.base.RxSubscriber;
import com.pelririx.base.http.entity.ResNewData;
import com.pelririx.base.ui.BaseActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 注销用户页面
 */
public class LogoutActivity extends SupportActivity implements View.OnClickListener {
    /**
     * Sixty thousand milliseconds with a tick every thousand, so the label counts down one second
     * per tick.
     */
    private static final long COUNT_DOWN_TOTAL = 60 * 1000L;
    private static final long COUNT_DOWN_INTERVAL = 1000L;
    private EditText etCode;
    private TextView sendCode, tvPhone;
    private ConstraintLayout clPrompt;
    private Button btnSubmit, btnNo, btnYes;
    private ImageView ivEmpty;
    private ScrollView slContent;
    private LinearLayout llMsg;

    /**
     * Shared by the SMS success path and onDestroy. It is started only after the server accepts
     * the SMS request, and the resend view is disabled on each tick, so it cannot be tapped again
     * until onFinish.
     */
    private CountDownTimer timer = new CountDownTimer(COUNT_DOWN_TOTAL, COUNT_DOWN_INTERVAL) {
        @Override
        public void onTick(long millisUntilFinished) {
            sendCode.setEnabled(false);
            // Integer division floors the remaining time, so 59 400 ms left shows as 59.
            sendCode.setText(getString(R.string.count_down_code, String.valueOf((int) (millisUntilFinished / 1000))));
        }

        @Override
        public void onFinish() {
            sendCode.setEnabled(true);
            sendCode.setText(getText(R.string.text_resend));
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logout);
    }

    @Override
    protected void init() {
        etCode = findViewById(R.id.et_code);
        sendCode = findViewById(R.id.tv_sendCode);
        tvPhone = findViewById(R.id.tv_phone);
        btnSubmit = findViewById(R.id.btn_submit);
        clPrompt = findViewById(R.id.cl_prompt);
        slContent = findViewById(R.id.sl_content);
        btnNo = findViewById(R.id.btn_no);
        btnYes = findViewById(R.id.btn_yes);
        llMsg = findViewById(R.id.ll_msg);
        ivEmpty = findViewById(R.id.iv_empty);
        // Shows the phone number from the cached user so the user knows where the code will be
        // sent.
        tvPhone.setText(UserCache.getDefault().getPhone());

        BaseTextWatcher baseTextWatcher = new BaseTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // The length is counted after trimming, so "  12 " counts as 2 and leaves submit
                // disabled. Whitespace-only input also hides the clear icon.
                int length = s.toString().trim().length();
                btnSubmit.setEnabled(length >= 4);
                ivEmpty.setVisibility(length <= 0 ? View.GONE : View.VISIBLE);
            }
        };
        ivEmpty.setOnClickListener(this);
        sendCode.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        etCode.addTextChangedListener(baseTextWatcher);
        btnNo.setOnClickListener(this);
        btnYes.setOnClickListener(this);
    }

    /**
     * 发送注销短信验证码
     */
    private void logoutSendSms() {
        // The request body is a LogoutReq with no arguments, and the response is delivered on the
        // main thread so the views can be touched.
        Disposable subscribe = MyApiFactory.getBasicApiService()
                .logoutSendSms(new LogoutReq())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new RxSubscriber<ResNewData<Object>>() {
                    @Override
                    protected void onSuccess(ResNewData<Object> response) {
                        // On failure the label is reset to the resend text and the timer is not
                        // started. The server message is shown in both cases.
                        if (response.success()) {
                            timer.start();
                            llMsg.setVisibility(View.VISIBLE);
                        } else {
                            sendCode.setText(getText(R.string.text_resend));
                        }
                        toast(response.getMessageInfo());
                    }

                    @Override
                    protected void onError(String code, String message) {
                        // Beyond the base handling, errors are only logged. The countdown is not
                        // started, so the user can tap send again.
                        super.onError(code, message);
                        Log.e("onError", "onError: " + message);
                    }
                });
        addDisposable(subscribe);
    }

    /**
     * 注销账号
     */
    private void logout(String code) {
        // The loading indicator is dismissed by toast() on a non-success reply or in onError. On
        // success the process ends.
        showLoading();
        Disposable subscribe = MyApiFactory.getBasicApiService()
                .logout(new LogoutReq(code))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new RxSubscriber<ResNewData<OperationVO>>() {
                    @Override
                    protected void onSuccess(ResNewData<OperationVO> response) {
                        if (response.success()) {
                            toast(response.getData().getMessage());
                            // The privacy-agreement flag is written after the data wipe, so the
                            // wipe cannot remove it. The watch is then disconnected before the
                            // activities are closed.
                            DataCleanManager.cleanApplicationData(getApplicationContext());
                            AppSPUtil.setPrivacyAgreement(true);
                            WatchManager.get().disconnect();
                            BaseActivity.finishAll();
                            // This ends the process after all activities are finished, so nothing
                            // after this line runs.
                            System.exit(0);
                        } else {
                            toast(response.getMessageInfo());
                        }
                    }

                    @Override
                    protected void onError(String code, String message) {
                        super.onError(code, message);
                        dismissLoading();
                    }
                });
        addDisposable(subscribe);
    }

    /**
     * Every toast also dismisses the loading indicator, so the callers above do not need to.
     */
    private void toast(String s) {
        dismissLoading();
        Toast.makeText(this, s, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops ticks from updating the views of a destroyed activity.
        cancelTimer();
    }

    private void cancelTimer() {
        timer.cancel();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_empty: {
                // Clearing the text fires the watcher, which disables submit and hides this icon.
                etCode.setText(null);
                break;
            }
            case R.id.tv_sendCode: {
                logoutSendSms();
                break;
            }
            case R.id.btn_submit: {
                new MaterialDialog(this)
                        .setTitle("警告")
                        .setMessage(getString(R.string.warning))
                        .setPositiveButton("确认", (di, i) -> {
                            // The code is read when the user confirms, not when the dialog opens.
                            logout(etCode.getText().toString());
                            di.dismiss();
                        })
                        .setNegativeButton("取消", (di, i) -> {
                            di.dismiss();
                        })
                        .show();
                break;
            }
            case R.id.btn_no: {
                finish();
                break;
            }
            case R.id.btn_yes: {
                clPrompt.setVisibility(View.GONE);
                slContent.setVisibility(View.VISIBLE);
                break;
            }
        }
    }

}
