/*
 * Static helpers for screen measurement, unit conversion and window appearance; the helpers that
 * take no Activity read the application context from BaseContext. Conversions scale by density or
 * font-scaled density and round to the nearest pixel. Screen size comes from the default display's
 * metrics or from the resource metrics. Notification panels are driven by reflection on
 * StatusBarManager, and the two screenshot methods crop the decor view's drawing cache to the
 * display size.
 */
package com.pelririx.base.utils.device;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.pelririx.base.BaseContext;

import java.lang.reflect.Method;

public class DisplayUtil {
    private DisplayUtil() {
    }

    public static int dp2px(float dpValue) {
        // Non-positive input returns 0. Adding 0.5 before the int cast rounds to nearest, so 10dp
        // at density 2.75 gives 27.5 + 0.5 = 28px.
        if (dpValue <= 0) return 0;
        float scale = BaseContext.getAppContext().getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static int px2dp(float pxValue) {
        // There is no guard for non-positive input here; the cast truncates toward zero, so the
        // 0.5 rounds only positive results to nearest.
        float scale = BaseContext.getAppContext().getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * SP转换为PX
     *
     * @param spValue
     * @return
     */
    public static int sp2px(float spValue) {
        if (spValue <= 0) return 0;
        // scaledDensity includes the user's font-size setting, so the same sp value can give
        // different pixels on one device.
        float scale = BaseContext.getAppContext().getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * scale + 0.5f);
    }

    public static int px2sp(float pxValue) {
        float scale = BaseContext.getAppContext().getResources().getDisplayMetrics().scaledDensity;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 获取屏幕逻辑密度
     *
     * @return 屏幕逻辑密度
     */
    public static float getDensity() {
        return BaseContext.getAppContext().getResources().getDisplayMetrics().density;
    }

    /**
     * 获取字体缩放比例
     *
     * @return
     */
    public static float getFontDensity() {
        return BaseContext.getAppContext().getResources().getDisplayMetrics().scaledDensity;
    }

    public static DisplayMetrics getScreenPix() {
        WindowManager wm = (WindowManager) BaseContext.getAppContext().getSystemService(Context.WINDOW_SERVICE);
        return getScreenPix(wm);
    }

    /**
     * Reads the default display through the application context's window manager, not an
     * Activity's.
     */
    private static DisplayMetrics getScreenPix(WindowManager wm) {
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm;
    }

    public static int getScreenWidth() {
        return getScreenPix().widthPixels;
    }

    /**
     * 获取屏幕高度(包括状态栏高度和虚拟按键高度)
     *
     * @return 屏幕高度
     */
    public static int getScreenHeightWithStatusBar() {
        // Reads the application resources' metrics, not the default display metrics that
        // getScreenWidth uses.
        return BaseContext.getAppContext().getResources().getDisplayMetrics().heightPixels;
    }

    public static int getStatusBarHeight() {
        int result = 0;
        // Looks up the framework dimension by name; identifier 0 means it does not exist, and the
        // result stays 0.
        int resourceId = BaseContext.getAppContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = BaseContext.getAppContext().getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public static int getNavigationBarHeight() {
        Resources resources = BaseContext.getAppContext().getResources();
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        int height = 0;
        if (resourceId > 0) {
            height = resources.getDimensionPixelSize(resourceId);
        }
        return height;
    }

    public static void setTransparentStatusBar(Activity context) {
        // Runs on KitKat and later only. It makes both the status and navigation bars translucent
        // so content can draw beneath them.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            context.getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            context.getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
    }

    /**
     * 隐藏状态栏 设置全屏 此行代码必须放在setContentView()之前 否则Activity仍然获取不到
     *
     * @param activity
     */
    public static void hideStatusBar(Activity activity) {
        activity.requestWindowFeature(Window.FEATURE_NO_TITLE); // 去标题栏
        // 隐藏状态栏
        // 定义全屏参数
        int flag = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        // 获得Activity 的 Window对象，并设置
        Window myWindow = activity.getWindow();
        // The same value is used as flag and mask, so only FLAG_FULLSCREEN is set and the other
        // window flags are kept.
        myWindow.setFlags(flag, flag);
    }

    /**
     * 设置全屏显示
     *
     * @param activity
     */
    public static void setFullScreen(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);// 设置全屏
        // cancelFullScreen clears only FLAG_FULLSCREEN, so this layout flag stays set afterwards.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);// 布局不受屏幕边界限制
    }

    /**
     * 取消全屏显示
     *
     * @param activity
     */
    public static void cancelFullScreen(Activity activity) {
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);// 取消设置Window全屏
    }

    public static boolean isFullScreen(Activity activity) {
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN)
                == WindowManager.LayoutParams.FLAG_FULLSCREEN;
    }

    public static boolean isVerticalScreen(Activity activity) {
        // Any orientation other than landscape, including undefined, counts as vertical.
        return activity.getResources().getConfiguration().orientation
                != Configuration.ORIENTATION_LANDSCAPE;
    }

    public static boolean isScreenLock() {
        KeyguardManager km = (KeyguardManager) BaseContext.getAppContext().getSystemService(Context.KEYGUARD_SERVICE);
        // True while the keyguard restricts input, that is, while the lock screen shows.
        return km.inKeyguardRestrictedInputMode();
    }

    /**
     * 设置状态栏显示
     *
     * @param context
     * @param isSettingPanel 是否显示设置面板
     */
    public static void showNotificationBar(Context context, boolean isSettingPanel) {
        String methodName = null;
        // API 16 and earlier have single expand and collapse methods; later versions choose
        // between the notifications and settings panels.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
            methodName = "expand";
        } else {
            if (isSettingPanel)
                methodName = "expandSettingsPanel";
            else
                methodName = "expandNotificationsPanel";
        }
        invokePanels(context, methodName);
    }

    /**
     * 隐藏状态栏
     *
     * @param context
     */
    public static void hideNotificationBar(Context context) {
        String methodName = null;
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
            methodName = "collapse";
        } else {
            methodName = "collapsePanels";
        }
        invokePanels(context, methodName);
    }

    private static void invokePanels(Context context, String methodName) {
        try {
            // The class and method are looked up by name, so a missing method or a refused call
            // only prints a stack trace and the panel stays as it was.
            Object statusBarManager = context.getSystemService("statusbar");
            Method method = Class.forName("android.app.StatusBarManager")
                    .getMethod(methodName);
            method.invoke(statusBarManager);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 设置横屏
     *
     * @param activity
     */
    public static void setLandscape(Activity activity) {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    /**
     * 屏幕截屏（包括状态栏高度）
     *
     * @param activity
     * @return
     */
    public static Bitmap captureWithStatusBar(Activity activity) {
        View view = activity.getWindow().getDecorView();
        // The cache must be enabled and built before getDrawingCache returns the view content, and
        // it is destroyed only after the crop.
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        Bitmap bitmap = view.getDrawingCache();
        DisplayMetrics dm = DisplayUtil.getScreenPix();
        // Crops from the top-left at the display's full width and height; createBitmap throws if
        // that area is larger than the cached bitmap.
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, dm.widthPixels, dm.heightPixels);
        view.destroyDrawingCache();
        return bitmap;
    }

    /**
     * 屏幕截屏（不包括状态栏高度）
     *
     * @param activity
     * @return
     */
    public static Bitmap captureWithoutStatusBar(Activity activity) {
        View view = activity.getWindow().getDecorView();
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        Bitmap bitmap = view.getDrawingCache();
        int statusBarHeight = DisplayUtil.getStatusBarHeight();
        DisplayMetrics dm = DisplayUtil.getScreenPix();
        // Skips the status bar rows: on a 1920px-high display with a 63px bar, the crop starts at
        // y = 63 and is 1857px high.
        bitmap = Bitmap.createBitmap(bitmap, 0, statusBarHeight, dm.widthPixels, dm.heightPixels - statusBarHeight);
        view.destroyDrawingCache();
        return bitmap;
    }
}
