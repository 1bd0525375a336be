/*
 * Holds the backend base URLs in test and release pairs, and each accessor picks one by
 * IOTContext.isDebug() at the moment it is called. ApiFactory reads HOST_URL and SPORT_CONFIG only
 * when it first builds a client, so later changes of the debug flag do not reach those clients.
 * The remaining constants are key names.
 */
package com.fenlaria.sport.config;

import com.fenlaria.iot.sdk.apis.impl.IOTContext;

public class AppConfig {

    private static final String HOST_REL_URL = "https://prod.platform.example/openapi/";
    private static final String HOST_TEST_URL = "http://test.platform.example/openapi/";


    private static final String V3_HOST_REL_URL = "https://api.cloud.example/openapi/wld-v2/";
    private static final String V3_HOST_TEST_URL = "http://apitest.cloud.example/openapi/wld-v2/";

    private static final String WEI_XIN_BIND_PHONE_REG_HOST_REL_URL = "https://prod.platform.example/openapi/wld-v2/";
    private static final String WEI_XIN_BIND_PHONE_REG_HOST_TEST_URL = "http://test.platform.example/openapi/wld-v2/";

    public static String V3_HOST_URL() {
        return IOTContext.isDebug() ? V3_HOST_TEST_URL : V3_HOST_REL_URL;
    }

    public static String WEI_XIN_BIND_PHONE_REG_HOST_URL() {
        return IOTContext.isDebug() ? WEI_XIN_BIND_PHONE_REG_HOST_TEST_URL : WEI_XIN_BIND_PHONE_REG_HOST_REL_URL;
    }

    public static String HOST_URL() {
        return IOTContext.isDebug() ? HOST_TEST_URL : HOST_REL_URL;
    }

    /**
     * Debug mode shares the main test host, while release uses a separate host that has no
     * constant of its own.
     */
    public static String AO_YUN_HOST() {
        return IOTContext.isDebug() ? HOST_TEST_URL : "https://api2.cloud.example/openapi/";
    }


    private static final String SPORT_CONFIG_DEV = "https://res.cloud.example/";

    private static final String SPORT_CONFIG_REL = "https://res.cloud.example/";

    public static String SPORT_CONFIG() {
        return IOTContext.isDebug() ? SPORT_CONFIG_DEV : SPORT_CONFIG_REL;
    }

    public static final String USER_NAME = "USER_NAME";

    public static final String PLATFORM = "platform";
    /**
     * This is the same name as MyGlobalHttpCallback.getTokenFieldName and the query parameter of
     * BasicApi.signout.
     */
    public static final String PARAM_ACCESS_TOKEN = "access_token";


}
