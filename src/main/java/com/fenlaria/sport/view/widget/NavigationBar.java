/*
 * A top bar with a back icon, a title and an optional text menu. Its look comes from XML
 * attributes read once in the constructor, which initViews applies to views inflated into the bar.
 * After that, the setters change the text, the menu's visibility and the click listeners directly.
 */
package com.fenlaria.sport.view.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenlaria.sport.sdk.R;

/**
 * 页面顶部的导航
 */
public class NavigationBar extends ConstraintLayout {
    private int barBg;
    private int barBackColor, barMenuColor;
    private String title, menu;

    public NavigationBar(Context context) {
        this(context, null);
    }

    public NavigationBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NavigationBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Without attributes, as when the bar is built in code, title and menu stay null and the
        // three colors stay 0, which is fully transparent.
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.iot_NavigationBar);
            title = ta.getString(R.styleable.iot_NavigationBar_iot_barTitle);
            menu = ta.getString(R.styleable.iot_NavigationBar_iot_barMenu);
            barBg = ta.getColor(R.styleable.iot_NavigationBar_iot_barBg, getResources().getColor(R.color.iot_bar_bg));
            barBackColor = ta.getColor(R.styleable.iot_NavigationBar_iot_barBackColor, getResources().getColor(R.color.iot_black));
            barMenuColor = ta.getColor(R.styleable.iot_NavigationBar_iot_barMenuColor, getResources().getColor(R.color.iot_color_main));
            // Returned to the shared pool once its values are copied into fields.
            ta.recycle();
        }
        // Runs after the attributes are read, because it applies their values.
        initViews();
    }

    private void initViews() {
        // Inflating with this as the root attaches the layout's views directly to the bar.
        LayoutInflater.from(getContext()).inflate(R.layout.iot_navigation_bar, this);
        ivBack = findViewById(R.id.iv_back);
        tvTitle = findViewById(R.id.tv_title);
        tvMenu = findViewById(R.id.tv_menu);
        setBackgroundColor(barBg);
        ivBack.setImageTintList(ColorStateList.valueOf(barBackColor));
        // The title reuses the back icon's color; only the menu has a color of its own.
        tvTitle.setTextColor(barBackColor);
        tvTitle.setText(title);
        // An empty or missing menu leaves the menu view as the layout declares it.
        if (!TextUtils.isEmpty(menu)) {
            tvMenu.setText(menu);
            tvMenu.setVisibility(VISIBLE);
            tvMenu.setTextColor(barMenuColor);
        }
    }

    public void setTitle(CharSequence title) {
        tvTitle.setText(title);
    }

    public void setMenu(CharSequence menu) {
        // Unlike the constructor path, this shows the menu even for empty text and keeps its
        // current color.
        this.tvMenu.setText(menu);
        this.tvMenu.setVisibility(VISIBLE);
    }

    public void setMenuListener(OnClickListener onClickListener) {
        this.tvMenu.setOnClickListener(onClickListener);
    }

    public void setBackListener(OnClickListener onClickListener) {
        // Stored so isBackListener can report whether a back handler was set; passing null makes
        // it report false.
        this.onClickListener = onClickListener;
        this.ivBack.setOnClickListener(onClickListener);
    }

    public boolean isBackListener() {
        return onClickListener != null;
    }

    private ImageView ivBack;
    private TextView tvTitle, tvMenu;
    private OnClickListener onClickListener;

    public interface BarMenu {
        CharSequence getMenuTitle();

        void onMenuClick(View v);
    }

    public ImageView getIvBack() {
        return ivBack;
    }

    /**
     * Only swaps the stored reference. The inflated view stays in the bar, and later
     * setBackListener calls act on the new view.
     */
    public void setIvBack(ImageView ivBack) {
        this.ivBack = ivBack;
    }

    public TextView getTvTitle() {
        return tvTitle;
    }

    public void setTvTitle(TextView tvTitle) {
        this.tvTitle = tvTitle;
    }

    public TextView getTvMenu() {
        return tvMenu;
    }

    public void setTvMenu(TextView tvMenu) {
        this.tvMenu = tvMenu;
    }
}
