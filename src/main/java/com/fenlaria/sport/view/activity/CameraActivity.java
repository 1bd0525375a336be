/*
 * The camera follows the screen's visibility: onResume opens camera 0, asking once for the CAMERA
 * permission when needed, and onPause releases it. The preview starts only when both the camera
 * and the surface holder exist, whichever arrives second. Both shutter paths go through
 * takePicture, which the taking flag guards. Its JPEG callback restarts the preview and hands
 * decoding, rotation and saving to a worker thread, which then shows a toast on the UI thread. The
 * receiver registered in init stays until onDestroy.
 */
package com.fenlaria.sport.view.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ImageUtils;
import com.fenlaria.sport.R;
import com.fenlaria.sport.persistence.event.Event;
import com.pelririx.base.ui.BaseActivity;

import java.io.File;
import java.io.IOException;

import org.greenrobot.eventbus.EventBus;

/**
 * Camera screen the watch opens for remote shooting. The watch's shutter arrives as the broadcast
 * ACTION_TAKE_PICTURE (see RemoteControl); the on-screen button shoots too. Photos go to the
 * album. Closing the screen posts Event.CloseCamera, on which the main screen tells the watch to
 * leave its camera mode.
 */
public class CameraActivity extends BaseActivity implements SurfaceHolder.Callback {
    private static final String TAG = "CameraActivity";
    public static final String ACTION_TAKE_PICTURE = "com.ims.camera.take_picture";
    private static final int REQ_CAMERA = 1;

    /**
     * Static, so there is one flag for the process rather than one per instance.
     */
    private static boolean open;

    private Camera camera;
    /**
     * Filled by Camera.getCameraInfo in openCamera; its orientation sets both the preview rotation
     * and the rotation of the saved photo.
     */
    private final Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
    /**
     * The preview surface, set by surfaceCreated and cleared by surfaceDestroyed; while it is null
     * the preview cannot start.
     */
    private SurfaceHolder holder;
    /**
     * onResume runs again when the permission dialog closes, and this flag keeps it from making a
     * second request.
     */
    private boolean permissionAsked;
    /**
     * True from takePicture's call until its JPEG callback; releaseCamera resets it, so a shot cut
     * short by onPause does not block the next one.
     */
    private boolean taking;

    /**
     * True from the screen's creation to its destruction.
     */
    public static boolean isOpen() {
        return open;
    }

    /**
     * Broadcasts take the same guarded path as the button, so one that arrives with no camera or
     * during a shot is dropped.
     */
    private final BroadcastReceiver takePictureReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            takePicture();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        open = true;
        setContentView(R.layout.views_activity_camera);
    }

    @Override
    protected void init() {
        SurfaceView surfaceView = findViewById(R.id.views_surface_camera);
        surfaceView.getHolder().addCallback(this);
        findViewById(R.id.views_btn_shutter).setOnClickListener(v -> takePicture());
        findViewById(R.id.views_iv_close).setOnClickListener(v -> finish());
        IntentFilter filter = new IntentFilter(ACTION_TAKE_PICTURE);
        // From API 33 a receiver registered at runtime must say whether it is exported;
        // RECEIVER_NOT_EXPORTED limits it to broadcasts from this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(takePictureReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(takePictureReceiver, filter);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the camera released in onPause is opened again here.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            openCamera();
        } else if (!permissionAsked) {
            permissionAsked = true;
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQ_CAMERA);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQ_CAMERA) {
            return;
        }
        // An empty grantResults means the request was interrupted; it counts as a refusal and
        // closes the screen.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openCamera();
        } else {
            Toast.makeText(this, R.string.views_camera_permission_denied, Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    protected void onPause() {
        // Released before super.onPause, so other apps can use the camera while this screen is
        // hidden.
        releaseCamera();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(takePictureReceiver);
        open = false;
        // Posted on every destruction, including the finish after a refused permission or a camera
        // error.
        EventBus.getDefault().post(new Event.CloseCamera());
        super.onDestroy();
    }

    private void openCamera() {
        // onResume and onRequestPermissionsResult both call this, and the guard keeps the camera
        // from being opened twice.
        if (camera != null) {
            return;
        }
        try {
            // Id 0 is the first camera the system lists; Camera.open throws RuntimeException when
            // the camera is busy or unavailable, and the screen then closes.
            Camera.getCameraInfo(0, cameraInfo);
            camera = Camera.open(0);
        } catch (RuntimeException e) {
            Log.e(TAG, "openCamera: ", e);
            Toast.makeText(this, R.string.views_camera_unavailable, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // The screen is portrait, so the preview turns by the sensor's orientation.
        camera.setDisplayOrientation(cameraInfo.orientation);
        startPreview();
    }

    private void startPreview() {
        // openCamera and surfaceCreated both call this, and the check makes only the later of the
        // two start the preview.
        if (camera == null || holder == null) {
            return;
        }
        try {
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (IOException e) {
            Log.e(TAG, "startPreview: ", e);
        }
    }

    private void releaseCamera() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            // Cleared so that the guard in openCamera lets the next resume open a new camera.
            camera = null;
        }
        taking = false;
    }

    /**
     * One shot at a time; a shutter while a photo is being taken is dropped.
     */
    private void takePicture() {
        if (camera == null || taking) {
            return;
        }
        taking = true;
        camera.takePicture(null, null, (data, cam) -> {
            taking = false;
            // The camera stops its preview after a shot, so it is restarted here to keep the
            // screen live for the next one.
            cam.startPreview();
            int rotation = cameraInfo.orientation;
            new Thread(() -> {
                // Decoding, rotating by the sensor orientation and saving to the album run off the
                // main thread; for example, 90 turns a landscape sensor frame upright. A null
                // bitmap skips saving and shows the failure toast.
                Bitmap bitmap = ImageUtils.rotate(ImageUtils.bytes2Bitmap(data), rotation, 0, 0, true);
                File file = bitmap == null ? null : ImageUtils.save2Album(bitmap, Bitmap.CompressFormat.JPEG, true);
                runOnUiThread(() -> Toast.makeText(this,
                        file != null ? R.string.views_camera_saved : R.string.views_camera_save_failed,
                        Toast.LENGTH_SHORT).show());
            }).start();
        });
    }

    @Override
    public void surfaceCreated(@NonNull SurfaceHolder holder) {
        this.holder = holder;
        startPreview();
    }

    @Override
    public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
        // Only forgets the holder; onPause releases the camera.
        this.holder = null;
    }
}
