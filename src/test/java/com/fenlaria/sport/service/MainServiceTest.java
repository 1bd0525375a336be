package com.fenlaria.sport.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.fanjun.keeplive.service.KeepLiveWorkService;
import com.fenlaria.sport.AppTest;
import com.fenlaria.sport.R;
import com.fenlaria.sport.Session;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.HashMap;
import java.util.Map;

/** The background work the main screen sets going: keep-alive, which runs MainService and its step notification. */
public class MainServiceTest extends AppTest {

    /** A text of the step notification as it shows now. */
    private static String text(Service service, int id) {
        Notification current = shadowOf((NotificationManager) service.getSystemService(Service.NOTIFICATION_SERVICE))
                .getNotification(StepsNotification.NOTIFICATION_ID);
        View content = current.contentView.apply(service, new FrameLayout(service));
        return ((TextView) content.findViewById(id)).getText().toString();
    }

    /** The services the app asked to start, by class name (the system starts them). */
    private static Map<String, Intent> startedServices() {
        Application app = RuntimeEnvironment.getApplication();
        Map<String, Intent> started = new HashMap<>();
        Intent next;
        while ((next = shadowOf(app).getNextStartedService()) != null) {
            started.put(next.getComponent().getClassName(), next);
        }
        return started;
    }

    @Test
    public void keepAliveRunsMainServiceWithTheStepNotification() throws Exception {
        Session.signInWithProfile(server, "13900001201");
        allowLocation();
        openApp();

        Intent keepAlive = startedServices().get(KeepLiveWorkService.class.getName());
        assertNotNull("keep-alive not started", keepAlive);
        ServiceController<KeepLiveWorkService> keeper = Robolectric.buildService(KeepLiveWorkService.class, keepAlive)
                .create().startCommand(0, 1);
        Intent main = startedServices().get(MainService.class.getName());
        assertNotNull("MainService not started", main);
        ServiceController<MainService> running = Robolectric.buildService(MainService.class, main).create().startCommand(0, 1);
        Service service = running.get();
        try {
            assertEquals(StepsNotification.NOTIFICATION_ID, shadowOf(service).getLastForegroundNotificationId());
            // today's steps (none yet) against the server's step target (10000)
            driver.until(() -> !text(service, R.id.tv_today_steps).isEmpty());
            assertEquals("0", text(service, R.id.tv_today_steps));
            assertEquals("0%", text(service, R.id.tv_progress));
        } finally {
            // the app's process ends with the test
            running.destroy();
            keeper.destroy();
        }
    }
}
