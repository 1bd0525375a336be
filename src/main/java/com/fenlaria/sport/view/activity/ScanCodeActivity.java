package com.fenlaria.sport.view.activity;

import android.content.Intent;
import android.os.Bundle;

import com.king.zxing.OnCaptureCallback;
import com.fenlaria.sport.sdk.R;
import com.fenlaria.sport.view.fragment.ScanCodeFragment;

/**
 * Scans one code of any format with ScanCodeFragment and returns it to the starter: RESULT_OK with
 * the decoded text in the extra "RESULT". Leaving without a scan returns RESULT_CANCELED.
 */
public class ScanCodeActivity extends SupportActivity implements OnCaptureCallback {

    public static final String EXTRA_RESULT = "RESULT";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.views_activity_fragment_container);
    }

    @Override
    protected void init() {
        // The fragment brings its own navigation bar.
        setToolbarVisibility(false);
        addLayerFragment(R.id.views_fragment_container, ScanCodeFragment.newInstance());
    }

    @Override
    public boolean onResultCallback(String result) {
        setResult(RESULT_OK, new Intent().putExtra(EXTRA_RESULT, result));
        finish();
        return true;
    }
}
