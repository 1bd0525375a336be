/*
 * Shows the user's sport goals for today, this week or this month as a list, with three tabs to
 * switch period and links to goal pages. onViewCreated obtains the view models, then initView
 * wires clicks, observes the three period LiveData streams and starts a query. The menu callbacks
 * and the web events re-run the queries. Today's result is rendered as soon as it arrives, while
 * week and month results are only cached until their tab is tapped. The connecWatch flag follows
 * the device-binding LiveData. It decides whether a list is shown filtered by menu, or passes
 * through isConnectWatch, which substitutes a placeholder step goal when no positive step target
 * exists.
 */
package com.fenlaria.sport.view.fragment.watch;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.fenlaria.menu.bean.MenuBean;
import com.fenlaria.sport.config.network.H5Pages;
import com.fenlaria.sport.persistence.bean.DeviceInfoBean;
import com.fenlaria.sport.persistence.request.TargetDetailList;
import com.fenlaria.sport.sdk.R;
import com.fenlaria.sport.utils.MyRouteUtil;
import com.fenlaria.sport.utils.MyViewModelProviders;
import com.fenlaria.sport.view.adapter.WatchTargetAdapter;
import com.fenlaria.sport.view.fragment.ModuleFragment;
import com.fenlaria.sport.viewmodel.DeviceViewModel;
import com.fenlaria.sport.viewmodel.IOTViewModel;
import com.fenlaria.sport.viewmodel.SportsTargetViewModel;
import com.syrotro.sdk.bean.WebDataRefresh;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SportsGoalFragment extends ModuleFragment implements View.OnClickListener {


    public static final int targetType = 7;
    private final static String TAG = "SportsTargetFragment";

    private TextView txSelectTarget;
    private TextView txSelectTargetDay;
    private TextView txSelectTargetWeek;
    private TextView txSelectTargetMonth;
    private ListView listViewTarget;
    private LinearLayout llTargetList;
    private ImageView imgAddTarget;
    private RelativeLayout rlTargetNot;
    private WatchTargetAdapter targetAdapter;
    private LinearLayout llSelectDay;
    private LinearLayout llSelectWeek;
    private LinearLayout llSelectMonth;

    private IOTViewModel appVM;
    private SportsTargetViewModel sportsTargetViewModel;

    /**
     * Set only by watchBindObserver. It stays false until the device LiveData delivers a non-null
     * bean, and it selects which branch initTargetSport takes.
     */
    private boolean connecWatch;
    /**
     * Parsed from the type-8 entry in isConnectWatch. They are reassigned only when such an entry
     * exists, so a list without one is judged by the goalStep left over from the previous call.
     */
    private int currStep, goalStep;
    /**
     * Last lists delivered by the period observers, held by reference. Each is null until its
     * first emission; tapping that tab then leaves the current list unchanged, because both render
     * paths return on null.
     */
    private List<TargetDetailList> todayList;
    private List<TargetDetailList> weekList;
    private List<TargetDetailList> monthList;
    /**
     * Supplied by onMenuLoaded or onSortChanged. Outside component mode, filterData returns an
     * empty list while this is null, so the list area shows no rows.
     */
    private MenuBean menuBean;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Obtained before delegating to super, because initView dereferences sportsTargetViewModel
        // and must find it set. The activity scope means the same SportsTargetViewModel instance
        // is shared by fragments of that activity.
        appVM = MyViewModelProviders.getGlobalViewModel(IOTViewModel.class);
        sportsTargetViewModel = new ViewModelProvider(requireActivity()).get(SportsTargetViewModel.class);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected void initView(View mView) {
        txSelectTarget = mView.findViewById(R.id.tx_select_target);
        txSelectTargetDay = mView.findViewById(R.id.tx_select_target_day);
        txSelectTargetWeek = mView.findViewById(R.id.tx_select_target_week);
        txSelectTargetMonth = mView.findViewById(R.id.tx_select_target_month);
        listViewTarget = mView.findViewById(R.id.listView);
        llTargetList = mView.findViewById(R.id.ll_target_list);
        imgAddTarget = mView.findViewById(R.id.img_add_target);
        rlTargetNot = mView.findViewById(R.id.rl_target_not);

        llSelectDay = mView.findViewById(R.id.ll_select_day);
        llSelectWeek = mView.findViewById(R.id.ll_select_week);
        llSelectMonth = mView.findViewById(R.id.ll_select_month);

        txSelectTarget.setOnClickListener(this);
        llSelectDay.setOnClickListener(this);
        llSelectWeek.setOnClickListener(this);
        llSelectMonth.setOnClickListener(this);
        llTargetList.setOnClickListener(this);
        imgAddTarget.setOnClickListener(this);
        rlTargetNot.setOnClickListener(this);
        // Day is the default tab, matching the day observer, which resets the highlight to Day on
        // each emission.
        txSelectTargetDay.setSelected(true);
        // observeForever is not tied to a lifecycle, so onDestroyView removes it. LiveData
        // delivers a value it already holds at once, so connecWatch may be set here before any
        // goal data exists.
        DeviceViewModel.getDefault().watchLiveData.observeForever(watchBindObserver);


        // Observers are attached before the queries below so that their results reach the list.
        initViewModel();

        // In component mode filterData needs no menu, so data is queried directly. Otherwise
        // query() is called, and the menu callbacks below call refreshData when a MenuBean
        // arrives.
        if (isComponentFragment()) {
            refreshData();
        } else {
            query();
        }
    }

    @Override
    protected void onMenuLoaded(MenuBean response) {
        menuBean = response;
        refreshData();
    }

    @Override
    public void onSortChanged(MenuBean menuBean) {
        this.menuBean = menuBean;
        refreshData();
    }

    private void initViewModel() {
        sportsTargetViewModel.targetDetailDay.observe(this, targetDetailListToDayObserver);
        sportsTargetViewModel.targetDetailWeek.observe(this, targetDetailListWeekObserver);
        sportsTargetViewModel.targetDetailMonth.observe(this, targetDetailListMonthObserver);
    }

    @Override
    public void onRefresh(Object... objects) {
        refreshData();
    }

    /**
     * Requests all three periods. Only the day result redraws the list; the other two refresh the
     * tab caches.
     */
    private void refreshData() {
        sportsTargetViewModel.queryTargetDay();
        sportsTargetViewModel.queryTargetWeek();
        sportsTargetViewModel.queryTargetMonth();
    }

    @Override
    protected void onWebEvent(WebDataRefresh msg) {
        // Handles the two event names registered in getEvents by re-querying all three periods,
        // the same as refreshData.
        switch (msg.event) {
            case "index_goal":
            case "step_goal_manage":
                sportsTargetViewModel.queryTargetMonth();
                sportsTargetViewModel.queryTargetWeek();
                sportsTargetViewModel.queryTargetDay();
                break;
        }
    }

    @Override
    protected List<String> getEvents() {
        // These names must match the cases in onWebEvent for the refresh to happen.
        return Arrays.asList("index_goal", "step_goal_manage");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.iot_fragment_teraget_sport_health;
    }

    /**
     * 接收当天数据
     */
    private Observer<List<TargetDetailList>> targetDetailListToDayObserver = data -> {
        // The new ArrayList is replaced at once, so todayList is the delivered reference and may
        // be null. Every emission redraws with today's data and moves the highlight back to Day,
        // even if Week or Month was selected.
        todayList = new ArrayList<>();
        todayList = data;
        initTargetSport(data);
        txSelectTargetBack();
        txSelectTargetDay.setSelected(true);
        txSelectTargetDay.setTextColor(getContext().getResources().getColorStateList(R.color.iot_color_main));
    };

    /**
     * 接收当周数据
     */
    private Observer<List<TargetDetailList>> targetDetailListWeekObserver = data -> {
        // Week and month results are only cached here; they are shown when the matching tab is
        // clicked.
        weekList = new ArrayList<>();
        weekList = data;
    };

    /**
     * 接收当月数据
     */
    private Observer<List<TargetDetailList>> targetDetailListMonthObserver = data -> {
        monthList = new ArrayList<>();
        monthList = data;
    };

    @Override
    public void onClick(View v) {
        // Each period tab first clears all three highlights, selects its own and renders its
        // cached list through initTargetSport. The two remaining branches open goal pages. Clicks
        // on the list container and on the empty-state view match none of the branches.
        int id = v.getId();
        if (id == R.id.ll_select_day) {
            //点击了点击当日
            txSelectTargetBack();
            txSelectTargetDay.setSelected(true);
            txSelectTargetDay.setTextColor(getContext().getResources().getColorStateList(R.color.iot_color_main));
            initTargetSport(todayList);
        } else if (id == R.id.ll_select_week) {
            //点击了点击当周
            txSelectTargetBack();
            //变成选中状态
            txSelectTargetWeek.setSelected(true);
            txSelectTargetWeek.setTextColor(getContext().getResources().getColorStateList(R.color.iot_color_main));
            initTargetSport(weekList);
        } else if (id == R.id.ll_select_month) {
            //点击了点击当月
            txSelectTargetBack();
            //变成选中状态
            txSelectTargetMonth.setSelected(true);
            txSelectTargetMonth.setTextColor(getContext().getResources().getColorStateList(R.color.iot_color_main));
            initTargetSport(monthList);
        } else if (id == R.id.tx_select_target) {
            MyRouteUtil.with(this).url(H5Pages.sportsTarget()).go();
        } else if (id == R.id.img_add_target) {
            MyRouteUtil.with(this).url(H5Pages.sportsTargetManage()).go();
        }
    }

    /**
     * Resets all three tabs to unselected with the normal colour, so the caller can then highlight
     * exactly one.
     */
    private void txSelectTargetBack() {
        txSelectTargetDay.setSelected(false);
        txSelectTargetWeek.setSelected(false);
        txSelectTargetMonth.setSelected(false);
        txSelectTargetDay.setTextColor(getContext().getResources().getColorStateList(R.color.iot_navi_icon_normal));
        txSelectTargetWeek.setTextColor(getContext().getResources().getColorStateList(R.color.iot_navi_icon_normal));
        txSelectTargetMonth.setTextColor(getContext().getResources().getColorStateList(R.color.iot_navi_icon_normal));
    }

    /**
     * With a watch bound, the list goes straight to showList; otherwise isConnectWatch inspects
     * the step goal first.
     */
    private void initTargetSport(List<TargetDetailList> data) {
        if (connecWatch) {
            showList(data);
        } else {
            isConnectWatch(data);
        }
    }

    /**
     * Null keeps whatever is on screen. An empty list switches to the empty-state view. A
     * non-empty one is filtered, and a filter result with no matches still shows the list area
     * with no rows.
     */
    private void showList(List<TargetDetailList> lists) {
        if (lists == null)
            return;
        if (lists.size() > 0) {
            showSportList(filterData(lists));
        } else {
            rlTargetNot.setVisibility(View.VISIBLE);
            llTargetList.setVisibility(View.GONE);
            txSelectTarget.setVisibility(View.GONE);
        }
    }

    /**
     * Outside component mode, keeps the targets whose menu code equals the component code of an
     * enabled menu child, ordered by the menu children. For example, children [A enabled, B
     * disabled] and targets [B, A] give [A]. A target matched by two enabled children appears
     * twice.
     */
    private List<TargetDetailList> filterData(List<TargetDetailList> response) {
        List<TargetDetailList> list = new ArrayList<>();
        if (isComponentFragment()) {
            return response;
        }
        if (menuBean == null) {
            return list;
        }
        List<MenuBean> childrenMenu = menuBean.getChildrenMenu();
        if (childrenMenu == null) {
            return list;
        }
        for (MenuBean bean : childrenMenu) {
            for (TargetDetailList target : response) {
                if (TextUtils.equals(bean.getComponentCode(), target.getMenuCode()) && bean.isEnable()) {
                    list.add(target);
                }
            }
        }
        return list;
    }

    /**
     * A new adapter is built on every call. The click listener reads from the captured response,
     * so row positions map to the list actually displayed, including the placeholder from
     * isConnectWatch.
     */
    private void showSportList(List<TargetDetailList> response) {
        rlTargetNot.setVisibility(View.GONE);
        llTargetList.setVisibility(View.VISIBLE);
        txSelectTarget.setVisibility(View.VISIBLE);
        targetAdapter = new WatchTargetAdapter(getContext(), response);
        listViewTarget.setAdapter(targetAdapter);
        listViewTarget.setOnItemClickListener((view, view1, i, l) -> MyRouteUtil.with(getContext())
                .url(H5Pages.setPageTypeDetail(response.get(i).getTargetType()))
                .go());
    }

    /**
     * 监听设备绑定和解绑的观察者。
     */
    private final Observer<DeviceInfoBean> watchBindObserver = bean -> {
        // Either branch renders today's list, whichever tab is currently highlighted.
        if (bean == null) {
            //说明解绑了。
            connecWatch = false;
            isConnectWatch(todayList);
        } else {
            //说明绑定了
            connecWatch = true;
            initTargetSport(todayList);
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removing the forever observer stops binding changes from touching this fragment's views
        // after they are destroyed.
        DeviceViewModel.getDefault().watchLiveData.removeObserver(watchBindObserver);
    }

    /**
     * Looks for entries of target type 8 and parses their current and target values. Empty strings
     * count as 0, a non-numeric value throws NumberFormatException, and if several type-8 entries
     * exist the last one wins. An empty list shows the empty state. If goalStep is 0 or less, as
     * with a target value of "" or "0", a single type-8 item with null values is shown instead of
     * the data, bypassing filterData. A target value of "8000" gives goalStep 8000, and the real
     * list goes through showList.
     */
    private void isConnectWatch(List<TargetDetailList> scope) {
        if (scope == null) {
            return;
        }
        for (int i = 0; i < scope.size(); i++) {
            if (scope.get(i).getTargetType() == 8) {
                if (!TextUtils.isEmpty(scope.get(i).getCurrentValue())) {
                    currStep = Integer.parseInt(scope.get(i).getCurrentValue());
                } else {
                    currStep = 0;
                }
                if (!TextUtils.isEmpty(scope.get(i).getTargetValue())) {
                    goalStep = Integer.parseInt(scope.get(i).getTargetValue());
                } else {
                    goalStep = 0;
                }
            }
        }
        if (scope.size() <= 0) {
            rlTargetNot.setVisibility(View.VISIBLE);
            llTargetList.setVisibility(View.GONE);
            txSelectTarget.setVisibility(View.GONE);
        } else {
            if (goalStep <= 0) {
                List<TargetDetailList> list = new ArrayList<>();
                TargetDetailList targetDetailList = new TargetDetailList();
                targetDetailList.setTargetValue(null);
                targetDetailList.setCurrentValue(null);
                targetDetailList.setTargetType(8);
                list.add(targetDetailList);
                this.showSportList(list);
            } else {
                rlTargetNot.setVisibility(View.GONE);
                llTargetList.setVisibility(View.VISIBLE);
                txSelectTarget.setVisibility(View.VISIBLE);
                this.showList(scope);
            }
        }
    }
}
