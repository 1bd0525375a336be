/*
 * Shows the package code layout with its own navigation bar, found by the nav_bar id, and makes
 * the toolbar visible once the activity has been created.
 */
package com.fenlaria.sport.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.fenlaria.sport.sdk.R;
import com.fenlaria.sport.view.widget.NavigationBar;

public class PackageCodeFragment extends NavigationFragment {

    @Override
    protected View onCreateFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.iot_fragment_package_code, container, false);
    }

    @Override
    protected NavigationBar getBarView(View v) {
        return v.findViewById(R.id.nav_bar);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setToolbarVisibility(true);

    }

}
