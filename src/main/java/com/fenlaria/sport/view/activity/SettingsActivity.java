/*
 * Settings screen that routes taps on its rows to other screens, web pages, an upgrade check or a
 * logout dialog. init looks up every row through $, which also registers this activity as each
 * row's click and check listener, so taps land in onClick and are dispatched by view id. init also
 * starts an upgrade check and reads app info into bean, whose privacy and service links override
 * the built-in ones. onResume reads the upgrade library's current upgrade info and shows either an
 * up-to-date remark or a dot with the new version.
 */
package com.fenlaria.sport.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;

import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.UpgradeInfo;
import com.fenlaria.menu.CommonMenuHelper;
import com.fenlaria.menu.bean.ApplicationBaseInfoBean;
import com.fenlaria.sport.App;
import com.fenlaria.sport.R;
import com.fenlaria.sport.persistence.event.Event;
import com.fenlaria.sport.utils.BuglyBetaManager;
import com.fenlaria.sport.utils.MyRouteUtil;
import com.fenlaria.sport.view.widget.MaterialDialog;
import com.fenlaria.sport.view.widget.SettingsItemComposeView;
import com.pelririx.base.ui.tool.IntentTool;

public class SettingsActivity extends SupportActivity implements View.OnClickListener, SettingsItemComposeView.OnCheckedChangeListener {
    private SettingsItemComposeView mSettingsAccountManagement;
    private SettingsItemComposeView mSettingsAbout;
    private SettingsItemComposeView mSettingsProtocol;
    private SettingsItemComposeView mSettingsPrivacy;
    private SettingsItemComposeView mSettingsNewVersion;
    /**
     * App info read once in init; it may be null, in which case the protocol rows fall back to
     * string resources.
     */
    ApplicationBaseInfoBean bean;
    private View tvLogut;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
    }

    @Override
    protected void init() {
        mSettingsAccountManagement = $(R.id.settings_accountManagement);
        mSettingsAbout = $(R.id.settings_about);
        mSettingsProtocol = $(R.id.settings_protocol);
        mSettingsPrivacy = $(R.id.settings_privacy);
        mSettingsNewVersion = $(R.id.settings_new_version);
        tvLogut = $(R.id.tv_settings_logout);
        // Starts an upgrade check; the row text is updated by showUpgrade, which runs on resume.
        BuglyBetaManager.getInstance().check();
        bean = CommonMenuHelper.getInstance().readAppInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the new-version row every time the screen comes back to the front, picking up
        // info from any check that has finished in the meantime.
        showUpgrade();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.settings_about:
                IntentTool.getInstance().to(this, AboutActivity.class);
                break;
            case R.id.settings_accountManagement:
                IntentTool.getInstance().to(this, AccountManagementActivity.class);
                break;

            case R.id.settings_new_version_test:
                initPgyerUpgrade();
                break;

            case R.id.settings_new_version:
                BuglyBetaManager.getInstance().check();
                break;
            case R.id.settings_privacy:
                String privacy = getString(R.string.privacy_protocol);
                // The server link is used only when bean exists and the link is non-empty;
                // otherwise the string resource is opened.
                if (bean != null && !TextUtils.isEmpty(bean.getPrivacyProtocol())) {
                    privacy = bean.getPrivacyProtocol();
                }
                MyRouteUtil.with(this).url(privacy).title(getString(R.string.privacy_protocol_title)).go();
                break;
            case R.id.settings_protocol:
                String protocol = getString(R.string.user_protocol);
                if (bean != null && !TextUtils.isEmpty(bean.getServiceProtocol())) {
                    protocol = bean.getServiceProtocol();
                }
                MyRouteUtil.with(this).url(protocol).title(getString(R.string.user_protocol_title)).go();
                break;

            case R.id.tv_settings_logout:

                // Logout happens only after the user confirms; cancel just closes the dialog.
                new MaterialDialog(this).setTitle("系统提示").setMessage(getString(R.string.logout_confirm)).setPositiveButton("确认", (di, i) -> {
                    App.get().logout(new Event.Logout(Event.Logout.REASON_NORMAL));
                    di.dismiss();
                }).setNegativeButton("取消", (di, i) -> {
                    di.dismiss();
                }).show();
                break;
            default:
                break;
        }
    }

    private void showUpgrade() {
        // Chooses between the two row states from whatever upgrade info the library currently
        // holds; null is shown as up to date with no dot.
        UpgradeInfo upgradeInfo = Beta.getUpgradeInfo();
        if (upgradeInfo == null) {
            mSettingsNewVersion.setRemark(getString(R.string.app_up_to_date));
            mSettingsNewVersion.showDot(false);
        } else {
            mSettingsNewVersion.showDot(true);
            // Version is shown as name and code joined by an underscore, e.g. versionName 2.1.0
            // and versionCode 35 give 2.1.0_35 inside the new_version_available text.
            mSettingsNewVersion.setRemark(getString(R.string.new_version_available, upgradeInfo.versionName + "_" + upgradeInfo.versionCode));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Finds the view, registers this activity as its click (and check) listener.
     */
    public <T extends View> T $(int id) {
        View view = findViewById(id);
        if (view instanceof SettingsItemComposeView) {
            ((SettingsItemComposeView) view).setOnCheckListener(this);
        }
        view.setOnClickListener(this);

        // The unchecked cast lets callers assign to any View subtype; a wrong target type fails
        // with ClassCastException at the call site.
        return (T) view;
    }

    @Override
    public void onCheckedChanged(View v, CompoundButton buttonView, boolean isChecked) {

    }

    private void initPgyerUpgrade() {
    }

}
