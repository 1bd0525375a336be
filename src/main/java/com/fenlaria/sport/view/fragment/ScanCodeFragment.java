/*
 * A scanner screen that accepts every barcode format and forwards each decoded result to its host
 * activity when that activity implements OnCaptureCallback. initUI makes the navigation bar's back
 * button finish the screen, moves the bar below the status bar and enables all formats on
 * mCaptureHelper. onResume sets the light status bar mode before the base resume runs.
 */
package com.fenlaria.sport.view.fragment;

import android.os.Bundle;
import android.view.View;

import com.blankj.utilcode.util.BarUtils;
import com.google.zxing.BarcodeFormat;
import com.king.zxing.OnCaptureCallback;
import com.fenlaria.sport.R;
import com.fenlaria.sport.utils.StatusBarUtil;
import com.fenlaria.sport.view.widget.NavigationBar;

import java.util.Arrays;
import java.util.List;

public class ScanCodeFragment extends BaseScanCodeFragment {
    NavigationBar bar;

    @Override
    protected void setTitle() {

    }

    @Override
    public void initUI(View view) {
        super.initUI(view);
        bar = view.findViewById(R.id.nav_bar);
        bar.setBackListener(v -> {
            finish();
        });
        BarUtils.addMarginTopEqualStatusBarHeight(bar);

        // Passing every BarcodeFormat value lets the decoder accept any format it supports, not
        // only one kind of code.
        List<BarcodeFormat> formats = Arrays.asList(BarcodeFormat.values());
        mCaptureHelper.decodeFormats(formats);
    }

    @Override
    public boolean onResultCallback(String result) {
        // Returns false when the host activity does not implement OnCaptureCallback.
        // requireActivity throws if the fragment is no longer attached.
        if (requireActivity() instanceof OnCaptureCallback)
            return ((OnCaptureCallback) requireActivity()).onResultCallback(result);
        return false;
    }

    public static ScanCodeFragment newInstance() {

        Bundle args = new Bundle();

        ScanCodeFragment fragment = new ScanCodeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        StatusBarUtil.setLightMode(requireActivity());
        super.onResume();
    }

    @Override
    public int getIvTorchId() {
        return R.id.tv_light_on_off;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_scan_code;
    }

    @Override
    public int getSurfaceViewId() {
        return R.id.surfaceView;
    }

    @Override
    public int getViewfinderViewId() {
        return R.id.viewfinderView;
    }
}
