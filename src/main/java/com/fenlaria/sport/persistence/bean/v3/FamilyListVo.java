package com.fenlaria.sport.persistence.bean.v3;

import java.util.List;

/**
 * A followed family member. relation is a code as text (0 mate, 1 parents, 2 child, 7 other),
 * gender "0" male and "1" female; patients are the member's disease tags.
 */
public class FamilyListVo {
    private String userId;
    private String userName;
    private String avatar;
    private String gender;
    private String age;
    private String relation;
    private List<Patients> patients;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getGender() {
        return gender;
    }

    public String getAge() {
        return age;
    }

    public String getRelation() {
        return relation;
    }

    public List<Patients> getPatients() {
        return patients;
    }

    public static class Patients {
        private String shortName;

        public String getShortName() {
            return shortName;
        }
    }
}
