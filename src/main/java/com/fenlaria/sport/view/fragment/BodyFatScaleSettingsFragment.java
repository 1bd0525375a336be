/*
 * Shows the bound body-fat scale's name, picture and mac, and offers three actions: a voice
 * broadcast switch, weighing reminders and unbinding. initView finds the views and wires the
 * listeners, then initData observes DeviceViewModel's scale data so the header follows the shared
 * scale. Unbinding asks for confirmation, sends the scale's mac to the server and, on success,
 * clears the shared scale info and closes the host activity. Opening reminders needs notification
 * permission; when it is off, the user is sent to the app's system settings page and
 * onActivityResult checks the permission again.
 */
package com.fenlaria.sport.view.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.NotificationManagerCompat;

import com.blankj.utilcode.util.AppUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.fenlaria.sport.config.network.ApiFactory;
import com.fenlaria.sport.persistence.bean.DeviceInfoBean;
import com.fenlaria.sport.persistence.bean.OperationVO;
import com.fenlaria.sport.persistence.request.BindingInformationQueryReq;
import com.fenlaria.sport.scale.api.SettingItems;
import com.fenlaria.sport.scale.utils.NotificationUtils;
import com.fenlaria.sport.sdk.R;
import com.fenlaria.sport.utils.MyRouteUtil;
import com.fenlaria.sport.view.activity.WeighingReminderActivty;
import com.fenlaria.sport.view.widget.MaterialDialog;
import com.fenlaria.sport.view.widget.SettingsItemComposeView;
import com.fenlaria.sport.viewmodel.DeviceViewModel;
import com.fenlaria.widgets.RoundDot;
import com.pelririx.base.http.base.RxHelper;
import com.pelririx.base.http.base.RxSubscriber;
import com.pelririx.base.ui.fragment.LazyFragment;

public class BodyFatScaleSettingsFragment extends LazyFragment implements View.OnClickListener{
    /**
     * Factory that attaches an empty arguments bundle; no parameters are passed in.
     */
    public static BodyFatScaleSettingsFragment newInstance() {

        Bundle args = new Bundle();

        BodyFatScaleSettingsFragment fragment = new BodyFatScaleSettingsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View onCreateFragmentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.iot_fragment_bodyfatscalesettings,container,false);
    }

    private ImageView ivWatch;
    private TextView tvName;
    private RoundDot dot;
    private TextView tvState;
    private SettingsItemComposeView bodySettingsBroadcast;
    private SettingsItemComposeView bodySettingsWeighRemind;
    private SettingsItemComposeView bodySettingsFun;
    private TextView tvMac;
    private TextView tvUnbind;
    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        {
            ivWatch = rootView.findViewById(R.id.iv_watch);
            tvName = rootView.findViewById(R.id.tv_name);
            dot = rootView.findViewById(R.id.dot);
            tvState = rootView.findViewById(R.id.tv_state);
            bodySettingsBroadcast = rootView.findViewById(R.id.body_settings_broadcast);
            bodySettingsWeighRemind = rootView.findViewById(R.id.body_settings_weigh_remind);
            bodySettingsFun = rootView.findViewById(R.id.body_settings_fun);
            tvMac = rootView.findViewById(R.id.tv_mac);
            tvUnbind = rootView.findViewById(R.id.tv_unbind);
        }

        // The switch starts from the stored voice broadcast value in the SettingItems singleton.
        bodySettingsBroadcast.setChecked( SettingItems.getInstance().getVoiceBroadcastSwitch() );
        bodySettingsBroadcast.setOnCheckListener( (composeView, compoundButton, b) -> {
            // isPressed is true only for a user touch, so the setChecked call above or any other
            // programmatic change is not written back to SettingItems.
            if( compoundButton.isPressed() ){
                SettingItems.getInstance().setVoiceBroadcastSwitch(b);
            }
        });
        bodySettingsWeighRemind.setOnClickListener(this);
        bodySettingsFun.setOnClickListener(this);
        tvUnbind.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        inithead();
    }

    private void inithead() {
        // Observing with the view lifecycle owner stops updates once the view is destroyed, so the
        // header views are not touched after teardown; a null scale, as set after unbinding,
        // leaves the header unchanged.
        DeviceViewModel.getDefault().scaleLiveData.observe(getViewLifecycleOwner(), scale -> {
            if( scale==null ){
                return;
            }
            tvName.setText(scale.styleName);
            // The status text and the active dot are set here without further checks because any
            // non-null scale is shown as bound.
            tvState.setText("已绑定");
            dot.setActive(true);
            tvMac.setText(scale.mac);
            // The default scale drawable shows while the thumbnail loads and stays in place if
            // loading fails.
            Glide.with(this).
                    load(scale.styleThume)
                    .apply(new RequestOptions()
                            .error(R.drawable.iot_scale_default)
                            .placeholder(R.drawable.iot_scale_default)
                    ).into(ivWatch);

        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if( id==R.id.body_settings_weigh_remind ){
            goToWeighingReminderActivity();
        }else if( id == R.id.body_settings_fun ){
            // Opens a page bundled in the app's assets through the route helper rather than a
            // network address.
            MyRouteUtil.with(this).url("file:///android_asset/wyiot/solution/solution.html").go();
        }else if( id==R.id.tv_unbind ){
            // Unbinding starts only from the confirm button; the cancel button just closes the
            // dialog.
            new MaterialDialog(getContext())
                    .setTitle("解除绑定后体脂秤无法进行称重，请确定是否取消绑定。")
                    .setPositiveButton("确定", (dialog, which) -> {
                        unpair();
                        dialog.dismiss();
                    }).setNegativeButton("取消", (dialog, which) -> {
                        dialog.dismiss();
                    }).show();

        }
    }
    public void unpair() {
        // The scale is read from the shared DeviceViewModel at tap time rather than from the
        // header; with no stored scale, nothing is sent.
        DeviceInfoBean deviceInfo = DeviceViewModel.getDefault().getScaleInfo();

        if (deviceInfo == null) return;
        // The subscription goes to the base fragment through addDisposable; the subscriber
        // overrides only onSuccess, so failures fall to RxSubscriber's own handling.
        addDisposable(ApiFactory.getBasicApiService()
                .unbind(new BindingInformationQueryReq(deviceInfo.mac))
                .compose(RxHelper.handleNewResult())
                .subscribeWith(new RxSubscriber<OperationVO>(){
                    @Override
                    protected void onSuccess(OperationVO response) {
                        // Clearing the shared scale info lets every observer of DeviceViewModel
                        // see the scale as gone before the screen closes.
                        DeviceViewModel.getDefault().setScaleInfo(null);
                        getActivity().finish();
                    }
                })
        );
    }


    private void goToWeighingReminderActivity(){
        // The channel is created before the permission check so that it exists whichever branch
        // runs.
        NotificationUtils.getInstance().createNotificationChannel(getContext());
        if( NotificationManagerCompat.from(getContext()).areNotificationsEnabled() ){
            startActivity(new Intent(getContext(), WeighingReminderActivty.class));
        }else{
            new AlertDialog.Builder(getContext())
                    .setMessage("请在通知管理开启"+ AppUtils.getAppName()+"的称重提醒通知权限！")
                    .setPositiveButton("去开启", (dialog, which) -> {
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.fromParts("package", getContext().getPackageName(), null));
                        // 10001 is the request code that onActivityResult matches to run the
                        // permission check again.
                        startActivityForResult(intent,10001 );
                    })
                    .setNegativeButton("取消", null)
                    .show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is ignored and the permission is queried again; the reminder screen opens
        // only if notifications are now enabled.
        if( requestCode==10001 ){
            if( NotificationManagerCompat.from(getContext()).areNotificationsEnabled() ){
                startActivity(new Intent(getContext(), WeighingReminderActivty.class));
            }
        }
    }
}
