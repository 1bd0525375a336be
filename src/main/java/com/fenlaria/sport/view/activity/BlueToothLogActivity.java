/*
 * Uploads stored Bluetooth log entries for a date range given as the startDate and endDate query
 * parameters of the launching intent's data URI. onCreate shows a loading dialog and, after a 1.5
 * second pause on a background thread, runs uploadBluetoothLog on the UI thread. Missing or
 * invalid dates, or an empty query result, dismiss the dialog and show a no-data toast. Otherwise
 * the entries go to the sport service, followed by a success or failure toast.
 */
package com.fenlaria.sport.view.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import com.fenlaria.sport.R;
import com.fenlaria.sport.config.network.ApiFactory;
import com.fenlaria.sport.persistence.BLELogDataSource;
import com.fenlaria.sport.utils.Utils;
import com.fenlaria.sport.view.widget.LoadingDialog;
import com.pelririx.base.http.base.RxHelper;
import com.pelririx.base.http.base.RxSubscriber;

public class BlueToothLogActivity extends SupportActivity {
    private String TAG = "BlueToothLogActivity";
    private LoadingDialog dialog;
    private BLELogDataSource bTSource = new BLELogDataSource();
    private String startDate;
    private String endDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blue_tooth_log);

        initView();
        initData();
    }

    private void initView() {
        dialog = new LoadingDialog(this);
        dialog.setMessage("上传中，不要退出哦");
        dialog.show();
    }

    private void initData() {
        new Thread(() -> {
            try {
                // The pause happens off the main thread so the dialog keeps drawing. An interrupt
                // is only printed, and the upload still runs afterwards.
                Thread.sleep(1500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            runOnUiThread(this::uploadBluetoothLog);
        }).start();
    }

    final void uploadBluetoothLog() {
        Intent intent = getIntent();
        // Without a data URI the date fields stay null, and the check below ends in the no-data
        // toast.
        Uri uri = intent.getData();

        if (uri != null) {
            startDate = uri.getQueryParameter("startDate");
            endDate = uri.getQueryParameter("endDate");
        }

        Log.i(TAG, "uploadBluetoothLog: " + startDate);
        Log.i(TAG, "uploadBluetoothLog: " + endDate);

        if (TextUtils.isEmpty(startDate) || TextUtils.isEmpty(endDate)) {
            notDataDialog();
            return;
        }

        // Both dates must also pass Utils.isDateTime; otherwise the same no-data toast is shown.
        if (!Utils.isDateTime(startDate) || !Utils.isDateTime(endDate)) {
            notDataDialog();
            return;
        }

        //查询蓝牙日志数据
        bTSource.findBlueToolsSourceData(strings -> {
            if (strings.size() > 0) {
                // Both outcomes dismiss the loading dialog before showing a centred toast.
                ApiFactory.getSportService().bluetoothLog(strings)
                        .compose(RxHelper.handleNewResult())
                        .subscribeWith(new RxSubscriber<Object>() {
                            @Override
                            protected void onSuccess(Object response) {
                                dialog.dismiss();
                                Log.i(TAG, "onSuccess11: " + response.toString());
                                //通知
                                Toast mToast = Toast.makeText(BlueToothLogActivity.this, "上传成功", Toast.LENGTH_SHORT);
                                mToast.setGravity(Gravity.CENTER, 0, 0);
                                mToast.show();
                            }

                            @Override
                            protected void onError(String source, String message) {
                                dialog.dismiss();
                                Log.i(TAG, "onError11: " + message);
                                //通知
                                Toast mToast = Toast.makeText(BlueToothLogActivity.this, "上传失败", Toast.LENGTH_SHORT);
                                mToast.setGravity(Gravity.CENTER, 0, 0);
                                mToast.show();
                            }
                        });
            } else {
                runOnUiThread(this::notDataDialog);
            }
        }, startDate, endDate);
    }

    @Override
    protected void init() {
        setTitle("上传日志");
    }

    /**
     * Shared by every no-data exit. It dismisses the dialog created in initView, so initView must
     * have run first.
     */
    private void notDataDialog() {
        dialog.dismiss();
        //通知
        Toast mToast = Toast.makeText(BlueToothLogActivity.this, "暂无数据上传", Toast.LENGTH_SHORT);
        mToast.setGravity(Gravity.CENTER, 0, 0);
        mToast.show();
    }
}
