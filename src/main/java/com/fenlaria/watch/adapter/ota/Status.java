package com.fenlaria.watch.adapter.ota;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Description : Ota状态
 */
@Retention(RetentionPolicy.SOURCE)
public @interface Status {
    /**
     * 正常状态
     */
    int NORMAL = 100;
    /**
     * 模块正常升级的状态
     */
    int UPGRADING = 101;
    /**
     * 模块由正常状态切换到升级的中间状态，如果此时遇到App杀进程，Fota将在下次App启动时继续进行
     */
    int BROKEN = 102;
}
