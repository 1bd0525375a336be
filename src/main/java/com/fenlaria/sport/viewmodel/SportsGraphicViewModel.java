/*
 * Fetches home history records from the basic API service and exposes them as LiveData. Each call
 * to load starts one request. A successful result replaces the posted list; the LiveData is
 * written only in onSuccess.
 */
package com.fenlaria.sport.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.fenlaria.sport.config.network.IOTApiFactory;
import com.fenlaria.sport.persistence.bean.HomeHistoryVO;
import com.fenlaria.sport.viewmodel.base.ObservableViewModel;
import com.pelririx.base.http.base.RxHelper;
import com.pelririx.base.http.base.RxSubscriber;

import java.util.List;

public class SportsGraphicViewModel extends ObservableViewModel {

    private final MutableLiveData<List<HomeHistoryVO>> homeHistory = new MutableLiveData<>();

    public LiveData<List<HomeHistoryVO>> getHistoryData() {
        return homeHistory;
    }

    public void load() {
        IOTApiFactory.getBasicApiService()
                .homeHistory()
                .compose(RxHelper.handleNewResult())
                .subscribeWith(new RxSubscriber<List<HomeHistoryVO>>() {
                    @Override
                    protected void onSuccess(List<HomeHistoryVO> result) {
                        // postValue is used so the update works from whichever thread the
                        // subscriber is called on.
                        homeHistory.postValue(result);
                    }
                });
    }
}
