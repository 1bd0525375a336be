/*
 * Reuses OneselfFragment's view binding and also looks up two extra views, iv_img_1 and tv_add,
 * after the parent's initView.
 */
package com.fenlaria.sport.view.fragment;

import android.view.View;

import com.fenlaria.sport.sdk.R;

public class YAKOneselfFragment extends OneselfFragment {
    View iv_img_1;
    View tv_add;

    @Override
    protected void initView(View view) {
        super.initView(view);
        iv_img_1 = view.findViewById(R.id.iv_img_1);
        tv_add = view.findViewById(R.id.tv_add);
    }
}
