/*
 * Turns the whole card view into a click target that opens the card manager with the parent
 * module's menu code.
 */
package com.fenlaria.sport.view.fragment.watch;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.fenlaria.sport.R;
import com.fenlaria.sport.view.activity.WatchCardsManagerActivity;
import com.fenlaria.sport.view.fragment.ModuleFragment;

public class ModuleSettingsFragment extends ModuleFragment {
    
    
    protected void onInit(View mView) {
        Fragment fragment = getParentFragment();
        // The click is wired only when the parent is a ModuleFragment, and the menu code is read
        // once here, not at click time.
        if (fragment instanceof ModuleFragment) {
            String menuCode = ((ModuleFragment) fragment).getMenuCode();
            mView.setOnClickListener(v -> {
                WatchCardsManagerActivity.startManage(getContext(), menuCode);
            });
        }
    }
    
    @Override
    protected void initView(View mView) {
        onInit(mView);
    }
    
    @Override
    protected int getLayoutId() {
        return R.layout.layout_card_adj;
    }
}
