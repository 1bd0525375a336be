/*
 * Bind result; isValid is true only when result is the exact string "1".
 */
package com.fenlaria.sport.persistence.bean;

public class BindRecordVO {
    /**
     * 为1 绑定成功
     */
    public String result;
    public String message;

    public boolean isValid() {
        return "1".equals(result);
    }
}
