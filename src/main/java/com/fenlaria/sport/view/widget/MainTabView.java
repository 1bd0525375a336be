/*
 * A tab item with an icon and a label whose selected state drives both views. Icons come either
 * from resources through the set overloads or, by name, from SVG files. set(text, name) stores the
 * name and subscribes observer to the shared OfflineSVGHelper directory LiveData. Each directory
 * it delivers is searched for the name's plain and selected SVGs, which are rendered into a
 * drawable with selected and unselected states. The subscription is dropped on detach and renewed
 * on attach whenever a name is stored.
 */
package com.fenlaria.sport.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Picture;
import android.graphics.drawable.PictureDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.caverock.androidsvg.RenderOptions;
import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;
import com.fenlaria.sport.R;
import com.fenlaria.sport.utils.OfflineSVGHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

public class MainTabView extends WoYunTabView {
    private static final String TAG = "TabView";

    public MainTabView(Context context) {
        super(context);
    }

    public MainTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MainTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MainTabView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void initView() {

        ivIcon = findViewById(R.id.iv_icon);
        tvName = findViewById(R.id.tv_name);
    }

    @Override
    public void updateSelected(boolean selected) {
        // Setting selected on the icon switches the StateListDrawable built by observer, along
        // with any other selector the views carry.
        ivIcon.setSelected(selected);
        tvName.setSelected(selected);
    }

    @Override
    public int getViewResId() {
        return R.layout.layout_main_tab_item;
    }


    private ImageView ivIcon;
    private TextView tvName;


    public MainTabView setIcon(int iconRes) {
        this.ivIcon.setImageResource(iconRes);
        return this;
    }

    public MainTabView set(int iconRes, CharSequence tabText) {
        this.ivIcon.setImageResource(iconRes);
        this.tvName.setText(tabText);
        return this;
    }

    public MainTabView set(int iconRes, int textResId) {
        this.ivIcon.setImageResource(iconRes);
        this.tvName.setText(textResId);
        return this;
    }

    private String iconNameSvg;

    public MainTabView set(CharSequence tabText, String iconNameSvg) {
        this.tvName.setText(tabText);
        this.iconNameSvg = iconNameSvg;
        if (!TextUtils.isEmpty(iconNameSvg)){
            // LiveData delivers its current value, if it has one, right after registration, so a
            // known directory builds the icon at once. An empty name leaves the icon as it was.
            OfflineSVGHelper.getInstance().svgFileAddress.observeForever(observer);
        }

        return this;
    }


    /**
     * Receives a directory and looks in it for name.svg and name_sel.svg. Nothing changes when
     * name.svg is absent, and a parse error or a missing file is only logged.
     */
    Observer observer = new Observer<File>() {
        @Override
        public void onChanged(File file) {
            try {

                File f1 = new File(file, iconNameSvg + ".svg");
                File f2 = new File(file, iconNameSvg + "_sel.svg");
                if (f1.exists()) {
                    SVG svg = SVG.getFromInputStream(new FileInputStream(f1));
                    StateListDrawable drawable = new StateListDrawable();
                    Picture picLight = svg.renderToPicture(new RenderOptions());
                    // The first SVG, drawn with default options, serves every state that is not
                    // selected.
                    drawable.addState(new int[]{-android.R.attr.state_selected}, new PictureDrawable(picLight));
    //                是否存在选中图标资源
                    if (f2.exists()) {
                        // The selected SVG is drawn with CSS that fills the element with id
                        // icon_color in the main color. For red 10, green 128, blue 255 the rule
                        // reads #icon_color {fill: #0a80ff;}.
                        Picture pic = SVG.getFromInputStream(new FileInputStream(f2)).renderToPicture(RenderOptions.create().css("#icon_color {fill: " + getHexString(getResources().getColor(R.color.color_main)) + ";}"));
                        drawable.addState(new int[]{android.R.attr.state_selected}, new PictureDrawable(pic));
                    }else {
                        // Without a separate selected file, the same SVG is reused and only
                        // recolored for the selected state.
                        Picture pic = svg.renderToPicture(RenderOptions.create().css("#icon_color {fill: " + getHexString(getResources().getColor(R.color.color_main)) + ";}"));
                        drawable.addState(new int[]{android.R.attr.state_selected}, new PictureDrawable(pic));
                    }
                    ivIcon.setImageDrawable(drawable);
                }
            } catch (SVGParseException | FileNotFoundException e) {
                e.printStackTrace();
            }
        }
    };



    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Re-registers after a detach removed the observer, so a tab put back on screen catches up
        // with the latest directory.
        if (!TextUtils.isEmpty(iconNameSvg)) {
            OfflineSVGHelper.getInstance().svgFileAddress.observeForever(observer);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
//        管理动态观察者 移除观察
        OfflineSVGHelper.getInstance().svgFileAddress.removeObserver(observer);
    }


    /**
     * 通过颜色Color获取colorhex
     *
     * @param color 颜色Color
     */
    private String getHexString(int color) {
        // Builds #rrggbb from the red, green and blue channels, dropping alpha and padding each
        // channel to two hex digits. Red 10, green 128 and blue 255 give #0a80ff.
        StringBuffer stringBuffer = new StringBuffer();
        String red = Integer.toHexString(Color.red(color));
        String blue = Integer.toHexString(Color.blue(color));
        String green = Integer.toHexString(Color.green(color));

        if (red.length() == 1) {
            red = "0" + red;
        }
        if (blue.length() == 1) {
            blue = "0" + blue;
        }
        if (green.length() == 1) {
            green = "0" + green;
        }
        stringBuffer.append("#").append(red).append(green).append(blue);

        return stringBuffer.toString();
    }
}
