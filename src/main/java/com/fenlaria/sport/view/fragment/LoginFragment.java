package com.fenlaria.sport.view.fragment;

import android.os.Bundle;
import android.widget.Toast;

import com.fenlaria.sport.R;

/**
 * SMS code login, or binding a WeChat account to a phone number, hosted by LoginActivity. The mode
 * and the WeChat auth code come from LoginActivity's intent (see BaseLoginFragment).
 */
public class LoginFragment extends BaseLoginFragment {

    public static LoginFragment newInstance() {
        LoginFragment fragment = new LoginFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    protected void onSendCodeSuccess() {
        Toast.makeText(getContext(), R.string.views_login_code_sent, Toast.LENGTH_SHORT).show();
    }
}
