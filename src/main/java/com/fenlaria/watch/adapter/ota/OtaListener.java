package com.fenlaria.watch.adapter.ota;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Description : 固件升级进度监听
 */
public interface OtaListener {
    /**
     * Codes are not listed in numeric order; a new code must not reuse values -1 through 6.
     */
    int ERR_UNKNOWN = -1;        // 未知错误
    int ERR_CANCELED = 0x01;     //已取消升级
    int ERR_BROKE = 0x02;        // 升级过程中异常中断
    int ERR_TIMEOUT = 0x06;      // 升级超时
    int ERR_DOWNLOAD = 0x03;     //下载失败
    int ERR_MD5 = 0x04;          //升级包不正确，建议用户重新下载升级包
    int ERR_FILE = 0x05;         // 升级包不存在，建议用户重新下载


    /**
     * Progress types take values 1 to 4 and are passed as onProgress's type argument.
     */
    int TYPE_SCAN = 4;
    int TYPE_UPGRADE = 3;       // 升级中
    int TYPE_DOWNLOAD = 1;      // 下载升级包中
    int TYPE_PREPARE = 2;       // 升级准备中

    /**
     * 不同状态下的进度
     *
     * @param type     类型：{@link Type}
     */
    void onProgress(@Type int type, int progress);

    void onError(int errCode);

    /**
     * OTA类型定义
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface Type {

    }
}
