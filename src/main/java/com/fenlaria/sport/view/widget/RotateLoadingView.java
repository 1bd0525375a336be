/*
 * Spins its image without end, using the R.anim.iot_loading animation with a linear interpolator
 * so the speed stays even. setState(true) starts it and setState(false) cancels it. Detaching from
 * the window also cancels it, so it does not keep running after the view leaves the screen.
 */
package com.fenlaria.sport.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.AppCompatImageView;

import com.fenlaria.sport.sdk.R;

public class RotateLoadingView extends AppCompatImageView {

    private static final String TAG = "RotateLoadingView";

    public RotateLoadingView(Context context) {
        this(context, null);
    }

    public RotateLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RotateLoadingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private Animation animation;

    public void setState(boolean state) {
        if (state) startAnimation();
        else stopAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Log.d(TAG, "onDetachedFromWindow() called");
        stopAnimation();
    }

    /**
     * The animation is loaded once and reused on later starts. startAnimation(Animation) restarts
     * it from the beginning.
     */
    public void startAnimation() {
        if (animation == null) {
            animation = AnimationUtils.loadAnimation(getContext(), R.anim.iot_loading);
            animation.setInterpolator(new LinearInterpolator());
        }
        startAnimation(animation);
    }

    /**
     * This does nothing if the animation was never started.
     */
    public void stopAnimation() {
        if (animation != null) {
            animation.cancel();
        }
    }
}
