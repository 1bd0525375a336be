/*
 * Base for menu fragments. It holds the component codes and preference key used by
 * GridMenuFragment, and the shared step that opens a menu's link.
 */
package com.fenlaria.sport.view.fragment.wode;

import android.text.TextUtils;

import com.fenlaria.menu.bean.MenuNewBean;
import com.fenlaria.sport.utils.MenuLinkResolver;
import com.fenlaria.sport.view.fragment.ModuleFragment;

public abstract class MenuFragment extends ModuleFragment {
    static final String ITEM_YM_ORANGE = "ITM_YM_ORANGE_V2";
    static final String ITEM_YXH = "ITM_YXH_V2";
    static final String ITEM_MSG = "ITM_MSG_V2";
    static final String ITEM_SB = "ITM_MSG_SB_V2";
    static final String KEY_YXH_MAKE_MONEY = "key_yxh_make_money_consumed";

    /**
     * Menus that are null or have no URL are skipped. The rest go to MenuLinkResolver, which opens
     * them.
     */
    void dispatchWebLink(MenuNewBean.WYMenu vo) {
        if (vo == null || TextUtils.isEmpty(vo.getUrl())) {
            return;
        }

        MenuLinkResolver.with(this)
                .open(vo);
    }
}
