/*
 * Shows a profile summary card whose layout is driven by data binding against a KakaViewModel, and
 * routes taps on its sections to H5 pages. initView wires the binding to this fragment and the
 * ViewModel, then loads data. Explicit refreshes and the "kaka_rank" web event both reload through
 * the same load call.
 */
package com.fenlaria.sport.view.fragment.wode;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.fenlaria.sport.config.network.H5Pages;
import com.fenlaria.sport.sdk.R;
import com.fenlaria.sport.sdk.databinding.IotMeTopKakaInfoBinding;
import com.fenlaria.sport.utils.MyRouteUtil;
import com.fenlaria.sport.view.fragment.ModuleFragment;
import com.fenlaria.sport.viewmodel.KakaViewModel;
import com.syrotro.sdk.bean.WebDataRefresh;

import java.util.Arrays;
import java.util.List;

public class KaKaFragment extends ModuleFragment {

    private KakaViewModel viewmodel;
    private IotMeTopKakaInfoBinding binding;

    @Override
    protected int getLayoutId() {
        return R.layout.iot_me_top_kaka_info;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to the activity, so other fragments of that activity share this KakaViewModel
        // instance and its data.
        viewmodel = new ViewModelProvider(requireActivity()).get(KakaViewModel.class);
    }

    @Override
    protected void initView(View mView) {
        // This cast relies on isBinding returning true.
        binding = (IotMeTopKakaInfoBinding) getBinding();
        initkaka();
        onRefresh();
    }

    @Override
    public void onRefresh(Object... obj) {
        viewmodel.load();
    }

    private void initkaka() {
        // The lifecycle owner lets the layout follow LiveData changes. The fragment and the
        // ViewModel become the layout's variables.
        binding.setLifecycleOwner(this);
        binding.setFragment(this);
        binding.setVm(viewmodel);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public void onClick(View view) {
        // Dispatches on the clicked view's id. The leaderboard and value pages also get the
        // initBar parameters, the attention and fan pages do not, and any other id does nothing.
        int id = view.getId();
        if (id == R.id.ll_leaderboard) {
            MyRouteUtil.with(this)
                    .url(H5Pages.kakaLeaderboard())
                    .appendParameters(H5Pages.initBar())
                    .go();
        } else if (id == R.id.ll_attention) {
            MyRouteUtil.with(this).url(H5Pages.kakaAttention()).go();
        } else if (id == R.id.ll_fan) {
            MyRouteUtil.with(this).url(H5Pages.kakaFans()).go();
        } else if (id == R.id.ll_kakaValue) {
            MyRouteUtil.with(this)
                    .url(H5Pages.myKaka())
                    .appendParameters(H5Pages.initBar())
                    .go();
        }
    }

    @Override
    protected List<String> getEvents() {
        return Arrays.asList("kaka_rank");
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
