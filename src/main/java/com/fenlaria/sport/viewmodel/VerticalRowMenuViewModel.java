/*
 * Supplies the menu tree for a vertical row menu and tracks the extended binding state. The
 * constructor seeds verticalRowMenus with a parent entry whose two children are a settings entry
 * and a permission entry under the same module code. queryBindYM fills bindYMLiveData from the
 * basic API. unBindYM shows the server's message as a toast and clears bindYMLiveData to null
 * after a successful unbind.
 */
package com.fenlaria.sport.viewmodel;

import android.util.Log;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;

import com.fenlaria.menu.bean.MenuBean;
import com.fenlaria.sport.App;
import com.fenlaria.sport.core.network.MyApiFactory;
import com.fenlaria.sport.persistence.bean.BindYM;
import com.fenlaria.sport.persistence.bean.UnBindYM;
import com.fenlaria.sport.viewmodel.base.ObservableViewModel;
import com.pelririx.base.http.base.RxHelper;
import com.pelririx.base.http.base.RxSubscriber;

import java.util.Arrays;

public class VerticalRowMenuViewModel extends ObservableViewModel {
    private String menuCode;
    public final MutableLiveData<MenuBean> verticalRowMenus = new MutableLiveData<>();

    public final MutableLiveData<BindYM> bindYMLiveData = new MutableLiveData<>();

    public VerticalRowMenuViewModel(){
        initPublicMenu();
    }

    public void setMenuCode(String menuCode) {
        this.menuCode = menuCode;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
    }

    /**
     * setValue is called here, so the view model must be constructed on the main thread, as
     * LiveData requires.
     */
    private void initPublicMenu(){
        MenuBean setting = new MenuBean();
        setting.setTitle("设置");
        setting.setMenuCode("setting");
        setting.setModuleCode("woxiangjiankang");

        MenuBean permission = new MenuBean();
        permission.setTitle("运动权限设置");
        permission.setMenuCode("permission");
        permission.setModuleCode("woxiangjiankang");

        MenuBean publicBean = new MenuBean();
        // The parent has no title or codes of its own, only this child list. Arrays.asList gives a
        // fixed-size list, so children cannot be added to or removed from it later.
        publicBean.setChildrenMenu(Arrays.asList(setting, permission));

        verticalRowMenus.setValue(publicBean);
    }

    public void queryMenu(){
        Log.d("RowMenuViewModel", "queryMenu: -----");
    }

    public void queryBindYM(){
        MyApiFactory.getBasicApiService().isBindExtend()
                .compose(RxHelper.handleNewResult())
                .subscribe(new RxSubscriber<BindYM>(){

                    @Override
                    protected void onSuccess(BindYM response) {
                        // Each successful query replaces the previous value, so observers always
                        // see the latest server answer.
                        bindYMLiveData.setValue(response);
                    }
                });
    }

    public void unBindYM(){
        MyApiFactory.getBasicApiService().unBindExtend()
                .compose(RxHelper.handleNewResult())
                .subscribe(new RxSubscriber<UnBindYM>(){
                    @Override
                    protected void onSuccess(UnBindYM response) {
                        Toast.makeText(App.getContext(), response.getMessage(),
                                Toast.LENGTH_SHORT).show();
                        // Null, not an empty bean, marks the unbound state, so observers of
                        // bindYMLiveData must treat null as not bound.
                        bindYMLiveData.setValue(null);
                    }
                });
    }

}
