/*
 * Runs one weighing session with the body-fat scale on a single screen. init reads the member id
 * from the launching intent and the voice setting, then showReadyToWeigh starts a scan, a
 * 60-second timeout and an observer on the scale's live data. Live readings move the gauge until a
 * locked reading arrives; that reading stores weight and resistance and switches to the result
 * view. If the timeout runs out first, scanning stops and the no-data view appears. Saving either
 * uploads the stored values for the member or, when OtherUtils flags the data, opens a bottom
 * sheet to choose whose reading it is.
 */
package com.fenlaria.sport.view.activity;

import android.bluetooth.le.ScanFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.fenlaria.iot.sdk.impl.WYIOTImpl;
import com.fenlaria.scale.bluetooth.scale.ScaleController;
import com.fenlaria.sport.config.network.H5Pages;
import com.fenlaria.sport.config.network.IOTApiFactory;
import com.fenlaria.sport.persistence.UserCache;
import com.fenlaria.sport.persistence.request.MemberWeightReq;
import com.fenlaria.sport.scale.api.SettingItems;
import com.fenlaria.sport.scale.bean.MemberInfo;
import com.fenlaria.sport.scale.utils.OtherUtils;
import com.fenlaria.sport.scale.viewmodel.BodyFatScaleViewModel;
import com.fenlaria.sport.sdk.R;
import com.fenlaria.sport.utils.MyRouteUtil;
import com.fenlaria.sport.utils.TTSpeech;
import com.fenlaria.sport.view.widget.WeighProgressBar;
import com.fenlaria.sport.viewmodel.DeviceViewModel;
import com.pelririx.base.http.base.RxHelper;
import com.pelririx.base.http.base.RxSubscriber;
import com.pelririx.base.utils.device.DisplayUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.DecimalFormat;
import java.util.List;

public class WeighingActivity extends SupportActivity
        implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Intent extra key whose string value init reads into member_id; every upload and body-fat
     * calculation here uses that id.
     */
    public static final String KEY = "member_id";

    private BottomSheetDialog dialog;
    private View view;
    private String member_id;
    /**
     * Starts at -1 and is overwritten by each live reading; the locked reading sets the value that
     * save uploads.
     */
    private float weight = -1f;
    /**
     * Set only from a locked reading and left at 0 when none has arrived; showWeighData treats
     * values of 1 or less as no body-fat data.
     */
    private float resistance = 0f;

    /**
     * One decimal place, e.g. 65.37 is shown and uploaded as "65.4".
     */
    private DecimalFormat df = new DecimalFormat("0.0");

    private BodyFatScaleViewModel bodyFatScaleViewModel;
    /**
     * Read once in init and only used for the opening prompt; the locked-weight announcement
     * checks the checkbox's current state instead.
     */
    private boolean isBroadcast;
    private Button btnCancel;
    private Button btnSave;
    private View add;
    private LinearLayout llMembers;
    private Button btnRetry;
    private WeighProgressBar wpbBodyWeight3;
    private TextView tvBodyWeight3;
    private LinearLayout llPrompt;
    private TextView tvNoBodyFat;
    private LinearLayout llBodyFat;
    private TextView tvBodyFat;
    private CheckBox ivBroadcastSwitch;
    private Group groupWeighData;
    private Group groupNoData;
    private Group groupReady;
    private static final String TAG = "WeighingActivity1";
    private static final int TIME_INTERVAL = 1000; // 时间间隔，单位ms
    private static final int TIME_2_EXIT = 60000; // 时间间隔，60s
    /**
     * Recreated by each showReadyToWeigh; its finish shows the no-data view, and any non-null
     * reading cancels it.
     */
    private CountDownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.iot_weigh_data);
    }

    private void findViews() {
        ivBroadcastSwitch = findViewById(R.id.iv_broadcast_switch);
        wpbBodyWeight3 = findViewById(R.id.wpb_bodyWeight3);
        tvBodyWeight3 = findViewById(R.id.tv_bodyWeight3);
        tvNoBodyFat = findViewById(R.id.tv_noBodyFat);
        llBodyFat = findViewById(R.id.ll_bodyFat);
        tvBodyFat = findViewById(R.id.tv_bodyFat);
        llPrompt = findViewById(R.id.ll_prompt);
        btnCancel = findViewById(R.id.btn_cancel);
        btnSave = findViewById(R.id.btn_save);
        btnRetry = findViewById(R.id.btn_retry);
        groupWeighData = findViewById(R.id.group_weigh_data);
        groupNoData = findViewById(R.id.group_no_data);
        groupReady = findViewById(R.id.group_ready);
    }

    private void initListener(){
        ivBroadcastSwitch.setOnCheckedChangeListener(this);
        btnCancel.setOnClickListener(this);
        btnSave.setOnClickListener(this);
        btnRetry.setOnClickListener(this);
    }

    // 初始化
    @Override
    protected void init() {
        findViews();
        initListener();
        member_id = getIntent().getStringExtra(KEY);
        bodyFatScaleViewModel = WYIOTImpl.getInstance().getBodyFatScaleViewModel();
        isBroadcast = SettingItems.getInstance().getVoiceBroadcastSwitch();
        // This programmatic change fires onCheckedChanged, but that handler saves only when the
        // button is pressed, so the setting is not rewritten.
        ivBroadcastSwitch.setChecked(isBroadcast);
        showReadyToWeigh();
    }

    // 显示底部弹窗
    private void showBottomDialog(){
        // A new dialog and view are inflated each time save opens it, so the member list starts
        // hidden and both choice buttons start enabled.
        dialog = new BottomSheetDialog(this);
        dialog.setCanceledOnTouchOutside(true);
        view = LayoutInflater.from(this).inflate(R.layout.iot_weighing_bottom_dialog, null);
        // Uploads under the launching member id, using the weight and resistance stored from the
        // locked reading.
        view.findViewById(R.id.btn_oneself).setOnClickListener(v -> setWeight(member_id, resistance, weight));      // 测量本人数据
        add = view.findViewById(R.id.iv_add);                   // 前往添加成员
        add.setOnClickListener(v -> MyRouteUtil.with(WeighingActivity.this).url(H5Pages.addMembers()).withParams(H5Pages.getFullCommon()).forResult(1));
        llMembers = view.findViewById(R.id.ll_members);         // 显示所有成员
        view.findViewById(R.id.btn_otherPeople).setOnClickListener(v -> getMembers());     // 展开所有成员

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
        dialog.setContentView(view, layoutParams);
        dialog.show();
    }

    // 异步获取成员数据，展示到弹窗上
    private void getMembers(){
        // Each emission rebuilds the row: all children are cleared, the add button is put back,
        // and each avatar is inserted at index 0, so the add button stays last.
        bodyFatScaleViewModel.memberInfoLiveData.observe(WeighingActivity.this, stringListMap -> {

            llMembers.removeAllViews();
            llMembers.addView(add);
            // 遍历，每一个成员显示成一个圆形头像
            for(List<MemberInfo> list: stringListMap.values()){
                for(MemberInfo memberInfo: list){

                    // The launching member is skipped because the oneself button already uploads
                    // for that id.
                    if(TextUtils.equals(member_id, memberInfo.getId())){
                        continue;
                    }
                    // Avatars are 32dp square with 11dp margins on every side.
                    ViewGroup.MarginLayoutParams p = new ViewGroup.MarginLayoutParams(DisplayUtil.dp2px(32),DisplayUtil.dp2px(32));
                    p.setMargins(DisplayUtil.dp2px(11),DisplayUtil.dp2px(11),DisplayUtil.dp2px(11),DisplayUtil.dp2px(11));

                    CircleImageView imageView = new CircleImageView(WeighingActivity.this);
                    llMembers.addView(imageView, 0, p);
                    Glide.with(WeighingActivity.this) .load(memberInfo.getAvatar())
                            .apply(new RequestOptions()
                            .error(R.drawable.iot_default_avatar)
                            .placeholder(R.drawable.iot_default_avatar))
                            .into(imageView);

                    // Tapping an avatar uploads the stored reading under that member's id.
                    imageView.setOnClickListener(v -> setWeight(memberInfo.getId(), resistance, weight));

                }
            }

        });

        // After the list is shown both choice buttons are disabled, so the choice has to be made
        // from the avatars or the add button.
        view.findViewById(R.id.hsv).setVisibility(View.VISIBLE);    // 展示成员控件
        view.findViewById(R.id.btn_oneself).setEnabled(false);      // 按钮禁用
        view.findViewById(R.id.btn_otherPeople).setEnabled(false);  // 按钮禁用
    }

    // 显示准备称量
    private void showReadyToWeigh(){
        setTitle("");
        groupReady.setVisibility(View.VISIBLE);
        groupNoData.setVisibility(View.GONE);
        groupWeighData.setVisibility(View.GONE);

        llBodyFat.setVisibility(View.GONE);
        llPrompt.setVisibility(View.GONE);
        tvNoBodyFat.setVisibility(View.GONE);

        wpbBodyWeight3.setKG(0f);
        tvBodyWeight3.setText("0.0");

        // Starts a fresh 60-second timeout; if it finishes, showNodata runs.
        initTimer();

        if(isBroadcast)
            new TTSpeech(this, 2, "请光脚站在体脂秤上").initSpeech();

        ScanFilter.Builder builder = new ScanFilter.Builder();
        // With no stored address the filter has no criteria, so any scanned device can match.
        String address = DeviceViewModel.getDefault().getScaleInfo().mac;
        if(! TextUtils.isEmpty(address))
            builder.setDeviceAddress(address);
        ScaleController.getInstance().start(builder.build());

        // 体重数据变化
        ScaleController.getInstance().getScaleLiveData().removeObservers(WeighingActivity.this);
        // Observers from this activity are removed just above, so restarting through cancel or
        // retry does not stack callbacks.
        ScaleController.getInstance().getScaleLiveData().observe(WeighingActivity.this, scaleInfo -> {

            if(scaleInfo != null){

                // Any reading, locked or not, cancels the timeout, so the no-data view appears
                // only if nothing arrives within 60 seconds.
                timer.cancel();

                // 如果称量完成
                if(scaleInfo.isLocked()){

                    // 获取称量完成的体重
                    weight = scaleInfo.getWeight();
                    // Resistance comes only from the locked reading; live readings leave the
                    // previous value in place.
                    resistance = scaleInfo.getOmega();

                    // 语音播报体重
                    if(ivBroadcastSwitch.isChecked())
                        new TTSpeech(this, 2, getString(R.string.iot_myWeight, weight)).initSpeech();

                    // 显示称量数据页面
                    showWeighData();

                }
                else{

                    // Unlocked readings only refresh the gauge and the text, and the ready view
                    // stays shown.
                    weight = scaleInfo.getWeight();
                    wpbBodyWeight3.setKG(weight);
                    tvBodyWeight3.setText(df.format(weight));
                }

            }

        });

    }

    // 显示无数据页面
    private void showNodata(){
        // Scanning stops here; retry restarts it through showReadyToWeigh.
        ScaleController.getInstance().stop();
        groupNoData.setVisibility(View.VISIBLE);
        groupReady.setVisibility(View.GONE);
        groupWeighData.setVisibility(View.GONE);
        setTitle("测量体重");
    }

    // 显示称量数据页面
    private void showWeighData(){

        // Stopping the scan and the timer keeps later readings and the timeout from replacing the
        // result view.
        ScaleController.getInstance().stop();
        cancelTimer();
        groupNoData.setVisibility(View.GONE);
        groupReady.setVisibility(View.GONE);
        groupWeighData.setVisibility(View.VISIBLE);
        setTitle("体重数据");


        // 显示体重
        wpbBodyWeight3.setKG(weight);
        tvBodyWeight3.setText(df.format(weight));

        // 显示体脂
        if(resistance > 1){
            // A resistance above 1 counts as body-fat data, e.g. 0 from a reading without it leads
            // to noBodyFat; the percentage comes from OtherUtils using member_id, weight and
            // resistance.
            bodyFat();
            tvBodyFat.setText(OtherUtils.countMemberBodyFatPercentage(member_id, weight,resistance));
        }
        else{
            noBodyFat();
        }


    }

    // 无体脂数据
    private void noBodyFat(){
        llPrompt.setVisibility(View.VISIBLE);
        tvNoBodyFat.setVisibility(View.VISIBLE);
        llBodyFat.setVisibility(View.GONE);
    }

    // 有数据的体脂
    private void bodyFat(){
        llPrompt.setVisibility(View.GONE);
        tvNoBodyFat.setVisibility(View.GONE);
        llBodyFat.setVisibility(View.VISIBLE);
    }

    // 上报数据
    private void setWeight(String memberId, float resistance, float weight){
        // Resistance is sent as its plain float string (500.0f becomes "500.0"), while weight uses
        // the one-decimal format. On success, a non-empty id opens the result page for that id and
        // refreshes the member's cached data. The activity finishes after every successful
        // response, even when the id is empty.
        addDisposable(IOTApiFactory.getBasicApiService()
                .setMemberWeight(new MemberWeightReq(memberId, resistance+"", df.format(weight))).compose(RxHelper.handleNewResult())
                .subscribeWith(new RxSubscriber<String>() {
                    @Override
                    protected void onSuccess(String id) {
                        if(!TextUtils.isEmpty(id)){
                            MyRouteUtil.with(WeighingActivity.this).url(H5Pages.BSI(id)).go();
                            updateMemberData(memberId);
                        }
                        finish();
                    }
                })
        );
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancelTimer();
    }

    // 更新数据
    private void updateMemberData(String member_id){
        // Refreshes the member and weighing-record data in the view model; the user info is also
        // refreshed when this member's relationship is "self".
        bodyFatScaleViewModel.updateMemberData(member_id);      // 成员
        bodyFatScaleViewModel.updateWeighingRecord(member_id);
        if(TextUtils.equals("self", OtherUtils.getMemberInfo(member_id).getRelationship()))
            UserCache.getInstance().refreshUserInfo();          // 用户
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Cancel and retry both return to the ready state, which restarts scanning and the
        // timeout.
        if (id == R.id.btn_cancel || id == R.id.btn_retry) {
            showReadyToWeigh();
        } else if (id == R.id.btn_save) {
            // A flagged reading waits for the bottom-sheet choice; otherwise it is uploaded
            // directly for member_id.
            if(OtherUtils.isMysteriousData(member_id, weight))    // 神秘人模式，称量完成后选择测定人
                showBottomDialog();
            else                                                    // 非神秘人模式，选择自动，直接上报称量数据
                setWeight(member_id, resistance, weight);
        }
    }

    // 初始化CountDownTimer
    private void initTimer(){
        // 60000 ms in total with 1000 ms ticks; the ticks do nothing and only onFinish has an
        // effect.
        timer = new CountDownTimer(TIME_2_EXIT, TIME_INTERVAL) {
            @Override
            public void onTick(long millisUntilFinished) {
            }
            @Override
            public void onFinish() {
                showNodata();
            }
        }.start();
    }

    /**
     * The null check guards against a timer that has not been created yet.
     */
    private void cancelTimer(){
        if(timer != null)
            timer.cancel();
    }

    @Override
    public void onBackPressed() {
        // Stops scanning before the activity closes on back.
        ScaleController.getInstance().stop();
        super.onBackPressed();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // isPressed separates user taps from the programmatic setChecked in init, so only user
        // toggles are saved; the isBroadcast field is not updated here.
        if(buttonView.isPressed()){
            SettingItems.getInstance().setVoiceBroadcastSwitch(isChecked);
        }
    }
}
