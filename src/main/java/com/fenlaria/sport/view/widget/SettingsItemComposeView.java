/*
 * A settings row that inflates its own layout into this ConstraintLayout and fills it from XML
 * attributes in applyAttrs. The row has a title, remark, subtitle, icon, dot, arrow and an
 * optional switch or checkbox. After construction, chainable setters and static helpers change the
 * same child views. Both the switch and the checkbox report to this view's onCheckedChanged, which
 * forwards to one OnCheckedChangeListener along with the row, and setChecked and isChecked treat
 * the two controls as one state. setBusy blocks taps on both controls and dims the row.
 */
package com.fenlaria.sport.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.fenlaria.sport.sdk.R;
import com.fenlaria.widgets.RoundDot;

/**
 * View for Settings Item
 */
public class SettingsItemComposeView extends ConstraintLayout implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Values of the sicv_checkType attribute; any other value, including the default -1 when the
     * attribute is absent, shows neither control and leaves the layout's own visibility.
     */
    private static final int CHECK_TYPE_SWITCH = 0;
    private static final int CHECK_TYPE_CHECK = 1;

    private ImageView ivIcon;
    private ImageView ivArrow;
    private TextView tvTitle;
    private TextView tvRemark;
    private TextView tvSubtitle;

    private RoundDot roundDot;
    private Switch aSwitch;
    private CheckBox checkBox;

    /**
     * Identifier read from sicv_code or set by setCode; the view only stores it for callers to
     * read back.
     */
    private String code;

    private View.OnClickListener onClickListener;
    private OnCheckedChangeListener onCheckListener;

    /**
     * Arbitrary payload attached by callers; nothing in this view reads it.
     */
    private Object extra;

    private boolean busy = false;

    public SettingsItemComposeView(Context context) {
        this(context, null);
    }

    public SettingsItemComposeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SettingsItemComposeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Inflating with this as root attaches the layout's children to the row, so the findViewById
     * lookups must follow it. The checked listeners are attached before applyAttrs, so the
     * setChecked calls there reach onCheckedChanged. No OnCheckedChangeListener is set yet, so
     * nothing is forwarded.
     */
    protected void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.iot_layout_settings_item, this);
        this.tvTitle = findViewById(R.id.tv_title);
        this.ivIcon = findViewById(R.id.iv_icon);
        this.tvSubtitle = findViewById(R.id.tv_subtitle);
        this.tvRemark = findViewById(R.id.tv_remark);
        this.roundDot = findViewById(R.id.dot);
        this.ivArrow = findViewById(R.id.iv_arrow_right);
        this.aSwitch = findViewById(R.id.switcher);
        this.checkBox = findViewById(R.id.checkbox);

        aSwitch.setOnCheckedChangeListener(this);
        checkBox.setOnCheckedChangeListener(this);

        // A view built in code passes null attrs and keeps the layout's defaults; the TypedArray
        // is recycled only after every attribute has been read.
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.iot_SettingsItemComposeView);
            applyAttrs(context, array);
            array.recycle();
        }
    }

    protected void applyAttrs(Context context, TypedArray array) {
        CharSequence title = array.getText(R.styleable.iot_SettingsItemComposeView_sicv_title);
        tvTitle.setText(title);
        CharSequence remark = array.getText(R.styleable.iot_SettingsItemComposeView_sicv_remark);
        tvRemark.setText(remark);
        CharSequence subTitle = array.getText(R.styleable.iot_SettingsItemComposeView_sicv_subtitle);
        tvSubtitle.setText(subTitle);
        // Without sicv_dotColor the RoundDot keeps its current active color.
        roundDot.setActiveColor(array.getColor(R.styleable.iot_SettingsItemComposeView_sicv_dotColor, roundDot.getActiveColor()));
        showDot(array.getBoolean(R.styleable.iot_SettingsItemComposeView_sicv_showDot, false));
        // One attribute sets both controls, so isChecked gives the same answer whichever control
        // is shown.
        aSwitch.setChecked(array.getBoolean(R.styleable.iot_SettingsItemComposeView_sicv_checked, false));
        checkBox.setChecked(array.getBoolean(R.styleable.iot_SettingsItemComposeView_sicv_checked, false));
        code = array.getString(R.styleable.iot_SettingsItemComposeView_sicv_code);

        // -1 marks a missing icon; only a supplied resource makes the icon visible, otherwise its
        // visibility comes from the layout.
        int defRes = -1;
        int resId = array.getResourceId(R.styleable.iot_SettingsItemComposeView_sicv_icon, defRes);
        if (resId != defRes) {
            ivIcon.setVisibility(VISIBLE);
            ivIcon.setImageResource(resId);
        }

        // -1 marks a missing color, so an attribute value of -1 (opaque white, 0xFFFFFFFF) also
        // leaves the layout's text color unchanged.
        int defColor = -1;
        int titleColor = array.getColor(R.styleable.iot_SettingsItemComposeView_sicv_titleColor, defColor);
        if (titleColor != defColor) {
            tvTitle.setTextColor(titleColor);
        }

        int subTitleColor = array.getColor(R.styleable.iot_SettingsItemComposeView_sicv_subTitleColor, defColor);
        if (subTitleColor != defColor) {
            tvSubtitle.setTextColor(subTitleColor);
        }

        boolean showArrow = array.getBoolean(R.styleable.iot_SettingsItemComposeView_sicv_showArrow, true);
        ivArrow.setVisibility(showArrow ? VISIBLE : GONE);

        // The subtitle stays hidden unless sicv_showSubtitle is true, even when sicv_subtitle
        // supplied text.
        boolean showSubTitle = array.getBoolean(R.styleable.iot_SettingsItemComposeView_sicv_showSubtitle, false);
        tvSubtitle.setVisibility(showSubTitle ? VISIBLE : GONE);

        // check Type
        int checkType = array.getInt(R.styleable.iot_SettingsItemComposeView_sicv_checkType, -1);
        // This runs after the arrow visibility is set, so a switch or checkbox type hides the
        // arrow even when sicv_showArrow is true.
        if (checkType == CHECK_TYPE_SWITCH) {
            showSwitch(true);
        } else if (checkType == CHECK_TYPE_CHECK) {
            showCheckBox(true);
        }
    }

    /**
     * Showing the switch hides the arrow and the checkbox; passing false hides only the switch and
     * leaves the arrow and checkbox as they were.
     */
    private SettingsItemComposeView showSwitch(boolean showSwitch) {
        aSwitch.setVisibility(showSwitch ? VISIBLE : GONE);
        if (showSwitch) {
            ivArrow.setVisibility(GONE);
            checkBox.setVisibility(GONE);
        }
        return this;
    }

    private SettingsItemComposeView showCheckBox(boolean showCheckbox) {
        checkBox.setVisibility(showCheckbox ? VISIBLE : GONE);
        if (showCheckbox) {
            aSwitch.setVisibility(GONE);
            ivArrow.setVisibility(GONE);
        }
        return this;
    }

    public SettingsItemComposeView setRemark(CharSequence remark) {
        tvRemark.setText(remark);
        return this;
    }

    public SettingsItemComposeView showRemark(boolean show) {
        tvRemark.setVisibility(show ? VISIBLE : GONE);
        return this;
    }

    public SettingsItemComposeView setSubtitle(CharSequence subTitle) {
        tvSubtitle.setText(subTitle);
        return this;
    }

    public SettingsItemComposeView setIcon(Bitmap bitmap) {
        ivIcon.setVisibility(VISIBLE);
        ivIcon.setImageBitmap(bitmap);
        return this;
    }

    /**
     * Makes the icon visible at once; Glide loads the URL asynchronously and scoped to this view,
     * so the image may arrive after this method returns.
     */
    public SettingsItemComposeView setIcon(String avatarUrl) {
        ivIcon.setVisibility(VISIBLE);
        Glide.with(this).load(avatarUrl).into(ivIcon);
        return this;
    }

    public SettingsItemComposeView showSubtitle(boolean show) {
        tvSubtitle.setVisibility(show ? VISIBLE : GONE);
        return this;
    }

    public SettingsItemComposeView showDot(boolean showDot) {
        roundDot.setVisibility(showDot ? VISIBLE : GONE);
        return this;
    }

    public SettingsItemComposeView showArrow(boolean showArrow) {
        ivArrow.setVisibility(showArrow ? VISIBLE : GONE);
        return this;
    }

    public SettingsItemComposeView setDotColor(int dotColor) {
        roundDot.setActiveColor(dotColor);
        return this;
    }

    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }

    public OnCheckedChangeListener getOnCheckListener() {
        return onCheckListener;
    }

    public SettingsItemComposeView setOnCheckListener(OnCheckedChangeListener onCheckListener) {
        this.onCheckListener = onCheckListener;
        return this;
    }

    /**
     * Called for both the switch and the checkbox; the listener gets this row as itemView and the
     * changed control as buttonView, so it can tell them apart.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (onCheckListener != null) {
            onCheckListener.onCheckedChanged(this, buttonView, isChecked);
        }
    }

    @Override
    public void onClick(View v) {
        if (onClickListener != null) {
            onClickListener.onClick(v);
        }
    }

    public Object getExtra() {
        return extra;
    }

    public void setExtra(Object extra) {
        this.extra = extra;
    }

    /**
     * True if either control is checked. setChecked keeps both in step, but a user tap toggles
     * only the visible one, which this OR still reports.
     */
    public boolean isChecked() {
        return checkBox.isChecked() || aSwitch.isChecked();
    }

    /**
     * Each control whose state actually changes fires onCheckedChanged, so going from unchecked to
     * checked notifies the listener twice, once per control.
     */
    public void setChecked(boolean b) {
        aSwitch.setChecked(b);
        checkBox.setChecked(b);
    }

    public CharSequence getRemark() {
        return tvRemark.getText();
    }

    public CharSequence getTitle() {
        return tvTitle.getText();
    }

    public SettingsItemComposeView setTitle(CharSequence title) {
        this.tvTitle.setText(title);
        return this;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    private int dp2Pixels(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp
                , getResources().getDisplayMetrics());
    }

    /**
     * Blocks taps on both controls and drops the row's alpha to 0.5; programmatic setChecked still
     * works while busy.
     */
    public void setBusy(boolean busy) {
        this.busy = busy;
        aSwitch.setClickable(!busy);
        checkBox.setClickable(!busy);
        setAlpha(busy ? 0.5f : 1f);
    }

    public boolean isBusy() {
        return busy;
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(View itemView, CompoundButton buttonView, boolean isChecked);
    }


    /**
     * Static forms of the setters that take the view as their first argument; each one delegates
     * to the instance method.
     */
    public static void setTitle(SettingsItemComposeView view, CharSequence title) {
        view.setTitle(title);
    }

    public static void setRemark(SettingsItemComposeView view, CharSequence remark) {
        view.setRemark(remark);
    }

    public static void showRemark(SettingsItemComposeView view, boolean b) {
        view.showRemark(b);
    }

    public static void showDot(SettingsItemComposeView view, boolean b) {
        view.showDot(b);
    }

    public static void bindOnClick(SettingsItemComposeView view, View.OnClickListener onClickListener) {
        view.setOnClickListener(onClickListener);
    }

    public static void setChecked(SettingsItemComposeView view, boolean checked) {
        view.setChecked(checked);
    }

    public static void setIcon(SettingsItemComposeView itemView, String url) {
        itemView.setIcon(url);
    }

    /**
     * The flag goes straight to setBusy, so enable(view, true) makes the controls unclickable and
     * dims the row.
     */
    public static void enable(SettingsItemComposeView itemView, boolean enable) {
        itemView.setBusy(enable);
    }

    public static void checkedChangeListener(SettingsItemComposeView itemView
            , OnCheckedChangeListener listener) {
        itemView.setOnCheckListener(listener);
    }

}
