/*
 * Holds the signed-in user's profile in memory. It is backed by a JSON string in AppCache and
 * announces changes through a LiveData. getDefault loads the profile from the cache on first
 * access through refresh, save writes memory and cache together, and remove clears both plus the
 * binding flag. refreshUserInfo and queryUserInfo fetch the profile from the API and store it
 * through save. The channel-binding state is kept as a separate string entry in the same cache.
 */
package com.fenlaria.sport.persistence;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.fenlaria.iot.sdk.apis.callback.IResultCallback;
import com.fenlaria.sport.config.network.ApiFactory;
import com.fenlaria.sport.persistence.bean.UserInfo;
import com.fenlaria.sport.utils.GsonUtil;
import com.pelririx.base.http.base.RxHelper;
import com.pelririx.base.http.base.RxSubscriber;
import com.pelririx.base.utils.cache.AppCache;

import java.util.Objects;

public class UserCache {
    /**
     * AppCache key under which the UserInfo JSON is stored.
     */
    private static final String TAG = "LOGIN_CACHE";
    /**
     * Key of the binding flag; remove() clears it together with the user entry.
     */
    private static final String TAG_BINDING_STATE = "USER_BINDING_STATE";
    /**
     * Lives on the singleton, so static methods reach it through getInstance().
     */
    private MutableLiveData<UserInfo> userInfoMutableLiveData = new MutableLiveData<>();
    /**
     * In-memory copy shared by all static methods; volatile so a value written under the lock in
     * refresh is seen by the unlocked first check in getDefault.
     */
    private static volatile UserInfo instance;



    private UserCache() {
    }
    public static UserCache getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Holder idiom: the class initializer runs once on the first getInstance call, so only one
     * UserCache is built.
     */
    private static class SingletonHolder {
        private static final UserCache INSTANCE = new UserCache();
    }


    public static boolean hasInit() {
        return getDefault() != null;
    }

    /*
     * 登录信息保存在内存中，在用户登录退出时刷新内存及本地cache
     * */
    public static UserInfo getDefault() {
        //在多数情况下这里不需要上锁
        if (null == instance) {
            // Second check under the lock keeps concurrent callers from each reading the cache;
            // when the cache holds nothing, instance stays null and every later call repeats the
            // lock and read.
            synchronized (UserCache.class) {
                if (null == instance) {
                    refresh();
                }
            }
        }
        return instance;
    }

    public static boolean isNoEmptyUserInfo() {
        return null != getDefault();
    }

    private static void refresh() {
        synchronized (UserCache.class) {
            String basicInfo = AppCache.getInstance().getCache(TAG);

            // Missing or empty cache entry means no user, and observers are told null.
            if (TextUtils.isEmpty(basicInfo)) {
                instance = null;
            } else {
                // 解析数据，解析有错时会抛出异常
                instance = GsonUtil.getInstance().fromJson(basicInfo, UserInfo.class);
            }

            // postValue, because refresh can run on any thread; observers receive it later on the
            // main thread.
            UserCache.getInstance().userInfoMutableLiveData.postValue(instance);
        }
    }

    public static void remove() {
        AppCache.getInstance().removeCache(TAG);
        AppCache.getInstance().removeCache(TAG_BINDING_STATE);

        // Memory is cleared after the cache, so a getDefault racing in finds nothing to reload.
        instance = null;
        UserCache.getInstance().userInfoMutableLiveData.postValue(null);
    }

    public static boolean isEmpty() {
        // getDefault loads instance first; a null user or a blank uid both count as empty.
        return null == getDefault() || TextUtils.isEmpty(instance.getUid());
    }

    public static void save(UserInfo bean) {
        UserCache.getInstance().saveInfo(bean);
    }

    public static void save() {
        // Re-persists the current object, e.g. after its fields were changed in place; since it
        // equals itself, no LiveData update is sent.
        UserCache.getInstance().saveInfo(instance);
    }

    private void saveInfo(UserInfo bean) {
        // Uses UserInfo's equals; the flag decides below whether observers hear of the save.
        boolean change = !Objects.equals(instance, bean);

        instance = bean;
        String json = GsonUtil.getGson().toJson(bean);
        AppCache.getInstance().setCache(TAG, json);

        if (change){
            // setValue must run on the main thread, unlike postValue in refresh.
            userInfoMutableLiveData.setValue(bean);
        }
    }

    public  void refreshUserInfo() {
        // The uid only gates the call; the request itself sends none.
        String uid = getDefault() == null ? null : getDefault().getUid();
        if (TextUtils.isEmpty(uid))
            return;

        ApiFactory.getBasicApiService().getUserInfo()
                .compose(RxHelper.handleNewResult())
                .subscribeWith(new RxSubscriber<UserInfo>() {
                    @Override
                    protected void onSuccess(UserInfo userInfoVO) {
                        // onError isn't overridden here, so failures go to RxSubscriber's default
                        // handling and the cache is left as it was.
                        save(userInfoVO);
                    }

                });
    }

    public void queryUserInfo(String uid, final IResultCallback<UserInfo> callback) {
        // An empty uid fails synchronously with code "1004" and sends no request.
        if (TextUtils.isEmpty(uid)) {
            if (callback != null) {
                callback.onError("1004", "UID不能为空");
            }
            return;
        }

        ApiFactory.getBasicApiService().getUserInfo()
                .compose(RxHelper.handleNewResult())
                .subscribeWith(new RxSubscriber<UserInfo>() {
                    @Override
                    protected void onSuccess(UserInfo userInfoVO) {
                        // The cache is updated before the callback runs, so the callback already
                        // sees the new profile through getDefault.
                        save(userInfoVO);
                        if (null != callback) {
                            callback.onSuccess(userInfoVO);
                        }
                    }

                    @Override
                    protected void onError(String code, String msg) {
                        if (null != callback) {
                            callback.onError(code, msg);
                        }
                    }
                });
    }

    public MutableLiveData<UserInfo> observeUserInfo() {
        return userInfoMutableLiveData;
    }

    public static boolean isBindChannel() {
        // Only the exact string "1" means bound; a missing entry gives false.
        return "1".equals(AppCache.getInstance().getCache(TAG_BINDING_STATE));
    }

    public static void setBindChannel(String state) {
        AppCache.getInstance().setCache(TAG_BINDING_STATE, state);
    }


    public interface UserCallback {
        void onSuccess(UserInfo bean);

        void onError(String code, String message);
    }
}
