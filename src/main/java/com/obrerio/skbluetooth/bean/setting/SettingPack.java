/*
 * Base class for setting commands: subclasses build the request in getData using their index byte,
 * and isSuccess checks a reply stored by setData.
 */
package com.obrerio.skbluetooth.bean.setting;

public abstract class SettingPack<T> {

    public static final byte COMMAND_HEAD = 0x02;
    public static final byte OPEN = 0x01;
    public static final byte CLOSED = 0x00;

    public static final int COMMAND_RESPONSE_CODE = 0x82;

    protected byte[] data;
    public T settingBean;

    public SettingPack(T settingBean) {
        this.settingBean = settingBean;
    }

    public SettingPack setData(byte[] data){
        this.data =data;
        return this;
    }

    public boolean isSuccess(){
        if(data != null && data.length > 2){
            int index = data[1];
            int flag = data[2];
            // Byte 1 must equal getIndex and byte 2 must be zero, e.g. {x, 0x03, 0x00} for the
            // alarm command; byte 0 is not checked.
            if(index == getIndex() && (flag & 0xFF) == 0){
                return true;
            }
        }

        return false;
    }

    public abstract byte getIndex();
    
    public abstract byte[] getData();
}
