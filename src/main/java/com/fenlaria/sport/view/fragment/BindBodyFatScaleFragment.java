/*
 * Runs the flow for binding a body fat scale. It scans over Bluetooth for a scale, and once one is
 * found and the user confirms, it checks the bind channel, picks the body-fat-scale entry from the
 * server's device list and submits the binding. A single button changes role through its tag: each
 * screen state sets the button's text and tag together, and onClick dispatches on the tag. The
 * channel-check and bind calls share errorCount, which turns the button into an exit after the
 * third failure. Location and camera checks go through the companion dispatcher, which calls back
 * into showSearching, goScanCodeBindChannel and the denial handlers.
 */
package com.fenlaria.sport.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import com.wang.avi.AVLoadingIndicatorView;
import com.fenlaria.scale.bluetooth.scale.ScaleController;
import com.fenlaria.sport.persistence.bean.DeviceInfoBean;
import com.fenlaria.sport.persistence.bean.OperationVO;
import com.fenlaria.sport.persistence.entity.BindChannel;
import com.fenlaria.sport.persistence.event.Event;
import com.fenlaria.sport.sdk.R;
import com.fenlaria.sport.utils.MyRouteUtil;
import com.fenlaria.sport.utils.Utils;
import com.fenlaria.sport.view.activity.BodyFatScaleSettingsActivity;
import com.fenlaria.sport.view.widget.DiffuseView;
import com.fenlaria.sport.view.widget.NavigationBar;
import com.fenlaria.sport.viewmodel.BindDeviceViewModel;
import com.fenlaria.sport.viewmodel.DeviceViewModel;
import com.pelririx.base.http.base.RxSubscriber;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import permissions.dispatcher.PermissionRequest;

public class BindBodyFatScaleFragment extends NavigationFragment implements View.OnClickListener {

    private DiffuseView df;
    private TextView tvMsg, tvSolution;
    private Button btnEmptyRetry;
    /**
     * Counts failures of both initBindDevice and bindDevice together and is never reset here, so
     * once it reaches 3 every later failure shows only the exit state.
     */
    private int errorCount;
    private AVLoadingIndicatorView loadingIndicator;
    /**
     * These tags go on btnEmptyRetry to choose what onClick runs; they work as switch case labels
     * because final String fields set from literals are compile-time constants.
     */
    private final String retry = "retry";
    private final String confirmBinding = "confirmBinding";
    private final String tryAgain = "tryAgain";
    private final String iKnow = "iKnow";
    private final String canTScanCode = "canTScanCode";
    private static final String TAG = "BindBodyFatScale";
    /**
     * Holds the 60-second scan timeout that showSearching starts; it is cancelled when a scale is
     * found and when the view is destroyed.
     */
    private CountDownTimer timer;
    private BindDeviceViewModel bindDeviceViewModel;

    @Override
    protected NavigationBar getBarView(View view) {
        return view.findViewById(R.id.nav_bar);
    }


    @Override
    protected View onCreateFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.iot_fragment_bind_body_fat_scale, container, false);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        df = view.findViewById(R.id.df);
        tvMsg = view.findViewById(R.id.tv_msg);
        btnEmptyRetry = view.findViewById(R.id.btn_empty_retry);
        loadingIndicator = view.findViewById(R.id.loading_indicator);
        tvSolution = view.findViewById(R.id.tv_solution);
        tvSolution.setOnClickListener(this);
        btnEmptyRetry.setOnClickListener(this);
        // Scoped to the hosting activity, so the device info set here outlives this fragment's
        // view.
        bindDeviceViewModel = new ViewModelProvider(getActivity()).get(BindDeviceViewModel.class);
        // Scanning starts only when fine location is already granted; otherwise the dispatcher
        // shows a rationale or asks the system, and calls showSearching on a grant.
        BindBodyFatScaleFragmentPermissionsDispatcher.showSearchingWithPermissionCheck(this);

    }

    @Override
    public void onClick(View v) {
        // The solution link is matched by view id because it carries no tag; every other click is
        // routed by btnEmptyRetry's current tag.
        if (v.getId() == R.id.tv_solution) {
            MyRouteUtil
                    .with(this)
                    .url("file:///android_asset/wyiot/solution/solution.html")
                    .go();
            return;
        }
        // String.valueOf turns a null tag into "null", which matches no case, so a click before
        // any state has set a tag does nothing.
        switch (String.valueOf(v.getTag())) {
            case retry:
                showSearching();
                break;
            case tryAgain:
                bindDevice();
                break;
            case confirmBinding:
                initBindDevice();
                break;
            case iKnow:
                finish();
                break;
            case canTScanCode:
                BindBodyFatScaleFragmentPermissionsDispatcher.goScanCodeBindChannelWithPermissionCheck(this);
                break;
        }
    }

    /**
     * Result "1" from the channel check moves on to fetching the device model; any other result
     * sends the user to the code scanner, gated by the camera permission check.
     */
    private void initBindDevice() {
        btnEmptyRetry.setVisibility(View.GONE);
        loadingIndicator.setVisibility(View.VISIBLE);
        addDisposable(bindDeviceViewModel.isBindChannel().subscribeWith(new RxSubscriber<BindChannel>() {
            @Override
            protected void onSuccess(BindChannel response) {
                if (TextUtils.equals("1", response.getResult())) {
                    getDeviceStyleBind();
                } else {
                    BindBodyFatScaleFragmentPermissionsDispatcher.goScanCodeBindChannelWithPermissionCheck(BindBodyFatScaleFragment.this);
                }
            }

            @Override
            protected void onError(String code, String error) {
                btnEmptyRetry.setVisibility(View.VISIBLE);
                loadingIndicator.setVisibility(View.GONE);
                loadingIndicator.setVisibility(View.GONE);
                Log.e(TAG, "onError: " + code + "-" + error);
                // Code "1002" is left to the base subscriber's handling and does not count toward
                // errorCount.
                if (TextUtils.equals("1002", code)) {
                    super.onError(code, error);
                    return;
                }
                errorCount++;
                // For example, the first and second failures (errorCount 1 and 2) offer a retry of
                // this same check, and the third (errorCount 3) switches the button to closing the
                // screen.
                if (errorCount < 3) {
                    tvMsg.setText("您的设备没有绑定成功");
                    btnEmptyRetry.setText("再试试");
                    btnEmptyRetry.setTag(confirmBinding);
                } else {
                    tvMsg.setText("设备绑定异常，请联系客服查询");
                    btnEmptyRetry.setText("我知道了");
                    btnEmptyRetry.setTag(iKnow);
                }
            }
        }));
    }

    void goScanCodeBindChannel() {
        getNavController()
                .navigate(R.id.action_navigation_bind_body_fat_scale_to_navigation_package_scan_code);
    }


    private void getDeviceStyleBind() {
        btnEmptyRetry.setVisibility(View.GONE);
        loadingIndicator.setVisibility(View.VISIBLE);
        addDisposable(bindDeviceViewModel.getSeriesAndStyle().subscribeWith(new RxSubscriber<List<DeviceInfoBean>>() {
            @Override
            protected void onSuccess(List<DeviceInfoBean> response) {
                // Takes the first entry flagged as a body fat scale, gives it the MAC address
                // found by the scan, stores it as the device and binds it; if no entry is flagged
                // or the list is empty, a toast is shown and the screen closes.
                for (DeviceInfoBean bean : response) {
                    if (bean.isBodyFatScale()) {
                        bean.mac = bindDeviceViewModel.getDevice().mac;
                        bindDeviceViewModel.setDevice(bean);
                        bindDevice();
                        return;
                    }
                }
                Toast.makeText(getContext(), "绑定异常，请联系客服！", Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            protected void onError(String code, String error) {
                btnEmptyRetry.setVisibility(View.VISIBLE);
                loadingIndicator.setVisibility(View.GONE);
                Log.e(TAG, "onError: " + code + "-" + error);
                super.onError(code, error);
            }
        }));
    }

    /**
     * Result "0" keeps the user on this screen with a notice and an exit button. Any other result
     * posts a BindDevice event, refreshes the binding relationship, opens the scale settings
     * screen and finishes.
     */
    private void bindDevice() {
        btnEmptyRetry.setVisibility(View.GONE);
        loadingIndicator.setVisibility(View.VISIBLE);
        addDisposable(bindDeviceViewModel.newBindingDevice().subscribeWith(new RxSubscriber<OperationVO>() {
            @Override
            protected void onSuccess(OperationVO response) {
                if (TextUtils.equals("0", response.getResult())) {
                    tvMsg.setText(R.string.iot_bind_by_others);
                    btnEmptyRetry.setText("我知道了");
                    btnEmptyRetry.setTag(iKnow);
                    loadingIndicator.setVisibility(View.GONE);
                    btnEmptyRetry.setVisibility(View.VISIBLE);
                } else {
                    EventBus.getDefault().post(new Event.BindDevice());
                    DeviceViewModel.getDefault().queryBindingRelationship();
                    startActivity(new Intent(getContext(), BodyFatScaleSettingsActivity.class));
                    finish();
                }
            }

            @Override
            protected void onError(String code, String error) {
                btnEmptyRetry.setVisibility(View.VISIBLE);
                loadingIndicator.setVisibility(View.GONE);
                Log.e(TAG, "onError: " + code + "-" + error);
                if (TextUtils.equals("1002", code)) {
                    super.onError(code, error);
                    return;
                }
                errorCount++;
                // The same three-failure rule as initBindDevice, but the retry tag repeats only
                // this bind step and not the channel check.
                if (errorCount < 3) {
                    tvMsg.setText("您的设备没有绑定成功");
                    btnEmptyRetry.setText("再试试");
                    btnEmptyRetry.setTag(tryAgain);
                } else {
                    tvMsg.setText("设备绑定异常，请联系客服查询");
                    btnEmptyRetry.setText("我知道了");
                    btnEmptyRetry.setTag(iKnow);
                }
            }
        }));
    }

    /**
     * If Utils.isBluetoothOpen reports Bluetooth off, it returns early; request code 10001 is
     * matched in onActivityResult, which restarts the scan after RESULT_OK.
     */
    void showSearching() {
        if (!Utils.isBluetoothOpen(this, 10001)) {
            return;
        }
        df.setVisibility(View.VISIBLE);
        btnEmptyRetry.setVisibility(View.GONE);
        loadingIndicator.setVisibility(View.GONE);
        tvSolution.setVisibility(View.GONE);
        initTimer();
        ScaleController.getInstance().start();
        // The first non-null reading cancels the timeout, creates the device bean if none exists
        // yet, stores the scanned MAC address and moves to the found state.
        ScaleController.getInstance().getScaleLiveData().observe(this, info -> {
            if (info != null) {
                cancelTimer();
                if (bindDeviceViewModel.getDevice() == null) {
                    bindDeviceViewModel.setDevice(new DeviceInfoBean());
                }
                bindDeviceViewModel.setDeviceMac(info.getMacAddress());
                // 找到了
                showFound();
            }
        });
    }

    /**
     * Called when the 60-second timer runs out without a reading; it stops the scan and offers a
     * retry along with the solution link.
     */
    private void showSouldNotFindIt() {
        ScaleController.getInstance().stop();
        df.setVisibility(View.GONE);
        loadingIndicator.setVisibility(View.GONE);
        btnEmptyRetry.setVisibility(View.VISIBLE);
        tvSolution.setVisibility(View.VISIBLE);
        tvMsg.setText("在你周围似乎没有任何一台" + getString(R.string.app_name) + "设备呀");
        btnEmptyRetry.setText("重试");
        btnEmptyRetry.setTag(retry);
    }

    /**
     * Stopping the controller here prevents further readings once a scale has been chosen; the
     * button then carries confirmBinding, which starts the channel check.
     */
    private void showFound() {
        ScaleController.getInstance().stop();
        df.setVisibility(View.GONE);
        tvSolution.setVisibility(View.GONE);
        loadingIndicator.setVisibility(View.GONE);
        btnEmptyRetry.setVisibility(View.VISIBLE);
        tvMsg.setText("已找到体脂秤，请点击绑定");
        btnEmptyRetry.setText("确定绑定");
        btnEmptyRetry.setTag(confirmBinding);
    }

    /**
     * Fallback when camera access is refused: it shows the button again with the canTScanCode tag,
     * so a click runs the camera permission check again.
     */
    private void canTScanCode() {
        btnEmptyRetry.setVisibility(View.VISIBLE);
        loadingIndicator.setVisibility(View.GONE);
        btnEmptyRetry.setText("确定绑定");
        btnEmptyRetry.setTag(canTScanCode);
    }

    private void initTimer() {
        // Counts 60,000 ms in 1,000 ms ticks; the ticks do nothing, and only onFinish acts.
        timer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                showSouldNotFindIt();
            }
        };
        timer.start();
    }

    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Stops the scan and the timer before the view is released, so neither calls back into views
     * that are gone.
     */
    @Override
    public void onDestroyView() {
        ScaleController.getInstance().stop();
        cancelTimer();
        super.onDestroyView();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 10001 && resultCode == Activity.RESULT_OK) {
            showSearching();
        }
    }

    /**
     * The request passed to Utils.onShowRationale can re-ask for the camera through proceed;
     * meanwhile the button is restored so the user can try again.
     */
    void permissionDeniedCamera(final PermissionRequest request) {
        Utils.onShowRationale(getContext(), request, "摄像权限");
        canTScanCode();
    }

    void neverAskAgainCamera() {
        Utils.onNeverAsk(getContext(), "摄像权限", true);
        canTScanCode();
    }

    /**
     * A location denial only shows the rationale, and the screen is left unchanged.
     */
    void permissionDenied(final PermissionRequest request) {
        Utils.onShowRationale(getContext(), request, "定位权限");
    }

    void neverAskAgain() {
        Utils.onNeverAsk(getContext(), "定位权限", true);
    }



    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result so the dispatcher can run the granted action or the matching
        // never-ask-again handler.
        BindBodyFatScaleFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

}
