// Stand-in for the QN scale SDK's user-managing (VA) scale connection (see ScaleSession). User
// commands succeed while such a scale is connected.
package com.qingniu.scale.measure.ble.va;

import android.content.Context;

import com.qingniu.scale.measure.ScaleSession;
import com.qingniu.scale.model.BleScale;
import com.qingniu.scale.model.BleUser;

import java.util.List;

public class ScaleVAManagerService {
    private static ScaleVAManagerService instance;

    private ScaleVAManagerService() {
    }

    public static synchronized ScaleVAManagerService getInstance(Context context) {
        if (instance == null) {
            instance = new ScaleVAManagerService();
        }
        return instance;
    }

    public void startConnect(Context context, BleScale scale, BleUser user) {
        ScaleSession.open(ScaleSession.KIND_VA, context, scale, user);
    }

    public void stopConnect() {
        ScaleSession.close(ScaleSession.KIND_VA);
    }

    public boolean deleteUser(List<Integer> users) {
        return users != null && ScaleSession.isReady(ScaleSession.KIND_VA);
    }

    public boolean switchUser(BleUser user) {
        return ScaleSession.switchUser(ScaleSession.KIND_VA, user);
    }

    public boolean identifyWeight(double weight) {
        return weight > 0 && ScaleSession.isReady(ScaleSession.KIND_VA);
    }
}
