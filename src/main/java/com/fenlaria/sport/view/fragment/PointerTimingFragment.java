/*
 * Lets the user set a watch's hands manually, the hour hand first and then the minute hand.
 * initView draws the screen and puts the watch into timing mode. The plus and minus buttons move
 * whichever hand isMinute selects, and the next button switches to the minute hand and then
 * finishes. Leaving, by that button or by back, ends timing mode and closes the activity whichever
 * way the watch answers.
 */
package com.fenlaria.sport.view.fragment;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.fragment.app.FragmentManager;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.fenlaria.sport.device.WatchManager;
import com.fenlaria.sport.sdk.R;
import com.fenlaria.sport.sdk.databinding.IotFragmentPointerSettingsBinding;
import com.fenlaria.sport.view.widget.SettingsItemComposeView;
import com.fenlaria.watch.adapter.callback.IResultCallback;

public class PointerTimingFragment extends DeviceSettingsBaseFragment implements SettingsItemComposeView.OnCheckedChangeListener, View.OnClickListener, OnOptionsSelectListener {

    public static PointerTimingFragment newInstance() {
        Bundle args = new Bundle();
        PointerTimingFragment instance = new PointerTimingFragment();
        instance.setArguments(args);
        return instance;
    }

    private IotFragmentPointerSettingsBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActivity().setTitle(R.string.iot_pointer_settings);
    }

    @Override
    protected View onCreateFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = IotFragmentPointerSettingsBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        binding.setOnClick(this);
        binding.setLifecycleOwner(this);
        refreshViews();
        // Loading is dismissed on both success and error; a failure to start timing closes the
        // screen, since the hands cannot be moved outside timing mode.
        startTiming();
    }

    private void startTiming() {
        showLoading();
        WatchManager.getWatch().startTiming(new IResultCallback<Void>() {
            @Override
            public void onSuccess(int resultType, Void result) {
                dismissLoading();
            }

            @Override
            public void onError(String errCode, String errMsg) {
                // The watch reports failures with an empty message, so the screen is simply closed.
                finish();
            }
        });
    }

    @Override
    public void onCheckedChanged(View rootView, CompoundButton buttonView, boolean isChecked) {
    }

    /**
     * False selects the hour hand and true the minute hand; it only ever changes from false to
     * true, so each visit goes hour first, then minute.
     */
    private boolean isMinute = false;

    private void refreshViews() {
        // Exactly one hand indicator is shown; INVISIBLE rather than GONE keeps the hidden one's
        // layout space.
        if (isMinute) {
            binding.ivMin.setVisibility(View.VISIBLE);
            binding.ivHour.setVisibility(View.INVISIBLE);
        } else {
            binding.ivMin.setVisibility(View.INVISIBLE);
            binding.ivHour.setVisibility(View.VISIBLE);
        }
        binding.btnNext.setText(getString(isMinute ? R.string.iot_timing_done : R.string.iot_timing_next));

        // The tip is a formatted string given the current hand's name and parsed as HTML.
        binding.tvContent.setText(Html.fromHtml(getString(R.string.iot_timing_tips_hands, getString(isMinute ? R.string.iot_timing_min_hand : R.string.iot_timing_hour_hand))));
    }

    @Override
    public void onClick(View v) {
        if (v == binding.btnNext) {
            if (!isMinute) {
                isMinute = true;
                refreshViews();
            } else {
                // On the minute step the button reuses the back handling, so finishing and
                // pressing back both end timing the same way.
                onConsumeBackEvent(getChildFragmentManager());
            }
        } else if (v == binding.ivPlus) {
            if (isMinute) {
                // Each press moves the selected hand in the given direction with a fixed step
                // argument of 2; the null callback means the result is not observed.
                WatchManager.getWatch().moveMinutePointer(true, 2, null);
            } else {
                WatchManager.getWatch().moveHourPointer(true, 2, null);
            }
        } else if (v == binding.ivMinus) {
            if (isMinute) {
                WatchManager.getWatch().moveMinutePointer(false, 2, null);
            } else {
                WatchManager.getWatch().moveHourPointer(false, 2, null);
            }
        }
    }

    @Override
    public boolean onConsumeBackEvent(FragmentManager fragmentManager) {
        showLoading();
        WatchManager.getWatch().endTiming(new IResultCallback<Void>() {
            @Override
            public void onSuccess(int resultType, Void result) {
                finish();
            }

            @Override
            public void onError(String errCode, String errMsg) {
                finish();
            }
        });
        return true;
    }

    /**
     * Dismisses loading, then checks for a null activity, since the watch callbacks can arrive
     * after the fragment has been detached.
     */
    private void finish() {
        dismissLoading();
        if (getActivity() != null) {
            getActivity().finish();
        }
    }
}
