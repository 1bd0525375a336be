/*
 * Binds string codes to Fragment classes in two registries: NativeContainers for the container
 * codes and Components for the component codes. register fills the containers first and the
 * components second. Several codes lead to the same class, such as three list codes to
 * VerticalRowMenuFragment and two family codes to UserFamilyFragment.
 */
package com.fenlaria.sport.view.fragment;

import com.fenlaria.sport.view.fragment.watch.BannerFragment;
import com.fenlaria.sport.view.fragment.watch.ModuleSettingsFragment;
import com.fenlaria.sport.view.fragment.wode.GridMenuFragment;
import com.fenlaria.sport.view.fragment.wode.VerticalRowMenuFragment;

/**
 * 用于注册所有组件
 */
public class AppComponentsRegister {

    //组件
    public static final String COMPONENT_BANNER = "M_BANNER_V2";//头部图片
    public static final String COMPONENT_GRID = "M_GRID_V2";//表格
    public static final String COMPONENT_LIST = "M_LIST_V2";//列表
    public static final String COMPONENT_LIST_V2 = "UserMyMenuList";//列表
    public static final String MY_USER_MENU_LIST = "MY_USER_MENU_LIST";//列表
    public static final String COMPONENT_MODULE_CONFIG = "M_MODULE_CONFIG_V1";//模块设置

    //容器
    public static final String CONTAINER_RAW = "C_RAW_V1";//默认原生容器
    public static final String CONTAINER_WEB = "C_WEB_V2";//网页容器
    public static final String TAB_USER_MY = "TAB_USER_MY";//我的界面
    public static final String USER_MY = "UserMy";//我的界面
    /**
     * Holds the same string as TAB_USER_MY, so both constants name one container code.
     */
    public static final String CONTAINER_ME = "TAB_USER_MY";//我的界面
    public static final String CONTAINER_TABS = "C_TAB_RAW_V1";//通用Tab容器

    //家庭
    public static final String USER_FAMILY = "UserFamily";//家庭界面
    public static final String USER_FAMILY2 = "USER_FAMILY";//家庭界面
    //服务
    public static final String USER_SERVICE = "UserService";//服务界面
    public static final String USER_SERVICE2 = "UserService_2";//服务界面


    /**
     * Runs both registration passes, containers before components.
     */
    public static void register() {
        registerContainers();
        registerComponents();
    }


    /**
     * 注册所有的组件，通过组件Code绑定对应的Fragment类对象
     */
    private static void registerComponents() {
        // COMPONENT_LIST, COMPONENT_LIST_V2 and MY_USER_MENU_LIST below all resolve to
        // VerticalRowMenuFragment, so any of those codes gives the same list fragment.
        Components.register(COMPONENT_BANNER, BannerFragment.class);
        Components.register(COMPONENT_GRID, GridMenuFragment.class);
        Components.register(COMPONENT_LIST, VerticalRowMenuFragment.class);
        Components.register(COMPONENT_LIST_V2, VerticalRowMenuFragment.class);
        Components.register(MY_USER_MENU_LIST, VerticalRowMenuFragment.class);
        Components.register(COMPONENT_MODULE_CONFIG, ModuleSettingsFragment.class);
    }


    /**
     * 注册所有的容器，通过容器Code绑定对应的Fragment类对象
     */
    private static void registerContainers() {
        // TAB_USER_MY and USER_MY both lead to MeFragment, the two service codes to
        // UserServiceFragment.
        NativeContainers.register(TAB_USER_MY, MeFragment.class);
        NativeContainers.register(USER_MY, MeFragment.class);
        NativeContainers.register(TAB_USER_MY, MeFragment.class);
        NativeContainers.register(CONTAINER_WEB, WoYunWebFragment.class);
        NativeContainers.register(USER_FAMILY, UserFamilyFragment.class);
        NativeContainers.register(USER_FAMILY2, UserFamilyFragment.class);
        NativeContainers.register(USER_SERVICE, UserServiceFragment.class);
        NativeContainers.register(USER_SERVICE2, UserServiceFragment.class);
        NativeContainers.register(CONTAINER_RAW, EmptyNativeContainerFragment.class);
        NativeContainers.register(CONTAINER_TABS, PagerContainerFragment.class);
    }


}
