/*
 * Lets the user assign a function to each of the watch's two crown buttons, up and down, or clear
 * it. On view setup the fragment binds its CustomCrownViewModel to the layout, builds one shared
 * options picker from the model's function map, and loads the current assignment from the watch.
 * Each pick or clear changes the matching slot in the model and calls applyFromUser, with a
 * loading indicator shown until the callback reports success or error. currentOptBtn records which
 * button opened the picker, so the selection lands in the right slot.
 */
package com.fenlaria.sport.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.Nullable;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.fenlaria.sport.device.WatchManager;
import com.fenlaria.sport.sdk.R;
import com.fenlaria.sport.sdk.databinding.IotFragmentCrownSettingsBinding;
import com.fenlaria.sport.utils.MyViewModelProviders;
import com.fenlaria.sport.view.widget.SettingsItemComposeView;
import com.fenlaria.sport.viewmodel.CustomCrownViewModel;
import com.fenlaria.sport.viewmodel.bean.CustomCrown;
import com.fenlaria.watch.adapter.bean.settings.CustomizeButton;
import com.fenlaria.watch.adapter.callback.IResultCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CustomCrownFragment extends DeviceSettingsBaseFragment implements SettingsItemComposeView.OnCheckedChangeListener, View.OnClickListener, OnOptionsSelectListener {
    private IotFragmentCrownSettingsBinding binding;
    private CustomCrownViewModel model;

    public static CustomCrownFragment newInstance() {
        Bundle args = new Bundle();
        CustomCrownFragment fragment = new CustomCrownFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getActivity().setTitle(R.string.iot_crown_settings);

        // The view model is obtained once per fragment instance in onCreate, before any view
        // exists, so initView can bind it.
        model = MyViewModelProviders.getViewModel(this, CustomCrownViewModel.class);
    }

    @Override
    protected View onCreateFragmentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = IotFragmentCrownSettingsBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        binding.setOnClick(this);
        // Setting this fragment as lifecycle owner lets LiveData in the model update the bound
        // layout.
        binding.setLifecycleOwner(this);
        binding.setModel(model);

        initPicker();

        // Loading runs after the picker is built and the model is bound, so the watch's answer
        // appears as soon as the model applies it.
        loadFromWatch();
    }

    @Override
    public void onCheckedChanged(View view, CompoundButton compoundButton, boolean b) {

    }

    private OptionsPickerView<String> picker = null;


    private void initPicker() {
        // The null check keeps keys and func from being filled a second time if initView runs
        // again on the same fragment instance.
        if (picker == null) {
            picker = new OptionsPickerView<>(getDefaultPickerOptions());
            // Flattens the map into two parallel lists in iteration order: keys holds the map key
            // and func the title at the same index. For example, entries {3: A, 7: B} give keys
            // [3, 7] and titles [A, B], and picking row 1 later resolves back to map.get(7).
            for (Map.Entry<Integer, CustomCrown> crowns : model.getMap().entrySet()) {
                keys.add(crowns.getKey());
                func.add(crowns.getValue().getTitle());
            }
            picker.setPicker(func);
        }
    }

    /**
     * Set before each picker.show so that onOptionsSelect knows whether the choice is for the up
     * or the down button; null until a button is tapped.
     */
    private View currentOptBtn = null;
    private final List<String> func = new ArrayList<>();
    private final List<Integer> keys = new ArrayList<>();

    private void loadFromWatch() {
        showLoading();
        // On success the watch's button list goes to the model; on error only the loading
        // indicator is cleared and the model keeps its current state.
        WatchManager.getWatch().getCustomizeButton(new IResultCallback<List<CustomizeButton>>() {
            @Override
            public void onSuccess(int dataType, List<CustomizeButton> data) {
                dismissLoading();
                model.applyFromWatch(data);
            }

            @Override
            public void onError(String code, String msg) {
                dismissLoading();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Both crown buttons open the same picker; only the value stored in currentOptBtn differs.
        if (v == binding.ivCrownUp) {
            currentOptBtn = v;
            picker.show();
        } else if (v == binding.ivCrownDown) {
            currentOptBtn = v;
            picker.show();
        } else if (v == binding.crownFunc1.ivClose1) {
            showLoading();
            model.setBtnFun1(null);
            model.applyFromUser(new IResultCallback<Void>() {
                @Override
                public void onSuccess(int dataType, Void data) {
                    dismissLoading();
                }

                @Override
                public void onError(String code, String msg) {
                    dismissLoading();
                }
            });
        } else if (v == binding.crownFunc2.ivClose1) {
            showLoading();
            model.setBtnFun2(null);
            model.applyFromUser(new IResultCallback<Void>() {
                @Override
                public void onSuccess(int dataType, Void data) {
                    dismissLoading();
                }

                @Override
                public void onError(String code, String msg) {
                    dismissLoading();
                }
            });
        }
    }

    @Override
    public void onOptionsSelect(int options1, int options2, int options3, View v) {
        // If currentOptBtn matches neither button, the selection is dropped.
        if (currentOptBtn == binding.ivCrownUp) {
            // The row index goes through keys back to the model's map, using the parallel lists
            // built in initPicker.
            model.setBtnFun1(model.getMap().get(keys.get(options1)));
            showLoading();
            model.applyFromUser(new IResultCallback<Void>() {
                @Override
                public void onSuccess(int dataType, Void data) {
                    dismissLoading();
                }

                @Override
                public void onError(String code, String msg) {
                    dismissLoading();
                }
            });
        } else if (currentOptBtn == binding.ivCrownDown) {
            model.setBtnFun2(model.getMap().get(keys.get(options1)));
            showLoading();
            model.applyFromUser(new IResultCallback<Void>() {
                @Override
                public void onSuccess(int dataType, Void data) {
                    dismissLoading();
                }

                @Override
                public void onError(String code, String msg) {
                    dismissLoading();
                }
            });
        }
    }

    /**
     * Clears the loading indicator, then finishes the host activity only while one is attached,
     * since getActivity returns null after detach.
     */
    private void finish() {
        dismissLoading();
        if (getActivity() != null) {
            getActivity().finish();
        }
    }
}
