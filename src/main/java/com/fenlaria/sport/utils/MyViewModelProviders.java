package com.fenlaria.sport.utils;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.fenlaria.iot.sdk.apis.impl.ApiSdkImpl;
import com.fenlaria.iot.sdk.apis.impl.IOTContext;

/**
 * 获取ViewModel的工具类
 * 可以获取Activity/Fragment级别的ViewModel
 * 获取全局级别的ViewModel，绑定到Application，此应用中，绑定到ApiSdkImpl
 */
public class MyViewModelProviders {

    /**
     * 获取VM
     * @param activityOrFragment activity或者fragment实例
     * @param modelClass vm的类对象，继承自ViewModel
     * @param <T> vm class
     * @return viewModel
     */
    public static <T extends ViewModel> T getViewModel(ViewModelStoreOwner activityOrFragment, Class<T> modelClass) {
        // The ViewModel is scoped to the given owner's store. The application-backed factory lets
        // AndroidViewModel subclasses be constructed.
        return new ViewModelProvider(activityOrFragment,
                ViewModelProvider.AndroidViewModelFactory.getInstance(IOTContext.getApplication())).get(modelClass);
    }

    /**
     * 通过application获取VM, 通过此方法获取VM,会于程序的全局生命周期同步,只有在程序杀死之后才会销毁
     *
     * @param modelClass vm的类对象，继承自ViewModel
     * @param <T>        vm class
     * @return viewModel
     */
    public static <T extends AndroidViewModel> T getGlobalViewModel(Class<T> modelClass) {
        // ApiSdkImpl serves as the store owner. Every caller asking for the same class gets the
        // same instance, whatever screen it is on.
        return new ViewModelProvider(ApiSdkImpl.getInstance(),
                ViewModelProvider.AndroidViewModelFactory.getInstance(IOTContext.getApplication())).get(modelClass);
    }
}
