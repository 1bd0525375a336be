/*
 * Wraps the queue log DAO so each insert, update, delete and range query runs on the shared disk
 * IO executor instead of the caller's thread. Every method returns at once; query results arrive
 * through BlueToolsCountCallback.
 */
package com.fenlaria.sport.persistence;

import com.fenlaria.sport.persistence.dao.QueueLogDAO;
import com.fenlaria.watchsdk.AppExecutors;

import java.util.List;

/**
 * BLE Log DataSource
 */
public class BLELogDataSource {

    private AppExecutors executors;
    private QueueLogDAO logDAO;

    public BLELogDataSource() {
        executors = AppExecutors.getDefault();
        logDAO = DatabaseProvider.get(BluetoothDatabase.class).queueLogDao();
    }

    public void deleteBlueToolsSourceData() {
        executors.diskIO().execute(() -> logDAO.deleteDeviceBT());
    }

    public void insertBlueToolsSourceData(DeviceInfoDB deviceInfoDB) {
        executors.diskIO().execute(() -> logDAO.insertAll(deviceInfoDB));
    }

    public void updateBlueToolsSourceData(String completeDate, String response, String responseData, int hashCode) {
        executors.diskIO().execute(() -> logDAO.updateOnOffById(completeDate, response, responseData, hashCode));
    }

    public void findBlueToolsSourceData(BlueToolsCountCallback callback, String from, String to) {
        executors.diskIO().execute(() -> {
            List<DeviceInfoDB> result = logDAO.getBTLog(from, to);
            // The callback runs on the disk IO executor's thread, so UI work must switch threads;
            // a null callback still runs the query but drops the result.
            if (callback != null) callback.onResult(result);
        });
    }

    public interface BlueToolsCountCallback {
        void onResult(List<DeviceInfoDB> checkResult);
    }
}
