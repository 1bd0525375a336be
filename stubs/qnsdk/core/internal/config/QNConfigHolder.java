// Stand-in for the QN scale SDK's holder of the QNConfig in force.
package qnsdk.core.internal.config;

import com.qn.device.out.QNConfig;

public class QNConfigHolder {
    private static final QNConfigHolder INSTANCE = new QNConfigHolder();

    private QNConfig config;

    public static QNConfigHolder getInstance() {
        return INSTANCE;
    }

    public QNConfig getConfig() {
        return config;
    }

    public void setConfig(QNConfig config) {
        this.config = config;
    }
}
