/*
 * Holds the signed-in user's list of bound third-party accounts, fetched from the basic API, and
 * exposes it as LiveData. loadThirdUsers fills the LiveData on success, and getThirdUserInfo and
 * isBind read its current value, so they report null or false until a load has succeeded.
 */
package com.fenlaria.sport.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.fenlaria.sport.core.network.MyApiFactory;
import com.fenlaria.sport.persistence.UserCache;
import com.fenlaria.sport.persistence.bean.ThirdUserInfo;
import com.fenlaria.sport.persistence.bean.ThirdUserInfos;
import com.fenlaria.sport.viewmodel.base.BaseViewModel;
import com.pelririx.base.http.base.RxHelper;
import com.pelririx.base.http.base.RxSubscriber;

public class ThirdUserViewModel extends BaseViewModel {

    private MutableLiveData<ThirdUserInfos> thirdUserInfo = new MutableLiveData<>();

    public LiveData<ThirdUserInfos> getThirdUserInfoLive() {
        return thirdUserInfo;
    }

    public ThirdUserInfo getThirdUserInfo() {
        // Returns null both before any load and when the response has no inner info, so callers
        // must check for null.
        return thirdUserInfo.getValue() == null ? null : thirdUserInfo.getValue().getThirdUserInfo();
    }

    /**
     * 是否已绑定第三方账号
     */
    public boolean isBind(){
        return thirdUserInfo.getValue() != null
                && thirdUserInfo.getValue().getThirdUserInfo() != null
                && !thirdUserInfo.getValue().getThirdUserInfo().isEmpty();
    }

    public void loadThirdUsers() {
        // With no cached user the request is skipped and the LiveData keeps its previous value.
        if (UserCache.getDefault() == null) {
            return;
        }
        addDisposable(MyApiFactory.getBasicApiService()
                .thirdBindList()
                .compose(RxHelper.handleNewResult())
                .subscribeWith(new RxSubscriber<ThirdUserInfos>() {
                    @Override
                    protected void onSuccess(ThirdUserInfos response) {
                        // Only the success path writes the LiveData, so a failed request leaves
                        // the old value in place.
                        thirdUserInfo.setValue(response);
                    }
                }));
    }
}
