/*
 * Registers WXJKPersonalInfoFragment as a header of the me screen, overriding the base header
 * registration.
 */
package com.fenlaria.sport.view.fragment.wode;

import com.fenlaria.sport.view.fragment.MeFragment;

public class WXJKMeFragment extends MeFragment {

    @Override
    protected void registerHeaders() {
        headers.add(WXJKPersonalInfoFragment.class);
    }

}
