/*
 * Gates the dial screen's two photo actions on runtime permissions: storage read and write for
 * picking from the gallery, and camera for taking a photo. Each WithPermissionCheck method runs
 * the action at once if the permissions are held. If the system wants an explanation, it shows a
 * rationale with a request that can be resumed; otherwise it asks the system directly. The
 * fragment must forward onRequestPermissionsResult here, where a full grant runs the action and
 * anything else reports the denial.
 */
package com.fenlaria.sport.view.fragment;

import android.Manifest;

import androidx.fragment.app.FragmentActivity;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class P03ACustomDialFragmentPermissionsDispatcher {
  /**
   * Codes 13 and 14 tell the result switch which prompt was answered.
   */
  private static final int REQUEST_PICKPHOTO = 13;

  private static final String[] PERMISSION_PICKPHOTO = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

  private static final int REQUEST_TAKEPHOTO = 14;

  private static final String[] PERMISSION_TAKEPHOTO = new String[]{Manifest.permission.CAMERA};

  private P03ACustomDialFragmentPermissionsDispatcher() {
  }

  static void takePhotoWithPermissionCheck(P03ACustomDialFragment target) {
    FragmentActivity requireActivity = target.requireActivity();
    if (PermissionUtils.hasSelfPermissions(requireActivity, PERMISSION_TAKEPHOTO)) {
      target.takePhoto();
    } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_TAKEPHOTO)) {
      // The rationale receives a request object instead of asking right away, so the fragment's
      // prompt decides whether to ask the system or report a denial.
      target.onShowCameraRationale(new P03ACustomDialFragmentTakePhotoPermissionRequest(target));
    } else {
      target.requestPermissions(PERMISSION_TAKEPHOTO, REQUEST_TAKEPHOTO);
    }
  }

  static void pickPhotoWithPermissionCheck(P03ACustomDialFragment target) {
    FragmentActivity requireActivity = target.requireActivity();
    if (PermissionUtils.hasSelfPermissions(requireActivity, PERMISSION_PICKPHOTO)) {
      target.pickPhoto();
    } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_PICKPHOTO)) {
      target.onShowStorageRationale(new P03ACustomDialFragmentPickPhotoPermissionRequest(target));
    } else {
      target.requestPermissions(PERMISSION_PICKPHOTO, REQUEST_PICKPHOTO);
    }
  }

  static void onRequestPermissionsResult(P03ACustomDialFragment target, int requestCode,
      int[] grantResults) {
    // verifyPermissions needs every entry granted, so picking a photo needs both storage
    // permissions. Codes not listed here fall through to default and are ignored.
    switch (requestCode) {
      case REQUEST_PICKPHOTO:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.pickPhoto();
      } else  {
        target.onStoragePermissionDenied();
      }
      break;
      case REQUEST_TAKEPHOTO:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.takePhoto();
      } else  {
        target.onCameraPermissionDenied();
      }
      break;
      default:
      break;
    }
  }

  /**
   * Backs the camera rationale: proceed asks the system again and cancel reports the denial. The
   * weak reference keeps a pending prompt from holding the fragment alive, and both methods do
   * nothing once the fragment has been collected.
   */
  private static final class P03ACustomDialFragmentTakePhotoPermissionRequest implements PermissionRequest {
    private final WeakReference<P03ACustomDialFragment> weakTarget;

    private P03ACustomDialFragmentTakePhotoPermissionRequest(P03ACustomDialFragment target) {
      this.weakTarget = new WeakReference<P03ACustomDialFragment>(target);
    }

    @Override
    public void proceed() {
      P03ACustomDialFragment target = weakTarget.get();
      if (target == null) return;
      target.requestPermissions(PERMISSION_TAKEPHOTO, REQUEST_TAKEPHOTO);
    }

    @Override
    public void cancel() {
      P03ACustomDialFragment target = weakTarget.get();
      if (target == null) return;
      target.onCameraPermissionDenied();
    }
  }

  /**
   * Same as the camera request, but for the storage permissions behind picking a photo.
   */
  private static final class P03ACustomDialFragmentPickPhotoPermissionRequest implements PermissionRequest {
    private final WeakReference<P03ACustomDialFragment> weakTarget;

    private P03ACustomDialFragmentPickPhotoPermissionRequest(P03ACustomDialFragment target) {
      this.weakTarget = new WeakReference<P03ACustomDialFragment>(target);
    }

    @Override
    public void proceed() {
      P03ACustomDialFragment target = weakTarget.get();
      if (target == null) return;
      target.requestPermissions(PERMISSION_PICKPHOTO, REQUEST_PICKPHOTO);
    }

    @Override
    public void cancel() {
      P03ACustomDialFragment target = weakTarget.get();
      if (target == null) return;
      target.onStoragePermissionDenied();
    }
  }
}
