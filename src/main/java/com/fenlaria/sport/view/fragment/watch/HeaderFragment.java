/*
 * Drives the watch home header card: a dashboard dial and counter show today's steps against a
 * step goal, and a weather strip shows conditions for the current location. Step data comes from a
 * LiveData that reInitStepsObserver swaps in. Any change of user, goal, bound device or date, or
 * an explicit refresh, rebuilds it before dailyTotalRecordObserver draws it. Weather follows a
 * chain: location permission, then a location fix that stores district and coordinates, then
 * IOTViewModel.queryWeather, whose result reaches fillWeatherData through getWeather. Observers
 * added with observeForever in initView are removed in onDestroyView, so the two methods must stay
 * paired.
 */
package com.fenlaria.sport.view.fragment.watch;

import android.content.Intent;
import android.graphics.Color;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.PermissionUtils;
import com.bumptech.glide.Glide;
import com.fenlaria.sport.config.network.H5Pages;
import com.fenlaria.sport.persistence.UserCache;
import com.fenlaria.sport.persistence.bean.DeviceInfoBean;
import com.fenlaria.sport.persistence.bean.UserInfo;
import com.fenlaria.sport.persistence.bean.WeatherVO;
import com.fenlaria.sport.sdk.R;
import com.fenlaria.sport.utils.DateChangeManager;
import com.fenlaria.sport.utils.LocationUtil;
import com.fenlaria.sport.utils.MyRouteUtil;
import com.fenlaria.sport.utils.MyViewModelProviders;
import com.fenlaria.sport.utils.Utils;
import com.fenlaria.sport.view.callback.Refreshable;
import com.fenlaria.sport.view.fragment.ModuleFragment;
import com.fenlaria.sport.view.widget.RunningNumView;
import com.fenlaria.sport.view.widget.SingleTextDialog;
import com.fenlaria.sport.viewmodel.DeviceViewModel;
import com.fenlaria.sport.viewmodel.IOTViewModel;
import com.fenlaria.sport.viewmodel.LocationViewModel;
import com.fenlaria.watchsdk.persistence.LocalDataSource;
import com.fenlaria.watchsdk.persistence.entity.StepsRecord;
import com.fenlaria.widgets.DashBoardView;
import com.syrotro.sdk.bean.WebDataRefresh;
import com.pelririx.base.utils.Carbon;

import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class HeaderFragment extends ModuleFragment implements DateChangeManager.DateChangeListener, Refreshable {

    private DashBoardView dbv;
    private RunningNumView numView;
    private TextView txTargetStep;

    private static final String TAG = "HeaderFragment";

    private LocationViewModel locationViewModel;

    /**
     * District name from the last location fix. toWeather treats it as empty until a fix has
     * arrived, and it is needed to build the weather page link.
     */
    private String district;
    /**
     * The step LiveData currently observed. It is kept so reInitStepsObserver and onDestroyView
     * can detach its observers before it is replaced.
     */
    private LiveData<StepsRecord> recordLiveData;

    private LocalDataSource dataSource = new LocalDataSource();
    /**
     * Daily step goal from IOTViewModel.targetStep, with null stored as 0. Any value of 0 or less
     * puts the card into its set-goal state and changes what a tap on the dial opens.
     */
    private int          targetStep  = 0;
    /**
     * Latest step count, passed to the steps detail page when the dial is tapped.
     */
    private int          currStep    = 0;
    private ImageView    ivArrow;
    private View         clWeather;
    private ImageView    icSmartWatch;
    /**
     * Mac of the bound watch, or null while no device is bound; written by watchBindObserver.
     */
    String    macAddress = null;
    private IOTViewModel appVM;

    @Override
    protected void initView(View view) {
        Log.d(TAG, "initView: 初始化");
        // The location model is scoped to this fragment, while IOTViewModel comes from the global
        // provider, so its goal and weather values are shared beyond this card.
        locationViewModel = new ViewModelProvider(this).get(LocationViewModel.class);
        appVM = MyViewModelProviders.getGlobalViewModel(IOTViewModel.class);
        // Forever observers are not tied to a lifecycle. This one, the watch binding observer and
        // the user info observer below each need the matching removeObserver in onDestroyView, or
        // they would keep firing into views that no longer exist.
        appVM.targetStep.observeForever(targetStepObserver);

        clWeather = $(R.id.cl_weather);
        icSmartWatch = $(R.id.ic_smart_watch);

        dbv = $(R.id.db_home);
        numView = $(R.id.tv_home_steps);
        txTargetStep = $(R.id.tv_home_today_steps);
        ivArrow = $(R.id.iv_arrow_right);

        DeviceViewModel.getDefault().watchLiveData.observeForever(watchBindObserver);
        UserCache.getInstance().observeUserInfo().observeForever(userInfoObserver);

        DateChangeManager.getInstance().addListener(this);
    }

    private void requestLocation() {
        // Each call registers a new observer, bound to the fragment lifecycle, on whatever
        // requestLocation returns. A fix stores the district and starts a weather query with its
        // longitude and latitude.
        locationViewModel.requestLocation().observe(this, locationResBean -> {
                    Log.e(TAG, "requestLocation: 定位回调");

                    district = locationResBean.getDistrict();

                    queryWeather(locationResBean.getMyLongitude(), locationResBean.getMyLatitude());
                }
        );
    }

    private void initLocationPermission() {
        Log.d(TAG, "initLocationPermission: 检查定位权限");
        // Called from initData and onRefresh. Only a grant leads to a location fix; a denial goes
        // to Utils.onNeverAsk with the permission label.
        PermissionUtils.permission("LOCATION")
                .callback(new PermissionUtils.SimpleCallback() {

                    @Override
                    public void onGranted() {
                        Log.e(TAG, "onGranted: 权限回调");
                        requestLocation();
                    }

                    @Override
                    public void onDenied() {
                        Utils.onNeverAsk(requireActivity(), "定位权限", true);
                    }
                }).request();
    }

    @Override
    protected void initData() {
        Log.e(TAG, "initData: 初始化");
        dbv.setOnClickListener(v -> {
            // With no goal set, a tap opens goal management. Otherwise it opens the steps detail
            // page with the current count and today's date in Carbon's year-month-day format.
            if (targetStep <= 0) {
                MyRouteUtil.with(HeaderFragment.this)
                        .url(H5Pages.sportsTargetManage()).go();
            } else {
                MyRouteUtil.with(getContext())
                        .url(H5Pages.stepsDetail(currStep, Carbon.newInstance().format(Carbon.FORMAT_YMD))).go();
            }
        });

        // A null weather value is skipped, so the strip keeps whatever it showed before.
        appVM.getWeather().observe(this, weatherVO -> {
            if (weatherVO == null) return;

            fillWeatherData(weatherVO);
        });

        // A tap on the weather strip asks for location again, with a rationale dialog whose two
        // buttons continue or abandon the request. The weather page opens only after a grant.
        clWeather.setOnClickListener(v -> PermissionUtils.permission("LOCATION")
                .rationale((activity, request) -> new AlertDialog.Builder(activity)
                        .setMessage("请为获定位权限授权，拒绝使用此权限将无法进行下一步操作")
                        .setCancelable(true)
                        .setPositiveButton("允许", (di, i) -> request.again(true))
                        .setNegativeButton("不允许", (di, i) -> request.again(false)).show())
                .callback(new PermissionUtils.SimpleCallback() {
                    @Override
                    public void onGranted() {
                        toWeather();
                    }

                    @Override
                    public void onDenied() {
                        Utils.onNeverAsk(requireActivity(), "定位权限", true);
                    }
                }).request());

        // Starts the weather chain on first load. Without a grant, district stays empty and the
        // strip is never filled.
        initLocationPermission();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.d(TAG, "onHiddenChanged: hidden ? " + hidden);

    }

    void toWeather() {
        // An empty district means no fix yet. If location services are on, only a toast is shown;
        // otherwise a dialog sends the user to the system location settings with request code
        // 1001. Both branches return without navigating.
        if (TextUtils.isEmpty(district)) {
            if (LocationUtil.isLocationEnabled(getContext())) {
                Toast.makeText(getContext(), "定位中", Toast.LENGTH_SHORT).show();
            } else {
                new SingleTextDialog(getContext()).setContent("需要开启定位服务").setSubmit("去开启", Color.parseColor("#f25643"), dialog -> {
                    dialog.dismiss();
                    startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 1001);
                }).show();
            }
            return;
        }
        MyRouteUtil.with(getContext()).url(H5Pages.weather(district)).go();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG, "onActivityResult() called with: requestCode = [" + requestCode + "], resultCode = [" + resultCode + "], data = [" + data + "]");
        // 1001 matches the settings request sent from toWeather, so returning from location
        // settings retries the location fix.
        if (requestCode == 1001) {
            requestLocation();
        }
    }

    private void queryWeather(String longitude, String latitude) {
        appVM.queryWeather(longitude, latitude);
    }

    @Override
    public void onDestroyView() {
        // Undoes each registration made in initView, plus the current step source, before the base
        // class tears down the view.
        if (recordLiveData != null) {
            recordLiveData.removeObservers(this);
        }
        DeviceViewModel.getDefault().watchLiveData.removeObserver(watchBindObserver);
        appVM.targetStep.removeObserver(targetStepObserver);
        UserCache.getInstance().observeUserInfo().removeObserver(userInfoObserver);
        DateChangeManager.getInstance().removeListener(this);
        super.onDestroyView();
    }

    private void fillWeatherData(WeatherVO vo) {
        // Weather can arrive after the view is gone. Without a view the lookups below have nothing
        // to find, so the update is dropped.
        if (getView() == null) return;

        TextView tvTemp = $(R.id.tv_temp);
        TextView tvEdgeOfTemp = $(R.id.tv_edge_of_temp);
        TextView tvLocation = $(R.id.tv_location);
        TextView tvSportsIndex = $(R.id.tv_sports_index);

        ImageView ivWeather = $(R.id.iv_weather);

        // The icon comes from getResId and the condition label from getWeatherText, and both are
        // keyed by the same weather code.
        Glide.with(ivWeather).load(getResId(vo)).into(ivWeather);

        tvTemp.setText(vo.currentDayInfo.temperature);
        // The minimum comes first, so a minimum of 12 and a maximum of 20 show as "12/20 ℃".
        tvEdgeOfTemp.setText(String.format(Locale.CHINA, "%s/%s ℃", vo.currentDayInfo.minTemperature, vo.currentDayInfo.maxTemperature));
        // Province and city are joined with no separator, then "/" and the weather text from
        // getWeatherText.
        tvLocation.setText(String.format(Locale.CHINA,
                "%s/%s", vo.currentDayInfo.address.provinceName + vo.currentDayInfo.address.cityName, getWeatherText(vo.currentDayInfo.getWeatherCode())));
        // The sports index view receives the humidity text. This line is formatted with the
        // default locale, unlike the lines above.
        tvSportsIndex.setText(String.format("湿度：%s", vo.currentDayInfo.humidity));

    }

    @DrawableRes
    private int getResId(WeatherVO vo) {
        int resId;
        // These codes follow the same table as getWeatherText; keep both switches in step. 37 and 38
        // have text of their own there but reuse the overcast and daytime clear icons here. 99 and
        // any unlisted code fall to the default icon.
        switch (vo.currentDayInfo.getWeatherCode()) {
            case 0:
            case 2:
            case 38:
                resId = R.drawable.iot_ic_weather_qing_baitian;
                break;
            case 1:
            case 3:
                resId = R.drawable.iot_ic_weather_qing_yewan;
                break;
            case 4:
            case 7:
            case 8:
                resId = R.drawable.iot_ic_weather_duoyun;
                break;
            case 5:
            case 6:
                resId = R.drawable.iot_ic_weather_qingjianduoyun;
                break;
            case 9:
            case 37:
                resId = R.drawable.iot_ic_weather_yin;
                break;
            case 10:
                resId = R.drawable.iot_ic_weather_zhenyu;
                break;
            case 11:
                resId = R.drawable.iot_ic_weather_leizhenyu;
                break;
            case 12:
                resId = R.drawable.iot_ic_weather_leizhenyudaibingbao;
                break;
            case 13:
                resId = R.drawable.iot_ic_weather_xiaoyu;
                break;
            case 14:
                resId = R.drawable.iot_ic_weather_zhongyu;
                break;
            case 15:
                resId = R.drawable.iot_ic_weather_dayu;
                break;
            case 16:
                resId = R.drawable.iot_ic_weather_baoyu;
                break;
            case 17:
            case 18:
                resId = R.drawable.iot_ic_weather_dabaoyu;
                break;
            case 19:
                resId = R.drawable.iot_ic_weather_dongyu;
                break;
            case 20:
                resId = R.drawable.iot_ic_weather_yujiaxue;
                break;
            case 21:
                resId = R.drawable.iot_ic_weather_zhenxue;
                break;
            case 22:
                resId = R.drawable.iot_ic_weather_xiaoxue;
                break;
            case 23:
                resId = R.drawable.iot_ic_weather_zhongxue;
                break;
            case 24:
                resId = R.drawable.iot_ic_weather_daxue;
                break;
            case 25:
                resId = R.drawable.iot_ic_weather_baoxue;
                break;
            case 26:
                resId = R.drawable.iot_ic_weather_fuchen;
                break;
            case 27:
                resId = R.drawable.iot_ic_weather_yangsha;
                break;
            case 28:
                resId = R.drawable.iot_ic_weather_shachenbao;
                break;
            case 29:
                resId = R.drawable.iot_ic_weather_qiangshachenbao;
                break;
            case 30:
                resId = R.drawable.iot_ic_weather_wu;
                break;
            case 31:
                resId = R.drawable.iot_ic_weather_mai;
                break;
            case 32:
                resId = R.drawable.iot_ic_weather_feng;
                break;
            case 33:
                resId = R.drawable.iot_ic_weather_dafeng;
                break;
            case 34:
                resId = R.drawable.iot_ic_weather_jufeng;
                break;
            case 35:
                resId = R.drawable.iot_ic_weather_redaifengbao;
                break;
            case 36:
                resId = R.drawable.iot_ic_weather_longjuanfeng;
                break;
            default:
                resId = R.mipmap.iot_ic_weather_null;
                break;
        }
        return resId;
    }

    /**
     * Replaces the step source. Observers on the old LiveData are removed first so a stale source
     * cannot keep updating the dial. Then today's real-time record is fetched again and watched by
     * dailyTotalRecordObserver. The date change, refresh, user info, goal and binding paths all
     * come through here.
     */
    private void reInitStepsObserver() {
        if (recordLiveData != null) {
            recordLiveData.removeObservers(this);
        }
        recordLiveData = dataSource.getTodayRealTime();
        recordLiveData.observe(this, dailyTotalRecordObserver);
    }

    @Override
    public void onChange(Date date) {
        reInitStepsObserver();
    }

    @Override
    public void onRefresh(Object... objects) {
        Log.e(TAG, "onRefresh:  接收到刷新");
        reInitStepsObserver();
        initLocationPermission();
    }

    @Override
    protected void onWebEvent(WebDataRefresh msg) {
        // Both event names listed in getEvents trigger a goal reload. The new value comes back
        // through targetStepObserver, which redraws the steps.
        switch (msg.event) {
            case "step_goal_manage":
            case "index_goal":
                appVM.queryTargetStep();
                break;
        }
    }

    @Override
    protected List<String> getEvents() {
        return Arrays.asList(
                "step_goal_manage",
                "index_goal"
        );
    }

    //×××××××××××××××××××××××××× LISTENER ××××××××××××××××××××××××××
    private Observer<? super UserInfo> userInfoObserver = userInfo -> {
        reInitStepsObserver();
    };
    private Observer<? super Integer> targetStepObserver = new Observer<Integer>() {
        @Override
        public void onChanged(Integer integer) {
            // A null goal becomes 0, which the step observer treats as no goal.
            targetStep = integer == null ? 0 : integer;
            reInitStepsObserver();
        }
    };

    /**
     * 监听设备绑定状态
     */
    private Observer<DeviceInfoBean> watchBindObserver = deviceBean -> {
        // With no bound device the icon switches to the phone image. In both branches the step
        // source is rebuilt afterwards.
        if (deviceBean == null) {
            macAddress = null;
            icSmartWatch.setImageResource(R.drawable.iot_ic_home_step_iphone);
        } else {
            icSmartWatch.setImageResource(R.drawable.iot_ic_icon_smant_watch);
            macAddress = deviceBean.mac;
        }
        reInitStepsObserver();
    };
    /**
     * 获取步数
     */
    private Observer<? super StepsRecord> dailyTotalRecordObserver = record -> {
        Log.d(TAG, "onInit: realtimeCallback=" + record);
        // A null record is replaced by an empty StepsRecord so the card still draws. The counter
        // clamps a negative count to 0.
        if (record == null) record = new StepsRecord();
        currStep = record.getStep();
        numView.setTextAnimate("" + Math.max(currStep, 0));

        if (targetStep > 0) {
            // Progress is a percentage of the goal: 6000 steps of 8000 animates to 75. Nothing
            // caps it here, so 10000 of 8000 gives 125.
            dbv.animateTo(((record.getStep() * 1.0f / targetStep)) * 100);
            currStep = record.getStep();
            // Remaining steps: 8000 − 6000 = 2000 fills the to-finish string. A result of zero or
            // less shows the finished string instead.
            int target = targetStep - currStep;
            ivArrow.setVisibility(View.GONE);
            if (target > 0) {
                txTargetStep.setText(getString(R.string.iot_target_to_finish, target));
            } else {
                txTargetStep.setText(R.string.iot_target_finish);
            }
        } else {
            // With no goal, the arrow is shown, the text prompts to set a goal, and the dial is
            // drawn full at 100.
            ivArrow.setVisibility(View.VISIBLE);
            txTargetStep.setText("设置目标");
            dbv.setProgress(100);
        }
    };
    //××××××××××××××××××××××××× LISTENER ×××××××××××××××××××××××××·


    @Override
    protected int getLayoutId() {
        return R.layout.iot_layout_watch_header;
    }


    /**
     * Maps a weather code to a Chinese label using the same codes as getResId. Codes 0 to 3 share
     * one label and 99 has its own label. Any code not listed returns the literal string "999".
     */
    private String getWeatherText(int todayWeatherCode) {
        String weather;
        switch (todayWeatherCode) {
            case 0:
            case 1:
            case 2:
            case 3:
                weather = "晴";
                break;
            case 4:
            case 7:
            case 8:
                weather = "多云";
                break;
            case 5:
            case 6:
                weather = "晴间多云";
                break;
            case 9:
                weather = "阴";
                break;
            case 10:
                weather = "阵雨";
                break;
            case 11:
                weather = "雷阵雨";
                break;
            case 12:
                weather = "雷阵雨伴有冰雹";
                break;
            case 13:
                weather = "小雨";
                break;
            case 14:
                weather = "中雨";
                break;
            case 15:
                weather = "大雨";
                break;
            case 16:
                weather = "暴雨";
                break;
            case 17:
                weather = "大暴雨";
                break;
            case 18:
                weather = "特大暴雨";
                break;
            case 19:
                weather = "冻雨";
                break;
            case 20:
                weather = "雨夹雪";
                break;
            case 21:
                weather = "阵雪";
                break;
            case 22:
                weather = "小雪";
                break;
            case 23:
                weather = "中雪";
                break;
            case 24:
                weather = "大雪";
                break;
            case 25:
                weather = "暴雪";
                break;
            case 26:
                weather = "浮尘";
                break;
            case 27:
                weather = "扬沙";
                break;
            case 28:
                weather = "沙尘暴";
                break;
            case 29:
                weather = "强沙尘暴";
                break;
            case 30:
                weather = "雾";
                break;
            case 31:
                weather = "霾";
                break;
            case 32:
                weather = "有风";
                break;
            case 33:
                weather = "大风";
                break;
            case 34:
                weather = "飓风";
                break;
            case 35:
                weather = "热带风暴";
                break;
            case 36:
                weather = "龙卷风";
                break;
            case 37:
                weather = "冷";
                break;
            case 38:
                weather = "热";
                break;
            case 99:
                weather = "未知";
                break;
            default:
                weather = "999";
        }
        return weather;
    }
}
