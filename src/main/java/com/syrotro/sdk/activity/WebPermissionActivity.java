/*
 * Asks for runtime permissions one at a time, taken from a string list passed in the starting
 * Intent, and finishes when the list is empty or the user gives up. onCreate reads the list, and
 * request asks only for its first entry under request code 257. onRequestPermissionsResult drops
 * that entry once it is granted and moves on to the next. A denial either shows a retry dialog,
 * when the system allows a rationale, or finishes with a toast.
 */
package com.syrotro.sdk.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 动态权限申请（Web交互过程中）Activity
 */
public class WebPermissionActivity extends Activity implements ActivityCompat.OnRequestPermissionsResultCallback {
    private String TAG = WebPermissionActivity.class.getSimpleName();
    /**
     * Intent extra key whose value is an ArrayList of permission names.
     */
    public static final String NEED_REQUEST = "needRequest";

    private List<String> needRequest;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        needRequest = new ArrayList<>();
        // getStringArrayListExtra returns null when the extra is absent, so the list can be null
        // here. The check below sends both null and empty lists straight to finish.
        needRequest = intent.getStringArrayListExtra(NEED_REQUEST);
        Log.e(TAG, "needRequest = " + needRequest);
        if (needRequest != null && needRequest.size() > 0) {
            request();
        } else {
            noneRequest();
        }
    }

    /**
     * Only the head of the list is requested, so each system prompt covers one permission. The
     * list is shortened only after a grant.
     */
    private void request() {
        Log.e(TAG, "剩余未申请的权限 = " + needRequest.toString());
        Log.e(TAG, "当前申请的权限 = " + (needRequest.get(0)));
        ActivityCompat.requestPermissions(
                this,
                new String[]{
                        needRequest.get(0)
                },
                257);
    }

    /**
     * Finishing here ends the flow both on success and when the user declines.
     */
    private void noneRequest() {
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 257) {
            // Checks the live permission state instead of grantResults, so a permission that was
            // already granted also counts as success.
            if (ActivityCompat.checkSelfPermission(this, needRequest.get(0)) == PackageManager.PERMISSION_GRANTED) {
                // The head is removed only if the result names it. Otherwise the same permission
                // is requested again on the next pass.
                if (needRequest.get(0).equals(permissions[0])) {
                    needRequest.remove(needRequest.get(0));
                }
                if (needRequest.size() == 0) {
                    noneRequest();
                } else {
                    request();
                }
            } else {
                // True when the user denied before without blocking further prompts. In that case
                // a dialog explains the need, and its positive button asks again for the same head
                // permission.
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, needRequest.get(0))) {
                    new AlertDialog.Builder(this)
                            .setMessage("该应用需要赋予相关的权限，不开启将无法正常工作！")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    request();
                                    dialog.dismiss();
                                }
                            })
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Toast.makeText(WebPermissionActivity.this, "权限未开启，部分功能可能会运行奔溃", Toast.LENGTH_LONG).show();
                                    noneRequest();
                                }
                            }).create().show();
                } else {
                    // When no rationale may be shown, for example after the user chose not to be
                    // asked again, the activity finishes and remaining permissions are skipped.
                    noneRequest();
                    Toast.makeText(this, "权限未开启，部分功能可能会运行奔溃", Toast.LENGTH_LONG).show();
                }
            }
        }
    }
}
