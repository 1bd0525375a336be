/*
 * Gates the package guide's next step on camera permission. If it is held, the step runs; if the
 * system wants an explanation, the fragment gets a request it can resume; otherwise the system is
 * asked with code 15. On the result, a grant runs nextStep, a denial with no further rationale
 * calls neverAskAgain, and an ordinary denial does nothing.
 */
package com.fenlaria.sport.view.fragment;

import android.Manifest;

import androidx.fragment.app.FragmentActivity;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class PackageCodeGuideFragmentPermissionsDispatcher {
  private static final int REQUEST_NEXTSTEP = 15;

  private static final String[] PERMISSION_NEXTSTEP = new String[]{Manifest.permission.CAMERA};

  private PackageCodeGuideFragmentPermissionsDispatcher() {
  }

  static void nextStepWithPermissionCheck(PackageCodeGuideFragment target) {
    FragmentActivity requireActivity = target.requireActivity();
    if (PermissionUtils.hasSelfPermissions(requireActivity, PERMISSION_NEXTSTEP)) {
      target.nextStep();
    } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_NEXTSTEP)) {
      target.permissionDenied(new PackageCodeGuideFragmentNextStepPermissionRequest(target));
    } else {
      target.requestPermissions(PERMISSION_NEXTSTEP, REQUEST_NEXTSTEP);
    }
  }

  static void onRequestPermissionsResult(PackageCodeGuideFragment target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_NEXTSTEP:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.nextStep();
      } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_NEXTSTEP)) {
        target.neverAskAgain();
      }
      break;
      default:
      break;
    }
  }

  /**
   * proceed asks the system again, and cancel does nothing, so dismissing the rationale leaves the
   * user on the guide screen. The weak reference keeps the prompt from holding the fragment alive.
   */
  private static final class PackageCodeGuideFragmentNextStepPermissionRequest implements PermissionRequest {
    private final WeakReference<PackageCodeGuideFragment> weakTarget;

    private PackageCodeGuideFragmentNextStepPermissionRequest(PackageCodeGuideFragment target) {
      this.weakTarget = new WeakReference<PackageCodeGuideFragment>(target);
    }

    @Override
    public void proceed() {
      PackageCodeGuideFragment target = weakTarget.get();
      if (target == null) return;
      target.requestPermissions(PERMISSION_NEXTSTEP, REQUEST_NEXTSTEP);
    }

    @Override
    public void cancel() {
    }
  }
}
