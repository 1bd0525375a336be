/*
 * Gates two actions of the bind screen behind permissions: scanning for scales needs fine
 * location, and opening the code scanner needs the camera. Each WithPermissionCheck method runs
 * the action at once if the permission is held. If the system says to explain, it hands the
 * fragment a rationale request; otherwise it asks the system directly. onRequestPermissionsResult
 * maps the request code back to the action, or to the fragment's never-ask-again handler after a
 * denial without a rationale. Request codes 1 and 2 must stay distinct for that mapping to work.
 */
package com.fenlaria.sport.view.fragment;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class BindBodyFatScaleFragmentPermissionsDispatcher {


    private static final int REQUEST_GOSCANCODEBINDCHANNEL = 1;

    private static final String[] PERMISSION_GOSCANCODEBINDCHANNEL = new String[] {"android.permission.CAMERA"};

    /**
     * Holds only static members, and the private constructor prevents instances.
     */
    private BindBodyFatScaleFragmentPermissionsDispatcher() {
    }

    static void goScanCodeBindChannelWithPermissionCheck(BindBodyFatScaleFragment target) {
        if (PermissionUtils.hasSelfPermissions(target.requireActivity(), PERMISSION_GOSCANCODEBINDCHANNEL)) {
            target.goScanCodeBindChannel();
        } else {
            // A true result means the permission was denied before but not permanently, so the
            // fragment explains first and may call proceed on the request to ask again.
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GOSCANCODEBINDCHANNEL)) {
                target.permissionDeniedCamera(new BindBodyFatScaleFragmentGoScanCodeBindChannelPermissionRequest(target));
            } else {
                target.requestPermissions(PERMISSION_GOSCANCODEBINDCHANNEL, REQUEST_GOSCANCODEBINDCHANNEL);
            }
        }
    }

    /**
     * Given to the fragment's camera rationale handler. It holds the fragment weakly so a pending
     * dialog does not keep a destroyed fragment alive; proceed re-requests the camera and cancel
     * does nothing.
     */
    private static final class BindBodyFatScaleFragmentGoScanCodeBindChannelPermissionRequest implements PermissionRequest {

        private final WeakReference<BindBodyFatScaleFragment> weakTarget;

        private BindBodyFatScaleFragmentGoScanCodeBindChannelPermissionRequest(BindBodyFatScaleFragment target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            BindBodyFatScaleFragment target = weakTarget.get();
            if (target == null) return;
            target.requestPermissions(PERMISSION_GOSCANCODEBINDCHANNEL, REQUEST_GOSCANCODEBINDCHANNEL);
        }

        @Override
        public void cancel() {
        }
    }

    private static final int REQUEST_SHOWSEARCHING = 2;

    private static final String[] PERMISSION_SHOWSEARCHING = new String[] {"android.permission.ACCESS_FINE_LOCATION"};

    static void showSearchingWithPermissionCheck(BindBodyFatScaleFragment target) {
        if (PermissionUtils.hasSelfPermissions(target.requireActivity(), PERMISSION_SHOWSEARCHING)) {
            target.showSearching();
        } else {
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SHOWSEARCHING)) {
                target.permissionDenied(new BindBodyFatScaleFragmentShowSearchingPermissionRequest(target));
            } else {
                target.requestPermissions(PERMISSION_SHOWSEARCHING, REQUEST_SHOWSEARCHING);
            }
        }
    }

    /**
     * Works like the camera request but for fine location: proceed asks again with
     * REQUEST_SHOWSEARCHING, so the result comes back into the scan branch.
     */
    private static final class BindBodyFatScaleFragmentShowSearchingPermissionRequest implements PermissionRequest {

        private final WeakReference<BindBodyFatScaleFragment> weakTarget;

        private BindBodyFatScaleFragmentShowSearchingPermissionRequest(BindBodyFatScaleFragment target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            BindBodyFatScaleFragment target = weakTarget.get();
            if (target == null) return;
            target.requestPermissions(PERMISSION_SHOWSEARCHING, REQUEST_SHOWSEARCHING);
        }

        @Override
        public void cancel() {
        }
    }

    static void onRequestPermissionsResult(BindBodyFatScaleFragment target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_GOSCANCODEBINDCHANNEL:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.goScanCodeBindChannel();
                } else {
                    // A denial with no rationale to show is treated as permanent and goes to the
                    // fragment's handler; a plain denial does nothing more here.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GOSCANCODEBINDCHANNEL)) {
                        target.neverAskAgainCamera();
                    }
                }
                break;
            case REQUEST_SHOWSEARCHING:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.showSearching();
                } else {
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SHOWSEARCHING)) {
                        target.neverAskAgain();
                    }
                }
                break;
            // Request codes not issued by this dispatcher are ignored.
            default:
                break;
        }
    }
}
