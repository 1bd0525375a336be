package com.fenlaria.sport;

import com.fenlaria.sport.utils.BuglyBetaManager;
import com.fenlaria.sport.viewmodel.DeviceViewModel;

/**
 * The start-up steps App.onCreate hands over: the IoT SDK and its hooks, the main-process work
 * (cache migration, keep-alive notification, scheme listener), the process-wide device view model
 * that logout and MainService use, and the upgrade SDK.
 */
class InitializerHelper {

    private InitializerHelper() {
    }

    static void init(App app) {
        app.initIOTSdk();
        app.initMain();
        app.viewModel = DeviceViewModel.getDefault();
        BuglyBetaManager.init(app);
    }
}
