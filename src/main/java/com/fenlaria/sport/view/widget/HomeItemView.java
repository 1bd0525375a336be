/*
 * A compound view showing an icon with a title, subtitle, content and sub-content. The constructor
 * reads the texts, icon, title color, icon tint and a style number from XML attributes. initViews
 * then picks one of two gradient layouts by style, inflates it into this view and copies the
 * stored values into the children. The setters update the field and child view together and return
 * the view for chaining.
 */
package com.fenlaria.sport.view.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenlaria.sport.sdk.R;

public class HomeItemView extends ConstraintLayout {

    private int icon;
    private String title;
    private String subtitle;
    private String content;
    private String subContent;

    /**
     * A value of -1 means no title color was given, and initViews leaves the layout's own title
     * color in place.
     */
    private int titleColor = -1;
    private ColorStateList iconTint;
    /**
     * The value 1 selects the first gradient layout and any other value the second. Without XML
     * attributes it stays 0, so a view built in code gets the second layout.
     */
    private int style;

    private ImageView ivIcon;
    private TextView tvTitle;
    private TextView tvSubtitle;
    private TextView tvContent;
    private TextView tvSubContent;

    public HomeItemView(@NonNull Context context) {
        this(context, null);
    }

    public HomeItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            final TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.iot_HomeItemView);
            icon = array.getResourceId(R.styleable.iot_HomeItemView_iot_mIcon, R.drawable.iot_ic_home_heart_rate);
            title = array.getString(R.styleable.iot_HomeItemView_iot_mTitle);
            subtitle = array.getString(R.styleable.iot_HomeItemView_iot_mSubtitle);
            content = array.getString(R.styleable.iot_HomeItemView_iot_mContent);
            subContent = array.getString(R.styleable.iot_HomeItemView_iot_mSubContent);
            // The same -1 sentinel is used as the default, so an absent attribute leaves
            // titleColor unset.
            titleColor = array.getColor(R.styleable.iot_HomeItemView_iot_mTitleColor, -1);
            iconTint = array.getColorStateList(R.styleable.iot_HomeItemView_iot_mIconTint);
            // When the style attribute is omitted in XML, the default 1 selects the first layout.
            style = array.getInt(R.styleable.iot_HomeItemView_iot_style, 1);
            array.recycle();
        }
        initViews();
    }

    private void initViews() {
        // The layout is chosen once, at construction, because no setter changes style or inflates
        // again.
        if (style == 1) {
            LayoutInflater.from(getContext()).inflate(R.layout.iot_layout_item_home_gradient, this);
        } else {
            LayoutInflater.from(getContext()).inflate(R.layout.iot_layout_item_home_gradient_2, this);
        }

        // Both layouts have to contain all five ids, since each result is used below without a
        // null check.
        ivIcon = findViewById(R.id.iv_icon);
        tvTitle = findViewById(R.id.tv_title);
        tvSubtitle = findViewById(R.id.tv_subtitle);
        tvContent = findViewById(R.id.tv_content);
        tvSubContent = findViewById(R.id.tv_sub_content);

        ivIcon.setImageResource(icon);
        tvTitle.setText(title);
        tvContent.setText(content);
        tvSubtitle.setText(subtitle);
        tvSubContent.setText(subContent);

        if (titleColor != -1) {
            setTitleColor(titleColor);
        }
        // A tint is applied only when one was given in XML, so the drawable otherwise keeps its
        // own colors.
        if (iconTint != null) {
            ivIcon.setImageTintList(iconTint);
        }
    }

    public HomeItemView setIcon(@DrawableRes int icon) {
        this.icon = icon;
        ivIcon.setImageResource(icon);
        return this;
    }

    public HomeItemView setTitle(String title) {
        this.title = title;
        tvTitle.setText(title);
        return this;
    }

    public HomeItemView setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        tvSubtitle.setText(subtitle);
        return this;
    }

    public HomeItemView setContent(String content) {
        this.content = content;
        tvContent.setText(content);
        return this;
    }

    public HomeItemView setSubContent(String subContent) {
        this.subContent = subContent;
        tvSubContent.setText(subContent);
        return this;
    }

    /**
     * Unlike the other setters, this one changes only the text color and does not update the
     * titleColor field.
     */
    public HomeItemView setTitleColor(@ColorInt int color) {
        tvTitle.setTextColor(color);
        return this;
    }

}
