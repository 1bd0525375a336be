package com.fenlaria.sport;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.fenlaria.iot.sdk.apis.WYIOTDataSDK;
import com.fenlaria.iot.sdk.apis.impl.ApiSdkImpl;
import com.fenlaria.menu.MenuManager;
import com.fenlaria.menu.MenuSortManager;
import com.fenlaria.sport.persistence.prefs.WatchPrefs;
import com.fenlaria.sport.viewmodel.AccessState;
import com.fenlaria.sport.viewmodel.DeviceViewModel;
import com.pelririx.base.http.RetrofitClient;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;

/**
 * Base of the tests that run the app as it starts (the manifest's App): the backend stand-in is
 * up before the app's process starts, and the screens run under an AppDriver.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public abstract class AppTest {

    protected static BackendServer server;
    protected final AppDriver driver = new AppDriver();

    @BeforeClass
    public static void startServer() throws Exception {
        server = BackendServer.start(0);
        System.setProperty(RetrofitClient.SERVER_SETTING, server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty(RetrofitClient.SERVER_SETTING);
    }

    /**
     * A fresh process has no watch store open, no step notification and no offline web package
     * helper yet; the singletons of an earlier test's process (its files are gone) are let go.
     */
    @Before
    public void freshProcess() throws Exception {
        if (Boolean.getBoolean("test.log")) ShadowLog.stream = System.out;
        java.lang.reflect.Field store = com.fenlaria.watchsdk.persistence.SportsDatabase.class.getDeclaredField("INSTANCE");
        store.setAccessible(true);
        com.fenlaria.watchsdk.persistence.SportsDatabase open = (com.fenlaria.watchsdk.persistence.SportsDatabase) store.get(null);
        String path = RuntimeEnvironment.getApplication().getDatabasePath("wld").getPath();
        if (open != null && !path.equals(open.getOpenHelper().getWritableDatabase().getPath())) {
            store.set(null, null);
        }
        for (Class<?> held : new Class<?>[]{com.fenlaria.sport.service.StepsNotification.class,
                com.fenlaria.sport.utils.OfflineWebHelper.class}) {
            java.lang.reflect.Field instance = held.getDeclaredField("mInstance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        startProviders();
        // Baidu statistics (the bind screens' point events) refers to the pre-AndroidX support
        // library, which only a jetified build maps to AndroidX; with no statistics backend here
        // its tracing is off.
        com.baidu.mobstat.StatService.closeTrace();
        endScan();
        // utilcode's count of started activities (what AppUtils.isAppForeground reads) starts at none
        Class<?> lifecycle = Class.forName("com.blankj.utilcode.util.UtilsActivityLifecycleImpl");
        java.lang.reflect.Field instance = lifecycle.getDeclaredField("INSTANCE");
        instance.setAccessible(true);
        java.lang.reflect.Field count = lifecycle.getDeclaredField("mForegroundCount");
        count.setAccessible(true);
        count.setInt(instance.get(null), 0);
        // and so does AppStateManager's, which has not yet seen the app go to the background
        java.lang.reflect.Field manager = com.fenlaria.sport.utils.AppStateManager.class.getDeclaredField("mInstance");
        manager.setAccessible(true);
        if (manager.get(null) != null) {
            java.lang.reflect.Field started = manager.getType().getDeclaredField("appCount");
            java.lang.reflect.Field background = manager.getType().getDeclaredField("isRunInBackground");
            started.setAccessible(true);
            background.setAccessible(true);
            started.setInt(manager.get(null), 0);
            background.setBoolean(manager.get(null), false);
        }
    }

    /**
     * The app's main process is named after its package (Robolectric leaves the ApplicationInfo's
     * name null), and the system creates the manifest's start-up provider as the process starts
     * (Robolectric creates none): it initialises WorkManager. An earlier test's WorkManager and
     * start-up record go with that test's process.
     */
    public static void startProviders() throws Exception {
        RuntimeEnvironment.getApplication().getApplicationInfo().processName = RuntimeEnvironment.getApplication().getPackageName();
        for (String[] held : new String[][]{{"androidx.work.impl.WorkManagerImpl", "sDefaultInstance"},
                {"androidx.work.impl.WorkManagerImpl", "sDelegatedInstance"}, {"androidx.startup.AppInitializer", "sInstance"}}) {
            java.lang.reflect.Field instance = Class.forName(held[0]).getDeclaredField(held[1]);
            instance.setAccessible(true);
            instance.set(null, null);
        }
        org.robolectric.Robolectric.setupContentProvider(androidx.startup.InitializationProvider.class);
    }

    /** No connect scan of an earlier process is running: its timeout went with that test's main looper. */
    private static void endScan() throws Exception {
        java.lang.reflect.Field scan = com.fenlaria.sport.device.WatchManager.class.getDeclaredField("helper");
        scan.setAccessible(true);
        scan.set(com.fenlaria.sport.device.WatchManager.get(), new com.fenlaria.sport.device.ConnectionHelper());
    }

    /** Closes what is open and signs out as the app does: the app's singletons outlive one test's process. */
    @After
    public void closeScreens() throws Exception {
        driver.closeAll();
        WYIOTDataSDK.getUserManager().logout(null);
        shadowOf(Looper.getMainLooper()).idle();
        linksDown();
        endProcess();
    }

    /**
     * The UTE adapters (kept for the whole run) have handled their link's drop in this process: a
     * drop handled in the next one meets that process's fresh receivers, and the adapter's
     * unregistering of its battery receiver threw and left it half disconnected.
     */
    @SuppressWarnings("unchecked")
    private static void linksDown() throws Exception {
        java.lang.reflect.Field cache = com.fenlaria.watch.adapter.impl.WatchFactory.class.getDeclaredField("INSTANCE_MAP");
        cache.setAccessible(true);
        java.util.Collection<com.fenlaria.watch.adapter.api.AbstractWatch> watches =
                ((java.util.Map<String, com.fenlaria.watch.adapter.api.AbstractWatch>) cache.get(null)).values();
        com.fenlaria.sport.viewmodel.SignedInApp.until(() -> watches.stream().noneMatch(watch ->
                watch instanceof com.fenlaria.watch.adapter.impl.ute.UTEWatch && watch.isConnected()));
    }

    /** The process-wide view models, menu (with its card settings) and watch settings end with a test's process. */
    public static void endProcess() throws Exception {
        ApiSdkImpl.getInstance().getViewModelStore().clear();
        for (Class<?> held : new Class<?>[]{DeviceViewModel.class, AccessState.class, MenuManager.class, MenuSortManager.class}) {
            java.lang.reflect.Field instance = held.getDeclaredField("mInstance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        java.lang.reflect.Field prefs = WatchPrefs.class.getDeclaredField("instance");
        prefs.setAccessible(true);
        prefs.set(null, null);
        endScan();
    }

    /** Opens the app from its launcher icon and lets it settle. */
    protected Activity openApp() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        driver.launch(launch);
        return driver.settle();
    }

    /** A returning user opens the app, goes to the "我的" tab and taps one of its rows. */
    protected Activity openFromMeTab(String phone, String row) throws Exception {
        com.fenlaria.sport.Session.signInWithProfile(server, phone);
        allowLocation();
        Activity main = openApp();
        tapText(main, "我的");
        driver.settle();
        tapText(main, row);
        return driver.settle();
    }

    /** The user allowed location earlier (so the home tab's location request asks nothing). */
    protected static void allowLocation() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /** The app's task has this screen at its root (others may be open over it). */
    protected void assertRoot(Class<? extends Activity> screen) {
        java.util.List<Activity> open = driver.openActivities();
        if (open.isEmpty() || !screen.isInstance(open.get(0))) {
            throw new AssertionError("expected " + screen.getSimpleName() + " at the root; open: " + open + ", last toast: " + lastToast());
        }
    }

    /** This screen is on top. */
    protected void assertOnTop(Class<? extends Activity> screen) {
        if (!screen.isInstance(driver.current())) {
            throw new AssertionError("expected " + screen.getSimpleName() + " on top; open: " + driver.openActivities() + ", last toast: " + lastToast());
        }
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        if (!view.isEnabled()) throw new AssertionError("not enabled: " + view);
        view.performClick();
    }

    /** The texts of the dialog showing last, or an empty list. */
    protected static java.util.List<String> dialogTexts() {
        shadowOf(Looper.getMainLooper()).idle();
        android.app.Dialog dialog = AppDriver.showingDialog();
        return dialog == null ? new java.util.ArrayList<>() : AppDriver.texts(dialog.getWindow().getDecorView());
    }

    /** Taps the view of the showing dialog whose text is the given one. */
    protected static void clickInDialog(String text) {
        shadowOf(Looper.getMainLooper()).idle();
        android.app.Dialog dialog = AppDriver.showingDialog();
        if (dialog == null) throw new AssertionError("no dialog showing");
        View view = AppDriver.findByText(dialog.getWindow().getDecorView(), text);
        if (view == null) throw new AssertionError("no \"" + text + "\" in " + dialogTexts());
        view.performClick();
    }

    /** Taps what shows this text on the activity's screen (the nearest clickable view holding it). */
    protected static void tapText(Activity activity, String text) {
        View view = AppDriver.findByText(activity.getWindow().getDecorView(), text);
        if (view == null) {
            // scrolled out of sight: the user scrolls to it first
            view = AppDriver.findByText(activity.getWindow().getDecorView(), text, false);
            if (view == null) throw new AssertionError("no \"" + text + "\" in " + AppDriver.texts(activity));
            view.requestRectangleOnScreen(new android.graphics.Rect(0, 0, view.getWidth(), view.getHeight()), true);
            shadowOf(Looper.getMainLooper()).idle();
        }
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
