/*
 * Command whose parameter is the data type to delete; only this package can construct it.
 */
package com.fenlaria.iot.sdk.apis.ble.cmd;

/**
 * 描述：删除数据
 */
public final class DeleteDataCommand extends ParameterCommand<Integer> {
    protected DeleteDataCommand(Integer dataType) {
        super(dataType);
    }
}
