package com.qn.device.bean;

/**
 * Content of the SDK's configuration file (FileDataParser): the app id it was issued for, the
 * package names allowed to use it (comma-separated, empty for any), whether the server copy is
 * checked (server type 0) and when it was issued.
 */
public class FileData {
    private String appId;
    private String packageNameArray;
    private int serverType;
    private long updateTimeStamp;
    private int fmf;
    private boolean physiqueCalculation;

    public FileData(String appId, String packageNameArray, int serverType, long updateTimeStamp, int fmf, boolean physiqueCalculation) {
        this.appId = appId;
        this.packageNameArray = packageNameArray;
        this.serverType = serverType;
        this.updateTimeStamp = updateTimeStamp;
        this.fmf = fmf;
        this.physiqueCalculation = physiqueCalculation;
    }

    public String getAppId() {
        return appId;
    }

    public String getPackageNameArray() {
        return packageNameArray;
    }

    public int getServerType() {
        return serverType;
    }

    public long getUpdateTimeStamp() {
        return updateTimeStamp;
    }

    public int getFmf() {
        return fmf;
    }

    public boolean isPhysiqueCalculation() {
        return physiqueCalculation;
    }

    @Override
    public String toString() {
        return "FileData{appId='" + appId + "', packageNameArray='" + packageNameArray + "', serverType=" + serverType
                + ", updateTimeStamp=" + updateTimeStamp + ", fmf=" + fmf + ", physiqueCalculation=" + physiqueCalculation + '}';
    }
}
