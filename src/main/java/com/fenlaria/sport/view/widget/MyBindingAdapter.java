/*
 * Data-binding adapters that map layout attributes onto views: dot state, horizontal centering,
 * image loading through Glide or direct setters, border widths and whether an EditText takes
 * input.
 */
package com.fenlaria.sport.view.widget;

import android.graphics.drawable.Drawable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.BindingAdapter;

import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.fenlaria.widgets.RoundDot;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyBindingAdapter {


    @BindingAdapter("value")
    public static void setValue(RoundDot roundDot,boolean isSelected) {
        roundDot.setActive(isSelected);
    }

    @BindingAdapter("layout_center_horizontal")
    public static void textViewLayoutCenterHorizontal(TextView tvReply,  boolean isMine) {
        //1.获取textView，可以在这里添加判断条件其他view也可以用这种方式,获取到view之后可以设置大小、宽度、边距等
        RelativeLayout.LayoutParams replyParmes = (RelativeLayout.LayoutParams) tvReply.getLayoutParams();
        // The cast above requires the view's parent to be a RelativeLayout. RelativeLayout treats
        // any non-zero value for CENTER_HORIZONTAL as on and 0 as off, so isMine true centers the
        // view and false clears the centering.
        int layoutDirection = isMine ? 1 : 0;
        replyParmes.addRule(RelativeLayout.CENTER_HORIZONTAL, layoutDirection);
        // Setting the params back requests a new layout, so the changed rule takes effect.
        tvReply.setLayoutParams(replyParmes);
    }

    // 普通加载图片
    @BindingAdapter("imageUrl")
    public static void loadImage(ImageView view, String imagePath) {
        Glide.with(view.getContext()).load(imagePath).into(view);
    }
    @BindingAdapter("imageId")
    public static void loadImage(ImageView view, int resId) {
        view.setImageResource(resId);
    }
    @BindingAdapter("image")
    public static void loadImage(ImageView view, Drawable drawable) {
        view.setImageDrawable(drawable);
    }


    // 值可以通过 占位图 错误图
    @BindingAdapter(value = {"imageUrl", "placeholder", "error"}, requireAll = false)
    public static void loadImage(ImageView view, String imagePath, Drawable placeholder, Drawable error) {
        // With requireAll false, a placeholder or error left out of the layout arrives as null,
        // and Glide then shows no image for that case.
        Glide.with(view.getContext())
                .load(imagePath)
                .placeholder(placeholder)
                .error(error)
                .into(view);
    }

    @BindingAdapter(value = {"imageId", "placeholder", "error"}, requireAll = false)
    public static void loadImage(ImageView view, int resId, Drawable placeholder, Drawable error) {
        Glide.with(view.getContext()).load(resId).placeholder(placeholder).error(error).into(view);
    }

    @BindingAdapter("border_width")
    public static void border_width(CircleImageView view, int width) {
        // CircleImageView takes the value as pixels, unchanged, while borderWidth below converts
        // dp to pixels.
        view.setBorderWidth(width);
    }
    @BindingAdapter("borderWidth")
    public static void borderWidth(RoundedImageView view, int width) {
        // For example, 2 on a screen density of 3 becomes a 6 pixel border.
        view.setBorderWidth((float) ConvertUtils.dp2px(width));
    }
    @BindingAdapter("inputEnable")
    public static void inputEnable(EditText view, boolean enable) {
        // The two flags together decide whether the field can take focus, and so whether the user
        // can type into it.
        view.setFocusableInTouchMode(enable);
        view.setFocusable(enable);
    }

}
