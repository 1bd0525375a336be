/*
 * Base for commands holding one parameter, fixed at construction in the final field and read back
 * through getParameter.
 */
package com.fenlaria.iot.sdk.apis.ble.cmd;

/**
 * 描述：带参数的命令
 */
public abstract class ParameterCommand<T> implements Command {
    private final T parameter;

    protected ParameterCommand(T parameter) {
        this.parameter = parameter;
    }

    public T getParameter() {
        return parameter;
    }
}
