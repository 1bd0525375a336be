/*
 * Shows the most recent sports record from LocalDataSource in the card's sports section and hides
 * the sleep section. initObservers fetches a fresh LiveData and binds it to the views. The
 * date-change listener and a connected watch state both detach the old LiveData and call
 * initObservers again, so the card follows new records. Tapping the sports section opens the
 * sports web page, and onDestroyView detaches every observer and the date listener.
 */
package com.fenlaria.sport.view.fragment.watch;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.LiveData;

import com.fenlaria.sport.config.network.H5Pages;
import com.fenlaria.sport.sdk.R;
import com.fenlaria.sport.utils.DateChangeManager;
import com.fenlaria.sport.utils.MyRouteUtil;
import com.fenlaria.sport.view.fragment.ModuleFragment;
import com.fenlaria.watchsdk.WatchSDK;
import com.fenlaria.watchsdk.persistence.LocalDataSource;
import com.fenlaria.watchsdk.persistence.entity.SportsRecord;
import com.fenlaria.watchsdk.persistence.enums.SportEnum;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 用于显示最后一次运动数据
 */
public class SportDataFragment extends ModuleFragment implements View.OnClickListener {
    
    
    private final static String TAG = "SportDataCard";
    /**
     * Month/day format used for the record's start date in the subtitle.
     */
    private final SimpleDateFormat sdf = new SimpleDateFormat("M/dd", Locale.CHINA);
    private final SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
    private final LocalDataSource localDataSource = new LocalDataSource();
    private Context mContext;
    private LiveData<SportsRecord> liveSport;
    private final Map<String, View> viewMap = new HashMap<>();
    /**
     * Order matters: removeObservers works on the current liveSport, which initObservers then
     * replaces; if the calls were reversed, the old LiveData would stay observed.
     */
    private DateChangeManager.DateChangeListener changeListener = (date) -> {
        Log.d(TAG, "date changed: " + date);
        removeObservers();
        initObservers();
    };
    private View sportWrapper;
    
    @Override
    protected void initView(View mView) {
        mContext = mView.getContext();
        DateChangeManager.getInstance().addListener(changeListener);
        // Runs before the state observer is registered, so liveSport is already set even if the
        // current state is delivered at once and triggers removeObservers.
        initObservers();
        // Only a connected state triggers a reload; a disconnect leaves the last shown record in
        // place.
        WatchSDK.get().getLiveState().observe(this, state -> {
            if (state.isConnected()) {
                removeObservers();
                initObservers();
            }
        });
    }
    
    
    
    private void initObservers() {
        // Each call gets a new LiveData and replaces the field, so callers must detach the
        // previous one first.
        liveSport = localDataSource.getLastSports();
        
        $(R.id.hic_sleep).setVisibility(View.GONE);
        sportWrapper = $(R.id.hic_sports);
        
        sportWrapper.setOnClickListener(this);
        TextView tvDist = sportWrapper.findViewById(R.id.tv_dist);
        TextView tvHour = sportWrapper.findViewById(R.id.tv_time_hour);
        TextView tvMin = sportWrapper.findViewById(R.id.tv_time_min);
        TextView tvSub = sportWrapper.findViewById(R.id.tv_subtitle);
        TextView tvTitle = sportWrapper.findViewById(R.id.tv_title);
        TextView tvUnit = sportWrapper.findViewById(R.id.tv_unit_km);
        ImageView ivIcon = sportWrapper.findViewById(R.id.iv_icon);
        
        liveSport.observe(this, (record) -> {
            Log.d(TAG, "onInit: sport=" + record);
            // With no record, the default text takes the place of the data group.
            if (record == null) {
                sportWrapper.findViewById(R.id.tv_default).setVisibility(View.VISIBLE);
                sportWrapper.findViewById(R.id.group_data).setVisibility(View.GONE);
            } else {
                sportWrapper.findViewById(R.id.tv_default).setVisibility(View.GONE);
                sportWrapper.findViewById(R.id.group_data).setVisibility(View.VISIBLE);
                //显示数据
                tvTitle.setText(SportEnum.match(record.getSportType()).getSportName());
                // Converts milliseconds to seconds. For example, 5,430,000 ms gives 5430 s, which
                // rounds to 91 minutes, so hour is 1 and min is 31.
                float duration = (record.getEndTime() - record.getStartTime()) * 0.001F;
                int totalMin = Math.round(duration / 60);
                int min = totalMin % 60;
                int hour = totalMin / 60;
                tvHour.setText(String.valueOf(hour));
                tvMin.setText(String.valueOf(min));
                tvSub.setText(sdf.format(new Date(record.getStartTime())));
                // showCal picks the metric. Calories are divided by 1000 and shown whole, so
                // 245600 gives 246; distance is divided by 1000 and shown to two decimals, so 5234
                // gives 5.23.
                if (record.showCal()) {
                    tvDist.setText(String.format(Locale.CHINA, "%.0f", record.getCal() * 0.001F));
                    tvUnit.setText("千卡");
                } else {
                    tvDist.setText(String.format(Locale.CHINA, "%.2f", record.getDist() * 0.001F));
                    tvUnit.setText("公里");
                }
                //图标
                ivIcon.setImageResource(getIcon(record.getSportType()));
            }
        });
    }
    
    private int getIcon(int sportType) {
        SportEnum sportEnum = SportEnum.match(sportType);
        // match can return null for an unknown type; that case and any unlisted enum value fall
        // back to the outdoor icon.
        if (sportEnum == null) {
            return R.drawable.iot_ic_outdoor_sports;
        }
        switch (sportEnum) {
            case STATUS_IN_WALK:
            case STATUS_WALK:
            case STATUS_OUT_WALK:
                return R.drawable.iot_ic_sport_walk;
            case STATUS_RUN:
            case STATUS_OUT_RUN:
            case STATUS_IN_RUN:
                return R.drawable.iot_ic_sport_run;
            case STATUS_OUT_BICYCLE:
            case STATUS_IN_BICYCLE:
                return R.drawable.iot_ic_sport_bicycle;
            case STATUS_CLIMB:
                return R.drawable.iot_ic_sport_climb;
            case STATUS_SWIM:
                return R.drawable.iot_ic_sport_swim;
            case STATUS_YOU_GA:
                return R.drawable.iot_ic_sport_yoga;
            case STATUS_FREE_TRAIN:
                return R.drawable.iot_ic_sport_free_train;
            case STATUS_BALL:
                return R.drawable.iot_ic_sport_balls;
            case STATUS_ROPE_SKIPPING:
                return R.drawable.iot_ic_sport_skips;
            default:
                return R.drawable.iot_ic_outdoor_sports;
        }
    }
    
    @Override
    public void onClick(View v) {
        // Only the sports section registers this listener, and navigation uses the mContext taken
        // from the view in initView.
        if (v.getId() == R.id.hic_sports) {
            MyRouteUtil.with(mContext).url(H5Pages.sports()).go();
        }
    }
    
    @Override
    protected int getLayoutId() {
        return R.layout.iot_layout_watch_data;
    }
    
    @Override
    public void onDestroyView() {
        // Cleanup runs after the superclass call. Observers on liveSport and the watch state are
        // detached, and the listener is removed from the singleton manager, which would otherwise
        // keep calling back into this fragment.
        super.onDestroyView();
        viewMap.clear();
        removeObservers();
        WatchSDK.get().getLiveState().removeObservers(this);
        DateChangeManager.getInstance().removeListener(changeListener);
    }
    
    private void removeObservers() {
        liveSport.removeObservers(this);
    }
    
    @Override
    protected boolean isBinding() {
        return true;
    }
}
