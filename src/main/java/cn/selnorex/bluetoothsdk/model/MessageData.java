/*
 * Describes one SMS or phone-call message together with the add, edit, delete-one or delete-all
 * operation to apply to it. Instances normally come from Builder, whose constructor fixes id and
 * operation while chained setters fill the rest before build(). Fields that are never set keep the
 * builder defaults: -1 for the type, empty strings and a null date. The no-argument constructor
 * instead leaves every field at Java defaults.
 */
package cn.selnorex.bluetoothsdk.model;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 信息(短信，电话)参数
 */
public class MessageData {

    /**
     * 增删改查 - 新增
     */
    public final static byte CRUD_ADD = 0;
    /**
     * 增删改查 - 修改
     */
    public final static byte CRUD_EDIT = 1;
    /**
     * 增删改查 - 删除单个
     */
    public final static byte CRUD_DEL_ONE = 2;
    /**
     * 增删改查 - 删除所有
     */
    public final static byte CRUE_DEL_ALL = 3;

    /**
     * The pattern yields date digits, a literal T, then hour, minute and second, using the default
     * locale. SimpleDateFormat is not thread-safe, and each MessageData creates its own instance.
     */
    private SimpleDateFormat smsDataTimeSDF = new SimpleDateFormat("yyyyMMdd'T'HHmmss", Locale.getDefault());

    /**
     * ID
     */
    public int id;
    /**
     * 增删改查
     */
    public byte crud;
    /**
     * 信息类型
     */
    public byte messageType;
    /**
     * 标题
     */
    public String title;
    /**
     * 内容
     */
    public String content;
    /**
     * 日期
     */
    public Date dateTime;
    /**
     * 电话号码
     */
    public String phoneNumber;

    /**
     * With this constructor, messageType is 0 and the strings and date are null, not the builder's
     * -1 and empty strings.
     */
    public MessageData() { }

    /**
     * Copies references, so the mutable Date stays shared with the builder and with any other
     * instance built from it.
     */
    public MessageData(Builder builder) {
        this.id = builder.id;
        this.crud = builder.crud;
        this.messageType = builder.messageType;
        this.title = builder.title;
        this.content = builder.content;
        this.dateTime =builder.dateTime;
        this.phoneNumber = builder.phoneNumber;
    }

    public static class Builder {

        public int id;
        public byte crud;
        public byte messageType = -1;
        public String title = "";
        public String content = "";
        public Date dateTime = null;
        public String phoneNumber = "";

        /**
         * @param id   索引
         * @param crud 增删改查
         */
        public Builder(int id, byte crud) {
            this.id = id;
            this.crud = crud;
        }

        /**
         * Each call yields a new instance from the builder's current values, so one builder can
         * produce several.
         */
        public MessageData build() {
            return new MessageData(this);
        }

        public Builder messageType(byte messageType) {
            this.messageType = messageType;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder content(String content) {
            this.content = content;
            return this;
        }

        public Builder dateTime(Date dateTime) {
            this.dateTime = dateTime;
            return this;
        }

        public Builder phoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
            return this;
        }
    }
}
