/*
 * Runs the login screen: a one-click phone-number login through PhoneNumberAuthHelper, a WeChat
 * authorization login, and links to the user and privacy agreements. A tap on the login button
 * starts an environment check. The helper's token listener then picks a path from the result code:
 * show the helper's authorization page, send the token to the server, or fall back to
 * LoginActivity. A WeChat tap sends an authorization request, and its code comes back as a sticky
 * EventBus event. When the server replies that this code needs a phone binding, the code is kept
 * in authorizationCode and the one-click check starts again, so the next token is sent as a bind
 * request. Successful login replies store the user and token through WYIOTSDK and end in
 * loginSuccess, which opens MainActivity and closes the login screens.
 */
package com.fenlaria.sport.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.SizeUtils;
import com.google.gson.Gson;
import com.mobile.auth.gatewayauth.AuthRegisterViewConfig;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.fenlaria.iot.sdk.WYIOTSDK;
import com.fenlaria.menu.CommonMenuHelper;
import com.fenlaria.menu.bean.ApplicationBaseInfoBean;
import com.fenlaria.sport.R;
import com.fenlaria.sport.config.network.H5Pages;
import com.fenlaria.sport.core.network.MyApiFactory;
import com.fenlaria.sport.persistence.UserCache;
import com.fenlaria.sport.persistence.bean.LoginVo;
import com.fenlaria.sport.persistence.bean.TokenBean;
import com.fenlaria.sport.persistence.bean.UserInfo;
import com.fenlaria.sport.persistence.bean.v3.CheckInfoVo;
import com.fenlaria.sport.persistence.bean.weixinv3.InfoVo;
import com.fenlaria.sport.persistence.bean.weixinv3.PhoneInfoVo;
import com.fenlaria.sport.persistence.event.Event;
import com.fenlaria.sport.persistence.request.LoginReq;
import com.fenlaria.sport.persistence.request.PhoneInfoReq;
import com.fenlaria.sport.persistence.request.WeiXinV3GerInfoReq;
import com.fenlaria.sport.persistence.request.WeiXinV3LoginReq;
import com.fenlaria.sport.utils.AppSPUtil;
import com.fenlaria.sport.utils.ChannelUtil;
import com.fenlaria.sport.utils.MyRouteUtil;
import com.fenlaria.sport.utils.MyViewModelProviders;
import com.fenlaria.sport.view.activity.DialogActivity;
import com.fenlaria.sport.view.activity.LoginActivity;
import com.fenlaria.sport.view.activity.LoginScreenActivity;
import com.fenlaria.sport.view.activity.MainActivity;
import com.fenlaria.sport.view.activity.PrivacyStatementActivity;
import com.fenlaria.sport.viewmodel.DeviceViewModel;
import com.fenlaria.sport.viewmodel.IOTViewModel;
import com.fenlaria.sport.wxapi.WechatManager;
import com.pelririx.base.http.base.RxSubscriber;
import com.pelririx.base.http.entity.ResNewData;
import com.pelririx.base.ui.BaseActivity;
import com.pelririx.base.ui.fragment.base.SupportFragment;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Iterator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the click listener for the four views wired in initViews, and as a checked-change
 * listener that enables or disables both login buttons together.
 */
public class BaseLoginScreenFragment extends SupportFragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private static final String TAG = "BaseLoginScreenFragment";
    /**
     * Request code for PrivacyStatementActivity; onActivityResult sends it to onPrivacyResult,
     * apart from the bind page's request 1000.
     */
    private static final int REQ_CODE_PRIVACY = 1002;
    private Button button;
    private LinearLayout wx_button;
    private TextView userProtocol;
    private TextView privacyProtocol;
    protected View view;
    /**
     * Created on the first showLoading and reused after that; dismissLoading does nothing until it
     * exists.
     */
    private ZLoadingDialog zLoadingDialog;
    /**
     * Obtained in onCreate together with tokenResultListener, which receives the results of its
     * checkEnvAvailable and getLoginToken calls.
     */
    private PhoneNumberAuthHelper phoneNumberAuthHelper;
    private TokenResultListener tokenResultListener;
    /**
     * Set when the helper reports code 600001. While it is true, a token failure only shows a
     * toast on the helper's page instead of opening another login screen. It is reset by code
     * 700000, by loginSuccess and by the redirect to the info page in checkUserInfo.
     */
    private boolean isOpenLoginPage = false;
    /**
     * Pending WeChat authorization code, static so it is shared by every instance. When non-empty,
     * a one-click token is sent as a WeChat bind request, and every fallback opens the bind page
     * instead of plain login. It is cleared on a "700000" token failure, when the bind page
     * (request 1000) returns and when this screen is destroyed.
     */
    public static String authorizationCode;
    /**
     * Open id taken from the info reply in wxV3Login and sent with authorizationCode in the
     * register-and-login request; it is cleared at every place that clears the code.
     */
    public static String authorizationOpenId;
    /**
     * App info read in initViews; its agreement URLs replace the string resources when they are
     * non-empty.
     */
    ApplicationBaseInfoBean bean;
    /**
     * Set when checkUserInfo sends the user to the info page; the next onResume clears it and
     * completes the login.
     */
    private boolean isPerfectInfo;

    /**
     * Attaches an empty argument bundle; nothing in this class reads arguments back.
     */
    public static BaseLoginScreenFragment newInstance() {
        BaseLoginScreenFragment fragment = new BaseLoginScreenFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * On the first call this builds the dialog with the main color, a 15-size loading hint and the
     * double-circle style, then shows it; later calls only show the same dialog again.
     */
    public void showLoading() {
        if (zLoadingDialog == null) {
            zLoadingDialog = new ZLoadingDialog(getContext());
            zLoadingDialog
                    .setLoadingBuilder(Z_TYPE.DOUBLE_CIRCLE)
                    .setLoadingColor(getResources().getColor(R.color.color_main))
                    .setHintTextColor(getResources().getColor(R.color.color_main))
                    .setHintText("加载中...")
                    .setHintTextSize(15)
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

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initOneClickLogin();
    }

    @Override
    protected View onCreateFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_wld_login_screen, container, false);
        // Registration happens with the view, so a sticky WxLogin posted earlier is still
        // delivered to onWxLogin.
        EventBus.getDefault().register(this);
        initViews();
        // Opens the privacy statement at once when consent is missing; the decision comes back
        // through onActivityResult as REQ_CODE_PRIVACY.
        if (!AppSPUtil.isPrivacyAgree()) {
            startPrivacyStatement();
        }
        return view;
    }

    /**
     * 初始化一键登录
     */
    private void initOneClickLogin() {
        // Each result string is parsed as JSON into TokenRet and handled by its code; success
        // codes other than the three listed are ignored, and an unparsable result does nothing.
        tokenResultListener = new TokenResultListener() {
            @Override
            public void onTokenSuccess(String s) {
                Log.v(TAG, "onTokenSuccess: " + s);
                TokenRet ret = new Gson().fromJson(s, TokenRet.class);
                if (ret != null) {
                    switch (ret.getCode()) {
                        // With no pending WeChat code the token logs in directly. With one
                        // pending, the same token goes out together with that code as a bind
                        // request, so the phone number is attached to the WeChat account.
                        case "600000":
                            if (TextUtils.isEmpty(authorizationCode)) {
                                oneClickLogin(LoginReq.Builder.oneClickLogin(ret.getToken()));
                            } else {
                                oneClickLogin(LoginReq.Builder.oneClickLoginWechatBind(ret.getToken(), authorizationCode));
                            }
                            break;
                        // The app's own loading dialog is closed here, and from now on failures
                        // are handled on the helper's page, through isOpenLoginPage.
                        case "600001":
                            dismissLoading();
                            isOpenLoginPage = true;
                            break;
                        // Builds the authorization page and asks for a token; the outcome comes
                        // back to this same listener.
                        case "600024":
                            initOneClickViewAndLogin();
                            break;
                    }
                }
            }

            @Override
            public void onTokenFailed(String s) {
                Log.v(TAG, "onTokenFailed: " + s);
                TokenRet ret = new Gson().fromJson(s, TokenRet.class);
                if (ret != null) {
                    switch (ret.getCode()) {
                        // Drops the pending WeChat binding and marks the page closed, without
                        // opening any other screen.
                        case "700000":
                            authorizationCode = null;
                            authorizationOpenId = null;
                            isOpenLoginPage = false;
                            break;
                        default:
                            // While the helper's page is showing, the user stays on it and gets a
                            // toast. Otherwise the fallback is LoginActivity, or the bind page
                            // while a WeChat code is pending.
                            if (isOpenLoginPage) {
                                phoneNumberAuthHelper.hideLoginLoading();
                                Toast.makeText(getContext(), "网络超时，请选择手动输入号码方式登录", Toast.LENGTH_SHORT).show();
                            } else {
                                if (TextUtils.isEmpty(authorizationCode)) {
                                    startLoginActivity();
                                } else {
                                    wxStartLoginActivity(authorizationCode);
                                }
                            }
                            break;
                    }
                }
            }
        };
        // getInstance receives the listener, so the results of checkEnvAvailable and getLoginToken
        // arrive at it rather than being returned from those calls.
        phoneNumberAuthHelper = PhoneNumberAuthHelper.getInstance(getContext(), tokenResultListener);
        phoneNumberAuthHelper.setAuthSDKInfo(ChannelUtil.getAliOneClickLoginToken());
    }

    /**
     * 初始化授权界面
     */
    private void initOneClickViewAndLogin() {
        // The extra button matches the login button's 20 dp side margins and 47 height. Its 352 dp
        // top margin sets it apart from the login button offset of 289 configured below.
        final Button buttonOther = new Button(getContext());
        RelativeLayout.LayoutParams layoutParamsOther = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams
                .MATCH_PARENT, SizeUtils.dp2px(47));
        layoutParamsOther.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        layoutParamsOther.setMargins(SizeUtils.dp2px(20), SizeUtils.dp2px(352), SizeUtils.dp2px(20), 0);
        buttonOther.setText("其他手机号码登录");
        buttonOther.setTextColor(getResources().getColor(R.color.color_main));
        buttonOther.setBackgroundResource(R.drawable.iot_selector_button_sub_style_bg);
        buttonOther.setTextSize(15);
        buttonOther.setLayoutParams(layoutParamsOther);
        // Earlier registrations are removed first, so each new 600024 result doesn't stack another
        // copy of the custom button on the page.
        phoneNumberAuthHelper.removeAuthRegisterXmlConfig();
        phoneNumberAuthHelper.removeAuthRegisterViewConfig();
        phoneNumberAuthHelper.addAuthRegistViewConfig("btn_other_login", new AuthRegisterViewConfig.Builder()
                .setView(buttonOther)
                .setRootViewId(0)
                .setCustomInterface(context -> {
                    if (TextUtils.isEmpty(authorizationCode)) {
                        startLoginActivity();
                    } else {
                        wxStartLoginActivity(authorizationCode);
                    }
                })
                .build());
        // Vertical layout of the page: number at 168, slogan at 234, login button at 289 and
        // privacy line at 435. The privacy box starts unchecked.
        phoneNumberAuthHelper.setAuthUIConfig(new AuthUIConfig.Builder()
                .setNavColor(Color.parseColor("#F7F8F9"))
                .setStatusBarColor(Color.parseColor("#F7F8F9"))
                .setWebNavColor(Color.parseColor("#F7F8F9"))
                .setWebNavTextColor(Color.parseColor("#000000"))
                .setWebNavTextSize(20)
                .setLightColor(true)
                .setWebNavReturnImgPath("ic_back")
                .setNavReturnImgPath("ic_back")
                .setNavText("")
                .setNumberColor(Color.parseColor("#181A23"))
                .setNumberSize(36)
                .setNumFieldOffsetY(168)
                .setSloganTextColor(Color.parseColor("#8A8B90"))
                .setSloganTextSize(13)
                .setSloganOffsetY(234)
                .setLogBtnText("本机号码一键登录")
                .setLogBtnTextColor(Color.parseColor("#FFFFFF"))
                .setLogBtnBackgroundPath("selector_one_click_login_btn")
                .setLogBtnTextSize(15)
                //设置登录按钮高
                .setLogBtnHeight(47)
                .setLogBtnMarginLeftAndRight(20)
                .setLogBtnOffsetY(289)
                .setSwitchAccHidden(true)
                .setVendorPrivacyPrefix("《")
                .setVendorPrivacySuffix("》")
                .setPrivacyOffsetY(435)
                .setPrivacyTextSize(13)
                .setAppPrivacyColor(Color.parseColor("#00000A"), getResources().getColor(R.color.color_main))
                .setUncheckedImgPath("ic_check_unselected")
                .setCheckedImgPath("ic_check_selected")
                .setPrivacyBefore("同意")
                .setPrivacyState(false)
                .create());
        // Asks for the token only after the page and the custom view are configured; the result
        // comes back through tokenResultListener, not as a return value.
        phoneNumberAuthHelper.getLoginToken(getContext(), 5000);
    }

    /**
     * Needs view to be inflated already, which is why onCreateFragmentView calls it right after
     * inflating; bean is read here before any link can be tapped.
     */
    protected void initViews() {
        bean = CommonMenuHelper.getInstance().readAppInfo();
        button = view.findViewById(R.id.btn_login);
        wx_button = view.findViewById(R.id.btn_WXlogin);
        userProtocol = view.findViewById(R.id.user_protocol);
        privacyProtocol = view.findViewById(R.id.privacy_protocol);
        button.setOnClickListener(this);
        wx_button.setOnClickListener(this);
        userProtocol.setOnClickListener(this);
        privacyProtocol.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Each agreement link uses the URL from bean when that value is non-empty, and otherwise
        // the string resource, so a missing app info still opens a page.
        switch (view.getId()) {
            case R.id.btn_login:
                startOneClickLoginActivity();
                break;
            case R.id.btn_WXlogin:
                WXLogin();
                break;
            case R.id.user_protocol:
                String userProtocolUrl = getString(R.string.user_protocol);
                if (bean != null && !TextUtils.isEmpty(bean.getServiceProtocol())) {
                    userProtocolUrl = bean.getServiceProtocol();
                }
                MyRouteUtil.with(this).url(userProtocolUrl).title(getString(R.string.user_protocol_title)).go();
                break;
            case R.id.privacy_protocol:
                String privacyProtocolUrl = getString(R.string.privacy_protocol);
                if (bean != null && !TextUtils.isEmpty(bean.getPrivacyProtocol())) {
                    privacyProtocolUrl = bean.getPrivacyProtocol();
                }
                MyRouteUtil.with(this).url(privacyProtocolUrl).title(getString(R.string.privacy_protocol_title)).go();
                break;
        }
    }

    /**
     * 微信登录
     */
    protected void WXLogin() {
        // Without privacy consent the statement page opens and WeChat is not contacted.
        if (!AppSPUtil.isPrivacyAgree()) {
            startPrivacyStatement();
            return;
        }
        IWXAPI api = WechatManager.getApi();
        // The authorization code is not returned by sendReq; it reaches this screen later as an
        // Event.WxLogin handled by onWxLogin.
        if (!api.isWXAppInstalled()) {
            Toast.makeText(getContext(), "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "skit_wx_login";
        Log.d(TAG, "WXLogin: ===========");
        boolean sendSuccess = api.sendReq(req);
        // A false return means the request could not be handed to WeChat; only a toast follows and
        // no state changes.
        if (!sendSuccess) {
            Toast.makeText(getContext(), "该版本暂不提供微信登录", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 一键登录
     */
    protected void startOneClickLoginActivity() {
        // Shows the loading dialog, then starts the environment check. Its result arrives at
        // tokenResultListener, where code 600024 leads to the authorization page.
        if (AppSPUtil.isPrivacyAgree()) {
            showLoading();
            phoneNumberAuthHelper.checkEnvAvailable(2);
        } else {
            startPrivacyStatement();
        }
    }

    /**
     * 进入登录页
     */
    private void startLoginActivity() {
        // Closes the loading dialog before leaving, because the callbacks that lead here may have
        // left it open.
        dismissLoading();
        startActivity(LoginActivity.login(getContext()));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The bind page has returned. Whatever its result, the pending WeChat code is dropped, so
        // the next one-click token logs in plainly.
        if (requestCode == 1000) {
            authorizationCode = null;
            authorizationOpenId = null;
        } else if (REQ_CODE_PRIVACY == requestCode) {
            // Only the accept or decline outcome is passed on, taken from whether the result was
            // RESULT_OK.
            onPrivacyResult(resultCode == Activity.RESULT_OK);
        }
    }

    /**
     * 微信登录显示绑定页
     *
     * @param authorizationCode
     */
    private void wxStartLoginActivity(String authorizationCode) {
        // The code to bind is passed in explicitly and opened for request 1000, so its return
        // clears the pending code. Without consent the privacy statement is shown instead.
        dismissLoading();
        if (AppSPUtil.isPrivacyAgree()) {
            startActivityForResult(LoginActivity.wechatBindLogin(getContext(), authorizationCode), 1000);
        } else {
            startPrivacyStatement();
        }
    }

    /**
     * Hook for subclasses, called with true when the privacy page returned RESULT_OK; it does
     * nothing here.
     */
    protected void onPrivacyResult(boolean isAgree) {
    }

    protected void startPrivacyStatement() {
        // Opened for result, so the decision comes back through onActivityResult under
        // REQ_CODE_PRIVACY.
        Intent intent = new Intent(getContext(), PrivacyStatementActivity.class);
        intent.putExtra("type", true);
        startActivityForResult(intent, REQ_CODE_PRIVACY);
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Both login buttons follow the checkbox, so they stay disabled while it is unchecked.
        button.setEnabled(b);
        wx_button.setEnabled(b);
    }

    /**
     * 登录成功后微信将code通知给App
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onWxLogin(Event.WxLogin login) {
        // The sticky event is removed before it is handled, so it is processed once and not
        // delivered again to a later registration.
        EventBus.getDefault().removeStickyEvent(login);
        Log.d(TAG, "onWxLogin: login.code=" + login.code);
        // An empty code does nothing, and the screen stays as it was.
        if (!TextUtils.isEmpty(login.code)) {
            wxlogin(login.code);
        }
    }

    /**
     * Asks the server for the account state of this WeChat code. A loginState of "1" goes on to
     * getUserInfo. Anything else, including a null info, keeps the code and open id and restarts
     * the one-click check, so the phone token becomes a bind request.
     */
    private void wxV3Login(String code) {
        Log.d(TAG, "wxV3Login: code=" + code);
        showLoading();
        addDisposable(MyApiFactory.getV3ApiService().getInfo(new WeiXinV3GerInfoReq(code, ChannelUtil.getWXAppIdV3()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new RxSubscriber<ResNewData<InfoVo>>() {
                    @Override
                    protected void onSuccess(ResNewData<InfoVo> response) {
                        Log.d(TAG, "onSuccess: response=" + response);
                        if (!response.success()) {
                            Toast.makeText(getContext(), response.getMessageInfo(), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        InfoVo info = response.getData();
                        if (info != null && TextUtils.equals(info.loginState, "1")) {
                            Log.d(TAG, "onSuccess: 已绑定===获取用户信息");
                            getUserInfo(info);
                        } else {
                            Log.d(TAG, "wxV3Login: 未绑定手机号");
                            Toast.makeText(getContext(), "首次微信登录需要绑定手机号码", Toast.LENGTH_SHORT).show();
                            authorizationCode = code;
                            // info may be null in this branch, so the open id falls back to null
                            // while the code is still kept.
                            authorizationOpenId = info != null ? info.openId : null;
                            phoneNumberAuthHelper.checkEnvAvailable(2);
                        }
                    }

                    @Override
                    protected void onError(String code, String message) {
                        super.onError(code, message);
                        dismissLoading();
                        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
                    }
                }));
    }

    /**
     * Exchanges the request for a phone and vcode, then sends them to weiXinV3registerAndLogin
     * with the pending WeChat code and open id. authorizationCode must still be set when the reply
     * arrives.
     */
    private void getPhoneInfo(PhoneInfoReq req) {
        Log.d(TAG, "getPhoneInfo: ===" + req);
        addDisposable(MyApiFactory.getWeiXinV3LoginApiService().getPhoneInfo(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new RxSubscriber<ResNewData<PhoneInfoVo>>() {
                    @Override
                    protected void onSuccess(ResNewData<PhoneInfoVo> response) {
                        Log.d(TAG, "getPhoneInfo onSuccess: response=");
                        if (!response.success()) {
                            phoneNumberAuthHelper.hideLoginLoading();
                            Toast.makeText(getContext(), response.getMessageInfo(), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        PhoneInfoVo info = response.getData();
                        if (info == null) {
                            Toast.makeText(getContext(), "手机信息获取失败", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        WeiXinV3LoginReq weiXinV3LoginReq = new WeiXinV3LoginReq(authorizationCode, ChannelUtil.getWXAppIdV3(), authorizationOpenId, info.phone, info.vcode);
                        weiXinV3registerAndLogin(weiXinV3LoginReq);
                    }

                    @Override
                    protected void onError(String code, String message) {
                        Log.d(TAG, "onError() called with: code = [" + code + "], message = [" + message + "]");
                        super.onError(code, message);
                        dismissLoading();
                        phoneNumberAuthHelper.hideLoginLoading();
                        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
                    }
                }));
    }


    /**
     * Registers or logs in with the WeChat code and the phone. Reply code U-E000011 opens
     * DialogActivity; other failures hide the helper's page loading and show the server message.
     */
    private void weiXinV3registerAndLogin(WeiXinV3LoginReq req) {
        Log.d(TAG, "weiXinV3registerAndLogin: =====" + req);
        addDisposable(MyApiFactory.getWeiXinV3LoginApiService().wechatRegisterAndLogin(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new RxSubscriber<ResNewData<LoginVo>>() {
                    @Override
                    protected void onSuccess(ResNewData<LoginVo> response) {
                        Log.d(TAG, "onSuccess: response=" + response);
                        if (!response.success()) {
                            if (TextUtils.equals(response.getMessage().getCode(), "U-E000011")) {
                                phoneNumberAuthHelper.hideLoginLoading();
                                startActivity(new Intent(getContext(), DialogActivity.class));
                            } else {
                                phoneNumberAuthHelper.hideLoginLoading();
                                Toast.makeText(getContext(), response.getMessageInfo(), Toast.LENGTH_SHORT).show();
                            }
                            return;
                        }
                        // On success the bind status is cached and the token fields are copied
                        // into a TokenBean. The user and token are stored before loginSuccess, so
                        // the screens opened there find the user logged in.
                        LoginVo vo = response.getData();
                        UserInfo u = vo.userPlateFormDetailInfo;
                        UserCache.setBindChannel(vo.peopleBindStatus);
                        TokenBean tb = new TokenBean();
                        tb.setAccessToken(vo.accessToken);
                        tb.setRefreshToken(vo.refreshToken);
                        tb.setTokenExpireTime(vo.tokenExpireTime);
                        tb.setUid(vo.uid);
                        WYIOTSDK.getUserManager().saveUser(u);
                        WYIOTSDK.getUserManager().login(tb);
                        loginSuccess();
                    }

                    @Override
                    protected void onError(String code, String message) {
                        super.onError(code, message);
                        dismissLoading();
                        phoneNumberAuthHelper.hideLoginLoading();
                        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
                    }
                }));
    }

    /**
     * 微信登录
     *
     * @param code
     */
    private void wxlogin(String code) {
        // The U-00001 code is checked before success(). In that case the code is kept and the
        // one-click check restarts, and the loading dialog stays up until a later token result or
        // fallback closes it.
        showLoading();
        addDisposable(MyApiFactory.getBasicApiService().thirdLogin(LoginReq.Builder.wechatLogin(code))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new RxSubscriber<ResNewData<LoginVo>>() {
                    @Override
                    protected void onSuccess(ResNewData<LoginVo> response) {
                        if (TextUtils.equals(response.getMessage().getCode(), "U-00001")) {
                            Toast.makeText(getContext(), "首次微信登录需要绑定手机号码", Toast.LENGTH_SHORT).show();
                            authorizationCode = code;
                            phoneNumberAuthHelper.checkEnvAvailable(2);
                        } else if (!response.success()) {
                            dismissLoading();
                            Toast.makeText(getContext(), response.getMessageInfo(), Toast.LENGTH_SHORT).show();
                        } else {
                            // Unlike the one-click and V3 paths, no bind status is cached on this
                            // path.
                            LoginVo vo = response.getData();
                            UserInfo u = vo.userPlateFormDetailInfo;
                            TokenBean tb = new TokenBean();
                            tb.setTokenExpireTime(vo.tokenExpireTime);
                            tb.setRefreshToken(vo.refreshToken);
                            tb.setAccessToken(vo.accessToken);
                            tb.setUid(vo.uid);
                            WYIOTSDK.getUserManager().saveUser(u);
                            WYIOTSDK.getUserManager().login(tb);
                            loginSuccess();
                        }
                    }

                    @Override
                    protected void onError(String code, String message) {
                        super.onError(code, message);
                        dismissLoading();
                        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
                    }
                }));
    }

    /**
     * Uses the access token from the info reply to fetch the user. The TokenBean gets that access
     * and refresh token and the user's uid, but no expiry time. A null infoVo sends no request.
     */
    private void getUserInfo(InfoVo infoVo) {
        if (infoVo != null) {
            addDisposable(MyApiFactory.getWeiXinV3LoginApiService().getUserInfo(infoVo.accessToken)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new RxSubscriber<ResNewData<UserInfo>>() {
                        @Override
                        protected void onSuccess(ResNewData<UserInfo> response) {
                            Log.d(TAG, "onSuccess: response=" + response);
                            if (!response.success()) {
                                Toast.makeText(getContext(), response.getMessageInfo(), Toast.LENGTH_SHORT).show();
                                return;
                            }
                            UserInfo u = response.getData();
                            // A successful reply without user data is treated as a failure: the
                            // dialog closes and the user is asked to log in again.
                            if (u != null) {
                                Log.d(TAG, "onSuccess: 已绑定===获取用户信息");
                                TokenBean tb = new TokenBean();
                                tb.setRefreshToken(infoVo.refreshToken);
                                tb.setAccessToken(infoVo.accessToken);
                                tb.setUid(u.getUid());
                                WYIOTSDK.getUserManager().saveUser(u);
                                WYIOTSDK.getUserManager().login(tb);
                                loginSuccess();
                            } else {
                                dismissLoading();
                                Toast.makeText(getContext(), "获取用户资料失败,请重新登录", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        protected void onError(String code, String message) {
                            super.onError(code, message);
                            dismissLoading();
                            Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
                        }
                    }));
        }
    }

    /**
     * 一键登录
     *
     * @param req
     */
    private void oneClickLogin(LoginReq req) {
        // Sends the plain or bind request built in tokenResultListener. A network error closes
        // both the app's dialog and the helper's page loading, leaving the user on the helper's
        // page.
        addDisposable(MyApiFactory.getBasicApiService().registerAndLogin(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new RxSubscriber<ResNewData<LoginVo>>() {
                    @Override
                    protected void onSuccess(ResNewData<LoginVo> response) {
                        if (!response.success()) {
                            // A reply with code U-E000011 opens DialogActivity over the helper's
                            // page; any other failure shows the server message there.
                            if (TextUtils.equals(response.getMessage().getCode(), "U-E000011")) {
                                phoneNumberAuthHelper.hideLoginLoading();
                                startActivity(new Intent(getContext(), DialogActivity.class));
                            } else {
                                phoneNumberAuthHelper.hideLoginLoading();
                                Toast.makeText(getContext(), response.getMessageInfo(), Toast.LENGTH_SHORT).show();
                            }
                            return;
                        }
                        LoginVo vo = response.getData();
                        UserInfo u = vo.userPlateFormDetailInfo;
                        UserCache.setBindChannel(vo.peopleBindStatus);
                        TokenBean tb = new TokenBean();
                        tb.setAccessToken(vo.accessToken);
                        tb.setRefreshToken(vo.refreshToken);
                        tb.setTokenExpireTime(vo.tokenExpireTime);
                        tb.setUid(vo.uid);
                        WYIOTSDK.getUserManager().saveUser(u);
                        WYIOTSDK.getUserManager().login(tb);
                        loginSuccess();
                    }

                    @Override
                    protected void onError(String code, String message) {
                        super.onError(code, message);
                        dismissLoading();
                        phoneNumberAuthHelper.hideLoginLoading();
                        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
                    }
                }));
    }

    /**
     * Starts the device-binding and target-step queries, opens MainActivity, closes the helper's
     * page and finishes the login screens. startActivity runs before finishLogins, which calls
     * getActivity().finish(), so the fragment must still be attached at this point.
     */
    private void loginSuccess() {
        DeviceViewModel.getDefault().queryBindingRelationship();
        IOTViewModel viewModel = MyViewModelProviders.getGlobalViewModel(IOTViewModel.class);
        viewModel.queryTargetStep();
        dismissLoading();
        startActivity(new Intent(getContext(), MainActivity.class));
        phoneNumberAuthHelper.quitLoginPage();
        isOpenLoginPage = false;
        finishLogins();
    }

    /**
     * Asks whether the profile is complete. A completeInfoFlag of "1" finishes the login at once.
     * Otherwise the helper's page is closed, isPerfectInfo is set and the info page opens;
     * onResume completes the login when the user comes back.
     */
    private void checkUserInfo() {
        addDisposable(MyApiFactory.getV3ApiService().checkInfo()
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
                        CheckInfoVo vo = response.getData();
                        if (vo == null) {
                            Toast.makeText(getContext(), "获取完善信息失败！", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (TextUtils.equals(vo.completeInfoFlag, "1")) {
                            loginSuccess();
                        } else {
                            Log.d(TAG, "onSuccess: 跳转完善信息");
                            phoneNumberAuthHelper.quitLoginPage();
                            isOpenLoginPage = false;
                            isPerfectInfo = true;
                            MyRouteUtil.with(getContext()).url(H5Pages.checkUserInfo()).appendParameters(H5Pages.getUserPerfectMessage()).go();
                        }
                    }

                    @Override
                    protected void onError(String code, String message) {
                        super.onError(code, message);
                        dismissLoading();
                        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
                    }
                }));

    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "onResume: ===========isPerfectInfo=" + isPerfectInfo);
        // The flag is cleared before loginSuccess, so returning from the info page completes the
        // login once and not on every later resume.
        if (isPerfectInfo) {
            isPerfectInfo = false;
            loginSuccess();
        }
    }

    /**
     * 关闭activity栈中的Login相关页面
     */
    private void finishLogins() {
        // Finishes the host activity, then each LoginScreenActivity in BaseActivity's list. Each
        // one is removed through the iterator, which avoids a ConcurrentModificationException
        // while walking the list, and its entry is dropped before finish is called.
        getActivity().finish();
        for (Iterator<Activity> it = BaseActivity.getActivities().iterator(); it.hasNext(); ) {
            Activity activity = it.next();
            if (activity instanceof LoginScreenActivity) {
                it.remove();
                activity.finish();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreateFragmentView, so no sticky WxLogin reaches a
        // destroyed fragment.
        EventBus.getDefault().unregister(this);
        // A login closes this screen before the bind page's result (request 1000) comes back, so
        // the pending WeChat code is dropped here; otherwise the next login would bind it again.
        authorizationCode = null;
        authorizationOpenId = null;
    }
}
