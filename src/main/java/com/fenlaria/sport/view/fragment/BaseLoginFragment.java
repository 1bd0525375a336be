/*
 * Drives the SMS-code screen inside LoginActivity, either logging in with phone and code or
 * binding a phone to a WeChat authorization code, depending on the mode read from the activity
 * intent. One text watcher keeps the send-code link, clear icon and submit button in step with the
 * input. The countdown timer's isCounting flag keeps the link disabled while counting. Sending a
 * code runs getValidateCode then smsCode, which starts the timer only when the server accepts.
 * Submitting runs prepareLogin then registerAndLogin, which stores tokens and the user through the
 * SDK, then loginSuccess opens MainActivity and finishes the login screens. Failures return
 * through onLoginFailed or onSendCodeFailed, which re-enable the inputs.
 */
package com.fenlaria.sport.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.fenlaria.iot.sdk.WYIOTSDK;
import com.fenlaria.sport.R;
import com.fenlaria.sport.config.network.H5Pages;
import com.fenlaria.sport.core.network.MyApiFactory;
import com.fenlaria.sport.persistence.UserCache;
import com.fenlaria.sport.persistence.bean.LoginVo;
import com.fenlaria.sport.persistence.bean.TokenBean;
import com.fenlaria.sport.persistence.bean.UserInfo;
import com.fenlaria.sport.persistence.bean.v3.CheckInfoVo;
import com.fenlaria.sport.persistence.request.LoginReq;
import com.fenlaria.sport.persistence.request.SendCodeReq;
import com.fenlaria.sport.persistence.request.WeiXinV3LoginReq;
import com.fenlaria.sport.utils.MyRouteUtil;
import com.fenlaria.sport.utils.ViewUtil;
import com.fenlaria.sport.view.BaseTextWatcher;
import com.fenlaria.sport.view.activity.LoginActivity;
import com.fenlaria.sport.view.activity.LoginScreenActivity;
import com.fenlaria.sport.view.activity.MainActivity;
import com.fenlaria.sport.view.widget.MaterialDialog;
import com.fenlaria.sport.viewmodel.DeviceViewModel;
import com.fenlaria.sport.viewmodel.IOTViewModel;
import com.pelririx.base.http.base.RxSubscriber;
import com.pelririx.base.http.entity.ResNewData;
import com.pelririx.base.ui.BaseActivity;
import com.pelririx.base.ui.tool.ToastTool;
import com.pelririx.base.utils.cache.AppCache;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Iterator;

public class BaseLoginFragment extends com.pelririx.base.ui.fragment.LazyFragment implements View.OnClickListener {
    private static final String TAG = "BaseLoginFragment";
    /**
     * Read from the hosting activity's intent, not from the fragment arguments, so the activity
     * must carry it.
     */
    public static final String ARGS_KEY_LOGIN_TYPE = "args_key_login_type";
    /**
     * Intent extra holding the authorization code; it is forwarded only in WECHATBIND mode.
     */
    public static final String ARGS_KEY_AUTH_CODE = "args_key_auth_code";

    /**
     * Values for ARGS_KEY_LOGIN_TYPE; initData falls back to LOGIN when the extra is absent, and
     * both initData and prepareLogin switch on these two values.
     */
    public static final int LOGIN = 1;
    public static final int WECHATBIND = 2;


    private EditText etPhone;
    private EditText etValidateCode;
    private Button button;
    private TextView tvSendCode;
    private ImageView ivEmpty;
    /**
     * True from the first timer tick until onFinish or cancelTimer; the watcher and onLoginFailed
     * read it so the send-code link stays disabled during a countdown.
     */
    private boolean isCounting = false;
    /**
     * Set by checkUserInfo before it opens the info page; onResume consumes it once to finish the
     * login when the user comes back.
     */
    private boolean isPerfectInfo = false;
    /**
     * Created lazily by the first showLoading and reused afterwards; dismissLoading is a no-op
     * until then.
     */
    private ZLoadingDialog zLoadingDialog;

    public void showLoading() {
        // The first call builds the dialog and shows it in the same chain; later calls only
        // re-show the same instance.
        if (zLoadingDialog == null) {
            zLoadingDialog = new ZLoadingDialog(getContext());

            zLoadingDialog.setLoadingBuilder(Z_TYPE.DOUBLE_CIRCLE)//设置类型
                    .setLoadingColor(getResources().getColor(R.color.color_main))//颜色
                    .setHintTextColor(getResources().getColor(R.color.color_main))  // 设置字体颜色
                    .setHintText("加载中...")
                    .setHintTextSize(15)// 设置字体大小
                    .show();
        } else {
            zLoadingDialog.show();
        }
    }

    public void dismissLoading() {
        if (zLoadingDialog != null) {
            zLoadingDialog.dismiss();
        }
    }

    /**
     * The argument bundle stays empty; the mode and the authorization code come from the activity
     * intent instead.
     */
    public static BaseLoginFragment newInstance() {
        BaseLoginFragment fragment = new BaseLoginFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    protected View view;
    /**
     * Set in initData by casting the host, so this fragment only works inside a LoginActivity; any
     * other host throws ClassCastException.
     */
    private LoginActivity activity;

    /**
     * Login mode, read once in initData and used again by prepareLogin.
     */
    private int type;

    @Override
    protected View onCreateFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_wld_login, container, false);
        return view;
    }


    @Override
    protected void initData() {
        super.initData();
        etPhone = $(R.id.et_phone);
        etValidateCode = $(R.id.et_code);
        button = $(R.id.btn_login);
        tvSendCode = $(R.id.tv_validate_code);
        ivEmpty = $(R.id.iv_empty);

        button.setOnClickListener(this);
        tvSendCode.setOnClickListener(this);
        ivEmpty.setOnClickListener(this);
        activity = ((LoginActivity) getActivity());
        // Missing extra defaults to LOGIN, which gives the button its login label.
        type = activity.getIntent().getIntExtra(ARGS_KEY_LOGIN_TYPE, LOGIN);
        switch (type) {
            case LOGIN:
                button.setText("登录");
                break;
            case WECHATBIND:
                button.setText("绑定");
                break;
        }
        // One watcher serves both fields, so editing either one re-evaluates everything. Example:
        // a valid 11-digit phone with code "12" enables the send-code link (unless counting) but
        // keeps login disabled; typing "1234" enables login.
        BaseTextWatcher watcher = new BaseTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String code = etValidateCode.getText().toString();
                String phone = etPhone.getText().toString();
                boolean isValidate = phone.length() >= 11 && RegexUtils.isMobileSimple(phone);
                tvSendCode.setEnabled(isValidate && !isCounting);
                // The hasFocus check keeps the watcher from re-requesting focus on every later
                // edit once the phone is valid.
                if (isValidate && !etValidateCode.hasFocus()) {
                    etValidateCode.requestFocus();
                }

                // The clear icon appears only while the code field has text.
                ivEmpty.setVisibility(code.length() > 0 ? View.VISIBLE : View.GONE);

                //只有当验证码输入满4位，并且手机号合法时，登录按钮才可用
                button.setEnabled(code.length() >= 4 && isValidate);
                // Warns only when the length is exactly 11 and the pattern fails, so shorter
                // partial numbers produce no toast; every further edit that leaves such a number
                // at 11 characters warns again.
                if (phone.length() == 11 && !RegexUtils.isMobileSimple(phone)) {
                    ToastTool.showTips2Center(getString(R.string.input_valid_phone_num));
                }
            }
        };
        etValidateCode.addTextChangedListener(watcher);
        etPhone.addTextChangedListener(watcher);

        ViewUtil.addSpaceFilter2Edit(etPhone);
        ViewUtil.addSpaceFilter2Edit(etValidateCode);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                // Hides the keyboard before the request so the loading dialog and any toast are
                // not covered.
                KeyboardUtils.hideSoftInput(getView());
                prepareLogin();
                break;
            case R.id.iv_empty:
                // Clearing the text fires the watcher, which hides this icon and disables the
                // login button.
                etValidateCode.setText(null);
                break;
            case R.id.tv_validate_code:
                getValidateCode();
                break;
        }
    }

    private void getValidateCode() {
        final String phone = etPhone.getText().toString();
        // Repeats the watcher's phone rule because this runs on a click, independent of what the
        // watcher last decided.
        if (phone.length() < 11 || !RegexUtils.isMobileSimple(phone)) {
            ToastTool.showTips2Center(getString(R.string.input_valid_phone_num));
            return;
        }
        //disable按钮，防手残
        tvSendCode.setEnabled(false);
        // The link stays disabled until onSendCodeFailed or the timer's onFinish re-enables it; on
        // smsCode's dialog branch it stays disabled until the watcher re-evaluates after the next
        // edit.
        smsCode(phone);
    }

    /**
     * 60 seconds in 1-second ticks; the label shows whole seconds left, truncated, so 59400 ms
     * shows 59.
     */
    private static final long COUNT_DOWN_TOTAL = 60 * 1000;  //总时长
    private static final long COUNT_DOWN_INTERVAL = 1000; //间隔

    /**
     * A single timer is built with the fragment; each successful send calls start() on the same
     * instance.
     */
    private CountDownTimer timer = new CountDownTimer(COUNT_DOWN_TOTAL, COUNT_DOWN_INTERVAL) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Set on every tick rather than at start(), so the flag only turns true once the first
            // tick arrives.
            isCounting = true;
            tvSendCode.setEnabled(false);
            tvSendCode.setText(getString(R.string.count_down_code, String.valueOf((int) (millisUntilFinished / 1000))));
        }

        @Override
        public void onFinish() {
            // Clears the flag and restores the link with the resend text once the 60 seconds run
            // out.
            isCounting = false;
            tvSendCode.setEnabled(true);
            tvSendCode.setText(getText(R.string.text_resend));
        }
    };


    /**
     * Hook run right after the timer starts on a successful send; empty here, for subclasses.
     */
    protected void onSendCodeSuccess() {
    }

    /**
     * Cancels the timer so a failed send leaves no countdown running; cancelTimer does not reset
     * the label, so it is reset here. It also enables the login button whatever the code length.
     */
    public void onSendCodeFailed(String tips) {
        cancelTimer();
        etValidateCode.setEnabled(true);
        tvSendCode.setEnabled(true);
        tvSendCode.setText(getText(R.string.text_resend));
        button.setEnabled(true);
        Toast.makeText(getContext(), tips, Toast.LENGTH_SHORT).show();

    }

    public void onLoginFailed(String tips) {
        dismissLoading();
        etValidateCode.setEnabled(true);
        // Keeps the send-code link disabled if a countdown is still running.
        tvSendCode.setEnabled(!isCounting);
        etPhone.setEnabled(true);
        button.setEnabled(true);
        Toast.makeText(getContext(), tips, Toast.LENGTH_SHORT).show();
    }

    //从服务器获取验证码
    private void smsCode(String phone) {
        // The request runs on the io scheduler, and its callbacks run on the main thread so they
        // can touch the views.
        addDisposable(
                MyApiFactory.getBasicApiService()
                        .smsCode(new SendCodeReq(phone))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new RxSubscriber<ResNewData<Object>>() {
                            @Override
                            protected void onSuccess(ResNewData<Object> response) {
                                if (!response.success()) {
                                    // Only this error code gets a dialog. Other failed responses
                                    // re-enable the link and show the server message.
                                    if (TextUtils.equals(response.getMessage().getCode(), "U-E000011")) {
                                        new MaterialDialog(getContext())
                                                .setTitle(response.getMessageInfo())
                                                .setPositiveButton("确认", (dialog, which) -> dialog.dismiss())
                                                .show();
                                    } else {
                                        onSendCodeFailed(response.getMessageInfo());
                                    }
                                } else {
                                    // The countdown starts only after the server accepts the send,
                                    // not when the link is clicked.
                                    timer.start();
                                    onSendCodeSuccess();
                                }
                            }

                            @Override
                            protected void onError(String code, String tips) {
                                super.onError(code, tips);
                                // Network or parse errors take the same path as a rejected
                                // response, ending the countdown and re-enabling the link.
                                onSendCodeFailed(tips);
                            }
                        }));
    }

    //从服务器获取token
    private void prepareLogin() {
        // Only emptiness is checked here; the format rules are enforced by the watcher, which
        // enables the button.
        final String phone = etPhone.getText().toString();
        final String code = etValidateCode.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastTool.showTips2Center(getString(R.string.input_valid_phone_num));
            return;
        }
        if (TextUtils.isEmpty(code)) {
            Toast.makeText(getContext(), getString(R.string.input_validate_code), Toast.LENGTH_SHORT).show();
            return;
        }
        //先disable输入框、按钮、防手残
        etPhone.setEnabled(false);
        tvSendCode.setEnabled(false);
        button.setEnabled(false);
        switch (type) {
            case LOGIN:
                registerAndLogin(LoginReq.Builder.smsLogin(phone, code));
                break;
            case WECHATBIND:
                // getStringExtra returns null when the intent lacks the authorization code, and
                // that null is passed into the bind request.
                registerAndLogin(LoginReq.Builder.smsWechatBind(phone, code, activity.getIntent().getStringExtra(ARGS_KEY_AUTH_CODE)));
                break;
        }
    }

    //校验登录
    private void registerAndLogin(LoginReq req) {
        // The loading dialog is closed by onLoginFailed on failure or by loginSuccess on success.
        showLoading();
        addDisposable(
                MyApiFactory.getBasicApiService().registerAndLogin(req)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new RxSubscriber<ResNewData<LoginVo>>() {
                            @Override
                            protected void onSuccess(ResNewData<LoginVo> response) {
                                Log.d(TAG, "onSuccess: " + response.success());
                                // A rejected login ends the flow here, so no token, user or cache
                                // is written.
                                if (!response.success()) {
                                    onLoginFailed(response.getMessageInfo());
                                    return;
                                }
                                LoginVo loginVo = response.getData();
                                UserInfo user = loginVo.userPlateFormDetailInfo;

                                // Copies the token fields from the response into the bean that the
                                // SDK's login call stores.
                                TokenBean tokenBean = new TokenBean();
                                tokenBean.setAccessToken(loginVo.accessToken);
                                tokenBean.setRefreshToken(loginVo.refreshToken);
                                tokenBean.setTokenExpireTime(loginVo.tokenExpireTime);
                                tokenBean.setUid(loginVo.uid);

                                // Caches the application id and bind status before the SDK calls,
                                // so they are in place when loginSuccess starts its queries.
                                AppCache.getInstance().setApplicationIdCache(loginVo.applicationId);
                                UserCache.setBindChannel(loginVo.peopleBindStatus);

                                // The user is saved before login(tokenBean), and both finish
                                // before loginSuccess leaves the screen.
                                WYIOTSDK.getUserManager().saveUser(user);//保存用户信息
                                WYIOTSDK.getUserManager().login(tokenBean);//保存token

                                loginSuccess();

                            }

                            @Override
                            protected void onError(String code, String tips) {
                                super.onError(code, tips);
                                onLoginFailed(tips);
                            }
                        }));
    }


    /**
     * Stores the same token and user data as registerAndLogin but caches no application id and
     * shows no loading. Its error path only dismisses and toasts, without re-enabling the inputs.
     */
    private void weiXinV3registerAndLogin(WeiXinV3LoginReq req) {
        Log.d(TAG, "weiXinV3registerAndLogin: =====" + req);
        addDisposable(
                MyApiFactory.getWeiXinV3LoginApiService().wechatRegisterAndLogin(req)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new RxSubscriber<ResNewData<LoginVo>>() {
                            @Override
                            protected void onSuccess(ResNewData<LoginVo> response) {
                                Log.d(TAG, "onSuccess: response=" + response.success());
                                if (!response.success()) {
                                    onLoginFailed(response.getMessageInfo());
                                    return;
                                }
                                LoginVo loginVo = response.getData();
                                UserInfo user = loginVo.userPlateFormDetailInfo;
                                UserCache.setBindChannel(loginVo.peopleBindStatus);

                                TokenBean tokenBean = new TokenBean();
                                tokenBean.setAccessToken(loginVo.accessToken);
                                tokenBean.setRefreshToken(loginVo.refreshToken);
                                tokenBean.setTokenExpireTime(loginVo.tokenExpireTime);
                                tokenBean.setUid(loginVo.uid);

                                WYIOTSDK.getUserManager().saveUser(user);//保存用户信息
                                WYIOTSDK.getUserManager().login(tokenBean);//保存token
                                loginSuccess();

                            }

                            @Override
                            protected void onError(String code, String tips) {
                                super.onError(code, tips);
                                dismissLoading();
                                Toast.makeText(getContext(), tips, Toast.LENGTH_SHORT).show();
                            }
                        }));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the timer so no further tick or finish touches the views after the fragment is
        // destroyed.
        cancelTimer();
        isCounting = false;
    }

    /**
     * CountDownTimer.cancel does not call onFinish, so the flag is cleared here and callers must
     * restore the link text themselves.
     */
    private void cancelTimer() {
        timer.cancel();
        isCounting = false;
    }

    /**
     * Starts the binding-relationship and target-step queries, opens MainActivity, closes the
     * phone-number auth helper's login page, dismisses loading and finishes the login screens. It
     * is reached from both login requests, from checkUserInfo and from onResume.
     */
    protected void loginSuccess() {

        DeviceViewModel.getDefault().queryBindingRelationship();
        IOTViewModel.getInstance().queryTargetStep();

        Intent intent = new Intent(getContext(), MainActivity.class);
        startActivity(intent);
        PhoneNumberAuthHelper.getInstance(getContext(), null).quitLoginPage();
        dismissLoading();
        finishLogins();
    }

    /**
     * Finishes the host activity, then walks the activity list kept by BaseActivity and finishes
     * every LoginScreenActivity. Removal goes through the iterator, so the list can be changed
     * while it is being walked.
     */
    private void finishLogins() {
        getActivity().finish();
        BaseActivity topActivity = (BaseActivity) getActivity();
        Iterator<Activity> it = BaseActivity.getActivities().iterator();
        while (it.hasNext()) {
            Activity act = it.next();
            if (act instanceof LoginScreenActivity) {
                it.remove();
                act.finish();
            }
        }
    }

    //告知服务端校验是否完善用户信息
    private void checkUserInfo(TokenBean tokenBean) {
        addDisposable(
                MyApiFactory.getV3ApiService().checkInfo()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new RxSubscriber<ResNewData<CheckInfoVo>>() {
                            @Override
                            protected void onSuccess(ResNewData<CheckInfoVo> response) {
                                Log.d(TAG, "onSuccess: response=" + response);
                                if (!response.success()) {
                                    Toast.makeText(getContext(), response.getMessageInfo(), Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                Log.d(TAG, "onSuccess: info=" + response.getData());
                                CheckInfoVo checkInfoVo = response.getData();
                                // A successful response with no data is treated as a failure and
                                // only toasts.
                                if (checkInfoVo == null) {
                                    Toast.makeText(getContext(), "获取完善信息失败！", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                String bindFlag = checkInfoVo.completeInfoFlag;
                                if (TextUtils.equals(bindFlag, "1")) {
                                    loginSuccess();
                                } else {
                                    //bindFlag为0或者为null的情况
                                    Log.d(TAG, "onSuccess: 跳转完善信息");
                                    isPerfectInfo = true;
                                    MyRouteUtil.with(getContext())
                                            .url(H5Pages.checkUserInfo())
                                            .appendParameters(H5Pages.getUserPerfectMessage())
                                            .go();
                                }
                            }

                            @Override
                            protected void onError(String code, String tips) {
                                super.onError(code, tips);
                                dismissLoading();
                                Toast.makeText(getContext(), tips, Toast.LENGTH_SHORT).show();
                            }
                        })
        );
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "onResume: ===========isPerfectInfo=" + isPerfectInfo);
        // The flag is cleared before loginSuccess, so each visit to the info page completes the
        // login only once.
        if (isPerfectInfo) {
            isPerfectInfo = false;
            loginSuccess();
        }
    }
}
