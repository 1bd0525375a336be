/*
 * Builds the 12-byte user profile command with index 0x01 from a UserProfile's int fields,
 * narrowing each value to the width the packet reserves for it.
 */
package com.obrerio.skbluetooth.bean.setting;

import java.nio.ByteBuffer;

// 用户信息(0x01)
public class UserSetting extends SettingPack<UserSetting.UserProfile> {

    public UserSetting(UserProfile setting) {
        super(setting);
    }

    @Override
    public byte getIndex() {
        return 0x01;
    }

    public static class UserProfile {
        public int weight;//体重
        public int age;//年龄
        public int height;//身高
        public int stepLen;//步幅长度
        public int gender;//性别
        public int stepTarget;//目标步数

        public UserProfile() {
        }

        public UserProfile(int weight, int age, int height, int stepLen, int gender, int stepTarget) {
            this.weight = weight;
            this.age = age;
            this.height = height;
            this.stepLen = stepLen;
            this.gender = gender;
            this.stepTarget = stepTarget;
        }

        @Override
        public String toString() {
            return "UserProfile{" +
                    "weight=" + weight +
                    ", age=" + age +
                    ", height=" + height +
                    ", stepLen=" + stepLen +
                    ", gender=" + gender +
                    ", stepTarget=" + stepTarget +
                    '}';
        }


    }

    @Override
    public byte[] getData() {
        if (settingBean == null) {
            return null;
        }

        // Layout: 2 header bytes, 2 for weight, 1 each for age, height, stepLen and gender, and 4
        // for the step target, which fills all 12 bytes exactly.
        ByteBuffer buffer = ByteBuffer.allocate(12);
        buffer.put(COMMAND_HEAD);
        buffer.put(getIndex());
        // ByteBuffer is big-endian by default, so weight 70 goes out as 00 46; only the low 16
        // bits are kept.
        buffer.putShort((short) settingBean.weight);
        // These casts keep the low 8 bits, so height 180 becomes byte 0xB4; values above 255 wrap.
        buffer.put((byte)settingBean.age);
        buffer.put((byte)settingBean.height);
        buffer.put((byte)settingBean.stepLen);
        buffer.put((byte)settingBean.gender);
        // Big-endian, so a target of 10000 steps is sent as 00 00 27 10.
        buffer.putInt(settingBean.stepTarget);
        return buffer.array();
    }
}
