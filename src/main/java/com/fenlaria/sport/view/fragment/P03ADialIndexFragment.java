/*
 * Shows the dial choices in a three-column grid backed by a P03ADialViewModel obtained with the
 * activity as owner. The model's loading flag shows or hides a loading dialog, and tapping the
 * adapter's header item navigates to the custom dial screen.
 */
package com.fenlaria.sport.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.fenlaria.sport.sdk.R;
import com.fenlaria.sport.sdk.databinding.IotFragmentP03aDialIndexBinding;
import com.fenlaria.sport.utils.MyViewModelProviders;
import com.fenlaria.sport.view.adapter.P03AIndexAdapter;
import com.fenlaria.sport.view.widget.LoadingDialog;
import com.fenlaria.sport.viewmodel.P03ADialViewModel;

public class P03ADialIndexFragment extends NavigationFragment {
    private IotFragmentP03aDialIndexBinding binding;
    private P03AIndexAdapter adapter;
    private P03ADialViewModel model;
    /**
     * Created on first use and then reused, so repeated loading signals show the same dialog.
     */
    private LoadingDialog dialog = null;

    public P03ADialIndexFragment() {

    }

    public static P03ADialIndexFragment newInstance() {
        P03ADialIndexFragment fragment = new P03ADialIndexFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity is the owner here, unlike the custom dial screen, which scopes its own
        // model to itself.
        model = MyViewModelProviders.getViewModel(getActivity(), P03ADialViewModel.class);
        model.getLoading().observe(this, aBoolean -> {
            if(aBoolean){
                showLoading();
            }else {
                dismissLoading();
            }
        });
    }

    @Override
    protected View onCreateFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = IotFragmentP03aDialIndexBinding.inflate(inflater, container, false);
        return this.binding.getRoot();
    }

    @Override
    protected void initView(View view) {
        // Sets the activity title to the custom dial string.
        getActivity().setTitle(R.string.iot_dial_custom);
        binding.setLifecycleOwner(this);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(),3);
        binding.recyclerView.setLayoutManager(layoutManager);
        adapter = new P03AIndexAdapter();
        adapter.setModel(model);
        // The action id comes from the navigation graph and leads to P03ACustomDialFragment.
        adapter.setHeaderClickListener(v -> {
            //自定义表盘
            getNavController().navigate(R.id.action_nav_p03a_dial_index_to_nav_p03a_dial_custom);
        });
        binding.recyclerView.setAdapter(adapter);
    }

    protected void showLoading() {
        if (dialog == null) {
            dialog = new LoadingDialog(getContext());
        }
        dialog.show();
    }

    /**
     * Dismisses the base class's loading UI and this class's dialog, whichever is showing.
     */
    @Override
    public void dismissLoading() {
        super.dismissLoading();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

}
