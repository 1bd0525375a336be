/*
 * Shows a tip, a percentage text and a progress bar in a dialog that outside touches cannot close.
 */
package com.fenlaria.sport.view.widget;

import android.content.Context;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.core.widget.ContentLoadingProgressBar;

import com.fenlaria.sport.R;

public class ProgressDialog extends AppCompatDialog {

    private TextView tvTips, tvProgress;
    private ContentLoadingProgressBar progressBar;

    public ProgressDialog(Context context) {
        super(context);
        setContentView(R.layout.layout_upgrade_loading_dialog);
        setCanceledOnTouchOutside(false);
        tvTips = findViewById(R.id.progress_tips);
        tvProgress = findViewById(R.id.progress_text);
        progressBar = findViewById(R.id.progressbar);

    }


    public void setStyle() {
    }

    public void setTips(CharSequence info) {
        tvTips.setText(info);
    }

    public void setProgress(int progress) {
        // The text gets a percent sign, so 42 reads 42%. Exactly 100 dismisses the dialog, while
        // values above 100 do not.
        tvProgress.setText(progress + "%");
        progressBar.setProgress(progress);
        if (progress == 100) {
            dismiss();
        }
    }
}
