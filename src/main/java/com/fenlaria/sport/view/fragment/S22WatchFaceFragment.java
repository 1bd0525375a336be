/*
 * Shows the watch dials in a grid, with data binding, loading state and item clicks all going
 * through one S22DialViewModel. onCreate gets the model, and initView binds it to the layout and
 * mirrors its loading LiveData into the loading dialog. initView also sets up a two-column grid
 * whose adapter and span lookup read that same model. A tapped dial is passed to model.setDial.
 */
package com.fenlaria.sport.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.GridLayoutManager;

import com.fenlaria.sport.sdk.R;
import com.fenlaria.sport.sdk.databinding.IotFragmentS22WatchFaceBinding;
import com.fenlaria.sport.utils.MyViewModelProviders;
import com.fenlaria.sport.view.adapter.S22DialAdapter;
import com.fenlaria.sport.viewmodel.S22DialViewModel;
import com.fenlaria.sport.viewmodel.bean.S22Dial;

public class S22WatchFaceFragment extends DeviceSettingsBaseFragment implements S22DialAdapter.OnItemClickListener {

    public static S22WatchFaceFragment newInstance() {
        S22WatchFaceFragment instance = new S22WatchFaceFragment();
        Bundle args = new Bundle();
        instance.setArguments(args);
        return instance;
    }

    private IotFragmentS22WatchFaceBinding binding;
    private S22DialViewModel model;
    private S22DialAdapter s22DialAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActivity().setTitle(R.string.iot_dial_settings);
        // Created in onCreate because initView and onItemClick both depend on the model.
        model = MyViewModelProviders.getViewModel(this, S22DialViewModel.class);
    }

    @Override
    protected View onCreateFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = IotFragmentS22WatchFaceBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    protected void initView(View view) {
        binding.setLifecycleOwner(this);
        binding.setModel(model);

        // Observed with the fragment as lifecycle owner, so the loading dialog follows the model
        // only while the fragment is active.
        model.getLoading().observe(this, aBoolean -> {
            if (aBoolean) {
                showLoading();
            } else {
                dismissLoading();
            }
        });

        s22DialAdapter = new S22DialAdapter();
        s22DialAdapter.setModel(model);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        // dials take one column, everything else spans the full row
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Positions index straight into model.getData(), so that list must match the
                // adapter's items in order. For example, a header at position 0 takes both
                // columns, and dials at positions 1 and 2 share the next row.
                Object obj = model.getData().get(position);
                if (obj instanceof S22Dial) {
                    return 1;
                }
                return 2;
            }
        });
        binding.recyclerView.setLayoutManager(gridLayoutManager);
        binding.recyclerView.setAdapter(s22DialAdapter);
    }

    @Override
    public void onCheckedChanged(View rootView, CompoundButton buttonView, boolean isChecked) {
    }

    @Override
    public void onItemClick(S22Dial dial, View v) {
        model.setDial(dial);
    }
}
