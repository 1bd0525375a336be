package com.fenlaria.watch.adapter.ota;

/**
 * Description : 固件升级接口
 */
public interface IOta {

    /**
     * 开始fota
     */
    void startUpgrade();

    /**
     * 继续尚未完成的升级
     */
    void continueUnfinishedUpgrade();


    /**
     * 获取fota状态
     */
    int getOtaStatus();

    /**
     * 设置fota状态
     */
    void setOtaStatus(@Status int status);


    /**
     * 设置Fota监听
     *
     * @param listener Fota状态及进度监听
     */
    void setListener(OtaListener listener);

    /**
     * 检查最新ota版本
     */
    OtaUpgradeChecker getUpgradeChecker();


}
