/*
 * Gates two NotificationListActivity actions behind runtime phone permissions. Each
 * WithPermissionCheck method runs its action at once when every permission in its set is held.
 * Otherwise it stores a pending request that carries the toggle value and asks the system. The
 * activity hands its permission results to onRequestPermissionsResult, which matches the request
 * code, calls the pending request's grant when the results verify, and clears that pending slot
 * either way. The pending slots are static, so only one request of each kind is kept, and a second
 * call before the answer replaces the first.
 */
package com.fenlaria.sport.view.activity;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class NotificationListActivityPermissionsDispatcher {
    private static final String[] PERMISSION_REMINDERINCOMECALL = new String[] {
            "android.permission.CALL_PHONE"
    };

    private static final int REQUEST_REMINDERINCOMECALL = 10;

    /**
     * Non-null only between sending request code 10 and receiving its result, so a result with
     * that code and nothing pending does nothing.
     */
    private static GrantableRequest PENDING_REMINDERINCOMECALL;

    private static final String[] PERMISSION_REMINDERINCOMECALL26 = new String[] {
            "android.permission.CALL_PHONE",
            "android.permission.ANSWER_PHONE_CALLS"
    };

    private static final int REQUEST_REMINDERINCOMECALL26 = 11;

    private static GrantableRequest PENDING_REMINDERINCOMECALL26;

    private NotificationListActivityPermissionsDispatcher() {
    }

    static void reminderIncomeCallWithPermissionCheck(@NonNull NotificationListActivity target, boolean isChecked) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_REMINDERINCOMECALL)) {
            target.reminderIncomeCall(isChecked);
        } else {
            // Stored before asking because the answer arrives later through
            // onRequestPermissionsResult, and isChecked is kept so the same toggle value is
            // applied after a grant.
            PENDING_REMINDERINCOMECALL = new NotificationListActivityReminderIncomeCallPermissionRequest(target, isChecked);
            ActivityCompat.requestPermissions(target, PERMISSION_REMINDERINCOMECALL, REQUEST_REMINDERINCOMECALL);
        }
    }

    static void reminderIncomeCall26WithPermissionCheck(@NonNull NotificationListActivity target, boolean isChecked) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_REMINDERINCOMECALL26)) {
            target.reminderIncomeCall26(isChecked);
        } else {
            // The API-26 variant asks for CALL_PHONE and ANSWER_PHONE_CALLS together, so both must
            // be granted before reminderIncomeCall26 runs.
            PENDING_REMINDERINCOMECALL26 = new NotificationListActivityReminderIncomeCall26PermissionRequest(target, isChecked);
            ActivityCompat.requestPermissions(target, PERMISSION_REMINDERINCOMECALL26, REQUEST_REMINDERINCOMECALL26);
        }
    }

    static void onRequestPermissionsResult(@NonNull NotificationListActivity target, int requestCode,
                                                   @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_REMINDERINCOMECALL:
                // On denial no action runs and the stored toggle value is simply dropped.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    if (PENDING_REMINDERINCOMECALL != null) {
                        PENDING_REMINDERINCOMECALL.grant();
                    }
                }
                // Cleared on grant and on denial alike, so a later result cannot replay an old
                // request.
                PENDING_REMINDERINCOMECALL = null;
                break;
            case REQUEST_REMINDERINCOMECALL26:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    if (PENDING_REMINDERINCOMECALL26 != null) {
                        PENDING_REMINDERINCOMECALL26.grant();
                    }
                }
                PENDING_REMINDERINCOMECALL26 = null;
                break;
            default:
                break;
        }
    }

    private static final class NotificationListActivityReminderIncomeCallPermissionRequest implements GrantableRequest {
        /**
         * A weak reference keeps a pending request from holding a destroyed activity; proceed and
         * grant return silently if it is gone.
         */
        private final WeakReference<NotificationListActivity> weakTarget;

        private final boolean isChecked;

        private NotificationListActivityReminderIncomeCallPermissionRequest(@NonNull NotificationListActivity target, boolean isChecked) {
            this.weakTarget = new WeakReference<>(target);
            this.isChecked = isChecked;
        }

        @Override
        public void proceed() {
            NotificationListActivity target = weakTarget.get();
            if (target == null) return;
            // Asks again with the same set and code, so the answer comes back through the same
            // switch case.
            ActivityCompat.requestPermissions(target, PERMISSION_REMINDERINCOMECALL, REQUEST_REMINDERINCOMECALL);
        }

        @Override
        public void cancel() {
        }

        @Override
        public void grant() {
            NotificationListActivity target = weakTarget.get();
            if (target == null) return;
            target.reminderIncomeCall(isChecked);
        }
    }

    /**
     * Same flow as the class above, but for the two-permission set, code 11 and
     * reminderIncomeCall26.
     */
    private static final class NotificationListActivityReminderIncomeCall26PermissionRequest implements GrantableRequest {
        private final WeakReference<NotificationListActivity> weakTarget;

        private final boolean isChecked;

        private NotificationListActivityReminderIncomeCall26PermissionRequest(@NonNull NotificationListActivity target, boolean isChecked) {
            this.weakTarget = new WeakReference<>(target);
            this.isChecked = isChecked;
        }

        @Override
        public void proceed() {
            NotificationListActivity target = weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSION_REMINDERINCOMECALL26, REQUEST_REMINDERINCOMECALL26);
        }

        @Override
        public void cancel() {
        }

        @Override
        public void grant() {
            NotificationListActivity target = weakTarget.get();
            if (target == null) return;
            target.reminderIncomeCall26(isChecked);
        }
    }
}
