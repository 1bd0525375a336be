/*
 * Pairs an array of view states with the Drawable to show for them; the constructor keeps both
 * references as given, without copying.
 */
package com.fenlaria.sport.persistence.bean;

import android.graphics.drawable.Drawable;

public class MyStateDrawable {
        //状态的集合
        public int[] stateSet;
        //状态对应的drawable
        public Drawable drawable;
        public MyStateDrawable(int[] stateSet, Drawable drawable) {
            this.stateSet = stateSet;
            this.drawable = drawable;
        }
}
