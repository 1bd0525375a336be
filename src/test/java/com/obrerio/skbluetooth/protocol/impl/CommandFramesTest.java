package com.obrerio.skbluetooth.protocol.impl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Commands that were built with an empty frame: each now sends its code (reply code minus 0x80) and argument. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CommandFramesTest {

    @Test
    public void commandsTheSkAdapterSendsCarryCodeAndArgument() {
        WatchFinder finder = new WatchFinder(null, true);
        assertArrayEquals(new byte[]{0x51, 1}, finder.next());
        finder.addResponse(new byte[]{(byte) 0xD1, 1});
        assertEquals(WatchFinder.Status.enable, finder.getResult());
        assertArrayEquals(new byte[]{0x51, 0}, new WatchFinder(null, false).next());
        assertArrayEquals(new byte[]{0x52, 1}, new Camera(null, true).next());
        assertArrayEquals(new byte[]{0x11, 0}, new LengthUnitSwitch(null, 0).next());
        assertArrayEquals(new byte[]{0x71}, new RestoreFactorySetting(null).next());
    }

    @Test
    public void theOtherCommandsWithAnEmptyFrameCarryCodeAndArgument() {
        assertArrayEquals(new byte[]{0x53, 0}, new PhoneFinder(null, false).next());
        assertArrayEquals(new byte[]{0x31, 1}, new StepInRealTime(null, true).next());
        assertArrayEquals(new byte[]{0x60, 2, 1},
                new RealTimeHeartRateTest(null, RealTimeHeartRateTest.Type.BLOOD_OXYGEN_MEASUREMENT, true).next());
    }
}
