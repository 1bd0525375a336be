package app.net;

import java.math.BigDecimal;
import java.util.regex.Pattern;

/**
 * Coordinates for a bow scale: decimal degrees with up to six decimals, sent as whole millionths
 * of a degree, e.g. "116.397128" becomes "116397128".
 */
public class CoordinateCodec {
    private static final Pattern DEGREES = Pattern.compile("-?\\d{1,3}(\\.\\d{1,6})?");

    public static boolean isValid(String coordinate) {
        return coordinate != null && DEGREES.matcher(coordinate).matches()
                && Math.abs(Double.parseDouble(coordinate)) <= 180;
    }

    public static String encode(String coordinate) {
        return new BigDecimal(coordinate).movePointRight(6).toBigInteger().toString();
    }
}
