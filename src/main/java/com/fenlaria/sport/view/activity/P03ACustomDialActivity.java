/*
 * Shows the custom dial layout with no extra setup; start is a plain launch helper.
 */
package com.fenlaria.sport.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.fenlaria.sport.sdk.R;

public class P03ACustomDialActivity extends SupportActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.iot_activity_p03a_dial);
    }

    @Override
    protected void init() {

    }

    public static void start(Context context) {
        context.startActivity(new Intent(context,P03ACustomDialActivity.class));
    }
}
