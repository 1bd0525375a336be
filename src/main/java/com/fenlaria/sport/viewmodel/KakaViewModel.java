/*
 * Loads the current user's centre summary with one IOT API call and exposes it as read-only
 * LiveData. The request is added with addDisposable, so it is disposed together with the
 * ViewModel.
 */
package com.fenlaria.sport.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.fenlaria.sport.config.network.IOTApiFactory;
import com.fenlaria.sport.persistence.bean.CenterUserMessageVO;
import com.fenlaria.sport.viewmodel.base.BaseViewModel;
import com.pelririx.base.http.base.RxHelper;
import com.pelririx.base.http.base.RxSubscriber;

/**
 * “我的”页卡卡信息：关注、粉丝、卡卡值和排名（布局变量 vm）
 */
public class KakaViewModel extends BaseViewModel {

    /**
     * Null until load succeeds once; observers must handle that first null state.
     */
    private final MutableLiveData<CenterUserMessageVO> data = new MutableLiveData<>();

    public LiveData<CenterUserMessageVO> getData() {
        return data;
    }

    /**
     * Each call sends a new request; responses replace data in the order they arrive, and a
     * failure leaves it as it was.
     */
    public void load() {
        addDisposable(IOTApiFactory.getBasicApiService()
                .centerUserMessage()
                .compose(RxHelper.handleNewResult())
                .subscribeWith(new RxSubscriber<CenterUserMessageVO>() {
                    @Override
                    protected void onSuccess(CenterUserMessageVO response) {
                        data.setValue(response);
                    }
                }));
    }
}
