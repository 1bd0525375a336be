/*
 * Fetches this week's rank list from the IOT API with an empty request and exposes it read-only
 * through getData. The subscription is added with addDisposable, so BaseViewModel disposes it when
 * the ViewModel is cleared and a late response no longer reaches data.
 */
package com.fenlaria.sport.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.fenlaria.sport.config.network.IOTApiFactory;
import com.fenlaria.sport.persistence.bean.ThisWeekRankListVO;
import com.fenlaria.sport.persistence.request.ThisWeekRankListReq;
import com.fenlaria.sport.viewmodel.base.BaseViewModel;
import com.pelririx.base.http.base.RxHelper;
import com.pelririx.base.http.base.RxSubscriber;

/**
 * 卡卡本周排行（前三名）
 */
public class KaKaLeaderBoardViewModel extends BaseViewModel {

    /**
     * Null until the first successful response; each later success replaces it.
     */
    private final MutableLiveData<ThisWeekRankListVO> data = new MutableLiveData<>();

    public LiveData<ThisWeekRankListVO> getData() {
        return data;
    }

    public void queryKakaLeaderboardInfo() {
        addDisposable(IOTApiFactory.getBasicApiService()
                .thisWeekRankList(new ThisWeekRankListReq())
                .compose(RxHelper.handleNewResult())
                .subscribeWith(new RxSubscriber<ThisWeekRankListVO>() {
                    @Override
                    protected void onSuccess(ThisWeekRankListVO response) {
                        // Only a success writes data, so a failed call leaves the previous list on
                        // screen.
                        data.setValue(response);
                    }
                }));
    }
}
