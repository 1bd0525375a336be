/*
 * Routes the custom watch dial fragment's photo-taking and photo-picking actions through Android
 * runtime permission checks. Each *WithPermissionCheck method runs the action at once when every
 * listed permission is held. Otherwise it either hands the fragment a rationale request object or
 * asks the system directly. The fragment must forward its permission results to
 * onRequestPermissionsResult, which matches the request code and calls the action or the matching
 * denial callback.
 */
package com.fenlaria.sport.view.fragment;

import androidx.fragment.app.FragmentActivity;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class UTECustomWatchDialFragmentPermissionsDispatcher {
  /**
   * The system echoes these codes back with the result, and onRequestPermissionsResult switches on
   * them, so 16 and 17 must stay distinct from each other and from any other request the fragment
   * makes.
   */
  private static final int REQUEST_PICKPHOTO = 16;

  private static final int REQUEST_TAKEPHOTO = 17;

  /**
   * Picking a photo needs both storage permissions; hasSelfPermissions passes only when all of
   * them are granted.
   */
  private static final String[] PERMISSION_PICKPHOTO = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};

  private static final String[] PERMISSION_TAKEPHOTO = new String[] {"android.permission.CAMERA"};

  private UTECustomWatchDialFragmentPermissionsDispatcher() {
  }

  /**
   * When the system says a rationale is due, the fragment shows it and the request object later
   * resumes or cancels. Otherwise the system dialog opens straight away and the answer arrives in
   * onRequestPermissionsResult.
   */
  static void takePhotoWithPermissionCheck(UTECustomWatchDialFragment target) {
    if (PermissionUtils.hasSelfPermissions(target.requireActivity(), PERMISSION_TAKEPHOTO)) {
      target.takePhoto();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_TAKEPHOTO)) {
        target.onShowCameraRationale(new UTECustomWatchDialFragmentTakePhotoPermissionRequest(target));
      } else {
        target.requestPermissions(PERMISSION_TAKEPHOTO, REQUEST_TAKEPHOTO);
      }
    }
  }

  /**
   * Same three-way decision as takePhotoWithPermissionCheck, with the storage permissions, the
   * pick request code and the storage callbacks.
   */
  static void pickPhotoWithPermissionCheck(UTECustomWatchDialFragment target) {
    if (PermissionUtils.hasSelfPermissions(target.requireActivity(), PERMISSION_PICKPHOTO)) {
      target.pickPhoto();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_PICKPHOTO)) {
        target.onShowStorageRationale(new UTECustomWatchDialFragmentPickPhotoPermissionRequest(target));
      } else {
        target.requestPermissions(PERMISSION_PICKPHOTO, REQUEST_PICKPHOTO);
      }
    }
  }

  /**
   * Any request code other than the two above hits default and is ignored. verifyPermissions
   * decides between running the action and calling the denial callback for that same permission
   * group.
   */
  static void onRequestPermissionsResult(UTECustomWatchDialFragment target,
      int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_PICKPHOTO:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.pickPhoto();
      } else {
        target.onStoragePermissionDenied();
      }
      break;

      case REQUEST_TAKEPHOTO:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.takePhoto();
      } else {
        target.onCameraPermissionDenied();
      }
      break;
      default:
      break;
    }
  }

  /**
   * Holds the fragment only weakly, so a rationale left open cannot keep a destroyed fragment
   * alive; proceed and cancel do nothing once it has been collected. proceed reuses the pick
   * request code so the answer lands in the pick branch of onRequestPermissionsResult.
   */
  private static final class UTECustomWatchDialFragmentPickPhotoPermissionRequest implements PermissionRequest {
    private final WeakReference<UTECustomWatchDialFragment> weakTarget;

    private UTECustomWatchDialFragmentPickPhotoPermissionRequest(UTECustomWatchDialFragment target) {
      this.weakTarget = new WeakReference<UTECustomWatchDialFragment>(target);
    }

    @Override
    public void proceed() {
      UTECustomWatchDialFragment target = weakTarget.get();
      if (target == null) return;
      target.requestPermissions(PERMISSION_PICKPHOTO, REQUEST_PICKPHOTO);
    }

    @Override
    public void cancel() {
      UTECustomWatchDialFragment target = weakTarget.get();
      if (target == null) return;
      target.onStoragePermissionDenied();
    }
  }

  /**
   * Camera counterpart of the pick request, with the same weak-reference guard; cancel reports a
   * camera denial without asking the system again.
   */
  private static final class UTECustomWatchDialFragmentTakePhotoPermissionRequest implements PermissionRequest {
    private final WeakReference<UTECustomWatchDialFragment> weakTarget;

    private UTECustomWatchDialFragmentTakePhotoPermissionRequest(UTECustomWatchDialFragment target) {
      this.weakTarget = new WeakReference<UTECustomWatchDialFragment>(target);
    }

    @Override
    public void proceed() {
      UTECustomWatchDialFragment target = weakTarget.get();
      if (target == null) return;
      target.requestPermissions(PERMISSION_TAKEPHOTO, REQUEST_TAKEPHOTO);
    }

    @Override
    public void cancel() {
      UTECustomWatchDialFragment target = weakTarget.get();
      if (target == null) return;
      target.onCameraPermissionDenied();
    }
  }
}
