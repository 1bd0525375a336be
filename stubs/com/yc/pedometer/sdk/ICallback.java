// Stand-in for the UTE watch SDK's result callback (com.yc.pedometer.sdk.ICallback), which no registry
// serves. The simulated watch answers every command through OnResult/OnDataResult/OnResultSportsModes
// with the SDK's status codes (20 connected, 19 disconnected, see WriteCommandToBLE for the rest).
package com.yc.pedometer.sdk;

import com.yc.pedometer.info.HeartRateHeadsetSportModeInfo;
import com.yc.pedometer.info.SportsModesInfo;

public interface ICallback {

    void OnResult(boolean result, int status);

    void OnDataResult(boolean result, int status, byte[] data);

    void onCharacteristicWriteCallback(int status);

    void onIbeaconWriteCallback(boolean result, int ibeaconSetOrGet, int ibeaconType, String data);

    void onQueryDialModeCallback(boolean result, int screenWith, int screenHeight, int screenCount);

    void onControlDialCallback(boolean result, int leftRightHand, int dialType);

    void onSportsTimeCallback(boolean result, String calendar, int sportsTime, int timeType);

    void OnResultSportsModes(boolean result, int status, boolean switchStatus, int sportsModes, SportsModesInfo info);

    void OnResultHeartRateHeadset(boolean result, int status, int sportStatus, int values,
                                  HeartRateHeadsetSportModeInfo info);
}
