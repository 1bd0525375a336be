/*
 * Runs OneselfFragment.startWeight only once fine location permission is held. If the permission
 * is already granted it calls startWeight at once. Otherwise it requests the permission under
 * request code 12.
 */
package com.fenlaria.sport.view.fragment;

import androidx.annotation.NonNull;

import permissions.dispatcher.PermissionUtils;

final class OneselfFragmentPermissionsDispatcher {
  private static final int REQUEST_STARTWEIGHT = 12;

  private static final String[] PERMISSION_STARTWEIGHT = new String[] {"android.permission.ACCESS_FINE_LOCATION"};

  private OneselfFragmentPermissionsDispatcher() {
  }

  static void startWeightWithPermissionCheck(@NonNull OneselfFragment target) {
    if (PermissionUtils.hasSelfPermissions(target.requireActivity(), PERMISSION_STARTWEIGHT)) {
      target.startWeight();
    } else {
      target.requestPermissions(PERMISSION_STARTWEIGHT, REQUEST_STARTWEIGHT);
    }
  }

  static void onRequestPermissionsResult(@NonNull OneselfFragment target, int requestCode,
      @NonNull int[] grantResults) {
    // Any other request code, or a result where some permission was not granted, does nothing.
    switch (requestCode) {
      case REQUEST_STARTWEIGHT:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.startWeight();
      }
        break;
      default:
        break;
    }
  }
}
