/*
 * Gates two actions of DeviceSearchFragment behind runtime permissions: the camera for
 * goScanCodeBind and fine location for initScan. Each check runs the action at once when the
 * permission is held, asks the fragment to show a rationale when the system says one is due, or
 * else requests it with its own code. onRequestPermissionsResult, which the fragment forwards,
 * uses those codes to resume the action or report a permanent denial. Pending rationale requests
 * hold the fragment only weakly, so a dismissed rationale does not keep it alive.
 */
package com.fenlaria.sport.view.fragment;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

@SuppressWarnings("unused")
final class DeviceSearchFragmentPermissionsDispatcher {

	private static final String[] PERMISSION_GOSCANCODEBIND = {"android.permission.CAMERA"};

	private static final int REQUEST_GOSCANCODEBIND = 3;

	private static final String[] PERMISSION_INITSCAN = {"android.permission.ACCESS_FINE_LOCATION"};

	private static final int REQUEST_INITSCAN = 4;

	private DeviceSearchFragmentPermissionsDispatcher() {}

	static void goScanCodeBindWithPermissionCheck(@NonNull DeviceSearchFragment target) {
		FragmentActivity targetActivity = target.requireActivity();
		if (PermissionUtils.hasSelfPermissions(targetActivity, PERMISSION_GOSCANCODEBIND)) {
			target.goScanCodeBind();
		} else {
			// The rationale path hands the fragment a request object; its proceed() issues the
			// same system request that the else branch sends directly.
			if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GOSCANCODEBIND)) {
				target.permissionDenied(new DeviceSearchFragmentGoScanCodeBindPermissionRequest(target));
			} else {
				target.requestPermissions(PERMISSION_GOSCANCODEBIND, REQUEST_GOSCANCODEBIND);
			}
		}
	}

	static void initScanWithPermissionCheck(@NonNull DeviceSearchFragment target) {
		FragmentActivity targetActivity = target.requireActivity();
		if (PermissionUtils.hasSelfPermissions(targetActivity, PERMISSION_INITSCAN)) {
			target.initScan();
		} else {
			if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_INITSCAN)) {
				target.permissionDeniedLocation(new DeviceSearchFragmentInitScanPermissionRequest(target));
			} else {
				target.requestPermissions(PERMISSION_INITSCAN, REQUEST_INITSCAN);
			}
		}
	}

	static void onRequestPermissionsResult(@NonNull DeviceSearchFragment target, int requestCode,
										   @NonNull int[] grantResults) {
		switch (requestCode) {
			case REQUEST_GOSCANCODEBIND:
				if (PermissionUtils.verifyPermissions(grantResults)) {
					target.goScanCodeBind();
				} else {
					// Denied while the system no longer offers a rationale is treated as "don't
					// ask again", so the fragment's settings prompt is shown; an ordinary denial
					// does nothing.
					if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GOSCANCODEBIND)) {
						target.neverAskAgain();
					}
				}
				break;
			case REQUEST_INITSCAN:
				if (PermissionUtils.verifyPermissions(grantResults)) {
					target.initScan();
				} else {
					if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_INITSCAN)) {
						target.neverAskAgainLocation();
					}
				}
				break;
		}
	}

	private static final class DeviceSearchFragmentGoScanCodeBindPermissionRequest implements PermissionRequest {

		/**
		 * Weak, so a rationale dialog that outlives the fragment cannot keep it in memory; proceed
		 * returns quietly once it has been collected.
		 */
		private final WeakReference<DeviceSearchFragment> weakTarget;

		private DeviceSearchFragmentGoScanCodeBindPermissionRequest(DeviceSearchFragment target) {
			this.weakTarget = new WeakReference<>(target);
		}

		@Override
		public void proceed() {
			DeviceSearchFragment target = weakTarget.get();
			if (target == null) return;
			target.requestPermissions(PERMISSION_GOSCANCODEBIND, REQUEST_GOSCANCODEBIND);
		}

		@Override
		public void cancel() {
		}
	}

	private static final class DeviceSearchFragmentInitScanPermissionRequest implements PermissionRequest {

		private final WeakReference<DeviceSearchFragment> weakTarget;

		private DeviceSearchFragmentInitScanPermissionRequest(DeviceSearchFragment target) {
			this.weakTarget = new WeakReference<>(target);
		}

		@Override
		public void proceed() {
			DeviceSearchFragment target = weakTarget.get();
			if (target == null) return;
			target.requestPermissions(PERMISSION_INITSCAN, REQUEST_INITSCAN);
		}

		@Override
		public void cancel() {
		}
	}
}
