/*
 * Lists every weighing reminder pushed by WeighingReminderApi's observer, which replaces the
 * adapter's items and switches between the empty layout and the list. Tapping a row copies that
 * reminder into WeighingReminderEditFragment's static field and navigates to the edit screen; the
 * add button navigates without setting it, relying on the edit screen having cleared it on
 * destroy. Toggling a row's switch writes the new on/off state through the API. The observer is
 * registered once the adapter exists and removed in onDestroy.
 */
package com.fenlaria.sport.view.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.TimeUtils;
import com.google.gson.Gson;
import com.fenlaria.sport.scale.api.WeighingReminderApi;
import com.fenlaria.sport.scale.bean.WeighingReminder;
import com.fenlaria.sport.sdk.R;
import com.syrotro.sdk.utils.StatusBarUtil;
import com.pelririx.base.ui.fragment.LazyFragment;
import com.pelririx.base.widget.recyclerview.adapter.MyItemViewBinder;
import com.pelririx.base.widget.recyclerview.adapter.ViewHolder;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class WeighingReminderListFragment extends LazyFragment implements View.OnClickListener {

    private static final String TAG = "WeighingReminderList";
    private ImageView ivBack;
    private ImageView ivAdd;
    private LinearLayout llEmptyReminders;
    private RecyclerView recyclerView;
    private MultiTypeAdapter adapter;
    private Items items;
    private WeighingReminderApi weighingReminderApi;

    public static WeighingReminderListFragment newInstance() {
        WeighingReminderListFragment fragment = new WeighingReminderListFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View onCreateFragmentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.iot_fragment_weighing_reminder_list, container, false);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        StatusBarUtil.setTransparentForWindow(getActivity());
        StatusBarUtil.setDarkModeOrColor(getActivity(), getResources().getColor(R.color.iot_half_transparent));
        StatusBarUtil.setPaddingTop(getContext(), view.findViewById(R.id.toolbar));
        ivBack = view.findViewById(R.id.iv_back);
        ivAdd = view.findViewById(R.id.iv_add);
        llEmptyReminders = view.findViewById(R.id.ll_empty_reminders);
        recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        ivBack.setOnClickListener(this);
        ivAdd.setOnClickListener(this);
        // Shared by the observer registration, the switch handler and onDestroy, so it must be set
        // before initRecyclerView runs.
        weighingReminderApi = WeighingReminderApi.getInstance(getContext());
        initRecyclerView();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            getActivity().onBackPressed();
        } else if (id == R.id.iv_add) {
            Navigation.findNavController(v).navigate(R.id.action_list_to_edit);
        }
    }

    /**
     * The observer is added last because its change callback touches items, adapter and both
     * views, which must already exist.
     */
    protected void initRecyclerView() {
        items = new Items();
        adapter = new MultiTypeAdapter();
        adapter.setItems(items);
        recyclerView.setAdapter(adapter);
        adapter.register(WeighingReminder.class, new MyWeighingReminderBinder() {
            @Override
            public void onCheckedChange(CompoundButton view, WeighingReminder weighingReminder, boolean isChecked) {
                // isPressed filters out changes not made by a touch; a recycled row's switch still
                // carries the previous item's listener when onBindViewHolder calls setChecked, and
                // without this guard that would write a state change to the wrong reminder.
                if (!view.isPressed()) return;
                weighingReminder.setSwitchX(isChecked ? "1" : "0");
                weighingReminderApi.updateWeighingReminder(weighingReminder);
            }

            @Override
            public void onClick(View view, WeighingReminder weighingReminder) {
                // A new instance is built from the row's fields, so edits on the next screen
                // change that instance and not the object held in items until the API reports a
                // change.
                WeighingReminderEditFragment.weighingReminder = new WeighingReminder(weighingReminder.getId(), weighingReminder.getTime(), weighingReminder.getCycle(), weighingReminder.getContent(), weighingReminder.getSwitchX());
                Navigation.findNavController(view).navigate(R.id.action_list_to_edit);
            }
        });
        weighingReminderApi.addWeighingReminderObserver(weighingReminderObserver);
    }

    /**
     * Each callback replaces the whole list; an empty list hides the RecyclerView and shows the
     * empty-state layout, any other size does the reverse.
     */
    WeighingReminderApi.WeighingReminderObserver weighingReminderObserver = new WeighingReminderApi.WeighingReminderObserver() {
        @Override
        public void change(List<WeighingReminder> weighingReminderList) {
            Log.e(TAG, "weighingReminderObserver: " + new Gson().toJson(weighingReminderList));
            items.clear();
            items.addAll(weighingReminderList);
            adapter.notifyDataSetChanged();
            if (items.size() == 0) {
                llEmptyReminders.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            } else {
                recyclerView.setVisibility(View.VISIBLE);
                llEmptyReminders.setVisibility(View.GONE);
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistered here so the API no longer calls into this fragment's views after it is
        // destroyed.
        weighingReminderApi.removeWeighingReminderObserver(weighingReminderObserver);
    }

    /**
     * These private interfaces give the abstract binder its two callbacks, which the anonymous
     * subclass in initRecyclerView implements.
     */
    private interface OnItemClickListener {
        void onClick(View view, WeighingReminder weighingReminder);
    }

    private interface OnCheckedChangeListener {
        void onCheckedChange(CompoundButton view, WeighingReminder weighingReminder, boolean isChecked);
    }

    /**
     * Renders one reminder into a settings row with a switch and forwards row taps and switch
     * changes to the abstract callbacks.
     */
    private abstract class MyWeighingReminderBinder extends MyItemViewBinder<WeighingReminder> implements OnItemClickListener, OnCheckedChangeListener {

        /**
         * One formatter per binder, used only from onBindViewHolder.
         */
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");

        @Override
        protected int getItemLayoutId() {
            return R.layout.iot_layout_settings_item_switch;
        }

        @Override
        protected void onBindViewHolder(ViewHolder holder, WeighingReminder item) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(Long.parseLong(item.getTime()));
            holder.setText(R.id.tv_title, sdf.format(calendar.getTimeInMillis()));
            String cycle = item.getCycle();
            String cycleStr = "";
            // Builds a suffix from the cycle code: daily gives a fixed label, weekly the weekday
            // name from TimeUtils for the reminder's time, monthly its day of month; any other
            // code leaves the suffix empty.
            switch (cycle) {
                case "1": //每天
                    cycleStr = ",每天";
                    break;
                case "2": //每周
                    cycleStr = ",每" + TimeUtils.getChineseWeek(calendar.getTimeInMillis());
                    break;
                case "3": //每月
                    cycleStr = ",每月" + calendar.get(Calendar.DAY_OF_MONTH) + "号";
                    break;
            }
            if (item.isDefRemindContent()) {
                holder.setText(R.id.tv_subtitle, "称重提醒" + cycleStr);
            } else {
                String content = item.getContent();
                // Custom content longer than 5 characters is cut to its first 5 plus "...", so an
                // 8-character text shows 5 characters and the ellipsis before the cycle suffix.
                if (content.length() > 5) {
                    content = content.substring(0, 5) + "...";
                }
                holder.setText(R.id.tv_subtitle, content + cycleStr);
            }
            CompoundButton aSwitch = holder.getView(R.id.switcher);
            // setChecked runs before this item's listener is attached, so it can still reach the
            // listener left from a previous bind; the isPressed guard ignores that call.
            aSwitch.setChecked(item.isOpen());
            holder.getConvertView().setOnClickListener(v -> {
                onClick(v, item);
            });
            aSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> onCheckedChange(buttonView, item, isChecked));
        }
    }
}
