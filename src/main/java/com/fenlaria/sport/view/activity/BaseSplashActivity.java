/*
 * Decides where the app goes at launch. onStart asks the server for an upgrade warning. An
 * abnormal reply shows a notice that cannot be cancelled and whose key handler closes every
 * activity, and a failed call offers retry or quit. A normal reply schedules next so that the
 * splash stays up at least DELAY_TO_NEXT after onCreate. next then checks the stored token: with
 * none it goes to login, a token due for refresh is refreshed before going to MainActivity (or
 * logs out on failure), and a valid token first makes sure the bind-channel flag is cached before
 * MainActivity opens.
 */
package com.fenlaria.sport.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.CallSuper;

import com.fenlaria.sport.App;
import com.fenlaria.sport.R;
import com.fenlaria.sport.config.AppConfig;
import com.fenlaria.sport.config.network.IOTApiFactory;
import com.fenlaria.sport.core.network.AoYunApi;
import com.fenlaria.sport.persistence.TokenCache;
import com.fenlaria.sport.persistence.TokenRepo;
import com.fenlaria.sport.persistence.UserCache;
import com.fenlaria.sport.persistence.bean.UpgradeWarningVO;
import com.fenlaria.sport.persistence.entity.BindChannel;
import com.fenlaria.sport.persistence.event.Event;
import com.fenlaria.sport.utils.BuglyBetaManager;
import com.fenlaria.sport.utils.StatusBarUtil;
import com.fenlaria.sport.view.widget.AnnouncementDialogFragment;
import com.fenlaria.sport.view.widget.MaterialDialog;
import com.pelririx.base.http.RetrofitClient;
import com.pelririx.base.http.base.RxHelper;
import com.pelririx.base.http.base.RxSubscriber;
import com.pelririx.base.ui.BaseActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class BaseSplashActivity extends BaseActivity {

    private static final String TAG = "SplashActivity";

    /**
     * Minimum time in milliseconds the splash stays visible, measured from onCreate; a check that
     * finishes after 200 ms waits a further 300 ms.
     */
    private static final long DELAY_TO_NEXT = 500L;

    private long timestamp = System.currentTimeMillis();

    private final Handler myHandler = new Handler(Looper.getMainLooper());

    /**
     * Kept as a single instance so onDestroy can remove exactly the callback that postNext may
     * have posted.
     */
    private final Runnable nextRunnable = ()->{next();};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When this activity is not the root of its task, it closes at once, so the startup flow
        // does not run again on top of existing screens.
        if (!isTaskRoot()) {
            finish();
            return;
        }
        StatusBarUtil.setTransparentForWindow(this);
        StatusBarUtil.setDarkModeOrColor(this, getResources().getColor(R.color.half_transparent));

        timestamp = System.currentTimeMillis();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Runs on every onStart, so returning to the splash repeats the server check.
        checkServiceSync();
    }

    private void checkServiceSync() {
        RetrofitClient retrofitClient = new RetrofitClient(AppConfig.AO_YUN_HOST());
        AoYunApi aoYunApi = retrofitClient.create(AoYunApi.class);


        addDisposable(aoYunApi.upgradeWarning()
                .compose(RxHelper.handleNewResult())
                .subscribeWith(new RxSubscriber<UpgradeWarningVO>(){

                    @Override
                    protected void onSuccess(UpgradeWarningVO response) {
                        // An abnormal reply never reaches onServiceConnected, so the flow stops at
                        // the notice.
                        if (!response.isNormal()) {
                            showNotice(response.getMessage());
                        } else {
                            onServiceConnected();
                        }
                    }

                    @Override
                    protected void onError(String source, String message) {
                        Log.e(TAG, "onError: " + message);

                        // Retry calls checkServiceSync again with a new disposable; cancel closes
                        // every activity through BaseActivity.finishAll.
                        new MaterialDialog(BaseSplashActivity.this)
                                .setTitle("温馨提示")
                                .setMessage(message)
                                .setPositiveButton("重试", (dialog, which) -> {
                                    dialog.dismiss();
                                    checkServiceSync();
                                })
                                .setNegativeButton("取消", (dialog, which) -> {
                                    dialog.dismiss();
                                    BaseActivity.finishAll();
                                })
                                .show();
                    }
                }));
    }

    private void postNext() {
        // If onCreate was 120 ms ago, delay is 380 and next is posted for then. If 700 ms have
        // passed, delay is negative and next runs at once on the calling thread.
        long delay = DELAY_TO_NEXT - (System.currentTimeMillis() - timestamp);

        if (delay > 0L) {
            myHandler.postDelayed(nextRunnable, delay);
        } else {
            nextRunnable.run();
        }
    }

    private void onServiceConnected() {
        postNext();
    }

    private void checkAndToMain() {
        // The server is asked only when the cached flag is false. Both success and error still
        // call toMain, so a failed lookup never blocks entry. After an error the flag stays
        // uncached and is queried again on the next launch.
        if (!UserCache.isBindChannel()) {
            addDisposable(
                    IOTApiFactory.getBasicApiService().isBindChannel()
                            .compose(RxHelper.handleNewResult())
                            .subscribeWith(new RxSubscriber<BindChannel>() {
                                @Override
                                protected void onSuccess(BindChannel result) {
                                    UserCache.setBindChannel(result.getResult());
                                    toMain();
                                }

                                @Override
                                protected void onError(String source, String message) {
                                    super.onError(source, message);

                                    toMain();
                                }
                            })
            );
        } else {
            toMain();
        }
    }

    private void showNotice(String message) {
        AnnouncementDialogFragment dialogFragment = new AnnouncementDialogFragment();
        dialogFragment.setCancelable(false);
        dialogFragment.setContent(message);
        // Returning true consumes the key and closes every activity, so the notice cannot be
        // dismissed back into the app.
        dialogFragment.setOnKeysListener(() -> {
            finishAll();
            return true;
        });
        dialogFragment.show(getSupportFragmentManager(), getClass().getName());
    }

    @Override
    public void onDestroy() {
        // Clears the Bugly callback and drops any pending nextRunnable, so a destroyed splash does
        // not navigate later.
        BuglyBetaManager.getInstance().setCallback(null);
        myHandler.removeCallbacks(nextRunnable);
        super.onDestroy();
    }

    private void next() {

        // checkLogin returns true only for a usable token. In the other two cases it has already
        // started login or a refresh itself.
        if (checkLogin()) {
            checkAndToMain();
        }
    }

    @CallSuper
    protected boolean checkLogin() {
        // An empty token goes straight to login. A token that should be refreshed is refreshed on
        // the io scheduler with its result handled on the main thread: success goes to
        // MainActivity, skipping the bind-channel check, and failure logs out as expired. Both
        // cases return false so next does not also run checkAndToMain.
        if (TokenCache.getInstance().isEmpty()) {
            toLogin();
            return false;
        } else if (TokenCache.getInstance().shouldRefresh()) {
            // refresh token
            addDisposable(TokenRepo.getInstance().refresh()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            bean -> {
                                toMain();
                            },
                            e -> {
                                logoutTokenExpired();
                            }
                    ));
            return false;
        }
        return true;
    }

    void toLogin() {
        startActivity(new Intent(this, LoginScreenActivity.class));
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        // Applies the fade transition to every finish of this activity, including the ones in
        // toLogin and toMain.
        overridePendingTransition(R.anim.iot_anim_fade_in, R.anim.iot_anim_fade_out);
    }

    void logoutTokenExpired() {
        App.get().logout(new Event.Logout(Event.Logout.REASON_TOKEN_EXPIRED));
    }

    void toMain() {
        Log.d(TAG, "toMain: 离开Splash 计时");
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    protected void init() {

    }

    private int getLayoutRes() {
        return R.layout.fragment_wld_splash;
    }
}
