package com.fenlaria.watch.adapter.impl;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Looper;

import com.fenlaria.watch.Ctx;
import com.fenlaria.watch.adapter.api.AbstractWatch;
import com.fenlaria.watch.adapter.callback.ConnectCallback;
import com.fenlaria.watch.adapter.callback.IResultCallback;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * Test support for the watch adapters: each test starts the layer as the app does (Ctx.init, then
 * WatchFactory.get(series code)) with Bluetooth on. The vendor stand-ins answer on their own
 * threads, so results are awaited in real time while the main looper is idled.
 */
public final class WatchTests {

    public static final String MAC = "C0:11:22:33:44:55";
    private static TimeZone savedZone;

    private WatchTests() {
    }

    /**
     * Pins local time to about noon, so no test meets a day boundary or the early-hours rule of the
     * step sync; restoreTimeZone undoes it. The offset is chosen once for the whole run (kept in a
     * system property, which every sandbox shares): adapters keep date formats made with the zone
     * of their first use, so every test must pin the same zone.
     */
    public static void pinNoon() {
        savedZone = TimeZone.getDefault();
        String offset = System.getProperty("watchtests.noon");
        if (offset == null) {
            long utcMinutes = System.currentTimeMillis() / 60_000 % (24 * 60);
            offset = String.valueOf((12 * 60 - utcMinutes) * 60_000);
            System.setProperty("watchtests.noon", offset);
        }
        TimeZone.setDefault(new SimpleTimeZone(Integer.parseInt(offset), "noon"));
    }

    /**
     * The adapter for a series code, as WatchManager gets it. The factory keeps one adapter per
     * name for the life of the process; a test is a new process, so the cache is emptied first.
     */
    @SuppressWarnings("unchecked")
    public static <T extends AbstractWatch> T create(String seriesCode) throws Exception {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        Ctx.init(RuntimeEnvironment.getApplication());
        Field cache = WatchFactory.class.getDeclaredField("INSTANCE_MAP");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        T watch = (T) WatchFactory.get(seriesCode);
        idle();
        return watch;
    }

    public static void restoreTimeZone() {
        if (savedZone != null) TimeZone.setDefault(savedZone);
    }

    /** Connects to the simulated watch and waits until the adapter takes commands. */
    public static void connect(AbstractWatch watch) {
        Result<BluetoothDevice> connected = new Result<>();
        watch.connect(MAC, new ConnectCallback() {
            @Override
            public void onSuccess(BluetoothDevice device) {
                connected.onSuccess(0, device);
            }

            @Override
            public void onFailed(String errCode, String message) {
                connected.onError(errCode, message);
            }
        });
        connected.await();
        until(watch::isEnable);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds, for at most 15 s. */
    public static void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(15);
        while (true) {
            idle();
            if (condition.getAsBoolean()) return;
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** A callback for requests answered several times (one per day asked): keeps every answer. */
    public static class Answers<T> implements IResultCallback<T> {
        public final List<T> all = new CopyOnWriteArrayList<>();

        @Override
        public void onSuccess(int resultType, T data) {
            all.add(data);
        }

        @Override
        public void onError(String code, String msg) {
            throw new AssertionError(code + " " + msg);
        }

        /** Waits for n answers. */
        public List<T> await(int n) {
            until(() -> all.size() >= n);
            return all;
        }
    }

    /** A callback that keeps its first answer. */
    public static class Result<T> implements IResultCallback<T> {
        public volatile boolean done, success;
        public volatile int type;
        public volatile T data;
        public volatile String error;

        @Override
        public void onSuccess(int resultType, T data) {
            if (done) return;
            this.type = resultType;
            this.data = data;
            success = true;
            done = true;
        }

        @Override
        public void onError(String code, String msg) {
            if (done) return;
            error = code + " " + msg;
            done = true;
        }

        /** Waits for the answer and returns the data; fails when it is an error. */
        public T await() {
            until(() -> done);
            assertTrue("error: " + error, success);
            return data;
        }
    }
}
