// Stand-in for the UTE watch SDK's heart-rate-headset bean (com.yc.pedometer.info), which no registry
// serves; the app only names it in ICallback.
package com.yc.pedometer.info;

public class HeartRateHeadsetSportModeInfo {
}
