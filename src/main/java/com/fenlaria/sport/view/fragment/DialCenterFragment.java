/*
 * Shows the online dial list from the singleton DialManagementViewModel in a RecyclerView. Tapping
 * a dial stores it in that shared view model and then opens the download screen, which reads it
 * back with getDialVo. The hasInitialized flag turns true in initData and is reported to the base
 * class through the hasInitialized override.
 */
package com.fenlaria.sport.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlaria.sport.persistence.bean.DialVo;
import com.fenlaria.sport.sdk.BR;
import com.fenlaria.sport.sdk.R;
import com.fenlaria.sport.view.adapter.SimpleRecyclerViewAdapter;
import com.fenlaria.sport.viewmodel.DialManagementViewModel;

public class DialCenterFragment extends NavigationFragment {
    private static final String TAG = "DialCenterFragment";
    private SimpleRecyclerViewAdapter<DialVo> adapter;
    private RecyclerView recyclerviewDials;
    private DialManagementViewModel dialManagementViewModel;

    public DialCenterFragment() {
    }

    public static DialCenterFragment newInstance() {
        return new DialCenterFragment();
    }

    @Override
    protected View onCreateFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.iot_fragment_dial_center, container, false);
    }

    private boolean hasInitialized = false;

    @Override
    protected boolean hasInitialized() {
        return hasInitialized;
    }

    @Override
    protected void initData() {
        hasInitialized = true;
    }

    @Override
    protected void initView(View root) {
        recyclerviewDials = root.findViewById(R.id.recyclerview_dials);

        adapter = new SimpleRecyclerViewAdapter<>(R.layout.iot_layout_dial_center_item, BR.dial);

        recyclerviewDials.setAdapter(adapter);
        // A process-wide instance, so the dial stored on tap is the same object
        // DialDownloadFragment reads.
        dialManagementViewModel = DialManagementViewModel.getInstance();
        dialManagementViewModel.onlineDials.observe(this, dialVos -> {
            adapter.update(dialVos);
        });

        // setDialVo runs before navigate, so the selection is already in place when the next
        // screen builds its view.
        adapter.setOnClickListener(dial -> {
            dialManagementViewModel.setDialVo(dial);
            getNavController()
                    .navigate(R.id.action_navigation_dial_list_to_navigation_dial_download);
        });
    }
}
