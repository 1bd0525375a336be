/*
 * Lists the dials held in the shared DialManagementViewModel and shows their count. Selecting a
 * dial stores it in the view model and navigates to the dial download destination, which can read
 * it back from the same instance. hasInitialized reports whether initData has run.
 */
package com.fenlaria.sport.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.fenlaria.sport.persistence.bean.DialVo;
import com.fenlaria.sport.sdk.BR;
import com.fenlaria.sport.sdk.R;
import com.fenlaria.sport.sdk.databinding.IotFragmentMyDialBinding;
import com.fenlaria.sport.view.adapter.SimpleRecyclerViewAdapter;
import com.fenlaria.sport.viewmodel.DialManagementViewModel;

public class MyDialFragment extends NavigationFragment {

    private final static String TAG = "MyDialFragment";

    private IotFragmentMyDialBinding binding;
    private SimpleRecyclerViewAdapter<DialVo> adapter;
    private boolean hasInitialized = false;
    private DialManagementViewModel dialManagementViewModel;

    public static MyDialFragment newInstance() {
        return new MyDialFragment();
    }

    @Override
    protected View onCreateFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept in a field because initView binds the list and the count through it.
        binding = DataBindingUtil.inflate(inflater, R.layout.iot_fragment_my_dial, container, false);
        return binding.getRoot();
    }

    @Override
    protected boolean hasInitialized() {
        return hasInitialized;
    }

    @Override
    protected void initData() {
        hasInitialized = true;
    }

    @Override
    protected void initView(View view) {
        adapter = new SimpleRecyclerViewAdapter<>(R.layout.iot_layout_my_dial_item, BR.dial);
        binding.recyclerviewDials.setAdapter(adapter);
        dialManagementViewModel = DialManagementViewModel.getInstance();
        // The fragment is the lifecycle owner; each emission resets both the count and the whole
        // adapter list.
        dialManagementViewModel.localDials.observe(this, dialVos -> {
            binding.setDialCount(dialVos.size());
            adapter.update(dialVos);
        });
        adapter.setOnClickListener(vo -> {
            // Stored before navigating so the download screen finds the selected dial in the
            // shared view model.
            dialManagementViewModel.setDialVo(vo);
            getNavController().navigate(R.id.action_navigation_dial_list_to_navigation_dial_download);
        });
    }
}
