/*
 * Gates four actions of DeviceSettingsFragment behind runtime permission checks: initPermissions
 * needs CAMERA, reconnection needs ACCESS_FINE_LOCATION, and reqPermissions needs
 * ANSWER_PHONE_CALLS. Each ...WithPermissionCheck method runs the action at once if the permission
 * is held, or else asks the system for it. The fragment must pass its onRequestPermissionsResult
 * into onRequestPermissionsResult here, which maps the request code back to the action. The two
 * rationale paths hand the fragment a PermissionRequest whose proceed() sends the same request
 * again.
 */
package com.fenlaria.sport.view.fragment;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class DeviceSettingsFragmentPermissionsDispatcher {

  /**
   * Request codes must differ from each other so that onRequestPermissionsResult can route a
   * result back to the action that asked for it.
   */
  private static final int REQUEST_INITPERMISSIONS = 5;

  private static final int REQUEST_RECONNECTION = 6;

  private static final int REQUEST_REQPERMISSIONS = 7;

  private static final String[] PERMISSION_INITPERMISSIONS = new String[] {"android.permission.CAMERA"};

  private static final String[] PERMISSION_RECONNECTION = new String[] {"android.permission.ACCESS_FINE_LOCATION"};

  private static final String[] PERMISSION_REQPERMISSIONS = new String[] {"android.permission.ANSWER_PHONE_CALLS"};

  private DeviceSettingsFragmentPermissionsDispatcher() {
  }

  static void reqPermissionsWithPermissionCheck(@NonNull DeviceSettingsFragment target) {
    // requireActivity throws if the fragment is not attached, so all checks must run while it is
    // attached to an activity.
    FragmentActivity activity = target.requireActivity();
    if (!PermissionUtils.hasSelfPermissions(activity, PERMISSION_REQPERMISSIONS)) {
      // There is no rationale branch here, unlike the other two checks; the request goes straight
      // to the system.
      target.requestPermissions(PERMISSION_REQPERMISSIONS, REQUEST_REQPERMISSIONS);
    } else {
      target.reqPermissions();
    }
  }

  static void reconnectionWithPermissionCheck(@NonNull DeviceSettingsFragment target) {
    FragmentActivity activity = target.requireActivity();
    if (!PermissionUtils.hasSelfPermissions(activity, PERMISSION_RECONNECTION)) {
      // True when the user has denied before without choosing "don't ask again"; the fragment then
      // explains first and resumes through the request object's proceed().
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_RECONNECTION)) {
        target.onLocationPermissionDenied(new DeviceSettingsFragmentReconnectionPermissionRequest(target));
      } else {
        target.requestPermissions(PERMISSION_RECONNECTION, REQUEST_RECONNECTION);
      }
    } else {
      target.reconnection();
    }
  }

  static void initPermissionsWithPermissionCheck(@NonNull DeviceSettingsFragment target) {
    FragmentActivity activity = target.requireActivity();
    if (!PermissionUtils.hasSelfPermissions(activity, PERMISSION_INITPERMISSIONS)) {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_INITPERMISSIONS)) {
        target.showCameraRationale(new DeviceSettingsFragmentInitPermissionsPermissionRequest(target));
      } else {
        target.requestPermissions(PERMISSION_INITPERMISSIONS, REQUEST_INITPERMISSIONS);
      }
    } else {
      target.initPermissions();
    }
  }

  /**
   * Takes only the grant results; codes that are not its own fall through the default branch, so
   * one fragment can share this callback with other request sources.
   */
  static void onRequestPermissionsResult(@NonNull DeviceSettingsFragment target, int requestCode,
      @NonNull int[] grantResults) {
    switch (requestCode) {
      case REQUEST_INITPERMISSIONS:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.initPermissions();
        } else {
          // After a denial, no rationale to show means the system will not prompt again, so the
          // fragment is told to send the user elsewhere; an ordinary denial does nothing further.
          if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_INITPERMISSIONS)) {
            target.OnNeverAskAgain();
          }
        }
        break;
      case REQUEST_RECONNECTION:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.reconnection();
        } else {
          if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_RECONNECTION)) {
            target.onLocationPermissionNeverAsk();
          }
        }
        break;
      case REQUEST_REQPERMISSIONS:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.reqPermissions();
        } else {
          // Any denial of the phone-call permission goes to onPermissionDenied, with no
          // never-ask-again case.
          target.onPermissionDenied();
        }
        break;
      default:
        break;
    }
  }

  private static final class DeviceSettingsFragmentInitPermissionsPermissionRequest implements PermissionRequest {
    /**
     * Weak, so a pending rationale dialog holding this request does not keep a destroyed fragment
     * alive; proceed() then does nothing.
     */
    private final WeakReference<DeviceSettingsFragment> weakTarget;

    private DeviceSettingsFragmentInitPermissionsPermissionRequest(@NonNull DeviceSettingsFragment target) {
      this.weakTarget = new WeakReference<>(target);
    }

    @Override
    public void proceed() {
      DeviceSettingsFragment target = weakTarget.get();
      if (target == null) return;
      target.requestPermissions(PERMISSION_INITPERMISSIONS, REQUEST_INITPERMISSIONS);
    }

    @Override
    public void cancel() {
    }
  }

  private static final class DeviceSettingsFragmentReconnectionPermissionRequest implements PermissionRequest {
    private final WeakReference<DeviceSettingsFragment> weakTarget;

    private DeviceSettingsFragmentReconnectionPermissionRequest(@NonNull DeviceSettingsFragment target) {
      this.weakTarget = new WeakReference<>(target);
    }

    @Override
    public void proceed() {
      DeviceSettingsFragment target = weakTarget.get();
      if (target == null) return;
      target.requestPermissions(PERMISSION_RECONNECTION, REQUEST_RECONNECTION);
    }

    @Override
    public void cancel() {
    }
  }
}
