/*
 * Main screen built on BaseMainActivity. It registers the native "me" fragment under the
 * TAB_USER_MY key. On creation it sets itself as the Bugly beta callback, starts an upgrade check
 * and asks the server whether the user's profile is complete. If the returned flag is anything
 * other than "1", it routes to the web page for completing user info. The upgrade callbacks only
 * log or do nothing.
 */
package com.fenlaria.sport.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.tencent.bugly.beta.UpgradeInfo;
import com.fenlaria.sport.config.network.H5Pages;
import com.fenlaria.sport.core.network.MyApiFactory;
import com.fenlaria.sport.persistence.bean.v3.CheckInfoVo;
import com.fenlaria.sport.utils.BuglyBetaManager;
import com.fenlaria.sport.utils.MyRouteUtil;
import com.fenlaria.sport.view.fragment.NativeContainers;
import com.fenlaria.sport.view.fragment.wode.WXJKMeFragment;
import com.pelririx.base.http.base.RxSubscriber;
import com.pelririx.base.http.entity.ResNewData;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 主页面
 */
public class MainActivity extends BaseMainActivity implements BuglyBetaManager.BetaCallback {

    private static final String TAG = "MainActivity";

    @Override
    protected void registerComponents() {
        // The base registrations run first, and the extra tab component is added after them.
        super.registerComponents();
        NativeContainers.register("TAB_USER_MY", WXJKMeFragment.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate: --------------------------");
        // The callback is set before check() so the result of this check reaches this activity.
        BuglyBetaManager.getInstance().setCallback(this);
        BuglyBetaManager.getInstance().check();

        checkUserInfo();
    }

    @Override
    public void onUpgrade(int ret, UpgradeInfo upgradeInfo, boolean isManual, boolean isSilence) {
        Log.d(TAG, "onUpgrade() called with: ret = [" + ret + "], upgradeInfo = [" + upgradeInfo + "], isManual = [" + isManual + "], isSilence = [" + isSilence + "]");
    }

    @Override
    public void onNoUpgrade() {
    }

    @Override
    public void onCancel() {
    }

    /**
     * 判断用户个人信息是否完善，未完善跳转完善用户信息界面
     */
    private void checkUserInfo() {
        Disposable subscribe = MyApiFactory.getV3ApiService().checkInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new RxSubscriber<ResNewData<CheckInfoVo>>() {
                    @Override
                    protected void onSuccess(ResNewData<CheckInfoVo> response) {
                        Log.d(TAG, "onSuccess: response=" + response);

                        // A non-success reply shows the server message and stops, so no navigation
                        // happens.
                        if (!response.success()) {
                            Toast.makeText(getApplicationContext(), response.getMessageInfo(), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        Log.d(TAG, "onSuccess: info=" + response.getData());
                        CheckInfoVo infoVo = response.getData();
                        // A successful reply with no data is shown as a failure instead of being
                        // treated as incomplete.
                        if (infoVo == null) {
                            Toast.makeText(getApplicationContext(), "获取完善信息失败！", Toast.LENGTH_SHORT).show();
                        } else {
                            // TextUtils.equals treats null as unequal to "1", so a null flag or
                            // "0" both trigger the redirect. Only exactly "1" skips it.
                            if (!TextUtils.equals(infoVo.completeInfoFlag, "1")) {
                                Log.d(TAG, "onSuccess: 跳转完善信息");
                                MyRouteUtil.with(getApplicationContext())
                                        .url(H5Pages.checkUserInfo())
                                        .appendParameters(H5Pages.getUserPerfectMessage())
                                        .go();
                            }
                        }
                    }

                    @Override
                    protected void onError(String code, String message) {
                        // Error messages are shown to the user after the base handling.
                        super.onError(code, message);
                        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                    }
                });
        addDisposable(subscribe);
    }
}
