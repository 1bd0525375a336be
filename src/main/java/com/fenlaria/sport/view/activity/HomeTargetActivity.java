/*
 * Lets the user pick a daily step target on a ruler and saves it to the server. After a successful
 * save, the view model fetches the target again and the screen closes. The back key is ignored, so
 * only the toolbar home button or a successful save leaves this screen.
 */
package com.fenlaria.sport.view.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import com.fenlaria.sport.R;
import com.fenlaria.sport.config.network.IOTApiFactory;
import com.fenlaria.sport.persistence.request.TargetStepReq;
import com.fenlaria.sport.viewmodel.IOTViewModel;
import com.fenlaria.widgets.RulerView;
import com.pelririx.base.http.base.RxHelper;
import com.pelririx.base.http.base.RxSubscriber;

import java.text.SimpleDateFormat;
import java.util.Date;

public class HomeTargetActivity extends SupportActivity {

    private RulerView rvStepTarget;
    private Button btnNextStep;
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Default target sent if the ruler never reports an end result.
     */
    private String step="6000";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_target);
        initListener();

    }

    private void initListener() {
        rvStepTarget.setOnChooseResulterListener(new RulerView.OnChooseResulterListener() {
            @Override
            public void onEndResult(String result) {
                // The ruler value is truncated to a whole number, so "8000.0" becomes "8000",
                // which Integer.parseInt in setStep can then read.
                step = ""+(int)(Float.parseFloat(result));
            }

            @Override
            public void onScrollResult(String result) {
            }
        });


        btnNextStep.setOnClickListener(v -> {
            setStep(format.format(new Date()),step);
        });

    }

    private void setStep(String data,String step) {
        // Only onSuccess is overridden, so a failed request leaves the user on this screen.
        addDisposable(IOTApiFactory.getBasicApiService().setTargetStep(new TargetStepReq(Integer.parseInt(step)))
                .compose(RxHelper.handleNewResult())
                .subscribeWith(new RxSubscriber<String>() {
                    @Override
                    protected void onSuccess(String response) {
                        // Asks IOTViewModel to fetch the saved target again before this screen
                        // closes.
                        IOTViewModel.getInstance().queryTargetStep();
                        finish();
                    }
                }));
    }

    @Override
    protected void init() {
        setTitle("设置目标");
        rvStepTarget = $(R.id.rv_step_target);
        btnNextStep = $(R.id.btn_SaveStep);
    }

    private <T extends View> T $(int id) {
        return findViewById(id);
    }


    /**
     * The empty body keeps the back key from closing the screen.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return false;
    }
}
