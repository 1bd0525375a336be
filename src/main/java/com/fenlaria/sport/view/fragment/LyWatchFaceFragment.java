/*
 * Lets the user pick one of the twelve bundled watch-face images in a swipeable banner and send
 * the choice to the watch. Selecting a page writes its position into the dial settings held by
 * WatchPrefs. The save button persists those settings and passes them to WatchSDK.setCustomDial. A
 * frame overlay is visible only while the pager is idle. onViewCreated must find the views and
 * fill the banner before any page or scroll callback can run.
 */
package com.fenlaria.sport.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.makeramen.roundedimageview.RoundedImageView;
import com.stx.xhb.xbanner.XBanner;
import com.stx.xhb.xbanner.entity.SimpleBannerInfo;
import com.stx.xhb.xbanner.transformers.Transformer;
import com.fenlaria.sport.persistence.prefs.WatchPrefs;
import com.fenlaria.sport.sdk.R;
import com.fenlaria.watch.adapter.callback.ResultCallbackImpl;
import com.fenlaria.watchsdk.WatchSDK;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LyWatchFaceFragment extends DeviceSettingsBaseFragment implements ViewPager.OnPageChangeListener {


    /**
     * The banner position that onPageSelected stores as the dial index is a position in this list,
     * so reordering or inserting entries changes which image a saved index points to.
     */
    private List<Integer> watchFaces = Arrays.asList(
            R.drawable.iot_watchface_256x256_00,
            R.drawable.iot_watchface_256x256_01,
            R.drawable.iot_watchface_256x256_02,
            R.drawable.iot_watchface_256x256_03,
            R.drawable.iot_watchface_256x256_04,
            R.drawable.iot_watchface_256x256_05,
            R.drawable.iot_watchface_256x256_06,
            R.drawable.iot_watchface_256x256_07,
            R.drawable.iot_watchface_256x256_08,
            R.drawable.iot_watchface_256x256_09,
            R.drawable.iot_watchface_256x256_10,
            R.drawable.iot_watchface_256x256_11
    );

    private XBanner xBanner;
    private RoundedImageView ivFrame;
    private Button button;

    public static LyWatchFaceFragment newInstance() {
        LyWatchFaceFragment fragment = new LyWatchFaceFragment();
        Bundle args = new Bundle();

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View onCreateFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.iot_fragment_ly_watch_face, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getActivity().setTitle(R.string.iot_label_settings_watch_face_ly);
        button = $(R.id.btn_save);
        ivFrame = view.findViewById(R.id.iv_frame);
        xBanner = $(R.id.xbanner);
        xBanner.setPageTransformer(Transformer.Default);
        // Runs after xBanner is assigned, because initViews configures the banner directly.
        initViews();
    }

    private void initViews() {
        List<LocalImageInfo> data = new ArrayList<>();
        // Each drawable id becomes one banner item, so twelve ids give twelve pages.
        for (int watchFace : watchFaces) data.add(new LocalImageInfo(watchFace));
        xBanner.setBannerData(R.layout.iot_layout_banner_image1, data);
        xBanner.loadImage((banner, model, view, position) -> {
            ImageView imageView = (ImageView) view;
            // The image is taken from watchFaces by position rather than from the model; both are
            // built from the same list in the same order, so they match.
            imageView.setImageResource(watchFaces.get(position));
        });
        xBanner.setOnPageChangeListener(this);
        // Keeps up to three pages on each side of the current one alive, so neighbouring faces
        // don't need to be rebuilt while swiping.
        xBanner.getViewPager().setOffscreenPageLimit(3);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }


    @Override
    public void onPageSelected(int position) {
        // Only changes the settings object obtained from WatchPrefs; nothing is saved or sent to
        // the watch until the save button is pressed.
        WatchPrefs.get().getWatchDialSettings().index = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // While a drag or settle is in progress the frame is hidden; it comes back once the pager
        // reports SCROLL_STATE_IDLE.
        ivFrame.setVisibility(state == ViewPager.SCROLL_STATE_IDLE ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onCheckedChanged(View view, CompoundButton buttonView, boolean b) {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_save) {
            // Persists the current dial settings, including the index last set by onPageSelected.
            WatchPrefs.get().setWatchDialSettings(WatchPrefs.get().getWatchDialSettings()).save();
            // The success toast below is shown straight after this call without waiting for the
            // callback, so it reflects the local save, not a reply from the watch.
            WatchSDK.get().setCustomDial(WatchPrefs.get().getWatchDialSettings(), new ResultCallbackImpl<>());
            Toast.makeText(getContext(), R.string.iot_save_success, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Banner model whose URL value is a drawable resource id; the loadImage callback reads
     * watchFaces by position instead of this value.
     */
    private static class LocalImageInfo extends SimpleBannerInfo {
        private int bannerRes;

        LocalImageInfo(int bannerRes) {
            this.bannerRes = bannerRes;
        }

        @Override
        public Integer getXBannerUrl() {
            return bannerRes;
        }
    }

}
