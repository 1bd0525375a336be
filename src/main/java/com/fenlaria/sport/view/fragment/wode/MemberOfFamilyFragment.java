/*
 * A static card built from the iot_me_member_of_family layout, with no view setup of its own. Its
 * only behaviour is that the "member_of_family" web event calls onRefresh, which is handled in
 * ModuleFragment.
 */
package com.fenlaria.sport.view.fragment.wode;

import android.os.Bundle;
import android.view.View;

import com.fenlaria.sport.sdk.R;
import com.fenlaria.sport.view.fragment.ModuleFragment;
import com.syrotro.sdk.bean.WebDataRefresh;

import java.util.Arrays;
import java.util.List;

public class MemberOfFamilyFragment extends ModuleFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.iot_me_member_of_family;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView(View mView) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public void onClick(View view) {
        int id = view.getId();
    }

    @Override
    protected List<String> getEvents() {
        // The single web event name this card listens for, and onWebEvent reacts to any event it
        // receives.
        return Arrays.asList("member_of_family");
    }

    @Override
    protected void onWebEvent(WebDataRefresh msg) {
        onRefresh();
    }

    @Override
    protected boolean isBinding() {
        return true;
    }
}
