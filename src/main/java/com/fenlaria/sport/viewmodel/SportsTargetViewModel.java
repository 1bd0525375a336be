/*
 * Loads target detail lists for three scopes from the basic API service and publishes each into
 * its own public LiveData. Each query method sends a ScopeTargetListReq with its own scope number:
 * 1 for the day list, 2 for week and 3 for month. Each writes its result in onSuccess, and the day
 * query first passes its result to setTargetStep.
 */
package com.fenlaria.sport.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.fenlaria.sport.config.network.IOTApiFactory;
import com.fenlaria.sport.persistence.request.ScopeTargetListReq;
import com.fenlaria.sport.persistence.request.TargetDetailList;
import com.pelririx.base.http.base.RxHelper;
import com.pelririx.base.http.base.RxSubscriber;

import java.util.List;

public class SportsTargetViewModel extends ViewModel {

    private static final String TAG = "SportsTargetViewModel";

    /**
     * These fields are public and mutable, so observers read them directly. Each holds the last
     * successful result for its scope and stays null until one arrives.
     */
    public final MutableLiveData<List<TargetDetailList>> targetDetailDay = new MutableLiveData();
    public final MutableLiveData<List<TargetDetailList>> targetDetailWeek = new MutableLiveData();
    public final MutableLiveData<List<TargetDetailList>> targetDetailMonth = new MutableLiveData();


    public void queryTargetWeek() {
        IOTApiFactory.getBasicApiService().targetDetailList(new ScopeTargetListReq(2))
                .compose(RxHelper.handleNewResult())
                .subscribe(new RxSubscriber<List<TargetDetailList>>() {
                    @Override
                    protected void onSuccess(List<TargetDetailList> result) {
                        // LiveData.setValue must run on the main thread, so this write depends on
                        // onSuccess being called there.
                        targetDetailWeek.setValue(result);
                    }
                });
    }

    public void queryTargetMonth() {
        IOTApiFactory.getBasicApiService().targetDetailList(new ScopeTargetListReq(3))
                .compose(RxHelper.handleNewResult())
                .subscribe(new RxSubscriber<List<TargetDetailList>>() {
                    @Override
                    protected void onSuccess(List<TargetDetailList> result) {
                        targetDetailMonth.setValue(result);
                    }
                });
    }

    public void queryTargetDay() {
        IOTApiFactory.getBasicApiService().targetDetailList(new ScopeTargetListReq(1))
                .compose(RxHelper.handleNewResult())
                .subscribe(new RxSubscriber<List<TargetDetailList>>() {
                    @Override
                    protected void onSuccess(List<TargetDetailList> result) {
                        // setTargetStep runs before the day list is published.
                        setTargetStep(result);
                        targetDetailDay.setValue(result);
                    }
                });
    }

    /**
     * Returns at once for a null list; otherwise it stops at the first entry whose target type is
     * 8.
     */
    private void setTargetStep(List<TargetDetailList> targetDetailList) {
        if (targetDetailList == null) {
            return;
        }
        for (int i = 0; i < targetDetailList.size(); i++) {
            if (targetDetailList.get(i).getTargetType() == 8) {
                TargetDetailList stepTarget = targetDetailList.get(i);
                break;
            }
        }
    }
}
