/*
 * Fills the health summary card with the latest heart rate and weight, and routes taps on its
 * tiles to matching web pages. initObservers subscribes to the heart rate LiveData and a user info
 * observer. reInitObservers tears both down and subscribes again when the bound device changes,
 * the day changes or a refresh arrives. Web events about weight, or a balance record of the user's
 * own member, ask UserCache to reload, and the result reaches the weight tile through
 * userObserver. The view comes from a data binding, so isBinding returning true and the getBinding
 * cast in initView belong together.
 */
package com.fenlaria.sport.view.fragment.watch;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.fenlaria.sport.config.network.H5Pages;
import com.fenlaria.sport.persistence.UserCache;
import com.fenlaria.sport.persistence.bean.DeviceInfoBean;
import com.fenlaria.sport.persistence.bean.UserInfo;
import com.fenlaria.sport.scale.utils.OtherUtils;
import com.fenlaria.sport.sdk.R;
import com.fenlaria.sport.sdk.databinding.IotLayoutHealthInfoDataBinding;
import com.fenlaria.sport.utils.DateChangeManager;
import com.fenlaria.sport.utils.MyRouteUtil;
import com.fenlaria.sport.view.fragment.ModuleFragment;
import com.fenlaria.sport.viewmodel.DeviceViewModel;
import com.fenlaria.watchsdk.persistence.LocalDataSource;
import com.fenlaria.watchsdk.persistence.entity.HeartRateRecord;
import com.syrotro.sdk.bean.WebDataRefresh;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class HealthInfoFragment extends ModuleFragment implements View.OnClickListener {

    private static final String TAG = "HealthInfoCard";
    private IotLayoutHealthInfoDataBinding binding;

    /**
     * Display format for tile subtitles: month unpadded, day padded to two digits.
     */
    private final SimpleDateFormat sdf  = new SimpleDateFormat("M/dd", Locale.CHINA);
    /**
     * Parse format for the weight time string held in UserInfo.
     */
    private final SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);

    private final LocalDataSource localDataSource = new LocalDataSource();
    /**
     * Kept so removeObservers can detach this source before initObservers registers a new one.
     */
    private       LiveData<HeartRateRecord> liveHeart;
    /**
     * Kept by reference because removeObservers detaches it with removeObserver rather than by
     * lifecycle owner.
     */
    private       Observer<? super UserInfo> userObserver;

    @Override
    protected void initView(View view) {
        binding = (IotLayoutHealthInfoDataBinding) getBinding();

        DateChangeManager.getInstance().addListener(changeListener);

        DeviceViewModel.getDefault().watchLiveData.observe(this, watchBindObserver);

        initObservers();

        binding.setOnClick(this);
    }

    private void initObservers() {
        //心率
        liveHeart = localDataSource.getLastHeartRate();
        liveHeart.observe(this, tuple -> {
            Log.d(TAG, "onInit: tuple=" + tuple);
            // A null record leaves the heart tile unchanged. Otherwise the tile shows the record
            // time's month and day, the rate and the per-minute unit.
            if (tuple == null) return;
            binding.hicHeart.setSubtitle(sdf.format(new Date(tuple.getFlagTime())));
            binding.hicHeart.setContent(String.valueOf(tuple.getHeartRate()));
            binding.hicHeart.setSubContent("次/分");
        });
        //体重
        userObserver = userInfo -> {
            if (userInfo == null) return;
            String weightTime = userInfo.getWeightTime();
            // The weight tile is filled only when a weight time exists. Its subtitle comes from
            // getWeightDate.
            if (!TextUtils.isEmpty(weightTime)) {
                binding.hicWeight.setSubtitle(getWeightDate(userInfo.getWeightTime()));
                binding.hicWeight.setContent(userInfo.getWeightS());
                binding.hicWeight.setSubContent("千克");
            }
        };
        UserCache.getInstance().observeUserInfo().observe(this, userObserver);

    }

    @Override
    public void onDestroyView() {
        removeObservers();
        DateChangeManager.getInstance().removeListener(changeListener);
        // Removes every UserCache and binding observer owned by this fragment, beyond the ones
        // removeObservers tracks.
        UserCache.getInstance().observeUserInfo().removeObservers(this);
        DeviceViewModel.getDefault().watchLiveData.removeObservers(this);
        super.onDestroyView();
    }

    @Override
    public void onClick(View view) {
        // The tile, sleep, blood pressure and blood oxygen ids each open their own page. Both the
        // "more" text and the arrow open the overall health data page.
        int id = view.getId();
        if (id == R.id.hic_heart) {
            MyRouteUtil.with(this).url(H5Pages.heartRate()).go();

        } else if (id == R.id.hic_weight) {
            MyRouteUtil.with(this).url(H5Pages.weight()).go();

        } else if (id == R.id.ll_sleep) {
            MyRouteUtil.with(this).url(H5Pages.sleep()).go();

        } else if (id == R.id.ll_blood_pressure) {
            MyRouteUtil.with(this).url(H5Pages.bloodPressure()).go();

        } else if (id == R.id.ll_blood_oxygen) {
            MyRouteUtil.with(this).url(H5Pages.bloodOxygen()).go();

        } else if (id == R.id.tv_more || id == R.id.iv_arrow_right) {
            MyRouteUtil.with(this).url(H5Pages.healthData()).go();

        }
    }

    private String getWeightDate(String time) {
        Date parse;
        try {
            // A time that does not match sdf1 is logged, and the subtitle falls back to an empty
            // string.
            parse = sdf1.parse(time);
            return sdf.format(parse);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.iot_layout_health_info_data;
    }

    @Override
    protected void onWebEvent(WebDataRefresh msg) {
        if (TextUtils.equals("user_message_weight", msg.event)) {
            UserCache.getInstance().refreshUserInfo();

        } else if (TextUtils.equals("balance_record", msg.event)) {
            // A balance record triggers a reload only when its member's relationship is "self".
            if (TextUtils.equals("self", OtherUtils.getMemberInfo(msg.memberId).getRelationship())) {
                UserCache.getInstance().refreshUserInfo();

            }
        }
    }

    @Override
    protected List<String> getEvents() {
        return Arrays.asList(
                "user_message_weight", "balance_record"
        );
    }

    private void removeObservers() {
        if (liveHeart != null) {
            liveHeart.removeObservers(this);
        }
        if (userObserver != null) {
            UserCache.getInstance().observeUserInfo().removeObserver(userObserver);
        }
    }

    private Observer<DeviceInfoBean> watchBindObserver = deviceBean -> {
        reInitObservers();
    };

    private DateChangeManager.DateChangeListener changeListener = date -> {
        Log.d(TAG, "date changed: " + date);
        reInitObservers();
    };

    @Override
    public void onRefresh(Object... objects) {
        reInitObservers();
    }

    private void reInitObservers() {
        // Removal must come first. Otherwise each reinit would stack another observer on the same
        // sources, and the tiles would be set once per observer.
        removeObservers();
        initObservers();
    }

    @Override
    protected boolean isBinding() {
        return true;
    }

}
