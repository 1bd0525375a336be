package com.fenlaria.sport.persistence.request;

/**
 * Body of the member-health calls: which family member.
 */
public class MemberId {
    public String memberId;

    public MemberId(String memberId) {
        this.memberId = memberId;
    }
}
