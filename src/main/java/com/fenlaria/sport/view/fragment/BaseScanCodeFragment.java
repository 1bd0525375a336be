/*
 * Abstract base for QR-code scanning screens built on the zxing CaptureHelper; subclasses supply
 * the layout and the surface, viewfinder and torch view ids. initUI builds the helper over those
 * views. onViewCreated asks the permission dispatcher for camera access, which calls initHelper
 * (the helper's onCreate) once access is granted. onResume posts a delayed start that does nothing
 * until initHelper has run; it copies the surface flag tracked by surfaceCreated into the helper,
 * then resumes it. onPause and onDestroyView cancel that post and pause or destroy the helper.
 */
package com.fenlaria.sport.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.king.zxing.CaptureHelper;
import com.king.zxing.DecodeFormatManager;
import com.king.zxing.OnCaptureCallback;
import com.king.zxing.ViewfinderView;
import com.king.zxing.camera.FrontLightMode;
import com.fenlaria.sport.utils.Utils;
import com.fenlaria.sport.view.widget.LoadingDialog;

import java.lang.reflect.Field;

import permissions.dispatcher.PermissionRequest;

public abstract class BaseScanCodeFragment extends NavigationFragment implements OnCaptureCallback, SurfaceHolder.Callback {

    /**
     * Protected so subclasses can drive scanning directly, as rescan does.
     */
    protected CaptureHelper mCaptureHelper;

    private SurfaceView surfaceView;
    private ViewfinderView viewfinderView;
    private View ivTorch;
    private LoadingDialog loadingDialog;
    /**
     * Set only by initHelper, after the camera permission is granted; delayedStart checks it so
     * the helper is never resumed before its onCreate.
     */
    private boolean helperCreated = false;

    private Runnable delayedStart = () -> {
        if (!helperCreated) {
            return;
        }
        try {
            resume();
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
    };


    @Override
    protected View onCreateFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        initUI(view);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        BaseScanCodeFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Called by the dispatcher when the camera permission is refused, or when the rationale is
     * cancelled.
     */
    public void onPermissionDenied() {
        Utils.onDenied(getContext(), "相机权限");
    }

    public void onShowRationale(PermissionRequest request) {
        Utils.onShowRationale(getContext(), request, "相机权限");
    }

    public void initUI(View view) {
        surfaceView = view.findViewById(getSurfaceViewId());
        surfaceView.getHolder().addCallback(this);
        viewfinderView = view.findViewById(getViewfinderViewId());
        ivTorch = view.findViewById(getIvTorchId());
        ivTorch.setVisibility(View.INVISIBLE);

        // The torch view is handed to the helper after being hidden, so any later display of it is
        // left to the helper.
        mCaptureHelper = new CaptureHelper(this, surfaceView, viewfinderView, ivTorch);
        mCaptureHelper.decodeFormats(DecodeFormatManager.QR_CODE_FORMATS)//设置只识别二维码
                .supportAutoZoom(true)
                .supportZoom(true)
                .continuousScan(true) //设置是否启用连扫功能。继续扫下一个二维码
                .autoRestartPreviewAndDecode(false) //continuousScan(true)时，扫码成功后是否自动重新开始下一个二维码的扫描
                .fullScreenScan(true)//设置是否全屏扫码
                .frontLightMode(FrontLightMode.AUTO)//设置闪光灯模式，FrontLightMode.AUTO ,FrontLightMode.ON , FrontLightMode.OFF
                .playBeep(true)//设置是否开启扫码成功后的“嘀嘀”声
                .vibrate(true);//设置是否开启扫码成功震动

        mCaptureHelper.setOnCaptureCallback(this);
    }

    @Override
    public void showLoading(String hineText) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getContext());
        }
        loadingDialog.setMessage(hineText);
        if (loadingDialog.isShowing()) {
            return;
        }
        loadingDialog.show();
    }

    @Override
    public void dismissLoading() {
        if (loadingDialog == null || !loadingDialog.isShowing()) {
            return;
        }
        loadingDialog.dismiss();
    }

    public void rescan() {
        // Needed after every result, because automatic restart was turned off in initUI.
        mCaptureHelper.restartPreviewAndDecode();
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Resolves either right away when the permission is already held, or later through
        // onRequestPermissionsResult.
        BaseScanCodeFragmentPermissionsDispatcher.initHelperWithPermissionCheck(this);
    }

    void initHelper() {
        mCaptureHelper.onCreate();
        helperCreated = true;
    }


    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Only a flag is set here and surfaceDestroyed clears nothing, so the flag stays true
        // after the first surface is created.
        hasSurface = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The helper is resumed 510 ms after onResume rather than right away. onPause and
        // onDestroyView remove the pending post.
        getView().postDelayed(delayedStart, 510);
    }

    // Passes the surface state into the helper's private "hasSurface" field before resuming
    protected void resume() throws NoSuchFieldException, IllegalAccessException {
        // The lookup depends on CaptureHelper having a declared field named "hasSurface"; without
        // one it throws NoSuchFieldException, which delayedStart catches.
        Field hasSurfaceField = mCaptureHelper.getClass().getDeclaredField("hasSurface");
        hasSurfaceField.setAccessible(true);
        hasSurfaceField.set(mCaptureHelper, hasSurface);
        mCaptureHelper.onResume();
    }

    public abstract int getLayoutId();

    public abstract int getSurfaceViewId();

    public abstract int getViewfinderViewId();

    public abstract int getIvTorchId();

    @Override
    public void onPause() {
        // Removes a start that has not yet run, so the helper is not resumed after this pause.
        getView().removeCallbacks(delayedStart);
        mCaptureHelper.onPause();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        getView().removeCallbacks(delayedStart);
        mCaptureHelper.onDestroy();
        super.onDestroyView();
    }


    /**
     * Surface state mirrored into the helper by resume; written by surfaceCreated.
     */
    private boolean hasSurface = false;

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

    }
}
