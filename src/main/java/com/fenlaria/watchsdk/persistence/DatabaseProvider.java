/*
 * Returns the SportsDatabase built from the SDK's static context.
 */
package com.fenlaria.watchsdk.persistence;

import com.fenlaria.watchsdk.WatchSDK;

public class DatabaseProvider {

    public static SportsDatabase getSportsDatabase() {
        return SportsDatabase.getInstance(WatchSDK.sContext);
    }
}
