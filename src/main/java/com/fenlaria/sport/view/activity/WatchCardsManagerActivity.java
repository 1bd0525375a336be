/*
 * Lets the user enable, disable and reorder watch cards inside menu groups loaded for a menu code
 * passed in the Intent. init queries MenuManager for that code at depth 3 and keeps only the
 * top-level children whose component code is in INCLUDES. Each kept child becomes a group row, and
 * the row binds its own children into a nested RecyclerView with switch and drag handling. Switch
 * toggles and finished drags set hasChanged and mark the group's menu code as changed in
 * MenuManager. onPause calls applyConfig once if anything changed, then clears the flag.
 */
package com.fenlaria.sport.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlaria.menu.MenuManager;
import com.fenlaria.menu.bean.MenuBean;
import com.fenlaria.sport.sdk.R;
import com.fenlaria.sport.view.adapter.MyAdapter;
import com.fenlaria.sport.view.widget.MyItemTouchHelperCallback;
import com.fenlaria.sport.view.widget.RecyclerViewAdapter;
import com.pelririx.base.http.base.RxSubscriber;
import com.pelririx.base.widget.recyclerview.adapter.MyItemViewBinder;
import com.pelririx.base.widget.recyclerview.adapter.ViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class WatchCardsManagerActivity extends SupportActivity {

    private static final String TAG = "WatchCardsManagerActivi";

    /**
     * Extra key that newIntent writes and getArgsMenuCode reads back.
     */
    private static final String ARGS_KEY_MENU_CODE = "args_key_menu_code";

    /**
     * Component codes of the top-level children that get a row; children with any other code are
     * dropped in onSuccess.
     */
    private static final List<String> INCLUDES = Arrays.asList(
            "M_CONF_WEEKLY_DATA_V1",
            "M_CONF_HEALTH_GOAL_V1"
    );

    /**
     * Set by any switch toggle or drag stop in a nested list and cleared in onPause; it decides
     * whether applyConfig runs.
     */
    private boolean hasChanged = false;
    private String menuCode;

    private RecyclerView recyclerView;
    private Items items = new Items();
    private MultiTypeAdapter adapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.iot_fragment_recycler_view);
    }

    @Override
    protected void init() {
        recyclerView = findViewById(R.id.recycler_view);

        adapter = new MyAdapter(items);
        recyclerView.setAdapter(adapter);
        adapter.register(MenuBean.class, new MenuGroupBinder() {
            @Override
            protected void onMenuListChanged() {
            }
        });

        String menuCode = getArgsMenuCode();
        // A missing or empty code shows a toast and closes the screen before any query is made.
        if (TextUtils.isEmpty(menuCode)) {
            Toast.makeText(this, "编码不能为空", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // 获取菜单
        MenuManager.getInstance()
                .queryByCodeAndDepth(menuCode, 3)
                .subscribeWith(new RxSubscriber<MenuBean>() {
                    @Override
                    protected void onStart() {
                    }

                    @Override
                    protected void onSuccess(MenuBean response) {
                        // A null response leaves the current rows untouched, which is an empty
                        // list on first load.
                        if (response == null) return;
                        List<MenuBean> list = new ArrayList<>();
                        // Keeps the server order of the children, e.g. codes
                        // [M_CONF_WEEKLY_DATA_V1, other, M_CONF_HEALTH_GOAL_V1] yield two rows,
                        // weekly data first.
                        for (MenuBean menu : response.getChildrenMenu()) {
                            String componentCode = menu.getComponentCode();
                            if (INCLUDES.contains(componentCode)) {
                                list.add(menu);
                            }
                        }
                        // Replaces the rows rather than appending, so a repeated delivery does not
                        // duplicate groups.
                        items.clear();
                        items.addAll(list);
                        adapter.notifyDataSetChanged();
                    }

                });
    }


    private String getArgsMenuCode() {
        return getIntent().getStringExtra(ARGS_KEY_MENU_CODE);
    }

    @Override
    protected void onPause() {
        // However many toggles or drags happened, the config is applied once per pause.
        if (hasChanged) {
            MenuManager.getInstance().applyConfig();
        }
        hasChanged = false;
        super.onPause();
    }

    /**
     * Binds one menu group: a title plus a nested list of its children, with onMenuListChanged as
     * the hook the activity's instance leaves empty.
     */
    private abstract class MenuGroupBinder extends MyItemViewBinder<MenuBean> {

        private static final String TAG = "MenuGroupBinder";

        @Override
        protected int getItemLayoutId() {
            return R.layout.iot_layout_cardmanage_group;
        }

        @Override
        protected void onBindViewHolder(ViewHolder holder, MenuBean item) {
            holder.setText(R.id.tv_title, item.getTitle());
            RecyclerView container = holder.getView(R.id.ll_container);
            // Stores the group's menu code on the nested list, keyed by its view id; both
            // listeners read it back to tell MenuManager which group changed.
            container.setTag(R.id.ll_container, item.getMenuCode());

            addViews(container, item.getChildrenMenu());

        }


        private void addViews(final RecyclerView container, List<MenuBean> children) {
            initViews(container, children);
        }

        private void initViews(final RecyclerView recView, List<MenuBean> children) {
            // Each bind builds a new layout manager, adapter and ItemTouchHelper, so a recycled
            // group row never keeps the previous group's list or drag state.
            recView.setLayoutManager(new LinearLayoutManager(WatchCardsManagerActivity.this, LinearLayoutManager.VERTICAL, false));
            RecyclerViewAdapter adapter = new RecyclerViewAdapter(children);
            adapter.setOnClickSwitchListener(view -> {
                hasChanged = true;
                boolean selected = view.isSelected();
                // The card bean is taken from the tag of the switch's parent row; the bean,
                // MenuManager and the switch's selected state are then all set to the same
                // inverted value.
                MenuBean menu = (MenuBean) ((View) view.getParent()).getTag();
                menu.setEnable(!selected);
                MenuManager.getInstance().setEnable(menu.getMenuCode(), !selected);
                MenuManager.getInstance().markChanged((String) recView.getTag(R.id.ll_container));
                view.setSelected(!selected);
            });
            // A finished drag counts as a change to the group even though no enable flag moved.
            adapter.setOnClickViewStopListener(() -> {
                hasChanged = true;
                MenuManager.getInstance().markChanged((String) recView.getTag(R.id.ll_container));
                Log.d(TAG, "initViews: setOnClickViewStopListener");
            });
            recView.setAdapter(adapter);

            ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new MyItemTouchHelperCallback(adapter));
            itemTouchHelper.attachToRecyclerView(recView);

            // Lets the adapter begin a drag through the helper attached just above.
            adapter.setDragListener(itemTouchHelper::startDrag);

        }

        /**
         * Toggles only the bean and the view, not MenuManager, then calls the group hook.
         */
        private final View.OnClickListener checkImgListener = view -> {
            boolean selected = view.isSelected();
            MenuBean tag = (MenuBean) ((View) view.getParent()).getTag();
            tag.setEnable(!selected);
            view.setSelected(!selected);
            onMenuListChanged();
        };

        protected abstract void onMenuListChanged();

    }


    /**
     * Builds the Intent that carries the menu code init requires; startManage launches it
     * directly.
     */
    public static Intent newIntent(Context context, String menuCode) {
        Intent intent = new Intent(context, WatchCardsManagerActivity.class);
        intent.putExtra(ARGS_KEY_MENU_CODE, menuCode);
        return intent;
    }

    public static void startManage(Context context, String menuCode) {
        context.startActivity(newIntent(context, menuCode));
    }

}
