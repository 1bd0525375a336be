/*
 * Collects the user's height and weight from two ruler widgets and passes them as string extras to
 * SexDateOfBirthActivity. The values default to 170 and 50 and change only when a ruler reports an
 * end result.
 */
package com.fenlaria.sport.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import com.fenlaria.sport.R;
import com.fenlaria.widgets.RulerView;

public class HeightWeightActivity extends SupportActivity {

    private RulerView rvHeight;
    private RulerView rvWeight;
    private Button btnNextStep;
    private String height="170";
    private String weight="50";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_height_weight);
        // Uses the views assigned in init, so init must already have run; otherwise these listener
        // calls reach null fields.
        initListener();

    }

    private void initListener() {
        rvHeight.setOnChooseResulterListener(new RulerView.OnChooseResulterListener() {
            @Override
            public void onEndResult(String result) {
                // Height is truncated, not rounded: "172.8" becomes "172". Weight below keeps the
                // ruler's string as it is.
                height = ""+(int)(Float.parseFloat(result));
            }

            @Override
            public void onScrollResult(String result) {
            }
        });

        rvWeight.setOnChooseResulterListener(new RulerView.OnChooseResulterListener() {
            @Override
            public void onEndResult(String result) {
                weight = result;
            }

            @Override
            public void onScrollResult(String result) {
            }
        });
        btnNextStep.setOnClickListener(v -> {
            gotoSetSexDateOfBirth(weight,height);
        });

    }

    private void gotoSetSexDateOfBirth(String weight,String height) {
        Intent intent = new Intent(this, SexDateOfBirthActivity.class);
        // The extra keys are plain strings, so SexDateOfBirthActivity must read them under the
        // same names.
        intent.putExtra("height",height);
        intent.putExtra("weight",weight);
        startActivity(intent);
    }

    @Override
    protected void init() {
        setTitle("");
        rvHeight = $(R.id.rv_height);
        rvWeight = $(R.id.rv_weight);
        btnNextStep = $(R.id.btn_nextStep);
    }

    private <T extends View> T $(int id) {
        return findViewById(id);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home button and the back key both call finishAll rather than a plain finish.
        if (item.getItemId() == android.R.id.home) {
            finishAll();
            return true;
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        finishAll();
    }
}
