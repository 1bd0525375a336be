/*
 * Builds the 19-byte reminder command with index 0x02 from a Switch whose public fields callers
 * set directly. getData copies all seventeen fields in declaration order after the command head.
 * Each field's place in the put sequence is therefore its byte offset on the wire.
 */
package com.obrerio.skbluetooth.bean.setting;

import java.nio.ByteBuffer;

// 提醒(0x02)
public class RemindSetting extends SettingPack<RemindSetting.Switch> {

    public RemindSetting(Switch setting) {
        super(setting);
    }

    @Override
    public byte getIndex() {
        return 0x02;
    }

    public static class Switch {
        public byte skypeRemind = CLOSED;
        public byte lineRemind = CLOSED;
        /**
         * Unlike the other fields, this defaults to 0x30 rather than CLOSED, so 0x30 is sent even
         * if it is never set.
         */
        public byte sedentaryTime = 0x30;// 久坐提醒时间
        public byte sedentaryRemind = CLOSED;// 久坐提醒开关
        public byte callRemind = CLOSED;
        public byte smsRemind = CLOSED;
        public byte weCharRemind = CLOSED;
        public byte qqRemind = CLOSED;
        public byte kakaoTalkRemind = CLOSED;
        public byte facebookRemind = CLOSED;
        public byte twitterRemind = CLOSED;
        public byte whatsappRemind = CLOSED;
        public byte linkedinRemind = CLOSED;

        public byte dynamicHeartRateSwitch = CLOSED;// 动态心率
        public byte raiseHandSwitch = CLOSED; // 抬手亮屏
        public byte heartRateCirculationSwitch = CLOSED;//循环心率
        
        /**
         * Sent as the last byte, at offset 18; it defaults to zero.
         */
        public byte heartRateCirculationTime = 0;// 心率循环间隔时间
    }

    @Override
    public byte[] getData() {
        if (settingBean == null) {
            return null;
        }

        // The buffer size is exact: 2 header bytes plus 17 fields. Adding a field needs a larger
        // allocation, or put throws BufferOverflowException.
        ByteBuffer buffer = ByteBuffer.allocate(19);
        buffer.put(COMMAND_HEAD);
        buffer.put(getIndex());
        buffer.put(settingBean.skypeRemind);
        buffer.put(settingBean.lineRemind);
        buffer.put(settingBean.sedentaryTime);
        buffer.put(settingBean.sedentaryRemind);
        buffer.put(settingBean.callRemind);
        buffer.put(settingBean.smsRemind);
        buffer.put(settingBean.weCharRemind);
        buffer.put(settingBean.qqRemind);
        buffer.put(settingBean.kakaoTalkRemind);
        buffer.put(settingBean.facebookRemind);
        buffer.put(settingBean.twitterRemind);
        buffer.put(settingBean.whatsappRemind);
        buffer.put(settingBean.linkedinRemind);
        buffer.put(settingBean.dynamicHeartRateSwitch);
        buffer.put(settingBean.raiseHandSwitch);
        buffer.put(settingBean.heartRateCirculationSwitch);
        buffer.put(settingBean.heartRateCirculationTime);
        return buffer.array();
    }
}
