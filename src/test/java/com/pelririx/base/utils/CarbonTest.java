/*
 * Checks that Carbon keeps epoch seconds beyond the 32-bit range when built from milliseconds.
 */
package com.pelririx.base.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Dates compared by their seconds since the epoch. */
@RunWith(RobolectricTestRunner.class)
public class CarbonTest {

    @Test
    public void datesAfter2038KeepTheirSeconds() {
        Carbon expiry = Carbon.newInstance(2524608000000L); // 2050-01-01
        // 2524608000000 ms / 1000 = 2524608000 s, which is above Integer.MAX_VALUE (2147483647),
        // so the seconds must not pass through an int.
        assertEquals(2524608000L, expiry.getTimestamp());
        assertTrue(Carbon.newInstance().gt(expiry));
    }
}
