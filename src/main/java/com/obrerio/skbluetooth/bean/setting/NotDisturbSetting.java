/*
 * Builds the 20-byte do-not-disturb command with index 0x04. A Switch collects two on/off flags
 * and two hour/minute pairs through chained setters, and getData writes them in a fixed order
 * after the command head.
 */
package com.obrerio.skbluetooth.bean.setting;

import java.nio.ByteBuffer;

// 免打扰(0x04)
public class NotDisturbSetting extends SettingPack<NotDisturbSetting.Switch> {

    public NotDisturbSetting(Switch setting) {
        super(setting);
    }

    @Override
    public byte[] getData() {
        if (settingBean == null) {
            return null;
        }

        // Only bytes 0-7 are written; bytes 8-19 stay zero as padding.
        ByteBuffer buffer = ByteBuffer.allocate(20);
        buffer.put(COMMAND_HEAD);
        buffer.put(getIndex());
        // Order on the wire is the disturb flag, the lose flag, the do-not-disturb hour and
        // minute, then the lose hour and minute.
        buffer.put(settingBean.disturb);
        buffer.put(settingBean.lose );
        buffer.put(settingBean.notDisturbTime_H);
        buffer.put(settingBean.notDisturbTime_m);
        buffer.put(settingBean.notLoseTime_H);
        buffer.put(settingBean.notLoseTime_m);

        return buffer.array();
    }

    public static class Switch {
        private byte disturb = CLOSED;
        private byte lose = CLOSED;
        private byte notDisturbTime_H = CLOSED;
        private byte notDisturbTime_m = CLOSED;
        private byte notLoseTime_H = CLOSED;
        private byte notLoseTime_m = CLOSED;

        /**
         * Resetting to CLOSED first means a false argument clears an earlier OPEN.
         */
        public Switch enableNotDisturb(boolean enable) {
            disturb = CLOSED;
            if (enable) {
                disturb = OPEN;
            }
            return this;
        }

        public Switch enableNotLose(boolean enable) {
            lose = CLOSED;
            if (enable) {
                lose = OPEN;
            }
            return this;
        }

        public Switch setNotDisturbTime_H(byte time) {
            notDisturbTime_H = time;
            return this;
        }

        public Switch setNotDisturbTime_m(byte time) {
            notDisturbTime_m = time;
            return this;
        }

        public Switch setNotLoseTime_H(byte time) {
            notLoseTime_H = time;
            return this;
        }

        public Switch setNotLoseTime_m(byte time) {
            notLoseTime_m = time;
            return this;
        }
    }

    @Override
    public byte getIndex() {
        return 0x04;
    }
}
