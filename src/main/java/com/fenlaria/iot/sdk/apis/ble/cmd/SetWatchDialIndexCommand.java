/*
 * Watch-dial setting command whose parameter is the WatchDialSettings given.
 */
package com.fenlaria.iot.sdk.apis.ble.cmd;

import com.fenlaria.iot.sdk.apis.ble.impl.BaseCommand;
import com.fenlaria.watch.adapter.bean.settings.WatchDialSettings;

/**
 * 描述：设置手表表盘
 */
public final class SetWatchDialIndexCommand extends BaseCommand<WatchDialSettings> {
    /**
     * Protected on a final class, so only code in this package can construct it.
     */
    protected SetWatchDialIndexCommand(WatchDialSettings watchDialSettings) {
        super(watchDialSettings);
    }
}
