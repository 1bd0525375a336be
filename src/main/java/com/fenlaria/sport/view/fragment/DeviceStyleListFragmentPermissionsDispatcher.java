/*
 * Puts the location-permission check in front of DeviceStyleListFragment.goToChosenStyle.
 * goToChosenStyleWithPermissionCheck either runs the action, shows a rationale, or starts a system
 * request with code 8. The fragment forwards its permission callback into
 * onRequestPermissionsResult, which runs the action on grant or calls neverAskAgain.
 */
package com.fenlaria.sport.view.fragment;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

/**
 * Location-permission gate in front of DeviceStyleListFragment.goToChosenStyle.
 */
final class DeviceStyleListFragmentPermissionsDispatcher {

  /**
   * The only code this class answers; results with other codes go to the default branch.
   */
  private static final int REQUEST_GOTOCHOSENSTYLE = 8;

  private static final String[] PERMISSION_GOTOCHOSENSTYLE = new String[] {"android.permission.ACCESS_FINE_LOCATION"};

  private DeviceStyleListFragmentPermissionsDispatcher() {
  }

  /**
   * Runs goToChosenStyle if the permission is held. Otherwise it shows the rationale when the system asks for
   * one, or requests the permission directly.
   */
  static void goToChosenStyleWithPermissionCheck(@NonNull DeviceStyleListFragment target) {
    FragmentActivity activity = target.requireActivity();
    if (!PermissionUtils.hasSelfPermissions(activity, PERMISSION_GOTOCHOSENSTYLE)) {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GOTOCHOSENSTYLE)) {
        target.permissionDenied(new DeviceStyleListFragmentGoToChosenStylePermissionRequest(target));
      } else {
        target.requestPermissions(PERMISSION_GOTOCHOSENSTYLE, REQUEST_GOTOCHOSENSTYLE);
      }
    } else {
      target.goToChosenStyle();
    }
  }

  /**
   * verifyPermissions succeeds only when every entry in grantResults is granted.
   */
  static void onRequestPermissionsResult(@NonNull DeviceStyleListFragment target, int requestCode,
      @NonNull int[] grantResults) {
    switch (requestCode) {
      case REQUEST_GOTOCHOSENSTYLE:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.goToChosenStyle();
        } else {
          // A plain denial that still allows a rationale does nothing; the next tap checks again
          // from the start.
          if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GOTOCHOSENSTYLE)) {
            target.neverAskAgain();
          }
        }
        break;
      default:
        break;
    }
  }

  private static final class DeviceStyleListFragmentGoToChosenStylePermissionRequest implements PermissionRequest {
    /**
     * Weak reference, so a dialog holding this request does not keep the fragment alive; once the
     * fragment has been collected, proceed() returns without requesting.
     */
    private final WeakReference<DeviceStyleListFragment> weakTarget;

    private DeviceStyleListFragmentGoToChosenStylePermissionRequest(@NonNull DeviceStyleListFragment target) {
      this.weakTarget = new WeakReference<>(target);
    }

    @Override
    public void proceed() {
      DeviceStyleListFragment target = weakTarget.get();
      if (target == null) return;
      // Sends the same code again, so the answer returns through onRequestPermissionsResult like a
      // direct request.
      target.requestPermissions(PERMISSION_GOTOCHOSENSTYLE, REQUEST_GOTOCHOSENSTYLE);
    }

    @Override
    public void cancel() {
    }
  }
}
