/*
 * Builds this card's settings rows from the stored common menu. It takes the first menu bean,
 * walks HEALTH_NATIVE, then TAB_USER_MY, then MY_USER_MENU_LIST, and adds one
 * SettingsItemComposeView per child, tagged with its menu code. An activity-scoped
 * VerticalRowMenuViewModel queries the menu and the YM binding. Its bindYMLiveData keeps the
 * ITM_YM_ORANGE_V2 row's remark and dot matched to the bound phone. Tapping a row dispatches its
 * web link. A bound YM row asks to unbind instead. A BIND_YM web event re-queries the binding.
 */
package com.fenlaria.sport.view.fragment.wode;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.ViewModelProvider;

import com.fenlaria.menu.CommonMenuHelper;
import com.fenlaria.menu.bean.MenuNewBean;
import com.fenlaria.sport.R;
import com.fenlaria.sport.persistence.bean.BindYM;
import com.fenlaria.sport.view.widget.SettingsItemComposeView;
import com.fenlaria.sport.viewmodel.VerticalRowMenuViewModel;
import com.syrotro.sdk.bean.WebDataRefresh;

import java.util.Arrays;
import java.util.List;

public class VerticalRowMenuFragment extends MenuFragment implements View.OnClickListener {


    private LinearLayout llMySettings;

    private VerticalRowMenuViewModel verticalRowMenuViewModel;
    /**
     * Latest binding passed to refreshBindYM; menuClick and unbindYM read its phone to choose
     * between the bind link and the unbind dialog.
     */
    private BindYM bindYM;

    /**
     * Lists BIND_YM, the one event onWebEvent handles.
     */
    @Override
    protected List<String> getEvents() {
        return Arrays.asList(WebCallCode.BIND_YM);
    }


    @Override
    protected void onWebEvent(WebDataRefresh msg) {
        switch (msg.event) {
            case WebCallCode.BIND_YM:
                verticalRowMenuViewModel.queryBindYM();
                break;
        }
    }

    @Override
    protected void initView(View mView) {
        // Scoped to the activity, so the view model outlives this fragment's recreation and is
        // shared with other fragments there that request the same class.
        verticalRowMenuViewModel = new ViewModelProvider(getActivity()).get(VerticalRowMenuViewModel.class);
        verticalRowMenuViewModel.setMenuCode(getMenuCode());
        verticalRowMenuViewModel.queryMenu();

        findView(mView);
        initBottomMenu();

    }

    private void initBottomMenu() {
        List<MenuNewBean> menuNewBeans = CommonMenuHelper.getInstance().readCommonMenu();
        // With no stored menu nothing is built, but control still reaches the bindYMLiveData
        // registration at the end.
        if (menuNewBeans == null || menuNewBeans.size() <= 0) {
            //异常
        } else {
            MenuNewBean menuNewBean = menuNewBeans.get(0);

            List<MenuNewBean.WYMenu> menuList = menuNewBean.getMenuList();

            MenuNewBean.WYMenu healthMenu = null;
            for (MenuNewBean.WYMenu bean : menuList) {
                if (TextUtils.equals(bean.getMenuCode(), "HEALTH_NATIVE")) {
                    healthMenu = bean;
                    break;
                }
            }

            // Each of the three lookups returns early when its code is missing, which also skips
            // the observer registration at the end.
            if (healthMenu == null) {
                return;
            }
            MenuNewBean.WYMenu parentMenu = healthMenu;
            healthMenu = null;
            for (MenuNewBean.WYMenu wyMenu : parentMenu.getChildList()) {
                if (TextUtils.equals(wyMenu.getMenuCode(), "TAB_USER_MY")) {
                    healthMenu = wyMenu;
                    break;
                }
            }
            if (healthMenu == null) {
                return;
            }

            parentMenu = healthMenu;
            healthMenu = null;
            for (MenuNewBean.WYMenu wyMenu : parentMenu.getChildList()) {
                if (TextUtils.equals(wyMenu.getMenuCode(), "MY_USER_MENU_LIST")) {
                    healthMenu = wyMenu;
                    break;
                }
            }
            if (healthMenu == null) {
                return;
            }


            if (healthMenu != null && healthMenu.getChildList() != null) {
                //清空
                llMySettings.removeAllViews();

                // Applies the cached binding to the YM row just after it is added, so
                // findViewWithTag already finds it; the flag limits this to the first such row.
                boolean isFirstInit = true;
                for (MenuNewBean.WYMenu wyMenu : healthMenu.getChildList()) {
                    SettingsItemComposeView settingsItemComposeView = new SettingsItemComposeView(getContext());
                    settingsItemComposeView.setExtra(wyMenu);
                    settingsItemComposeView.setTitle(wyMenu.getName());
                    settingsItemComposeView.setOnClickListener(this);
                    settingsItemComposeView.setTag(wyMenu.getMenuCode());
                    llMySettings.addView(settingsItemComposeView);

                    if (TextUtils.equals(wyMenu.getMenuCode(), "ITM_YM_ORANGE_V2")) {
                        if (isFirstInit) {
                            isFirstInit = false;
                            refreshBindYM(bindYM);
                        }
                    }
                }


            }
        }

        // Every later binding value from the view model goes through refreshBindYM.
        verticalRowMenuViewModel.bindYMLiveData.observe(this, this::refreshBindYM);
    }

    /**
     * Bound means a non-null binding with a non-empty phone: the row then shows that phone without
     * a dot, otherwise the bind prompt with a dot. With no YM row nothing changes on screen.
     */
    private void refreshBindYM(BindYM bindYM) {
        this.bindYM = bindYM;
        SettingsItemComposeView bindYMSettings = findSettingsByComponentCode("ITM_YM_ORANGE_V2");
        if (bindYMSettings != null) {
            boolean isBind = bindYM != null && !TextUtils.isEmpty(bindYM.getBindPhone());
            bindYMSettings.setRemark(isBind ? bindYM.getBindPhone() : "去绑定")
                    .showDot(!isBind);
        }
    }

    private SettingsItemComposeView findSettingsByComponentCode(String componentCode) {
        // Matches the menu code set as each row's tag; with duplicate codes the first match is
        // returned.
        return (SettingsItemComposeView) llMySettings.findViewWithTag(componentCode);
    }

    @Override
    public void onClick(View settingsItemComposeView) {
        // Recovers the WYMenu stored as the row's extra when it was built.
        if (settingsItemComposeView instanceof SettingsItemComposeView) {
            MenuNewBean.WYMenu extra = (MenuNewBean.WYMenu) ((SettingsItemComposeView) settingsItemComposeView).getExtra();
            menuClick(settingsItemComposeView, extra);
        }
    }

    private void menuClick(View view, MenuNewBean.WYMenu menu) {
        if (menu == null) return;
        // A bound YM row opens the unbind dialog and returns; an unbound YM row and every other
        // code fall through to dispatchWebLink.
        switch (menu.getMenuCode()) {
            case "ITM_YM_ORANGE_V2":
                if (bindYM == null || TextUtils.isEmpty(bindYM.getBindPhone())) {
                } else {
                    unbindYM();
                    return;
                }
                break;
        }
        dispatchWebLink(menu);
    }

    private void unbindYM() {
        // The message shows the bound phone; only confirm calls unBindYM, while cancel just closes
        // the dialog.
        new android.app.AlertDialog.Builder(getContext())
                .setTitle(getContext().getString(R.string.system_alert))
                .setMessage(getContext().getString(R.string.if_unbind_czh, bindYM.getBindPhone()))
                .setPositiveButton(R.string.iot_dialog_confirm, (dialog, which) -> {
                    dialog.dismiss();
                    verticalRowMenuViewModel.unBindYM();
                })
                .setNegativeButton(R.string.dialog_cancel, (dialogInterface, i) -> dialogInterface.dismiss())
                .show();
    }

    private void findView(View rootView) {
        llMySettings = rootView.findViewById(R.id.ll_setting_container);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.card_verticalrowmenu;
    }

    @Override
    public void onRefresh(Object... args) {
        // Re-queries the menu only; the rows are built from stored data in initView, not here.
        verticalRowMenuViewModel.queryMenu();
    }
}
