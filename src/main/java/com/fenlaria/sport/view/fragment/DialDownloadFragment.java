/*
 * Screen for downloading one watch dial and syncing it to the watch. The dial comes from
 * DialManagementViewModel; if none was selected, the fragment uses the dial currently being
 * synced. A DownloadProgressButton works as a state machine: NORMAL or FAILED leads to download,
 * DOWNLOADED leads to sync, and SYNCING moves to FINISHED through the syncDialProgress observer.
 * Bluetooth changes and watch connection states can cut off a running sync, which sets
 * syncInterrupted. A later connected state then calls initButton to restore the button. The
 * nav-bar menu lets the user delete a downloaded dial that is not in use.
 */
package com.fenlaria.sport.view.fragment;

import android.bluetooth.BluetoothAdapter;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;

import com.fenlaria.sport.persistence.DialStorageManager;
import com.fenlaria.sport.persistence.bean.DialVo;
import com.fenlaria.sport.sdk.R;
import com.fenlaria.sport.sdk.databinding.IotFragmentDialDownloadBinding;
import com.fenlaria.sport.utils.MyViewModelProviders;
import com.fenlaria.sport.view.widget.DownloadProgressButton;
import com.fenlaria.sport.view.widget.NavigationBar;
import com.fenlaria.sport.view.widget.SingleTextDialog;
import com.fenlaria.sport.viewmodel.AccessState;
import com.fenlaria.sport.viewmodel.DeviceViewModel;
import com.fenlaria.sport.viewmodel.DialManagementViewModel;
import com.fenlaria.watchsdk.WatchSDK;
import com.fenlaria.watchsdk.listeners.ConnectState;

public class DialDownloadFragment extends NavigationFragment {
    private static final String TAG = "DialDownloadFragment";
    private DialManagementViewModel dialManagementViewModel;
    private DialVo dialVo;
    private DownloadProgressButton downloadProgressButton;
    private TextView tvMenu;
    /**
     * Set whenever a sync is cut off or cannot start; cleared only when the watch reports
     * connection state 2, which then rebuilds the button.
     */
    private boolean syncInterrupted;


    IotFragmentDialDownloadBinding binding;

    @Override
    protected NavigationBar getBarView(View rootView) {
        NavigationBar navigationBar = rootView.findViewById(R.id.nav_bar);
        tvMenu = navigationBar.getTvMenu();
        // Needs dialVo to be non-null when this runs. Deletion is offered only for a dial that is
        // downloaded and not in use.
        if (dialVo.isDownloaded() && !dialVo.isSelected()) {
            tvMenu.setVisibility(View.VISIBLE);
            tvMenu.setOnClickListener(v -> {
                new SingleTextDialog(getContext())
                        .setContent("您要删除此表盘吗？")
                        .setSubmit("删除", Color.parseColor("#f25643"), dialog -> {
                            // Removes the local copy, then leaves the screen, because the dial it
                            // showed is gone.
                            dialManagementViewModel.removeLocalDial(dialVo);
                            dialog.dismiss();
                            getNavController().popBackStack();
                        })
                        .show();
            });
        } else {
            tvMenu.setVisibility(View.GONE);
        }
        return navigationBar;
    }

    @Override
    protected View onCreateFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.iot_fragment_dial_download, container, false);
        return binding.getRoot();
    }

    @Override
    protected void initView(View root) {
        super.initView(root);
        dialManagementViewModel = DialManagementViewModel.getInstance();
        dialVo = dialManagementViewModel.getDialVo();
        // The dial being synced right now, used both as a fallback and to decide whether to follow
        // sync progress.
        DialVo currSyncDial = dialManagementViewModel.getCurrSyncDial();
        // No selection means the screen was opened for the sync in progress, so progress is
        // watched at once; if neither dial exists, dialVo stays null.
        if (dialVo == null) {
            dialVo = currSyncDial;
            dialManagementViewModel.syncDialProgress.observe(this, observer);
        } else if (dialVo.equals(currSyncDial)) {
            dialManagementViewModel.syncDialProgress.observe(this, observer);
        }
        binding.setDial(dialVo);
        downloadProgressButton = binding.downloadProgressButton;
        downloadProgressButton.setOnClickListener(this::onClick);
        initButton();
        // Global Bluetooth adapter state; only turning-on and off are handled.
        MyViewModelProviders.getGlobalViewModel(AccessState.class)
                .bluetooth().observe(this, bluetooth -> {
            switch (bluetooth) {
                case BluetoothAdapter.STATE_TURNING_ON:
                    binding.tvMsg.setText("蓝牙开启中…");
                    break;
                case BluetoothAdapter.STATE_OFF:
                    // Bluetooth going off mid-sync marks the sync as interrupted; the button is
                    // restored once the watch is connected again.
                    if (downloadProgressButton.getState() == DownloadProgressButton.STATE_SYNCING) {
                        downloadProgressButton.setState(DownloadProgressButton.STATE_FINISHED);
                        downloadProgressButton.setCurrentText("同步中断");
                        syncInterrupted = true;
                    }
                    binding.tvMsg.setText("请打开蓝牙…");
                    break;
            }
        });
        // Bound to the view lifecycle, so updates stop once the view is destroyed.
        WatchSDK.get().getLiveState()
                .observe(getViewLifecycleOwner(), new Observer<ConnectState>() {
                    @Override
                    public void onChanged(ConnectState state) {
                        if (state == null) {
                            return;
                        }
                        switch (state.getState()) {
                            // Connection states 0 and 4 mark a running sync as interrupted. If
                            // Bluetooth is on, they also start a reconnect.
                            case 0:
                            case 4:
                                if (downloadProgressButton.getState() == DownloadProgressButton.STATE_SYNCING) {
                                    downloadProgressButton.setState(DownloadProgressButton.STATE_FINISHED);
                                    downloadProgressButton.setCurrentText("同步中断");
                                    syncInterrupted = true;
                                }

                                if (isBluetoothOpen()) {
                                    DeviceViewModel.getDefault().connectByWatchInfo();
                                }
                                break;
                            // State 1 only updates the message.
                            case 1:
                                binding.tvMsg.setText("正在连接手表…");
                                break;
                            // State 2 clears the message; if a sync was cut off, initButton turns
                            // the button back into a tap target, for example "同步表盘" for a
                            // downloaded dial that is not in use.
                            case 2:
                                binding.tvMsg.setText("");
                                if (syncInterrupted) {
                                    syncInterrupted = false;
                                    initButton();
                                }
                                break;
                        }
                    }
                });
    }

    /**
     * Maps the dial's flags to a resting state: downloaded and selected gives FINISHED with "使用中",
     * downloaded only gives DOWNLOADED with "同步表盘", and otherwise NORMAL with "下载并使用".
     */
    private void initButton() {
        if (dialVo.isDownloaded()) {
            if (dialVo.isSelected()) {
                downloadProgressButton.setState(DownloadProgressButton.STATE_FINISHED);
                downloadProgressButton.setCurrentText("使用中");
            } else {
                downloadProgressButton.setState(DownloadProgressButton.STATE_DOWNLOADED);
                downloadProgressButton.setCurrentText("同步表盘");
            }
        } else {
            downloadProgressButton.setState(DownloadProgressButton.STATE_NORMAL);
            downloadProgressButton.setCurrentText("下载并使用");
        }
    }
    /**
     * Taps during DOWNLOADING, SYNCING or FINISHED are ignored, so a running job cannot be started
     * twice.
     */
    public void onClick(View view) {
        switch (downloadProgressButton.getState()) {
            case DownloadProgressButton.STATE_NORMAL:
            case DownloadProgressButton.STATE_FAILED:
                downloadDialZip();
                break;
            case DownloadProgressButton.STATE_DOWNLOADED:
                setDialToWatch();
                break;
        }
    }
    /**
     * Streams download progress into the button; on error it moves to FAILED so the next tap
     * retries, and on completion it marks the dial downloaded, saves it and goes straight to
     * syncing.
     */
    private void downloadDialZip() {
        downloadProgressButton.setState(DownloadProgressButton.STATE_DOWNLOADING);
        downloadProgressButton.setCurrentText("下载中");
        // The subscription is handed to addDisposable from the base class instead of being kept
        // here.
        addDisposable(DialStorageManager.download(dialVo)
                .subscribe(progress -> {
                    // The maximum is reset whenever the reported length differs; for example, a
                    // first event with contentLength 204800 sets the maximum to 204800 before
                    // progress is drawn.
                    if (progress.contentLength != downloadProgressButton.getMaxProgress()) {
                        downloadProgressButton.setMaxProgress((int) progress.contentLength);
                    }
                    downloadProgressButton.setProgress(progress.currentBytes);
                }, throwable -> {
                    downloadProgressButton.setState(DownloadProgressButton.STATE_FAILED);
                    downloadProgressButton.setCurrentText("重新下载");
                    binding.tvMsg.setText("请检查网络连接…");
                }, () -> {
                    dialVo.setDownloaded(true);
                    dialManagementViewModel.saveLocalDial(dialVo);
                    setDialToWatch();
                }));
    }

    /**
     * Sync runs on a 0–100 scale, because the progress observer treats 100 as done. The menu is
     * hidden first so the dial cannot be deleted during a sync.
     */
    private void setDialToWatch() {
        downloadProgressButton.setState(DownloadProgressButton.STATE_SYNCING);
        downloadProgressButton.setCurrentText("同步中");
        downloadProgressButton.setMaxProgress(100);
        binding.tvMsg.setText("");
        tvMenu.setVisibility(View.GONE);
        if (!isBluetoothOpen()) {
            downloadProgressButton.setState(DownloadProgressButton.STATE_FINISHED);
            downloadProgressButton.setCurrentText("同步中断");
            binding.tvMsg.setText("请打开蓝牙…");
            syncInterrupted = true;
            return;
        }
        // With Bluetooth on but no watch connected, a reconnect starts, and connection state 2
        // later restores the button through syncInterrupted.
        if (!WatchSDK.get().isConnected()) {
            downloadProgressButton.setState(DownloadProgressButton.STATE_FINISHED);
            downloadProgressButton.setCurrentText("同步中断");
            binding.tvMsg.setText("正在连接手表…");
            syncInterrupted = true;
            DeviceViewModel.getDefault().connectByWatchInfo();
            return;
        }
        // The downloaded flag may be set while the cached file is missing; FAILED sends the next
        // tap back through downloadDialZip.
        if (!DialStorageManager.hasCache(dialVo)) {
            downloadProgressButton.setState(DownloadProgressButton.STATE_FAILED);
            downloadProgressButton.setCurrentText("重新下载");
            return;
        }
        // The observer is attached before syncDial starts, so it sees progress from the start.
        dialManagementViewModel.syncDialProgress.observe(this, observer);
        dialManagementViewModel.syncDial(dialVo);
    }

    /**
     * Clears the selection so that the next visit to this screen without a tap falls back to the
     * dial being synced.
     */
    @Override
    public void onDestroyView() {
        dialManagementViewModel.setDialVo(null);
        super.onDestroyView();
    }

    /**
     * Drives the button from sync progress; null values are skipped. On the first value it
     * switches to SYNCING if needed, for example when the screen opens mid-sync. A value of 40
     * fills 40 of 100, and 100 sets FINISHED with "使用中".
     */
    Observer<Integer> observer = progress -> {
        Log.e(TAG, "syncDialProgress: " + progress);
        if (progress == null) {
            return;
        }
        // The switch happens only once, so the text and menu are not reset on every update.
        if (downloadProgressButton.getState() != DownloadProgressButton.STATE_SYNCING) {
            downloadProgressButton.setMaxProgress(100);
            downloadProgressButton.setState(DownloadProgressButton.STATE_SYNCING);
            downloadProgressButton.setCurrentText("同步中");
            tvMenu.setVisibility(View.GONE);
        }
        downloadProgressButton.setProgress(progress);
        if (progress == 100) {
            downloadProgressButton.setState(DownloadProgressButton.STATE_FINISHED);
            downloadProgressButton.setCurrentText("使用中");
            tvMenu.setVisibility(View.GONE);
        }
    };

    /**
     * False when the device has no Bluetooth adapter as well as when it is turned off;
     * setDialToWatch and the connection-state observer use it.
     */
    public static boolean isBluetoothOpen() {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

        //判断蓝牙是否可用
        if (bluetoothAdapter == null) {
            return false;//不支持蓝牙功能
        } else {
            if (bluetoothAdapter.isEnabled()) {
                return true;//支持并已打开蓝牙功能
            } else {
                return false;//支持但未打开蓝牙功能
            }
        }
    }
}
