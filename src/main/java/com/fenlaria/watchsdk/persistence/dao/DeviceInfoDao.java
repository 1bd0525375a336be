/*
 * Declares a single operation that stores one or more device records.
 */
package com.fenlaria.watchsdk.persistence.dao;

import com.fenlaria.watchsdk.persistence.entity.DeviceRecord;

public interface DeviceInfoDao {

    public void insertDevice(DeviceRecord... devices);
}
