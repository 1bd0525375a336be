/*
 * A TextView that counts from its current integer text to a new integer over 2 seconds, easing in
 * at the start and out at the end.
 */
package com.fenlaria.sport.view.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.appcompat.widget.AppCompatTextView;

public class RunningNumView extends AppCompatTextView {

    public RunningNumView(Context context) {
        this(context, null);
    }

    public RunningNumView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RunningNumView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
    }

    /**
     * Each frame shows the current value. Going from "10" to "50", for example, shows 10, then
     * values rising to 50. If either the current or the new text is not an integer, such as empty
     * or "12.5", parseInt throws and the text is set at once. If the animator is cancelled, the
     * final text is set directly, so no in-between number is left on screen.
     */
    public void setTextAnimate(CharSequence text){
        try {
            int fromNum = Integer.parseInt(this.getText().toString());
            int endNum = Integer.parseInt(text.toString());
            ValueAnimator animator = ValueAnimator.ofInt(fromNum, endNum);
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
            animator.setDuration(2000);
            animator.addUpdateListener(valueAnimator -> setText(valueAnimator.getAnimatedValue().toString()));
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationCancel(Animator animation) {
                    setText(text);
                }
            });
            animator.start();
        }catch (NumberFormatException e){
            setText(text);
        }
    }
}
