/*
 * Hosts the device-binding navigation graph and starts it at a destination chosen by the launching
 * intent, which is built by the go factory methods. init binds the loading and error views and
 * calls initGoTo, which the error view also calls as its retry. initGoTo maps the destination to a
 * device type code and waits for BindDeviceViewModel's device type list. An empty list shows the
 * error view; otherwise it selects the matching type and adds a nav host fragment at the
 * destination. The scan-code destination first needs camera permission.
 */
package com.fenlaria.sport.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.PermissionUtils;
import com.fenlaria.sport.persistence.bean.DeviceTypeListVO;
import com.fenlaria.sport.sdk.R;
import com.fenlaria.sport.utils.StatusBarUtil;
import com.fenlaria.sport.utils.Utils;
import com.fenlaria.sport.view.fragment.MyNavHostFragment;
import com.fenlaria.sport.viewmodel.BindDeviceViewModel;

public class BindDeviceActivity extends SupportActivity {

    private static final String TAG = "BindDeviceActivity";

    public static final String TARGET_PAGE_KEY = "target_page_key";

    public static final String WATCH_CODE = "WATCH";

    public static final String SCALES_CODE = "SCALES";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.iot_activity_bind_device);
    }

    private View loading;
    private View clError;

    @Override
    protected void init() {
        loading = findViewById(R.id.loading);
        clError = findViewById(R.id.cl_error);
        clError.setOnClickListener(view -> {
            initGoTo();
        });
        initGoTo();
    }


    private void initGoTo() {
        loading.setVisibility(View.VISIBLE);
        clError.setVisibility(View.GONE);

        // A missing extra falls back to the device type list screen.
        int destination = getIntent().getIntExtra(TARGET_PAGE_KEY, R.id.navigation_device_style_list);

        String deviceTypeCode = null;
        // Search and scan-code both bind a watch, and the body fat scale screen binds scales. Any
        // other destination leaves the code null, so no type is preselected.
        if (destination == R.id.navigation_device_search || destination == R.id.navigation_device_scan_code) {
            deviceTypeCode = WATCH_CODE;
        } else if (destination == R.id.navigation_bind_body_fat_scale) {
            deviceTypeCode = SCALES_CODE;
        }

        // Obtained with this activity as owner, so a retry gets the same model instance back.
        BindDeviceViewModel model = new ViewModelProvider(this).get(BindDeviceViewModel.class);

        // Copied to a final local so the observer lambda can capture it.
        final String tDeviceTypeCode = deviceTypeCode;
        model.getDeviceTypeList().observe(this, deviceTypeList -> {
            // An empty or missing list leaves the error view showing, and tapping it runs initGoTo
            // again.
            if (Utils.isListEmpty(deviceTypeList)) {
                loading.setVisibility(View.GONE);
                clError.setVisibility(View.VISIBLE);
            } else {
                if (!TextUtils.isEmpty(tDeviceTypeCode)) {
                    // The first entry whose code equals the target becomes the current type. When
                    // none matches, the current type is left unchanged.
                    for (DeviceTypeListVO vo : deviceTypeList) {
                        if (TextUtils.equals(tDeviceTypeCode, vo.getCode())) {
                            model.setCurrentDeviceType(vo);
                            break;
                        }
                    }
                }
                loading.setVisibility(View.GONE);
                clError.setVisibility(View.GONE);

                // 直接跳转固定页面
                if (destination == R.id.navigation_device_scan_code) {
                    // The nav host is added only after the camera grant. A denial calls
                    // Utils.onNeverAsk instead and leaves the container empty. The return below
                    // stops the generic add from running as well.
                    PermissionUtils.permission("CAMERA")
                            .callback(new PermissionUtils.SimpleCallback() {
                                @Override
                                public void onGranted() {
                                    Fragment fragment = MyNavHostFragment.create(R.navigation.iot_bind_device_navigation, destination);

                                    addLayerFragment(R.id.fragment_container, fragment);


                                }

                                @Override
                                public void onDenied() {
                                    Utils.onNeverAsk(BindDeviceActivity.this, "相机权限", true);
                                }
                            })
                            .request();
                    return;
                }

                Fragment fragment = MyNavHostFragment.create(R.navigation.iot_bind_device_navigation, destination);

                addLayerFragment(R.id.fragment_container, fragment);
            }
        });

    }

    @Override
    protected void initToolbar() {

    }

    @Override
    protected void initStatusBar() {
        StatusBarUtil.setTransparentForWindow(this);
        StatusBarUtil.setDarkModeOrColor(this, getResources().getColor(R.color.iot_half_transparent));
    }

    /**
     * The factory methods only build the intent; starting it is up to the caller.
     */
    public static Intent goBindWatch(@NonNull Context context) {
        Intent intent = new Intent(context, BindDeviceActivity.class);
        intent.putExtra(TARGET_PAGE_KEY, R.id.navigation_device_search);
        return intent;
    }

    public static Intent goBindBodyFatScale(@NonNull Context context) {
        Intent intent = new Intent(context, BindDeviceActivity.class);
        intent.putExtra(TARGET_PAGE_KEY, R.id.navigation_bind_body_fat_scale);
        return intent;
    }

    public static Intent goDeviceTypeList(@NonNull Context context) {
        Intent intent = new Intent(context, BindDeviceActivity.class);
        intent.putExtra(TARGET_PAGE_KEY, R.id.navigation_device_style_list);
        return intent;
    }

    public static Intent goScanQrCode(@NonNull Context context) {
        Intent intent = new Intent(context, BindDeviceActivity.class);
        intent.putExtra(TARGET_PAGE_KEY, R.id.navigation_device_scan_code);
        return intent;
    }
}
