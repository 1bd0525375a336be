/*
 * Shows body-scale data for one family member, with the member type chosen from the menu code in
 * initData. initData observes three LiveData maps on a shared BodyFatScaleViewModel. The
 * member-map observer either shows the add-member view or picks a member through getMemberData.
 * getMemberData stores memberInfo and asks for that member's data and weighing records. The other
 * two observers fill the weight, change, target, BMI and body-fat views and the chart. Clicks open
 * H5 pages through MyRouteUtil or start a weighing, which first checks location permission, a
 * bound scale and Bluetooth.
 */
package com.fenlaria.sport.view.fragment;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.Observer;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.wang.avi.AVLoadingIndicatorView;
import com.fenlaria.iot.sdk.impl.WYIOTImpl;
import com.fenlaria.sport.config.network.H5Pages;
import com.fenlaria.sport.scale.bean.DateWeightRecord;
import com.fenlaria.sport.scale.bean.MemberData;
import com.fenlaria.sport.scale.bean.MemberInfo;
import com.fenlaria.sport.scale.utils.DateUtils;
import com.fenlaria.sport.scale.utils.OtherUtils;
import com.fenlaria.sport.scale.viewmodel.BodyFatScaleViewModel;
import com.fenlaria.sport.sdk.R;
import com.fenlaria.sport.utils.MyRouteUtil;
import com.fenlaria.sport.utils.Utils;
import com.fenlaria.sport.view.activity.WeighingActivity;
import com.fenlaria.sport.view.widget.HomeItemView;
import com.fenlaria.sport.view.widget.ScaleChart;
import com.fenlaria.sport.viewmodel.DeviceViewModel;
import com.pelririx.base.utils.device.DisplayUtil;
import com.pelririx.base.widget.flow.FlowLayout;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OneselfFragment extends NativeContainerFragment implements View.OnClickListener {
    private static final String TAG = "OneselfFragment1";
    /**
     * Parses the text createTime of a weight record. dateFormat then turns it into a short
     * subtitle, for example "03/15".
     */
    SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd");
    private TextView tvhealthIndex, tvHomeCal, tvHomeTarget, tvBodyWeight, tvContrastTarget, tvDate;
    private ImageView ivSettingTarget, ivContrast;
    private HomeItemView hicHeart, hicWeight;
    private ExtendedFloatingActionButton btnMeasure;
    private ScaleChart chart;
    private FlowLayout flowlayout;
    private NestedScrollView scrollView;
    private ConstraintLayout clAdd, clBodyWeight, cbHomeCal;

    private MemberInfo memberInfo;

    /**
     * Formats to one decimal place, for example 0.86 becomes "0.9".
     */
    private DecimalFormat df = new DecimalFormat("0.0");

    private BodyFatScaleViewModel bodyFatScaleViewModel;
    private View dataView;
    private AVLoadingIndicatorView loadingView;

    /**
     * Latest weight record of the shown member, or null after showDefaultView. onClick uses it to
     * decide between a toast and opening a page.
     */
    private MemberData.WeightRecordsBean weightRecord;
    /**
     * Set only when a body-fat value exists for the member. The hic_heart click treats null as "no
     * barefoot weighing yet".
     */
    private MemberData.WeightRecordWithResistanceBean weightRecordWithResistanceBean;

    /**
     * Key into the member map, set in initData from the menu code. A code that matches no case
     * leaves it null.
     */
    private String member_type;

    @Override
    protected int getLayoutId() {
        return R.layout.iot_fragment_oneself;
    }

    @Override
    protected int getContainerViewId() {
        return R.id.ll_content;
    }

    @Override
    protected void initView(@NonNull View view) {
        dataView = view.findViewById(R.id.ll_container);
        scrollView = view.findViewById(R.id.scrollView);
        flowlayout = view.findViewById(R.id.flowlayout);

        tvHomeCal = view.findViewById(R.id.tv_home_cal);
        tvHomeTarget = view.findViewById(R.id.tv_home_target);
        tvBodyWeight = view.findViewById(R.id.tv_bodyWeight);
        tvContrastTarget = view.findViewById(R.id.tv_contrastTarget);
        tvDate = view.findViewById(R.id.tv_date);

        hicHeart = view.findViewById(R.id.hic_heart);
        hicWeight = view.findViewById(R.id.hic_weight);

        btnMeasure = view.findViewById(R.id.btn_measure);
        clAdd = view.findViewById(R.id.cl_add);
        clBodyWeight = view.findViewById(R.id.cl_bodyWeight);
        cbHomeCal = view.findViewById(R.id.cb_home_cal);
        tvhealthIndex = view.findViewById(R.id.tv_healthIndex);

        chart = view.findViewById(R.id.chart);
        ivSettingTarget = view.findViewById(R.id.iv_settingTarget);
        ivContrast = view.findViewById(R.id.iv_contrast);

        loadingView = view.findViewById(R.id.loading_indicator);

        clAdd.setOnClickListener(this);
        clBodyWeight.setOnClickListener(this);
        cbHomeCal.setOnClickListener(this);
        btnMeasure.setOnClickListener(this);
        tvhealthIndex.setOnClickListener(this);
        hicHeart.setOnClickListener(this);
        hicWeight.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        String menuCode = getMenu().getMenuCode();
        switch (menuCode) {
            case "C_SCALE_MATE_V1":
            case "C_SCALE_MATE_V2":
                member_type = "mate";
                break;
            case "C_SCALE_PARENT_V1":
            case "C_SCALE_PARENT_V2":
                member_type = "parents";
                break;
            case "C_SCALE_CHILDREN_V1":
            case "C_SCALE_CHILDREN_V2":
                member_type = "child";
                break;
            case "C_SCALE_OTHERS_V1":
            case "C_SCALE_OTHERS_V2":
                member_type = "other";
                break;
            case "C_SCALE_SELF_V1":
            case "C_SCALE_SELF_V2":
                member_type = "self";
                break;
        }

        // The observers are bound to the view lifecycle, so they stop when the view is destroyed.
        // firstTimeQueryMembers starts the chain: member map, then member data and records.
        bodyFatScaleViewModel = WYIOTImpl.getInstance().getBodyFatScaleViewModel();
        bodyFatScaleViewModel.memberInfoLiveData.observe(getViewLifecycleOwner(), memberInfoObserver);
        bodyFatScaleViewModel.memberDataLiveData.observe(getViewLifecycleOwner(), memberDataObserver);
        bodyFatScaleViewModel.memberWeightRecordLiveData.observe(getViewLifecycleOwner(), weightRecordObserver);
        bodyFatScaleViewModel.firstTimeQueryMembers();
    }

    /**
     * Members of the current type. Their positions double as the ids of the radio buttons built in
     * initFlowLayout.
     */
    private List<MemberInfo> members = new ArrayList<>();

    private Observer<Map<String, List<MemberInfo>>> memberInfoObserver = new Observer<Map<String, List<MemberInfo>>>() {
        @Override
        public void onChanged(Map<String, List<MemberInfo>> stringListMap) {
            // memberInfo is cleared first so the data and record observers ignore results until
            // getMemberData picks a member again.
            members = null;
            memberInfo = null;
            members = stringListMap.get(member_type);
            if (members == null || members.isEmpty()) {
                showAddMember();
                return;
            }
            showInformation();

            // The first member is shown by default, which matches the button at index 0 that
            // initFlowLayout checks.
            getMemberData(members.get(0));

            // The self type shows no member picker.
            if (!TextUtils.equals(member_type, "self")) {
                initFlowLayout();
            }
        }
    };

    private Observer<Map<String, MemberData>> memberDataObserver = new Observer<Map<String, MemberData>>() {
        @Override
        public void onChanged(@androidx.annotation.Nullable Map<String, MemberData> stringMemberDataMap) {
            if (memberInfo == null) {
                return;
            }
            // Both maps are keyed by member id. A missing entry gives null, which setViewValue
            // shows as the default view.
            MemberData memberData = stringMemberDataMap.get(memberInfo.getId());
            setViewValue(memberData);
        }
    };

    private Observer<Map<String, List<DateWeightRecord>>> weightRecordObserver = new Observer<Map<String, List<DateWeightRecord>>>() {
        @Override
        public void onChanged(Map<String, List<DateWeightRecord>> stringListMap) {
            if (memberInfo == null) {
                return;
            }
            try {
                // A ParseException from the chart is only logged, and the chart keeps what it had.
                chart.setWeightRecord(stringListMap.get(memberInfo.getId()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * memberInfo must be set before the two requests so that their observers read this member's
     * entries from the maps.
     */
    private void getMemberData(MemberInfo info) {
        memberInfo = info;
        bodyFatScaleViewModel.getMemberData(info.getId());
        bodyFatScaleViewModel.getWeighingRecord(info.getId());
    }

    /**
     * Fills every data view from the member's records. No records at all falls back to
     * showDefaultView.
     */
    private void setViewValue(MemberData memberData) {

        if (memberData == null || memberData.getWeightRecords() == null || memberData.getWeightRecords().isEmpty()) {
            showDefaultView();
            return;
        }

        List<MemberData.WeightRecordsBean> weightRecords = memberData.getWeightRecords();
        //最新体重记录
        weightRecord = weightRecords.get(0);

        float currentWeight = Float.parseFloat(weightRecord.getWeight());
        tvBodyWeight.setText(currentWeight + "");
        tvDate.setText(DateUtils.getDateStr(weightRecord.getCreateTime()));

        // Change since the previous weighing. For example, 60.2 after 61.0 shows "0.8" with the
        // drop icon. Equal weights show "0.0" with no icon. A single record shows "--".
        if (weightRecords.size() > 1) {
            float previousWeight = Float.parseFloat(weightRecords.get(1).getWeight());
            if (currentWeight < previousWeight) {
                tvHomeTarget.setText(df.format(previousWeight - currentWeight));
                ivContrast.setVisibility(View.VISIBLE);
                ivContrast.setImageResource(R.drawable.iot_ic_drop);
            } else if (currentWeight == previousWeight) {
                ivContrast.setVisibility(View.GONE);
                tvHomeTarget.setText(df.format(previousWeight - currentWeight));
            } else {
                tvHomeTarget.setText(df.format(currentWeight - previousWeight));
                ivContrast.setVisibility(View.VISIBLE);
                ivContrast.setImageResource(R.drawable.iot_ic_rise);
            }
        } else {
            tvHomeTarget.setText("--");
            ivContrast.setVisibility(View.GONE);
        }

        //目标配置
        MemberData.TargetInfoBean targetInfo = memberData.getTargetInfo();
        // The goal direction comes from initWeight. A target above initWeight means gaining,
        // otherwise losing. For example, target 55, init 60 and current 58 gives a loss goal with
        // 3.0 KG left. Once the target is passed, the keep-in-shape text is shown instead.
        if (!targetInfo.getTargetWeight().isEmpty()) { //目标
            float targetWeight = Float.parseFloat(targetInfo.getTargetWeight());
            // A target of 0 leaves the target texts and icon as they were before.
            if (targetWeight != 0) {
                float initWeight = Float.parseFloat(targetInfo.getInitWeight());
                tvHomeCal.setText("目标:" + targetWeight + "KG");
                ivSettingTarget.setVisibility(View.GONE);

                if (targetWeight - initWeight > 0) {
                    if (targetWeight > currentWeight) {
                        tvContrastTarget.setText("还需增重" + String.format("%.1f", (Math.abs(targetWeight - currentWeight))) + "KG哦!");
                    } else {
                        tvContrastTarget.setText("请保持身材");
                    }
                } else {
                    if (targetWeight < currentWeight) {
                        tvContrastTarget.setText("还需减重" + String.format("%.1f", (Math.abs(targetWeight - currentWeight))) + "KG哦!");
                    } else {
                        tvContrastTarget.setText("请保持身材");
                    }
                }
            }

        } else {
            tvContrastTarget.setText("快去设置目标吧!");
            tvHomeCal.setText("设置目标");
            ivSettingTarget.setVisibility(View.VISIBLE);
        }

        // BMI, with height in centimetres. For example, 60 kg at 170 cm gives 170*170/10000 =
        // 2.89, and 60/2.89 ≈ 20.76, shown as "20.8". An empty height leaves the BMI tile
        // unchanged.
        String height = weightRecord.getHeight();
        if (!TextUtils.isEmpty(height)) {
            float h = Float.parseFloat(height);
            hicWeight.setContent(df.format(currentWeight / (h * h / 10000)));
            hicWeight.setSubContent("");
            try {
                hicWeight.setSubtitle(dateFormat.format(timeFormat.parse(weightRecord.getCreateTime())));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        //体脂率
        String memberBodyFatPercentage = OtherUtils.getMemberBodyFatPercentage(memberInfo.getId());
        if (!TextUtils.isEmpty(memberBodyFatPercentage)) {
            weightRecordWithResistanceBean = memberData.getWeightRecordWithResistance();
            hicHeart.setContent(memberBodyFatPercentage);
            hicHeart.setSubContent("%");
            hicHeart.setSubtitle(dateFormat.format(Long.parseLong(weightRecordWithResistanceBean.getCreateTime())));
        } else {
            weightRecordWithResistanceBean = null;
            hicHeart.setContent("");
            hicHeart.setSubContent("检测体脂率,健康生活");
            hicHeart.setSubtitle("");
        }
    }


    /**
     * Clearing both records makes the tile and button clicks show a toast instead of opening
     * detail pages.
     */
    private void showDefaultView() {
        weightRecord = null;
        weightRecordWithResistanceBean = null;

        tvBodyWeight.setText("--");
        hicHeart.setContent("");
        hicHeart.setSubContent("检测体脂率,健康生活");
        hicHeart.setSubtitle("");
        hicWeight.setSubtitle("");
        hicWeight.setContent("");
        hicWeight.setSubContent("检测体重 健康生活");
        tvHomeTarget.setText("--");
        tvDate.setText("--");

        ivContrast.setVisibility(View.GONE);
        tvContrastTarget.setText("快去设置目标吧!");
        tvHomeCal.setText("设置目标");
        ivSettingTarget.setVisibility(View.VISIBLE);
    }


    /**
     * Rebuilds one radio button per member each time the member map changes. Each button's id is
     * its index in members, so a tap maps straight back to a member.
     */
    private void initFlowLayout() {
        flowlayout.setVisibility(View.VISIBLE);
        flowlayout.removeAllViews();
        FlowLayout.MarginLayoutParams mlp = new FlowLayout.MarginLayoutParams(FlowLayout.MarginLayoutParams.WRAP_CONTENT,
                FlowLayout.MarginLayoutParams.WRAP_CONTENT);
        // One layout-params object is shared by every button: 20dp left and 12dp top margin.
        mlp.setMargins(DisplayUtil.dp2px(20), DisplayUtil.dp2px(12), DisplayUtil.dp2px(0), DisplayUtil.dp2px(0));
        for (int i = 0; i < members.size(); i++) {
            RadioButton button = (RadioButton) LayoutInflater.from(getContext()).inflate(R.layout.iot_radiobutton, null);
            if (i == 0) {
                button.setChecked(true);
            }
            button.setText(members.get(i).getNickname());
            button.setId(i);
            button.setOnCheckedChangeListener((buttonView, isChecked) -> {
                // Only user taps pass. The setChecked(false) calls below also fire this listener
                // on the other buttons, and this check stops those calls from clearing buttons
                // again or reloading data.
                if (!buttonView.isPressed()) {//当View的状态不是按下
                    return;
                }
                //当RadioButton被选中让其他RadioButton不被选中
                for (int j = 0; j < flowlayout.getChildCount(); j++) {
                    RadioButton radioButton = (RadioButton) flowlayout.getChildAt(j);
                    if (radioButton.getId() != buttonView.getId()) {
                        radioButton.setChecked(false);
                    }
                }
                getMemberData(members.get(buttonView.getId()));
            });
            flowlayout.addView(button, mlp);
        }
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.cl_add) {
            MyRouteUtil.with(this).url(H5Pages.addMembers())
                    .withParams(H5Pages.getFullCommon())
                    .go();
        } else if (id == R.id.btn_measure) {
            // startWeight runs now if location permission is already held. Otherwise it runs after
            // the user grants it.
            OneselfFragmentPermissionsDispatcher.startWeightWithPermissionCheck(OneselfFragment.this);
        } else if (id == R.id.hic_heart) {
            if (weightRecordWithResistanceBean == null) {
                Toast.makeText(getContext(), "请光脚称重", Toast.LENGTH_SHORT).show();
            } else {
                MyRouteUtil.with(this).url(H5Pages.BSI(weightRecordWithResistanceBean.getId())).go();
            }
        } else if (id == R.id.tv_healthIndex || id == R.id.hic_weight) {
            // A record id of "0" is treated as no real weighing, the same as having no record.
            if (weightRecord == null || TextUtils.equals("0", weightRecord.getId())) {
                Toast.makeText(getContext(), "请先称重", Toast.LENGTH_SHORT).show();
            } else {
                MyRouteUtil.with(this).url(H5Pages.BSI(weightRecord.getId())).go();
            }
        } else if (id == R.id.cl_bodyWeight) {
            if (memberInfo == null) {
                return;
            }
            // Does nothing until a member has been picked.
            MyRouteUtil.with(this).url(H5Pages.weightRecord(memberInfo.getId())).go();
        } else if (id == R.id.cb_home_cal) {
            if (weightRecord == null || TextUtils.equals("0", weightRecord.getId())) {
                Toast.makeText(getContext(), "请先称重", Toast.LENGTH_SHORT).show();
            } else {
                MyRouteUtil.with(this).url(H5Pages.weightGoal(memberInfo.getId())).go();
            }
        }
    }

    // Called once location permission is granted
    void startWeight() {
        // The preconditions run in this order: a member must be picked, a scale must be bound, and
        // Bluetooth must be open.
        if (memberInfo == null) return;
        if (DeviceViewModel.getDefault().getScaleInfo() == null) {
            Toast.makeText(getContext(), "请先绑定", Toast.LENGTH_SHORT).show();
            return;
        }
        // When Bluetooth is not open, this returns. onActivityResult calls startWeight again once
        // a REQUEST_OPEN_BLUETOOTH result comes back RESULT_OK.
        if (!Utils.isBluetoothOpen(OneselfFragment.this, REQUEST_OPEN_BLUETOOTH)) {
            return;
        }
        Intent intent = new Intent(getContext(), WeighingActivity.class);
        // WeighingActivity receives the member id under the key "member_id".
        intent.putExtra("member_id", memberInfo.getId());
        startActivity(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Passes the result to the dispatcher so that a granted location permission resumes
        // startWeight.
        OneselfFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    private static final int REQUEST_OPEN_BLUETOOTH = 1;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other result code, or any other request code, is ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_OPEN_BLUETOOTH:
                    startWeight();
                    break;
            }
        }
    }

    /**
     * Shows the data views and installs the scroll behaviour of the measure button. The button
     * shrinks and slides right when the list leaves the top, and extends back when the list
     * returns to the top.
     */
    private void showInformation() {
        clAdd.setVisibility(View.GONE);
        dataView.setVisibility(View.VISIBLE);
        btnMeasure.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);

        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Cached on the first scroll event, because the width reads 0 before layout. For
                // example, a 600px button gives 200.
                if (btnWidth == 0) {
                    btnWidth = btnMeasure.getWidth() / 3;
                }
                if (scrollY == 0) {
                    // Starts from the current translation so the return animation stays smooth if
                    // the button has not finished sliding out.
                    ObjectAnimator.ofFloat(btnMeasure, "translationX", btnMeasure.getTranslationX(), 0f).setDuration(300).start();
                    btnMeasure.extend();
                } else if (oldScrollY == 0) {
                    ObjectAnimator.ofFloat(btnMeasure, "translationX", 0f, v.getWidth() / 2 - btnWidth).setDuration(300).start();
                    btnMeasure.shrink();
                }
            }
        });
    }

    int btnWidth = 0;

    /**
     * Hides data, picker and measure button and shows the add-member entry. It is used when the
     * current type has no members.
     */
    private void showAddMember() {
        dataView.setVisibility(View.GONE);
        flowlayout.setVisibility(View.GONE);
        btnMeasure.setVisibility(View.GONE);
        clAdd.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
    }
}
