/*
 * Serializable bundle of twenty public boolean switches, all set by one constructor in field
 * order, with no defaults and no getters.
 */
package cn.selnorex.bluetoothsdk.model;

import java.io.Serializable;

/**
 * 设备开关，顺序同 SettingType.SWITCH_* 的位序
 */
public class SwitchType implements Serializable {
    public boolean antiLostSwitch;
    public boolean autoSyncSwitch;
    public boolean sleepSwitch;
    public boolean autoSleepSwitch;
    public boolean incomeCallSwitch;
    public boolean missCallSwitch;
    public boolean smsSwitch;
    public boolean socialSwitch;
    public boolean emailSwitch;
    public boolean calendarSwitch;
    public boolean sedentarySwitch;
    public boolean lowPowerSwitch;
    public boolean secondRemindSwitch;
    public boolean ringSwitch;
    public boolean raiseWakeSwitch;
    public boolean goalAchievedSwitch;
    public boolean realHeartRateSwitch;
    public boolean superAlarmClockSwitch;
    public boolean heartRateMonitorSwitch;
    public boolean threeAxesSensorSwitch;

    /**
     * All twenty arguments are positional booleans, so the compiler cannot catch a swapped or
     * shifted pair. Passing them one place off turns the sms value into the social switch, for
     * example, and moves every later flag along by one. Adding a switch means adding a field, a
     * parameter and an assignment in the same position, then updating every caller, because there
     * is no other constructor.
     */
    public SwitchType(boolean antiLostSwitch,
                      boolean autoSyncSwitch,
                      boolean sleepSwitch,
                      boolean autoSleepSwitch,
                      boolean incomeCallSwitch,
                      boolean missCallSwitch,
                      boolean smsSwitch,
                      boolean socialSwitch,
                      boolean emailSwitch,
                      boolean calendarSwitch,
                      boolean sedentarySwitch,
                      boolean lowPowerSwitch,
                      boolean secondRemindSwitch,
                      boolean ringSwitch,
                      boolean raiseWakeSwitch,
                      boolean goalAchievedSwitch,
                      boolean realHeartRateSwitch,
                      boolean superAlarmClockSwitch,
                      boolean heartRateMonitorSwitch,
                      boolean threeAxesSensorSwitch) {
        // Each assignment copies its parameter to the field of the same name; nothing is derived
        // or validated.
        this.antiLostSwitch = antiLostSwitch;
        this.autoSyncSwitch = autoSyncSwitch;
        this.sleepSwitch = sleepSwitch;
        this.autoSleepSwitch = autoSleepSwitch;
        this.incomeCallSwitch = incomeCallSwitch;
        this.missCallSwitch = missCallSwitch;
        this.smsSwitch = smsSwitch;
        this.socialSwitch = socialSwitch;
        this.emailSwitch = emailSwitch;
        this.calendarSwitch = calendarSwitch;
        this.sedentarySwitch = sedentarySwitch;
        this.lowPowerSwitch = lowPowerSwitch;
        this.secondRemindSwitch = secondRemindSwitch;
        this.ringSwitch = ringSwitch;
        this.raiseWakeSwitch = raiseWakeSwitch;
        this.goalAchievedSwitch = goalAchievedSwitch;
        this.realHeartRateSwitch = realHeartRateSwitch;
        this.superAlarmClockSwitch = superAlarmClockSwitch;
        this.heartRateMonitorSwitch = heartRateMonitorSwitch;
        this.threeAxesSensorSwitch = threeAxesSensorSwitch;
    }
}
