/*
 * Shows one health-tip sentence built from history data. initView observes the view model's
 * history LiveData, and showTips turns each emission into one phrase per recognised type, then
 * appends a fixed closing sentence. onRefresh asks the view model to load again. The observer is
 * owned by the fragment rather than its view, so it is removed in onDestroyView.
 */
package com.fenlaria.sport.view.fragment.watch;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.fenlaria.sport.persistence.bean.HomeHistoryVO;
import com.fenlaria.sport.sdk.R;
import com.fenlaria.sport.view.fragment.ModuleFragment;
import com.fenlaria.sport.viewmodel.SportsGraphicViewModel;

import java.util.List;

public class HealthSuggestFragment extends ModuleFragment {
    
    private final static String TAG = "HealthSuggestCard";
    private SportsGraphicViewModel vm;
    
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Assigned before the superclass call so vm is already set if initView runs during that
        // call; initView dereferences vm.
        vm = new ViewModelProvider(this).get(SportsGraphicViewModel.class);
        super.onViewCreated(view, savedInstanceState);
    }
    
    @Override
    protected int getLayoutId() {
        return R.layout.iot_layout_card_health_suggest;
    }
    
    @Override
    protected void initView(View mView) {
        vm.getHistoryData().observe(this, homeHistoryVOS -> {
            Log.d(TAG, "callback: ");
            if (homeHistoryVOS == null) return;
            showTips(homeHistoryVOS);
        });
    }
    
    private void showTips(List<HomeHistoryVO> histories) {
        Log.d(TAG, "showTips: " + (getView() == null));
        // The observer's owner is the fragment, which can outlive its view, so updates that arrive
        // without a view are dropped.
        if (getView() == null) return;
        
        TextView tvSuggest = $(R.id.tv_suggest);
        StringBuilder builder = new StringBuilder();
        for (HomeHistoryVO history : histories) {
            // 卡路里 步数 睡眠
            int type = history.getType();
            switch (type) {
                case 9: // sleep
                    Log.d(TAG, "showTips: TYPE_SLEEP---" + history.getAvg());
                    builder.append(history.getAvg() >= 420 ? "保持充足睡眠" : "再忙也要记得早点休息");
                    break;
                case 8: // step
                    Log.d(TAG, "showTips: TYPE_STEP---" + history.getAvg());
                    builder.append(history.getAvg() >= 6000 ? "您需保持锻炼，" : "您需要加强锻炼，再忙也要记得多走路，");
                    break;
                case 1: // calorie
                    Log.d(TAG, "showTips: TYPE_CALORIE-" + history.getAvg());
                    // The average is divided by 1000 before the test, so it must reach about
                    // 1,000,000 to pick the first phrase.
                    builder.append(history.getAvg() / 1000 >= 1000 ? "合理保持运动量，" : "加强运动量，");
                    break;
            }
        }
        // Ensures a full-width comma before the closing sentence. An empty builder, or one ending
        // with the type 9 phrase, gets a comma added; one ending with a type 8 or type 1 phrase
        // already has one.
        if (builder.length() == 0 || builder.charAt(builder.length() - 1) != '，') builder.append("，");
        tvSuggest.setText(builder.append("健康的身体可以提供免疫力，请继续加油！"));
    }
    
    @Override
    public void onDestroyView() {
        // Without this, each recreated view would add another observer to the same fragment-owned
        // LiveData.
        vm.getHistoryData().removeObservers(this);
        super.onDestroyView();
    }
    
    @Override
    public void onRefresh(Object... args) {
        vm.load();
    }
    
    @Override
    public String getMenuCode() {
        return null;
    }
}
