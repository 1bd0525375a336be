/*
 * Covers the screen listing the account's bound devices. One test binds a watch and a scale on the
 * backend and checks each row's model name, type label and "SN:" MAC. The other starts with no
 * devices, checks the empty-list text, then taps add and checks that the list gives way to the
 * model screen.
 */
package com.fenlaria.sport.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.fenlaria.sport.AppDriver;
import com.fenlaria.sport.AppTest;
import com.fenlaria.sport.Session;

import org.junit.Test;

import java.util.List;

import server.TestClient;

/** The list of the devices bound to the account. */
public class DeviceListActivityTest extends AppTest {

    @Test
    public void showsTheWatchAndScaleBoundOnTheServer() throws Exception {
        String token = Session.signInWithProfile(server, "13900000711").accessToken;
        TestClient.bindWatch(server, token, "C0:11:22:33:44:71", "1002");
        Session.call(server, "wld-v2/m/bingingDevice/newBindingDevice", token,
                "{\"mac\":\"C8:47:8C:00:12:71\",\"deviceType\":\"2\",\"styleId\":\"2001\"}");

        Activity list = driver.launch(DeviceListActivity.class);
        driver.settle();

        List<String> texts = AppDriver.texts(list);
        // Passing the list of texts as the message shows every text on screen when a row is
        // missing.
        assertTrue(texts.toString(), texts.containsAll(List.of("Fenlaria · K37 智能手表", "手表", "SN:C0:11:22:33:44:71",
                "Fenlaria · 智能体脂秤", "体脂秤", "SN:C8:47:8C:00:12:71")));
        assertFalse(texts.contains("暂无设备"));
    }

    @Test
    public void addingADeviceLeavesTheListForTheModels() throws Exception {
        Session.signInWithProfile(server, "13900000712");
        Activity list = driver.launch(DeviceListActivity.class);
        driver.settle();
        assertTrue(AppDriver.texts(list).contains("暂无设备"));

        tapText(list, "添加设备");
        driver.settle();

        assertOnTop(AddDeviceActivity.class);
        // A count of one means the list closed itself when the model screen opened, rather than
        // staying underneath it.
        assertEquals(1, driver.openActivities().size());
    }
}
