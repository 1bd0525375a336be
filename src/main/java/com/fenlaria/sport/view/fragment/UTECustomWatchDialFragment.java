/*
 * Edits a custom watch dial built from a background picture and one chosen color, renders it into
 * a dial file and sends that file to the watch behind a progress button. Every color or background
 * change goes through doChanged, which builds the dial bytes at the watch resolution on the single
 * RxJava thread, writes them to custom.bin and then refreshes the preview on the main thread.
 * Backgrounds come from the gallery or the camera and pass through an oval crop at the watch
 * resolution before rendering. doSync queues the transfer behind pending renders, and inProgress
 * locks the controls until the progress observer receives null. Watch-state and Bluetooth LiveData
 * drive the status text and the button.
 */
package com.fenlaria.sport.view.fragment;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.FileIOUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.fenlaria.iot.sdk.impl.IOTContext;
import com.fenlaria.sport.sdk.R;
import com.fenlaria.sport.sdk.databinding.IotFragmentUteCustomDialBinding;
import com.fenlaria.sport.sdk.databinding.IotLayoutPhotoPickerSheetBinding;
import com.fenlaria.sport.utils.MyViewModelProviders;
import com.fenlaria.sport.utils.Utils;
import com.fenlaria.sport.view.widget.DownloadProgressButton;
import com.fenlaria.sport.view.widget.NavigationBar;
import com.fenlaria.sport.view.widget.SingleTextDialog;
import com.fenlaria.sport.viewmodel.AccessState;
import com.fenlaria.sport.viewmodel.DeviceViewModel;
import com.fenlaria.sport.viewmodel.DialManagementViewModel;
import com.fenlaria.watch.Ctx;
import com.fenlaria.watchsdk.WatchSDK;
import com.fenlaria.widgets.SelectableCircle;
import com.pelririx.base.ui.fragment.base.SupportFragment;
import com.pelririx.base.widget.recyclerview.adapter.MyItemViewBinder;
import com.pelririx.base.widget.recyclerview.adapter.ViewHolder;
import com.yc.pedometer.dial.PicUtils;
import com.yc.pedometer.dial.Rgb;
import com.yc.pedometer.utils.SPUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class UTECustomWatchDialFragment extends SupportFragment implements View.OnClickListener, NavigationBar.BarMenu {

    private static final String TAG = "UTECustomWatchDialFragm";
    private static final int CAMERA_REQUEST_CODE = 124;//拍照
    private static final int IMAGE_REQUEST_CODE = 123;//选择图片
    private static final String DIAL_BG = "dial_bg.png";

    /**
     * Quick colors shown as circles; the first one is the default and the reset color.
     */
    private static final int[] COLORS = new int[]{
            0xfffefffe,//白
            0xff111111,//黑
            0xff0061fd,//蓝
            0xffbe38f3,//紫
            0xffff4015,//橙红
            0xff56c425,//绿
    };

    private IotFragmentUteCustomDialBinding binding;
    private MultiTypeAdapter adapter;
    private DialManagementViewModel dialManagementViewModel;
    /**
     * Passed to every render and compared against list items to mark the checked color.
     */
    private int selectedColor = COLORS[0];
    /**
     * Full color picker sheet, built once in showColorPicker and reused on later opens.
     */
    private BottomSheetDialog dialog;
    /**
     * Stays null until the full picker is first opened, so onColorPickerSelected checks it before
     * refreshing.
     */
    private MultiTypeAdapter pickerAdapter;
    /**
     * Created anew on each open of the photo sheet; takePhoto and pickPhoto dismiss it, and they
     * are reached only from that sheet.
     */
    BottomSheetDialog photoPickerSheet;

    @Nullable
    @Override
    protected View onCreateFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // onCreate runs before this, so adapter already exists when onViewCreated attaches it.
        binding = DataBindingUtil.inflate(inflater, R.layout.iot_fragment_ute_custom_dial, container, false);
        return binding.getRoot();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The first render starts before any view exists; if it finishes early, previewDial skips
        // it, and the call at the end of onViewCreated shows the result.
        initDial();

        adapter = new MultiTypeAdapter();

        adapter.register(Integer.class, new MyItemViewBinder<Integer>() {
            @Override
            protected int getItemLayoutId() {
                return R.layout.iot_layout_color_picker_item_round;
            }

            @Override
            protected void onBindViewHolder(ViewHolder holder, Integer item) {
                ((SelectableCircle) holder.itemView).setActiveColor(item);
                ((SelectableCircle) holder.itemView).setChecked(item == selectedColor);
                // Circles are disabled while a sync runs; onColorPickerSelected re-binds them
                // through notifyDataSetChanged when inProgress changes.
                holder.itemView.setEnabled(!inProgress);
                holder.itemView.setOnClickListener(v -> onColorSelected(v, item));
            }
        });
        adapter.register(String.class, new MyItemViewBinder<String>() {
            @Override
            protected int getItemLayoutId() {
                return R.layout.iot_layout_color_picker;
            }

            @Override
            protected void onBindViewHolder(ViewHolder holder, String item) {
                // The trailing entry sends its clicks to onClick; the listener is attached only
                // while no sync is running.
                if (!inProgress) holder.itemView.setOnClickListener(UTECustomWatchDialFragment.this);
            }
        });

        Items items = new Items();
        for (int color : COLORS) {
            items.add(color);
        }
        // The empty string acts only as a marker that selects the String binder, so the list ends
        // with the picker entry after the six colors.
        items.add("");
        adapter.setItems(items);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.cslPickBg.setOnClickListener(this);
        binding.btnSync.setOnClickListener(this);
        // The button starts in the ready state with the sync label.
        binding.btnSync.setState(DownloadProgressButton.STATE_DOWNLOADED);
        binding.btnSync.setCurrentText("同步表盘");
        binding.recyclerView.setAdapter(adapter);
        // The default preview is shown until the first render reaches previewDial.
        binding.ivDial.setImageBitmap(PicUtils.getInstance().getDefaultPreview(getContext()));
        dialManagementViewModel = DialManagementViewModel.getInstance();
        dialManagementViewModel.syncDialProgress.observe(getViewLifecycleOwner(), progressObserver);
        // Both observers are bound to the view lifecycle, so they stop when the view is destroyed
        // while the fragment lives on.
        WatchSDK.get().getLiveState().observe(getViewLifecycleOwner(), state -> {
            switch (state.getState()) {
                // States 4 and 0 share one branch: the button shows finished, with the interrupted
                // text if a sync was running, and a reconnect is tried when Bluetooth is on.
                case 4:
                case 0:
                    binding.btnSync.setState(DownloadProgressButton.STATE_FINISHED);
                    // inProgress is not cleared here; it is cleared only when the progress
                    // observer receives null.
                    binding.btnSync.setCurrentText(inProgress ? "同步中断" : "同步表盘");
                    if (DialDownloadFragment.isBluetoothOpen()) {
                        DeviceViewModel.getDefault().connectByWatchInfo();
                    }
                    break;
                case 1:
                    // State 1 only changes the status text.
                    binding.tvMsg.setText("正在连接手表…");
                    break;
                case 2:
                    // In state 2 the button keeps its syncing look while isAuthenticSyncDIYDial is
                    // true; otherwise it returns to the ready label.
                    if (dialManagementViewModel.isAuthenticSyncDIYDial()) return;
                    binding.btnSync.setState(DownloadProgressButton.STATE_DOWNLOADED);
                    binding.btnSync.setCurrentText("同步表盘");
                    binding.tvMsg.setText("");
                    break;
            }
        });
        MyViewModelProviders.getGlobalViewModel(AccessState.class).bluetooth().observe(getViewLifecycleOwner(), state -> {
            switch (state) {
                case BluetoothAdapter.STATE_OFF:
                    binding.tvMsg.setText("请打开蓝牙…");
                    break;
                case BluetoothAdapter.STATE_TURNING_ON:
                    binding.tvMsg.setText("蓝牙开启中…");
                    break;
            }
        });
        previewDial();
    }

    private void doSync() {
        Log.e(TAG, "doSync: ");
        // The toast only warns; the steps below run whether or not the watch is connected.
        if (!WatchSDK.get().isConnected())
            Toast.makeText(getContext(), "手表未连接！", Toast.LENGTH_SHORT).show();
        binding.btnSync.setCurrentText("同步中");
        binding.btnSync.setState(DownloadProgressButton.STATE_SYNCING);
        binding.btnSync.setMaxProgress(100);
        // Setting a listener makes llOperating clickable, so it takes taps; onClick has no branch
        // for its id, so those taps do nothing.
        binding.llOperating.setOnClickListener(this);
        // Setting this before the refresh at the end makes the re-bound color circles disabled and
        // stops color changes until the sync ends.
        inProgress = true;
        binding.tvMsg.setText("");
        enableViews(false);
        // The sync is queued on the render thread so that it starts only after pending renders
        // have finished writing custom.bin.
        String dialPath = getCustomDialFile().getAbsolutePath();
        addDisposable(Observable.just(dialPath).subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(path -> dialManagementViewModel.syncDIYDial(path), throwable -> {
                }));

        // With inProgress now true, this call leaves the color as it is and only refreshes both
        // lists.
        onColorPickerSelected(null, selectedColor);
    }

    private boolean inProgress = false;

    /**
     * Receives progress values from the view model; a null value marks the end of a sync and
     * unlocks the screen.
     */
    Observer<? super Integer> progressObserver = (Observer<Integer>) (Integer progress) -> {
        // Updates are ignored while the view model's isAuthenticSyncDIYDial check is false.
        if (!dialManagementViewModel.isAuthenticSyncDIYDial()) return;
        if (progress == null) {
            inProgress = false;
            enableViews(true);
            // Runs after inProgress is false, so the color is re-applied, another render is
            // queued, and the list items are enabled again.
            onColorPickerSelected(null, selectedColor);
            binding.btnSync.setState(DownloadProgressButton.STATE_DOWNLOADED);
            binding.btnSync.setCurrentText("同步表盘");
            return;
        }
        // The button moves into the syncing state only once, on the first progress value, so later
        // values just move the bar.
        if (binding.btnSync.getState() != DownloadProgressButton.STATE_SYNCING) {
            binding.btnSync.setCurrentText("同步中");
            binding.btnSync.setState(DownloadProgressButton.STATE_SYNCING);
            binding.tvMsg.setText("");
        }
        binding.btnSync.setProgress(progress);
    };


    /**
     * Resets the dial to the first quick color and the default background; the color call already
     * queues one render, and the second, queued after the background is cleared, renders with the
     * default picture.
     */
    private void initDial() {
        onColorPickerSelected(null, selectedColor = COLORS[0]);
        if (bgBitmap != null) {
            bgBitmap = null;
        }
        doChanged();
    }

    /**
     * Renders the whole dial on the single RxJava thread, so renders run one at a time in call
     * order and the sync and recycle steps queued on that thread run after them.
     */
    private void doChanged() {
        addDisposable(Observable.create((ObservableEmitter<byte[]> emitter) -> {
            long time = System.currentTimeMillis();
            // The resolution is read again on every render, so the background and the dial follow
            // the resolution currently stored in SPUtil.
            cropWidth = SPUtil.getInstance(IOTContext.get()).getResolutionWidth();
            cropHeight = SPUtil.getInstance(IOTContext.get()).getResolutionHeight();

            // A null background is filled from the default asset; if that load fails it stays null
            // and the render ends without output.
            if (bgBitmap == null) setDefaultBg();

            if (bgBitmap == null) {
                emitter.onComplete();
                return;
            }
            Bitmap defaultPreviewBitmap = bgBitmap;
            byte[] data = PicUtils.getInstance().defaultPicToData(IOTContext.get(), cropWidth, cropHeight, 0, defaultPreviewBitmap, true, selectedColor);
            Bitmap readyBitmap = PicUtils.getInstance().readyForPreview(getContext(), data);
            // preViewBitmap is written here on the render thread and read by previewDial on the
            // main thread.
            preViewBitmap = Rgb.getInstance().mergeBitmap(readyBitmap);
            byte[] result = Rgb.getInstance().compositePreviewToByte(IOTContext.get(), data, preViewBitmap, 0, "", "2");
            // custom.bin is overwritten on every render; doSync sends this same path.
            FileIOUtils.writeFileFromBytesByStream(getCustomDialFile(), result);
            Rgb.LogD(" 耗时" + (System.currentTimeMillis() - time) + " 豪秒");
            emitter.onNext(result);
            emitter.onComplete();
        }).subscribeOn(Schedulers.single())//图片处理放到子线程中，切回主线程更新UI
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(value -> previewDial(), throwable -> {
                }));
    }

    private void onColorSelected(View v, Integer item) {
        onColorPickerSelected(v, item);
    }

    /**
     * While a sync runs, the color is not changed and nothing is rendered, but both lists are
     * still refreshed so their checked and enabled state matches.
     */
    private void onColorPickerSelected(View view, Integer item) {
        if (!inProgress) {
            this.selectedColor = item;
            changeColorToByte(item);
        }
        if (pickerAdapter != null) {
            pickerAdapter.notifyDataSetChanged();
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Routes clicks from the main layout, the picker entry and the photo sheet buttons; the camera
     * and gallery actions go through the permission helper first.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_color_picker) {
            showColorPicker();
        } else if (id == R.id.csl_pick_bg) {
            showPhotoPickDialog();
        } else if (id == R.id.btn_pick_photo) {
            UTECustomWatchDialFragmentPermissionsDispatcher.pickPhotoWithPermissionCheck(this);
        } else if (id == R.id.btn_take_photo) {
            UTECustomWatchDialFragmentPermissionsDispatcher.takePhotoWithPermissionCheck(this);
        } else if (id == R.id.btn_sync) {
            doSync();
        }
    }

    /**
     * Label of the navigation bar menu item; onMenuClick handles the reset it starts.
     */
    @Override
    public CharSequence getMenuTitle() {
        return "重置";
    }

    /**
     * Only the color list and the background tile are toggled; each color circle is enabled per
     * item in its binder.
     */
    private void enableViews(boolean enable) {
        binding.recyclerView.setEnabled(enable);
        binding.cslPickBg.setEnabled(enable);
    }

    /**
     * The camera app writes the full image into the capture file, and onActivityResult later reads
     * that same file for cropping.
     */
    @NeedsPermission({Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void takePhoto() {

        File capture = getBackgroundCapture();

        Uri imageUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { //如果在Android7.0以上,使用FileProvider获取Uri
            imageUri = FileProvider.getUriForFile(getContext(), AppUtils.getAppPackageName() + ".fileProvider", capture);
        } else {
            imageUri = Uri.fromFile(capture);
        }
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(intent, CAMERA_REQUEST_CODE);
        photoPickerSheet.dismiss();
    }

    @OnShowRationale({Manifest.permission.CAMERA})
    void onShowCameraRationale(PermissionRequest request) {
        Utils.onShowRationale(getContext(), request, "相机权限");
    }

    @OnPermissionDenied({Manifest.permission.CAMERA})
    void onCameraPermissionDenied() {
        Utils.onDenied(getContext(), "相机权限");
    }

    /**
     * Opens the gallery for any image type; the chosen Uri comes back in onActivityResult under
     * IMAGE_REQUEST_CODE.
     */
    @NeedsPermission({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void pickPhoto() {
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, IMAGE_REQUEST_CODE);
        photoPickerSheet.dismiss();
    }

    @OnShowRationale({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void onShowStorageRationale(PermissionRequest request) {
        Utils.onShowRationale(getContext(), request, "存储权限");
    }

    @OnPermissionDenied({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void onStoragePermissionDenied() {
        Utils.onDenied(getContext(), "存储权限");
    }

    /**
     * Colors here come from the iot_colorPickerList resource, not COLORS; their clicks also go
     * through onColorPickerSelected, which ignores them while a sync runs.
     */
    private void showColorPicker() {
        if (dialog == null) {
            dialog = new BottomSheetDialog(getContext(), R.style.iot_bottom_sheet);
            View view = LayoutInflater.from(getContext()).inflate(R.layout.iot_layout_color_picker_sheet, null);
            view.findViewById(R.id.iv_close).setOnClickListener(v -> dialog.dismiss());

            pickerAdapter = new MultiTypeAdapter();
            pickerAdapter.register(Integer.class, new MyItemViewBinder<Integer>() {
                @Override
                protected int getItemLayoutId() {
                    return R.layout.iot_layout_color_picker_item;
                }

                @Override
                protected void onBindViewHolder(ViewHolder holder, Integer item) {
                    holder.itemView.setBackgroundColor(item);
                    holder.setVisible(R.id.iv_cover, selectedColor == item);
                    holder.itemView.setOnClickListener(v -> onColorPickerSelected(v, item));
                }
            });

            Items items = new Items();
            for (int color : getResources().getIntArray(R.array.iot_colorPickerList)) {
                items.add(color);
            }
            pickerAdapter.setItems(items);

            ((RecyclerView) view.findViewById(R.id.recycler_view)).setAdapter(pickerAdapter);

            dialog.setContentView(view);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setDismissWithAnimation(true);
        }

        dialog.show();
        // Refreshing on each open keeps the cover mark in line with a color picked from the quick
        // list since the last open.
        pickerAdapter.notifyDataSetChanged();
    }

    private void showPhotoPickDialog() {
        photoPickerSheet = new BottomSheetDialog(getContext(), R.style.iot_bottom_sheet);
        // This local binding hides the fragment's binding field inside this method.
        IotLayoutPhotoPickerSheetBinding binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.iot_layout_photo_picker_sheet, null, false);
        binding.btnCancel.setOnClickListener(v -> photoPickerSheet.dismiss());
        binding.btnPickPhoto.setOnClickListener(this);
        binding.btnTakePhoto.setOnClickListener(this);

        photoPickerSheet.setContentView(binding.getRoot());
        photoPickerSheet.setCanceledOnTouchOutside(true);
        photoPickerSheet.setDismissWithAnimation(true);
        photoPickerSheet.show();
    }

    /**
     * These start at 240 and are replaced by the stored watch resolution in doChanged and
     * startCrop.
     */
    private int cropWidth = 240;
    private int cropHeight = 240;

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        Log.i(TAG, "requestCode=" + requestCode + ",resultCode=" + resultCode);
        // Every result other than RESULT_CANCELED is handled, and the request code picks one of
        // three steps: gallery and camera results go to the crop screen, and the crop result
        // becomes the background.
        if (resultCode != Activity.RESULT_CANCELED) {
            switch (requestCode) {
                case CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE:
                    CropImage.ActivityResult result = CropImage.getActivityResult(data);
                    Uri resultUri = result.getUri();
                    Log.i("sss", "自定义裁剪工具  result=" + result + ",resultUri=" + resultUri);
                    if (resultUri == null) {
                        return;
                    }
                    BitmapFactory.Options options2 = new BitmapFactory.Options();
                    // RGB_565 uses two bytes per pixel, half of ARGB_8888.
                    options2.inPreferredConfig = Bitmap.Config.RGB_565;//加载显示是低质量的

                    Bitmap bmp = BitmapFactory.decodeFile(resultUri.getPath(), options2);
                    Log.i("sss", "自定义裁剪工具  bm.getWidth()=" + bmp.getWidth() + "*" + bmp.getHeight());
                    //如果裁剪后的图片尺寸与配置的尺寸不一致时，强制缩放
                    if (bmp.getWidth() != cropWidth || bmp.getHeight() != cropHeight) {
                        // 得到新的图片
                        Matrix matrix = new Matrix();
                        // Width and height are scaled separately to the exact resolution; for
                        // example a 300x200 crop for a 240x240 watch gets scaleW 0.8 and scaleH
                        // 1.2, so a crop of another aspect is stretched.
                        float scaleW = (float) cropWidth / bmp.getWidth();
                        float scaleH = (float) cropHeight / bmp.getHeight();
                        matrix.postScale(scaleW, scaleH); // 长和宽放大缩小的比例
                        bmp = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, true);
                    }
                    // The background is set and a new render is queued at once.
                    changeBgToByte(bmp);
                    break;
                case IMAGE_REQUEST_CODE:
                    Uri uri = data.getData();
                    startCrop(uri);
                    break;

                case CAMERA_REQUEST_CODE://拍照返回
                    // The camera returns no image data here; the picture is read back from the
                    // file named in takePhoto.
                    Uri capture = Uri.fromFile(getBackgroundCapture());
                    startCrop(capture);
                    break;
            }
        }
    }

    /**
     * The crop result comes back to this fragment under CROP_IMAGE_ACTIVITY_REQUEST_CODE; the oval
     * shape, fixed aspect and minimum size all follow the watch resolution.
     */
    private void startCrop(Uri capture) {
        cropWidth = SPUtil.getInstance(getContext()).getResolutionWidth();
        cropHeight = SPUtil.getInstance(getContext()).getResolutionHeight();
        CropImage.activity(capture)
                .setCropShape(CropImageView.CropShape.OVAL)
                .setGuidelines(CropImageView.Guidelines.ON)
                .setRequestedSize(cropWidth, cropHeight)
                .setMinCropResultSize(cropWidth, cropHeight)
                .setFixAspectRatio(true)
                .start(getContext(), this);
    }

    /**
     * Confirms, then resets the color and the background; nothing happens while a sync runs or
     * when the fragment is not attached.
     */
    @Override
    public void onMenuClick(View v) {
        Log.e(TAG, "onMenuClick: " + this.toString());
        if (inProgress || !isAdded()) return;
        new SingleTextDialog(getContext())
                .setContent("您确定要重置表盘样式吗？")
                .setSubmit("确定", ResourcesCompat.getColor(getResources(), R.color.iot_color_main, null), dialog -> {
                    dialog.dismiss();
                    initDial();
                })
                .show();
    }


    /**
     * volatile because the main thread sets it in changeBgToByte while the render thread reads it
     * and may replace it with the default.
     */
    private volatile Bitmap bgBitmap;//表盘背景
    private Bitmap preViewBitmap = null;

    /**
     * Shows the rendered preview at twice its size; it does nothing before the view exists or once
     * the preview has been recycled.
     */
    private void previewDial() {
        if (binding == null) return;
        if (preViewBitmap != null && !preViewBitmap.isRecycled()) {
            binding.ivDial.setImageBitmap(Rgb.getInstance().zoomBitmap(preViewBitmap, 2f, 2f));
        }
    }

    /**
     * Only ever holds "2" in this class, so both background paths take the rounded-corner branch.
     */
    private String dialType = "2";

    /**
     * Called on the main thread with a cropped bitmap already scaled to the resolution; the
     * rounded copy becomes the background for the next render.
     */
    private void changeBgToByte(Bitmap bmp) {
        if (dialType.equals("2")) {
            bgBitmap = Rgb.getInstance().roundedCornerBitmap(bmp);
        } else {
            bgBitmap = bmp;
        }
        doChanged();
    }

    /**
     * Runs on the render thread, using the cropWidth and cropHeight that doChanged has just read.
     */
    private void setDefaultBg() {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            // Read through Ctx rather than the fragment, so it does not depend on the fragment
            // being attached.
            InputStream inputStream = Ctx.get().getAssets().open("wyiot/dial/custom_dial_default.png");
            Bitmap bmp = BitmapFactory.decodeStream(inputStream);
            inputStream.close();
            Log.i("sss", "自定义裁剪工具  bm.getWidth()=" + bmp.getWidth() + "*" + bmp.getHeight());
            //强制缩放至手表分辨率
            if (bmp.getWidth() != cropWidth || bmp.getHeight() != cropHeight) {
                // 得到新的图片
                Matrix matrix = new Matrix();
                float scaleW = (float) cropWidth / bmp.getWidth();
                float scaleH = (float) cropHeight / bmp.getHeight();
                matrix.postScale(scaleW, scaleH); // 长和宽放大缩小的比例
                bmp = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, true);
                bgBitmap = bmp;
            }
            // The rounded result replaces the value set in the scaling branch above, so that
            // assignment is always overwritten.
            if (dialType.equals("2")) {
                bgBitmap = Rgb.getInstance().roundedCornerBitmap(bmp);
            } else {
                bgBitmap = bmp;
            }
        } catch (IOException e) {
            // On a failed read the background stays null, and doChanged completes without writing
            // or previewing anything.
            e.printStackTrace();
        }

    }

    /**
     * Shared end point of color changes: stores the color and queues a render.
     */
    private void changeColorToByte(int color) {
        this.selectedColor = color;
        doChanged();
    }

    /**
     * Fixed camera target in the app's external files dir, overwritten by each new photo.
     */
    private File getBackgroundCapture() {
        return new File(requireContext().getExternalFilesDir("wyiot/dial"), DIAL_BG);
    }

    /**
     * Path of the rendered dial file in internal storage, written by doChanged and read by doSync.
     */
    private File getCustomDialFile() {
        return new File(requireContext().getFilesDir() + "/wyiot/dial/custom/custom.bin");
    }

    @Override
    public void onDestroy() {
        // The background is recycled only when the fragment is destroyed, since every render reads
        // it. The recycle runs on the render thread, after any render still in progress.
        Schedulers.single().scheduleDirect(() -> {
            if (bgBitmap != null && !bgBitmap.isRecycled()) {
                bgBitmap.recycle();
                bgBitmap = null;
            }
        });
        super.onDestroy();
    }

    /**
     * Hands the result to the permission helper, which runs the waiting camera or gallery method
     * or the denied handler.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        UTECustomWatchDialFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }
}
