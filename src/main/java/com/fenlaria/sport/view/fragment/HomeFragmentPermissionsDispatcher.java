/*
 * Runs HomeFragment.startDeviceList only once fine location permission is held. With permission it
 * calls straight through; otherwise it shows a rationale through permissionDenied or requests the
 * permission with code 9. The grant result returns through HomeFragment.onRequestPermissionsResult
 * into onRequestPermissionsResult here, which resumes on grant or calls neverAskAgain once no
 * rationale is offered.
 */
package com.fenlaria.sport.view.fragment;

import androidx.fragment.app.FragmentActivity;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

@SuppressWarnings("ALL")
final class HomeFragmentPermissionsDispatcher {
  private static final int REQUEST_STARTDEVICELIST = 9;

  private static final String[] PERMISSION_STARTDEVICELIST = new String[] {
      "android.permission.ACCESS_FINE_LOCATION"
  };

  private HomeFragmentPermissionsDispatcher() {
  }

  static void startDeviceListWithPermissionCheck(HomeFragment target) {
    FragmentActivity targetActivity = target.requireActivity();
    if (PermissionUtils.hasSelfPermissions(targetActivity, PERMISSION_STARTDEVICELIST)) {
      target.startDeviceList();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_STARTDEVICELIST)) {
        target.permissionDenied(new HomeFragmentStartDeviceListPermissionRequest(target));
      } else {
        target.requestPermissions(PERMISSION_STARTDEVICELIST, REQUEST_STARTDEVICELIST);
      }
    }
  }

  static void onRequestPermissionsResult(HomeFragment target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_STARTDEVICELIST:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.startDeviceList();
      } else {
        // A denial with no rationale offered means further requests will not prompt the user.
        if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_STARTDEVICELIST)) {
          target.neverAskAgain();
        }
      }
      break;
      default:
      break;
    }
  }

  /**
   * Holds the fragment weakly so a pending rationale does not keep it alive; proceed does nothing
   * once it is gone, and cancel does nothing at all.
   */
  private static final class HomeFragmentStartDeviceListPermissionRequest implements PermissionRequest {
    private final WeakReference<HomeFragment> weakTarget;

    private HomeFragmentStartDeviceListPermissionRequest(HomeFragment target) {
      this.weakTarget = new WeakReference<HomeFragment>(target);
    }

    @Override public void proceed() {
      HomeFragment target = weakTarget.get();
      if (target == null) return;
      target.requestPermissions(HomeFragmentPermissionsDispatcher.PERMISSION_STARTDEVICELIST, REQUEST_STARTDEVICELIST);
    }

    @Override public void cancel() {
    }
  }
}
