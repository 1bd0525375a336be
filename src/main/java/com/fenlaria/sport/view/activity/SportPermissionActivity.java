/*
 * Screen that shows a permission setup guide for the phone's brand and lets the user pick another
 * brand from a bottom sheet. onCreate must run initView, then showBottomSheetView, then initData:
 * initData fills the brand label and attaches a listener that uses sheetBehavior, both of which
 * the earlier steps create. The detected brand picks the first guide fragment; the replace icon
 * toggles the sheet, and tapping a brand in it swaps its fragment into the same container and
 * hides the sheet.
 */
package com.fenlaria.sport.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.fenlaria.sport.sdk.R;
import com.fenlaria.sport.utils.Utils;
import com.fenlaria.sport.view.fragment.phone.HUAWEIFragment;
import com.fenlaria.sport.view.fragment.phone.OPPOFragment;
import com.fenlaria.sport.view.fragment.phone.OutherFragment;
import com.fenlaria.sport.view.fragment.phone.SamsungFragment;
import com.fenlaria.sport.view.fragment.phone.VIVOFragment;
import com.fenlaria.sport.view.fragment.phone.XiaomiFragment;

public class SportPermissionActivity extends SupportActivity implements View.OnClickListener {
    private TextView text_phone;
    private ImageView icReplace;
    private TextView tx_phoneName;
    private TextView txPhoneXiaomi;
    private TextView txPhoneHuawei;
    private TextView txPhoneOppo;
    private TextView txPhoneVivo;
    private TextView txPhoneSamsung;
    private TextView txPhoneOther;
    private NestedScrollView share_layout_container;
    /**
     * Behavior of share_layout_container, created in showBottomSheetView; it must be set before
     * the replace icon or a brand row is tapped.
     */
    private BottomSheetBehavior sheetBehavior;
    private BottomSheetDialog bottomsheet;
    private FrameLayout itemPhoneFragment;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.iot_activity_sport_permission);
        initView();
        showBottomSheetView();
        initData();
    }


    private void initData() {
        // Checks run in this order and the first match wins, so a device matching several checks
        // gets the earliest one; anything unmatched gets the generic guide.
        if (Utils.isOPPO()){//oppo手机
            tx_phoneName .setText("OPPO");
            replaceFragemtn(new OPPOFragment());
        }else if (Utils.isMIUI()){//小米手机
            tx_phoneName .setText("小米");
            replaceFragemtn(new XiaomiFragment());
        }else if (Utils.isVIVO()){//vivo手机
            tx_phoneName .setText("VIVO");
            replaceFragemtn(new VIVOFragment());
        }else if (Utils.isEMUI()){//华为手机
            tx_phoneName .setText("华为");
            replaceFragemtn(new HUAWEIFragment());
        }else if (Utils.isSamsung()){//三星手机
            tx_phoneName .setText("三星");
            replaceFragemtn(new SamsungFragment());
        }else {//其他手机
            tx_phoneName .setText("其他手机");
            replaceFragemtn(new OutherFragment());
        }

        icReplace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any state other than hidden, including dragging or settling, counts as open and
                // hides the sheet; from hidden it expands straight to full height.
                if (sheetBehavior.getState() != BottomSheetBehavior.STATE_HIDDEN) {
                    sheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                } else {
                    sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                }
            }
        });
    }

    /**
     * 替换fragment
     */
    private void replaceFragemtn(Fragment fragment) {

        // Each call replaces whatever fragment sits in itemPhoneFragment; commit schedules the
        // change rather than applying it at once, and without a back stack entry the back key does
        // not restore the previous guide.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        //替换参数，（里面放的是fragment的id,当前fragment,）
        transaction.replace(R.id.itemPhoneFragment,fragment);
        //事务提交
        transaction.commit();
    }

    @Override
    protected void init() {
        // setTitle and setToolbarColor only take effect when SupportActivity inserted its toolbar.
        setTitle("运动权限设置");
        setToolbarColor("#FFFFFFFF");

    }

    private void showBottomSheetView() {
        // Guard so the behavior is attached only once even if this is called again.
        if (sheetBehavior == null) {
            View view = findViewById(R.id.share_layout_container);

            sheetBehavior = BottomSheetBehavior.from(view);
            ((View) view.getParent()).setBackgroundColor(view.getResources().getColor(R.color.iot_half_transparent));
            // Skipping the collapsed state means hiding goes straight from expanded to hidden; the
            // sheet starts hidden until the replace icon is tapped.
            sheetBehavior.setSkipCollapsed(true);
            sheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);

            sheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {

                @Override
                public void onStateChanged(View bottomSheet, int newState) {
                }

                @Override
                public void onSlide(View bottomSheet, float slideOffset) {
                }
            });
        }
    }

    private void initView() {
        bottomsheet = new BottomSheetDialog(this);

        text_phone = findViewById(R.id.text_phone);
        tx_phoneName = findViewById(R.id.tx_phoneName);
        icReplace = findViewById(R.id.ic_replace);
        itemPhoneFragment = findViewById(R.id.itemPhoneFragment);
        txPhoneXiaomi = findViewById(R.id.txPhoneXiaomi);
        txPhoneHuawei = findViewById(R.id.txPhoneHuawei);
        txPhoneOppo = findViewById(R.id.txPhoneOppo);
        txPhoneVivo = findViewById(R.id.txPhoneVivo);
        txPhoneSamsung = findViewById(R.id.txPhoneSamsung);
        txPhoneOther = findViewById(R.id.txPhoneOther);
        share_layout_container = findViewById(R.id.share_layout_container);

        txPhoneXiaomi.setOnClickListener(this);
        txPhoneHuawei.setOnClickListener(this);
        txPhoneOppo.setOnClickListener(this);
        txPhoneVivo.setOnClickListener(this);
        txPhoneSamsung.setOnClickListener(this);
        txPhoneOther.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // Each brand row swaps in its guide and then hides the sheet; a click from any other view
        // matches no branch and does nothing.
        if(viewId == R.id.txPhoneXiaomi){
            replaceFragemtn(new XiaomiFragment());
            sheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        }else if(viewId == R.id.txPhoneHuawei){
            replaceFragemtn(new HUAWEIFragment());
            sheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        }else if(viewId == R.id.txPhoneOppo){
            replaceFragemtn(new OPPOFragment());
            sheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        }else if(viewId == R.id.txPhoneVivo){
            replaceFragemtn(new VIVOFragment());
            sheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        }else if(viewId == R.id.txPhoneSamsung){
            replaceFragemtn(new SamsungFragment());
            sheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        }else if(viewId == R.id.txPhoneOther){
            replaceFragemtn(new OutherFragment());
            sheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        }
    }
}
