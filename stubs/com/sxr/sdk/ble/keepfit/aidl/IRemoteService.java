// Stand-in for the SXR watch SDK's AIDL service interface (com.sxr.sdk.ble.keepfit.aidl.IRemoteService),
// which no registry serves. Only the same-process case exists: asInterface returns the binder that
// service.BluetoothLeService hands out (service.SimulatedWatch). Settings go in two steps: setOption
// stages profiles or alarms, then setUserInfo/setDeviceInfo/setAlarm send them to the watch.
package com.sxr.sdk.ble.keepfit.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IRemoteService extends IInterface {

    void registerCallback(IServiceCallback callback) throws RemoteException;

    void connectBt(String name, String mac) throws RemoteException;

    void disconnectBt(boolean clear) throws RemoteException;

    boolean isConnectBt() throws RemoteException;

    /** type 1 steps and sleep, 2 heart rate, 12 temperature; day 0 today, 1 yesterday... */
    void getDataByDay(int type, int day) throws RemoteException;

    void getMultipleSportData(int day) throws RemoteException;

    void setAutoHeartMode(boolean enable, int startHour, int startMin, int endHour, int endMin, int interval,
                          int duration) throws RemoteException;

    void setIdleTime(int idleSeconds, int startHour, int startMin, int endHour, int endMin) throws RemoteException;

    void setOption(BleClientOption option) throws RemoteException;

    void setAlarm() throws RemoteException;

    void setDeviceInfo() throws RemoteException;

    void setUserInfo() throws RemoteException;

    void setNotify(String id, int mode, String title, String content) throws RemoteException;

    void setPhontMode(boolean open) throws RemoteException;

    void setHourFormat(int format) throws RemoteException;

    void setLanguage() throws RemoteException;

    void setGoalStep(int steps) throws RemoteException;

    /** 3 reboot, 4 factory reset. */
    void setDeviceMode(int mode) throws RemoteException;

    void setDeviceTime() throws RemoteException;

    /** false: ask whether a newer firmware exists; true: upgrade to it. */
    void getOtaInfo(boolean upgrade) throws RemoteException;

    void sendVibrationSignal(int times) throws RemoteException;

    void getDeviceInfo() throws RemoteException;

    void getDeviceBatery() throws RemoteException;

    /** Local (same-process) binder side of the service. */
    abstract class Stub extends Binder implements IRemoteService {

        private static final String DESCRIPTOR = "com.sxr.sdk.ble.keepfit.aidl.IRemoteService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IRemoteService asInterface(IBinder binder) {
            if (binder == null) return null;
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IRemoteService ? (IRemoteService) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
