/*
 * Account screen that shows the cached phone number and the WeChat binding state, and lets the
 * user bind, unbind or log out. Binding state comes from ThirdUserViewModel: its LiveData observer
 * copies vm.isBind() into the bind field and the remark text. Tapping WeChat either confirms and
 * calls the unbind API, or sends a WeChat auth request. The auth code comes back through EventBus
 * to onWxLogin, which calls the bind API. Both bind and unbind success reload the third-party
 * users, so the observer refreshes the screen.
 */
package com.fenlaria.sport.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.fenlaria.sport.R;
import com.fenlaria.sport.core.network.MyApiFactory;
import com.fenlaria.sport.persistence.UserCache;
import com.fenlaria.sport.persistence.bean.BindWxLogin;
import com.fenlaria.sport.persistence.bean.ThirdUserInfo;
import com.fenlaria.sport.persistence.bean.UnbindWxLogin;
import com.fenlaria.sport.persistence.event.Event;
import com.fenlaria.sport.persistence.request.BindWxLoginReq;
import com.fenlaria.sport.persistence.request.UnbindWxLoginReq;
import com.fenlaria.sport.view.widget.MaterialDialog;
import com.fenlaria.sport.view.widget.SettingsItemComposeView;
import com.fenlaria.sport.viewmodel.ThirdUserViewModel;
import com.fenlaria.sport.wxapi.WechatManager;
import com.pelririx.base.http.base.RxHelper;
import com.pelririx.base.http.base.RxSubscriber;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AccountManagementActivity extends SupportActivity implements View.OnClickListener {

    private SettingsItemComposeView settingsPhone;
    private SettingsItemComposeView settingsWechat;
    private TextView tvLogout;
    /**
     * Updated only by the LiveData observer in init, so it stays false until the first load
     * arrives; a tap before then takes the binding path.
     */
    private boolean bind;
    private ThirdUserViewModel vm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Obtained through ViewModelProvider, so the instance is scoped to this activity and
        // survives configuration changes.
        vm = new ViewModelProvider(this).get(ThirdUserViewModel.class);
        setContentView(R.layout.activity_account_management);
        // Registered here and unregistered in onDestroy, so onWxLogin receives the WeChat auth
        // code while this screen exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void init() {
        setTitle("账号管理");
        settingsPhone = findViewById(R.id.settings_phone);
        settingsWechat = findViewById(R.id.settings_wechat);

        tvLogout = findViewById(R.id.tv_logout);
        tvLogout.setOnClickListener(this);
        settingsWechat.setOnClickListener(this);
        settingsPhone.setRemark(UserCache.getDefault().getPhone());
        // The emitted list itself is ignored; the state is read back through vm.isBind().
        vm.getThirdUserInfoLive().observe(this, thirdUserInfoBeans -> {
            bind = vm.isBind();
            settingsWechat.setRemark(bind ? "解除绑定" : "马上绑定");
        });
        // Starts the first load; the observer above updates the remark once the data is posted.
        vm.loadThirdUsers();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_logout:
                 startActivity(new Intent(this, LogoutActivity.class));
                break;
            case R.id.settings_wechat:
                Log.e("isBindedonClick: ", bind + "");
                //尝试调用微信登录  成功则刷新页面
                if (bind) {
                    MaterialDialog dialog = new MaterialDialog(this);
                    dialog.setTitle("是否确认解除绑定？")
                            .setPositiveButton("确认", (dialog1, which) -> {
                                unbindWxLogin();
                                dialog1.dismiss();
                            })
                            .setNegativeButton("取消", (dialog1, which) -> {
                                dialog1.dismiss();
                            }).show();
                } else {
                    WXLogin();
                }
                break;
        }
    }

    private void unbindWxLogin() {
        ThirdUserInfo info = vm.getThirdUserInfo();
        // Needs loaded info carrying an openid; with none, or an empty record, it returns without
        // a request or a message.
        if (info == null || info.isEmpty()) return;
        addDisposable(MyApiFactory.getBasicApiService().unbindWxLogin(new UnbindWxLoginReq(info.openid))
                .compose(RxHelper.handleNewResult())
                .subscribeWith(new RxSubscriber<UnbindWxLogin>() {
                    @Override
                    protected void onSuccess(UnbindWxLogin response) {
                        // A null response gives neither a toast nor a reload, so the remark keeps
                        // its old state.
                        if (response != null) {
                            toast(response.getMessage());
                            vm.loadThirdUsers();
                        }
                    }

                    @Override
                    protected void onError(String code, String msg) {
                        // Only the base handling runs here; unlike binding, no toast is shown by
                        // this class.
                        super.onError(code, msg);
                    }
                }));
    }

    private void bindWxLogin(String code) {
        addDisposable(MyApiFactory.getBasicApiService().bindWxLogin(new BindWxLoginReq(code))
                .compose(RxHelper.handleNewResult())
                .subscribeWith(new RxSubscriber<BindWxLogin>() {
                    @Override
                    protected void onSuccess(BindWxLogin response) {
                        // No local change; the reload refreshes bind and the remark through the
                        // observer.
                        vm.loadThirdUsers();
                    }

                    @Override
                    protected void onError(String code, String msg) {
                        super.onError(code, msg);
                        toast(msg);
                    }
                }));
    }

    /**
     * MAIN thread mode means the bind request and any toast start on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxLogin(Event.WxLogin login) {
        // A null or empty code, for example from a cancelled auth, is ignored.
        if (!TextUtils.isEmpty(login.code))
            bindWxLogin(login.code);
    }

    /**
     * Returns right after sending the request; the code comes back later through Event.WxLogin to
     * onWxLogin.
     */
    private void WXLogin() {
        IWXAPI api = WechatManager.getApi();
        // Without the WeChat app installed, only a toast is shown and no request is sent, so
        // onWxLogin never fires.
        if (!api.isWXAppInstalled()) {
            Toast.makeText(this, "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "skit_wx_login";
        api.sendReq(req);
    }

    private void toast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so no events reach a destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
