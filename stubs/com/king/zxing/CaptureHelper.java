/*
 * Stand-in for zxing-lite 1.x (com.king.zxing), which no registry serves. There is no camera: the
 * helper keeps the settings the scanner is given and follows the host's lifecycle. The preview
 * runs from onResume() once the surface exists (hasSurface, or the SurfaceView's callback) until
 * onPause(). A decoded text is handed in through onResult(String), as the camera's decoder would;
 * while the preview runs and decoding is on, it goes to the OnCaptureCallback. In continuous
 * scanning decoding then stops until restartPreviewAndDecode(), or restarts at once with
 * autoRestartPreviewAndDecode. Otherwise a result the callback does not handle (false) ends the
 * scan: the host activity finishes with RESULT_OK and the text in the extra "SCAN_RESULT".
 */
package com.king.zxing;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.zxing.BarcodeFormat;
import com.king.zxing.camera.FrontLightMode;

import java.util.Collection;

public class CaptureHelper implements SurfaceHolder.Callback {

    private static final String TAG = "CaptureHelper";

    private final Fragment fragment;
    private final SurfaceView surfaceView;
    private final ViewfinderView viewfinderView;
    private final View ivTorch;

    private OnCaptureCallback onCaptureCallback;
    private Collection<BarcodeFormat> decodeFormats;
    private boolean supportAutoZoom;
    private boolean supportZoom;
    private boolean continuousScan;
    private boolean autoRestartPreviewAndDecode;
    private boolean fullScreenScan;
    private FrontLightMode frontLightMode = FrontLightMode.OFF;
    private boolean playBeep;
    private boolean vibrate;

    private boolean hasSurface;
    private boolean previewing;
    private boolean decoding;

    public CaptureHelper(Fragment fragment, SurfaceView surfaceView, ViewfinderView viewfinderView, View ivTorch) {
        this.fragment = fragment;
        this.surfaceView = surfaceView;
        this.viewfinderView = viewfinderView;
        this.ivTorch = ivTorch;
    }

    public CaptureHelper decodeFormats(Collection<BarcodeFormat> decodeFormats) {
        this.decodeFormats = decodeFormats;
        return this;
    }

    public CaptureHelper supportAutoZoom(boolean supportAutoZoom) {
        this.supportAutoZoom = supportAutoZoom;
        return this;
    }

    public CaptureHelper supportZoom(boolean supportZoom) {
        this.supportZoom = supportZoom;
        return this;
    }

    public CaptureHelper continuousScan(boolean continuousScan) {
        this.continuousScan = continuousScan;
        return this;
    }

    public CaptureHelper autoRestartPreviewAndDecode(boolean autoRestartPreviewAndDecode) {
        this.autoRestartPreviewAndDecode = autoRestartPreviewAndDecode;
        return this;
    }

    public CaptureHelper fullScreenScan(boolean fullScreenScan) {
        this.fullScreenScan = fullScreenScan;
        return this;
    }

    public CaptureHelper frontLightMode(FrontLightMode mode) {
        this.frontLightMode = mode;
        return this;
    }

    public CaptureHelper playBeep(boolean playBeep) {
        this.playBeep = playBeep;
        return this;
    }

    public CaptureHelper vibrate(boolean vibrate) {
        this.vibrate = vibrate;
        return this;
    }

    public void setOnCaptureCallback(OnCaptureCallback callback) {
        this.onCaptureCallback = callback;
    }

    public void onCreate() {
        previewing = false;
        decoding = false;
    }

    public void onResume() {
        if (hasSurface) {
            startPreview();
        } else {
            surfaceView.getHolder().addCallback(this);
        }
    }

    public void onPause() {
        previewing = false;
        decoding = false;
        if (!hasSurface) {
            surfaceView.getHolder().removeCallback(this);
        }
    }

    public void onDestroy() {
        previewing = false;
        decoding = false;
        onCaptureCallback = null;
    }

    public void restartPreviewAndDecode() {
        if (previewing) {
            decoding = true;
        }
    }

    private void startPreview() {
        previewing = true;
        decoding = true;
        Log.d(TAG, "preview started, formats " + decodeFormats + ", torch " + frontLightMode);
    }

    /**
     * A decoded text, delivered as the camera's decoder would. Returns whether it was taken: false
     * when no preview runs or decoding is stopped.
     */
    public boolean onResult(String result) {
        if (!previewing || !decoding) {
            return false;
        }
        decoding = false;
        boolean handled = onCaptureCallback != null && onCaptureCallback.onResultCallback(result);
        if (continuousScan) {
            if (autoRestartPreviewAndDecode) {
                decoding = true;
            }
        } else if (!handled && fragment.getActivity() != null) {
            Activity activity = fragment.getActivity();
            activity.setResult(Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", result));
            activity.finish();
        }
        return true;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (!hasSurface) {
            hasSurface = true;
            startPreview();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }
}
