/*
 * Guards two BaseMainActivity actions behind runtime permissions: storage plus fine location for
 * initPermissions, and activity recognition for initPermissionSport. Each WithPermissionCheck call
 * runs the action at once when every permission in its group is held. When the system says a
 * rationale is due, it hands the activity a request object for onShowRationale. Otherwise it
 * requests the group directly. The activity must forward its permission results to
 * onRequestPermissionsResult here, where the request code picks the group and a grant runs the
 * action.
 */
package com.fenlaria.sport.view.activity;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class BaseMainActivityPermissionsDispatcher {
  private static final String[] PERMISSION_INITPERMISSIONSPORT = new String[] {"android.permission.ACTIVITY_RECOGNITION"};

  private static final int REQUEST_INITPERMISSIONSPORT = 0;

  private static final String[] PERMISSION_INITPERMISSIONS = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.ACCESS_FINE_LOCATION"};

  /**
   * Request codes 0 and 1 are what onRequestPermissionsResult switches on to tell the two groups
   * apart, so they must stay distinct.
   */
  private static final int REQUEST_INITPERMISSIONS = 1;

  private BaseMainActivityPermissionsDispatcher() {
  }

  static void initPermissionsWithPermissionCheck(BaseMainActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_INITPERMISSIONS)) {
      target.initPermissions();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_INITPERMISSIONS)) {
        target.onShowRationaleStorageLocation(new BaseMainActivityInitPermissionsPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_INITPERMISSIONS, REQUEST_INITPERMISSIONS);
      }
    }
  }

  /**
   * Passed to the rationale callback: proceed requests the storage and location group, and cancel
   * reports denial through showRecordDenied. The activity is held weakly so a pending rationale
   * does not keep a destroyed activity reachable, and both methods do nothing once it has been
   * collected.
   */
  private static final class BaseMainActivityInitPermissionsPermissionRequest implements PermissionRequest {
    private final WeakReference<BaseMainActivity> weakTarget;

    private BaseMainActivityInitPermissionsPermissionRequest(BaseMainActivity target) {
      this.weakTarget = new WeakReference<BaseMainActivity>(target);
    }

    @Override
    public void proceed() {
      BaseMainActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_INITPERMISSIONS, REQUEST_INITPERMISSIONS);
    }

    @Override
    public void cancel() {
      BaseMainActivity target = weakTarget.get();
      if (target == null) return;
      target.showRecordDenied();
    }
  }

  static void initPermissionSportWithPermissionCheck(BaseMainActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_INITPERMISSIONSPORT)) {
      target.initPermissionSport();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_INITPERMISSIONSPORT)) {
        target.onShowRationaleSport(new BaseMainActivityInitPermissionSportPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_INITPERMISSIONSPORT, REQUEST_INITPERMISSIONSPORT);
      }
    }
  }

  /**
   * Same pattern for the activity-recognition group, with cancel routed to showRecordDeniedSport.
   */
  private static final class BaseMainActivityInitPermissionSportPermissionRequest implements PermissionRequest {
    private final WeakReference<BaseMainActivity> weakTarget;

    private BaseMainActivityInitPermissionSportPermissionRequest(BaseMainActivity target) {
      this.weakTarget = new WeakReference<BaseMainActivity>(target);
    }

    @Override
    public void proceed() {
      BaseMainActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_INITPERMISSIONSPORT, REQUEST_INITPERMISSIONSPORT);
    }

    @Override
    public void cancel() {
      BaseMainActivity target = weakTarget.get();
      if (target == null) return;
      target.showRecordDeniedSport();
    }
  }

  static void onRequestPermissionsResult(BaseMainActivity target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_INITPERMISSIONSPORT:
      // verifyPermissions needs every entry in grantResults to be granted, so a partial grant
      // takes the denial branch.
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.initPermissionSport();
      } else {
        // After a denial, a rationale that is no longer due means the user chose not to be asked
        // again, so onNeverAskAgainSport runs instead of showRecordDeniedSport.
        if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_INITPERMISSIONSPORT)) {
          target.onNeverAskAgainSport();
        } else {
          target.showRecordDeniedSport();
        }
      }
      break;
      case REQUEST_INITPERMISSIONS:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.initPermissions();
      } else {
        // Same decision for the storage and location group, using OnNeverAskAgain and
        // showRecordDenied.
        if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_INITPERMISSIONS)) {
          target.OnNeverAskAgain();
        } else {
          target.showRecordDenied();
        }
      }
      break;
      default:
      break;
    }
  }
}
