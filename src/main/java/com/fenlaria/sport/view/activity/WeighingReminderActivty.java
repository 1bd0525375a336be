/*
 * Shows a static weighing reminder screen by inflating its layout in onCreate, with no other logic
 * or state.
 */
package com.fenlaria.sport.view.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.fenlaria.sport.sdk.R;

public class WeighingReminderActivty extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.iot_activty_weighingreminder);
    }
}
