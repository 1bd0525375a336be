/*
 * Shows short or long toasts with the application context from BaseContext, placed at the top,
 * center or bottom of the screen. init stores margins, and showTips2Top and showTips2Btm use the
 * top and bottom ones as vertical offsets. showSingle reuses one shared toast instead of creating
 * a new one.
 */
package com.pelririx.base.ui.tool;

import android.view.Gravity;
import android.widget.Toast;

import com.pelririx.base.BaseContext;

public class ToastTool {
    /**
     * Static ints default to 0, so before init is called the top and bottom toasts sit flush with
     * their edge.
     */
    private static int mLeft;
    private static int mTop;
    private static int mRight;
    private static int mBottom;
    private static Toast toast;

    public static void init(int left, int top, int right, int bottom) {
        mLeft = left;
        mTop = top;
        mRight = right;
        mBottom = bottom;
    }


    public static void showTips2Top(String msg) {
        Toast toast = Toast.makeText(BaseContext.getAppContext(), msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, mTop);
        toast.show();
    }


    public static void showTips2Center(String msg) {
        Toast toast = Toast.makeText(BaseContext.getAppContext(), msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static void showLongTips2Center(String msg) {
        Toast toast = Toast.makeText(BaseContext.getAppContext(), msg, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static void showTips2Btm(String msg) {
        Toast toast = Toast.makeText(BaseContext.getAppContext(), msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, mBottom);
        toast.show();
    }

    /**
     * 显示吐司 单例 防止同一时刻弹出多个吐司
     */
    public static void showSingle(String msg){
        // The local toast variables in the other methods shadow this field, so only showSingle
        // reuses it. A new message replaces the text of the existing toast instead of queuing
        // another.
        if (toast==null){
            toast = Toast.makeText(BaseContext.getAppContext(),msg, Toast.LENGTH_SHORT);
        }else{
            toast.setText(msg);
        }
        toast.show();
    }
}
