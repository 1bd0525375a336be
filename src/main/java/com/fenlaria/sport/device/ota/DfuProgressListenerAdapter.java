/*
 * Logs each Nordic DFU progress callback under one tag, gated by a subclass's answer from log(),
 * and defines OtaState, the snapshot of an over-the-air update that other code publishes and
 * observes. A subclass only has to implement log(); every callback checks it first and writes
 * nothing when it returns false. OtaState pairs a status code with a progress value and a device
 * MAC. It is built through its constructors or its Builder. Its predicates group the status codes
 * to answer questions such as whether an upgrade may start or whether progress should be shown.
 */
package com.fenlaria.sport.device.ota;

import android.util.Log;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.annotation.Nonnull;

import no.nordicsemi.android.dfu.DfuProgressListener;

public abstract class DfuProgressListenerAdapter implements DfuProgressListener {

    private static final String TAG = "DfuProgress";

    @Override
    public void onDeviceConnecting(@Nonnull String deviceAddress) {
        if (log()) {
            Log.d(TAG, "onDeviceConnecting: " + deviceAddress);
        }
    }

    @Override
    public void onDeviceConnected(@Nonnull String deviceAddress) {
        if (log()) {
            Log.d(TAG, "onDeviceConnected: " + deviceAddress);
        }
    }

    @Override
    public void onDfuProcessStarting(@Nonnull String deviceAddress) {
        if (log()) {
            Log.d(TAG, "onDfuProcessStarting: " + deviceAddress);
        }
    }

    @Override
    public void onDfuProcessStarted(@Nonnull String deviceAddress) {
        if (log()) {
            Log.d(TAG, "onDfuProcessStarted: " + deviceAddress);
        }
    }

    @Override
    public void onEnablingDfuMode(@Nonnull String deviceAddress) {
        if (log()) {
            Log.d(TAG, "onEnablingDfuMode: " + deviceAddress);
        }
    }

    /**
     * Unlike the other callbacks, this one logs at info level, and all six values are formatted
     * into a single line with both speeds printed by %f.
     */
    @Override
    public void onProgressChanged(@Nonnull String deviceAddress,
                                  int percent,
                                  float speed,
                                  float avgSpeed,
                                  int currentPart,
                                  int partsTotal) {
        if (log()) {
        Log.i(TAG,
                "onProgressChanged: " + String.format(
                        "deviceAddress=%s, percent=%d, speed=%f, avgSpeed=%f, currentPart=%d, partsTotal=%d",
                        deviceAddress,
                        percent,
                        speed,
                        avgSpeed,
                        currentPart,
                        partsTotal));
        }
    }

    @Override
    public void onFirmwareValidating(@Nonnull String deviceAddress) {
        if (log()) {
            Log.d(TAG, "onFirmwareValidating: " + deviceAddress);
        }
    }

    @Override
    public void onDeviceDisconnecting(@Nonnull String deviceAddress) {
        if (log()) {
            Log.d(TAG, "onDeviceDisconnecting: " + deviceAddress);
        }
    }

    @Override
    public void onDeviceDisconnected(@Nonnull String deviceAddress) {
        if (log()) {
            Log.d(TAG, "onDeviceDisconnected: " + deviceAddress);
        }
    }

    @Override
    public void onDfuCompleted(@Nonnull String deviceAddress) {
        if (log()) {
            Log.d(TAG, "onDfuCompleted: " + deviceAddress);
        }
    }

    @Override
    public void onDfuAborted(@Nonnull String deviceAddress) {
        if (log()) {
            Log.d(TAG, "onDfuAborted: " + deviceAddress);
        }
    }

    /**
     * error and errorType are logged as raw integers from the DFU library, and a null message is
     * formatted by %s as the text null.
     */
    @Override
    public void onError(@Nonnull String deviceAddress, int error, int errorType, String message) {
        if (log()) {
            Log.d(TAG,
                    "onError: " + String.format(
                            "deviceAddress=%s, error=%d, errorType=%d, message=%s",
                            deviceAddress,
                            error,
                            errorType,
                            message));
        }
    }

    /**
     * Consulted afresh on every event, so a subclass can switch logging on or off at run time.
     */
    protected abstract boolean log();


    /**
     * Snapshot of an update: status picks a phase from the STATUS_ constants, progress is
     * meaningful only for progress events, and macAddress names the device when it is known. All
     * three fields are public and mutable.
     */
    public static class OtaState {
        @Retention(RetentionPolicy.SOURCE)
        @IntDef({
                STATUS_DEVICE_CONNECTING,
                STATUS_DEVICE_CONNECTED,
                STATUS_DFU_PROCESS_STARTING,
                STATUS_DFU_PROCESS_STARTED,
                STATUS_ENABLING_DFU_MODE,
                STATUS_PROGRESS_CHANGED,
                STATUS_FIRMWARE_VALIDATING,
                STATUS_DEVICE_DISCONNECTING,
                STATUS_DEVICE_DISCONNECTED,
                STATUS_DFU_COMPLETED,
                STATUS_DFU_ABORTED,
                STATUS_BLUETOOTH_SCANNING,
                STATUS_PREPARED,
                STATUS_ERROR,
        })
        public @interface State {
        }


        /**
         * 无状态
         */
        public static final int STATUS_NONE = -1;
        /**
         * 已连接
         */
        public static final int STATUS_DEVICE_CONNECTED = 2;
        /**
         * 连接中
         */
        public static final int STATUS_DEVICE_CONNECTING = 1;
        /**
         * 初始状态
         */
        public static final int STATUS_PREPARED = 0;
        /**
         * DFU 调用开始
         */
        public static final int STATUS_DFU_PROCESS_STARTING = 3;
        /**
         * DFU 开始
         */
        public static final int STATUS_DFU_PROCESS_STARTED = 4;
        /**
         * 启动 DFU 模式
         */
        public static final int STATUS_ENABLING_DFU_MODE = 5;
        /**
         * 进度有变化
         */
        public static final int STATUS_PROGRESS_CHANGED = 6;
        /**
         * 固件校验中
         */
        public static final int STATUS_FIRMWARE_VALIDATING = 7;
        /**
         * 设备断开中
         */
        public static final int STATUS_DEVICE_DISCONNECTING = 8;
        /**
         * 设备断开
         */
        public static final int STATUS_DEVICE_DISCONNECTED = 9;
        /**
         * OTA 完成
         */
        public static final int STATUS_DFU_COMPLETED = 10;
        /**
         * OTA 中止
         */
        public static final int STATUS_DFU_ABORTED = 11;

        /**
         * OTA 错误
         */
        public static final int STATUS_ERROR = 12;

        /**
         * 蓝牙扫描中
         */
        public static final int STATUS_BLUETOOTH_SCANNING = 20;
        /**
         * Set only through the three-argument constructor or the Builder, and it stays 0
         * otherwise.
         */
        public int progress;
        /**
         * The no-argument constructor leaves this at STATUS_NONE (-1), which upgradable() accepts
         * as ready to upgrade.
         */
        @State
        public int status = STATUS_NONE;
        public String macAddress;

        public OtaState() {
        }

        /**
         * Package-private, so code in this package, such as the initial LiveData value, can create
         * a state from a status alone.
         */
        OtaState(int status) {
            this.status = status;
        }

        /**
         * True for STATUS_PREPARED (0) and STATUS_BLUETOOTH_SCANNING (20) only.
         */
        public boolean prepared() {
            return status == STATUS_PREPARED || status == STATUS_BLUETOOTH_SCANNING;
        }

        public OtaState(int progress, @State int status, String macAddress) {
            this.progress = progress;
            this.status = status;
            this.macAddress = macAddress;
        }

        /**
         * Copies the Builder's three fields. A Builder whose status() was never called carries 0,
         * which is STATUS_PREPARED, not STATUS_NONE.
         */
        private OtaState(Builder builder) {
            progress = builder.progress;
            status = builder.status;
            macAddress = builder.macAddress;
        }

        /**
         * 是否可升级，可进行升级操作，则说明未升级或已升级完成
         */
        public boolean upgradable() {
            // Only the untouched state (-1) and a finished update (10) allow a new upgrade. Every
            // in-flight, aborted or error status returns false.
            return status == STATUS_NONE || status == STATUS_DFU_COMPLETED;
        }

        /**
         * 升级中
         */
        public boolean upgrading() {
            // Only STATUS_PROGRESS_CHANGED counts, so once the status moves to firmware validation
            // (7) this returns false.
            return status == STATUS_PROGRESS_CHANGED;
        }

        /**
         * Covers the six statuses from 0 to 5, every phase before data transfer, including
         * STATUS_PREPARED, which prepared() also accepts.
         */
        public boolean connecting() {
            return STATUS_DFU_PROCESS_STARTING == status
                    || STATUS_DFU_PROCESS_STARTED == status
                    || STATUS_DEVICE_CONNECTING == status
                    || STATUS_PREPARED == status
                    || STATUS_ENABLING_DFU_MODE == status
                    || STATUS_DEVICE_CONNECTED == status;
        }

        public boolean completed() {
            return status == STATUS_DFU_COMPLETED;
        }

        /**
         * Aborted (11) and error (12) count as failure. A disconnect status (8 or 9) is neither
         * failed nor completed.
         */
        public boolean failed() {
            return status == STATUS_DFU_ABORTED || status == STATUS_ERROR;
        }

        /**
         * The union of the three predicates: statuses 0 to 6 and 20 are visible, while -1 and 7 to
         * 12 are not. For example, a state at 7, firmware validating, is hidden.
         */
        public boolean visible() {
            return upgrading() || connecting() || prepared();
        }

        /**
         * Each setter returns the same Builder for chaining, and every build() call yields a new
         * OtaState.
         */
        public static final class Builder {
            private int progress;
            private int status;
            private String macAddress;

            public Builder() {
            }

            public Builder progress(int val) {
                progress = val;
                return this;
            }

            public Builder status(int val) {
                status = val;
                return this;
            }

            public Builder macAddress(String val) {
                macAddress = val;
                return this;
            }

            public OtaState build() {
                return new OtaState(this);
            }
        }
    }

}
