/*
 * Sets up and drives Bluetooth scale connections for an app, including kitchen scales.
 * Initialization loads an encoded config file from a path, a URI or a string. It checks the app id
 * and package name against that file, can refresh the file from a server, and only then sets
 * sdkInitialized, which most build, connect, discovery and disconnect calls test first. Listeners
 * become LocalBroadcastManager receivers that the scale services feed. The connect methods
 * validate their input, record connectedDevice and currentUser on those receivers, build a
 * BleScale and BleUser, and start the service chosen by device type. Results come back as
 * QNResultCallback codes, and most are also stored in the static lastStatus.
 */
package com.qn.device.out;

import qnsdk.core.internal.config.QNConfigHolder;
import qnsdk.core.internal.config.UnitConverter;
import qnsdk.core.internal.receiver.BleStateReceiver;
import qnsdk.core.internal.receiver.ConnectionReceiver;
import qnsdk.core.internal.receiver.DiscoveryReceiver;
import app.net.AlgorithmMatcher;
import app.net.AsyncTaskBase;
import app.net.ConfigFileStore;
import app.net.CoordinateCodec;
import app.net.DateUtils2;
import app.net.FileDataParser;
import app.net.PrefStore;
import app.net.ScanFilter2;
import app.net.SdkHttpClient;
import app.net.SdkState;
import app.net.WeightFormatter;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.kitnew.ble.utils.NewUtils;
import com.qingniu.heightscale.ble.HeightScaleBleService;
import com.qingniu.qnble.scanner.BleScanService;
import com.qingniu.qnble.scanner.ScanConfig;
import com.qingniu.qnble.scanner.ScanConfigManager;
import com.qingniu.qnble.scanner.ScanRecord;
import com.qingniu.qnble.scanner.ScanResult;
import com.qingniu.qnble.utils.BleUtils;
import com.qingniu.qnble.utils.QNExternalLogListener;
import com.qingniu.qnble.utils.QNExternalLogManager;
import com.qingniu.qnble.utils.QNLogUtils;
import com.qingniu.scale.config.ScaleConfigManager;
import com.qingniu.scale.config.WspUserDeleteConfig;
import com.qingniu.scale.decoder.AdvertiseStatusCallback;
import com.qingniu.scale.decoder.utils.UnitTransform;
import com.qingniu.scale.measure.ble.ScaleBleService;
import com.qingniu.scale.measure.ble.ScaleFoodietManager;
import com.qingniu.scale.measure.ble.va.ScaleVAManagerService;
import com.qingniu.scale.measure.broadcast.QNAdvertiseManager;
import com.qingniu.scale.measure.broadcast.ScaleBroadcastService;
import com.qingniu.scale.model.BleScale;
import com.qingniu.scale.model.BleScaleConfig;
import com.qingniu.scale.model.BleScaleData;
import com.qingniu.scale.model.BleUser;
import com.qingniu.scale.model.VaCustomConfig;
import com.qingniu.scale.model.WSPWiFIInfo;
import com.qingniu.scale.model.WspOTAInfo;
import com.qingniu.scale.utils.ScaleBleUtils;
import com.qingniu.scale.wsp.ble.ScaleNewWspService;
import com.qingniu.scale.wsp.ble.ScaleWspBleService;
import com.qingniu.scale.wsp.model.send.VisitUser;
import com.qn.device.bean.FileData;
import com.qn.device.constant.CheckStatus;
import com.qn.device.constant.QNAreaType;
import com.qn.device.constant.QNBLEState;
import com.qn.device.constant.QNUnit;
import com.qn.device.constant.UserGoal;
import com.qn.device.constant.UserShape;
import com.qn.device.listener.QNBleConnectionChangeListener;
import com.qn.device.listener.QNBleDeviceDiscoveryListener;
import com.qn.device.listener.QNBleKitchenDataListener;
import com.qn.device.listener.QNBleOTAListener;
import com.qn.device.listener.QNBleProtocolDelegate;
import com.qn.device.listener.QNBleStateListener;
import com.qn.device.listener.QNLogListener;
import com.qn.device.listener.QNResultCallback;
import com.qn.device.listener.QNScaleDataListener;

import java.io.File;
import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.net.URI;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class QNBleApi implements QNUnit {
    /**
     * Static, so every caller sees it. Most public methods store their result here just before
     * calling back, so it usually holds the last reported status. A few paths report a local
     * status without storing it, such as deleteScaleUsers, restoreFactorySettingsCallback,
     * buildUser's success and connectDeviceSetWiFi's errors.
     */
    static CheckStatus lastStatus;
    /**
     * Set true only by verifyPackageName after checkAppId returns OK, and cleared at the start of
     * every checkAppId. Most build, connect, discovery and disconnect methods refuse to run while
     * it is false.
     */
    static boolean sdkInitialized;
    /**
     * Same text that startBleDeviceDiscovery passes as a literal to BleScanService.startScan.
     * Changing one without the other makes them differ.
     */
    public static final String SCAN_ID = "qn-sdk-scan";

    /**
     * The receivers below are created by the matching set...Listener methods, or by
     * registerConnectionReceivers during initSdk. All are registered with LocalBroadcastManager
     * except bleStateReceiver, which listens for a system broadcast. A null field means that
     * listener is not set, and the connect methods test these fields before starting anything.
     */
    private ScaleDataReceiver scaleDataReceiver;
    private OtaReceiver otaReceiver;
    private ScaleEventReceiver scaleEventReceiver;
    private BleStateReceiver bleStateReceiver;
    private ConnectionReceiver connectionReceiver;
    private KitchenDataReceiver kitchenDataReceiver;
    private DiscoveryReceiver discoveryReceiver;
    /**
     * Created once in the constructor. disconnectMac posts its delayed completion through it, and
     * each DiscoveryReceiver is given it.
     */
    private MainHandler handler;
    private Context appContext;
    private PrefStore prefStore;
    /**
     * User recorded by the last connect call or protocol-handler build. setDataListener hands it
     * to newly built receivers, and updateUserScaleIdentifyWeight refuses to run while it is null.
     */
    private QNUser currentUser;
    /**
     * Last WiFi details built by connectUserScaleDevice or connectWspDevice. Each call whose
     * config carries complete WiFi settings overwrites it.
     */
    private WSPWiFIInfo wifiInfo;
    /**
     * Left in place by setBleDeviceDiscoveryListener(null), so startBleDeviceDiscovery also checks
     * discoveryReceiver before scanning. stopBleDeviceDiscovery calls onStopScan on it directly
     * for some connected device types.
     */
    private QNBleDeviceDiscoveryListener discoveryListener;
    /**
     * Set by connectDevice, connectUserScaleDevice, connectWspDevice and buildProtocolHandler.
     * disconnectMac picks the service to stop from it and clears it 200 ms after a disconnect
     * request. deleteScaleUsers reads its scale category.
     */
    private QNBleDevice connectedDevice;
    /**
     * Set only by connectBleKitchenDevice. disconnectMac matches the requested MAC against it
     * before it looks at connectedDevice.
     */
    private QNBleKitchenDevice kitchenDevice;
    /**
     * Callback of the file-based initSdk overloads. InitTask reads it in its background step and
     * clears it in onFinish. The string overload also sets it but completes synchronously.
     */
    private QNResultCallback initCallback;
    /**
     * App id from the latest initSdk call that got past its argument checks. It is compared
     * case-insensitively with the config file's app id, and exactly with SdkState.appId in
     * checkAppId.
     */
    private String appId;
    /**
     * Package names split from the config file's comma list by parseFileData. When the list is
     * non-empty, checkAppId requires the running package to equal one entry exactly.
     */
    private List<String> packageNames = new ArrayList<>();
    private String notificationTitle = "";
    private String notificationContent = "";
    /**
     * MACs already registered for WiFi. registerWiFiBleDevice answers OK at once for a listed MAC
     * and hands this same list to WifiRegisterTask for any other.
     */
    private List<String> registeredMacs = new ArrayList<>();

    static {
        // Until an initialization succeeds the status reads ERROR_NOT_INIT_SDK.
        // setNotificationInfo reports that value as it stands when called too early.
        lastStatus = CheckStatus.ERROR_NOT_INIT_SDK;
    }

    /**
     * Runs once per process through InstanceHolder. It keeps only the application context, so the
     * singleton cannot hold an Activity alive.
     */
    private QNBleApi(Context context) {
        this.appContext = context.getApplicationContext();
        // A Handler built without arguments binds to the Looper of the calling thread. The first
        // getInstance call must therefore come from a thread that has a Looper, or this line
        // throws.
        this.handler = new MainHandler(context.getApplicationContext());
        this.prefStore = PrefStore.getInstance(this.appContext);
        // Installs a default QNConfig in the shared holder. getConfig and the connect and
        // discovery methods then read unit, GPS and broadcast options from whatever config the
        // holder has.
        QNConfigHolder.getInstance().setConfig(new QNConfig());
    }

    /**
     * Called by the initSdk overloads. It replaces the connection receiver, so a listener or
     * device set on the previous receiver is lost; setBleConnectionChangeListener has to run after
     * initSdk.
     */
    private void registerConnectionReceivers() {
        // Unregistering first means repeated initSdk calls cannot leave two receivers that would
        // each deliver every connection broadcast.
        if (this.connectionReceiver != null) {
            LocalBroadcastManager.getInstance(this.appContext).unregisterReceiver(this.connectionReceiver);
        }
        this.connectionReceiver = new ConnectionReceiver();
        IntentFilter connectFilter = new IntentFilter();
        connectFilter.addAction("com.qingniu.ble.BROADCAST_CONNECTION_STATE");
        connectFilter.addAction("com.qingniu.ble.BROADCAST_ERROR");
        connectFilter.addAction("com.qingniu.ble.BROADCAST_SERVICES_DISCOVERED");
        connectFilter.addAction("com.qingniu.ble.BROADCAST_ON_START_INTERACTING");
        connectFilter.addAction("com.qingniu.ble.DEVICE_READY");
        connectFilter.addAction("com.qingniu.ble.BROADCAST_CONNECT_OUTTIME");
        LocalBroadcastManager.getInstance(this.appContext).registerReceiver(this.connectionReceiver, connectFilter);

        // The adapter-state receiver is attached here as well, so it exists after initSdk even
        // before setBleStateListener is called.
        this.registerBleStateReceiver();
    }

    /**
     * The adapter state receiver is registered once and kept, with its listener, until
     * setBleStateListener(null) drops it.
     */
    private void registerBleStateReceiver() {
        if (this.bleStateReceiver == null) {
            this.bleStateReceiver = new BleStateReceiver();
            IntentFilter bluetoothFilter = new IntentFilter();
            bluetoothFilter.addAction("android.bluetooth.adapter.action.STATE_CHANGED");
            // STATE_CHANGED is a system broadcast, which LocalBroadcastManager does not deliver.
            // This receiver therefore goes on the app context and must be removed with
            // Context.unregisterReceiver.
            this.appContext.registerReceiver(this.bleStateReceiver, bluetoothFilter);
        }
    }

    /**
     * Starts an extra BLE advertisement carrying the configured unit, converted by
     * UnitTransform.bleToBroadcast. It is skipped below Lollipop, which lacks the BLE advertising
     * API. connectDevice's broadcast branch and startBleDeviceDiscovery call it when
     * isEnhanceBleBroadcast is set.
     */
    private void sendEnhancedAdvertise(QNConfig config) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            QNLogUtils.logAndWrite("QNBleApi-qnsdkX-2.6.9", "发送增强广播");
            // Both start success and start failure are ignored, so the caller never learns whether
            // the advertisement is running.
            QNAdvertiseManager advertiseManager = QNAdvertiseManager.getInstance(new AdvertiseStatusCallback() {
                @Override
                public void onStartFailure() {
                }

                @Override
                public void onStartSuccess() {
                }
            });
            advertiseManager.advertise(this.appContext, "00:00:00:00:00:00", "0000",
                    UnitTransform.bleToBroadcast(config.getUnit()));
        }
    }

    /**
     * Stores its verdict in lastStatus for verifyPackageName to read. Example: with packageNames
     * [com.a, com.b], running package com.b gives OK and com.c gives ERROR_PACKAGE_NAME. An empty
     * list skips the package test.
     */
    private void checkAppId(String appId) {
        // Cleared first, so every failing path below leaves the SDK uninitialized. Only
        // verifyPackageName sets it back.
        sdkInitialized = false;
        String officialAppId = SdkState.appId;
        CheckStatus status;
        // Exact, case-sensitive match against SdkState.appId, unlike the case-insensitive checks
        // in parseFileData and the string initSdk. A null appId fails here.
        if (appId == null || !appId.equals(officialAppId)) {
            status = CheckStatus.ERROR_INVALIDATE_APP_ID;
        } else {
            if (!this.packageNames.isEmpty()) {
                String packageName = this.appContext.getPackageName();
                Iterator<String> iterator = this.packageNames.iterator();

                String item;
                // Walks the list until it finds an exact match. Running out of entries returns
                // early with ERROR_PACKAGE_NAME, and a match falls through to OK.
                do {
                    if (!iterator.hasNext()) {
                        status = CheckStatus.ERROR_PACKAGE_NAME;
                        lastStatus = status;
                        return;
                    }

                    item = iterator.next();
                } while (!item.equals(packageName));
            }

            status = CheckStatus.OK;
        }

        lastStatus = status;
    }

    /**
     * Stops whichever service the current device uses, then clears connectedDevice and reports OK
     * after 200 ms. A kitchen device with the given MAC takes priority over a scale device. Asking to
     * disconnect when nothing is connected reports OK at once.
     */
    private void disconnectMac(final String mac, final QNResultCallback callback) {
        // A kitchen match wins over connectedDevice. This branch stops only ScaleFoodietManager,
        // yet still reaches the delayed block below, which clears connectedDevice and leaves
        // kitchenDevice as it is.
        if (this.kitchenDevice != null && this.kitchenDevice.getMac().equals(mac)) {
            QNLogUtils.logAndWrite("QNBleApi-qnsdkX-2.6.9", "disconnectDevice--断开蓝牙厨房秤的连接");
            ScaleFoodietManager.getInstance(this.appContext).stopConnect();
        } else if (this.connectedDevice == null) {
            QNLogUtils.logAndWrite("QNBleApi-qnsdkX-2.6.9", "disconnectDevice--还没有设置连接设备就调用断开连接");
            lastStatus = CheckStatus.OK;
            callback.onResult(lastStatus.getCode(), lastStatus.getMsg());
            return;
        } else {
            // A MAC other than the connected one is rejected with ERROR_ILLEGAL_ARGUMENT, and no
            // service is stopped.
            if (!mac.equals(this.connectedDevice.getMac())) {
                lastStatus = CheckStatus.ERROR_ILLEGAL_ARGUMENT;
                callback.onResult(lastStatus.getCode(), lastStatus.getMsg());
                QNLogUtils.logAndWrite("QNBleApi-qnsdkX-2.6.9", "disconnectDevice--设置断开的设备不是当前连接的设备");
                return;
            }

            // Only a type-120 device that is not one-to-one stops ScaleBroadcastService alone.
            // Every other device picks its stop call by type below.
            if (this.connectedDevice.getDeviceType() != 120 || this.connectedDevice.getOneToOne()) {
                // Type 140 runs on either the VA manager or ScaleWspBleService. The isVaScale test
                // here is the same split the connect methods use.
                if (this.connectedDevice.getDeviceType() == 140) {
                    if (this.connectedDevice.isVaScale()) {
                        ScaleVAManagerService.getInstance(this.appContext).stopConnect();
                    } else {
                        ScaleWspBleService.stop(this.appContext);
                    }
                } else if (this.connectedDevice.getDeviceType() == 160) {
                    // Type 160 is the type connectDevice starts HeightScaleBleService for.
                    HeightScaleBleService.stop(this.appContext);
                } else {
                    // Any other type stops the plain BLE, broadcast and kitchen services together
                    // rather than choosing one.
                    ScaleBleService.stop(this.appContext);
                    ScaleBroadcastService.stop(this.appContext);
                    ScaleFoodietManager.getInstance(this.appContext).stopConnect();
                }
            } else {
                ScaleBroadcastService.stop(this.appContext);
            }
        }

        QNLogUtils.logAndWrite("QNBleApi-qnsdkX-2.6.9", "disconnectDevice方法调用");
        // Completion is posted 200 ms later on the handler's thread, so connectedDevice is still
        // set when disconnectDevice returns. A connect call made within that window has its new
        // device cleared by this runnable.
        this.handler.postDelayed(new Runnable() {
            public void run() {
                QNBleApi.this.connectedDevice = null;
                lastStatus = CheckStatus.OK;
                callback.onResult(lastStatus.getCode(), lastStatus.getMsg());
            }
        }, 200L);
    }

    /**
     * Checks the content of a config file, stores it in SdkState and rebuilds packageNames, then
     * hands off to verifyPackageName and, for online files, to requestServerConfig. isLocal marks
     * content from the stored server copy. With isLocal true, checkOnline stays false, which stops
     * the chain requestServerConfig → loadConfigFile → parseFileData from requesting again.
     */
    private void parseFileData(String encodedFileData, boolean isLocal, QNResultCallback callback) {
        FileData fileData = null;
        // NewUtils.jiem turns the incoming text into the string FileDataParser reads. A null
        // result from the parser ends with ERROR_INIT_FILE.
        String fileDataString = NewUtils.jiem(encodedFileData);
        QNLogUtils.companyLog("QNBleApi-qnsdkX-2.6.9", "decodeFileData：" + fileDataString);
        fileData = FileDataParser.parse(fileDataString);
        if (fileData == null) {
            QNLogUtils.logAndWrite("QNBleApi-qnsdkX-2.6.9", "decodeFileData--解析出来的数据异常：" + fileDataString);
            lastStatus = CheckStatus.ERROR_INIT_FILE;
            callback.onResult(lastStatus.getCode(), lastStatus.getMsg());
        } else {
            QNLogUtils.companyLog("QNBleApi-qnsdkX-2.6.9", "decodeFileData--fileData：" + fileData);
            // A stored server copy is not used when its updateTimeStamp is older than the one
            // SdkState holds, or when its app id differs. In that case the checks fall back to
            // verifyPackageName with the data SdkState already has. Example: SdkState at 200 and a
            // file at 150 take this branch.
            if (isLocal && (SdkState.updateTimeStamp > fileData.getUpdateTimeStamp() || !SdkState.appId.equals(fileData.getAppId()))) {
                this.verifyPackageName(callback);
            } else if (!this.appId.equalsIgnoreCase(fileData.getAppId())) {
                lastStatus = CheckStatus.ERROR_INVALIDATE_APP_ID;
                callback.onResult(lastStatus.getCode(), lastStatus.getMsg());
            } else if (!TextUtils.isEmpty(fileData.getPackageNameArray()) && !fileData.getPackageNameArray().contains(this.appContext.getPackageName())) {
                lastStatus = CheckStatus.ERROR_PACKAGE_NAME;
                callback.onResult(lastStatus.getCode(), lastStatus.getMsg());
            } else {
                // SdkState receives the file before the package check in verifyPackageName, so a
                // later package-name failure still leaves this data in SdkState.
                SdkState.setFileData(fileData);
                // Online checking needs serverType 0 and content that did not come from the stored
                // server copy.
                boolean checkOnline = fileData.getServerType() == 0 && !isLocal;
                // The list is rebuilt, not merged. An empty array in the file leaves it empty,
                // which makes checkAppId skip the package test.
                this.packageNames.clear();
                if (!TextUtils.isEmpty(fileData.getPackageNameArray())) {
                    // Example: com.a,com.b becomes the two entries com.a and com.b.
                    this.packageNames.addAll(Arrays.asList(fileData.getPackageNameArray().split(",")));
                }

                if (checkOnline) {
                    QNLogUtils.log("decodeFileData--联网检查配置文件合法性");
                    // The callback gets a result here before the server request, and can get
                    // another one from requestServerConfig's path.
                    this.verifyPackageName(callback);
                    this.requestServerConfig(this.appId, callback);
                } else {
                    this.verifyPackageName(callback);
                    QNLogUtils.log("decodeFileData--离线检查配置文件合法性");
                }

            }
        }
    }

    /**
     * Returns false only after it has reported the failure through callback, so callers must not
     * report again on false. The location checks apply only when the target SDK or the device is
     * at API 30 (R) or lower, the levels where BLE scanning depended on location permission.
     */
    private boolean checkBluetoothEnvironment(QNResultCallback callback) {
        if (!BleUtils.isSupportBLE(this.appContext)) {
            lastStatus = CheckStatus.ERROR_BLUETOOTH_UNSUPPORTED;
            callback.onResult(lastStatus.getCode(), lastStatus.getMsg());
            QNLogUtils.logAndWrite("QNBleApi-qnsdkX-2.6.9", "checkBle--不支持蓝牙BLE");
            return false;
        } else if (!BleUtils.isEnable(this.appContext)) {
            lastStatus = CheckStatus.ERROR_BLUETOOTH_CLOSED;
            callback.onResult(lastStatus.getCode(), lastStatus.getMsg());
            QNLogUtils.logAndWrite("QNBleApi-qnsdkX-2.6.9", "checkBle--没有开启蓝牙");
            return false;
        } else {
            QNConfig config = QNConfigHolder.getInstance().getConfig();
            // A missing config counts as notCheckGPS false, so the location checks run.
            boolean notCheckGPS = config != null ? config.isNotCheckGPS() : false;
            if (this.appContext.getApplicationInfo().targetSdkVersion <= Build.VERSION_CODES.R || Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
                // notCheckGPS skips both the permission check and the location-services log.
                if (notCheckGPS) {
                    return true;
                }

                if (!BleUtils.hasLocationPermission(this.appContext)) {
                    lastStatus = CheckStatus.ERROR_LOCATION_PERMISSION;
                    callback.onResult(lastStatus.getCode(), lastStatus.getMsg());
                    QNLogUtils.logAndWrite("QNBleApi-qnsdkX-2.6.9", "checkBle--没有定位权限");
                    return false;
                }

                // Location services being off only logs, and the check still passes.
                if (!BleUtils.isLocationOpen(this.appContext)) {
                    QNLogUtils.logAndWrite("QNBleApi-qnsdkX-2.6.9", "checkBle--没有开启定位功能，可能导致扫描不到设备");
                }
            }

            return true;
        }
    }

    /**
     * Subscribes scaleDataReceiver, which must already be assigned, to measurement broadcasts and
     * connection state. scaleEventReceiver gets its own subscription to the same connection-state
     * action in registerUserReceivers.
     */
    private void registerScaleReceivers() {
        IntentFilter connectFilter = new IntentFilter();
        connectFilter.addAction("com.qingniu.ble.BROADCAST_CONNECTION_STATE");
        connectFilter.addAction("com.qingniu.scale.constant.BROADCAST_GET_REAL_TIME_WEIGHT");
        connectFilter.addAction("com.qingniu.scale.constant.BROADCAST_GET_REAL_TIME_DATA");
        connectFilter.addAction("com.qingniu.scale.constant.BROADCAST_GET_STORE_DATA");
        connectFilter.addAction("com.qingniu.scale.constant.BROADCAST_GET_BATTERY_DATA");
        connectFilter.addAction("com.qingniu.heightscale.ACTION_MEASURE_HEIGHT_FAIL");
        LocalBroadcastManager.getInstance(this.appContext).registerReceiver(this.scaleDataReceiver, connectFilter);
    }

    /**
     * Runs checkAppId with the stored appId and turns its status into sdkInitialized. On OK it
     * also resets the scan configuration to a default ScanConfig. A null callback is tolerated
     * here.
     */
    private void verifyPackageName(QNResultCallback callback) {
        this.checkAppId(this.appId);
        if (lastStatus.equals(CheckStatus.OK)) {
            ScanConfigManager.getInstance().setConfig(ScanConfig.builder().build());
            sdkInitialized = true;
            if (callback != null) {
                callback.onResult(lastStatus.getCode(), lastStatus.getMsg());
            }

            QNLogUtils.log("QNBleApi-qnsdkX-2.6.9", "包名校验成功");
        } else {
            sdkInitialized = false;
            if (callback != null) {
                callback.onResult(lastStatus.getCode(), lastStatus.getMsg());
            }

            QNLogUtils.log("QNBleApi-qnsdkX-2.6.9", "包名校验失败：" + lastStatus.getMsg());
        }

    }

    /**
     * Refreshes the config file from the server at most once per 30-minute window per appId,
     * stamping the time in PrefStore. Each path ends in loadConfigFile with isLocal true, in an
     * error report, or in verifyPackageName, so the callback gets an answer. A server failure
     * falls back to whatever file was stored before.
     */
    private void requestServerConfig(String appId, QNResultCallback callback) {
        // 0 when nothing was stored, which makes the age large and forces a request.
        long lastTimeMS = this.prefStore.getLong(appId, 0L);
        // The stored config file is reused if it was fetched within the last 30 minutes
        if (System.currentTimeMillis() - lastTimeMS < 1800000L) {
            this.loadConfigFile(ConfigFileStore.getFilePath(this.appContext), true, callback);
            return;
        }

        try {
            // The SdkHttpClient.initSdk result is kept unchanged for writing to disk. Only the
            // NewUtils.jiem output of it is parsed for its code field.
            String encodeString = SdkHttpClient.initSdk(appId);
            String decodeString = NewUtils.jiem(encodeString);
            QNLogUtils.logAndWrite("QNBleApi-qnsdkX-2.6.9", "请求结果:", decodeString);
            String returnCode = (new JSONObject(decodeString)).getString("code");
            // Code 50000 ends the check with ERROR_INVALIDATE_APP_ID and leaves the stored file
            // and timestamp untouched.
            if (returnCode.equalsIgnoreCase("50000")) {
                lastStatus = CheckStatus.ERROR_INVALIDATE_APP_ID;
                callback.onResult(lastStatus.getCode(), lastStatus.getMsg());
                return;
            }

            // Code 20001 is turned into an exception so that the catch block falls back to the
            // stored file.
            if (returnCode.equalsIgnoreCase("20001")) {
                QNLogUtils.logAndWrite("QNBleApi-qnsdkX-2.6.9", "请求服务器数据时，服务器提示频繁");
                throw new Exception("请求服务器数据时，服务器提示频繁");
            }

            // The timestamp is saved before the write, so even a failed write suppresses new
            // requests for 30 minutes. During that time any older stored file is used.
            this.prefStore.putLong(appId, System.currentTimeMillis());
            if (!ConfigFileStore.write(this.appContext, encodeString)) {
                QNLogUtils.logAndWrite("QNBleApi-qnsdkX-2.6.9", "写文件到本地时出错");
                throw new Exception("写文件到本地时出错");
            }

            this.loadConfigFile(ConfigFileStore.getFilePath(this.appContext), true, callback);
        } catch (Exception e) {
            e.printStackTrace();
            QNLogUtils.logAndWrite("QNBleApi-qnsdkX-2.6.9", "请求异常" + e.getLocalizedMessage());
            // Falls back to the previously stored file if one exists. Otherwise only the app id
            // and package checks run, against the data SdkState already has.
            if (ConfigFileStore.hasFile(this.appContext)) {
                this.loadConfigFile(ConfigFileStore.getFilePath(this.appContext), true, callback);
            } else {
                QNLogUtils.log("QNBleApi-qnsdkX-2.6.9", "在线模式，请求设备信息没有成功过；initSdk--" + e.toString());
                this.verifyPackageName(callback);
            }
        }

    }

    /**
     * Reads a config file and passes its text to parseFileData. A missing file, null content or
     * empty content all end with ERROR_FIRST_DATA_FILE_URI.
     */
    private void loadConfigFile(String filePath, boolean isLocal, QNResultCallback callback) {
        boolean isFileExist = ConfigFileStore.exists(this.appContext, filePath);
        if (!isFileExist) {
            QNLogUtils.error("QNBleApi-qnsdkX-2.6.9", "initSdk--初始化文件地址错误,firstDataFilePath:" + filePath);
        } else {
            String fileContent = ConfigFileStore.read(this.appContext, filePath);
            // Newlines are stripped before parsing, so a file wrapped over several lines reads the
            // same as a single line.
            fileContent = fileContent.replaceAll("\\n", "").trim();
            QNLogUtils.log("QNBleApi-qnsdkX-2.6.9", "initSdk--初始化文件读取数据:" + fileContent + "；isLocal：" + isLocal);
            if (fileContent == null) {
                QNLogUtils.error("QNBleApi-qnsdkX-2.6.9", "initSdk--初始化文件地址错误");
            } else {
                if (!fileContent.isEmpty()) {
                    this.parseFileData(fileContent, isLocal, callback);
                    return;
                }

                QNLogUtils.error("QNBleApi-qnsdkX-2.6.9", "initSdk--初始化文件读取数据异常,数据为空");
            }
        }

        // Reached only when no content was handed to parseFileData.
        lastStatus = CheckStatus.ERROR_FIRST_DATA_FILE_URI;
        callback.onResult(lastStatus.getCode(), lastStatus.getMsg());
    }

    /**
     * Subscribes scaleEventReceiver to the user-management broadcasts: register, delete, visit,
     * sync, bow, reset and identify-weight. Like registerScaleReceivers, it needs the field
     * assigned first.
     */
    private void registerUserReceivers() {
        IntentFilter connectFilter = new IntentFilter();
        connectFilter.addAction("com.qingniu.ble.BROADCAST_CONNECTION_STATE");
        connectFilter.addAction("com.qingniu.scale.constant.BROADCAST_GET_USER_REGISTER_DATA");
        connectFilter.addAction("com.qingniu.scale.constant.BROADCAST_VA_USER_REGISTER_DATA");
        connectFilter.addAction("com.qingniu.scale.constant.BROADCAST_GET_USER_DELETE_DATA");
        connectFilter.addAction("com.qingniu.scale.constant.BROADCAST_VA_USER_DELETE_DATA");
        connectFilter.addAction("com.qingniu.scale.constant.BROADCAST_GET_USER_DEFINED_DELETE_DATA");
        connectFilter.addAction("com.qingniu.scale.constant.BROADCAST_GET_USER_VISIT_DATA");
        connectFilter.addAction("com.qingniu.scale.constant.BROADCAST_VA_USER_VISIT_DATA");
        connectFilter.addAction("com.qingniu.scale.constant.BROADCAST_ON_SYNC_USER_INFO_COMPLETE");
        connectFilter.addAction("com.qingniu.scale.constant.BROADCAST_GET_WSP_BOW_LOCATION");
        connectFilter.addAction("com.qingniu.scale.constant.BROADCAST_GET_WSP_BOW_SN");
        connectFilter.addAction("com.qingniu.scale.constant.BROADCAST_GET_WSP_RESET_RESULT");
        connectFilter.addAction("com.qingniu.scale.constant.BROADCAST_UPDATE_IDENTIFY_WEIGHT_RESULT");
        LocalBroadcastManager.getInstance(this.appContext).registerReceiver(this.scaleEventReceiver, connectFilter);
    }

    /**
     * Stops the advertisement that sendEnhancedAdvertise started. stopBleDeviceDiscovery calls it
     * when the config enables enhanced broadcast.
     */
    private void stopEnhancedAdvertise() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            QNAdvertiseManager advertiseManager = QNAdvertiseManager.getInstance(new AdvertiseStatusCallback() {
                @Override
                public void onStartFailure() {
                }

                @Override
                public void onStartSuccess() {
                }
            });
            advertiseManager.stop(this.appContext);
        }
    }

    /**
     * Builds the instance from the application context of the first caller. Later calls ignore
     * their context and return the same object.
     */
    public static QNBleApi getInstance(Context context) {
        InstanceHolder.createInstance(context.getApplicationContext());
        return InstanceHolder.instance;
    }

    /**
     * Accepts only scan results recognised as supported scales of type 120 or 121 and wraps them
     * in a QNBleBroadcastDevice. Every outcome is reported through callback, so callback must not
     * be null.
     */
    public QNBleBroadcastDevice buildBroadcastDevice(BluetoothDevice bluetoothDevice, int rssi, byte[] scanRecord, QNResultCallback callback) {
        if (!sdkInitialized) {
            QNLogUtils.logAndWrite("QNBleApi-qnsdkX-2.6.9", "buildDevice--还未初始化就调用了此方法");
            lastStatus = CheckStatus.ERROR_NOT_INIT_SDK;
            callback.onResult(lastStatus.getCode(), lastStatus.getMsg());
            return null;
        } else {
            // The raw advertisement bytes are parsed into a ScanResult so that the type and
            // support checks can run on it.
            ScanRecord record = ScanRecord.parseFromBytes(scanRecord);
            ScanResult scanResult = new ScanResult(bluetoothDevice, record, rssi);
            int deviceType = ScaleBleUtils.checkScaleType(scanResult);
            if (ScaleBleUtils.isQNScale(scanResult) && ScanFilter2.isSupported(scanResult)) {
                // A supported scale of another type gets ERROR_DEVICE_TYPE. An unrecognised or
                // unsupported one gets ERROR_ILLEGAL_ARGUMENT in the outer else.
                if (deviceType != 121 && deviceType != 120) {
                    QNLogUtils.logAndWrite("QNBleApi-qnsdkX-2.6.9", "buildBroadcastDevice--不是广播秤");
                    lastStatus = CheckStatus.ERROR_DEVICE_TYPE;
                    callback.onResult(lastStatus.getCode(), lastStatus.getMsg());
                    return null;
                } else {
                    QNBleBroadcastDevice device = new QNBleBroadcastDevice();
                    device.buildData(this.appContext, scanResult);
                    lastStatus = CheckStatus.OK;
                    callback.onResult(lastStatus.getCode(), lastStatus.getMsg());
                    return device;
                }
            } else {
                QNLogUtils.logAndWrite("QNBleApi-qnsdkX-2.6.9", "buildBroadcastDevice--参数异常");
                lastStatus = CheckStatus.ERROR_ILLEGAL_ARGUMENT;
                callback.onResult(lastStatus.getCode(), lastStatus.getMsg());
                return null;
            }
        }
    }

    /**
     * Checks callback first and returns null silently when it is missing. Success returns the
     * device without calling callback.
     */
    public QNBleDevice buildDevice(BluetoothDevice bluetoothDevice, int rssi, byte[] scanRecord, QNResultCallback callback) {
        if (callback == null) {
            QNLogUtils.logAndWrite("QNBleApi-qnsdkX-2.6.9", "buildDevice--callback==null");
            return null;
        } else if (!sdkInitialized) {
            QNLogUtils.logAndWrite("QNBleApi-qnsdkX-2.6.9", "buildDevice--还未初始化就调用了此方法");
            lastStatus = CheckStatus.ERROR_NOT_INIT_SDK;
            callback.onResult(lastStatus.getCode(), lastStatus.getMsg());
            return null;
        } else if (bluetoothDevice != null && scanRecord != null) {
            // A null result from buildFromScan means the advertisement could not be turned into a
            // device, and it is reported as ERROR_ILLEGAL_ARGUMENT.
            QNBleDevice ret = (new QNBleDevice()).buildFromScan(bluetoothDevice, rssi, scanRecord);
            if (ret == null) {
                QNLogUtils.logAndWrite("QNBleApi-qnsdkX-2.6.9", "buildDevice--广播数据异常");
                lastStatus = CheckStatus.ERROR_ILLEGAL_ARGUMENT;
                callback.onResult(lastStatus.getCode(), lastStatus.getMsg());
                return null;
            } else {
                return ret;
            }
        } else {
            QNLogUtils.logAndWrite("QNBleApi-qnsdkX-2.6.9", "buildDevice--参数为null");
            lastStatus = CheckStatus.ERROR_ILLEGAL_ARGUMENT;
            callback.onResult(lastStatus.getCode(), lastStatus.getMsg());
            return null;
        }
    }

    /**
     * Builds a device from model id and MAC alone, with no initialization check and no callback.
     * generateScaleData rebuilds devices the same way.
     */
    public QNBleDevice buildFlutterDevice(String modelId, String mac) {
        return (new QNBleDevice()).buildFromModel(modelId, mac);
    }

    /**
     * Type 123 maps to buildData(scanResult, false) and type 101 to buildData(scanResult, true).
     * Any other type of supported scale gets ERROR_DEVICE_TYPE.
     */
    public QNBleKitchenDevice buildKitchenDevice(BluetoothDevice bluetoothDevice, int rssi, byte[] scanRecord, QNResultCallback callback) {
        if (!sdkInitialized) {
            lastStatus = CheckStatus.ERROR_NOT_INIT_SDK;
            callback.onResult(lastStatus.getCode(), lastStatus.getMsg());
            QNLogUtils.logAndWrite("QNBleApi-qnsdkX-2.6.9", "buildKitchenDevice--还未初始化就调用了此方法");
            return null;
        } else {
            ScanRecord record = ScanRecord.parseFromBytes(scanRecord);
            ScanResult scanResult = new ScanResult(bluetoothDevice, record, rssi);
            int deviceType = ScaleBleUtils.checkScaleType(scanResult);
            if (ScaleBleUtils.isQNScale(scanResult) && ScanFilter2.isSupported(scanResult)) {
                QNBleKitchenDevice device = null;
                if (deviceType == 123) {
                    device = new QNBleKitchenDevice();
                    device.buildData(scanResult, false);
                } else {
                    if (deviceType != 101) {
                        QNLogUtils.logAndWrite("QNBleApi-qnsdkX-2.6.9", "buildKitchenDevice--不是厨房秤");
                        lastStatus = CheckStatus.ERROR_DEVICE_TYPE;
                        callback.onResult(lastStatus.getCode(), lastStatus.getMsg());
                        return null;
                    }

                    device = new QNBleKitchenDevice();
                    device.buildData(scanResult, true);
                }

                lastStatus = CheckStatus.OK;
                callback.onResult(lastStatus.getCode(), lastStatus.getMsg());
                return device;
            } else {
                QNLogUtils.logAndWrite("QNBleApi-qnsdkX-2.6.9", "buildKitchenDevice--参数异常");
                lastStatus = CheckStatus.ERROR_ILLEGAL_ARGUMENT;
                callback.onResult(lastStatus.getCode(), lastStatus.getMsg());
                return null;
            }
        }
    }

    /**
     * Prepares a BleScale and a BleUser the same way connectDevice does, but returns them in a
     * QNBleProtocolHandler instead of starting a service. Both data receivers must be set, since
     * they are given the device and user here.
     */
    public QNBleProtocolHandler buildProtocolHandler(QNBleDevice device, QNUser user, QNBleProtocolDelegate delegate, QNResultCallback callback) {
        QNLogUtils.logAndWrite("QNBleApi-qnsdkX-2.6.9", "buildProtocolHandler---------------");
        if (!sdkInitialized) {
            lastStatus = CheckStatus.ERROR_NOT_INIT_SDK;
            callback.onResult(lastStatus.getCode(), lastStatus.getMsg());
            QNLogUtils.logAndWrite("QNBleApi-qnsdkX-2.6.9", "buildProtocolHandler------还未初始化就调用了此方法");
            return null;
        } else if (device != null && !TextUtils.isEmpty(device.getMac())) {
            if (user == null) {
                QNLogUtils.logAndWrite("QNBleApi-qnsdkX-2.6.9", "buildProtocolHandler--user==null");
                lastStatus = CheckStatus.ERROR_ILLEGAL_ARGUMENT;
                callback.onResult(lastStatus.getCode(), lastStatus.getMsg());
                return null;
            } else if (delegate == null) {
                QNLogUtils.logAndWrite("QNBleApi-qnsdkX-2.6.9", "buildProtocolHandler--delegate==null");
                lastStatus = CheckStatus.ERROR_ILLEGAL_ARGUMENT;
                callback.onResult(lastStatus.getCode(), lastStatus.getMsg());
                return null;
            } else if (this.scaleDataReceiver == null) {
                QNLogUtils.logAndWrite("QNBleApi-qnsdkX-2.6.9", "buildProtocolHandler--mDataEventReceiver==null");
                lastStatus = CheckStatus.ERROR_MISS_DATA_LISTENER;
                callback.onResult(lastStatus.getCode(), lastStatus.getMsg());
                return null;
            } else if (this.scaleEventReceiver == null) {
                QNLogUtils.logAndWrite("QNBleApi-qnsdkX-2.6.9", "buildProtocolHandler--mScaleEventReceiver==null");
                lastStatus = CheckStatus.ERROR_MISS_DATA_LISTENER;
                callback.onResult(lastStatus.getCode(), lastStatus.getMsg());
                return null;
            } else {
                // toBleUser returns null when the gender cannot be mapped, which is reported as
                // ERROR_USER_GENDER.
                BleUser qnUser = user.toBleUser(user);
                if (qnUser == null) {
                    QNLogUtils.logAndWrite("QNBleApi-qnsdkX-2.6.9", "buildProtocolHandler--qnUser中的性别设置异常");
                    lastStatus = CheckStatus.ERROR_USER_GENDER;
                    callback.onResult(lastStatus.getCode(), lastStatus.getMsg());
                    return null;
                } else {
                    // The device and user are recorded before the algorithm check. An
                    // ERROR_USER_SHAPE_GOAL_TYPE return therefore still leaves them as
                    // connectedDevice and currentUser.
                    this.connectedDevice = device;
                    this.currentUser = user;
                    if (this.scaleDataReceiver != null) {
                        this.scaleDataReceiver.setDevice(device);
                        this.scaleDataReceiver.setUser(user);
                    }

                    if (this.scaleEventReceiver != null) {
                        this.scaleEventReceiver.setDevice(device);
                        this.scaleEventReceiver.setUser(user);
                    }

                    // Writes the configured unit into the shared ScaleConfigManager config, using
                    // unit 0 when no QNConfig exists. This changes that config for everything that
                    // reads it.
                    QNConfig config = QNConfigHolder.getInstance().getConfig();
                    int unitTemp = UnitConverter.toScaleUnit(config == null ? 0 : config.getUnit());
                    BleScaleConfig bleScaleConfig = ScaleConfigManager.getInstance().getScaleConfig();
                    bleScaleConfig.setScaleUnit(unitTemp);
                    ScaleConfigManager.getInstance().setScaleConfig(bleScaleConfig);
                    BleScale bleScale = new BleScale();
                    // AlgorithmMatcher gives -1 for an unsupported shape and goal pair. A result
                    // of 0 or 10 defers to the device default, and a valid selfhood on the user
                    // overrides everything. Example: match 10 with device default 4 gives 4, and a
                    // valid selfhood of 6 then makes it 6.
                    int algorithm = AlgorithmMatcher.match(user.getUserShape(), user.getUserGoal());
                    if (algorithm == -1) {
                        lastStatus = CheckStatus.ERROR_USER_SHAPE_GOAL_TYPE;
                        callback.onResult(lastStatus.getCode(), lastStatus.getMsg());
                        QNLogUtils.logAndWrite("QNBleApi-qnsdkX-2.6.9", "buildProtocolHandler--匹配算法失败:" + lastStatus.getMsg());
                        return null;
                    } else {
                        if (algorithm == 0 || algorithm == 10) {
                            algorithm = device.getDefaultAlgorithm();
                        }

                        if (user.isSelfhoodValid()) {
                            algorithm = user.getSelfhood();
                        }

                        bleScale.setAlgorithm(algorithm);
                        bleScale.setMac(device.getMac());
                        // 126 for type 160, 130 for WiFi-capable devices, otherwise 100. The type
                        // test runs first, so a WiFi-capable type-160 device still gets 126.
                        int category = 100;
                        if (device.getDeviceType() == 160) {
                            category = 126;
                        } else if (device.isSupportWifi()) {
                            category = 130;
                        }

                        bleScale.setScaleCategory(category);
                        bleScale.setModelId(device.getModeId());
                        lastStatus = CheckStatus.OK;
                        callback.onResult(lastStatus.getCode(), lastStatus.getMsg());
                        return new QNBleProtocolHandler(bleScale, qnUser, device, delegate, this.appContext);
                    }
                }
            }
        } else {
            QNLogUtils.logAndWrite("QNBleApi-qnsdkX-2.6.9", "buildProtocolHandler--device==null");
            lastStatus = CheckStatus.ERROR_ILLEGAL_ARGUMENT;
            callback.onResult(lastStatus.getCode(), lastStatus.getMsg());
            return null;
        }
    }

    /**
     * Same as the full overload with user index 0, secret 0 and no indicator config.
     */
    public QNUser buildUser(String userId, int height, String gender, Date timestamp, int athleteMode, UserShape shape, UserGoal goal, double clothesWeight, QNResultCallback callback) {
        return this.buildUser(userId, height, gender, timestamp, athleteMode, shape, goal, clothesWeight, 0, 0, callback);
    }

    /**
     * Adds a null QNIndicateConfig and delegates.
     */
    public QNUser buildUser(String userId, int height, String gender, Date timestamp, int athleteMode, UserShape shape, UserGoal goal, double clothesWeight, int userIndex, int secret, QNResultCallback callback) {
        return this.buildUser(userId, height, gender, timestamp, athleteMode, shape, goal, clothesWeight, userIndex, secret, null, callback);
    }

    /**
     * Checks in a fixed order and reports only the first failure: callback, initialization, shape,
     * goal, gender, user id, birthday, athlete mode, shape-goal pair, clothes weight, index and
     * secret. It returns the user only when every check passes. A null callback returns null with
     * no report.
     */
    public QNUser buildUser(String userId, int height, String gender, Date timestamp, int athleteMode, UserShape shape, UserGoal goal, double clothesWeight, int userIndex, int secret, QNIndicateConfig mIndicateConfig, QNResultCallback callback) {
        QNUser qnUser = null;
        if (callback == null) {
            QNLogUtils.logAndWrite("QNBleApi-qnsdkX-2.6.9", "buildUser--callback==null");
            qnUser = null;
        } else if (!sdkInitialized) {
            QNLogUtils.logAndWrite("QNBleApi-qnsdkX-2.6.9", "buildUser--还未初始化SDK就调用了此方法");
            lastStatus = CheckStatus.ERROR_NOT_INIT_SDK;
            callback.onResult(lastStatus.getCode(), lastStatus.getMsg());
            qnUser = null;
        } else if (shape == null) {
            QNLogUtils.logAndWrite("QNBleApi-qnsdkX-2.6.9", "buildUser--userShape==null");
            lastStatus = CheckStatus.ERROR_ILLEGAL_ARGUMENT;
            callback.onResult(lastStatus.getCode(), lastStatus.getMsg());
            qnUser = null;
        } else if (goal == null) {
            QNLogUtils.logAndWrite("QNBleApi-qnsdkX-2.6.9", "buildUser--userGoal==null");
            lastStatus = CheckStatus.ERROR_ILLEGAL_ARGUMENT;
            callback.onResult(lastStatus.getCode(), lastStatus.getMsg());
            qnUser = null;
        } else if (gender != null && (gender.equals("male") || gender.equals("female"))) {
            if (userId == null) {
                QNLogUtils.logAndWrite("QNBleApi-qnsdkX-2.6.9", "buildUser--userId==null");
                lastStatus = CheckStatus.ERROR_USER_ID_EMPTY;
                callback.onResult(lastStatus.getCode(), lastStatus.getMsg());
                qnUser = null;
            } else if (timestamp == null) {
                QNLogUtils.logAndWrite("QNBleApi-qnsdkX-2.6.9", "buildUser--birthDay==null");
                lastStatus = CheckStatus.ERROR_USER_BIRTHDAY;
                callback.onResult(lastStatus.getCode(), lastStatus.getMsg());
                qnUser = null;
            } else if (DateUtils2.getAge(timestamp) < 0) {
                QNLogUtils.logAndWrite("QNBleApi-qnsdkX-2.6.9", "buildUser--设置birthDay异常;birthDay:" + DateUtils2.format(timestamp));
                lastStatus = CheckStatus.ERROR_USER_BIRTHDAY;
                callback.onResult(lastStatus.getCode(), lastStatus.getMsg());
                qnUser = null;
            } else if (athleteMode != 0 && athleteMode != 1) {
                QNLogUtils.logAndWrite("QNBleApi-qnsdkX-2.6.9", "buildUser--模式设置参数异常");
                lastStatus = CheckStatus.ERROR_USER_ATHLETE_TYPE;
                callback.onResult(lastStatus.getCode(), lastStatus.getMsg());
                qnUser = null;
            } else if (AlgorithmMatcher.match(shape, goal) == -1) {
                QNLogUtils.logAndWrite("QNBleApi-qnsdkX-2.6.9", "buildUser--算法匹配失败:userShape:" + shape.getCode() + ";userGoal:" + goal.getCode());
                lastStatus = CheckStatus.ERROR_USER_SHAPE_GOAL_TYPE;
                callback.onResult(lastStatus.getCode(), lastStatus.getMsg());
                qnUser = null;
            } else if (clothesWeight < 0.0D) {
                QNLogUtils.logAndWrite("QNBleApi-qnsdkX-2.6.9", "buildUser--clothesWeight小于0:" + clothesWeight);
                lastStatus = CheckStatus.ERROR_ILLEGAL_ARGUMENT;
                callback.onResult(lastStatus.getCode(), lastStatus.getMsg());
                qnUser = null;
            } else if (userIndex < 0) {
                QNLogUtils.logAndWrite("QNBleApi-qnsdkX-2.6.9", "buildUser--index:" + userIndex);
                lastStatus = CheckStatus.ERROR_ILLEGAL_ARGUMENT;
                callback.onResult(lastStatus.getCode(), lastStatus.getMsg());
                qnUser = null;
            } else if (secret < 0) {
                QNLogUtils.logAndWrite("QNBleApi-qnsdkX-2.6.9", "buildUser--secret:" + secret);
                lastStatus = CheckStatus.ERROR_ILLEGAL_ARGUMENT;
                callback.onResult(lastStatus.getCode(), lastStatus.getMsg());
                qnUser = null;
            } else {
                QNUser user = (new QNUser()).build(userId, height, gender, timestamp, athleteMode, shape, goal, clothesWeight, userIndex, secret, mIndicateConfig);
                QNLogUtils.log("QNBleApi-qnsdkX-2.6.9", "构建用户:" + user);
                // OK is reported from a local status, so lastStatus keeps whatever the previous
                // call stored.
                CheckStatus status = CheckStatus.OK;
                callback.onResult(status.getCode(), status.getMsg());
                qnUser = user;
            }
        } else {
            QNLogUtils.logAndWrite("QNBleApi-qnsdkX-2.6.9", "buildUser--设置gender异常;gender:" + gender);
            lastStatus = CheckStatus.ERROR_USER_GENDER;
            callback.onResult(lastStatus.getCode(), lastStatus.getMsg());
            qnUser = null;
        }

        return qnUser;
    }

    /**
     * Delegates with clothes weight 0.0.
     */
    public QNUser buildUser(String userId, int height, String gender, Date timestamp, int athleteMode, UserShape shape, UserGoal goal, QNResultCallback callback) {
        return this.buildUser(userId, height, gender, timestamp, athleteMode, shape, goal, 0.0D, callback);
    }

    /**
     * Delegates with SHAPE_NONE and GOAL_NONE.
     */
    public QNUser buildUser(String userId, int height, String gender, Date timestamp, int athleteMode, QNResultCallback callback) {
        return this.buildUser(userId, height, gender, timestamp, athleteMode, UserShape.SHAPE_NONE, UserGoal.GOAL_NONE, callback);
    }

    /**
     * Delegates with athlete mode 0.
     */
    public QNUser buildUser(String userId, int height, String gender, Date timestamp, UserShape shape, UserGoal goal, QNResultCallback callback) {
        return this.buildUser(userId, height, gender, timestamp, 0, shape, goal, callback);
    }

    /**
     * Delegates with athlete mode 0, SHAPE_NONE and GOAL_NONE.
     */
    public QNUser buildUser(String userId, int height, String gender, Date timestamp, QNResultCallback callback) {
        return this.buildUser(userId, height, gender, timestamp, 0, UserShape.SHAPE_NONE, UserGoal.GOAL_NONE, callback);
    }

    /**
     * Needs setKitchenDataListener first, since the device is handed to kitchenDataReceiver. It
     * reports OK as soon as ScaleFoodietManager.startConnect has been called, not when the link is
     * up.
     */
    public void connectBleKitchenDevice(QNBleKitchenDevice device, QNResultCallback callback) {
        if (callback == null) {
            QNLogUtils.logAndWrite("QNBleApi-qnsdkX-2.6.9", "connectBleKitchenDevice--callback==null");
        } else if (!sdkInitialized) {
            lastStatus = CheckStatus.ERROR_NOT_INIT_SDK;
            QNLogUtils.logAndWrite("QNBleApi-qnsdkX-2.6.9", "connectBleKitchenDevice");
            callback.onResult(lastStatus.getCode(), lastStatus.getMsg());
            QNLogUtils.logAndWrite("QNBleApi-qnsdkX-2.6.9", "connectBleKitchenDevice--" + lastStatus.getMsg());
        } else if (device != null && !TextUtils.isEmpty(device.getMac())) {
            if (this.kitchenDataReceiver == null) {
                QNLogUtils.logAndWrite("QNBleApi-qnsdkX-2.6.9", "connectBleKitchenDevice--mKitchenEventReceiver==null");
                lastStatus = CheckStatus.ERROR_MISS_DATA_LISTENER;
                callback.onResult(lastStatus.getCode(), lastStatus.getMsg());
            } else if (this.checkBluetoothEnvironment(callback)) {
                this.kitchenDevice = device;
                this.kitchenDataReceiver.setDevice(this.kitchenDevice);
                BleScale bleScale = new BleScale();
                bleScale.setMac(device.getMac());
                bleScale.setScaleCategory(101);
                ScaleFoodietManager.getInstance(this.appContext).startConnect(bleScale);
                lastStatus = CheckStatus.OK;
                callback.onResult(lastStatus.getCode(), lastStatus.getMsg());
                QNLogUtils.logAndWrite("QNBleApi-qnsdkX-2.6.9", "connectBleKitchenDevice--蓝牙连接服务开启成功,开始连接");
            }
        } else {
            QNLogUtils.logAndWrite("QNBleApi-qnsdkX-2.6.9", "connectBleKitchenDevice--device==null");
            lastStatus = CheckStatus.ERROR_ILLEGAL_ARGUMENT;
            callback.onResult(lastStatus.getCode(), lastStatus.getMsg());
        }
    }

    /**
     * Starts the connection service that fits the device and reports OK once that service is
     * started. Connection progress arrives later through the receivers. Both setDataListener
     * receivers must exist, and a null user is replaced by a fixed default user.
     */
    public void connectDevice(QNBleDevice device, QNUser qnUser, QNResultCallback callback) {
        if (callback == null) {
            QNLogUtils.logAndWrite("QNBleApi-qnsdkX-2.6.9", "connectDevice--callback==null");
        } else if (!sdkInitialized) {
            lastStatus = CheckStatus.ERROR_NOT_INIT_SDK;
            QNLogUtils.logAndWrite("QNBleApi-qnsdkX-2.6.9", "connectDevice还未初始化就调用了此方法");
            callback.onResult(lastStatus.getCode(), lastStatus.getMsg());
            QNLogUtils.logAndWrite("QNBleApi-qnsdkX-2.6.9", "connectDevice--" + lastStatus.getMsg());
        } else if (device != null && !TextUtils.isEmpty(device.getMac())) {
            if (qnUser == null) {
                QNLogUtils.logAndWrite("QNBleApi-qnsdkX-2.6.9", "connectDevice--qnUser==null,构建默认user");
                // Default user: 30 years old, 170 cm, male
                Calendar birthday = Calendar.getInstance();
                birthday.add(Calendar.YEAR, -30);
                qnUser = (new QNUser()).build("123456789", 170, "male", birthday.getTime(), 0, UserShape.SHAPE_NONE, UserGoal.GOAL_NONE, 0.0D, 0, 0, null);
                QNLogUtils.logAndWrite("QNBleApi-qnsdkX-2.6.9", "构建用户:" + qnUser);
            }

            // setDataListener must have been called first; without its receivers the scale
            // broadcasts would reach no listener.
            if (this.scaleDataReceiver == null) {
                QNLogUtils.logAndWrite("QNBleApi-qnsdkX-2.6.9", "connectDevice--mDataEventReceiver==null");
                lastStatus = CheckStatus.ERROR_MISS_DATA_LISTENER;
                callback.onResult(lastStatus.getCode(), lastStatus.getMsg());
            } else if (this.scaleEventReceiver == null) {
                QNLogUtils.error("QNBleApi-qnsdkX-2.6.9", "connectDevice--mScaleEventReceiver==null");
                lastStatus = CheckStatus.ERROR_MISS_DATA_LISTENER;
                callback.onResult(lastStatus.getCode(), lastStatus.getMsg());
            } else if (this.checkBluetoothEnvironment(callback)) {
                BleUser bleUser = qnUser.toBleUser(qnUser);
                if (bleUser == null) {
                    QNLogUtils.logAndWrite("QNUser", "connectDevice--qnUser中的性别设置异常");
                    lastStatus = CheckStatus.ERROR_USER_GENDER;
                    callback.onResult(lastStatus.getCode(), lastStatus.getMsg());
                } else {
                    this.connectedDevice = device;
                    this.currentUser = qnUser;
                    // connectionReceiver exists only after initSdk has registered it, which is why
                    // it is tested here.
                    if (this.connectionReceiver != null) {
                        this.connectionReceiver.setDevice(device);
                    }

                    if (this.scaleDataReceiver != null) {
                        this.scaleDataReceiver.setDevice(device);
                        this.scaleDataReceiver.setUser(qnUser);
                    }

                    if (this.scaleEventReceiver != null) {
                        this.scaleEventReceiver.setDevice(device);
                        this.scaleEventReceiver.setUser(qnUser);
                    }

                    QNConfig config = QNConfigHolder.getInstance().getConfig();
                    int unitTemp = UnitConverter.toScaleUnit(config == null ? 0 : config.getUnit());
                    BleScaleConfig bleScaleConfig = ScaleConfigManager.getInstance().getScaleConfig();
                    bleScaleConfig.setScaleUnit(unitTemp);
                    ScaleConfigManager.getInstance().setScaleConfig(bleScaleConfig);
                    BleScale bleScale = new BleScale();
                    int algorithm = AlgorithmMatcher.match(qnUser.getUserShape(), qnUser.getUserGoal());
                    if (algorithm == -1) {
                        lastStatus = CheckStatus.ERROR_USER_SHAPE_GOAL_TYPE;
                        callback.onResult(lastStatus.getCode(), lastStatus.getMsg());
                        QNLogUtils.logAndWrite("QNBleApi-qnsdkX-2.6.9", "connectDevice--匹配算法失败:" + lastStatus.getMsg());
                    } else {
                        if (algorithm == 0 || algorithm == 10) {
                            algorithm = device.getDefaultAlgorithm();
                        }

                        if (qnUser.isSelfhoodValid()) {
                            algorithm = qnUser.getSelfhood();
                        }

                        QNLogUtils.logAndWrite("QNBleApi-qnsdkX-2.6.9", "selfhood:" + qnUser.getSelfhood() + " fmf: " + SdkState.fmf);
                        QNLogUtils.logAndWrite("QNBleApi-qnsdkX-2.6.9", "connectDevice--使用算法:" + algorithm);
                        bleScale.setAlgorithm(algorithm);
                        bleScale.setMac(device.getMac());
                        bleScale.setModelId(device.getModeId());
                        QNLogUtils.logAndWrite("QNBleApi-qnsdkX-2.6.9", "connectDevice--秤类型:" + device.getDeviceType());
                        // A type-120 device that is not one-to-one gets 120, or 121 with extended
                        // broadcast. A one-to-one device gets 124, a WiFi-capable one 130, and the
                        // rest 100. Example: a one-to-one, WiFi-capable type-120 device gets 124,
                        // because one-to-one is tested before WiFi.
                        int category = 100;
                        if (device.getDeviceType() == 120 && !device.getOneToOne()) {
                            if (!device.isExtendedBroadcast()) {
                                category = 120;
                            } else {
                                category = 121;
                            }

                            bleScale.setScaleCategory(category);
                        } else if (device.getOneToOne()) {
                            category = 124;
                            bleScale.setScaleCategory(category);
                        } else if (device.isSupportWifi()) {
                            category = 130;
                            bleScale.setScaleCategory(category);
                        } else {
                            bleScale.setScaleCategory(category);
                        }

                        // Devices of type 120 and all one-to-one devices go to
                        // ScaleBroadcastService in the else branch. All other devices start a
                        // connection service chosen by type.
                        if (device.getDeviceType() != 120 && !device.getOneToOne()) {
                            if (device.getDeviceType() == 140) {
                                // WiFi settings reach a type-140 device only through the config
                                // that connectDeviceSetWiFi stored on connectionReceiver. Without
                                // that config the scale gets no WiFi info.
                                if (this.connectionReceiver != null) {
                                    QNWiFiConfig qnWiFiConfig = this.connectionReceiver.getWiFiConfig();
                                    if (qnWiFiConfig != null) {
                                        // The OTA URL and encryption key come from a newly built
                                        // QNUserScaleConfig, so they hold that class's defaults
                                        // rather than anything the caller passed.
                                        QNUserScaleConfig qnUserScaleConfig = new QNUserScaleConfig();
                                        WSPWiFIInfo wifiInfo = new WSPWiFIInfo();
                                        wifiInfo.setWifiName(qnWiFiConfig.getSsid());
                                        wifiInfo.setWifiPassword(qnWiFiConfig.getPwd());
                                        wifiInfo.setServerUrl(qnWiFiConfig.getServeUrl());
                                        wifiInfo.setFotaUrl(qnUserScaleConfig.getOtaUrl());
                                        wifiInfo.setEncryptionKey(qnUserScaleConfig.getEncryption());
                                        bleScale.setWspWiFIInfo(wifiInfo);
                                    }
                                }

                                // For type 140, the device's own category replaces the one chosen
                                // above.
                                bleScale.setScaleCategory(device.getScaleCategory());
                                bleScale.setResistanceDisrupt(true);
                                bleScale.setSupportWSPReadDeviceInfo(device.isSupportReadDeviceInfo());
                                // The chosen algorithm is converted with the user's athlete type
                                // for the WSP services. Eight-electrode devices then force 7,
                                // whatever the conversion gave.
                                bleUser.setAlgorithm(AlgorithmMatcher.toWspAlgorithm(bleUser.getAthleteType(), algorithm));
                                bleUser.setNeedSyncUserInfo(true);
                                bleUser.setVisitorMode(true);
                                if (device.isSupportEightElectrodes()) {
                                    bleScale.setSupportWSPEight(true);
                                    bleUser.setAlgorithm(7);
                                }

                                // VA devices go to ScaleVAManagerService and other type-140
                                // devices to ScaleWspBleService. disconnectMac uses the same
                                // isVaScale split to stop them.
                                if (device.isVaScale()) {
                                    ScaleVAManagerService.getInstance(this.appContext).startConnect(this.appContext, bleScale, bleUser);
                                    QNLogUtils.logAndWrite("QNBleApi-qnsdkX-2.6.9", "connectDevice--开启va蓝牙体脂秤连接服务");
                                } else {
                                    ScaleWspBleService.start(this.appContext, bleScale, bleUser);
                                    QNLogUtils.logAndWrite("QNBleApi-qnsdkX-2.6.9", "connectDevice--开启wsp蓝牙体脂秤连接服务");
                                }
                            } else if (device.isDisabledScaleType()) {
                                try {
                                    QNLogUtils.logAndWrite("QNBleApi-qnsdkX-2.6.9", "connectDevice--开启蓝牙乐福秤连接服务,但是该版本已经屏蔽此功能");
                                } catch (Exception e) {
                                    QNLogUtils.logAndWrite("QNBleApi-qnsdkX-2.6.9", "connectDevice--乐福秤连接服务不存在");
                                }
                            } else if (device.getDeviceType() == 160) {
                                // HeightScaleBleService is the service disconnectMac stops for
                                // type 160.
                                HeightScaleBleService.start(this.appContext, bleScale, bleUser);
                                QNLogUtils.logAndWrite("QNBleApi-qnsdkX-2.6.9", "connectDevice--开启身高一体机连接服务");
                            } else {
                                // Category 127 forces algorithm 7 on both scale and user, and
                                // keeps the device's category instead of the one chosen above.
                                if (device.getScaleCategory() == 127) {
                                    bleScale.setAlgorithm(7);
                                    bleUser.setAlgorithm(7);
                                    bleScale.setScaleCategory(device.getScaleCategory());
                                }

                                ScaleBleService.start(this.appContext, bleScale, bleUser);
                                QNLogUtils.logAndWrite("QNBleApi-qnsdkX-2.6.9", "connectDevice--开启蓝牙体脂秤连接服务");
                            }
                        } else {
                            // isLX starts false and takes the config's notCheckGPS value when a
                            // config exists.
                            boolean isLX = false;
                            QNConfig mQNConfig = QNConfigHolder.getInstance().getConfig();
                            if (mQNConfig != null) {
                                isLX = mQNConfig.isNotCheckGPS();
                                if (mQNConfig.isEnhanceBleBroadcast()) {
                                    this.sendEnhancedAdvertise(mQNConfig);
                                }

                                // Writes duration 0 into the shared QNConfig, so the value stays
                                // for later calls that read it.
                                mQNConfig.setDuration(0);
                            }

                            ScaleBroadcastService.start(this.appContext, bleScale, bleUser, isLX);
                            QNLogUtils.logAndWrite("QNBleApi-qnsdkX-2.6.9", "connectDevice--开启蓝牙广播秤连接服务");
                        }

                        lastStatus = CheckStatus.OK;
                        callback.onResult(lastStatus.getCode(), lastStatus.getMsg());
                        QNLogUtils.logAndWrite("QNBleApi-qnsdkX-2.6.9", "connectDevice--蓝牙连接服务开启成功,开始连接");
                    }
                }
            }
        } else {
            QNLogUtils.logAndWrite("QNBleApi-qnsdkX-2.6.9", "connectDevice--device==null");
            lastStatus = CheckStatus.ERROR_ILLEGAL_ARGUMENT;
            callback.onResult(lastStatus.getCode(), lastStatus.getMsg());
        }
    }

    /**
     * Checks run in order. A type-140 device whose server setting is invalid gets
     * ERROR_WIFI_PARAMS, and any device without WiFi support gets ERROR_DEVICE_TYPE. Then SSID and
     * password must be valid. On success the WiFi config is stored on connectionReceiver, which
     * must exist from initSdk, and connectDevice does the rest.
     */
    public void connectDeviceSetWiFi(QNBleDevice qnBleDevice, QNUser qnUser, QNWiFiConfig wiFiConfig, QNResultCallback callback) {
        if ((qnBleDevice.getDeviceType() == 140) && !wiFiConfig.checkServerVail()) {
            CheckStatus status = CheckStatus.ERROR_WIFI_PARAMS;
            callback.onResult(status.getCode(), status.getMsg());
            QNLogUtils.logAndWrite("QNBleApi-qnsdkX-2.6.9", "connectDeviceSetWiFi--参数错误，是wsp双模秤，但是wifi信息不对：" + CheckStatus.ERROR_DEVICE_TYPE.getMsg() + "  serveUrl：" + wiFiConfig.getServeUrl());
        } else {
            if (!qnBleDevice.isSupportWifi()) {
                CheckStatus status = CheckStatus.ERROR_DEVICE_TYPE;
                callback.onResult(status.getCode(), status.getMsg());
                QNLogUtils.logAndWrite("QNBleApi-qnsdkX-2.6.9", "connectDeviceSetWiFi--设备异常，非双模称：" + status.getMsg());
            } else if (wiFiConfig.checkPWDVail() && wiFiConfig.checkSSIDVail()) {
                // connectDevice reads this config back in its type-140 branch.
                connectionReceiver.setWiFiConfig(wiFiConfig);
                connectDevice(qnBleDevice, qnUser, callback);
            } else {
                CheckStatus status = CheckStatus.ERROR_WIFI_PARAMS;
                callback.onResult(status.getCode(), status.getMsg());
                QNLogUtils.logAndWrite("QNBleApi-qnsdkX-2.6.9", "connectDeviceSetWiFi--参数错误：" + status.getMsg());
            }
        }
    }

    /**
     * Connects a type-140 device in user-management mode. It builds a BleScale with category 131,
     * plans slot deletions, checks the current user's mode and the WiFi settings, then starts
     * either the VA manager or ScaleWspBleService. Failures found after the device is recorded
     * return early and leave connectedDevice, currentUser and the delete list already set.
     */
    public void connectUserScaleDevice(QNBleDevice device, QNUserScaleConfig config, QNResultCallback callback) {
        if (callback == null) {
            QNLogUtils.logAndWrite("QNBleApi-qnsdkX-2.6.9", "connectWspDevice--callback==null");
        } else if (!sdkInitialized) {
            lastStatus = CheckStatus.ERROR_NOT_INIT_SDK;
            callback.onResult(lastStatus.getCode(), lastStatus.getMsg());
            QNLogUtils.logAndWrite("QNBleApi-qnsdkX-2.6.9", "connectWspDevice--还未初始化就调用了此方法");
        } else if (device != null && !TextUtils.isEmpty(device.getMac())) {
            if (config == null) {
                QNLogUtils.logAndWrite("QNBleApi-qnsdkX-2.6.9", "QNWspConfig--config==null");
                lastStatus = CheckStatus.ERROR_ILLEGAL_ARGUMENT;
                callback.onResult(lastStatus.getCode(), lastStatus.getMsg());
            } else if (device.getDeviceType() != 140) {
                CheckStatus status = CheckStatus.ERROR_DEVICE_TYPE;
                callback.onResult(status.getCode(), status.getMsg());
                QNLogUtils.logAndWrite("QNBleApi-qnsdkX-2.6.9", "connectUserScaleDevice--设备异常，该方法只支持用户管理秤：" + status.getMsg());
            } else if (!config.isVisitor() && config.isChange() && config.isRegist()) {
                QNLogUtils.logAndWrite("QNBleApi-qnsdkX-2.6.9", "connectUserScaleDevice-isChange属性和isRegist属性，只允许其中一个为true");
                CheckStatus status = CheckStatus.ERROR_ILLEGAL_ARGUMENT;
                callback.onResult(status.getCode(), status.getMsg());
            } else if (this.scaleDataReceiver == null) {
                QNLogUtils.logAndWrite("QNBleApi-qnsdkX-2.6.9", "connectUserScaleDevice--mDataEventReceiver==null");
                lastStatus = CheckStatus.ERROR_MISS_DATA_LISTENER;
                callback.onResult(lastStatus.getCode(), lastStatus.getMsg());
            } else if (this.scaleEventReceiver == null) {
                QNLogUtils.error("QNBleApi-qnsdkX-2.6.9", "connectUserScaleDevice--mScaleEventReceiver==null");
                lastStatus = CheckStatus.ERROR_MISS_DATA_LISTENER;
                callback.onResult(lastStatus.getCode(), lastStatus.getMsg());
            } else {
                QNBleOTAConfig otaConfig = config.getOtaConfig();
                // An OTA config needs setQNBleOTAListener first, because OTA progress arrives
                // through otaReceiver.
                if (otaConfig != null && this.otaReceiver == null) {
                    QNLogUtils.error("QNBleApi-qnsdkX-2.6.9", "connectUserScaleDevice--mQNBleOTAEventReceiver==null");
                    lastStatus = CheckStatus.ERROR_MISS_DATA_LISTENER;
                    callback.onResult(lastStatus.getCode(), lastStatus.getMsg());
                } else if (this.checkBluetoothEnvironment(callback)) {
                    QNUser mUser = config.getCurUser();
                    BleUser bleUser;
                    // Without a current user, a placeholder BleUser is used: index -1, key -1,
                    // today as birthday, and visitor mode and sync both off. A QNUser is built
                    // from it so the receivers still get a user.
                    if (mUser == null) {
                        bleUser = new BleUser();
                        bleUser.setVisitorMode(false);
                        bleUser.setNeedSyncUserInfo(false);
                        bleUser.setUserIndex(-1);
                        bleUser.setUserKey(-1);
                        bleUser.setBirthday(new Date());
                        mUser = new QNUser();
                        mUser.initWithBleUser(bleUser);
                        QNLogUtils.logAndWrite("QNBleApi-qnsdkX-2.6.9", "connectUserScaleDevice--未设置用户信息直接进行配网");
                    } else {
                        bleUser = mUser.toBleUser(mUser);
                    }

                    this.connectedDevice = device;
                    this.currentUser = mUser;
                    if (this.connectionReceiver != null) {
                        this.connectionReceiver.setDevice(device);
                    }

                    if (this.scaleDataReceiver != null) {
                        this.scaleDataReceiver.setDevice(device);
                        this.scaleDataReceiver.setUser(mUser);
                    }

                    if (this.scaleEventReceiver != null) {
                        this.scaleEventReceiver.setDevice(device);
                        this.scaleEventReceiver.setUser(mUser);
                    }

                    if (this.otaReceiver != null) {
                        this.otaReceiver.setDevice(device);
                    }

                    QNConfig qnConfig = QNConfigHolder.getInstance().getConfig();
                    int unitTemp = UnitConverter.toScaleUnit(qnConfig == null ? 0 : qnConfig.getUnit());
                    BleScaleConfig bleScaleConfig = ScaleConfigManager.getInstance().getScaleConfig();
                    bleScaleConfig.setScaleUnit(unitTemp);
                    ScaleConfigManager.getInstance().setScaleConfig(bleScaleConfig);
                    BleScale bleScale = new BleScale();
                    int algorithm = AlgorithmMatcher.match(mUser.getUserShape(), mUser.getUserGoal());
                    if (algorithm == -1) {
                        lastStatus = CheckStatus.ERROR_USER_SHAPE_GOAL_TYPE;
                        callback.onResult(lastStatus.getCode(), lastStatus.getMsg());
                        QNLogUtils.logAndWrite("QNBleApi-qnsdkX-2.6.9", "connectUserScaleDevice--匹配算法失败:" + lastStatus.getMsg());
                    } else {
                        if (algorithm == 0 || algorithm == 10) {
                            algorithm = device.getDefaultAlgorithm();
                        }

                        if (mUser.isSelfhoodValid()) {
                            algorithm = mUser.getSelfhood();
                        }

                        QNLogUtils.logAndWrite("QNBleApi-qnsdkX-2.6.9", "selfhood:" + mUser.getSelfhood() + " fmf: " + SdkState.fmf);
                        bleScale.setAlgorithm(algorithm);
                        bleScale.setMac(device.getMac());
                        bleScale.setModelId(device.getModeId());
                        bleScale.setResistanceDisrupt(true);
                        bleScale.setSupportBow(device.isSupportBow());
                        bleScale.setDelayScreenOff(config.isDelayScreenOff());
                        bleScale.setReadSN(config.isReadSN());
                        bleScale.setSupportWSPReadSN(device.isSupportReadSN());
                        // OTA data and version go to the scale only when the config carries an OTA
                        // config, which was checked against otaReceiver above.
                        if (otaConfig != null) {
                            WspOTAInfo wspOTAInfo = new WspOTAInfo();
                            wspOTAInfo.setOTAData(otaConfig.getOTAData());
                            wspOTAInfo.setOTAVer(otaConfig.getOTAVer());
                            bleScale.setWspOTAInfo(wspOTAInfo);
                        }

                        bleScale.setSupportWSPReadDeviceInfo(device.isSupportReadDeviceInfo());
                        QNLogUtils.logAndWrite("QNBleApi-qnsdkX-2.6.9", "connectUserScaleDevice--秤类型:" + device.getDeviceType());
                        int category = 131;
                        bleScale.setScaleCategory(category);
                        // The algorithm is converted for WSP with the athlete type.
                        // Eight-electrode devices then force 7.
                        bleUser.setAlgorithm(AlgorithmMatcher.toWspAlgorithm(bleUser.getAthleteType(), algorithm));
                        QNLogUtils.logAndWrite("QNBleApi-qnsdkX-2.6.9", "connectUserScaleDevice--使用算法:" + algorithm + ", 转化后的用户管理秤算法：" + bleUser.getAlgorithm());
                        if (device.isSupportEightElectrodes()) {
                            bleScale.setSupportWSPEight(true);
                            bleUser.setAlgorithm(7);
                        }

                        // Collects the indexes of the registered users the caller lists.
                        // Duplicates do no harm, since the next step only tests membership.
                        if (config.getUserlist() != null) {
                            List<Integer> curGetUserIndex = new ArrayList<>();
                            for (QNUser registeredUser : config.getUserlist()) {
                                curGetUserIndex.add(registeredUser.getIndex());
                                QNLogUtils.logAndWrite("QNBleApi-qnsdkX-2.6.9", "当前已注册用户坑位" + registeredUser.getIndex());
                            }

                            // Every slot from 1 to 8 that is not registered is deleted on the scale
                            List<Integer> unusedIndexes = new ArrayList<>();
                            // Example: registered indexes 2 and 5 queue slots 1, 3, 4, 6, 7 and 8.
                            // An empty but non-null user list queues all eight.
                            for (Integer index : Arrays.asList(new Integer[]{1, 2, 3, 4, 5, 6, 7, 8})) {
                                if (!curGetUserIndex.contains(index)) {
                                    unusedIndexes.add(index);
                                }
                            }

                            List<VisitUser> userDelete = new ArrayList<>();
                            for (Integer index : unusedIndexes) {
                                VisitUser visitUser = new VisitUser();
                                visitUser.setUserIndex(index);
                                userDelete.add(visitUser);
                                QNLogUtils.logAndWrite("QNBleApi-qnsdkX-2.6.9", "当前需删除的用户坑位" + index);
                            }

                            WspUserDeleteConfig.getInstance().setDeleteUser(userDelete);
                        }

                        // setDeleteUser is called a second time with only these explicit indexes,
                        // after the slot list from the previous step.
                        if (!config.getDeleteUsers().isEmpty()) {
                            List<VisitUser> deleteUsers = new ArrayList<>();
                            for (Integer index : config.getDeleteUsers()) {
                                VisitUser visitUser = new VisitUser();
                                visitUser.setUserIndex(index.intValue());
                                deleteUsers.add(visitUser);
                            }

                            WspUserDeleteConfig.getInstance().setDeleteUser(deleteUsers);
                        }

                        // These checks run only for a user the caller supplied. Visitor mode turns
                        // on sync. Registration sets index -1 and needs a secret from 1 to 9999.
                        // Otherwise the index must be 1 to 8, and isChange turns on sync.
                        if (config.getCurUser() != null) {
                            if (config.isVisitor()) {
                                bleUser.setVisitorMode(true);
                                bleUser.setNeedSyncUserInfo(true);
                            } else if (config.isRegist()) {
                                bleUser.setUserIndex(-1);
                                // Example: secret 0 or 10000 fails with ERROR_USER_SECRET, while 1
                                // and 9999 pass.
                                if (config.getCurUser().getSecret() < 1 || config.getCurUser().getSecret() > 9999) {
                                    QNLogUtils.logAndWrite("QNBleApi-qnsdkX-2.6.9", "connectUserScaleDevice--传入的用户secret错误：" + config.getCurUser().getSecret());
                                    CheckStatus status = CheckStatus.ERROR_USER_SECRET;
                                    callback.onResult(status.getCode(), status.getMsg());
                                    return;
                                }
                            } else if (!bleUser.isVisitorMode()) {
                                if (config.getCurUser().getIndex() >= 1 && config.getCurUser().getIndex() <= 8) {
                                    if (config.isChange()) {
                                        bleUser.setNeedSyncUserInfo(true);
                                    }
                                } else {
                                    QNLogUtils.logAndWrite("QNBleApi-qnsdkX-2.6.9", "connectUserScaleDevice--QNWspConfig中传入的用户index错误：" + config.getCurUser().getIndex());
                                    CheckStatus status = CheckStatus.ERROR_USER_INDEX;
                                    callback.onResult(status.getCode(), status.getMsg());
                                    return;
                                }
                            }
                        }

                        // WiFi settings are optional. Once given, the SSID, server URL, OTA URL
                        // and encryption key must all be non-empty, and the key must be exactly 16
                        // characters. Example: a 15-character key fails with
                        // ERROR_ILLEGAL_ARGUMENT.
                        if (config.getWifiConfig() != null) {
                            if (TextUtils.isEmpty(config.getWifiConfig().getSsid())) {
                                QNLogUtils.logAndWrite("QNBleApi-qnsdkX-2.6.9", "connectUserScaleDevice-wifi 配置名称为null");
                                CheckStatus status = CheckStatus.ERROR_ILLEGAL_ARGUMENT;
                                callback.onResult(status.getCode(), status.getMsg());
                                return;
                            } else if (TextUtils.isEmpty(config.getWifiConfig().getServeUrl())) {
                                QNLogUtils.logAndWrite("QNBleApi-qnsdkX-2.6.9", "connectUserScaleDevice-dataUrl 为空");
                                CheckStatus status = CheckStatus.ERROR_ILLEGAL_ARGUMENT;
                                callback.onResult(status.getCode(), status.getMsg());
                                return;
                            } else if (TextUtils.isEmpty(config.getOtaUrl())) {
                                QNLogUtils.logAndWrite("QNBleApi-qnsdkX-2.6.9", "connectUserScaleDevice-otaUrl 为空");
                                CheckStatus status = CheckStatus.ERROR_ILLEGAL_ARGUMENT;
                                callback.onResult(status.getCode(), status.getMsg());
                                return;
                            } else if (TextUtils.isEmpty(config.getEncryption())) {
                                QNLogUtils.logAndWrite("QNBleApi-qnsdkX-2.6.9", "connectUserScaleDevice-encryption 为空");
                                CheckStatus status = CheckStatus.ERROR_ILLEGAL_ARGUMENT;
                                callback.onResult(status.getCode(), status.getMsg());
                                return;
                            } else if (config.getEncryption().length() != 16) {
                                QNLogUtils.logAndWrite("QNBleApi-qnsdkX-2.6.9", "connectUserScaleDevice-encryption密钥长度错误，长度应该为16");
                                CheckStatus status = CheckStatus.ERROR_ILLEGAL_ARGUMENT;
                                callback.onResult(status.getCode(), status.getMsg());
                                return;
                            } else {
                                // The built WiFi info is also kept in the wifiInfo field.
                                this.wifiInfo = new WSPWiFIInfo();
                                this.wifiInfo.setEncryptionKey(config.getEncryption());
                                this.wifiInfo.setFotaUrl(config.getOtaUrl());
                                this.wifiInfo.setServerUrl(config.getWifiConfig().getServeUrl());
                                this.wifiInfo.setWifiPassword(config.getWifiConfig().getPwd());
                                this.wifiInfo.setWifiName(config.getWifiConfig().getSsid());
                                QNLogUtils.logAndWrite("QNBleApi-qnsdkX-2.6.9", "connectUserScaleDevice-设置的WiFi信息为：" + this.wifiInfo);
                                bleScale.setWspWiFIInfo(this.wifiInfo);
                            }
                        } else {
                            bleScale.setWspWiFIInfo(null);
                            QNLogUtils.logAndWrite("QNBleApi-qnsdkX-2.6.9", "connectUserScaleDevice-配网信息为空");
                        }

                        // VA devices also get a VaCustomConfig carrying the config's
                        // fat-measurement and long-validity flags.
                        if (device.isVaScale()) {
                            VaCustomConfig vaCustomConfig = new VaCustomConfig();
                            vaCustomConfig.setCloseMeasureFat(config.isCloseMeasureFat());
                            vaCustomConfig.setEffectDurable(config.isLongTimeValid());
                            bleUser.setVaCustomConfig(vaCustomConfig);
                            ScaleVAManagerService.getInstance(this.appContext).startConnect(this.appContext, bleScale, bleUser);
                            QNLogUtils.logAndWrite("QNBleApi-qnsdkX-2.6.9", "connectUserScaleDevice--开启va蓝牙体脂秤连接服务");
                        } else {
                            ScaleWspBleService.start(this.appContext, bleScale, bleUser);
                            QNLogUtils.logAndWrite("QNBleApi-qnsdkX-2.6.9", "connectUserScaleDevice--开启wsp蓝牙体脂秤连接服务");
                        }

                        lastStatus = CheckStatus.OK;
                        callback.onResult(lastStatus.getCode(), lastStatus.getMsg());
                        QNLogUtils.log("QNBleApi-qnsdkX-2.6.9", "connectUserScaleDevice--蓝牙连接服务开启成功,开始连接");
                    }
                }
            }
        } else {
            QNLogUtils.logAndWrite("QNBleApi-qnsdkX-2.6.9", "connectWspDevice--device==null");
            lastStatus = CheckStatus.ERROR_ILLEGAL_ARGUMENT;
            callback.onResult(lastStatus.getCode(), lastStatus.getMsg());
        }
    }

    /**
     * Same flow as connectUserScaleDevice for a type-140 device, with these differences. User
     * display flags are copied, and bow scales get encoded coordinates. There is no
     * registered-slot deletion. Secret and index errors use WSP-specific codes. The server URL can
     * come from dataUrl. ScaleWspBleService is always started, with no VA branch.
     */
    public void connectWspDevice(QNBleDevice device, QNWspConfig config, QNResultCallback callback) {
        if (callback == null) {
            QNLogUtils.logAndWrite("QNBleApi-qnsdkX-2.6.9", "connectWspDevice--callback==null");
        } else if (!sdkInitialized) {
            lastStatus = CheckStatus.ERROR_NOT_INIT_SDK;
            callback.onResult(lastStatus.getCode(), lastStatus.getMsg());
            QNLogUtils.logAndWrite("QNBleApi-qnsdkX-2.6.9", "connectWspDevice--还未初始化就调用了此方法");
        } else if (device != null && !TextUtils.isEmpty(device.getMac())) {
            if (config == null) {
                QNLogUtils.logAndWrite("QNBleApi-qnsdkX-2.6.9", "QNWspConfig--config==null");
                lastStatus = CheckStatus.ERROR_ILLEGAL_ARGUMENT;
                callback.onResult(lastStatus.getCode(), lastStatus.getMsg());
            } else if (device.getDeviceType() != 140) {
                CheckStatus status = CheckStatus.ERROR_DEVICE_TYPE;
                callback.onResult(status.getCode(), status.getMsg());
                QNLogUtils.logAndWrite("QNBleApi-qnsdkX-2.6.9", "connectWspDevice--设备异常，该方法只支持wsp双模秤：" + status.getMsg());
            } else if (!config.isVisitor() && config.isChange() && config.isRegist()) {
                QNLogUtils.logAndWrite("QNBleApi-qnsdkX-2.6.9", "connectWspDevice-isChange属性和isRegist属性，只允许其中一个为true");
                CheckStatus status = CheckStatus.ERROR_ILLEGAL_ARGUMENT;
                callback.onResult(status.getCode(), status.getMsg());
            } else if (this.scaleDataReceiver == null) {
                QNLogUtils.logAndWrite("QNBleApi-qnsdkX-2.6.9", "connectWspDevice--mDataEventReceiver==null");
                lastStatus = CheckStatus.ERROR_MISS_DATA_LISTENER;
                callback.onResult(lastStatus.getCode(), lastStatus.getMsg());
            } else if (this.scaleEventReceiver == null) {
                QNLogUtils.error("QNBleApi-qnsdkX-2.6.9", "connectWspDevice--mScaleEventReceiver==null");
                lastStatus = CheckStatus.ERROR_MISS_DATA_LISTENER;
                callback.onResult(lastStatus.getCode(), lastStatus.getMsg());
            } else {
                QNBleOTAConfig otaConfig = config.getOtaConfig();
                if (otaConfig != null && this.otaReceiver == null) {
                    QNLogUtils.error("QNBleApi-qnsdkX-2.6.9", "connectWspDevice--mQNBleOTAEventReceiver==null");
                    lastStatus = CheckStatus.ERROR_MISS_DATA_LISTENER;
                    callback.onResult(lastStatus.getCode(), lastStatus.getMsg());
                } else if (this.checkBluetoothEnvironment(callback)) {
                    BleUser bleUser;
                    QNUser mUser = config.getCurUser();
                    if (mUser == null) {
                        bleUser = new BleUser();
                        bleUser.setVisitorMode(false);
                        bleUser.setNeedSyncUserInfo(false);
                        bleUser.setUserIndex(-1);
                        bleUser.setUserKey(-1);
                        bleUser.setBirthday(new Date());
                        mUser = new QNUser();
                        mUser.initWithBleUser(bleUser);
                        QNLogUtils.logAndWrite("QNBleApi-qnsdkX-2.6.9", "connectWspDevice--未设置用户信息直接进行配网");
                    } else {
                        bleUser = mUser.toBleUser(mUser);
                    }

                    // The body-fat, indicator, weight and heart-rate flags are copied onto the
                    // BleUser before any further check, so they also apply to the placeholder
                    // user.
                    bleUser.setCloseMeasureBodyFat(mUser.isMeasureFat());
                    bleUser.setHideIndicator(mUser.isIndicateDis());
                    bleUser.setHideWeight(config.isHideWeight());
                    bleUser.setCloseHeartRate(config.isCloseHeartRate());
                    // Coordinates are checked only when both are set. If either is missing the
                    // call just logs and continues, and BleScale below receives the config's
                    // values as they are.
                    if (device.isSupportBow()) {
                        String longitude = config.getLongitude();
                        String latitude = config.getLatitude();
                        if (!TextUtils.isEmpty(longitude) && !TextUtils.isEmpty(latitude)) {
                            if (!CoordinateCodec.isValid(longitude) || !CoordinateCodec.isValid(latitude)) {
                                QNLogUtils.logAndWrite("QNBleApi-qnsdkX-2.6.9", "connectWspDevice--bow秤QNWspConfig设置的经纬度格式不匹配");
                                lastStatus = CheckStatus.ERROR_ILLEGAL_ARGUMENT;
                                callback.onResult(lastStatus.getCode(), lastStatus.getMsg());
                                return;
                            }

                            // The encoded values are written back into the caller's config, and
                            // BleScale reads them from there below.
                            config.setLongitude(CoordinateCodec.encode(longitude));
                            config.setLatitude(CoordinateCodec.encode(latitude));
                        } else {
                            QNLogUtils.logAndWrite("QNBleApi-qnsdkX-2.6.9", "connectWspDevice--bow秤QNWspConfig没有同时设置经纬度");
                        }
                    }

                    // As in connectUserScaleDevice, state is recorded before the remaining checks,
                    // so later early returns leave it set.
                    this.connectedDevice = device;
                    this.currentUser = mUser;
                    if (this.connectionReceiver != null) {
                        this.connectionReceiver.setDevice(device);
                    }

                    if (this.scaleDataReceiver != null) {
                        this.scaleDataReceiver.setDevice(device);
                        this.scaleDataReceiver.setUser(mUser);
                    }

                    if (this.scaleEventReceiver != null) {
                        this.scaleEventReceiver.setDevice(device);
                        this.scaleEventReceiver.setUser(mUser);
                    }

                    if (this.otaReceiver != null) {
                        this.otaReceiver.setDevice(device);
                    }

                    QNConfig qnConfig = QNConfigHolder.getInstance().getConfig();
                    int unitTemp = UnitConverter.toScaleUnit(qnConfig == null ? 0 : qnConfig.getUnit());
                    BleScaleConfig bleScaleConfig = ScaleConfigManager.getInstance().getScaleConfig();
                    bleScaleConfig.setScaleUnit(unitTemp);
                    ScaleConfigManager.getInstance().setScaleConfig(bleScaleConfig);
                    BleScale bleScale = new BleScale();
                    int algorithm = AlgorithmMatcher.match(mUser.getUserShape(), mUser.getUserGoal());
                    if (algorithm == -1) {
                        lastStatus = CheckStatus.ERROR_USER_SHAPE_GOAL_TYPE;
                        callback.onResult(lastStatus.getCode(), lastStatus.getMsg());
                        QNLogUtils.logAndWrite("QNBleApi-qnsdkX-2.6.9", "connectWspDevice--匹配算法失败:" + lastStatus.getMsg());
                    } else {
                        if (algorithm == 0 || algorithm == 10) {
                            algorithm = device.getDefaultAlgorithm();
                        }

                        if (mUser.isSelfhoodValid()) {
                            algorithm = mUser.getSelfhood();
                        }

                        QNLogUtils.logAndWrite("QNBleApi-qnsdkX-2.6.9", "selfhood:" + mUser.getSelfhood() + " fmf: " + SdkState.fmf);
                        bleScale.setAlgorithm(algorithm);
                        bleScale.setMac(device.getMac());
                        bleScale.setModelId(device.getModeId());
                        bleScale.setResistanceDisrupt(true);
                        bleScale.setSupportBow(device.isSupportBow());
                        bleScale.setLongitude(config.getLongitude());
                        bleScale.setLatitude(config.getLatitude());
                        bleScale.setReadSN(config.isReadSN());
                        bleScale.setDelayScreenOff(config.isDelayScreenOff());
                        bleScale.setSupportWSPReadSN(device.isSupportReadSN());
                        if (otaConfig != null) {
                            WspOTAInfo wspOTAInfo = new WspOTAInfo();
                            wspOTAInfo.setOTAData(otaConfig.getOTAData());
                            wspOTAInfo.setOTAVer(otaConfig.getOTAVer());
                            bleScale.setWspOTAInfo(wspOTAInfo);
                        }

                        bleScale.setSupportWSPReadDeviceInfo(device.isSupportReadDeviceInfo());
                        QNLogUtils.logAndWrite("QNBleApi-qnsdkX-2.6.9", "connectWspDevice--秤类型:" + device.getDeviceType());
                        int category = 131;
                        bleScale.setScaleCategory(category);
                        bleUser.setAlgorithm(AlgorithmMatcher.toWspAlgorithm(bleUser.getAthleteType(), algorithm));
                        QNLogUtils.logAndWrite("QNBleApi-qnsdkX-2.6.9", "connectWspDevice--使用算法:" + algorithm + ", 转化后的wsp算法：" + bleUser.getAlgorithm());
                        if (device.isSupportEightElectrodes()) {
                            bleScale.setSupportWSPEight(true);
                            bleUser.setAlgorithm(7);
                        }

                        if (!config.getDeleteUsers().isEmpty()) {
                            List<VisitUser> deleteUsers = new ArrayList<>();
                            for (Integer index : config.getDeleteUsers()) {
                                VisitUser visitUser = new VisitUser();
                                visitUser.setUserIndex(index.intValue());
                                deleteUsers.add(visitUser);
                            }

                            WspUserDeleteConfig.getInstance().setDeleteUser(deleteUsers);
                        }

                        if (config.getCurUser() != null) {
                            if (config.isVisitor()) {
                                bleUser.setVisitorMode(true);
                                bleUser.setNeedSyncUserInfo(true);
                            } else if (config.isRegist()) {
                                bleUser.setUserIndex(-1);
                                // Same 1 to 9999 range as connectUserScaleDevice, but reported as
                                // ERROR_WSP_USER_SECRET.
                                if (config.getCurUser().getSecret() < 1 || config.getCurUser().getSecret() > 9999) {
                                    QNLogUtils.logAndWrite("QNBleApi-qnsdkX-2.6.9", "connectWspDevice--传入的用户secret错误：" + config.getCurUser().getSecret());
                                    CheckStatus status = CheckStatus.ERROR_WSP_USER_SECRET;
                                    callback.onResult(status.getCode(), status.getMsg());
                                    return;
                                }
                            } else if (!bleUser.isVisitorMode()) {
                                if (config.getCurUser().getIndex() >= 1 && config.getCurUser().getIndex() <= 8) {
                                    if (config.isChange()) {
                                        bleUser.setNeedSyncUserInfo(true);
                                    }
                                } else {
                                    QNLogUtils.logAndWrite("QNBleApi-qnsdkX-2.6.9", "connectWspDevice--QNWspConfig中传入的用户index错误：" + config.getCurUser().getIndex());
                                    CheckStatus status = CheckStatus.ERROR_WSP_USER_INDEX;
                                    callback.onResult(status.getCode(), status.getMsg());
                                    return;
                                }
                            }
                        }

                        if (config.getWifiConfig() != null) {
                            if (TextUtils.isEmpty(config.getWifiConfig().getSsid())) {
                                QNLogUtils.logAndWrite("QNBleApi-qnsdkX-2.6.9", "connectWspDevice-wifi 配置名称为null");
                                CheckStatus status = CheckStatus.ERROR_ILLEGAL_ARGUMENT;
                                callback.onResult(status.getCode(), status.getMsg());
                                return;
                            } else if (TextUtils.isEmpty(config.getWifiConfig().getServeUrl()) && TextUtils.isEmpty(config.getDataUrl())) {
                                QNLogUtils.logAndWrite("QNBleApi-qnsdkX-2.6.9", "connectWspDevice-dataUrl和ServeUrl 均为空");
                                CheckStatus status = CheckStatus.ERROR_ILLEGAL_ARGUMENT;
                                callback.onResult(status.getCode(), status.getMsg());
                                return;
                            } else {
                                if (TextUtils.isEmpty(config.getWifiConfig().getServeUrl()) && !TextUtils.isEmpty(config.getDataUrl())) {
                                    QNLogUtils.logAndWrite("QNBleApi-qnsdkX-2.6.9", "connectWspDevice-将dataUrl赋值给ServeUrl");
                                    config.getWifiConfig().setServeUrl(config.getDataUrl());
                                }

                                if (TextUtils.isEmpty(config.getOtaUrl())) {
                                    QNLogUtils.logAndWrite("QNBleApi-qnsdkX-2.6.9", "connectWspDevice-otaUrl 为空");
                                    CheckStatus status = CheckStatus.ERROR_ILLEGAL_ARGUMENT;
                                    callback.onResult(status.getCode(), status.getMsg());
                                    return;
                                } else if (TextUtils.isEmpty(config.getEncryption())) {
                                    QNLogUtils.logAndWrite("QNBleApi-qnsdkX-2.6.9", "connectWspDevice-encryption 为空");
                                    CheckStatus status = CheckStatus.ERROR_ILLEGAL_ARGUMENT;
                                    callback.onResult(status.getCode(), status.getMsg());
                                    return;
                                } else if (config.getEncryption().length() != 16) {
                                    QNLogUtils.logAndWrite("QNBleApi-qnsdkX-2.6.9", "connectWspDevice-encryption密钥长度错误，长度应该为16");
                                    CheckStatus status = CheckStatus.ERROR_ILLEGAL_ARGUMENT;
                                    callback.onResult(status.getCode(), status.getMsg());
                                    return;
                                } else {
                                    this.wifiInfo = new WSPWiFIInfo();
                                    this.wifiInfo.setEncryptionKey(config.getEncryption());
                                    this.wifiInfo.setFotaUrl(config.getOtaUrl());
                                    this.wifiInfo.setServerUrl(config.getWifiConfig().getServeUrl());
                                    this.wifiInfo.setWifiPassword(config.getWifiConfig().getPwd());
                                    this.wifiInfo.setWifiName(config.getWifiConfig().getSsid());
                                    QNLogUtils.logAndWrite("QNBleApi-qnsdkX-2.6.9", "connectWspDevice-设置的WiFi信息为：" + this.wifiInfo);
                                    bleScale.setWspWiFIInfo(this.wifiInfo);
                                }
                            }
                        } else {
                            bleScale.setWspWiFIInfo(null);
                            QNLogUtils.logAndWrite("QNBleApi-qnsdkX-2.6.9", "connectWspDevice-配网信息为空");
                        }

                        ScaleWspBleService.start(this.appContext, bleScale, bleUser);
                        QNLogUtils.logAndWrite("QNBleApi-qnsdkX-2.6.9", "connectWspDevice--开启wsp蓝牙体脂秤连接服务");
                        lastStatus = CheckStatus.OK;
                        callback.onResult(lastStatus.getCode(), lastStatus.getMsg());
                        QNLogUtils.log("QNBleApi-qnsdkX-2.6.9", "connectWspDevice--蓝牙连接服务开启成功,开始连接");
                    }
                }
            }
        } else {
            QNLogUtils.logAndWrite("QNBleApi-qnsdkX-2.6.9", "connectWspDevice--device==null");
            lastStatus = CheckStatus.ERROR_ILLEGAL_ARGUMENT;
            callback.onResult(lastStatus.getCode(), lastStatus.getMsg());
        }
    }

    /**
     * Maps the public unit code to the scale unit with UnitConverter.toScaleUnit and formats the
     * weight with WeightFormatter. No initialization check is made.
     */
    public String convertWeightWithTargetUnit(double weight, int unit) {
        return WeightFormatter.format(weight, UnitConverter.toScaleUnit(unit));
    }

    /**
     * Chooses the deletion path from the connected device's scale category: 128 and 129 go to the
     * VA manager, 131 to ScaleWspBleService and 132 to ScaleNewWspService. No connected device,
     * another category or a false result all report ERROR_DEVICE_TYPE, and lastStatus is not
     * changed.
     */
    public void deleteScaleUsers(List<Integer> users, QNResultCallback callback) {
        boolean result = false;
        if (this.connectedDevice != null) {
            switch (this.connectedDevice.getScaleCategory()) {
                case 128:
                case 129:
                    result = ScaleVAManagerService.getInstance(this.appContext).deleteUser(users);
                    break;
                case 131:
                    result = ScaleWspBleService.deleteUser(this.appContext, users);
                    break;
                case 132:
                    result = ScaleNewWspService.deleteUser(this.appContext, users);
            }
        }

        CheckStatus status;
        if (result) {
            status = CheckStatus.OK;
        } else {
            status = CheckStatus.ERROR_DEVICE_TYPE;
        }

        callback.onResult(status.getCode(), status.getMsg());
    }

    /**
     * Checks initialization and a non-null device, then defers to disconnectMac with the device's
     * MAC.
     */
    public void disconnectDevice(QNBleDevice device, QNResultCallback callback) {
        if (callback == null) {
            QNLogUtils.logAndWrite("QNBleApi-qnsdkX-2.6.9", "disconnectDevice--callback==null");
        } else if (!sdkInitialized) {
            QNLogUtils.logAndWrite("QNBleApi-qnsdkX-2.6.9", "disconnectDevice--未初始化就调用了此方法");
            lastStatus = CheckStatus.ERROR_NOT_INIT_SDK;
            callback.onResult(lastStatus.getCode(), lastStatus.getMsg());
        } else if (device == null) {
            lastStatus = CheckStatus.ERROR_ILLEGAL_ARGUMENT;
            callback.onResult(lastStatus.getCode(), lastStatus.getMsg());
            QNLogUtils.logAndWrite("QNBleApi-qnsdkX-2.6.9", "disconnectDevice--设置断开的设备为Null");
        } else {
            this.disconnectMac(device.getMac(), callback);
        }

    }

    /**
     * Same as the device overload, except that an empty MAC string is rejected too.
     */
    public void disconnectDevice(String mac, QNResultCallback callback) {
        if (callback == null) {
            QNLogUtils.logAndWrite("QNBleApi-qnsdkX-2.6.9", "disconnectDevice--callback==null");
        } else if (!sdkInitialized) {
            lastStatus = CheckStatus.ERROR_NOT_INIT_SDK;
            callback.onResult(lastStatus.getCode(), lastStatus.getMsg());
            QNLogUtils.logAndWrite("QNBleApi-qnsdkX-2.6.9", "disconnectDevice--还未初始化就调用了此方法");
        } else if (TextUtils.isEmpty(mac)) {
            lastStatus = CheckStatus.ERROR_ILLEGAL_ARGUMENT;
            callback.onResult(lastStatus.getCode(), lastStatus.getMsg());
            QNLogUtils.logAndWrite("QNBleApi-qnsdkX-2.6.9", "设置断开的设备mac为Null");
        } else {
            this.disconnectMac(mac, callback);
        }

    }

    /**
     * Checks the JSON carried in dataJson against the caller's values and, if all match, builds
     * QNScaleData from those values. After NewUtils.jiem the string must parse with model_id,
     * weight, measure_time, resistance_50, resistance_500 and heart_rate; mac and category are
     * optional. Any mismatch only logs and returns null.
     */
    public QNScaleData generateScaleData(QNUser user, String modelId, double weight, int resistance50, int resistance500, int heartRate, String dataJson, Date timestamp) {
        QNScaleData scaleData = null;
        QNScaleStoreData storeData = new QNScaleStoreData();
        String dataJsonStr = NewUtils.jiem(dataJson);
        QNLogUtils.error("dataJson=", dataJsonStr);
        if (dataJsonStr == null) {
            QNLogUtils.logAndWrite("QNBleApi-qnsdkX-2.6.9", "hmac 不合法，无法进行解析");
            scaleData = null;
        } else {
            try {
                JSONObject hObject = new JSONObject(dataJsonStr);
                // A missing required key throws JSONException, which the catch below turns into a
                // null result.
                String hModeId = hObject.getString("model_id");
                Double hWeight = Double.valueOf(hObject.getDouble("weight"));
                Object hMeasureTime = hObject.get("measure_time");
                int hResistance50 = hObject.getInt("resistance_50");
                int hResistance500 = hObject.getInt("resistance_500");
                int hHeatRate = hObject.getInt("heart_rate");
                // mac defaults to an empty string and category to 0 when absent.
                String mac = "";
                if (hObject.has("mac")) {
                    mac = hObject.getString("mac");
                }

                int category = 0;
                if (hObject.has("category")) {
                    category = hObject.getInt("category");
                }

                String mMeasureTime;
                // Weight must match exactly as doubles, so 70.0 against 70.00001 fails.
                if (hWeight.doubleValue() != weight) {
                    QNLogUtils.logAndWrite("QNBleApi-qnsdkX-2.6.9", "体重不一致,weight=" + weight + ",hWeight=" + hWeight);
                } else {
                    // The timestamp is formatted to match the JSON's form. A string field is
                    // compared with yyyy-MM-dd HH:mm:ss in the default time zone, and anything
                    // else with whole seconds. Example: a timestamp of 12,345,678 ms gives 12345.
                    if (hMeasureTime instanceof String) {
                        mMeasureTime = (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")).format(timestamp);
                    } else {
                        mMeasureTime = String.valueOf(timestamp.getTime() / 1000L);
                    }

                    if (String.valueOf(hMeasureTime).equalsIgnoreCase(mMeasureTime)) {
                        // The model id must be non-empty and equal modelId exactly.
                        if (!TextUtils.isEmpty(hModeId) && hModeId.equals(modelId)) {
                            if (hHeatRate != heartRate) {
                                QNLogUtils.logAndWrite("QNBleApi-qnsdkX-2.6.9", "心率不一致,heartRate=" + heartRate + ",hHeartRate=" + hHeatRate);
                            } else if (Math.abs(resistance50 - hResistance50) <= 0.5D && Math.abs(resistance500 - hResistance500) <= 0.5D) {
                                // The device is rebuilt from modelId and the JSON's mac, the same
                                // way buildFlutterDevice builds one.
                                QNBleDevice device = (new QNBleDevice()).buildFromModel(modelId, mac);
                                storeData.setUser(user);
                                storeData.setWeight(weight);
                                // The stored resistances are recombined: r50 becomes 3·r500 −
                                // 1.5·r50, and r500 becomes 1.5·r50 − r500, each rounded half up
                                // (setScale mode 4). Example: 400 and 500 give 900 and 100. With
                                // r50 401, the results are 898.5 → 899 and 101.5 → 102.
                                double scaledResistance50 = resistance50 * 1.5;
                                storeData.setResistance50((new BigDecimal(String.valueOf(resistance500 * 3 - scaledResistance50))).setScale(0, 4).intValue());
                                storeData.setResistance500((new BigDecimal(String.valueOf(scaledResistance50 - resistance500))).setScale(0, 4).intValue());
                                storeData.setHeartRate(heartRate);
                                storeData.setCategory(category);
                                storeData.setBleDevice(device);
                                return storeData.generateScaleData();
                            } else {
                                QNLogUtils.logAndWrite("QNBleApi-qnsdkX-2.6.9", "阻抗不一致,resistance=" + resistance50 + ",hResistance_50=" + hResistance50);
                                QNLogUtils.logAndWrite("QNBleApi-qnsdkX-2.6.9", "阻抗不一致,secResistance=" + resistance500 + ",hResistance_500=" + hResistance500);
                            }
                        } else {
                            QNLogUtils.logAndWrite("QNBleApi-qnsdkX-2.6.9", "服务器返回设备型号为空或者与modelId不一致," + "hModel_id=" + hModeId
                                    + "modeId： " + modelId);
                        }
                    } else {
                        QNLogUtils.logAndWrite("QNBleApi-qnsdkX-2.6.9", "上传时间不一致,measureTime=" + mMeasureTime + ",hMeaureTime=" + hMeasureTime);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                QNLogUtils.logAndWrite("QNBleApi-qnsdkX-2.6.9", "generateScaleData 加密字符串解析错误:" + e.getMessage());
                scaleData = null;
            }
        }

        return scaleData;
    }

    /**
     * Returns the holder's config, or a new default one that is not stored in the holder. Changes
     * made to that fallback object have no effect on later calls.
     */
    public QNConfig getConfig() {
        QNConfig config = QNConfigHolder.getInstance().getConfig();
        if (config == null) {
            config = new QNConfig();
        }

        return config;
    }

    /**
     * Returns QNBLEState ordinals, so reordering that enum changes the numbers callers get. Tests
     * run in order: BLE support, permission, adapter enabled (PoweredOn), then STATE_OFF
     * (PoweredOff). Turning-on and turning-off states fall through to Unknown, and so does any
     * exception from the adapter.
     */
    public int getCurSystemBleState() {
        if (!BleUtils.isSupportBLE(this.appContext)) {
            return QNBLEState.Unsupported.ordinal();
        } else if (!BleUtils.hasBlePermission(this.appContext)) {
            return QNBLEState.Unauthiorized.ordinal();
        } else {
            try {
                if (BleUtils.getBluetoothAdapter(this.appContext).isEnabled()) {
                    return QNBLEState.PoweredOn.ordinal();
                }

                if (BleUtils.getBluetoothAdapter(this.appContext).getState() == android.bluetooth.BluetoothAdapter.STATE_OFF) {
                    return QNBLEState.PoweredOff.ordinal();
                }
            } catch (Exception e) {
                return QNBLEState.Unknown.ordinal();
            }

            return QNBLEState.Unknown.ordinal();
        }
    }

    /**
     * Starts InitTask on the file path and returns at once. The result arrives later through
     * callback from loadConfigFile's chain. registerConnectionReceivers runs whether or not the
     * task could be started.
     */
    public void initSdk(String appId, String firstDataFile, QNResultCallback callback) {
        if (callback == null) {
            QNLogUtils.logAndWrite("QNBleApi-qnsdkX-2.6.9", "initSdk--callback为null");
        } else if (appId == null) {
            QNLogUtils.logAndWrite("QNBleApi-qnsdkX-2.6.9", "initSdk--appId为null");
            lastStatus = CheckStatus.ERROR_INVALIDATE_APP_ID;
            callback.onResult(lastStatus.getCode(), lastStatus.getMsg());
        } else if (firstDataFile == null) {
            QNLogUtils.logAndWrite("QNBleApi-qnsdkX-2.6.9", "initSdk--firstDataFile为null");
            lastStatus = CheckStatus.ERROR_ILLEGAL_ARGUMENT;
            callback.onResult(lastStatus.getCode(), lastStatus.getMsg());
        } else if (!BleUtils.isSupportBLE(this.appContext)) {
            lastStatus = CheckStatus.ERROR_BLUETOOTH_UNSUPPORTED;
            callback.onResult(lastStatus.getCode(), lastStatus.getMsg());
            QNLogUtils.logAndWrite("QNBleApi-qnsdkX-2.6.9", "initSdk--手机设备不支持蓝牙BLE");
        } else {
            this.appId = appId;

            try {
                this.initCallback = callback;
                (new QNBleApi.InitTask(this)).execute(new String[]{firstDataFile});
            } catch (Exception e) {
                e.printStackTrace();
                QNLogUtils.logAndWrite("QNBleApi-qnsdkX-2.6.9", "读取文件数据异常：" + e.toString());
                lastStatus = CheckStatus.ERROR_ILLEGAL_ARGUMENT;
                callback.onResult(lastStatus.getCode(), lastStatus.getMsg());
            }

            this.registerConnectionReceivers();
        }

    }

    /**
     * Checks an in-memory config string synchronously: parse, case-insensitive app id, raw
     * package-list containment, then SdkState.setFileData and verifyPackageName. It never contacts
     * the server and does not rebuild packageNames, so checkAppId tests whatever list an earlier
     * file-based init left. registerConnectionReceivers runs only when the file data passes these
     * checks.
     */
    public void initSdk(String appId, String encodedFileData, boolean isLocal, QNResultCallback callback) {
        if (callback == null) {
            QNLogUtils.logAndWrite("QNBleApi-qnsdkX-2.6.9", "initSdk--callback为null");
        } else if (appId == null) {
            QNLogUtils.logAndWrite("QNBleApi-qnsdkX-2.6.9", "initSdk--appId为null");
            lastStatus = CheckStatus.ERROR_INVALIDATE_APP_ID;
            callback.onResult(lastStatus.getCode(), lastStatus.getMsg());
        } else if (TextUtils.isEmpty(encodedFileData)) {
            QNLogUtils.error("QNBleApi-qnsdkX-2.6.9", "initSdk--fileContent为null");
            lastStatus = CheckStatus.ERROR_ILLEGAL_ARGUMENT;
            callback.onResult(lastStatus.getCode(), lastStatus.getMsg());
        } else if (!BleUtils.isSupportBLE(this.appContext)) {
            lastStatus = CheckStatus.ERROR_BLUETOOTH_UNSUPPORTED;
            callback.onResult(lastStatus.getCode(), lastStatus.getMsg());
            QNLogUtils.logAndWrite("QNBleApi-qnsdkX-2.6.9", "initSdk--手机设备不支持蓝牙BLE");
        } else {
            this.appId = appId;
            this.initCallback = callback;
            // Newlines and surrounding spaces are removed first, as loadConfigFile does for files.
            encodedFileData = encodedFileData.replaceAll("\\n", "").trim();
            String decodeFileData = NewUtils.jiem(encodedFileData);
            QNLogUtils.log("QNBleApi-qnsdkX-2.6.9", "decodeFileData：" + decodeFileData);
            FileData fileData = FileDataParser.parse(decodeFileData);
            if (fileData == null) {
                QNLogUtils.logAndWrite("QNBleApi-qnsdkX-2.6.9", "decodeFileData--解析出来的数据异常：" + decodeFileData);
                lastStatus = CheckStatus.ERROR_INIT_FILE;
                callback.onResult(lastStatus.getCode(), lastStatus.getMsg());
            } else if (!this.appId.equalsIgnoreCase(fileData.getAppId())) {
                lastStatus = CheckStatus.ERROR_INVALIDATE_APP_ID;

                QNLogUtils.logAndWrite("QNBleApi-qnsdkX-2.6.9", "decodeFileData--APPID异常：" + fileData.getAppId());
                callback.onResult(lastStatus.getCode(), lastStatus.getMsg());
            } else if (!TextUtils.isEmpty(fileData.getPackageNameArray()) && !fileData.getPackageNameArray().contains(this.appContext.getPackageName())) {
                lastStatus = CheckStatus.ERROR_PACKAGE_NAME;
                QNLogUtils.logAndWrite("QNBleApi-qnsdkX-2.6.9", "decodeFileData--包名异常：");
                callback.onResult(lastStatus.getCode(), lastStatus.getMsg());
            } else {
                SdkState.setFileData(fileData);
                this.verifyPackageName(callback);
                this.registerConnectionReceivers();
            }
        }

    }

    /**
     * Resolves the URI to a file path and continues as the path overload does. new File(URI)
     * accepts only absolute, hierarchical file: URIs. Any other URI, such as a content URI, throws
     * into the catch and is reported as ERROR_ILLEGAL_ARGUMENT.
     */
    public void initSdk(String appId, URI firstDataFileUri, QNResultCallback callback) {
        if (callback == null) {
            QNLogUtils.logAndWrite("QNBleApi-qnsdkX-2.6.9", "initSdk--callback为null");
        } else if (appId == null) {
            QNLogUtils.logAndWrite("QNBleApi-qnsdkX-2.6.9", "initSdk--appId为null");
            lastStatus = CheckStatus.ERROR_INVALIDATE_APP_ID;
            callback.onResult(lastStatus.getCode(), lastStatus.getMsg());
        } else if (firstDataFileUri == null) {
            QNLogUtils.logAndWrite("QNBleApi-qnsdkX-2.6.9", "initSdk--uri为null");
            lastStatus = CheckStatus.ERROR_ILLEGAL_ARGUMENT;
            callback.onResult(lastStatus.getCode(), lastStatus.getMsg());
        } else if (!BleUtils.isSupportBLE(this.appContext)) {
            lastStatus = CheckStatus.ERROR_BLUETOOTH_UNSUPPORTED;
            callback.onResult(lastStatus.getCode(), lastStatus.getMsg());
            QNLogUtils.error("QNBleApi-qnsdkX-2.6.9", "initSdk--手机设备不支持蓝牙BLE");
        } else {
            this.appId = appId;

            try {
                File file = new File(firstDataFileUri);
                String absolutePath = file.getAbsolutePath();
                this.initCallback = callback;
                (new QNBleApi.InitTask(this)).execute(new String[]{absolutePath});
            } catch (Exception e) {
                e.printStackTrace();
                QNLogUtils.logAndWrite("QNBleApi-qnsdkX-2.6.9", "uri异常：" + e.toString());
                lastStatus = CheckStatus.ERROR_ILLEGAL_ARGUMENT;
                callback.onResult(lastStatus.getCode(), lastStatus.getMsg());
            }

            this.registerConnectionReceivers();
        }

    }

    /**
     * Returns null unless SdkState allows physique calculation. Otherwise it builds BleScaleData
     * from the weight, the time and the user's height, age, gender and athlete type. The first
     * initWithAthlete argument is 8 for the Asia area type and 1 for any other.
     */
    public QNScaleData physiqueCalculation(QNUser user, int areaType, double weight, Date timestamp) {
        if (!SdkState.isPhysiqueCalculationSupported()) {
            QNLogUtils.logAndWrite("QNBleApi-qnsdkX-2.6.9", "当前配置不支持体质推算");
            return null;
        } else {
            BleUser bleUser = user.toBleUser(user);
            BleScaleData bleScaleData = new BleScaleData();
            bleScaleData.setWeight(weight);
            bleScaleData.setMeasureTime(timestamp);
            bleScaleData.initWithAthlete(areaType == QNAreaType.AreaTypeAsia.getCode() ? 8 : 1, bleUser.getHeight(),
                    bleUser.calcAge(), bleUser.getGender(), bleUser.getAthleteType());
            QNScaleData data = (new QNScaleData()).convertDataWithPhysiqueCalculation(bleScaleData);
            return data;
        }
    }

    /**
     * Type 140 and any non-WiFi or other-type device get ERROR_DEVICE_TYPE. A WiFi-capable
     * type-100 device whose MAC is already in registeredMacs gets OK without a request. Otherwise
     * WifiRegisterTask receives appId, MAC and model id together with the list. No initialization
     * check is made, but the appId from initSdk is sent.
     */
    public void registerWiFiBleDevice(QNBleDevice device, QNResultCallback callback) {
        if (device.getDeviceType() == 140) {
            CheckStatus status = CheckStatus.ERROR_DEVICE_TYPE;
            callback.onResult(status.getCode(), status.getMsg());
            QNLogUtils.logAndWrite("QNBleApi-qnsdkX-2.6.9", "connectDeviceSetWiFi--设备异常，该方法不支持用户管理秤：" + status.getMsg());
        } else if (device.getDeviceType() == 100 && device.isSupportWifi()) {
            if (this.registeredMacs.size() > 0 && this.registeredMacs.contains(device.getMac())) {
                lastStatus = CheckStatus.OK;
                callback.onResult(lastStatus.getCode(), lastStatus.getMsg());
            } else {
                try {
                    (new WifiRegisterTask(this, callback, this.registeredMacs))
                            .execute(new String[]{this.appId, device.getMac(), device.getModeId()});
                } catch (Exception e) {
                    e.printStackTrace();
                    QNLogUtils.logAndWrite("QNBleApi-qnsdkX-2.6.9", "registerWiFiBleDevice--注册请求异常：" + e.toString());
                    lastStatus = CheckStatus.ERROR_REGISTER_DEVICE;
                    callback.onResult(lastStatus.getCode(), lastStatus.getMsg());
                }
            }
        } else {
            CheckStatus status = CheckStatus.ERROR_DEVICE_TYPE;
            callback.onResult(status.getCode(), status.getMsg());
            QNLogUtils.logAndWrite("QNBleApi-qnsdkX-2.6.9", "registerWiFiBleDevice--设备异常，非双模称：" + status.getMsg());
        }

    }

    /**
     * Asks ScaleWspBleService to reset the scale. A false return is reported as ERROR_DEVICE_TYPE,
     * and lastStatus is left unchanged.
     */
    public void restoreFactorySettingsCallback(QNResultCallback callback) {
        CheckStatus status;
        if (ScaleWspBleService.reset(this.appContext)) {
            status = CheckStatus.OK;
        } else {
            status = CheckStatus.ERROR_DEVICE_TYPE;
        }

        callback.onResult(status.getCode(), status.getMsg());
    }

    /**
     * Ignored without a report before initialization, without BLE support, or with a null
     * listener, so passing null does not remove an existing listener. The receiver also gets the
     * current connectedDevice, since initSdk may have replaced the receiver after a connect.
     */
    public void setBleConnectionChangeListener(QNBleConnectionChangeListener connectionChangeListener) {
        if (!BleUtils.isSupportBLE(this.appContext)) {
            QNLogUtils.logAndWrite("QNBleApi-qnsdkX-2.6.9", "setBleConnectionChangeListener--手机设备不支持蓝牙BLE");
        } else if (!sdkInitialized) {
            QNLogUtils.logAndWrite("QNBleApi-qnsdkX-2.6.9", "setBleConnectionChangeListener--还未初始化就调用了此方法");
        } else if (connectionChangeListener == null) {
            QNLogUtils.logAndWrite("QNBleApi-qnsdkX-2.6.9", "setBleConnectionChangeListener--listener==null");
        } else {
            QNLogUtils.logAndWrite("QNBleApi-qnsdkX-2.6.9", "setBleConnectionChangeListener--设置连接状态监听");
            if (this.connectionReceiver != null) {
                this.connectionReceiver.setListener(connectionChangeListener);
                this.connectionReceiver.setDevice(this.connectedDevice);
            }

        }
    }

    /**
     * A null listener stops any scan and drops the receiver, but leaves discoveryListener in
     * place. A non-null listener replaces the receiver, so only one stays registered. Unregister
     * errors are printed and ignored.
     */
    public void setBleDeviceDiscoveryListener(QNBleDeviceDiscoveryListener listener) {
        if (listener == null) {
            if (this.discoveryReceiver != null) {
                this.discoveryReceiver.stopScan();

                try {
                    LocalBroadcastManager.getInstance(this.appContext).unregisterReceiver(this.discoveryReceiver);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                this.discoveryReceiver = null;
            }

            QNLogUtils.logAndWrite("QNBleApi-qnsdkX-2.6.9", "setBleDeviceDiscoveryListener--设置扫描监听QNBleDeviceDiscoveryListener为null");
        } else {
            if (this.discoveryReceiver != null) {
                try {
                    LocalBroadcastManager.getInstance(this.appContext).unregisterReceiver(this.discoveryReceiver);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            this.discoveryListener = listener;
            this.discoveryReceiver = new DiscoveryReceiver(listener, handler, appContext);
            IntentFilter discoveryFilter = new IntentFilter();
            discoveryFilter.addAction("action_device_appear");
            discoveryFilter.addAction("action_start_scan");
            discoveryFilter.addAction("action_stop_scan");
            discoveryFilter.addAction("action_scan_fail");
            LocalBroadcastManager.getInstance(this.appContext).registerReceiver(this.discoveryReceiver, discoveryFilter);
            QNLogUtils.logAndWrite("QNBleApi-qnsdkX-2.6.9", "setBleDeviceDiscoveryListener--设置扫描监听QNBleDeviceDiscoveryListener成功");
        }

    }

    /**
     * Stores the kitchen config in KitchenConfigManager without any checks.
     */
    public void setBleKitchenDeviceConfig(QNBleKitchenConfig kitchenConfig) {
        KitchenConfigManager.getInstance().setConfig(kitchenConfig);
    }

    public void setBleStateListener(QNBleStateListener listener) {
        if (!BleUtils.isSupportBLE(this.appContext)) {
            QNLogUtils.logAndWrite("QNBleApi-qnsdkX-2.6.9", "setBleStateListener--手机设备不支持蓝牙BLE");
            // Without BLE support or permission, the listener is told the state once and no
            // receiver is registered.
            if (listener != null) {
                listener.onBleSystemState(QNBLEState.Unsupported);
            }
        } else if (!BleUtils.hasBlePermission(this.appContext)) {
            QNLogUtils.logAndWrite("QNBleApi-qnsdkX-2.6.9", "setBleStateListener--手机未打开蓝牙权限");
            if (listener != null) {
                listener.onBleSystemState(QNBLEState.Unauthiorized);
            }
        } else if (listener == null) {
            QNLogUtils.logAndWrite("QNBleApi-qnsdkX-2.6.9", "setBleStateListener--listener==null");
            if (this.bleStateReceiver != null) {
                this.appContext.unregisterReceiver(this.bleStateReceiver);
                this.bleStateReceiver = null;
            }
        } else {
            // bleStateReceiver is created by registerConnectionReceivers during initSdk, or here
            // when it does not exist yet.
            this.registerBleStateReceiver();
            this.bleStateReceiver.setListener(listener);
        }

    }

    /**
     * One listener feeds two receivers: scaleDataReceiver for measurements and scaleEventReceiver
     * for user-management events. Both are built with the current device and user, so the listener
     * can be set before or after connecting. A null listener removes both, after which the connect
     * methods fail with ERROR_MISS_DATA_LISTENER.
     */
    public void setDataListener(QNScaleDataListener listener) {
        if (!BleUtils.isSupportBLE(this.appContext)) {
            QNLogUtils.logAndWrite("QNBleApi-qnsdkX-2.6.9", "setDataListener--手机设备不支持蓝牙BLE");
        } else {
            if (listener == null) {
                QNLogUtils.logAndWrite("QNBleApi-qnsdkX-2.6.9", "setDataListener--listener==null");
                if (this.scaleDataReceiver != null) {
                    LocalBroadcastManager.getInstance(this.appContext).unregisterReceiver(this.scaleDataReceiver);
                    this.scaleDataReceiver = null;
                }

                if (this.scaleEventReceiver != null) {
                    LocalBroadcastManager.getInstance(this.appContext).unregisterReceiver(this.scaleEventReceiver);
                    this.scaleEventReceiver = null;
                }
            } else {
                QNLogUtils.log("QNBleApi-qnsdkX-2.6.9", "setDataListener--设置蓝牙数据监听");
                // The old receivers are unregistered before they are replaced, so repeated calls
                // leave one registration each.
                if (this.scaleDataReceiver != null) {
                    LocalBroadcastManager.getInstance(this.appContext).unregisterReceiver(this.scaleDataReceiver);
                }
                if (this.scaleEventReceiver != null) {
                    LocalBroadcastManager.getInstance(this.appContext).unregisterReceiver(this.scaleEventReceiver);
                }
                this.scaleDataReceiver = new ScaleDataReceiver(this.connectedDevice, this.currentUser, listener);
                this.registerScaleReceivers();
                QNLogUtils.log("QNBleApi-qnsdkX-2.6.9", "setDataListener--设置秤事件监听");
                this.scaleEventReceiver = new ScaleEventReceiver(this.connectedDevice, this.currentUser, listener);
                this.registerUserReceivers();
            }

        }
    }

    /**
     * Replaces or removes the kitchen receiver the same way. connectBleKitchenDevice fails with
     * ERROR_MISS_DATA_LISTENER while it is null.
     */
    public void setKitchenDataListener(QNBleKitchenDataListener listener) {
        if (!BleUtils.isSupportBLE(this.appContext)) {
            QNLogUtils.logAndWrite("QNBleApi-qnsdkX-2.6.9", "setKitchenDataListener--手机设备不支持蓝牙BLE");
        } else if (listener == null) {
            QNLogUtils.logAndWrite("QNBleApi-qnsdkX-2.6.9", "setKitchenDataListener--listener==null");
            if (this.kitchenDataReceiver != null) {
                LocalBroadcastManager.getInstance(this.appContext).unregisterReceiver(this.kitchenDataReceiver);
                this.kitchenDataReceiver = null;
            }

        } else {
            QNLogUtils.log("QNBleApi-qnsdkX-2.6.9", "setKitchenDataListener--设置蓝牙数据监听");
            if (this.kitchenDataReceiver != null) {
                LocalBroadcastManager.getInstance(this.appContext).unregisterReceiver(this.kitchenDataReceiver);
            }
            this.kitchenDataReceiver = new KitchenDataReceiver(listener);
            IntentFilter connectFilter = new IntentFilter("com.qingniu.scale.constant.BROADCAST_GET_FOOD_SCALE_DATA");
            connectFilter.addAction("com.qingniu.ble.BROADCAST_CONNECTION_STATE");
            connectFilter.addAction("com.qingniu.ble.BROADCAST_ERROR");
            LocalBroadcastManager.getInstance(this.appContext).registerReceiver(this.kitchenDataReceiver, connectFilter);
        }
    }

    /**
     * Forwards each external log line to logListener. A null logListener installs a wrapper that
     * drops every line rather than removing the listener.
     */
    public void setLogListener(final QNLogListener logListener) {
        QNExternalLogManager.getInstance().setQnExternalLogListener(new QNExternalLogListener() {
            public int maxFileSave() {
                return 1;
            }

            public void onExternalLog(String log) {
                if (logListener != null) {
                    logListener.onLog(log);
                }

            }
        });
    }

    /**
     * Before initialization it reports lastStatus as it stands, for instance the
     * ERROR_NOT_INIT_SDK from the static block or a failure code left by the last init.
     */
    public void setNotificationInfo(String notificationTitle, String notificationContent, QNResultCallback callback) {
        if (callback == null) {
            QNLogUtils.logAndWrite("QNBleApi-qnsdkX-2.6.9", "setNotificationInfo--callback==null");
        } else if (!sdkInitialized) {
            callback.onResult(lastStatus.getCode(), lastStatus.getMsg());
            QNLogUtils.logAndWrite("QNBleApi-qnsdkX-2.6.9", "setNotificationInfo--" + lastStatus.getMsg());
        } else {
            this.notificationTitle = notificationTitle;
            this.notificationContent = notificationContent;
            lastStatus = CheckStatus.OK;
            callback.onResult(lastStatus.getCode(), lastStatus.getMsg());
        }
    }

    /**
     * Uses the same replace-or-remove pattern. The WSP and user-scale connect methods need
     * otaReceiver only when their config carries OTA data.
     */
    public void setQNBleOTAListener(QNBleOTAListener qnBleOTAListener) {
        if (!BleUtils.isSupportBLE(this.appContext)) {
            QNLogUtils.logAndWrite("QNBleApi-qnsdkX-2.6.9", "setQNBleOTAListener--手机设备不支持蓝牙BLE");
        } else if (qnBleOTAListener == null) {
            QNLogUtils.logAndWrite("QNBleApi-qnsdkX-2.6.9", "setQNBleOTAListener--listener==null");
            if (this.otaReceiver != null) {
                LocalBroadcastManager.getInstance(this.appContext).unregisterReceiver(this.otaReceiver);
                this.otaReceiver = null;
            }

        } else {
            QNLogUtils.log("QNBleApi-qnsdkX-2.6.9", "setQNBleOTAListener--设置蓝牙数据监听");
            if (this.otaReceiver != null) {
                LocalBroadcastManager.getInstance(this.appContext).unregisterReceiver(this.otaReceiver);
            }
            this.otaReceiver = new OtaReceiver(qnBleOTAListener);
            // The filter includes the general BLE error action alongside the OTA actions.
            IntentFilter connectFilter = new IntentFilter("action_ota_start");
            connectFilter.addAction("action_ota_upgrading");
            connectFilter.addAction("action_ota_completed");
            connectFilter.addAction("action_ota_failed");
            connectFilter.addAction("action_ota_progress");
            connectFilter.addAction("com.qingniu.ble.BROADCAST_ERROR");
            LocalBroadcastManager.getInstance(this.appContext).registerReceiver(this.otaReceiver, connectFilter);
        }
    }

    /**
     * Needs both discoveryListener and discoveryReceiver from setBleDeviceDiscoveryListener, and
     * results arrive through that receiver. OK is reported after BleScanService.startScan has been
     * called.
     */
    public void startBleDeviceDiscovery(QNResultCallback callback) {
        if (callback == null) {
            QNLogUtils.logAndWrite("QNBleApi-qnsdkX-2.6.9", "startBleDeviceDiscovery--callback为null");
        } else if (!sdkInitialized) {
            lastStatus = CheckStatus.ERROR_NOT_INIT_SDK;
            QNLogUtils.logAndWrite("QNBleApi-qnsdkX-2.6.9", "startBleDeviceDiscovery还未初始化就调用了此方法");
            callback.onResult(lastStatus.getCode(), lastStatus.getMsg());
        } else if (this.discoveryListener != null && this.discoveryReceiver != null) {
            if (this.checkBluetoothEnvironment(callback)) {
                QNConfig config = QNConfigHolder.getInstance().getConfig();
                boolean isLX = false;
                if (config != null) {
                    isLX = config.isNotCheckGPS();
                    if (config.isEnhanceBleBroadcast()) {
                        this.sendEnhancedAdvertise(config);
                    }
                }

                // On a device above API 30 with a target above API 30, isLX is forced true. These
                // are the same conditions under which checkBluetoothEnvironment skips its location
                // checks.
                if (this.appContext.getApplicationInfo().targetSdkVersion > Build.VERSION_CODES.R && Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
                    isLX = true;
                }

                // The flag reaches BleScanService only through the three-argument overload.
                if (isLX) {
                    BleScanService.startScan(this.appContext, "qn-sdk-scan", isLX);
                } else {
                    BleScanService.startScan(this.appContext, "qn-sdk-scan");
                }

                QNLogUtils.log("QNBleApi-qnsdkX-2.6.9", "startBleDeviceDiscovery--开始蓝牙扫描");
                lastStatus = CheckStatus.OK;
                callback.onResult(lastStatus.getCode(), lastStatus.getMsg());
            } else {
                QNLogUtils.logAndWrite("QNBleApi-qnsdkX-2.6.9", "startBleDeviceDiscovery--蓝牙检测未通过，未开启扫描");
            }

        } else {
            lastStatus = CheckStatus.ERROR_MISS_DISCOVERY_LISTENER;
            callback.onResult(lastStatus.getCode(), lastStatus.getMsg());
            QNLogUtils.logAndWrite("QNBleApi-qnsdkX-2.6.9", "startBleDeviceDiscovery--但是没有设置扫描监听");
        }
    }

    /**
     * With a connected device of type 120, 121, 123 or 124, only onStopScan is reported, and only
     * when a listener is set. Otherwise, the receiver's scan is stopped. Every reply passes on
     * the current lastStatus unchanged.
     */
    public void stopBleDeviceDiscovery(QNResultCallback callback) {
        // Enhanced advertising is stopped first, whichever branch follows.
        QNConfig config = QNConfigHolder.getInstance().getConfig();
        if (config != null && config.isEnhanceBleBroadcast()) {
            this.stopEnhancedAdvertise();
        }

        if (this.connectedDevice != null && (this.connectedDevice.getDeviceType() == 124
                || this.connectedDevice.getDeviceType() == 121 || this.connectedDevice.getDeviceType() == 120
                || this.connectedDevice.getDeviceType() == 123)) {
            if (this.discoveryListener != null) {
                this.discoveryListener.onStopScan();
                callback.onResult(lastStatus.getCode(), lastStatus.getMsg());
            }

        } else {
            if (this.discoveryReceiver != null) {
                this.discoveryReceiver.stopScan();
                QNLogUtils.logAndWrite("QNBleApi-qnsdkX-2.6.9", "stopBleDeviceDiscovery--停止蓝牙扫描");
            }

            if (callback == null) {
                QNLogUtils.logAndWrite("QNBleApi-qnsdkX-2.6.9", "stopBleDeviceDiscovery--callback==null");
            } else {
                callback.onResult(lastStatus.getCode(), lastStatus.getMsg());
            }

        }
    }

    /**
     * Passes the user to the VA manager as a BleUser. A false return, for whatever cause, is
     * reported as ERROR_DEVICE_TYPE.
     */
    public void switchUserScaleUser(QNUser qnUser, QNResultCallback callback) {
        CheckStatus status;
        if (ScaleVAManagerService.getInstance(this.appContext).switchUser(qnUser.toBleUser(qnUser))) {
            status = CheckStatus.OK;
        } else {
            status = CheckStatus.ERROR_DEVICE_TYPE;
        }

        callback.onResult(status.getCode(), status.getMsg());
    }

    /**
     * Requires a currentUser from an earlier connect before it asks the VA manager to update the
     * identify weight.
     */
    public void updateUserScaleIdentifyWeight(double weight, QNResultCallback callback) {
        CheckStatus status;
        if (this.currentUser != null && ScaleVAManagerService.getInstance(this.appContext).identifyWeight(weight)) {
            status = CheckStatus.OK;
        } else {
            status = CheckStatus.ERROR_DEVICE_TYPE;
        }

        callback.onResult(status.getCode(), status.getMsg());
    }

    /**
     * Runs loadConfigFile for the file-based initSdk overloads with isLocal false, so online
     * config files go on to requestServerConfig. initCallback is read from the QNBleApi passed to
     * the constructor.
     */
    private static class InitTask extends AsyncTaskBase<String, Integer, Void, QNBleApi> {
        public InitTask(QNBleApi activity) {
            super(activity);
        }

        @Override
        protected void onStart(QNBleApi mActivity) {

        }

        @Override
        protected Void runInBackground(QNBleApi mActivity, String... params) {
            String param = params[0];
            // An empty path or an already cleared initCallback skips loading, and no callback is
            // called.
            if (TextUtils.isEmpty(param) || mActivity.initCallback == null) {
                QNLogUtils.logAndWrite("QNAsyncTask", "doInBackground中数据异常:" + param);
                return null;
            }

            mActivity.loadConfigFile(params[0], false, mActivity.initCallback);
            return null;
        }

        @Override
        protected void onFinish(QNBleApi mActivity, Void result) {
            // Cleared so that a finished task's callback is not reused. The next initSdk sets a
            // new one before it starts its task.
            mActivity.initCallback = null;
        }
    }

    /**
     * Creates the singleton lazily on the first getInstance call, and that caller's context is the
     * one kept.
     */
    private static class InstanceHolder {
        private static QNBleApi instance;

        private static void createInstance(Context context) {
            if (InstanceHolder.instance == null) {
                InstanceHolder.instance = new QNBleApi(context);
            }

        }
    }

    private static class MainHandler extends Handler {
        /**
         * A weak reference, so posting through this handler does not keep the context from being
         * collected.
         */
        private final WeakReference<Context> contextRef;

        public MainHandler(Context context) {
            this.contextRef = new WeakReference<>(context);
        }

        public void handleMessage(Message msg) {
            Context context = this.contextRef.get();
        }
    }
}
