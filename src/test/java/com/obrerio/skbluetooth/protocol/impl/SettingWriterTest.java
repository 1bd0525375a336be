/*
 * Checks the byte frames SettingWriter and ContactsSycn build, and how SettingWriter reads the
 * watch's reply, with no Bluetooth link: frames are pulled with next until hasNext is false, and
 * replies are fed to addResponse.
 */
package com.obrerio.skbluetooth.protocol.impl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.obrerio.skbluetooth.bean.setting.SettingPack;
import com.obrerio.skbluetooth.bean.setting.UserSetting;
import com.obrerio.skbluetooth.interfaces.IBluetoothCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The SK watch SDK writes the user profile and contacts to the watch and reads the watch's
 * acknowledgement.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SettingWriterTest {

    private SettingPack received;

    @Test
    public void userProfileIsFramedAndTheWatchAcknowledgementParsed() {
        UserSetting setting = new UserSetting(new UserSetting.UserProfile(70, 30, 180, 75, 1, 10000));
        SettingWriter writer = new SettingWriter(new IBluetoothCallback<SettingPack>() {
            @Override
            public void onSuccess(SettingPack result) {
                received = result;
            }

            @Override
            public void onError() {
            }
        }, setting);

        // 70 goes out as 0x00 0x46 and 10000 as the four big-endian bytes 0x00 0x00 0x27 0x10; the
        // whole profile fits one frame.
        assertArrayEquals(new byte[]{0x02, 0x01, 0x00, 0x46, 30, (byte) 180, 75, 1, 0x00, 0x00, 0x27, 0x10},
                writer.next());
        assertFalse(writer.hasNext());

        // A reply whose last byte is 0 marks success, and onSuccess then hands back the same
        // setting object.
        writer.addResponse(new byte[]{(byte) 0x82, 0x01, 0x00});
        assertTrue(writer.isLastPack());
        writer.onSuccess();
        assertSame(setting, received);
        assertTrue(received.isSuccess());

        // A later reply ending in 1 flips the same result to failed.
        writer.addResponse(new byte[]{(byte) 0x82, 0x01, 0x01});
        assertFalse(writer.getResult().isSuccess());
    }

    @Test
    public void contactIsFramedAsItsNameThenItsPhoneDigits() {
        // Only the first 7 of the name's 11 characters fit, each as a zero high byte then the
        // character. The phone number shrinks to its 13 digits, padded with 0. Each check byte is
        // the low byte of the sum of the 19 bytes before it: 895 mod 256 = 0x7F for the name
        // frame, and 208 = 0xD0 for the digits frame.
        ContactsSycn contact = new ContactsSycn(null, (short) 1, "Christopher", "+86 138-0013-8000");

        // head, frame 1, index(2), name length, the first 7 characters (2 bytes each), check byte
        assertArrayEquals(new byte[]{(byte) 0x9A, 1, 0, 1, 7, 0, 'C', 0, 'h', 0, 'r', 0, 'i', 0, 's', 0, 't', 0, 'o',
                0x7F}, contact.next());
        // head, frame 2, index(2), digit count, one digit a byte, check byte
        assertArrayEquals(new byte[]{(byte) 0x9A, 2, 0, 1, 13, 8, 6, 1, 3, 8, 0, 0, 1, 3, 8, 0, 0, 0, 0, (byte) 0xD0},
                contact.next());
        // Two frames cover one contact.
        assertFalse(contact.hasNext());
    }
}
