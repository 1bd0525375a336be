package com.fenlaria.sport.view.fragment.watch;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.fenlaria.sport.sdk.R;
import com.fenlaria.sport.view.callback.Refreshable;
import com.fenlaria.sport.view.fragment.ModuleFragment;

/**
 * Health data module of the watch home (M_HEALTH_DATA_V1/V2): today's steps and weather
 * (HeaderFragment), the last sport (SportDataFragment) and heart rate and weight
 * (HealthInfoFragment), one under the other. A refresh reaches all three.
 */
public class HealthDataFragment extends ModuleFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.views_fragment_health_data;
    }

    @Override
    protected void initView(View view) {
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        addCard(fragmentManager, transaction, R.id.views_fl_health_header, HeaderFragment.class);
        addCard(fragmentManager, transaction, R.id.views_fl_health_sport, SportDataFragment.class);
        addCard(fragmentManager, transaction, R.id.views_fl_health_info, HealthInfoFragment.class);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Cards are tagged with their class name, so the ones restored with the fragment are kept.
     */
    private void addCard(FragmentManager fragmentManager, FragmentTransaction transaction, int containerId, Class<? extends Fragment> card) {
        if (fragmentManager.findFragmentByTag(card.getName()) == null) {
            transaction.add(containerId, card, null, card.getName());
        }
    }

    @Override
    public void onRefresh(Object... values) {
        for (Fragment fragment : getChildFragmentManager().getFragments()) {
            if (fragment instanceof Refreshable) {
                ((Refreshable) fragment).onRefresh(values);
            }
        }
    }
}
