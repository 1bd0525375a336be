/*
 * Shows the user's profile card from two sources: a UserCache observer fills phone, age and
 * avatar, and the v3 base-info request fills nickname, WeChat name, record counts, gender icon and
 * up to two patient tags. initInfo refreshes UserCache and starts that request. It runs on view
 * setup, on every resume and on each onRefresh call. A successful response also stores the user id
 * in the static userId, which the service-count row reads when tapped. Three count rows and the
 * detail arrow open web pages through MyRouteUtil.
 */
package com.fenlaria.sport.view.fragment.wode;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.fenlaria.sport.R;
import com.fenlaria.sport.core.network.MyApiFactory;
import com.fenlaria.sport.core.network.MyH5Pages;
import com.fenlaria.sport.persistence.UserCache;
import com.fenlaria.sport.persistence.bean.v3.UserBaseInfoVo;
import com.fenlaria.sport.persistence.request.BaseInfoReq;
import com.fenlaria.sport.utils.MyRouteUtil;
import com.fenlaria.sport.view.fragment.ModuleFragment;
import com.pelririx.base.http.base.RxSubscriber;
import com.pelririx.base.http.entity.ResNewData;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class PersonalInformationFragment extends ModuleFragment {
    private static final String TAG = "PersonalInformation";
    /**
     * tvMyAge and tv_myage are looked up from the same id, so they are one view: the observer
     * writes its age text and the base-info response sets its gender icon.
     */
    private TextView tvNickname, tvMyPhone, tvMyAge, tvSugarCount, tvPressureCount, tvServeCount;
    private View ll_sugar_data, ll_pressure_data, ll_service_data;
    private TextView tv_myage, tv_mytag;
    private TextView tv_mytag2, tvWecharName;
    private ImageView ivHead;

    @Override
    protected void initView(View mView) {
        findView(mView);

        // Observed with this fragment as owner; a null user returns early and leaves the earlier
        // values on screen.
        UserCache.getInstance().observeUserInfo().observe(this, userInfo -> {
            if (userInfo == null) return;
            tvMyPhone.setText(userInfo.getPhone());
            tvMyAge.setText(userInfo.getAge());

            // This load and the one in the base-info response both target ivHead; Glide's later
            // into() call replaces the earlier request, so the avatar that arrives last is shown,
            // with the default image while loading or on error.
            Glide.with(PersonalInformationFragment.this)
                    .load(userInfo.getAvatar()).apply(new RequestOptions().error(R.drawable.iot_default_avatar)
                            .placeholder(R.drawable.iot_default_avatar))
                    .into(ivHead);
        });

        initInfo();
    }


    private void findView(View mView) {
        tvNickname = mView.findViewById(R.id.tv_nickname);
        tvMyPhone = mView.findViewById(R.id.tv_myPhone);

        tvMyAge = mView.findViewById(R.id.tv_myage);
        tvSugarCount = mView.findViewById(R.id.tv_sugarCount);
        tvPressureCount = mView.findViewById(R.id.tv_pressureCount);
        tvServeCount = mView.findViewById(R.id.serveCount);
        tv_myage = mView.findViewById(R.id.tv_myage);
        tv_mytag = mView.findViewById(R.id.tv_mytag);
        tv_mytag2 = mView.findViewById(R.id.tv_mytag2);

        tvWecharName = mView.findViewById(R.id.tv_wecharName);
        ivHead = mView.findViewById(R.id.iv_head);

        ll_sugar_data = mView.findViewById(R.id.ll_sugar_data);
        ll_pressure_data = mView.findViewById(R.id.ll_pressure_data);
        ll_service_data = mView.findViewById(R.id.ll_service_data);

        ll_sugar_data.setOnClickListener(v -> MyRouteUtil.with(this).url(MyH5Pages.getSugarCount()).go());
        ll_pressure_data.setOnClickListener(v -> MyRouteUtil.with(PersonalInformationFragment.this)
                .url(MyH5Pages.getPressureCount()).go());
        // userId is read at tap time, so it holds the id from the latest successful base-info
        // response, or null if none has succeeded yet.
        ll_service_data.setOnClickListener(v -> MyRouteUtil.with(PersonalInformationFragment.this)
                .url(MyH5Pages.getServiceCount(userId)).go());
        View rll_detail = mView.findViewById(R.id.iv_right);
        rll_detail.setOnClickListener(view -> toDetail());
    }

    /**
     * Protected so subclasses can open a different page, as WXJKPersonalInfoFragment does.
     */
    protected void toDetail() {
        MyRouteUtil.with(this)
                .url(MyH5Pages.userInfo())
                .go();
    }

    private void initInfo() {
        UserCache.getInstance().refreshUserInfo();
        getBaseInfo();
    }

    /**
     * Static, so one value is shared by every instance of this fragment and its subclasses.
     */
    public static String userId;

    private void getBaseInfo() {
        // The request runs on the io scheduler and results arrive on the main thread, where the
        // view updates in onSuccess must run.
        addDisposable(MyApiFactory.getV3ApiService().getBaseInfo(new BaseInfoReq())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new RxSubscriber<ResNewData<UserBaseInfoVo>>() {

                    @Override
                    protected void onSuccess(ResNewData<UserBaseInfoVo> response) {
                        // A failed response only writes a log entry; every view keeps its previous
                        // content.
                        if (!response.success()) {
                            Log.d(TAG, "获取基本信息失败");
                            return;
                        }
                        UserBaseInfoVo baseInfoVo = response.getData();
                        userId = baseInfoVo.userId;
                        Log.d(TAG, "onSuccess: " + baseInfoVo);
                        Glide.with(PersonalInformationFragment.this)
                                .load(baseInfoVo.avatar)
                                .apply(new RequestOptions()
                                        .error(R.drawable.iot_default_avatar)
                                        .placeholder(R.drawable.iot_default_avatar))
                                .into(ivHead);

                        tvSugarCount.setText(String.valueOf(baseInfoVo.sugarCount));
                        tvPressureCount.setText(String.valueOf(baseInfoVo.pressureCount));
                        tvServeCount.setText(String.valueOf(baseInfoVo.serveCount));
                        tvNickname.setText(baseInfoVo.userName);
                        // INVISIBLE rather than GONE keeps the view's layout space when the WeChat
                        // name is null or empty.
                        if (TextUtils.isEmpty(baseInfoVo.wechatNickName)) {
                            tvWecharName.setVisibility(View.INVISIBLE);
                        } else {
                            tvWecharName.setText(baseInfoVo.wechatNickName);
                            tvWecharName.setVisibility(View.VISIBLE);
                        }

                        // Gender "1" picks the girl icon; any other value, null included, keeps
                        // the boy icon.
                        Drawable drawable = getResources().getDrawable(R.drawable.iot_boy_write_icon);
                        if (TextUtils.equals("1", baseInfoVo.gender)) {
                            drawable = getResources().getDrawable(R.drawable.iot_girl_write_top_icon);
                        }
                        // setCompoundDrawables draws with the drawable's own bounds, so without
                        // this 35 by 35 pixel box the icon would have zero size.
                        drawable.setBounds(0, 0, 35, 35);
                        tv_myage.setCompoundDrawables(drawable, null, null, null);

                        List<UserBaseInfoVo.Patient> patients = baseInfoVo.patients;
                        // Both tags are hidden first so stale tags clear: three patients show the
                        // first two names, one shows only tv_mytag, none or null shows neither.
                        tv_mytag.setVisibility(View.GONE);
                        tv_mytag2.setVisibility(View.GONE);
                        if (patients != null && patients.size() > 0) {
                            if (patients.size() >= 1) {
                                tv_mytag.setText(patients.get(0).getShortName());
                                tv_mytag.setVisibility(View.VISIBLE);
                            }
                            if (patients.size() >= 2) {
                                tv_mytag2.setText(patients.get(1).getShortName());
                                tv_mytag2.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    @Override
                    protected void onError(String code, String message) {
                        // Lets the base subscriber handle the error before logging its code and
                        // message.
                        super.onError(code, message);
                        Log.d(TAG, "onError() called with: code = [" + code + "], message = [" + message + "]");
                    }
                })
        );
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads both data sources on every resume, including after returning from the web pages
        // opened above.
        initInfo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.card_personalinformation;
    }

    @Override
    public void onRefresh(Object... args) {
        // Runs the same reload as onResume.
        initInfo();
    }
}
