package com.fenlaria.sport.scale.bean;

/**
 * A family member who weighs on the scale. relationship is self, mate, parents, child or other;
 * birthday is epoch milliseconds as text, height centimetres, gender "0" male.
 */
public class MemberInfo {
    private String id;
    private String nickname;
    private String relationship;
    private String avatar;
    private String birthday;
    private String height;
    private String gender;

    public String getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getRelationship() {
        return relationship;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getHeight() {
        return height;
    }

    public String getGender() {
        return gender;
    }
}
