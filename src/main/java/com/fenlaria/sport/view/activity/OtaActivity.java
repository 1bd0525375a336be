/*
 * Runs a firmware upgrade through OtaManager and closes with RESULT_OK when the view model's
 * progress reaches 100. Progress and failedCount together decide whether back and the toolbar up
 * arrow are allowed. A Bluetooth enable prompt leads straight into the upgrade when the user
 * accepts.
 */
package com.fenlaria.sport.view.activity;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.fenlaria.sport.sdk.R;
import com.fenlaria.sport.sdk.databinding.IotActivityOtaUpgradeBinding;
import com.fenlaria.sport.utils.MyViewModelProviders;
import com.fenlaria.sport.viewmodel.OtaViewModel;
import com.fenlaria.watchsdk.ota.OtaManager;

public class OtaActivity extends SupportActivity {
    private static final String TAG = "OtaActivity";

    private IotActivityOtaUpgradeBinding binding;
    private OtaViewModel model;


    private static final int REQUEST_OPEN_BLUETOOTH = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        model = MyViewModelProviders.getViewModel(this,OtaViewModel.class);

        binding = DataBindingUtil.setContentView(this, R.layout.iot_activity_ota_upgrade);
        binding.setModel(model);
        binding.setLifecycleOwner(this);

        // At 100 the screen returns RESULT_OK. Otherwise back is allowed only before progress
        // starts (at or below 0) or once failedCount reaches 3; for example, progress 40 with one
        // failure locks back.
        model.progress.observe(this,integer -> {
            if (integer == 100){
                setResult(Activity.RESULT_OK);
                finish();
            }
            setBackEnable(model.failedCount.getValue() >= 3 || integer <= 0);
        });
        model.failedCount.observe(this,integer -> setBackEnable(integer >= 3 || model.progress.getValue() <= 0));
    }

    @Override
    protected void init() {

    }

    public void goUpgrade(View view){
        // Disabling the button keeps a second tap from starting another upgrade.
        view.setEnabled(false);
        OtaManager.getInstance().startUpgrade();
    }

    public void goOpenBT(View view){
        startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE),REQUEST_OPEN_BLUETOOTH);
    }

    /**
     * Reached only after the user accepts the Bluetooth prompt, and it runs the upgrade as if the
     * upgrade button had been tapped.
     */
    private void onBluetoothOn() {
        goUpgrade(binding.btnGoUpGrade);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_OPEN_BLUETOOTH:
                if (resultCode == RESULT_OK) {
                    onBluetoothOn();
                }
                break;
        }
    }

    public static void start(Context context){
        context.startActivity(new Intent(context,OtaActivity.class));
    }

    public static Intent startIntent(Context context){
        return new Intent(context, OtaActivity.class);
    }

    public void retry(View view) {
        model.upgradeFiled.setValue(false);
        // The stage goes back to 1 before the restart; postValue delivers it on the main thread
        // later, not immediately.
        model.stage.postValue(1);
        OtaManager.getInstance().startUpgrade();
    }


    /**
     * Starts true, so back works until the first progress or failure value arrives.
     */
    private boolean backEnable = true;

    @Override
    public void onBackPressed() {
        if (backEnable){
            finish();
        }
    }

    /**
     * The toolbar up arrow follows the same flag, so both ways out are locked together.
     */
    private void setBackEnable(boolean backEnable) {
        this.backEnable = backEnable;
        getSupportActionBar().setDisplayHomeAsUpEnabled(backEnable);
    }

}
