package com.fenlaria.sport;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.fenlaria.sport.view.activity.SplashActivity;
import com.pelririx.base.http.RetrofitClient;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;

import server.BackendServer;

/**
 * The start command (README "Start"): starts the backend stand-in, opens the app as a user tapping
 * its icon would (the launcher activity, or the activity named by -Dlaunch=...), lets it settle,
 * prints the screen it reached with the screen's texts and saves the screen as
 * target/launch/&lt;Activity&gt;.png. Run alone: mvn -q test -Dtest=Launch [-Dlaunch=SettingsActivity]
 * [-Dlaunch.signin=13800000000: signed in with that phone first] [-Dlaunch.log=true: the app's log]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    private static BackendServer server;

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
        if (!phone.isEmpty()) Session.signIn(server, phone);
        AppDriver driver = new AppDriver();
        String name = System.getProperty("launch", "");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), name.isEmpty() ? SplashActivity.class
                : Class.forName(name.contains(".") ? name : "com.fenlaria.sport.view.activity." + name));
        driver.launch(intent);
        Activity screen = driver.settle();
        if (screen == null) {
            System.out.println("The app closed all its screens.");
            return;
        }
        System.out.println("Screen: " + screen.getClass().getName());
        for (String text : AppDriver.texts(screen)) {
            System.out.println("  " + text.replace('\n', ' '));
        }
        File png = new File("target/launch/" + screen.getClass().getSimpleName() + ".png");
        png.getParentFile().mkdirs();
        View decor = screen.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: " + png.getAbsolutePath());
    }
}
