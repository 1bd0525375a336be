/*
 * Shows seven-day cards for steps, calories and sleep inside a vertical LinearLayout wrapper.
 * initView inflates each card into viewMap, keyed by its menu component code, styles the charts,
 * observes the history LiveData of SportsGraphicViewModel and calls load. Each HomeHistoryVO is
 * routed by type to its card's chart and summary text. Which cards are attached, and in what
 * order, follows the MenuBean given to onMenuLoaded or onSortChanged, which rebuilds the wrapper.
 * onViewCreated also attaches every card at once when the cached common menu contains the
 * weekly-data entry.
 */
package com.fenlaria.sport.view.fragment.watch;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.google.gson.Gson;
import com.fenlaria.menu.CommonMenuHelper;
import com.fenlaria.menu.bean.MenuBean;
import com.fenlaria.menu.bean.MenuNewBean;
import com.fenlaria.sport.persistence.bean.HomeHistoryVO;
import com.fenlaria.sport.sdk.R;
import com.fenlaria.sport.sdk.databinding.IotLayoutHistoryCaloriesBinding;
import com.fenlaria.sport.sdk.databinding.IotLayoutHistorySleepBinding;
import com.fenlaria.sport.sdk.databinding.IotLayoutHistoryStepsBinding;
import com.fenlaria.sport.view.fragment.ModuleFragment;
import com.fenlaria.sport.view.widget.charts.marker.SleepMarkerView;
import com.fenlaria.sport.viewmodel.SportsGraphicViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class WeeklySportsFragment extends ModuleFragment {


    /**
     * Keys of viewMap. Each must equal a menu child's component code for onChanged to attach that
     * card.
     */
    private static final String ITEM_STEPS = "ITM_WEEKLY_STEP_V1";
    private static final String ITEM_SLEEP = "ITM_WEEKLY_SLEEP_V1";
    private static final String ITEM_CALORIES = "ITM_WEEKLY_CALORIES_V1";

    private static final String TAG = "HisSportsFragment";

    private IotLayoutHistoryStepsBinding stepsBinding;
    private IotLayoutHistoryCaloriesBinding caloriesBinding;
    private IotLayoutHistorySleepBinding sleepBinding;
    private SportsGraphicViewModel vm;
    /**
     * A HashMap, so loadAllView attaches the cards in no defined order. It is filled by
     * prepareViews and cleared when the view is destroyed.
     */
    private final Map<String, View> viewMap = new HashMap<>();


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        viewMap.clear();
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Scoped to this fragment and obtained before super, since initView uses vm to observe and
        // load.
        vm = new ViewModelProvider(this).get(SportsGraphicViewModel.class);
        super.onViewCreated(view, savedInstanceState);

        Log.e(TAG, "onViewCreated: " + getMenuCode());
        // Attaches all cards only when the cached menu path ends in the weekly-data entry. A later
        // onChanged call removes them and re-adds cards according to the menu.
        if (isShow()) {
            loadAllView();
        }
    }

    /**
     * Only the first cached menu is examined. The search descends HEALTH_NATIVE, then
     * C_TAB_HOME_V2, then C_WATCH_V2, and returns true only if that last level has an
     * M_CONF_WEEKLY_DATA_V2 child. A missing level at any depth yields false.
     */
    private boolean isShow() {
        boolean isShow = false;
        List<MenuNewBean> responseList = CommonMenuHelper.getInstance().readCommonMenu();
        if (responseList != null && responseList.size() > 0) {
            MenuNewBean bean = responseList.get(0);
            List<MenuNewBean.WYMenu> menuList = bean.getMenuList();
            MenuNewBean.WYMenu menu = null;
            boolean isHas = false;
            for (MenuNewBean.WYMenu wyMenu : menuList) {
                if (TextUtils.equals(wyMenu.getMenuCode(), "HEALTH_NATIVE")) {
                    menu = wyMenu;
                    isHas = true;
                    break;
                }
            }
            if (!isHas) {
                return false;
            }
            // Reset so that each level records only whether its own search succeeded.
            isHas = false;
            for (MenuNewBean.WYMenu wyMenu : menu.getChildList()) {
                if (TextUtils.equals(wyMenu.getMenuCode(), "C_TAB_HOME_V2")) {
                    menu = wyMenu;
                    isHas = true;
                    break;
                }
            }
            if (isHas) {
                isHas = false;
                for (MenuNewBean.WYMenu wyMenu : menu.getChildList()) {
                    if (TextUtils.equals(wyMenu.getMenuCode(), "C_WATCH_V2")) {
                        menu = wyMenu;
                        isHas = true;
                        break;
                    }
                }
            }
            if (isHas) {
                for (MenuNewBean.WYMenu wyMenu : menu.getChildList()) {
                    if (TextUtils.equals(wyMenu.getMenuCode(), "M_CONF_WEEKLY_DATA_V2")) {
                        isShow = true;
                        break;
                    }
                }
            }
        }
        return isShow;
    }

    @Override
    protected void onMenuLoaded(MenuBean response) {
        onChanged(response);
    }

    protected void loadAllView() {
        // Adds every card, whichever menu children are enabled. The cast relies on the wrapper
        // layout's root being a LinearLayout.
        LinearLayout layout = (LinearLayout) getView();
        if (layout != null) {
            Set<Map.Entry<String, View>> entrySet = viewMap.entrySet();
            for (Map.Entry<String, View> entry : entrySet) {
                layout.addView(entry.getValue());
            }
        }
    }

    @Override
    protected void initView(View mView) {
        prepareViews();
        initializeViews();
        // Bound to the view lifecycle. A null list is ignored and unknown types are skipped. Each
        // item updates only its own card, so a list lacking a type leaves that card as it was.
        vm.getHistoryData().observe(getViewLifecycleOwner(), historyHomeVos -> {
            if (historyHomeVos == null) {
                return;
            }
            for (HomeHistoryVO historyHomeVo : historyHomeVos) {
                if (historyHomeVo.getType() == HomeHistoryVO.TYPE_STEP) {
                    applyStep(historyHomeVo);
                } else if (historyHomeVo.getType() == HomeHistoryVO.TYPE_CALORIE) {
                    applyCalorie(historyHomeVo);
                } else if (historyHomeVo.getType() == HomeHistoryVO.TYPE_SLEEP) {
                    applySleep(historyHomeVo);
                }
            }
        });

        // Loading starts after the observer is attached so that the result is received.
        vm.load();
    }

    private void prepareViews() {
        // attachToRoot is false: the cards are only inflated here and are attached later by
        // onChanged or loadAllView.
        stepsBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.iot_layout_history_steps, (ViewGroup) getView(), false);
        caloriesBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.iot_layout_history_calories, (ViewGroup) getView(), false);
        sleepBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.iot_layout_history_sleep, (ViewGroup) getView(), false);
        // Cleared first so the map holds exactly the three freshly inflated roots.
        viewMap.clear();
        viewMap.put(ITEM_STEPS, stepsBinding.getRoot());
        viewMap.put(ITEM_CALORIES, caloriesBinding.getRoot());
        viewMap.put(ITEM_SLEEP, sleepBinding.getRoot());
    }

    private void initializeViews() {
        caloriesBinding.chartCalorie.setHighlightGradient(new int[]{Color.parseColor("#00FE731E"), Color.parseColor("#FFFE731E")});
        caloriesBinding.chartCalorie.setValueTextColor(Color.parseColor("#FFFE731E"));
        caloriesBinding.chartCalorie.setLineColor(Color.parseColor("#FFFE731E"));
        caloriesBinding.chartCalorie.setDefaultMaxY(12f);
        caloriesBinding.chartCalorie.setMarkerTextColor(Color.parseColor("#FFFE731E"));
        // Axis labels are rounded up to whole numbers, so 2.1 becomes "3" and 3.0 stays "3".
        caloriesBinding.chartCalorie.getAxisLeft().setValueFormatter(new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                return String.valueOf((int) Math.ceil(value));
            }
        });
        // Charts start with no values until the history data arrives.
        stepsBinding.chartStep.setValues(null);
        caloriesBinding.chartCalorie.setValues(null);
        sleepBinding.chartSleep.setValues(null);
        SleepMarkerView markerView = new SleepMarkerView(getView().getContext(), R.layout.iot_custom_marker_view);
        sleepBinding.chartSleep.setMarker(markerView);
        sleepBinding.chartSleep.setMarkerTextColor(Color.parseColor("#FF905CFE"));
    }

    private void applyStep(HomeHistoryVO vo) {
        // Each detail becomes one point, with its list index as x. The summary rounds the average,
        // so 7499.6 gives 7500.
        List<HomeHistoryVO.Detail> mHistory = vo.getSortedFilledData();
        List<Entry> entries = new ArrayList<>();
        for (int i = 0; i < mHistory.size(); i++) {
            entries.add(new Entry(i, mHistory.get(i).getValue()));
        }
        stepsBinding.chartStep.setValues(entries);

        stepsBinding.tvStep.setText(String.format(Locale.CHINA, "您过去7天中平均一天达到%d步", Math.round(vo.getAvg())));
    }

    private void applySleep(HomeHistoryVO vo) {
        List<HomeHistoryVO.Detail> mHistory = vo.getSortedFilledData();
        List<BarEntry> entries = new ArrayList<>();
        for (int i = 0; i < mHistory.size(); i++) {
            // Values are divided by 60 for the bars, so 450 becomes 7.5.
            entries.add(new BarEntry(i, mHistory.get(i).getValue() / 60f));
        }
        sleepBinding.chartSleep.setValues(entries);

        // A zero sum shows a placeholder message. Otherwise the rounded average is split by 60:
        // 452.4 rounds to 452, giving 7 and 32.
        if (vo.getSum() == 0) {
            sleepBinding.tvSleep.setText("暂未获取到您的睡眠数据，请保持合理睡眠。");
        } else {
            sleepBinding.tvSleep.setText(String.format(Locale.CHINA, "您过去7天平均一天睡眠时长达%d小时%d分钟", Math.round(vo.getAvg()) / 60, Math.round(vo.getAvg()) % 60));
        }
    }

    private void applyCalorie(HomeHistoryVO vo) {
        List<HomeHistoryVO.Detail> mHistory = vo.getSortedFilledData();
        List<Entry> entries = new ArrayList<>();
        for (int i = 0; i < mHistory.size(); i++) {
            // Values are divided by 1000, so 250000 plots as 250. The text divides the average the
            // same way before rounding, so 183400 gives 183.
            entries.add(new Entry(i, mHistory.get(i).getValue() / 1000f));
        }
        caloriesBinding.chartCalorie.setValues(entries);

        if (vo.getSum() == 0) {
            caloriesBinding.tvCalorie.setText("暂未获取到您的运动卡路里数据，请保持运动。");
        } else {
            caloriesBinding.tvCalorie.setText(String.format(Locale.CHINA, "您过去7天平均一天运动卡路里达%d千卡", Math.round(vo.getAvg() / 1000f)));
        }
    }

    private void onChanged(MenuBean menuBean) {
        // Without a view there is nothing to attach cards to, so the menu is ignored.
        if (getView() == null) {
            return;
        }
        LinearLayout layout = (LinearLayout) getView();
        // Clearing first also removes cards attached by loadAllView, so afterwards only the cards
        // the menu selects remain.
        layout.removeAllViews();
        Log.d(TAG, "onChanged: 菜单变更" + new Gson().toJson(menuBean));
        if (!menuBean.hasVisibleChildren()) {
            // With no visible children the whole fragment is hidden. commitAllowingStateLoss lets
            // the transaction proceed even after state has been saved.
            getParentFragmentManager().beginTransaction().hide(this).commitAllowingStateLoss();

        } else {
            getParentFragmentManager().beginTransaction().show(this).commitAllowingStateLoss();
            List<MenuBean> childrenMenu = menuBean.getChildrenMenu();
            if (childrenMenu != null) {
                // Disabled children, and component codes with no matching card, are skipped. The
                // rest are added in menu order.
                for (MenuBean bean : childrenMenu) {
                    if (!bean.isEnable())
                        continue;
                    if (viewMap.get(bean.getComponentCode()) != null) {
                        layout.addView(viewMap.get(bean.getComponentCode()));
                    }
                }
            }
        }
    }

    @Override
    public void onSortChanged(MenuBean menuBean) {
        onChanged(menuBean);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.iot_layout_linear_wrapper;
    }

    @Override
    public void onRefresh(Object... objects) {
        // Reloads the chart data from the view model as well as running the base query.
        query();
        vm.load();
    }
}
