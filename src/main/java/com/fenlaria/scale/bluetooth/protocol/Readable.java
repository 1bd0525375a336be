/*
 * Contract for protocol parts that fill their own fields by parsing a byte array, throwing when
 * the bytes do not form a valid message.
 */
package com.fenlaria.scale.bluetooth.protocol;

public interface Readable {

    /**
     * 读取一个byte协议
     */
    void read(final byte[] bytes) throws Exception;
}
