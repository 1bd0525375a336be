package com.fenlaria.sport.view.fragment;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;

import com.fanjun.keeplive.service.KeepLiveWorkService;
import com.fenlaria.sport.AppTest;
import com.fenlaria.sport.service.MainService;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.ArrayList;
import java.util.List;

/**
 * The main screen as a returning user reaches it: Bluetooth, location permission and service on,
 * and the background services the app starts with it running (keep-alive, then MainService, which
 * looks up the step target and the bound devices).
 */
public abstract class MainScreenTest extends AppTest {

    private final List<ServiceController<? extends Service>> services = new ArrayList<>();

    protected Activity openMain() {
        allowLocation();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setLocationEnabled(true);
        Activity main = openApp();
        startService(KeepLiveWorkService.class);
        startService(MainService.class);
        driver.settle();
        return main;
    }

    /** The system starts a service the app asked for. */
    private void startService(Class<? extends Service> type) {
        Application app = RuntimeEnvironment.getApplication();
        Intent next;
        while ((next = shadowOf(app).getNextStartedService()) != null) {
            if (next.getComponent().getClassName().equals(type.getName())) {
                services.add(Robolectric.buildService(type, next).create().startCommand(0, 1));
                return;
            }
        }
        throw new AssertionError(type.getSimpleName() + " not started");
    }

    /** The app's process ends with the test. */
    @After
    public void stopServices() {
        for (int i = services.size() - 1; i >= 0; i--) services.get(i).destroy();
    }
}
