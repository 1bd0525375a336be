/*
 * Fixed table of the dials this watch offers, each entry built from a watch id and three format
 * codes. get looks an entry up by position, and find looks one up by its three codes.
 */
package com.fenlaria.watch.adapter.impl.appscom;

import com.fenlaria.watch.adapter.impl.appscom.bean.S22Dial;

import java.util.ArrayList;
import java.util.List;

public class S22Dials {

    /**
     * The first constructor argument runs from 0 to 13 in list order, matching each entry's
     * position, which keeps get(i) and getWatchId() in step.
     */
    public static final List<S22Dial> DIALS = new ArrayList<>();

    static {
        DIALS.add(new S22Dial(0, 0x00, 0x00, 0x02));
        DIALS.add(new S22Dial(1, 0x00, 0x00, 0x01));

        DIALS.add(new S22Dial(2, 0x01, 0x05, 0x00));
        DIALS.add(new S22Dial(3, 0x01, 0x06, 0x00));
        DIALS.add(new S22Dial(4, 0x02, 0x05, 0x00));
        DIALS.add(new S22Dial(5, 0x02, 0x06, 0x00));
        DIALS.add(new S22Dial(6, 0x03, 0x01, 0x00));
        DIALS.add(new S22Dial(7, 0x03, 0x02, 0x00));
        DIALS.add(new S22Dial(8, 0x04, 0x05, 0x00));
        DIALS.add(new S22Dial(9, 0x04, 0x06, 0x00));
        DIALS.add(new S22Dial(10, 0x05, 0x01, 0x02));
        DIALS.add(new S22Dial(11, 0x05, 0x01, 0x01));
        DIALS.add(new S22Dial(12, 0x05, 0x02, 0x02));
        DIALS.add(new S22Dial(13, 0x05, 0x02, 0x01));

    }

    public static S22Dial get(int index) {
        // Any index outside 0 to size()-1 returns null; with 14 entries, get(14) and get(-1) both
        // give null.
        if (index >= DIALS.size() || index < 0) return null;
        return DIALS.get(index);
    }

    /**
     * Linear scan that returns the first entry matching all three codes, or null. No two entries
     * in the table share the same three codes.
     */
    public static S22Dial find(int dialId, int dateId, int timeId) {
        for (S22Dial dial : DIALS) {
            if (dial.getBackgroundStyle() == dialId && dial.getDateFormat() == dateId && dial.getTimeFormat() == timeId) {
                return dial;
            }
        }
        return null;
    }
}
