/*
 * Stores strings in one private SharedPreferences file, each with an optional expiry time. Callers
 * pass a context to init once and then use the lazily built singleton from getInstance. A value
 * lives under key + "_data", and its optional deadline in epoch milliseconds lives under key +
 * "_limit". Reads compare that deadline with the clock, and writes go through
 * SharedPreferencesCompat.
 */
package com.pelririx.base.utils.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class AppCache {
    /**
     * Volatile so the double-checked locking in getInstance never hands out a half-built instance.
     */
    private static volatile AppCache mInstance;
    private SharedPreferences cacheData;
    private static Context appContext;
    /**
     * Suffixes that split one key into two stored entries; renaming them orphans data saved under
     * the old names.
     */
    private final String LIMIT = "_limit";
    private final String DATA = "_data";
    /**
     * One day in milliseconds, 24 × 60 × 60 × 1000 = 86,400,000, which fits the int time parameter
     * of setCache.
     */
    public static final int DAY_TIMES = 24 * 60 * 60 * 1000;
    public static final int TOKEN_TIMES = 7080000;
    public static final String APPLICATION_ID_CACHE = "application_id_cache";

    private AppCache() {
        try {
            if (appContext == null)
                throw new Exception("AppCache not init in Application");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (cacheData == null)
            cacheData = appContext.getSharedPreferences(getSpName(), Context.MODE_PRIVATE);
    }

    /**
     * 初始化方法
     *
     * @param context application context
     */
    public static void init(Context context) {
        appContext = context;
    }

    public static AppCache getInstance() {
        if (mInstance == null) {
            synchronized (AppCache.class) {
                if (mInstance == null) {
                    mInstance = new AppCache();
                }
            }
        }
        return mInstance;
    }

    /**
     * Package name plus "_preferences" is the file name of Android's default preferences, so this
     * cache shares that file.
     */
    private static String getSpName() {
        return appContext.getPackageName() + "_preferences";
    }

    /**
     * 获取本地缓存
     * <p>
     * 检查保存的过期时间
     * </p>
     *
     * @return
     */
    public String getCache(String key) {
        // A missing or non-positive limit means the value never expires. With a limit of 1,000 and
        // a current time of 2,000, null is returned, but both entries stay stored until
        // removeCache or clear runs.
        long limit = cacheData.getLong(key + LIMIT, -1);
        if (limit <= 0) {
            return cacheData.getString(key + DATA, null);
        }
        if (limit < System.currentTimeMillis()) {
            return null;
        }
        return cacheData.getString(key + DATA, null);
    }

    /**
     * 保存本地缓存
     *
     * @param key
     * @param values
     */
    public void setCache(String key, String values) {
        SharedPreferences.Editor editor = cacheData.edit();
        editor.putString(key + DATA, values);
        SharedPreferencesCompat.apply(editor);
    }

    public void setApplicationIdCache(String values) {
        SharedPreferences.Editor editor = cacheData.edit();
        editor.putString(APPLICATION_ID_CACHE, values);
        SharedPreferencesCompat.apply(editor);
    }

    public String getApplicationIdCache() {
        // A missing or empty stored id falls back to "1".
        final String applicationId = cacheData.getString(APPLICATION_ID_CACHE, null);
        if (TextUtils.isEmpty(applicationId))
            return "1";
        else
            return applicationId;
    }

    public void commitCache(String key, String values) {
        SharedPreferences.Editor editor = cacheData.edit();
        editor.putString(key + DATA, values);
        // Writes synchronously with commit, unlike setCache, so the value is on disk when this
        // returns.
        editor.commit();
    }

    /**
     * 保存本地缓存
     *
     * @param key
     * @param values
     * @param time   过期时间（单位毫秒）
     */
    public void setCache(String key, String values, int time) {
        // The deadline is now plus time. A non-positive time writes no limit, so any limit saved
        // earlier for the key still applies.
        if (time > 0) {
            long limit = System.currentTimeMillis() + time;
            SharedPreferences.Editor editor = cacheData.edit();
            editor.putLong(key + LIMIT, limit);
            SharedPreferencesCompat.apply(editor);
        }
        setCache(key, values);
    }

    public boolean isContains(String key) {
        // Checks only the data entry, so an expired value still counts as present.
        return cacheData.contains(key + DATA);
    }

    public void clear() {
        SharedPreferences.Editor editor = cacheData.edit();
        // Empties the whole file, including the application id and entries not written by this
        // class.
        editor.clear();
        SharedPreferencesCompat.apply(editor);
    }

    public void removeCache(String key) {
        SharedPreferences.Editor editor = cacheData.edit();
        editor.remove(key + DATA);
        editor.remove(key + LIMIT);
        SharedPreferencesCompat.apply(editor);
    }

    private static class SharedPreferencesCompat {
        /**
         * Resolved once when the class loads; it is null when Editor has no apply method, and then
         * every write uses commit.
         */
        private static final Method sApplyMethod = findApplyMethod();

        private static Method findApplyMethod() {
            try {
                Class clz = SharedPreferences.Editor.class;
                return clz.getMethod("apply");
            } catch (NoSuchMethodException e) {
            }

            return null;
        }

        /**
         * A reflection failure is swallowed and the edit is committed instead, so the change is
         * still written.
         */
        public static void apply(SharedPreferences.Editor editor) {
            try {
                if (sApplyMethod != null) {
                    sApplyMethod.invoke(editor);
                    return;
                }
            } catch (IllegalArgumentException e) {
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
            }
            editor.commit();
        }
    }
}
