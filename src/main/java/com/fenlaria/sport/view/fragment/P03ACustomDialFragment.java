/*
 * Lets the user build a custom watch dial. A three-column grid of function tiles and a
 * horizontally snapping strip of styles both write into a P03ACustomDialViewModel obtained with
 * this fragment as owner, and that model's loading flag shows or hides a loading dialog. Tapping
 * the first tile opens a bottom sheet offering camera or gallery, and each choice goes through the
 * permission dispatcher, which calls takePhoto or pickPhoto back once access is held. The image
 * returns through onActivityResult, goes to an oval 360x360 crop, is then scaled to exactly
 * 360x360, rounded and stored in the model as the dial background. Leaving by back clears the
 * model's cache.
 */
package com.fenlaria.sport.view.fragment;

import android.app.Activity;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.navigation.NavController;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.fenlaria.sport.sdk.R;
import com.fenlaria.sport.sdk.databinding.IotFragmentP03aDialCustomBinding;
import com.fenlaria.sport.sdk.databinding.IotLayoutPhotoPickerSheetBinding;
import com.fenlaria.sport.utils.MyViewModelProviders;
import com.fenlaria.sport.utils.Utils;
import com.fenlaria.sport.view.adapter.P03ADialFuncAdapter;
import com.fenlaria.sport.view.adapter.P03AGatlingAdapter;
import com.fenlaria.sport.view.callback.SnapPagerScrollListener;
import com.fenlaria.sport.view.widget.LoadingDialog;
import com.fenlaria.sport.view.widget.OffsetItemDecoration;
import com.fenlaria.sport.viewmodel.P03ACustomDialViewModel;

import java.io.File;

import permissions.dispatcher.PermissionRequest;

public class P03ACustomDialFragment extends NavigationFragment implements View.OnClickListener {
    private static final String TAG = "P03ACustomDialFragment";
    private IotFragmentP03aDialCustomBinding binding;
    private P03ACustomDialViewModel model;
    /**
     * Created on the first call to showLoading and reused afterwards, so the no-argument path only
     * ever holds one LoadingDialog.
     */
    private LoadingDialog dialog = null;
    /**
     * Rebuilt each time the picker opens; takePhoto and pickPhoto dismiss it, so they expect
     * showPhotoPickDialog to have set it first.
     */
    BottomSheetDialog photoPickerSheet;


    /**
     * 原图片 保存位置
     */
    private static final String DIAL_BG = "dial_bg.png";
    /**
     * Codes that onActivityResult switches on; they must differ from each other and from the crop
     * library's request code, or results would go to the wrong branch.
     */
    private static final int CAMERA_REQUEST_CODE = 124;
    private static final int IMAGE_REQUEST_CODE = 123;

    public P03ACustomDialFragment() {

    }

    public static P03ACustomDialFragment newInstance() {
        P03ACustomDialFragment fragment = new P03ACustomDialFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passes this fragment as the owner, whereas the dial index screen passes the activity.
        model = MyViewModelProviders.getViewModel(this, P03ACustomDialViewModel.class);
        // Calls the one-argument showLoading with the loading text, which is a different overload
        // from the no-argument one in this class.
        model.getLoading().observe(this, aBoolean -> {
            if (aBoolean) {
                showLoading(getString(R.string.iot_common_loading));
            } else {
                dismissLoading();
            }
        });
    }

    @Override
    protected View onCreateFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = IotFragmentP03aDialCustomBinding.inflate(inflater, container, false);
        return this.binding.getRoot();
    }

    @Override
    protected void initView(View view) {
        // Without a lifecycle owner, LiveData bound in the layout would not push updates to the
        // views.
        binding.setLifecycleOwner(this);

        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        binding.recyclerViewFuncs.setLayoutManager(layoutManager);
        binding.setModel(model);
        P03ADialFuncAdapter adapter = new P03ADialFuncAdapter();
        // Only position 0 is handled here, and it opens the camera/gallery sheet; taps on other
        // tiles do nothing in this listener.
        adapter.setListener((v, position) -> {
            if (position == 0) {
                showPhotoPickDialog();
            }
        });
        adapter.setModel(model);
        binding.recyclerViewFuncs.setAdapter(adapter);

        P03AGatlingAdapter gatlingAdapter = new P03AGatlingAdapter();
        gatlingAdapter.setModel(model);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // PagerSnapHelper makes the horizontal list settle on one item at a time, and
        // OffsetItemDecoration is built from the activity.
        binding.recyclerView.addItemDecoration(new OffsetItemDecoration(getActivity()));
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(binding.recyclerView);
        binding.recyclerView.setAdapter(gatlingAdapter);
        // Once scrolling settles, the snapped index selects the matching entry of
        // model.getGatlings(). The adapter's item count therefore has to stay within that array's
        // length.
        binding.recyclerView.addOnScrollListener(new SnapPagerScrollListener(pagerSnapHelper, SnapPagerScrollListener.ON_SETTLED, false, index -> {
            model.setGatling(model.getGatlings()[index]);
        }));

    }

    /**
     * 显示相册选择器
     */
    private void showPhotoPickDialog() {
        // Cancel only dismisses the sheet, while the pick and take buttons go to onClick, which
        // tells them apart by view id.
        photoPickerSheet = new BottomSheetDialog(getContext(), R.style.iot_bottom_sheet);
        IotLayoutPhotoPickerSheetBinding sheetBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.iot_layout_photo_picker_sheet, null, false);
        sheetBinding.btnCancel.setOnClickListener(view -> photoPickerSheet.dismiss());
        sheetBinding.btnPickPhoto.setOnClickListener(this);
        sheetBinding.btnTakePhoto.setOnClickListener(this);
        photoPickerSheet.setContentView(sheetBinding.getRoot());
        photoPickerSheet.setCanceledOnTouchOutside(true);
        photoPickerSheet.setDismissWithAnimation(true);
        photoPickerSheet.show();
    }

    /**
     * Shows a LoadingDialog with no text; the observer in onCreate uses the text overload instead.
     */
    protected void showLoading() {
        if (dialog == null) {
            dialog = new LoadingDialog(getContext());
        }
        dialog.show();
    }

    /**
     * Hides both the base class's loading UI and this class's own dialog, whichever of them is
     * showing.
     */
    @Override
    public void dismissLoading() {
        super.dismissLoading();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Both actions go through the generated dispatcher, so pickPhoto and takePhoto run only
        // once storage or camera permission is held or has just been granted.
        if (id == R.id.btn_pick_photo) {
            P03ACustomDialFragmentPermissionsDispatcher.pickPhotoWithPermissionCheck(this);
        } else if (id == R.id.btn_take_photo) {
            P03ACustomDialFragmentPermissionsDispatcher.takePhotoWithPermissionCheck(this);
        }
    }

    /**
     * The camera writes its full image into dial_bg.png under the model's base path, and
     * onActivityResult later re-reads that same file.
     */
    void takePhoto() {
        File file = getBackgroundCapture();
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(getContext(), AppUtils.getAppPackageName() + ".appFileProvider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(intent, CAMERA_REQUEST_CODE);
        photoPickerSheet.dismiss();

    }

    /**
     * Called by the dispatcher when the system says a camera rationale should be shown; the
     * request lets that prompt go on to the system dialog or give up.
     */
    void onShowCameraRationale(PermissionRequest request) {
        Utils.onShowRationale(getContext(), request, getString(R.string.iot_permissions_camera));
    }


    /**
     * Called by the dispatcher when camera access is refused, either from the system dialog or by
     * cancelling the rationale.
     */
    void onCameraPermissionDenied() {
        Utils.onDenied(getContext(), getString(R.string.iot_permissions_camera));
    }

    /**
     * Opens the gallery restricted to images; the chosen item's URI arrives in onActivityResult as
     * data.getData().
     */
    void pickPhoto() {
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, IMAGE_REQUEST_CODE);
        photoPickerSheet.dismiss();
    }

    /**
     * start(context, this) sends the crop result back to this fragment's onActivityResult under
     * CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE. The oval shape with a fixed aspect ratio and a
     * requested and minimum size of 360x360 keeps the crop square.
     */
    private void startCrop(Uri uri) {
        CropImage.activity(uri)
                .setCropShape(CropImageView.CropShape.OVAL)
                .setGuidelines(CropImageView.Guidelines.ON)
                .setRequestedSize(360, 360)
                .setMinCropResultSize(360, 360)
                .setFixAspectRatio(true)
                .start(getContext(), this);
    }

    /**
     * The camera output and the file cropped after capture use this same path, so the two steps
     * always agree on where the photo is.
     */
    private File getBackgroundCapture() {
        return new File(model.getBasePath(), DIAL_BG);
    }

    /**
     * Called when a storage rationale should be shown before the gallery is opened.
     */
    void onShowStorageRationale(PermissionRequest request) {
        Utils.onShowRationale(getContext(), request, getString(R.string.iot_permissions_storage));
    }

    /**
     * Called when storage access is refused, either by the system dialog or by cancelling the
     * rationale.
     */
    void onStoragePermissionDenied() {
        Utils.onDenied(getContext(), getString(R.string.iot_permissions_storage));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding here is what lets the dispatcher resume pickPhoto or takePhoto after the user
        // answers the system dialog.
        P03ACustomDialFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i(TAG, "requestCode=" + requestCode + ",resultCode=" + resultCode);
        // Any cancelled result is dropped. Otherwise the flow is: camera goes to crop of the saved
        // file, gallery goes to crop of the picked URI, and crop goes to decode, scale and store.
        if (resultCode != Activity.RESULT_CANCELED) {
            switch (requestCode) {
                case CAMERA_REQUEST_CODE:
                    File file = getBackgroundCapture();
                    startCrop(Uri.fromFile(file));
                    break;
                case IMAGE_REQUEST_CODE:
                    startCrop(data.getData());
                    break;
                case CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE:
                    CropImage.ActivityResult result = CropImage.getActivityResult(data);
                    Uri uri = result.getUri();
                    Log.i("sss", "自定义裁剪工具  result=" + result + ",resultUri=" + uri);
                    if (uri == null) {
                        return;
                    }
                    BitmapFactory.Options op = new BitmapFactory.Options();
                    // ARGB_8888 keeps an alpha channel, so the corners outside the rounded image
                    // can be transparent.
                    op.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    Bitmap bm = BitmapFactory.decodeFile(uri.getPath(), op);
                    Log.i("sss", "自定义裁剪工具  bm.getWidth()=" + bm.getWidth() + "*" + bm.getHeight());
                    // Each axis is scaled on its own to force exactly 360x360. For example, a
                    // 720x540 crop gets scales 0.5 and about 0.667 and comes out 360x360, which
                    // may distort it slightly.
                    if (bm.getWidth() != 360 || bm.getHeight() != 360) {
                        Matrix matrix = new Matrix();
                        float scale = 360 * 1f / bm.getWidth();
                        float scale1 = 360 * 1f / bm.getHeight();
                        matrix.postScale(scale, scale1);
                        bm = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);
                    }
                    // ImageUtils.toRound clips the bitmap to a circle before it becomes the dial
                    // background.
                    model.setBackground(ImageUtils.toRound(bm));
                    break;
            }
        }
    }

    @Override
    protected boolean onBackPress(NavController controller) {
        // Clears the model's cache before the normal back navigation runs.
        model.clearCache();
        return super.onBackPress(controller);
    }

    @Override
    protected boolean backCallback() {
        return true;
    }
}
