/*
 * A compound view that inflates a fixed item layout into itself and shows an icon, a title and a
 * content line. The constructor reads these three values from XML attributes and then calls
 * initViews, which inflates the children and copies the values into them. Each setter then updates
 * both the stored field and its child view, and returns the view so calls can be chained.
 */
package com.fenlaria.sport.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenlaria.sport.sdk.R;

public class HomeItemComposeView extends ConstraintLayout {

    private int icon;
    private String title;
    private String content;

    private ImageView ivIcon;
    private TextView tvTitle;
    private TextView tvContent;

    public HomeItemComposeView(@NonNull Context context) {
        this(context, null);
    }

    public HomeItemComposeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Without attributes, icon stays 0 and title and content stay null, and initViews still runs
     * with those values.
     */
    public HomeItemComposeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            final TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.iot_HomeItemComposeView);
            // The heart-rate drawable is the fallback icon when the attribute is absent.
            icon = array.getResourceId(R.styleable.iot_HomeItemComposeView_iot_mIcon, R.drawable.iot_ic_home_heart_rate);
            title = array.getString(R.styleable.iot_HomeItemComposeView_iot_mTitle);
            content = array.getString(R.styleable.iot_HomeItemComposeView_iot_mContent);
            // Recycling releases the styled attributes once all three values are read.
            array.recycle();
        }
        initViews();
    }

    private void initViews() {
        // Passing this as the root attaches the inflated children to this view, so the
        // findViewById calls below search them.
        LayoutInflater.from(getContext()).inflate(R.layout.iot_layout_home_item, this);
        ivIcon = findViewById(R.id.iv_icon);
        tvTitle = findViewById(R.id.tv_title);
        tvContent = findViewById(R.id.tv_content);

        // The values read in the constructor only reach the screen here.
        ivIcon.setImageResource(icon);
        tvTitle.setText(title);
        tvContent.setText(content);
    }

    /**
     * The child views exist only after the constructor finishes, so each setter relies on
     * initViews having already run.
     */
    public HomeItemComposeView setIcon(@DrawableRes int icon) {
        this.icon = icon;
        ivIcon.setImageResource(icon);
        return this;
    }

    public HomeItemComposeView setTitle(String title) {
        this.title = title;
        tvTitle.setText(title);
        return this;
    }

    public HomeItemComposeView setContent(String content) {
        this.content = content;
        tvContent.setText(content);
        return this;
    }

}
