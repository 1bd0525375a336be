/*
 * Static holder for the values of the configuration file in force, set by setFileData and read
 * across the SDK.
 */
package app.net;

import com.qn.device.bean.FileData;

/**
 * What the configuration file in force allows.
 */
public class SdkState {
    public static String appId = "";
    public static int fmf;
    public static long updateTimeStamp;
    private static boolean physiqueCalculation;

    /**
     * Replaces all four values together; until the first call, appId stays empty and the rest stay
     * zero or false.
     */
    public static void setFileData(FileData fileData) {
        appId = fileData.getAppId();
        fmf = fileData.getFmf();
        updateTimeStamp = fileData.getUpdateTimeStamp();
        physiqueCalculation = fileData.isPhysiqueCalculation();
    }

    public static boolean isPhysiqueCalculationSupported() {
        return physiqueCalculation;
    }
}
