/*
 * Latest weight record: user, body data and timestamps. Every field is a private string, including
 * numeric ones such as height, value and resistance, so callers must parse them. There are no
 * setters or constructors, so fields are filled only by reflection, e.g. a JSON deserializer, and
 * stay null when absent. toString prints all thirteen fields.
 */
package com.fenlaria.sport.persistence.bean;

public class LatestWeight {

    private String birthday;
    private String createTime;
    /**
     * Kept as the server's text; no boolean mapping is done here.
     */
    private String deleted;
    private String flagTime;
    private String gender;
    private String height;
    private String id;
    private String ref;
    private String resistance;
    private String type;
    private String updateTime;
    private String userId;
    /**
     * The measurement as text; callers parse it themselves.
     */
    private String value;

    public String getBirthday() {
        return this.birthday;
    }

    public String getCreateTime() {
        return this.createTime;
    }

    public String getDeleted() {
        return this.deleted;
    }

    public String getFlagTime() {
        return this.flagTime;
    }

    public String getGender() {
        return this.gender;
    }

    public String getHeight() {
        return this.height;
    }

    public String getId() {
        return this.id;
    }

    public String getRef() {
        return this.ref;
    }

    public String getResistance() {
        return this.resistance;
    }

    public String getType() {
        return this.type;
    }

    public String getUpdateTime() {
        return this.updateTime;
    }

    public String getUserId() {
        return this.userId;
    }

    public String getValue() {
        return this.value;
    }

    @Override
    public String toString() {
        // Null fields print as 'null' inside quotes.
        return "LatestWeight{" +
                "birthday='" + birthday + '\'' +
                ", createTime='" + createTime + '\'' +
                ", deleted='" + deleted + '\'' +
                ", flagTime='" + flagTime + '\'' +
                ", gender='" + gender + '\'' +
                ", height='" + height + '\'' +
                ", id='" + id + '\'' +
                ", ref='" + ref + '\'' +
                ", resistance='" + resistance + '\'' +
                ", type='" + type + '\'' +
                ", updateTime='" + updateTime + '\'' +
                ", userId='" + userId + '\'' +
                ", value='" + value + '\'' +
                '}';
    }
}
