package app.net;

import com.qingniu.qnble.scanner.ScanResult;
import com.qingniu.scale.utils.ScaleBleUtils;

import java.util.Arrays;
import java.util.List;

/**
 * Whether a scanned scale is of a type this SDK serves.
 */
public class ScanFilter2 {
    private static final List<Integer> SUPPORTED_TYPES = Arrays.asList(100, 101, 120, 121, 123, 124, 140, 160);

    public static boolean isSupported(ScanResult result) {
        return SUPPORTED_TYPES.contains(ScaleBleUtils.checkScaleType(result));
    }
}
