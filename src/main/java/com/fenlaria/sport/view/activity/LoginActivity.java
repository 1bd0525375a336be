/*
 * Hosts LoginFragment in the R.id.login container and offers static builders for login Intents.
 * login returns a plain Intent. wechatBindLogin also carries an authorization code and the bind
 * login type for the login side to read.
 */
package com.fenlaria.sport.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.fenlaria.sport.R;
import com.fenlaria.sport.view.fragment.BaseLoginFragment;
import com.fenlaria.sport.view.fragment.LoginFragment;

public class LoginActivity extends SupportActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
    }

    @Override
    protected void init() {
        addLayerFragment(R.id.login, LoginFragment.newInstance());
    }

    /**
     * <p>{method 微信登录}</p>
     *
     * @param authorizationCode eg.微信授权码。
     */
    public static Intent wechatBindLogin(Context context, String authorizationCode) {
        Intent intent = new Intent(context, LoginActivity.class);
        // The key names and login-type value must match what the login side reads.
        intent.putExtra("args_key_auth_code", authorizationCode);
        intent.putExtra("args_key_login_type", BaseLoginFragment.WECHATBIND);
        return intent;
    }

    /**
     * An Intent with no extras, so the login side receives no code and no login type.
     */
    public static Intent login(Context context) {
        return new Intent(context, LoginActivity.class);
    }

}
