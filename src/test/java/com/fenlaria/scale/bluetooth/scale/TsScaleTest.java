/*
 * Checks how ScaleController with a TsScale turns BLE manufacturer-data advertisements into
 * readings. setUp installs the scale and a callback that collects progress and finished readings;
 * frame and profile build the 17-byte record, and advertise hands it to every active shadow scan
 * whose filters match. The tests cover the locked reading that ends a weighing, unit conversion,
 * rejected frames, and starting with Bluetooth off.
 */
package com.fenlaria.scale.bluetooth.scale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.Looper;

import com.fenlaria.scale.bluetooth.bean.ScaleInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBluetoothLeScanner;

import java.util.ArrayList;
import java.util.List;

/** Weighing on a TS scale: its advertisements are scanned and decoded into readings. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TsScaleTest {
    private static final String MAC = "C8:47:8C:00:12:AB";
    /**
     * MAC in byte form, copied into each frame at offset 11.
     */
    private static final byte[] MAC_BYTES = {(byte) 0xC8, 0x47, (byte) 0x8C, 0x00, 0x12, (byte) 0xAB};

    /**
     * Every reading reported through onProgress, including the locked one.
     */
    private final List<ScaleInfo> progress = new ArrayList<>();
    private final List<ScaleInfo> finished = new ArrayList<>();
    private ShadowBluetoothLeScanner scanner;

    @Before
    public void setUp() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setState(BluetoothAdapter.STATE_ON);
        // Taken while the adapter is on; the same shadow scanner is then read by every test.
        scanner = shadowOf(adapter.getBluetoothLeScanner());
        ScaleController.getInstance().setScale(new TsScale());
        ScaleController.getInstance().setOnMeasureCallback(new Scale.OnMeasureCallback() {
            @Override
            public void onProgress(ScaleInfo scaleInfo) {
                progress.add(scaleInfo);
            }

            @Override
            public void onFinish(ScaleInfo scaleInfo) {
                finished.add(scaleInfo);
            }
        });
    }

    /** Manufacturer data AD structure: length 16, type 0xFF, then the 15-byte body. */
    private static byte[] frame(int weight, int omega, int productId, int profile) {
        // Weight 6523 becomes bytes 0x19 and 0x7B; the product id sits at offsets 8-9 and the
        // profile at offset 10.
        byte[] f = {16, (byte) 0xFF, 1, 7, (byte) (weight >> 8), (byte) weight, (byte) (omega >> 8), (byte) omega,
                (byte) (productId >> 8), (byte) productId, (byte) profile, 0, 0, 0, 0, 0, 0};
        System.arraycopy(MAC_BYTES, 0, f, 11, 6);
        return f;
    }

    // profile bits: 0 locked, 1-2 decimals (2 = 0.01), 3-4 unit (0 jin, 1 kg, 2 lb), 5 body-fat scale
    private static int profile(boolean locked, int decimals, int unit) {
        // For example, profile(true, 2, 1) = 1 | 4 | 8 | 32 = 45.
        return (locked ? 1 : 0) | decimals << 1 | unit << 3 | 1 << 5;
    }

    /** The scale advertises once; every running scan whose filters match receives it. */
    private void advertise(byte[] record) {
        ScanResult result = new ScanResult(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(MAC),
                ScanRecord.parseFromBytes(record), -60, 0L);
        // Iterates a copy, since a locked reading stops the scan while the loop runs.
        for (ShadowBluetoothLeScanner.ScanParams scan : new ArrayList<>(scanner.getActiveScans())) {
            if (scan.scanFilters().stream().anyMatch(filter -> filter.matches(result))) {
                scan.scanCallback().onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
            }
        }
    }

    @Test
    public void aLockedReadingFinishesTheWeighingAndStopsTheScan() {
        ScaleController.getInstance().start(new ScanFilter.Builder().setDeviceAddress(MAC).build());

        advertise(frame(6400, 5000, 2, profile(false, 2, 1)));
        advertise(frame(6523, 5237, 2, profile(true, 2, 1)));

        // Both frames reach onProgress, and only the locked one reaches onFinish.
        assertEquals(2, progress.size());
        ScaleInfo result = finished.get(0);
        assertEquals(65.23f, result.getWeight(), 0.001f);
        // Raw impedance 5237 comes back as 523.
        assertEquals(523f, result.getOmega(), 0f);
        assertEquals(MAC, result.getMacAddress());
        assertEquals(ScaleInfo.DEVICE_STYLE_AXUNGE, result.getStyle());
        // The locked reading stops the scan.
        assertTrue(scanner.getActiveScans().isEmpty());
        // Idling lets anything posted to the main looper run before the live data value is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(result, ScaleController.getInstance().getScaleLiveData().getValue());
    }

    @Test
    public void jinAndPoundReadingsAreGivenInKg() {
        ScaleController.getInstance().start();

        advertise(frame(1300, 0, 2, profile(false, 0, 0)));
        advertise(frame(14330, 0, 2, profile(false, 2, 2)));

        // 65 kg is 130 jin, so raw 1300 with decimals code 0 is read as 130.0 jin; 143.30 lb ×
        // 0.45359237 ≈ 65.00 kg, hence the looser tolerance.
        assertEquals(65.0f, progress.get(0).getWeight(), 0.001f);
        assertEquals(65.0f, progress.get(1).getWeight(), 0.01f);
    }

    @Test
    public void advertisementsOutsideTheProtocolAreIgnoredAndTheScanGoesOn() {
        ScaleController.getInstance().start();

        // Each frame is rejected in turn: product id 3, an AD type other than 0xFF, a record
        // declaring 16 bytes but carrying 3, and decimals code 3.
        advertise(frame(6523, 0, 3, profile(false, 2, 1)));
        byte[] notManufacturerData = frame(6523, 0, 2, profile(false, 2, 1));
        notManufacturerData[1] = 0x09;
        advertise(notManufacturerData);
        advertise(new byte[]{16, (byte) 0xFF, 1, 7, 0x19});
        advertise(frame(6523, 0, 2, profile(false, 3, 1)));

        assertTrue(progress.isEmpty());
        // The rejected frames leave the single scan running, and a valid frame after them is
        // reported.
        assertEquals(1, scanner.getActiveScans().size());
        advertise(frame(6523, 0, 2, profile(false, 2, 1)));
        assertEquals(1, progress.size());
    }

    @Test
    public void weighingWithBluetoothOffStartsNoScanAndDoesNotCrash() {
        // With the adapter off and scanning not always available, start must return without a scan
        // and without throwing.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setState(BluetoothAdapter.STATE_OFF);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBleScanAlwaysAvailable(false);

        ScaleController.getInstance().start();

        assertTrue(scanner.getActiveScans().isEmpty());
    }
}
