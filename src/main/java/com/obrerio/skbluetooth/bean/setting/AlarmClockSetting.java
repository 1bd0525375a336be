/*
 * Builds the 20-byte alarm clock command for the device. A Switch acts as a builder: add() copies
 * its current alarm fields into its own list. getData writes up to four of those copies after the
 * command head and index 0x03, then puts the temperature byte in the last slot. Repeat days are
 * single-bit RepeatDay flags, and formatRepeatDay ORs them into one mask byte per alarm. Set each
 * alarm and call add() before passing the Switch to the constructor, because getData reads only
 * the list and the outer temperature.
 */
package com.obrerio.skbluetooth.bean.setting;

import com.obrerio.skbluetooth.util.CollectionHelper;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

// 闹钟(0x03)
public class AlarmClockSetting extends SettingPack<AlarmClockSetting.Switch> {

    public AlarmClockSetting(Switch setting) {
        super(setting);
    }

    @Override
    public byte[] getData() {
        if (settingBean == null) {
            return null;
        }

        // 最多4个闹钟, 每个: 开关 小时 分钟 重复日期; 第19字节为温度
        ByteBuffer buffer = ByteBuffer.allocate(20);
        buffer.put(COMMAND_HEAD);
        buffer.put(getIndex());

        // Entries past the fourth are skipped, so the writes never reach the temperature slot; an
        // empty list leaves every alarm byte zero.
        for (int i = 0; i < settingBean._switchList.size(); i ++){
            if (i < 4) {
                Switch _switch = settingBean._switchList.get(i);

                // Hour is written before minute, the reverse of the constructor's argument order.
                buffer.put(_switch.alarmClock1);
                buffer.put(_switch.alarmClock1_H);
                buffer.put(_switch.alarmClock1_m);
                buffer.put(formatRepeatDay(_switch.alarmClock1Repeat));

            }
        }
        // This absolute put does not move the position, so the temperature lands at index 19
        // however many alarms were written.
        buffer.put(19, settingBean.temperature);
        return buffer.array();
    }

    /**
     * Returns the OR of the day bits, e.g. Mon and Wed give 0x01 | 0x04 = 0x05; a null or empty
     * list yields -1, sent as 0xFF.
     */
    private byte formatRepeatDay(List<RepeatDay> alarmClock1Repeat) {
        if(!CollectionHelper.isEmpty(alarmClock1Repeat)){
            if (alarmClock1Repeat.size() == 1) {
                return alarmClock1Repeat.get(0).value;
            }else {
                byte value = -1;
                for (RepeatDay repeatDay : alarmClock1Repeat) {
                    if (value == -1) {
                        value = repeatDay.value;
                    } else {
                        value |= repeatDay.value;
                    }
                }
                return value;
            }
        }
        return -1;
    }

    public static class Switch {
        private byte alarmClock1 = CLOSED;
        private byte alarmClock1_m = CLOSED;
        private byte alarmClock1_H = CLOSED;

        private byte temperature = CLOSED;

        /**
         * Holds the copies made by add(). A copy keeps the same repeat list reference, but
         * setAlarmClockRepeatDay replaces the list rather than editing it, so earlier copies are
         * unaffected.
         */
        private List<Switch> _switchList = new ArrayList<>();

        private List<RepeatDay> alarmClock1Repeat;

        public Switch() {
        }

        public Switch(byte alarmClock1, byte alarmClock1_m, byte alarmClock1_H, List<RepeatDay> alarmClock1Repeat) {
            this.alarmClock1 = alarmClock1;
            this.alarmClock1_m = alarmClock1_m;
            this.alarmClock1_H = alarmClock1_H;
            this.alarmClock1Repeat = alarmClock1Repeat;
        }

        public Switch enableAlarmClock(boolean enable) {
            alarmClock1 = CLOSED;
            if (enable) {
                alarmClock1 = OPEN;
            }
            return this;
        }

        public Switch setAlarmClockRepeatDay(RepeatDay... repeatDay) {
            alarmClock1Repeat = Arrays.asList(repeatDay);
            return this;
        }

        public Switch setAlarmClock_m(byte alarmClock1_m) {
            this.alarmClock1_m = alarmClock1_m;
            return this;
        }

        public Switch setAlarmClock_H(byte alarmClock1_H) {
            this.alarmClock1_H = alarmClock1_H;
            return this;
        }

        /**
         * The builder's own fields stay set after the copy, so the next alarm starts from the
         * previous alarm's values unless they are changed.
         */
        public Switch add() {
            _switchList.add(new Switch(alarmClock1, alarmClock1_m, alarmClock1_H, alarmClock1Repeat));
            return this;
        }

        public Switch setTemperature(byte temperature){
            this.temperature = temperature;
            return this;
        }
    }

    // 重复日期
    public static enum RepeatDay{
        Mon((byte) 0x01, "星期一"),
        Tues((byte) 0x02, "星期二"),
        Wed((byte) 0x04, "星期三"),
        Thur((byte) 0x08, "星期四"),
        Fri((byte) 0x10, "星期五"),
        Sat((byte) 0x20, "星期六"),
        Sun((byte) 0x40, "星期日"),
        ;

        private final byte value;
        private final String name;

        RepeatDay(byte value, String name) {
            this.value = value;
            this.name = name;
        }

        public int getValue() {
            return value;
        }

        public String getName() {
            return name;
        }
        
        /**
         * Matches a single day bit only; a combined mask such as 0x05 returns null.
         */
        public static RepeatDay match(int value){
            RepeatDay[] values = RepeatDay.values();
            for (RepeatDay day : values) {
                if(day.getValue() == value){
                    return day;
                }
            }
            return null;
        }

    }

    @Override
    public byte getIndex() {
        return 0x03;
    }
}
