/*
 * Loads the grid menu for menuCode through MenuManager and two unread-message counts from the
 * basic API, each into its own LiveData for the page to observe. Every subscription goes through
 * addDisposable, so BaseViewModel disposes it in onCleared. setMenuCode has to run before
 * queryMenu, because the query reads the field at call time. Both count queries share queryCount
 * and differ only in the request and the LiveData they fill.
 */
package com.fenlaria.sport.viewmodel;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.fenlaria.menu.MenuManager;
import com.fenlaria.menu.bean.MenuBean;
import com.fenlaria.sport.core.network.MyApiFactory;
import com.fenlaria.sport.viewmodel.base.BaseViewModel;
import com.pelririx.base.http.base.RxHelper;
import com.pelririx.base.http.base.RxSubscriber;
import com.pelririx.base.http.entity.ResNewData;

import io.reactivex.Observable;

/**
 * “我的”页宫格菜单，以及消息中心和设备消息的未读数
 */
public class GridMenuViewModel extends BaseViewModel {

    private static final String TAG = "GridMenuViewModel";

    /**
     * Null until setMenuCode is called; it is passed to the menu query unchanged.
     */
    private String menuCode;

    public final MutableLiveData<MenuBean> gridMenu = new MutableLiveData<>();
    /**
     * 初始为0，界面在菜单就绪时直接读取
     */
    public final MutableLiveData<Integer> unreadMsgCount = new MutableLiveData<>(0);
    public final MutableLiveData<Integer> unreadODBMsgCount = new MutableLiveData<>(0);

    public void setMenuCode(String menuCode) {
        this.menuCode = menuCode;
    }

    public void queryMenu() {
        // A failed menu query is only logged, so gridMenu keeps whatever value it had before.
        addDisposable(MenuManager.getInstance()
                .queryByCodeAndDepth(menuCode, 1)
                .subscribe(gridMenu::setValue, e -> Log.e(TAG, "queryMenu: ", e)));
    }

    public void queryMsgCount() {
        queryCount(MyApiFactory.getBasicApiService().countNoReadMessage(), unreadMsgCount);
    }

    public void queryODBMsgCount() {
        queryCount(MyApiFactory.getBasicApiService().countOBDNoReadMessage(), unreadODBMsgCount);
    }

    /**
     * Parses the response text after trimming, so "3 " sets the count to 3; text that is not a
     * number, such as "abc", is logged and leaves the count at its previous value (0 at first).
     */
    private void queryCount(Observable<ResNewData<String>> request, MutableLiveData<Integer> count) {
        addDisposable(request
                .compose(RxHelper.handleNewResult())
                .subscribeWith(new RxSubscriber<String>() {
                    @Override
                    protected void onSuccess(String response) {
                        try {
                            count.setValue(Integer.parseInt(response.trim()));
                        } catch (NumberFormatException e) {
                            Log.e(TAG, "queryCount: " + response, e);
                        }
                    }
                }));
    }
}
