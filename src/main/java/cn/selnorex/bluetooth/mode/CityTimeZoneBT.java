/*
 * Holds a list of city entries, each pairing a minute offset from UTC with an iata code; the list
 * starts empty rather than null.
 */
package cn.selnorex.bluetooth.mode;

import java.util.ArrayList;
import java.util.List;

public class CityTimeZoneBT {
    public List<CityTimeZone> cityTimeZoneList = new ArrayList<>();

    public static class CityTimeZone {
        /** 相对 UTC 的分钟数 */
        public int offset;
        public String iata;

        public CityTimeZone(int offset, String iata) {
            this.offset = offset;
            this.iata = iata;
        }
    }
}
