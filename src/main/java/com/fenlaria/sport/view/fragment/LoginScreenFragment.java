/*
 * Login screen that inflates its own layout, subscribes to the default EventBus and shows the
 * privacy statement when the stored privacy-agreement flag is not set. Both login buttons are held
 * back until the protocol checkbox is ticked, and only then does the click go on to the base class
 * handler. The EventBus registration made while creating the view is undone in onDestroy.
 */
package com.fenlaria.sport.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.fenlaria.sport.R;
import com.fenlaria.sport.utils.AppSPUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 登录界面
 */

public class LoginScreenFragment extends BaseLoginScreenFragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private static final String TAG = "LoginScreenFragment";
    private CheckBox checkBox;

    public static LoginScreenFragment newInstance() {
        LoginScreenFragment fragment = new LoginScreenFragment();
        Bundle args = new Bundle();

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View onCreateFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_wxjk_login_screen, container, false);
        //订阅事件
        EventBus.getDefault().register(this);

        //初始化
        initViews();
        if (!AppSPUtil.isPrivacyAgree()) {
            startPrivacyStatement();
        }
        // Looked up after initViews and before the view is returned; onClick dereferences this
        // field, so clicks are expected only after this method has run.
        checkBox = view.findViewById(R.id.cb_protocol);

        return view;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Override
    protected void onPrivacyResult(boolean isAgree) {
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            //微信
            case R.id.btn_WXlogin:
            // WeChat login falls through to the same consent check as the normal login button;
            // returning here means the base class never sees the click.
            case R.id.btn_login:
                if (!checkBox.isChecked()){
                    Toast.makeText(getContext(), "请先同意《用户服务协议》和《隐私政策》", Toast.LENGTH_SHORT).show();
                    return;
                }
                break;
        }
        // Reached by every other view id, and by the login buttons once the checkbox is ticked.
        super.onClick(v);
    }


}
