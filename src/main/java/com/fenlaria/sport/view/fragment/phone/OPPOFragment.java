/*
 * Shows a settings screen with two buttons that forward to SettingsUtil, each passing
 * SettingsUtil.getDeviceType() and the fragment's context. onCreateView inflates the layout, and
 * initView makes this fragment the click listener for both buttons. Both buttons are hidden when
 * Utils.isOPPO() returns false.
 */
package com.fenlaria.sport.view.fragment.phone;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.fenlaria.sport.sdk.R;
import com.fenlaria.sport.utils.SettingsUtil;
import com.fenlaria.sport.utils.Utils;

public class OPPOFragment extends Fragment implements View.OnClickListener {
    private Button btn_gotoCenter;
    private Button btn_gotoPower;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; attaching here would add it twice.
        View view =inflater.inflate(R.layout.iot_fragment_phone_oppo,container,false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        btn_gotoCenter = view.findViewById(R.id.btn_gotoCenter);
        btn_gotoPower = view.findViewById(R.id.btn_gotoPower);
        //设置点击事件
        btn_gotoCenter.setOnClickListener(this);
        btn_gotoPower.setOnClickListener(this);

        // The listeners are already set, but a GONE button cannot be clicked, so this check alone
        // stops both SettingsUtil calls.
        if (!Utils.isOPPO()){
            btn_gotoCenter.setVisibility(View.GONE);
            btn_gotoPower.setVisibility(View.GONE);
        }


    }

    @Override
    public void onClick(View v) {
        // Both buttons share one listener, so the view id picks the action: btn_gotoCenter calls
        // onViewClicked, btn_gotoPower calls onClickedPower, and any other id does nothing.
        int id = v.getId();
        if (id == R.id.btn_gotoCenter) {
            SettingsUtil.onViewClicked(SettingsUtil.getDeviceType(),getContext());
        } else if (id == R.id.btn_gotoPower) {
            SettingsUtil.onClickedPower(SettingsUtil.getDeviceType(),getContext());
        }
    }
}
