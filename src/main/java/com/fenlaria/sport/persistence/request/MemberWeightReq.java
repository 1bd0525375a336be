/*
 * Weight record for a member with resistance and value strings, stamped with the time the object
 * was created.
 */
package com.fenlaria.sport.persistence.request;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MemberWeightReq {
    private static final SimpleDateFormat SDF = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);

    public String memberId;

    /**
     * Evaluated for each instance at construction, so it records when the request object was
     * built, in year-month-day hour:minute:second form.
     */
    public String flagTime = SDF.format(new Date());

    public String resistance;

    public String value;

    public MemberWeightReq(String memberId, String resistance, String value) {
        this.memberId = memberId;
        this.resistance = resistance;
        this.value = value;
    }
}
