// Stand-in for the SXR watch SDK's option holder (com.sxr.sdk.ble.keepfit.aidl.BleClientOption), which no
// registry serves: whichever of user profile, device profile and alarms is set is staged by setOption.
package com.sxr.sdk.ble.keepfit.aidl;

import java.util.ArrayList;

public class BleClientOption {

    private final UserProfile userProfile;
    private final DeviceProfile deviceProfile;
    private final ArrayList<AlarmInfoItem> alarms;

    public BleClientOption(UserProfile userProfile, DeviceProfile deviceProfile, ArrayList<AlarmInfoItem> alarms) {
        this.userProfile = userProfile;
        this.deviceProfile = deviceProfile;
        this.alarms = alarms;
    }

    public UserProfile getUserProfile() {
        return userProfile;
    }

    public DeviceProfile getDeviceProfile() {
        return deviceProfile;
    }

    public ArrayList<AlarmInfoItem> getAlarms() {
        return alarms;
    }
}
