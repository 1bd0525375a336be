/*
 * Status banner showing an icon and a message in one of three states: pass, warn or loading. Each
 * state has its own text color and a faint background tinted with the same hue. XML attributes may
 * override colors, icons, the message and the starting state, and applyChange then repaints icon,
 * text, colors and loading indicator from the stored state and message. pass, warn and loading set
 * both fields, repaint, and return the banner for chaining. The other setters change one child
 * view directly without touching the stored state.
 */
package com.fenlaria.sport.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.wang.avi.AVLoadingIndicatorView;
import com.fenlaria.sport.sdk.R;

public class TipsBannerView extends LinearLayout {
    /**
     * Values match the integers of the iot_state attribute read in applyAttrs.
     */
    private static final int STATE_PASS = 0;
    private static final int STATE_WARN = 1;
    private static final int STATE_LOADING = 2;

    private int warnColor = 0xFFFF3B30;
    private int passColor = 0xFF00BF6F;
    private int loadingColor = 0xFF00BF6F;

    private int warnIcon;
    private int passIcon;
    private int loadingIcon;


    private String message;
    /**
     * Pass is the starting state when no attribute sets one.
     */
    private int state = STATE_PASS;

    private ImageView ivIcon;
    private TextView tvMessage;
    private AVLoadingIndicatorView loadingView;


    public TipsBannerView(Context context) {
        this(context, null);
    }

    public TipsBannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TipsBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        warnIcon = R.drawable.iot_ic_failed;
        passIcon = R.drawable.iot_ic_success;
        message = "";

        // Inflates into this view, so the three lookups below find children of the banner.
        LayoutInflater.from(getContext()).inflate(R.layout.iot_layout_tips_banner, this);
        ivIcon = findViewById(R.id.iv_icon);
        tvMessage = findViewById(R.id.tv_text);
        loadingView = findViewById(R.id.loading_indicator);

        // Attributes are applied before the first repaint, so the initial state and colors come
        // from XML.
        applyAttrs(attrs);
        applyChange();
    }

    private void applyAttrs(AttributeSet attrs) {
        // Without attributes the defaults above stay and the message remains empty.
        if (attrs == null) return;
        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.iot_TipsBannerView);
        warnColor = array.getColor(R.styleable.iot_TipsBannerView_iot_warnColor, warnColor);
        passColor = array.getColor(R.styleable.iot_TipsBannerView_iot_passColor, passColor);
        loadingColor = array.getColor(R.styleable.iot_TipsBannerView_iot_loadingColor, loadingColor);

        warnIcon = array.getResourceId(R.styleable.iot_TipsBannerView_iot_warnIcon, warnIcon);
        passIcon = array.getResourceId(R.styleable.iot_TipsBannerView_iot_passIcon, passIcon);

        // getString returns null when the attribute is absent, which replaces the empty default.
        message = array.getString(R.styleable.iot_TipsBannerView_iot_message);
        state = array.getInteger(R.styleable.iot_TipsBannerView_iot_state, state);

        array.recycle();
    }

    public void setMessage(@StringRes int message) {
        tvMessage.setText(message);
    }


    public void setWarnIcon(@DrawableRes int resId) {
        ivIcon.setImageResource(resId);
    }

    public ImageView getIconView() {
        return ivIcon;
    }

    public void setMessage(CharSequence message) {
        tvMessage.setText(message);
    }

    /**
     * Recolors the current text and background only. The warnColor field is unchanged, so the next
     * state change repaints with the stored colors.
     */
    public void setWarnColor(int warnColor) {
        tvMessage.setTextColor(warnColor);
        setBackgroundColor(calcDefaultColor(warnColor));
    }

    private void applyChange() {
        // Hidden first so that only the loading branch ends with the indicator visible.
        loadingView.setVisibility(GONE);
        int color = passColor;
        int mIcon = passIcon;
        // A state outside the three constants keeps the pass color and icon.
        switch (state) {
            case STATE_WARN:
                color = warnColor;
                mIcon = warnIcon;
                break;
            case STATE_PASS:

                break;
            case STATE_LOADING:
                color = loadingColor;
                mIcon = loadingIcon;
                loadingView.setVisibility(VISIBLE);
                // The indicator takes the same color as the text.
                loadingView.setIndicatorColor(color);
                break;
        }

        ivIcon.setImageResource(mIcon);
        tvMessage.setTextColor(color);
        tvMessage.setText(message);
        setBackgroundColor(calcDefaultColor(color));
    }

    public void pass(@StringRes int resId) {
        pass(getResources().getString(resId));
    }

    public void warn(@StringRes int resId) {
        warn(getResources().getString(resId));
    }

    public void loading(@StringRes int resId) {
        loading(getResources().getString(resId));
    }

    public TipsBannerView pass(String message) {
        state = STATE_PASS;
        this.message = message;
        applyChange();
        return this;
    }

    public TipsBannerView warn(String message) {
        state = STATE_WARN;
        this.message = message;
        applyChange();
        return this;
    }

    public TipsBannerView loading(String message) {
        state = STATE_LOADING;
        this.message = message;
        applyChange();
        return this;
    }

    public void hide() {
        setVisibility(GONE);
    }

    public void hideDelay() {
        // Hides after 500 ms through the view's message queue.
        postDelayed(() -> setVisibility(GONE), 500);
    }

    public void hideDelay(long millisSeconds) {
        postDelayed(() -> setVisibility(GONE), millisSeconds);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    private int calcDefaultColor(int color) {
        // Keeps the red, green and blue bits and sets alpha to 0x1A, about 10% opacity, so
        // 0xFFFF3B30 becomes 0x1AFF3B30.
        int alpha = (0x1A << 24);
        color = color & 0x00FFFFFF; //去掉alpha
        return color | alpha;
    }


}
