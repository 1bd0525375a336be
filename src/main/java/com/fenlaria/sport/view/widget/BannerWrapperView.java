/*
 * Vertical, horizontally centred container with a title over a column of banner images built from
 * MenuConfig entries. Each addItem call creates a rounded image as wide as the screen minus side
 * margins, with height at a fixed ratio of that width, loads the entry's icon through Glide and
 * appends it. The config is stored as a view tag, so a click hands the same MenuConfig back to the
 * listener. The listener is read at click time, so it may be set before or after items are added.
 */
package com.fenlaria.sport.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fenlaria.menu.bean.MenuConfig;
import com.fenlaria.sport.sdk.R;
import com.fenlaria.widgets.RoundCornerImageView;
import com.pelririx.base.utils.device.DisplayUtil;

public class BannerWrapperView extends LinearLayout implements View.OnClickListener {
    private static final String TAG = "BannerWrapperView";

    /**
     * Height-to-width factor for each banner: a 1032 px wide image becomes (int)(1032 ×
     * 0.26086956) = 269 px tall.
     */
    private static float RATIO = 0.26086956f;

    /**
     * Updated with the measured width on every measure pass; it holds 1080 until the first one.
     */
    private int parentWidth = 1080;

    private OnItemClickListener itemClickListener;

    private TextView tvTitle;


    public BannerWrapperView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Every constructor ends up here through the this(...) chain, so init runs exactly once
        // per instance.
        init();
    }

    public BannerWrapperView(Context context) {
        this(context, null);
    }

    public BannerWrapperView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init() {
        setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // Inflates with this view as the root, so tv_title becomes a child and can be looked up
        // only after this call.
        LayoutInflater.from(getContext()).inflate(R.layout.iot_layout_banner_wrapper, this);

        tvTitle = findViewById(R.id.tv_title);

        setOrientation(LinearLayout.VERTICAL);

        setGravity(Gravity.CENTER_HORIZONTAL);
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void addItem(MenuConfig menuConfig) {


        RoundCornerImageView image = new RoundCornerImageView(getContext());

        int m = dp2px(16);//左右边距

        // Example: screen width 1080 at density 3 gives m = 48, so imageWidth is 1080 - 96 = 984
        // and height is (int)(984 × 0.26086956) = 256.
        int imageWidth = DisplayUtil.getScreenWidth() - m * 2;

        int height = (int) (imageWidth * RATIO);

        LayoutParams layoutParams = new LayoutParams(imageWidth, height);
        layoutParams.bottomMargin = dp2px(12);

        image.setScaleType(ImageView.ScaleType.FIT_XY);
        image.setLayoutParams(layoutParams);

        image.setOnClickListener(this);
        // onClick reads the config back from this key, so each image carries the entry it was
        // built from.
        image.setTag(R.id.iot_tag_of_menu_config, menuConfig);

        Glide.with(image).load(menuConfig.getIcon()).into(image);

        // Images are appended after existing children, so their order on screen follows the order
        // of addItem calls.
        addView(image);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        parentWidth = getMeasuredWidth();
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    private int dp2px(float dipValue) {
        if (dipValue <= 0) return 0;
        final float scale = getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

    @Override
    public void onClick(View v) {
        if (itemClickListener != null) {
            // Only images created in addItem register this view as their click listener, and each
            // one carries the tag read here.
            itemClickListener.onItemClick(v, (MenuConfig) v.getTag(R.id.iot_tag_of_menu_config));
        }
    }


    public interface OnItemClickListener {
        void onItemClick(View itemView, MenuConfig menuConfig);
    }
}
