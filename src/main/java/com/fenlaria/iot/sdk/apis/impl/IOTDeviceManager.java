/*
 * Scans for watches and body-fat scales, binds and unbinds them on the server, lists the bound
 * ones and hands out the device singletons. startScan first fetches the server's style list for
 * the requested device type, then either runs a filtered BLE scan (watch) or starts the scale
 * controller under a countdown timer (scale), reporting each new MAC once through IScanCallback.
 * stopScan tears down both paths and nulls the shared bluetoothHelper and countDownTimer; the
 * pending style callbacks compare against these fields so that a scan stopped during the request
 * never starts. bindDevice and unbind call the server, then update local device state, and a
 * successful bind notifies the binding listeners kept per device interface in listenerMap.
 */
package com.fenlaria.iot.sdk.apis.impl;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.os.CountDownTimer;
import android.util.Log;

import com.fenlaria.iot.sdk.apis.ble.IDevice;
import com.fenlaria.iot.sdk.apis.ble.IDeviceManager;
import com.fenlaria.iot.sdk.apis.ble.IScaleDevice;
import com.fenlaria.iot.sdk.apis.ble.IWatchDevice;
import com.fenlaria.iot.sdk.apis.ble.anno.DeviceType;
import com.fenlaria.iot.sdk.apis.ble.bean.DeviceBean;
import com.fenlaria.iot.sdk.apis.ble.bean.ScanDeviceBean;
import com.fenlaria.iot.sdk.apis.ble.callback.IScanCallback;
import com.fenlaria.iot.sdk.apis.ble.impl.IOTScaleImpl;
import com.fenlaria.iot.sdk.apis.ble.impl.IOTWatchImpl;
import com.fenlaria.iot.sdk.apis.ble.listeners.DeviceBindingListenerWrapper;
import com.fenlaria.iot.sdk.apis.ble.listeners.IDeviceBindingListener;
import com.fenlaria.iot.sdk.apis.callback.IResultCallback;
import com.fenlaria.scale.bluetooth.bean.ScaleInfo;
import com.fenlaria.scale.bluetooth.scale.Scale;
import com.fenlaria.scale.bluetooth.scale.ScaleController;
import com.fenlaria.sport.config.network.CallbackCaller;
import com.fenlaria.sport.config.network.ServerApi;
import com.fenlaria.sport.device.BluetoothHelper;
import com.fenlaria.sport.device.WatchManager;
import com.fenlaria.sport.persistence.bean.DeviceInfoBean;
import com.fenlaria.sport.persistence.bean.OperationVO;
import com.fenlaria.sport.viewmodel.DeviceViewModel;
import com.fenlaria.watchsdk.AppExecutors;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IOTDeviceManager implements IDeviceManager {

    private static final String TAG = "IOTDeviceManager";

    /**
     * volatile is needed for the double-checked locking in getInstance, so another thread never
     * sees a partly built instance.
     */
    private static volatile IOTDeviceManager mInstance;

    /**
     * 蓝牙扫描器
     */
    BluetoothHelper bluetoothHelper;

    /**
     * 扫描倒计时（体脂仪扫描专用，到时手动停止扫描）
     */
    private CountDownTimer countDownTimer;

    /**
     * 监听
     */
    private final Map<Class<? extends IDevice>, DeviceBindingListenerWrapper> listenerMap = new HashMap<>();

    private IOTDeviceManager() {
    }

    /**
     * Creates the instance lazily; the second null check inside the lock stops two threads that
     * both saw null from creating two managers.
     */
    public static IOTDeviceManager getInstance() {
        if (mInstance == null) {
            synchronized (IOTDeviceManager.class) {
                if (mInstance == null) {
                    mInstance = new IOTDeviceManager();
                }
            }
        }
        return mInstance;
    }

    @Override
    public void startScan(int timeout, Class<? extends IDevice> device, IScanCallback callback) {

        // The helper is reused across calls until stopScan nulls it, so a second startScan without
        // a stopScan shares the same helper.
        if (bluetoothHelper == null)
            bluetoothHelper = new BluetoothHelper();

        // MACs already reported in this scan; each call gets a fresh list, so de-duplication does
        // not carry over between scans.
        final List<String> scanResults = new ArrayList<>();


        // Matches IWatchDevice or any subtype of it; a class that matches neither branch starts
        // nothing and never calls the callback.
        if (IWatchDevice.class.isAssignableFrom(device)) {// 手表扫描

            // Snapshot of the helper that is compared against the field once the style request
            // returns.
            final BluetoothHelper helper = bluetoothHelper;
            ServerApi.getInstance().getDevicesStyle(DeviceType.WATCH, new IResultCallback<List<DeviceInfoBean>>() {
                @Override
                public void onSuccess(List<DeviceInfoBean> deviceInfoBeans) {

                    // With no styles, no device could ever match, so the scan is not started and
                    // error 2099 is reported instead.
                    if (deviceInfoBeans.size() == 0) {
                        Log.e(TAG, "startScan: 设备款式列表为空，请联系SDK提供者");
                        callback.onError("2099", "设备款式列表未配置");
                        return;
                    }

                    // If stopScan ran while the style request was pending, the field is null or a
                    // different helper, so no scan starts and nothing is reported.
                    if (bluetoothHelper != helper)
                        return;

                    bluetoothHelper.scanAllWithFilters(new ScanCallback() {
                        @Override
                        public void onScanResult(int callbackType, ScanResult result) {

                            BluetoothDevice bluetoothDevice = result.getDevice();
                            if (bluetoothDevice == null)
                                return;

                            // The address is recorded before the name filter runs, so a device
                            // that matches no style is also not checked again later in the same
                            // scan.
                            if (scanResults.contains(bluetoothDevice.getAddress()))
                                return;

                            scanResults.add(bluetoothDevice.getAddress());

                            // Style matching runs on the disk IO executor and the result is posted
                            // back, so callback.onScanResult always runs on the main thread.
                            AppExecutors.getDefault().diskIO().execute(() -> {
                                //在子线程中进行过滤
                                for (DeviceInfoBean bean : deviceInfoBeans) {// 款式与设备信息名称前缀对应

                                    // The first style whose matchByName accepts the advertised
                                    // name wins; the break below keeps it to at most one result
                                    // per device.
                                    if (!bean.matchByName(bluetoothDevice.getName()))
                                        continue;

                                    DeviceBean deviceBean = new DeviceBean();
                                    deviceBean.setMac(bluetoothDevice.getAddress());
                                    deviceBean.setDeviceName(bluetoothDevice.getName());
                                    deviceBean.setStyleName(bean.styleName);
                                    deviceBean.setStyleId(bean.styleId);
                                    deviceBean.setStyleThumb(bean.styleThume);
                                    deviceBean.setDeviceType(bean.deviceType);
                                    deviceBean.setPrefix(bean.prefix);

                                    ScanDeviceBean scanBean = new ScanDeviceBean(deviceBean, bluetoothDevice);
                                    AppExecutors.getDefault().mainThread().execute(() -> {
                                        callback.onScanResult(scanBean);
                                    });
                                    break;
                                }
                            });
                        }

                        @Override
                        public void onScanFailed(int errorCode) {
                            // Maps helper error codes to SDK codes; a timeout arrives as error
                            // 2001 and marks the normal end of the scan. Unknown codes get 2000
                            // with the raw code appended, e.g. 5 gives "扫描失败[5]".
                            switch (errorCode) {
                                case BluetoothHelper.ERROR_SCAN_TIMEOUT:
                                    callback.onError("2001", "扫描结束");
                                    break;
                                case BluetoothHelper.ERROR_BLUETOOTH_NOT_SUPPORTED:
                                    callback.onError("2002", "设备不支持蓝牙");
                                    break;
                                case BluetoothHelper.ERROR_BLUETOOTH_OFF:
                                    callback.onError("2003", "蓝牙未开启");
                                    break;
                                case BluetoothHelper.ERROR_LOCATION_PERMISSION:
                                    callback.onError("2004", "未授予定位权限，蓝牙扫描需要定位权限");
                                    break;
                                default:
                                    callback.onError("2000", "扫描失败[" + errorCode + "]");
                                    break;
                            }
                        }
                    }, timeout);
                }

                @Override
                public void onError(String errorCode, String errorMsg) {
                    callback.onError(errorCode, errorMsg);
                }
            });


        } else if (IScaleDevice.class.isAssignableFrom(device)) {// 体脂仪扫描


            // timeout is in seconds: 15 gives 15000 ms with an empty tick every 1000 ms. An
            // existing timer is reused, so a later call's timeout and callback take effect only
            // after stopScan has nulled it.
            if (countDownTimer == null) {// 倒计时
                countDownTimer = new CountDownTimer(timeout * 1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                    }

                    @Override
                    public void onFinish() {
                        // Reports the end of the scan as 2001, then stopScan cancels and clears
                        // this same timer.
                        callback.onError("2001", "扫描结束");
                        stopScan();
                    }
                };
            }
            // The timer starts before the style request returns, so server latency counts against
            // the timeout.
            countDownTimer.start();
            final CountDownTimer timer = countDownTimer;

            ServerApi.getInstance().getDevicesStyle(DeviceType.SCALE, new IResultCallback<List<DeviceInfoBean>>() {
                @Override
                public void onSuccess(List<DeviceInfoBean> deviceInfoBeans) {

                    //进行蓝牙相关的前置校验
                    if (!BluetoothHelper.preconditionCheck(new ScanCallback() {
                        //在这里会拦截蓝牙错误直接返回错误信息
                        @Override
                        public void onScanFailed(int errorCode) {
                            // preconditionCheck reports Bluetooth problems through this
                            // onScanFailed and returns false; unlike the watch path, the default
                            // case does not append the raw code.
                            switch (errorCode) {
                                case BluetoothHelper.ERROR_SCAN_TIMEOUT:
                                    callback.onError("2001", "扫描结束");
                                    break;
                                case BluetoothHelper.ERROR_BLUETOOTH_NOT_SUPPORTED:
                                    callback.onError("2002", "设备不支持蓝牙");
                                    break;
                                case BluetoothHelper.ERROR_BLUETOOTH_OFF:
                                    callback.onError("2003", "蓝牙未开启");
                                    break;
                                case BluetoothHelper.ERROR_LOCATION_PERMISSION:
                                    callback.onError("2004", "未授予定位权限，蓝牙扫描需要定位权限");
                                    break;
                                default:
                                    callback.onError("2000", "扫描失败");
                                    break;
                            }
                        }
                    }))
                        return;

                    // If the timer finished or stopScan ran during the style request,
                    // countDownTimer is null or replaced and the scale controller is not started.
                    if (countDownTimer != timer)
                        return;

                    ScaleController.getInstance().start();
                    ScaleController.getInstance().setOnMeasureCallback(new Scale.OnMeasureCallback() {
                        @Override
                        public void onProgress(ScaleInfo info) {
                            // Each scale MAC is reported at most once per scan.
                            if (scanResults.contains(info.getMacAddress()))
                                return;

                            scanResults.add(info.getMacAddress());

                            if (deviceInfoBeans.size() > 0) {
                                // Scales are not matched by name; every scale gets the first
                                // style, has no device name, and its ScanDeviceBean carries a null
                                // BluetoothDevice.
                                DeviceInfoBean bean = deviceInfoBeans.get(0);// 取第一个款式
                                DeviceBean deviceBean = new DeviceBean();
                                deviceBean.setMac(info.getMacAddress());
                                deviceBean.setStyleName(bean.styleName);
                                deviceBean.setStyleId(bean.styleId);
                                deviceBean.setStyleThumb(bean.styleThume);
                                deviceBean.setDeviceType(bean.deviceType);
                                deviceBean.setPrefix(bean.prefix);

                                ScanDeviceBean scanBean = new ScanDeviceBean(deviceBean, null);
                                callback.onScanResult(scanBean);
                            } else {
                                // An empty style list reports 2100 once for each newly seen MAC
                                // while the scan keeps running.
                                callback.onError("2100", "找不到设备信息");
                            }
                        }

                        @Override
                        public void onFinish(ScaleInfo info) {
                            // A finished measurement ends the whole scan, including the timer.
                            stopScan();
                        }
                    });
                }

                @Override
                public void onError(String errorCode, String errorMsg) {
                    callback.onError(errorCode, errorMsg);
                }
            });
        }
    }

    @Override
    public void stopScan() {
        // stopScan can be called when nothing is running, and it tears down both the watch and the
        // scale path whichever one is active.
        if (bluetoothHelper != null) {
            bluetoothHelper.stopScanSpecificDevice();
            bluetoothHelper = null;
        }
        ScaleController.getInstance().stop();
        ScaleController.getInstance().setOnMeasureCallback(null);
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public void bindDevice(ScanDeviceBean deviceBean, IResultCallback<Void> callback) {



        // deviceBean and its device must be non-null; no check is made here.
        DeviceBean device = deviceBean.getDevice();
        ServerApi.getInstance().bindDevice(device.getMac(), device.getDeviceType(), device.getDeviceName(), device.getStyleId(), new IResultCallback<OperationVO>() {
            @Override
            public void onSuccess(OperationVO operationVO) {
                // A server result of "0" means failure and is reported as 2101 with the server
                // message; any other value goes on to the next step.
                if ("0".equals(operationVO.getResult())) {
                    CallbackCaller.wrap(callback).onError("2101", operationVO.getMessage());
                    return;
                }

                // Success is reported only after the binding relationship query succeeds; if that
                // query fails, the caller gets its error even though the server bind succeeded.
                DeviceViewModel.getDefault().queryBindingRelationship(new IResultCallback<List<DeviceInfoBean>>() {
                    @Override
                    public void onSuccess(List<DeviceInfoBean> result) {
                        CallbackCaller.wrap(callback).onSuccess(null);


                        // Only SCALE switches the key to IScaleDevice, so WATCH and any other type
                        // notify the listeners registered under IWatchDevice.
                        Class<? extends IDevice> targetClass = IWatchDevice.class;
                        if (DeviceType.WATCH.equals(device.getDeviceType())) {
                            IWatchDevice watch = getBoundDevice(IWatchDevice.class);
                            // Right after a watch bind, the watch singleton connects with no
                            // callback.
                            watch.connect(null);

                        } else if (DeviceType.SCALE.equals(device.getDeviceType())) {
                            targetClass = IScaleDevice.class;
                        }

                        // Lookup is by exact class key, so only listeners registered under
                        // IWatchDevice or IScaleDevice themselves are notified.
                        DeviceBindingListenerWrapper wrapper = listenerMap.get(targetClass);
                        if (wrapper != null)
                            wrapper.onBind(targetClass);
                    }

                    @Override
                    public void onError(String errCode, String errMsg) {
                        CallbackCaller.wrap(callback).onError(errCode, errMsg);
                    }
                });
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                CallbackCaller.wrap(callback).onError(errorCode, errorMsg);
            }
        });

    }

    @Override
    public void unbind(DeviceBean deviceBean, IResultCallback<Void> callback) {
        // Local state is cleared only after the server confirms; on a server error nothing changes
        // locally.
        ServerApi.getInstance().unbind(deviceBean.getMac(), new IResultCallback<OperationVO>() {
            @Override
            public void onSuccess(OperationVO operationVO) {
                // A watch is disconnected and its info cleared, a scale only has its info cleared,
                // and other types just report success.
                if (DeviceType.WATCH.equals(deviceBean.getDeviceType())) {// 手表需断开连接
                    WatchManager.get().disconnect();
                    DeviceViewModel.getDefault().setWatchInfo(null);
                } else if (DeviceType.SCALE.equals(deviceBean.getDeviceType())) {
                    DeviceViewModel.getDefault().setScaleInfo(null);
                }
                CallbackCaller.wrap(callback).onSuccess(null);
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                CallbackCaller.wrap(callback).onError(errorCode, errorMsg);
            }
        });
    }

    @Override
    public void getBoundDevices(IResultCallback<List<DeviceBean>> callback) {
        // Maps each server record to one DeviceBean, taking the name from watchName for every
        // type; an empty list yields an empty list. The callback is called directly, not through
        // CallbackCaller as in bind and unbind.
        ServerApi.getInstance().queryUserDevicesInfo(new IResultCallback<List<DeviceInfoBean>>() {
            @Override
            public void onSuccess(List<DeviceInfoBean> deviceInfoBeans) {
                Log.d(TAG, "onSuccess() called with: deviceInfoBeans = [" + deviceInfoBeans + "]");

                List<DeviceBean> devices = new ArrayList<>();
                for (DeviceInfoBean bean : deviceInfoBeans) {
                    DeviceBean deviceBean = new DeviceBean();
                    deviceBean.setMac(bean.mac);
                    deviceBean.setDeviceName(bean.watchName);
                    deviceBean.setStyleName(bean.styleName);
                    deviceBean.setStyleId(bean.styleId);
                    deviceBean.setStyleThumb(bean.styleThume);
                    deviceBean.setDeviceType(bean.deviceType);
                    deviceBean.setPrefix(bean.prefix);
                    devices.add(deviceBean);
                }

                callback.onSuccess(devices);
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                Log.d(TAG, "onError() called with: errorCode = [" + errorCode + "], errorMsg = [" + errorMsg + "]");
                callback.onError(errorCode, errorMsg);
            }
        });
    }

    @Override
    public <T extends IDevice> T getBoundDevice(Class<T> clazz) {
        // Returns the process-wide singletons whatever the server binding state is; any class that
        // is neither a watch nor a scale type gets null.
        if (IWatchDevice.class.isAssignableFrom(clazz)) {
            return (T) IOTWatchImpl.getInstance();
        } else if (IScaleDevice.class.isAssignableFrom(clazz)) {
            return (T) IOTScaleImpl.getInstance();
        }
        return null;
    }

    @Override
    public void addDeviceBindingListener(Class<? extends IDevice> clazz, IDeviceBindingListener listener) {
        // One wrapper per class key, created the first time a listener is added for that class.
        DeviceBindingListenerWrapper wrapper = listenerMap.get(clazz);
        if (wrapper == null) {
            wrapper = new DeviceBindingListenerWrapper();
            listenerMap.put(clazz, wrapper);
        }
        wrapper.addListener(listener);
    }

    @Override
    public void removeDeviceBindingListener(IDeviceBindingListener listener) {
        // The class the listener was registered under is not passed in, so the listener is removed
        // from every wrapper.
        Collection<DeviceBindingListenerWrapper> wrappers = listenerMap.values();
        for (DeviceBindingListenerWrapper wrapper : wrappers) {
            wrapper.removeListener(listener);
        }
    }

}
