package com.fenlaria.sport;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.pelririx.base.http.RetrofitClient;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import server.BackendServer;

/**
 * The start command (README "Start"): starts the backend stand-in, opens the app as a user tapping
 * its icon would (the launcher activity, or the activity named by -Dlaunch=...), lets it settle,
 * prints the screen it reached with the screen's texts and saves the screen as
 * target/launch/&lt;Activity&gt;.png. Run alone: mvn -q test -Dtest=Launch [-Dlaunch=SettingsActivity]
 * [-Dlaunch.signin=13800000000: a returning user of that phone, signed in] [-Dlaunch.log=true: the app's log]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class Launch {

    private static BackendServer server;
    private static int startId;

    /** Before the app's process starts (the application is created before each test), as the server would be up already. */
    @BeforeClass
    public static void startServer() throws Exception {
        server = BackendServer.start(Integer.getInteger("launch.port", 0));
        System.setProperty(RetrofitClient.SERVER_SETTING, server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty(RetrofitClient.SERVER_SETTING);
    }

    @Test
    public void launch() throws Exception {
        if (Boolean.getBoolean("launch.log")) ShadowLog.stream = System.out;
        String phone = System.getProperty("launch.signin", "");
        if (!phone.isEmpty()) {
            // a returning user: signed in with a complete profile, location allowed
            Session.signInWithProfile(server, phone);
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                    Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        }
        AppTest.startProviders();
        AppDriver driver = new AppDriver();
        String name = System.getProperty("launch", "");
        Application app = RuntimeEnvironment.getApplication();
        // the launcher's intent, as the home screen starts the app; or the named activity
        Intent intent = name.isEmpty() ? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                : new Intent(app, Class.forName(name.contains(".") ? name : "com.fenlaria.sport.view.activity." + name));
        driver.launch(intent);
        Activity screen = driver.settle();
        Map<String, ServiceController<? extends Service>> services = new HashMap<>();
        while (startServices(app, services)) {
            screen = driver.settle();
        }
        if (screen == null) {
            System.out.println("The app closed all its screens.");
            return;
        }
        System.out.println("Services started: " + services.keySet());
        System.out.println("Screen: " + screen.getClass().getName());
        for (String text : AppDriver.texts(screen)) {
            System.out.println("  " + text.replace('\n', ' '));
        }
        Dialog dialog = AppDriver.showingDialog();
        if (dialog != null) {
            System.out.println("Dialog over it:");
            for (String text : AppDriver.texts(dialog.getWindow().getDecorView())) {
                System.out.println("  " + text.replace('\n', ' '));
            }
        }
        File png = new File("target/launch/" + screen.getClass().getSimpleName() + ".png");
        png.getParentFile().mkdirs();
        View decor = screen.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        List<Activity> open = driver.openActivities();
        if (open.size() > 1 && translucent(screen)) {
            // a see-through screen shows the one under it
            open.get(open.size() - 2).getWindow().getDecorView().draw(canvas);
        }
        decor.draw(canvas);
        if (dialog != null) {
            View top = dialog.getWindow().getDecorView();
            canvas.drawColor(0x99000000);
            canvas.translate((bitmap.getWidth() - top.getWidth()) / 2f, (bitmap.getHeight() - top.getHeight()) / 2f);
            top.draw(canvas);
        }
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: " + png.getAbsolutePath());
    }

    /**
     * The system starts each service the app asked for, once, and hands a later start of a running
     * service to its onStartCommand. False when none was asked for.
     */
    @SuppressWarnings("unchecked")
    private static boolean startServices(Application app, Map<String, ServiceController<? extends Service>> services)
            throws ClassNotFoundException {
        boolean started = false;
        Intent next;
        while ((next = shadowOf(app).getNextStartedService()) != null) {
            String name = next.getComponent().getClassName();
            ServiceController<? extends Service> service = services.get(name);
            if (service == null) {
                service = Robolectric.buildService((Class<? extends Service>) Class.forName(name), next).create();
                services.put(name, service);
            }
            service.withIntent(next).startCommand(0, ++startId);
            started = true;
        }
        return started;
    }

    private static boolean translucent(Activity activity) {
        TypedArray a = activity.getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowIsTranslucent});
        try {
            return a.getBoolean(0, false);
        } finally {
            a.recycle();
        }
    }
}
