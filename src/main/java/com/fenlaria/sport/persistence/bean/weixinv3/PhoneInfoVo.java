/*
 * Pairs phone with vcode as public Strings; toString prints phone first, then vcode, each quoted,
 * with 'null' for unset values.
 */
package com.fenlaria.sport.persistence.bean.weixinv3;

public class PhoneInfoVo {

    public String vcode;
    public String phone;

    @Override
    public String toString() {
        return "PhoneInfoVo{" +
                "phone='" + phone + '\'' +
                ", vcode='" + vcode + '\'' +
                '}';
    }
}
