/*
 * Routes the scan fragment's camera permission. initHelperWithPermissionCheck calls initHelper
 * when CAMERA is already held, offers a rationale when the system asks for one, or else requests
 * it with code 0. The fragment forwards the result to onRequestPermissionsResult, which calls
 * initHelper or onPermissionDenied.
 */
package com.fenlaria.sport.view.fragment;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class BaseScanCodeFragmentPermissionsDispatcher {
  private static final String[] PERMISSION_INITHELPER = new String[] {"android.permission.CAMERA"};

  private static final int REQUEST_INITHELPER = 0;

  private BaseScanCodeFragmentPermissionsDispatcher() {
  }

  static void initHelperWithPermissionCheck(@NonNull BaseScanCodeFragment target) {
    FragmentActivity activity = target.requireActivity();
    if (PermissionUtils.hasSelfPermissions(activity, PERMISSION_INITHELPER)) {
      target.initHelper();
    } else {
      // The rationale receives a request object, so the fragment decides when to proceed or
      // cancel.
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_INITHELPER)) {
        target.onShowRationale(new BaseScanCodeFragmentInitHelperPermissionRequest(target));
      } else {
        target.requestPermissions(PERMISSION_INITHELPER, REQUEST_INITHELPER);
      }
    }
  }

  static void onRequestPermissionsResult(@NonNull BaseScanCodeFragment target, int requestCode,
      @NonNull int[] grantResults) {
    // Only the camera request code is handled; other codes fall through untouched.
    switch (requestCode) {
      case REQUEST_INITHELPER:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.initHelper();
      } else {
          target.onPermissionDenied();
      }
      break;
      default:
      break;
    }
  }

  /**
   * Holds the fragment weakly so a rationale dialog that outlives it does not keep it alive; after
   * collection both methods do nothing. proceed asks again and cancel counts as a denial.
   */
  private static final class BaseScanCodeFragmentInitHelperPermissionRequest implements PermissionRequest {
    private final WeakReference<BaseScanCodeFragment> weakTarget;

    private BaseScanCodeFragmentInitHelperPermissionRequest(@NonNull BaseScanCodeFragment target) {
      this.weakTarget = new WeakReference<BaseScanCodeFragment>(target);
    }

    @Override
    public void proceed() {
      BaseScanCodeFragment target = weakTarget.get();
      if (target == null) return;
      target.requestPermissions(PERMISSION_INITHELPER, REQUEST_INITHELPER);
    }

    @Override
    public void cancel() {
      BaseScanCodeFragment target = weakTarget.get();
      if (target == null) return;
      target.onPermissionDenied();
    }
  }
}
