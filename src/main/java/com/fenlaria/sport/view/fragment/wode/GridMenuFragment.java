/*
 * Shows a grid of menu entries for one menu code, and keeps badge counts and a promotional bubble
 * on certain entries up to date. The ViewModel is created and queried in onCreate. initView then
 * finds the RecyclerView, registers with EventBus and attaches observers, so the queried grid and
 * counts reach the views once those observers are active. Each bound row is tagged with its
 * component code, and the badge and bubble updates use that tag to find their row. A click looks
 * the entry up in MenuManager, runs any local action for its code and then hands it to
 * dispatchWebLink.
 */
package com.fenlaria.sport.view.fragment.wode;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fenlaria.menu.MenuManager;
import com.fenlaria.menu.bean.MenuBean;
import com.fenlaria.menu.bean.MenuNewBean;
import com.fenlaria.sport.R;
import com.fenlaria.sport.persistence.event.Event;
import com.fenlaria.sport.persistence.prefs.IOTSPUtil;
import com.fenlaria.sport.utils.OfflineSVGHelper;
import com.fenlaria.sport.view.activity.QAGuideActivity;
import com.fenlaria.sport.view.activity.SettingsActivity;
import com.fenlaria.sport.view.adapter.MeHeaderItem;
import com.fenlaria.sport.view.widget.BadgeView;
import com.fenlaria.sport.viewmodel.GridMenuViewModel;
import com.syrotro.sdk.bean.WebDataRefresh;
import com.syrotro.sdk.view.SVGImageView;
import com.pelririx.base.ui.tool.IntentTool;
import com.pelririx.base.widget.recyclerview.adapter.MyItemViewBinder;
import com.pelririx.base.widget.recyclerview.adapter.ViewHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GridMenuFragment extends MenuFragment {
    private static final String TAG = "GridMenuFragment";

    private MultiTypeAdapter adapter;

    private RecyclerView recyclerView;

    /**
     * Backing list shared with the adapter. Each grid update clears and refills it in place, so
     * the adapter keeps the same list instance.
     */
    private final Items headerMenus = new Items();

    private GridMenuViewModel gridMenuViewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to this fragment, so the grid and counts last as long as the fragment rather than
        // the activity.
        gridMenuViewModel = new ViewModelProvider(this).get(GridMenuViewModel.class);

        Log.e(TAG, "onCreate: " + getMenuCode());

        gridMenuViewModel.setMenuCode(getMenuCode());
        // Queried before the view exists. LiveData holds the result and delivers it once
        // initTopMenu starts observing.
        gridMenuViewModel.queryMenu();
        refreshMsg();
    }

    @Override
    public void onRefresh(Object... obj) {
        // Reloads the grid and both counts, the same three queries that onCreate starts.
        gridMenuViewModel.queryMenu();
        refreshMsg();
    }

    @Override
    protected void initView(View mView) {
        findView(mView);
        initTopMenu();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in findView, which runs from initView. The @Subscribe
        // methods below only receive events between these two calls.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected List<String> getEvents() {
        return Arrays.asList("message_center_page", "obd_message");
    }

    @Override
    protected void onWebEvent(WebDataRefresh msg) {
        // Only the two names from getEvents are handled, and each one refreshes just the count
        // tied to that event.
        switch (msg.event) {
            case "message_center_page":
                gridMenuViewModel.queryMsgCount();
                break;
            case "obd_message":
                gridMenuViewModel.queryODBMsgCount();
                break;
            default:
                break;
        }
    }

    private void initTopMenu() {
        gridMenuViewModel.unreadMsgCount.observe(this, unreadMsgCountObserver);
        gridMenuViewModel.unreadODBMsgCount.observe(this, unreadODBMsgCountObserver);

        adapter = new MultiTypeAdapter(headerMenus);
        // Row clicks are resolved by menu code through MenuManager. A code it does not know yields
        // null, which menuClick ignores.
        adapter.register(MeHeaderItem.MeMenuItem.class, new MenuItemBinder() {
            @Override
            public void onMenuClick(View v, MeHeaderItem.MeMenuItem vo) {
                menuClick(v, MenuManager.getInstance().getNewMenu(vo.getMenuCode()));
            }
        });
        recyclerView.setAdapter(adapter);

        gridMenuViewModel.gridMenu.observe(this, menuBean -> {
            // A null bean, or one without children, leaves the current grid untouched.
            if (menuBean == null || menuBean.getChildrenMenu() == null) {
                return;
            }

            // colNum comes from the menu params, with a default of "3". A value that fails to
            // parse keeps spanCount at 3.
            String param = menuBean.optParamString("colNum", "3");
            Log.d(TAG, "initTopMenu: " + menuBean.getParams());
            int spanCount = 3;
            try {
                spanCount = Integer.parseInt(param);
            } catch (NumberFormatException ignored) {
                // 忽略异常
            }

            // Clamps the column count into the range 3 to 5. For example, "2" gives 3, "4" stays 4
            // and "8" gives 5.
            if (spanCount <= 5) {
                spanCount = Math.max(spanCount, 3);
            } else {
                spanCount = 5;
            }
            ((GridLayoutManager) recyclerView.getLayoutManager()).setSpanCount(spanCount);

            headerMenus.clear();
            List<MeHeaderItem.MeMenuItem> items = new ArrayList<>();
            for (MenuBean m : menuBean.getChildrenMenu()) {
                // Disabled children are dropped before sorting, so they never get a row.
                if (!m.isEnable()) {
                    continue;
                }
                items.add(MeHeaderItem.MeMenuItem.from(m));
            }

            // Sorted by the natural order MeMenuItem defines, not by the order in which the menu
            // returned its children.
            Collections.sort(items);
            headerMenus.addAll(items);
            adapter.notifyDataSetChanged();

            // Deferred to a later main-thread pass. The tag lookups in topMenuPrepared only find
            // rows that the RecyclerView has already created and bound for the new items.
            recyclerView.post(GridMenuFragment.this::topMenuPrepared);
        });
    }

    private void topMenuPrepared() {
        // Re-applies the latest known counts, because rows for the new data are fresh and get no
        // count from the bind step.
        updateMsgCount(gridMenuViewModel.unreadMsgCount.getValue());
        updateObdMsgCount(gridMenuViewModel.unreadODBMsgCount.getValue());
        refreshYueXiangHui();
    }

    /**
     * Method-reference observers kept in fields, so one fixed instance is registered with each
     * LiveData.
     */
    private final Observer<Integer> unreadMsgCountObserver = this::updateMsgCount;

    private final Observer<Integer> unreadODBMsgCountObserver = this::updateObdMsgCount;

    private void refreshYueXiangHui() {
        View yxhItem = findMenuByComponentCode(ITEM_YXH);
        // The flag becomes true once the user taps the ITEM_YXH entry in menuClick. While it is
        // false, that row shows its bubble with the text set below.
        boolean yxhNotNeedTips = IOTSPUtil.getBoolean(KEY_YXH_MAKE_MONEY, false);
        if (yxhItem == null) {
            return;
        }
        if (!yxhNotNeedTips) {
            ((TextView) yxhItem.findViewById(R.id.tv_bubble)).setText("去赚钱");
        }
        yxhItem.findViewById(R.id.ll_bubble).setVisibility(yxhNotNeedTips ? View.GONE : View.VISIBLE);
    }

    private void refreshMsg() {
        gridMenuViewModel.queryMsgCount();
        gridMenuViewModel.queryODBMsgCount();
    }

    private View findMenuByComponentCode(String code) {
        // Matches the tag set in MenuItemBinder.onBindViewHolder, so it only finds rows currently
        // attached to the RecyclerView. Otherwise it returns null and the callers skip their
        // update.
        return recyclerView.findViewWithTag(code);
    }

    private void updateMsgCount(Integer result) {
        View msgItem = findMenuByComponentCode(MenuFragment.ITEM_MSG);
        if (msgItem != null) {
            BadgeView badge = msgItem.findViewById(R.id.badge);
            badge.setText(String.valueOf(result));
            // A count of 0 hides the badge. Any positive count shows it, with the number as text.
            badge.setVisibility(result > 0 ? View.VISIBLE : View.GONE);
        }
    }

    private void updateObdMsgCount(Integer result) {
        View obdMsgItem = findMenuByComponentCode(ITEM_SB);
        if (obdMsgItem == null) {
            return;
        }
        BadgeView badge = obdMsgItem.findViewById(R.id.badge);
        badge.setText(String.valueOf(result));
        badge.setVisibility(result > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Delivered on the main thread, and only while the fragment is registered with EventBus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshObdCount(Event.RefreshObdCount refreshCount) {
        gridMenuViewModel.queryODBMsgCount();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshMsgCount(Event.RefreshMsgCount refreshCount) {
        gridMenuViewModel.queryMsgCount();
    }

    private void menuClick(View v, MenuNewBean.WYMenu vo) {
        if (vo == null) {
            return;
        }
        // A few codes run a local action first. Every entry, these included, then goes through
        // dispatchWebLink, which does nothing when the menu has no URL.
        switch (vo.getMenuCode()) {
            case "ITM_YXH_V2":
                // Marks the bubble prompt as seen, then hides it at once instead of waiting for
                // the next grid update.
                IOTSPUtil.putBoolean(KEY_YXH_MAKE_MONEY, true);
                refreshYueXiangHui();
                break;
            case "consult":
                IntentTool.getInstance().to(getContext(), QAGuideActivity.class);
                break;
            case "settings":
                IntentTool.getInstance().to(getContext(), SettingsActivity.class);
                break;
            default:
                break;
        }

        dispatchWebLink(vo);
    }

    private void findView(View mView) {
        recyclerView = mView.findViewById(R.id.rv_menu_items);

        EventBus.getDefault().register(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.me_gonggemenu;
    }

    /**
     * Binds a MeMenuItem to layout_me_menu_item and leaves the click action to a subclass.
     * GridMenuFragment supplies one that calls menuClick.
     */
    public abstract class MenuItemBinder extends MyItemViewBinder<MeHeaderItem.MeMenuItem> {

        @Override
        protected void onBindViewHolder(ViewHolder holder, MeHeaderItem.MeMenuItem data) {
            holder.setText(R.id.tv_title, data.getTitle());
            SVGImageView img = holder.getView(R.id.iv_icon);
            // This component code tag is what findMenuByComponentCode searches for.
            holder.getConvertView().setTag(data.getComponentCode());

            // Rows are recycled, so the bubble is reset to hidden on each bind. Only
            // refreshYueXiangHui turns it back on.
            holder.setVisible(R.id.ll_bubble, false);
            if (!TextUtils.isEmpty(data.getIcon())) {
                // Icons starting with "http" are loaded remotely with Glide. Anything else names a
                // local SVG file, the icon plus ".svg", in the directory held by OfflineSVGHelper.
                // An empty icon leaves the image view as it was.
                if (data.getIcon().startsWith("http")) {
                    Glide.with(img).load(data.getIcon()).into(img);
                } else {
                    img.setImageSVG(new File(OfflineSVGHelper.getInstance().svgFileAddress.getValue(), data.getIcon() + ".svg"));
                }
            }
            holder.setVisible(R.id.badge, data.isShowBadge());
            holder.getConvertView().setOnClickListener(v -> {
                onMenuClick(v, data);
            });
            holder.setText(R.id.badge, data.getBadge());
        }

        @Override
        protected int getItemLayoutId() {
            return R.layout.layout_me_menu_item;
        }

        public abstract void onMenuClick(View v, MeHeaderItem.MeMenuItem data);
    }
}
