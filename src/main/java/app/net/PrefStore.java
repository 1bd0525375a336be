package app.net;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's own small preference store (e.g. when the server config was last fetched per app id).
 */
public class PrefStore {
    private static PrefStore instance;

    private final SharedPreferences preferences;

    private PrefStore(Context context) {
        preferences = context.getSharedPreferences("qn_sdk_prefs", Context.MODE_PRIVATE);
    }

    public static synchronized PrefStore getInstance(Context context) {
        if (instance == null) {
            instance = new PrefStore(context.getApplicationContext());
        }
        return instance;
    }

    public long getLong(String key, long defValue) {
        return preferences.getLong(key, defValue);
    }

    public void putLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }
}
