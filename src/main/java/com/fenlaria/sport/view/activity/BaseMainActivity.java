/*
 * Hosts the app's main screen: a tab pager whose tabs come from a menu service, plus the app-wide
 * reactions delivered through EventBus. onCreate sets up the window, registers for events, binds
 * the push account, may open the privacy or profile screens, starts the permission chain and asks
 * the server for unread dialog messages. init builds the pager and loads the tab menu, falling
 * back to a locally cached menu when the request fails or returns nothing. A watch whose style is
 * not yet confirmed goes through style lookup, a Bluetooth name read, a name match and a server
 * update, after which binding info is queried again. The subscriber methods route push clicks,
 * launch arguments, camera open and close requests, logout and WeChat subscription replies.
 */
package com.fenlaria.sport.view.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelbiz.SubscribeMessage;
import com.fenlaria.iot.sdk.impl.WYIOTImpl;
import com.fenlaria.iot.sdk.impl.WebCallbackIml;
import com.fenlaria.menu.CommonMenuHelper;
import com.fenlaria.menu.MenuManager;
import com.fenlaria.menu.bean.MenuBean;
import com.fenlaria.menu.bean.MenuNewBean;
import com.fenlaria.menu.bean.MenuQueryNewVo;
import com.fenlaria.sport.App;
import com.fenlaria.sport.R;
import com.fenlaria.sport.ali_push.BindAccountCallback;
import com.fenlaria.sport.config.network.ApiFactory;
import com.fenlaria.sport.config.network.H5Pages;
import com.fenlaria.sport.config.network.IOTApiFactory;
import com.fenlaria.sport.core.network.MyApiFactory;
import com.fenlaria.sport.persistence.BLELogDataSource;
import com.fenlaria.sport.persistence.UserCache;
import com.fenlaria.sport.persistence.bean.CommonVO;
import com.fenlaria.sport.persistence.bean.DeviceInfoBean;
import com.fenlaria.sport.persistence.bean.OperationVO;
import com.fenlaria.sport.persistence.bean.QueryNoReadDialogMessageVO;
import com.fenlaria.sport.persistence.event.Event;
import com.fenlaria.sport.persistence.event.Events;
import com.fenlaria.sport.persistence.request.ReadMessageReq;
import com.fenlaria.sport.persistence.request.SeriesReq;
import com.fenlaria.sport.persistence.request.UpdateDeviceStateReq;
import com.fenlaria.sport.persistence.request.WXDisposableMsgReq;
import com.fenlaria.sport.phonestep.PhonePedometer;
import com.fenlaria.sport.push.bean.CustomContent;
import com.fenlaria.sport.scheme.bean.LaunchArgs;
import com.fenlaria.sport.service.MyNotificationListener;
import com.fenlaria.sport.utils.AMapLocationHelper;
import com.fenlaria.sport.utils.AppSPUtil;
import com.fenlaria.sport.utils.MyRouteUtil;
import com.fenlaria.sport.utils.MyUtil;
import com.fenlaria.sport.utils.MyViewModelProviders;
import com.fenlaria.sport.utils.StatusBarUtil;
import com.fenlaria.sport.view.adapter.WoYunTabPage;
import com.fenlaria.sport.view.adapter.WoYunTabPageAdapter;
import com.fenlaria.sport.view.fragment.AppComponentsRegister;
import com.fenlaria.sport.view.fragment.NativeContainers;
import com.fenlaria.sport.view.fragment.WoYunWebFragment;
import com.fenlaria.sport.view.widget.MainTabView;
import com.fenlaria.sport.view.widget.NotifySettingsDialog;
import com.fenlaria.sport.view.widget.WoYunTabLayout;
import com.fenlaria.sport.viewmodel.DeviceViewModel;
import com.fenlaria.sport.viewmodel.IOTViewModel;
import com.fenlaria.sport.viewmodel.SportsTargetViewModel;
import com.fenlaria.watch.adapter.util.BluetoothHelper;
import com.fenlaria.watchsdk.WatchSDK;
import com.fenlaria.watchsdk.persistence.perfs.WatchPreferences;
import com.syrotro.sdk.utils.AndroidBug5497Workaround;
import com.pelririx.base.http.base.RxHelper;
import com.pelririx.base.http.base.RxSubscriber;
import com.pelririx.base.http.entity.ResNewData;
import com.pelririx.base.ui.BaseActivity;
import com.pelririx.base.ui.tool.DoubleClickExitDetector;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import permissions.dispatcher.PermissionRequest;

// 主页
public class BaseMainActivity extends BaseActivity {
    private static final String TAG = "BaseMainA";
    // 防误触
    private final DoubleClickExitDetector exitDetector = new DoubleClickExitDetector();
    /**
     * Filled by both tab builders, initNewTab at startup and initTab after a device is bound; page
     * order comes from the sort value each page is given.
     */
    public WoYunTabPageAdapter adapter;
    private WoYunTabLayout tabMain;
    private ViewPager2 pager;
    private DeviceViewModel vm;
    //用于区分 摄像头打开后点击了返回键退出应用后是否重新打开
    public static boolean isExitCamera;
    /**
     * Used only by deleteBlueToolsDB to clear stored Bluetooth data before the phone pedometer
     * starts.
     */
    private final BLELogDataSource bTSource = new BLELogDataSource();
    /**
     * Scoped to this activity and created lazily by the first web data event, not in onCreate.
     */
    private SportsTargetViewModel sportsTargetViewModel;

    /**
     * Registered in onCreate and removed in onDestroy. "user_message_info" refreshes the cached
     * user and reloads the body fat scale members; height and weight events refresh only the
     * cached user; any other event is ignored.
     */
    WebCallbackIml.WebDataUpdateListener baseMainActivitytWebDataUpdateListener = (r) -> {
        Log.e(TAG, "addWebDataUpdateListener: " + new Gson().toJson(r));
        if (sportsTargetViewModel == null) {
            sportsTargetViewModel = new ViewModelProvider(this).get(SportsTargetViewModel.class);
        }
        switch (r.event) {
            case "user_message_info":
                UserCache.getInstance().refreshUserInfo();
                WYIOTImpl.getInstance().getBodyFatScaleViewModel().queryMembers();
                break;

            case "user_message_height":
            case "user_message_weight":
                UserCache.getInstance().refreshUserInfo();
                break;
            default:

                break;
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.d(TAG, "onCreate: MainActivity1");
        super.onCreate(savedInstanceState);
        // Runs first, so a subclass overriding registerComponents has its registration done before
        // the rest of onCreate.
        registerComponents();

        // The shared default instance; initObservers and handleLaunchArgs read watch and scale
        // binding state from it.
        vm = DeviceViewModel.getDefault();

        StatusBarUtil.setTransparentForWindow(this);
        StatusBarUtil.setDarkModeOrColor(this, getResources().getColor(R.color.half_transparent));// 全透
        // With the transparent status bar, this lets content draw behind both system bars.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

        // Paired with unregister in onDestroy. The sticky subscribers pushClick and
        // handleLaunchArgs get any pending sticky event at this point.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_main);
        // Called after setContentView so the content layout it works on already exists.
        AndroidBug5497Workaround.assistActivity(this);

        // The phone number is the push alias; with no stored phone, no account is bound.
        String phone = UserCache.getDefault().getPhone();
        if (!TextUtils.isEmpty(phone))
            PushServiceFactory.getCloudPushService().bindAccount(phone, new BindAccountCallback());

        // Only opens the privacy screen on top; the rest of onCreate still runs whether or not the
        // user has agreed.
        if (!AppSPUtil.isPrivacyAgree()) {
            Intent privacyIntent = new Intent(this, PrivacyStatementActivity.class);
            startActivity(privacyIntent);
        }
        userInfoPerfect();
        // Starts the chain that leads to initPermissions; showRecordDeniedSport restarts this same
        // check.
        BaseMainActivityPermissionsDispatcher.initPermissionsWithPermissionCheck(this);

        initPgyerUpgrade();
        queryNoReadDialogMessage();// 查询未读弹窗消息
        // Must stay paired with removeWebDataUpdateListener in onDestroy, or the listener keeps a
        // destroyed activity reachable.
        WebCallbackIml.addWebDataUpdateListener(baseMainActivitytWebDataUpdateListener);
        App.get().initKeepAliveService(); // 开始运行保活服务
        NotifySettingsDialog.showIfNeed(this);
        Log.d(TAG, "onCreate:MyNotificationListener:is notification enabled ? " +
                MyNotificationListener.isNotificationEnabled(this));
        // The listener service is reconnected only when notification access is already granted;
        // otherwise nothing is attempted.
        if (MyNotificationListener.isNotificationEnabled(this))
            MyNotificationListener.tryReconnectService(this);
    }

    //注册局部组件
    protected void registerComponents() {
        AppComponentsRegister.register();
    }

    //用户信息完善
    protected void userInfoPerfect() {
        // Opens the height and weight screen whenever the cached profile reports missing data.
        if (UserCache.getDefault().isUserInfoIncomplete()) {
            Intent intent = new Intent(this, HeightWeightActivity.class);
            startActivity(intent);
        }
    }

    @Override
    protected void init() {
        tabMain = findViewById(R.id.tab_main);
        pager = findViewById(R.id.view_pager_container);
        // Swiping is off, so pages change only through the tab layout bound below.
        pager.setUserInputEnabled(false);
        adapter = new WoYunTabPageAdapter(this, tabMain);

        pager.setAdapter(adapter);
        tabMain.setViewPager(pager);

        // Keeps up to 10 pages on each side alive, so switching tabs does not rebuild their
        // fragments.
        pager.setOffscreenPageLimit(10);

        // Observers are attached before the menu request so user and watch updates are handled
        // even while tabs are loading.
        initObservers();
        // 初始化底部导航栏
        initNewTab();
    }


    /**
     * Reconciles tabs with the menu tree on each bind event: pages whose key matches no child menu
     * code are removed, then a page is added for every child. Example: page keys A, B, C and menu
     * codes A, C, D give delKeys = [B], then pages for A, C and D are added.
     */
    private void initTab() {
        addDisposable(MenuManager.getInstance()
                .queryByCodeAndDepth(null, 1)
                .subscribeWith(new RxSubscriber<MenuBean>() {
                    @Override
                    protected void onSuccess(MenuBean menuConfigPlusVo) {
                        Log.d(TAG,"onSuccess: "+menuConfigPlusVo.toString());
                        // A null result or an empty child list leaves the current tabs untouched,
                        // so an empty menu never clears the bar.
                        if(menuConfigPlusVo==null||MyUtil.isListEmpty(menuConfigPlusVo.getChildrenMenu()))return;
                        // 删除原有的 page
                        List<String>delKeys=new ArrayList<>();
                        for (WoYunTabPage page : adapter.getPages()) {
                            boolean exist=false;
                            for (MenuBean menu : menuConfigPlusVo.getChildrenMenu()) {
                                if (TextUtils.equals(page.key,menu.getMenuCode())){
                                    exist=true;
                                    break;
                                }
                            }
                            if(!exist){
                                delKeys.add(page.key);
                            }
                        }
                        adapter.removePages(delKeys);
                        for (MenuBean menu:menuConfigPlusVo.getChildrenMenu()
                        ) {
                            Log.d(TAG,"onSuccess: "+menu.getTitle()+"--"+menu.getIcon()+"--"+menu.getLink()+"--"+menu.getParams());
                            MainTabView tabView = new MainTabView(BaseMainActivity.this);
                            // 设置默认icon
                            if(TextUtils.equals(menu.getComponentCode(),"C_TAB_HOME_V2")){
                                tabView.setIcon(R.drawable.ic_navi_home_state);
                            }else if(TextUtils.equals(menu.getComponentCode(),"TAB_USER_MY")){
                                tabView.setIcon(R.drawable.ic_navi_me_state);
                            }else {
                                tabView.setIcon( R.drawable.ic_navi_web_def_state);
                            }
                            tabView.set(menu.getTitle(), menu.getIcon());
                            // Tab position comes from getIntSort, and the fragment class is looked
                            // up in NativeContainers by component code.
                            adapter.addPage(new WoYunTabPage(menu.getIntSort(), menu, NativeContainers.get(menu.getComponentCode()),
                                            tabView,
                                            getSupportFragmentManager(),
                                            BaseMainActivity.this));
                        }
                    }

                    @Override
                    protected void onStart() {

                    }
                }));


    }

    /**
     * Runs the request on the io scheduler and handles the result on the main thread. A successful
     * non-empty response builds the tabs and is saved as the cached menu. An empty list, an
     * unsuccessful response or an error builds the tabs from the cached menu instead.
     */
    private void initNewTab() {
        addDisposable(IOTApiFactory.getBasicApiService().queryMenuInfo(new MenuQueryNewVo())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new RxSubscriber<ResNewData<List<MenuNewBean>>>() {

                    @Override
                    protected void onSuccess(ResNewData<List<MenuNewBean>> menuNewBeans) {
                        Log.d("queryMenuInfo", "onSuccess() called with: response = [" + menuNewBeans + "]");
                        if (menuNewBeans != null && menuNewBeans.success()) {
                            List<MenuNewBean> data = menuNewBeans.getData();
                           if(data.size() > 0) {
                                initNewTab(data);
                                CommonMenuHelper.getInstance().saveCommonMenu(data);
                            } else {
                                List<MenuNewBean> commonMenu = CommonMenuHelper.getInstance().readCommonMenu();
                                initNewTab(commonMenu);
                            }
                        } else {
                            List<MenuNewBean> commonMenu = CommonMenuHelper.getInstance().readCommonMenu();
                            initNewTab(commonMenu);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        List<MenuNewBean> commonMenu = CommonMenuHelper.getInstance().readCommonMenu();
                        initNewTab(commonMenu);
                        Log.d("queryMenuInfo", "onError() called with: e = [" + e + "]");
                    }
                }));
    }

    /**
     * Reads only the first entry of the list and, within its menu list, only children of entries
     * coded "HEALTH_NATIVE"; each such child becomes one tab. An empty list adds no tabs.
     */
    private void initNewTab(List<MenuNewBean> menuNewBeans) {

        if (menuNewBeans.size() > 0) {
            MenuNewBean menuNewBean = menuNewBeans.get(0);
            List<MenuNewBean.WYMenu> menuList = menuNewBean.getMenuList();
            for (MenuNewBean.WYMenu wyMenu : menuList) {
                if (TextUtils.equals(wyMenu.getMenuCode(), "HEALTH_NATIVE")) {
                    List<MenuNewBean.WYMenu> childList = wyMenu.getChildList();
                    for (MenuNewBean.WYMenu wyChildMenu : childList) {
                        MainTabView tabView = new MainTabView(BaseMainActivity.this);
                        // 设置默认icon
                        if (TextUtils.equals(wyChildMenu.getMenuCode(), "C_TAB_HOME_V2")) {
                            tabView.setIcon(R.drawable.ic_navi_home_state);
                        } else if (TextUtils.equals(wyChildMenu.getMenuCode(), "TAB_USER_MY")) {
                            tabView.setIcon(R.drawable.ic_navi_me_state);
                        } else {
                            tabView.setIcon(R.drawable.ic_navi_web_def_state);
                        }
                        tabView.set(wyChildMenu.getName(), wyChildMenu.getIcon());
                        // A registered native container wins. Without one, a URL that is non-empty
                        // and not "#" gets the web fragment; otherwise the class stays null.
                        Class aClass = NativeContainers.get(wyChildMenu.getMenuCode());
                        if (aClass == null) {
                            if (!TextUtils.isEmpty(wyChildMenu.getUrl()) && !TextUtils.equals(wyChildMenu.getUrl(), "#")) {
                                aClass = WoYunWebFragment.class;
                            }
                        }
                        // showOrder is parsed as an int for the tab position, so "2" sorts as 2
                        // and a non-numeric value throws NumberFormatException.
                        adapter.addPage(new WoYunTabPage(Integer.parseInt(wyChildMenu.getShowOrder()), wyChildMenu, aClass,
                                tabView,
                                getSupportFragmentManager(),
                                BaseMainActivity.this));
                    }
                }
                Log.d("queryMenuInfoTAG", "onSuccess: ---" + wyMenu.getMenuCode());
            }
        }
    }

    /**
     * Holds the wrapper for the Bluetooth name lookup in progress. It is cleared after a name
     * result and in onDestroy.
     */
    private BluetoothHelper.GetNameCallback mGetNameCallback = null;
    long time = System.currentTimeMillis();

    @Override
    protected void onDestroy() {
        // Unregistering here stops EventBus and the web bridge from calling back into a destroyed
        // activity; the pending Bluetooth name read is also stopped.
        Log.i(TAG, "onDestroy: ");
        EventBus.getDefault().unregister(this);
        WebCallbackIml.removeWebDataUpdateListener(baseMainActivitytWebDataUpdateListener);

        mGetNameCallback = null;
        if (helper != null) {
            helper.stopGetName();
        }
        super.onDestroy();
    }

    //主动查询弹窗消息
    public void queryNoReadDialogMessage() {
        // handleNewResult unwraps the server envelope. An empty list does nothing; otherwise the
        // messages are appended to the static PushDialogAcitivity.dialogs queue and the dialog
        // screen is opened once for the whole batch.
        addDisposable(
                MyApiFactory.getBasicApiService()
                        .queryNoReadDialogMessage()
                        .compose(RxHelper.handleNewResult())
                        .subscribeWith(new RxSubscriber<List<QueryNoReadDialogMessageVO>>() {

                            @Override
                            protected void onSuccess(List<QueryNoReadDialogMessageVO> response) {
                                if (response.size() == 0) {
                                    return;
                                }
                                PushDialogAcitivity.dialogs.addAll(response);
                                Intent intent = new Intent(BaseMainActivity.this, PushDialogAcitivity.class);
                                startActivity(intent);
                            }
                        })
        );
    }

    /**
     * Adds one pushed message and starts the dialog screen only when this message is the only one
     * queued. Example: empty queue gives size 1 and starts it; one pending message gives size 2
     * and returns.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void pushDialog(QueryNoReadDialogMessageVO event) {
        PushDialogAcitivity.dialogs.addAll(Arrays.asList(event));
        if (PushDialogAcitivity.dialogs.size() > 1) {
            return;
        }
        Intent intent = new Intent(BaseMainActivity.this, PushDialogAcitivity.class);
        startActivity(intent);
    }

    void initPermissions() {
        // On Android 10 and above, deleteBlueToolsDB runs through the sport permission check;
        // below it runs directly. Location tracking starts in both branches.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            BaseMainActivityPermissionsDispatcher.initPermissionSportWithPermissionCheck(this);
        } else {
            deleteBlueToolsDB();
        }
        AMapLocationHelper.getInstance(this).startLocation();
    }

    void onShowRationaleStorageLocation(final PermissionRequest request) {
        // The label shown names the storage and location permissions.
        MyUtil.onShowRationale(this, request, "存储空间/定位权限");
    }

    void onShowRationaleSport(final PermissionRequest request) {
        // The label shown names the sport permission.
        MyUtil.onShowRationale(this, request, "运动权限");
    }

    void OnNeverAskAgain() {
        MyUtil.onNeverAsk(this, "存储空间/定位权限", true);
    }

    void onNeverAskAgainSport() {
        MyUtil.onNeverAsk(this, "运动权限");
    }

    void initPermissionSport() {
        deleteBlueToolsDB();
    }

    /**
     * Pushes profile changes to the watch. Sex maps to 1 for male and 0 otherwise, height is the
     * int value, and weight is truncated (65.8 becomes 65). Age comes from the cached birthday
     * read as epoch milliseconds; on ParseException age keeps its default. The step goal comes
     * from the global IOTViewModel.
     */
    private void initObservers() {
        UserCache.getInstance().observeUserInfo()
                .observe(this, it -> {
                    if (it == null)
                        return;
                    com.fenlaria.watch.adapter.bean.UserInfo userInfo = new com.fenlaria.watch.adapter.bean.UserInfo();
                    userInfo.sex = it.isMale() ? 1 : 0;
                    userInfo.height = it.getHeightInt();
                    userInfo.weight = (int) it.getWeightF();
                    try {
                        userInfo.age = MyUtil.calcAgeFromDate(new java.util.Date(Long.parseLong(UserCache.getDefault().getBirthday())));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    userInfo.goal = MyViewModelProviders.getGlobalViewModel(IOTViewModel.class).getTargetStep();
                    WatchSDK.get().setUserInfo(userInfo, null); // 设置用户信息更新手环
                });
        // A watch whose style is not confirmed enters the same confirmation path as the
        // UpdateDeviceState event.
        vm.watchLiveData.observe(this, watchInfoBean -> {
            if (watchInfoBean != null && !watchInfoBean.isConfirmedStyle()) {
                updateDeviceState(new Events.UpdateDeviceState(watchInfoBean));
            }
        });
    }

    /**
     * POSTING mode runs this on the poster's thread; the observer above also calls it directly on
     * the main thread. It returns early for no watch, an already confirmed style, or fine location
     * not granted. Otherwise it fetches the styles for the device type, reads the watch's
     * Bluetooth name, and sends the first style whose name matches. No match is only logged.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void updateDeviceState(Events.UpdateDeviceState updateDeviceState) {
        DeviceInfoBean watchInfoBean = updateDeviceState.watchBean;
        if (watchInfoBean == null || watchInfoBean.isConfirmedStyle()) return;
        // 判断是否有权限
        if (!PermissionUtils.isGranted(Manifest.permission.ACCESS_FINE_LOCATION)) return;
        Log.d(TAG, "错误款式：" + watchInfoBean.mac);
        addDisposable(ApiFactory.getBasicApiService()
                .getServiesAndStyle(new SeriesReq(watchInfoBean.deviceType))
                .compose(RxHelper.handleNewResult())
                .subscribeWith(new RxSubscriber<List<DeviceInfoBean>>() {
                    @Override
                    protected void onSuccess(List<DeviceInfoBean> response) {
                        getDeviceName(watchInfoBean.mac, new BluetoothHelper.GetNameCallback() {
                            @Override
                            public void onNameResult(String name) {
                                // The first style that matches wins: it takes the watch's MAC and
                                // name before being sent, and later styles are not checked.
                                for (DeviceInfoBean deviceInfoBean : response) {
                                    if (deviceInfoBean.matchByName(name)) {
                                        deviceInfoBean.mac = watchInfoBean.mac;
                                        deviceInfoBean.watchName = name; // 此处为手环名称非蓝牙名称
                                        updateDeviceState(deviceInfoBean);
                                        return;
                                    }
                                }
                                Log.d(TAG, "确认款式：未匹配到");
                            }

                            @Override
                            public void onFailed() {
                                Log.d(TAG, "确认款式：搜索失败");
                            }
                        });
                    }
                }));
    }

    private BluetoothHelper helper;
    /**
     * Each call creates a new helper and replaces the field, so onDestroy stops only the latest
     * lookup. The wrapper forwards to the caller's callback and clears mGetNameCallback after a
     * name result but not after a failure.
     */
    private void getDeviceName(String address, BluetoothHelper.GetNameCallback callback) {
        helper = new BluetoothHelper();
        time = System.currentTimeMillis();
        mGetNameCallback = new BluetoothHelper.GetNameCallback() {
            @Override
            public void onNameResult(String name) {
                if (callback != null) {
                    callback.onNameResult(name);
                }
                mGetNameCallback = null;
            }

            @Override
            public void onFailed() {
                if (callback != null) {
                    callback.onFailed();
                }
            }
        };
        helper.getDeviceName(address, mGetNameCallback);
    }

    /**
     * Separate from the event subscriber by its parameter type. It sends the style ID, MAC and
     * watch name, and on success queries the binding relationship again so the device state is
     * reloaded.
     */
    private void updateDeviceState(DeviceInfoBean device) {
        addDisposable(
                IOTApiFactory.getBasicApiService()
                        .updateDeviceState(new UpdateDeviceStateReq(device.styleId, device.mac, device.watchName))
                        .compose(RxHelper.handleNewResult())
                        .subscribeWith(new RxSubscriber<OperationVO>() {
                            @Override
                            protected void onSuccess(OperationVO response) {
                                DeviceViewModel.getDefault().queryBindingRelationship();
                            }
                        })
        );
    }

    /**
     * 双击退出
     */
    @Override
    public void onBackPressed() {
        // super is never called, so back never just finishes this activity; it either waits for a
        // second press or exits.
        if (exitDetector.click()) {
            exit();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBindDeviceSuccess(Event.BindDevice event) {
        Log.d("bind123", "onBindDeviceSuccess: 绑定成功 刷新菜单");
        // A newly bound device can change the menu, so the tabs are rebuilt with the menu-tree
        // path.
        initTab();
    }

    //网页刷新Token失败，退出登录
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogout(Event.Logout event) {
        App.get().logout(event);
    }
    //执行页面跳转
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void pushClick(CustomContent.Message event) {
        EventBus.getDefault().removeStickyEvent(event);
        if (event == null)
            return;
        if (event.getMessageType().contains("dialog")) {
            Event.NotificationBarRead evt = new Event.NotificationBarRead();
            evt.id = event.getDialogImgUrl();
            EventBus.getDefault().post(evt);
        }
        if (!TextUtils.isEmpty(event.getId())) {
            readMessage(event.getId(), event.getMasterType(), event.getRecordId());
        }
        if (!TextUtils.isEmpty(event.getUrl())) {
            if (event.getUrl().startsWith("native://")) {
                Log.i(TAG, "pushClick: " + event.getUrl());
                try {
                    Intent itt = new Intent(Intent.ACTION_VIEW, Uri.parse(event.getUrl()));
                    startActivity(itt);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            // 处理推送信息跳转信息
            MyRouteUtil.with(BaseMainActivity.this)
                    .url(event.getUrl())
                    .withParams(H5Pages.get()
                            .add("userId", UserCache.getDefault().getUid())
                            .add("watchMac", WatchPreferences.get().getMacAddress())
                    )
                    .go();
        }
    }

    /**
     * After the read is recorded, type "car" posts RefreshObdCount; any other type posts
     * RefreshMsgCount, so only the matching unread counter reloads.
     */
    private void readMessage(String msgId, String type, String recordId) {
        addDisposable(
                MyApiFactory.getBasicApiService()
                        .readMessage(new ReadMessageReq(type, "NTF", "NTF", msgId,recordId))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new RxSubscriber<ResNewData<String>>() {

                            @Override
                            protected void onSuccess(ResNewData<String> response) {
                                if (TextUtils.equals(type, "car")) {
                                    EventBus.getDefault().post(new Event.RefreshObdCount());
                                } else {
                                    EventBus.getDefault().post(new Event.RefreshMsgCount());
                                }
                            }
                        })
        );
    }

    //打开相机
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void openCamera(Event.OpenCamera e) {
        Log.d(TAG, "openCamera: exit  = " + isExitCamera);
        Log.d(TAG, "openCamera:       --------------------");
        //应用重启的情况下 直接主动退出此方法
        if (isExitCamera) {
            isExitCamera = false;
            return;
        }
        // Avoids starting a second camera screen when one is already showing.
        if (CameraActivity.isOpen()) return;
        Intent intent = new Intent(BaseMainActivity.this, CameraActivity.class);
        startActivity(intent);
    }

    //切换到其他界面关闭摄像头
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloseCamera(Event.CloseCamera e) {
        // The flag is set before the watch is told to leave camera mode, so a following open
        // request from the watch is ignored once.
        isExitCamera = true;
        closeCamera();
    }

    private void closeCamera() {
        WatchSDK.get().openCamera(false, null);
    }

    //收到推送跟随开关 是否发送订阅信息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleSubScribeMsg(SubscribeMessage.Resp resp) {
        if (resp == null) return;

        if ("confirm".equals(resp.action)) {
            MyApiFactory.getBasicApiService()
                    .pushMsg(new WXDisposableMsgReq(resp.openId, resp.templateID, String.valueOf(resp.scene)))
                    .compose(RxHelper.handleNewResult())
                    .subscribe(new RxSubscriber<CommonVO>() {
                        @Override
                        protected void onSuccess(CommonVO response) {
                        }
                    });
        }
    }

    private void initPgyerUpgrade() {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarded to the dispatcher first so its callbacks run. The loop then handles only a
        // granted fine location, and break means it fires at most once per callback.
        BaseMainActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
        for (int i = 0; i < permissions.length; i++) {
            LogUtils.d("权限回调:" + permissions[i] + ",结果:" + grantResults[i]);
            if (Manifest.permission.ACCESS_FINE_LOCATION.equals(permissions[i])
                    && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                onPermissionResult(permissions[i]);
                break;
            }
        }
    }

    private void onPermissionResult(String permission) {
        // Sticky, so screens that register after this still receive the grant; binding info is
        // queried again now that location is available.
        EventBus.getDefault().postSticky(new Event.Permission(permission));
        DeviceViewModel.getDefault().queryBindingRelationship();
    }

    /**
     * Clears stored Bluetooth data, then initializes the phone pedometer.
     */
    private void deleteBlueToolsDB() {
        bTSource.deleteBlueToolsSourceData();
        //初始化蓝牙运动数据
        PhonePedometer pedometer = PhonePedometer.getInstance(this);
        pedometer.initPhoneStep();
    }

    void showRecordDenied() {
    }

    void showRecordDeniedSport() {
        // A denied sport permission restarts the storage and location check, which leads back to
        // initPermissions.
        BaseMainActivityPermissionsDispatcher.initPermissionsWithPermissionCheck(this);
    }

    /**
     * 全局跳转处理
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public synchronized void handleLaunchArgs(LaunchArgs args) {
        EventBus.getDefault().removeStickyEvent(args);
        Log.d(TAG, "handleLaunchArgs: " + args.getPath());
        String action = String.valueOf(args.getPath());
        switch (action) {
            case "watch_search":
                if (vm.getWatchInfo() != null) break;
                Intent itt = BindDeviceActivity.goBindWatch(this);
                // CLEAR_TOP reuses an existing copy of the target activity and drops any screens
                // above it.
                itt.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(itt);
                break;
            case "setting":
                Intent it = new Intent(this, SettingsActivity.class);
                it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(it);
                break;
            case "scales_search":
                if (vm.getScaleInfo() != null) break;
                Intent itt1 = BindDeviceActivity.goBindBodyFatScale(this);
                itt1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(itt1);
                break;
            case "watch_qrcode":
                if (vm.getWatchInfo() != null) break;
                Intent itt2 = BindDeviceActivity.goScanQrCode(this);
                itt2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(itt2);
                break;
            case "watch_detail":
                if (vm.getWatchInfo() == null) {
                    Toast.makeText(this, "尚未绑定手表", Toast.LENGTH_SHORT).show();
                    break;
                }
                Intent itt3 = new Intent(this, DeviceSettingsActivity.class);
                itt3.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(itt3);
                break;
            case "advisory":
                startActivity(new Intent(this, QAGuideActivity.class));
                break;
            case "account_manage":
                startActivity(new Intent(this, AccountManagementActivity.class));
                break;
            case "about_app":
                startActivity(new Intent(this, AboutActivity.class));
                break;
            case "open_wyweb":
            case "open_iotweb":
                // These two routes append the full common parameter set to the URL; open_norweb
                // opens its URL as given. An empty URL or a missing param does nothing.
                LaunchArgs.Param pm = args.getParam();
                if (pm != null && !TextUtils.isEmpty(pm.getUrl())) {
                    MyRouteUtil.with(this)
                            .url(pm.getUrl())
                            .appendParameters(H5Pages.getFullCommon())
                            .go();
                }
                break;
            case "open_norweb":
                LaunchArgs.Param pm1 = args.getParam();
                if (pm1 != null && !TextUtils.isEmpty(pm1.getUrl())) {
                    MyRouteUtil.with(this)
                            .url(pm1.getUrl())
                            .go();
                }
                break;
            default:
                break;
        }
    }
}
