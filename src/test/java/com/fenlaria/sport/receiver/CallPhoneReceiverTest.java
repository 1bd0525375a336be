/*
 * Checks which phone-state broadcasts make CallPhoneReceiver talk to a UTE watch. Ringing alone
 * sends nothing, off-hook raises the watch's off-hook count, and idle sends a hang-up message
 * naming the caller. The name comes from the contact when the address book holds the number.
 * Before each test, an address book with one entry is installed and a watch is signed in.
 * callState sets the telephony shadow and broadcasts the matching intent, then lets the app settle
 * before the test asserts.
 */
package com.fenlaria.sport.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.fenlaria.sport.AppTest;
import com.fenlaria.sport.ConnectedWatch;
import com.yc.pedometer.sdk.SimulatedWatch;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * Call state goes to the watch: the system broadcasts each phone-state change to the manifest's
 * CallPhoneReceiver, which tells the connected watch that a call was answered or hung up and by whom.
 */
public class CallPhoneReceiverTest extends AppTest {

    /**
     * Static so it outlives the per-test instances: each test signs in a watch whose MAC ends in
     * the next number, 01, 02 and so on.
     */
    private static int watches;

    @Before
    public void watchConnected() throws Exception {
        PhoneContacts.with(new String[]{"138 0000 1111", "王五"});
        ConnectedWatch.signIn(server, "13900001401", "C0:11:22:33:77:0" + (++watches), ConnectedWatch.UTE);
    }

    /** The phone's call state changes, as the system announces it. */
    private void callState(int state, String number) {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setCallState(state, number);
        // The broadcast carries the state as a string extra, so each CALL_STATE constant is mapped
        // to its EXTRA_STATE string.
        String extra = state == TelephonyManager.CALL_STATE_RINGING ? TelephonyManager.EXTRA_STATE_RINGING
                : state == TelephonyManager.CALL_STATE_OFFHOOK ? TelephonyManager.EXTRA_STATE_OFFHOOK : TelephonyManager.EXTRA_STATE_IDLE;
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, extra)
                .putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number));
        driver.settle(500, 1000);
    }

    @Test
    public void answeredAndEndedCallsReachTheWatch() {
        callState(TelephonyManager.CALL_STATE_RINGING, "+86 139-0000-2222");
        assertEquals(0, SimulatedWatch.get().offHookCount);
        assertTrue(SimulatedWatch.get().messages.isEmpty());

        callState(TelephonyManager.CALL_STATE_OFFHOOK, "+86 139-0000-2222");
        driver.until(() -> SimulatedWatch.get().offHookCount == 1);

        callState(TelephonyManager.CALL_STATE_IDLE, "+86 139-0000-2222");
        driver.until(() -> !SimulatedWatch.get().messages.isEmpty());
        // The number arrives stripped of "+86", spaces and dashes, and with no contact for it the
        // digits themselves are shown.
        assertEquals("来电已挂断:13900002222", SimulatedWatch.get().messages.get(0).get("text"));
    }

    @Test
    public void endedCallOfAContactShowsTheName() {
        // The stored "138 0000 1111" still matches "13800001111", so the contact name replaces the
        // number.
        callState(TelephonyManager.CALL_STATE_IDLE, "13800001111");
        driver.until(() -> !SimulatedWatch.get().messages.isEmpty());
        assertEquals("来电已挂断:王五", SimulatedWatch.get().messages.get(0).get("text"));
    }

    @Test
    public void endedOutgoingCallShowsTheDialledContact() {
        // For an outgoing call the number is known only from this broadcast, and the receiver must
        // keep it until the idle state comes.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_NEW_OUTGOING_CALL)
                .putExtra(Intent.EXTRA_PHONE_NUMBER, "13800001111"));
        driver.settle(500, 1000);
        // the phone-state broadcasts of an outgoing call carry no number
        callState(TelephonyManager.CALL_STATE_OFFHOOK, null);
        callState(TelephonyManager.CALL_STATE_IDLE, null);
        driver.until(() -> !SimulatedWatch.get().messages.isEmpty());
        assertEquals("来电已挂断:王五", SimulatedWatch.get().messages.get(0).get("text"));
    }
}
