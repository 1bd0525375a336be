// Stand-in for the SXR watch SDK's device settings (com.sxr.sdk.ble.keepfit.aidl.DeviceProfile), which no
// registry serves: raise-to-light, vibration and the quiet (do-not-disturb) period.
package com.sxr.sdk.ble.keepfit.aidl;

/**
 * Each setting is a private field with a getter and a setter, false or 0 until set;
 * SimulatedWatch.setOption copies the object through Gson, which carries these fields.
 */
public class DeviceProfile {

    private boolean enableLight;
    private boolean enableQuite;
    private boolean enableVibrate;
    private int quiteStartHour;
    private int quiteStartMin;
    private int quiteEndHour;
    private int quiteEndMin;

    public boolean isEnableLight() {
        return enableLight;
    }

    public void setEnableLight(boolean enableLight) {
        this.enableLight = enableLight;
    }

    public boolean isEnableQuite() {
        return enableQuite;
    }

    public void setEnableQuite(boolean enableQuite) {
        this.enableQuite = enableQuite;
    }

    public boolean isEnableVibrate() {
        return enableVibrate;
    }

    public void setEnableVibrate(boolean enableVibrate) {
        this.enableVibrate = enableVibrate;
    }

    public int getQuiteStartHour() {
        return quiteStartHour;
    }

    public void setQuiteStartHour(int quiteStartHour) {
        this.quiteStartHour = quiteStartHour;
    }

    public int getQuiteStartMin() {
        return quiteStartMin;
    }

    public void setQuiteStartMin(int quiteStartMin) {
        this.quiteStartMin = quiteStartMin;
    }

    public int getQuiteEndHour() {
        return quiteEndHour;
    }

    public void setQuiteEndHour(int quiteEndHour) {
        this.quiteEndHour = quiteEndHour;
    }

    public int getQuiteEndMin() {
        return quiteEndMin;
    }

    public void setQuiteEndMin(int quiteEndMin) {
        this.quiteEndMin = quiteEndMin;
    }
}
