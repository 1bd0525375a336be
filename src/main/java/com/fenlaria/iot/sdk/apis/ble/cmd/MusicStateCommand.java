/*
 * Command whose BaseCommand parameter is the MusicState passed to the constructor, handed over
 * unchecked.
 */
package com.fenlaria.iot.sdk.apis.ble.cmd;

import com.fenlaria.iot.sdk.apis.ble.impl.BaseCommand;
import com.fenlaria.watch.adapter.bean.MusicState;

/**
 * 描述：音乐状态
 */
public final class MusicStateCommand extends BaseCommand<MusicState> {
    public MusicStateCommand(MusicState state) {
        super(state);
    }
}
