/*
 * Wraps a full-screen PopupWindow that shows an image loaded from a URL, with a close button and
 * an optional don't-remind-again text. A Builder collects the listeners and the URL. The private
 * constructor inflates the layout, configures the window and routes every view click to onClick.
 * show displays the window centered if it is not already showing. The showOnce variants add a
 * guard, so repeated calls show it once, either once in total or once per tag.
 */
package com.fenlaria.sport.view.widget;

import android.content.Context;
import android.os.Build;
import android.transition.Fade;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.fenlaria.sport.R;

public class ProductPopupWindow implements View.OnClickListener {
    private static final String TAG = "AdPopupWindow";
    private View mView;
    private ImageView ivClose;
    private ImageView ivContent;
    private TextView tvNoLongerRemind;
    private PopupWindow popupWindow;
    private OnClickListener listener;
    private OnClickListener onCloseClick;
    private OnClickListener onContentClick;
    private OnClickListener onNoLongerRemindClick;
    private String contentUrl;


    private ProductPopupWindow(Context context, Builder builder) {
        mView = LayoutInflater.from(context).inflate(R.layout.layout_product_pop, null);
        ivClose = mView.findViewById(R.id.iv_close);
        ivContent = mView.findViewById(R.id.iv_image);
        tvNoLongerRemind = mView.findViewById(R.id.tv_nolongerremind);
        // The popup fills its parent, so with the transparent background nothing outside it is
        // left to touch.
        popupWindow = new PopupWindow(mView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setContentView(mView);
        popupWindow.setBackgroundDrawable(context.getResources().getDrawable(R.color.transparent));
//        设置其他位置不可点击，特别对于非阻塞通知类型的弹窗
        popupWindow.setOutsideTouchable(false);
        // Being focusable lets the window take key events, so the back key dismisses it.
        popupWindow.setFocusable(true);
        // Disabling clipping lets the window extend past the screen's bounds instead of being
        // fitted inside them.
        popupWindow.setClippingEnabled(false);
        // The remind text appears only when the builder supplied a listener for it.
        tvNoLongerRemind.setVisibility(builder.onNoLongerRemindClick == null ? View.GONE : View.VISIBLE);
// 动画效果
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            popupWindow.setElevation(3.0f);
        }
        // Fade transitions on the window need API 23.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Fade fade = new Fade();
            popupWindow.setEnterTransition(fade);
            popupWindow.setExitTransition(fade);
        }

        listener = builder.listener;
        onCloseClick = builder.onCloseClick;
        onContentClick = builder.onContentClick;
        onNoLongerRemindClick = builder.onNoLongerRemindClick;
        contentUrl = builder.contentUrl;
        ivClose.setOnClickListener(this);
        ivContent.setOnClickListener(this);
        tvNoLongerRemind.setOnClickListener(this);
        // This first load has no placeholder, unlike setContentUrl.
        Glide.with(context).load(contentUrl).into(ivContent);
    }

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    public PopupWindow show(View parent) {
        // Calling show while the window is visible only returns the window.
        if (!popupWindow.isShowing()) {
            popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
        }
        return popupWindow;
    }

    private boolean hasShown = false;
    private Object lastShownTag;

    public PopupWindow showOnce(View parent, Object tag) {
        // The tag must not be null, because equals is called on it. Only the last shown tag is
        // remembered, so tags A, A, B, A show, skip, show, show.
        if (!tag.equals(lastShownTag)) {
            show(parent);
            lastShownTag = tag;
        }
        return popupWindow;
    }

    public PopupWindow showOnce(View parent) {
        // This flag is separate from the tag guard, so mixing both variants can show the window
        // once through each.
        if (!hasShown) {
            show(parent);
            hasShown = true;
        }
        return popupWindow;
    }

    public void dismiss() {
        this.popupWindow.dismiss();
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
        // Reloads the image at once through the content view's context, with a placeholder while
        // it loads.
        Glide.with(getPopupWindow().getContentView().getContext()).load(contentUrl).apply(new RequestOptions().placeholder(R.drawable.ic_text_logo)).into(ivContent);
    }

    public OnClickListener getOnContentClick() {
        return onContentClick;
    }

    public void setOnContentClick(OnClickListener onContentClick) {
        this.onContentClick = onContentClick;
    }

    @Override
    public void onClick(View v) {
        // The general listener hears every click first, before the handler for the clicked view.
        if (listener != null) {
            listener.onClick(this.popupWindow, v);
        }
        int id = v.getId();
        if (id == R.id.iv_close) {
            if (onCloseClick != null) {
                onCloseClick.onClick(this.popupWindow, v);
            }
            // Close always dismisses after its callback; the content and remind callbacks leave
            // the window open.
            this.popupWindow.dismiss();
        } else if (id == R.id.iv_image) {
            if (onContentClick != null) {
                onContentClick.onClick(this.popupWindow, v);
            }
        } else if (id == R.id.tv_nolongerremind) {
            if (onNoLongerRemindClick != null) {
                onNoLongerRemindClick.onClick(this.popupWindow, v);
            }
        }
    }

    public interface OnClickListener {
        /**
         * @param popupWindow 弹出框
         * @param v           被点击的视图
         */
        void onClick(PopupWindow popupWindow, View v);
    }

    /**
     * Every setter returns the builder for chaining. build passes the collected values to the
     * window's constructor, which copies them into fields.
     */
    public static final class Builder {
        private Context context;
        private OnClickListener listener;
        private OnClickListener onCloseClick;
        private OnClickListener onContentClick;
        private OnClickListener onNoLongerRemindClick;
        private String contentUrl;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder() {
        }

        /**
         * 外部点击
         */
        @NonNull
        public Builder onClickListener(OnClickListener val) {
            listener = val;
            return this;
        }

        // 内部点击
        @NonNull
        public Builder onCloseClick(OnClickListener val) {
            onCloseClick = val;
            return this;
        }

        // 内部点击
        @NonNull
        public Builder onContentClick(OnClickListener val) {
            onContentClick = val;
            return this;
        }

        // 内部点击
        @NonNull
        public Builder onNoLongerRemindClick(OnClickListener val) {
            onNoLongerRemindClick = val;
            return this;
        }

        @NonNull
        public Builder contentUrl(String val) {
            contentUrl = val;
            return this;
        }

        @NonNull
        public ProductPopupWindow build() {
            return new ProductPopupWindow(context, this);
        }
    }
}
