/*
 * Holds a stored measurement's raw readings together with its user and device. generateScaleData
 * builds a BleScaleData from them, sets up the athlete-based body calculation when the user
 * converts to a BleUser, and wraps the result as a QNScaleData with the user attached.
 */
package com.qn.device.out;

import com.qingniu.scale.model.BleScaleData;
import com.qingniu.scale.model.BleUser;

import java.util.Date;

/**
 * A measurement kept by the scale or the app, turned into QNScaleData for its user.
 */
public class QNScaleStoreData {
    private QNUser user;
    private QNBleDevice bleDevice;
    private double weight;
    private int resistance50;
    private int resistance500;
    private int heartRate;
    private int category;
    /**
     * Defaults to the moment this object was created.
     */
    private Date measureTime = new Date();

    public QNScaleData generateScaleData() {
        BleScaleData data = new BleScaleData();
        // A missing device leaves the MAC null rather than failing.
        data.setMac(bleDevice != null ? bleDevice.getMac() : null);
        data.setWeight(weight);
        data.setMeasureTime(measureTime);
        data.setResistance50(resistance50);
        data.setResistance500(resistance500);
        data.setHeartRate(heartRate);
        // toBleUser returns null for any gender other than "male" or "female", and the calculation
        // set-up below is then skipped.
        BleUser bleUser = user != null ? user.toBleUser(user) : null;
        if (bleUser != null) {
            // Without a device the algorithm passed is 0; height, gender and athlete type come
            // from the converted user, and age from bleUser.calcAge().
            data.initWithAthlete(bleDevice != null ? bleDevice.getDefaultAlgorithm() : 0, bleUser.getHeight(),
                    bleUser.calcAge(), bleUser.getGender(), bleUser.getAthleteType());
        }
        // The user is attached after conversion, because conversion copies only measurement
        // values.
        QNScaleData scaleData = new QNScaleData().convertDataWithPhysiqueCalculation(data);
        scaleData.setUser(user);
        return scaleData;
    }

    public void setUser(QNUser user) {
        this.user = user;
    }

    public void setBleDevice(QNBleDevice bleDevice) {
        this.bleDevice = bleDevice;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public void setResistance50(int resistance50) {
        this.resistance50 = resistance50;
    }

    public void setResistance500(int resistance500) {
        this.resistance500 = resistance500;
    }

    public void setHeartRate(int heartRate) {
        this.heartRate = heartRate;
    }

    public void setCategory(int category) {
        this.category = category;
    }
}
