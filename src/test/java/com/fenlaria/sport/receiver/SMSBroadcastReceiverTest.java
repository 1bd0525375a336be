package com.fenlaria.sport.receiver;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.provider.Telephony;

import com.fenlaria.sport.AppTest;
import com.fenlaria.sport.ConnectedWatch;
import com.fenlaria.sport.service.MainService;
import com.sxr.sdk.ble.keepfit.service.SimulatedWatch;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * A received SMS goes to the watch: the system broadcasts it to SMSBroadcastReceiver (registered
 * by MainService), which names the sender from the address book and hands the text on to
 * MyNotificationReceiver.
 */
public class SMSBroadcastReceiverTest extends AppTest {

    /** An SMS-DELIVER PDU (GSM, UCS-2 text) from a national number, as the radio hands it over. */
    private static byte[] pdu(String from, String text) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(0x00); // no service centre
        out.write(0x04); // SMS-DELIVER, no more messages
        out.write(from.length());
        out.write(0x81);
        String digits = from.length() % 2 == 0 ? from : from + "F";
        for (int i = 0; i < digits.length(); i += 2) {
            out.write(Integer.parseInt("" + digits.charAt(i + 1) + digits.charAt(i), 16));
        }
        out.write(0x00); // protocol
        out.write(0x08); // UCS-2
        byte[] stamp = {0x62, 0x21, 0x61, 0x21, 0x43, 0x00, 0x23};
        out.write(stamp, 0, stamp.length);
        byte[] body = text.getBytes(StandardCharsets.UTF_16BE);
        out.write(body.length);
        out.write(body, 0, body.length);
        return out.toByteArray();
    }

    @Test
    public void receivedSmsReachesTheWatchUnderTheContactsName() throws Exception {
        PhoneContacts.with(new String[]{"10086", "中国移动"});
        ConnectedWatch.signIn(server, "13900001501", "C0:11:22:33:88:01", ConnectedWatch.SXR);
        ServiceController<MainService> main = Robolectric.buildService(MainService.class).create().startCommand(0, 1);
        try {
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION)
                    .putExtra("pdus", new Object[]{pdu("10086", "您的话费余额为58元")})
                    .putExtra("format", "3gpp"));
            driver.until(() -> !SimulatedWatch.get().notifications.isEmpty());
            Map<String, Object> shown = SimulatedWatch.get().notifications.get(0);
            assertEquals("中国移动", shown.get("title"));
            assertEquals("您的话费余额为58元", shown.get("content"));
        } finally {
            main.destroy();
        }
    }
}
