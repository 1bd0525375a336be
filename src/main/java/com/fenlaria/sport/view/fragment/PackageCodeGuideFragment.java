/*
 * Guide screen shown before scanning a package code. Its next-step button asks for camera
 * permission through the dispatcher and goes to the scan screen only once that permission is held.
 * A rationale prompt appears when the system asks for one, and a separate notice appears after a
 * permanent refusal.
 */
package com.fenlaria.sport.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.fenlaria.sport.sdk.R;
import com.fenlaria.sport.utils.Utils;
import com.fenlaria.sport.view.widget.NavigationBar;

import permissions.dispatcher.PermissionRequest;

public class PackageCodeGuideFragment extends NavigationFragment {
    @Override
    protected View onCreateFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.iot_fragment_package_code_guide, container, false);
    }

    @Override
    protected NavigationBar getBarView(View v) {
        return v.findViewById(R.id.nav_bar);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // Going through the dispatcher means nextStep runs only with camera permission.
        view.findViewById(R.id.btn_next_step).setOnClickListener(v-> PackageCodeGuideFragmentPermissionsDispatcher.nextStepWithPermissionCheck(this));
    }

    void nextStep(){
        getNavController().navigate(R.id.action_navigation_package_to_navigation_package_scan_code);
    }

    /**
     * The dispatcher calls this when a rationale should be shown before asking, not after a
     * denial; the request lets the prompt go on to the system dialog.
     */
    void permissionDenied(final PermissionRequest request) {
        Utils.onShowRationale(getContext(), request,"摄像权限");
    }

    /**
     * Reached only after a denial when the system will no longer show a rationale, meaning the
     * user chose not to be asked again.
     */
    void neverAskAgain() {
        Utils.onNeverAsk(getContext(),"摄像权限", true);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding here lets the dispatcher navigate after a grant or report a permanent
        // refusal.
        PackageCodeGuideFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }
}
