/*
 * Checks dial management for a UTE-protocol watch of style 1007, connected through BoundWatch and
 * the yc.pedometer simulated watch. The fragment and find helpers search the activity's fragments
 * depth-first, so pages inside the nav host and pager can be reached. The tests read the shared
 * DialManagementViewModel singleton for the dial lists and the sync flag. They then check the
 * bytes that reach the simulated watch: the downloaded file, or the fields of the custom dial
 * file. Every test waits for the default dial sync on connect to finish before opening the screen.
 */
package com.fenlaria.sport.view.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.Manifest;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlaria.sport.AppTest;
import com.fenlaria.sport.BoundWatch;
import com.fenlaria.sport.persistence.DialStorageManager;
import com.fenlaria.sport.sdk.R;
import com.fenlaria.sport.view.fragment.DialCenterFragment;
import com.fenlaria.sport.view.fragment.DialDownloadFragment;
import com.fenlaria.sport.view.fragment.MyDialFragment;
import com.fenlaria.sport.view.fragment.MyNavHostFragment;
import com.fenlaria.sport.view.fragment.UTECustomWatchDialFragment;
import com.fenlaria.sport.view.widget.DownloadProgressButton;
import com.fenlaria.sport.viewmodel.DialManagementViewModel;
import com.fenlaria.widgets.SelectableCircle;
import com.yc.pedometer.sdk.SimulatedWatch;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.net.URL;

/** Dial management, opened from the watch settings: the dial centre, my dials, download, sync and delete. */
public class DialManagementActivityTest extends AppTest {

    /** The fragment of this class shown anywhere in the activity (nav host and pager children included). */
    static <T extends Fragment> T fragment(Activity activity, Class<T> type) {
        return find(((FragmentActivity) activity).getSupportFragmentManager(), type);
    }

    private static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        // Recursion into each fragment's child manager reaches fragments nested in the nav host
        // and pager. The first match in this depth-first order is returned.
        for (Fragment f : fm.getFragments()) {
            // Only a fragment that is added and has a view counts, so a detached page of the same
            // class is skipped. If none qualifies the result is null, and callers then fail on
            // getView.
            if (type.isInstance(f) && f.isAdded() && f.getView() != null) return type.cast(f);
            T in = find(f.getChildFragmentManager(), type);
            if (in != null) return in;
        }
        return null;
    }

    private static RecyclerView dials(Activity activity, Class<? extends Fragment> page) {
        return fragment(activity, page).getView().findViewById(R.id.recyclerview_dials);
    }

    private static DownloadProgressButton button(Activity activity) {
        return fragment(activity, DialDownloadFragment.class).getView().findViewById(R.id.downloadProgressButton);
    }

    /**
     * The whole download is read so that the dial on the watch can be compared byte for byte with
     * what the server serves at that URL.
     */
    private static byte[] bytes(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    @Test
    public void catalogueDialsAreDownloadedSyncedToTheWatchAndDeleted() throws Exception {
        BoundWatch.connect(driver, server, "13900002101", "C0:11:22:33:44:71", "1007");

        // on connecting, the app put the style's default dial (the first of the catalogue) on the watch
        DialManagementViewModel vm = DialManagementViewModel.getInstance();
        // The screen waits until the default dial is on the watch and the sync flag has cleared,
        // so the list counts below do not race the first sync.
        BoundWatch.await(driver, () -> SimulatedWatch.get().dial != null && !vm.isSyncDial());

        Activity screen = driver.launch(new Intent(RuntimeEnvironment.getApplication(), DialManagementActivity.class));
        driver.settle();
        // the dial centre lists the three dials of the watch's style; mine is the default one
        RecyclerView centre = dials(screen, DialCenterFragment.class);
        assertEquals(3, centre.getAdapter().getItemCount());
        assertEquals(1, dials(screen, MyDialFragment.class).getAdapter().getItemCount());

        // the second dial: downloaded and put on the watch
        centre.findViewHolderForAdapterPosition(1).itemView.performClick();
        driver.settle();
        assertEquals("下载并使用", button(screen).getText().toString());
        button(screen).performClick();
        // The button reads "使用中" only after the download and the sync to the watch have both
        // finished.
        BoundWatch.await(driver, () -> "使用中".equals(button(screen).getText().toString()));
        assertArrayEquals(bytes(vm.onlineDials.getValue().get(1).getDownloadUrl()), SimulatedWatch.get().dial);
        // Going back leaves the download page for the dial lists so the "我的表盘" tab can be tapped.
        screen.onBackPressed();
        driver.settle();
        tapText(screen, "我的表盘");
        driver.settle();
        RecyclerView mine = dials(screen, MyDialFragment.class);
        // Two dials: the default one and the one just downloaded.
        assertEquals(2, mine.getAdapter().getItemCount());

        // the default one, no longer in use, is deleted from my dials
        String first = vm.onlineDials.getValue().get(0).getDownloadUrl();
        // The position of the default dial in "my dials" depends on order. If local dial 0 has the
        // catalogue's first URL it is at 0, otherwise at 1.
        mine.findViewHolderForAdapterPosition(vm.localDials.getValue().get(0).getDownloadUrl().equals(first) ? 0 : 1)
                .itemView.performClick();
        driver.settle();
        // A dial stored locally but not in use offers "同步表盘" instead of download.
        assertEquals("同步表盘", button(screen).getText().toString());
        tapText(screen, "删除");
        clickInDialog("删除");
        driver.settle();
        assertEquals(1, dials(screen, MyDialFragment.class).getAdapter().getItemCount());
        // Deleting it also removes its cached file, so the catalogue entry no longer has a cache.
        assertFalse(DialStorageManager.hasCache(vm.onlineDials.getValue().get(0)));
    }

    /** The colour the time is drawn in, from the custom dial file on the watch (see the UTE stand-in's PicUtils). */
    private static int timeColour(byte[] dial) {
        // The four bytes at offset 28, just after the width and height fields, are read as a
        // big-endian int.
        return ByteBuffer.wrap(dial).getInt(12 + 16);
    }

    /** The background's centre pixel (RGB565) in the custom dial file on the watch. */
    private static short centre(byte[] dial) {
        ByteBuffer b = ByteBuffer.wrap(dial);
        // Width is at offset 12 and height at offset 16, and the pixels start at 32, two bytes
        // each in rows. With width and height both 240, the centre pixel index is 120*240+120 =
        // 28920, read from byte 32+57840 = 57872.
        int w = b.getInt(12), h = b.getInt(16);
        return b.getShort(12 + 20 + (h / 2 * w + w / 2) * 2);
    }

    @Test
    public void customDialTakesTheColourAndPhotoPickedAndIsReset() throws Exception {
        BoundWatch.connect(driver, server, "13900002102", "C0:11:22:33:44:72", "1007");
        DialManagementViewModel vm = DialManagementViewModel.getInstance();
        BoundWatch.await(driver, () -> SimulatedWatch.get().dial != null && !vm.isSyncDial());
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        Activity screen = driver.launch(new Intent(app, DialManagementActivity.class));
        driver.settle();
        tapText(screen, "自定义表盘");
        driver.settle();
        // the third swatch (blue)
        RecyclerView swatches = fragment(screen, UTECustomWatchDialFragment.class).getView().findViewById(R.id.recycler_view);
        // Position 2 is the third colour swatch in the list.
        swatches.findViewHolderForAdapterPosition(2).itemView.performClick();
        driver.settle();
        // a red photo from the gallery, cropped
        tapText(screen, "选择背景图片");
        clickInDialog("从相册选择");
        // The pick intent is taken off the app's started-activity queue. The matching for-result
        // record is also drained from the screen's shadow.
        Intent pick = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(screen).getNextStartedActivityForResult();
        // A 480 by 480 solid red PNG is written to the cache directory, and its file URI goes back
        // as the gallery's result.
        File photo = new File(app.getCacheDir(), "red.png");
        Bitmap red = Bitmap.createBitmap(480, 480, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // settle returns the activity now on top, which is the crop screen opened by the pick
        // result.
        Activity crop = driver.settle();
        tapText(crop, "OK");
        driver.settle();
        tapText(screen, "同步表盘");
        // The && order makes the length check run before timeColour reads at offset 28, while the
        // dial on the watch may still be the old one.
        BoundWatch.await(driver, () -> !vm.isSyncDial() && SimulatedWatch.get().dial.length > 28
                && timeColour(SimulatedWatch.get().dial) == 0xff0061fd);
        // The centre pixel comes from the red photo, not the bundled background, so the picked
        // photo reached the watch.
        assertEquals((short) 0xf800, centre(SimulatedWatch.get().dial));

        // reset: the first swatch (white) on the bundled background, synced again
        tapText(screen, "重置");
        clickInDialog("确定");
        driver.settle();
        tapText(screen, "同步表盘");
        BoundWatch.await(driver, () -> !vm.isSyncDial() && timeColour(SimulatedWatch.get().dial) == 0xfffefffe);
        // The centre pixel now comes from the bundled background image.
        assertEquals((short) 0x29cb, centre(SimulatedWatch.get().dial));
    }

    @Test
    public void aColourSwatchDeclaredCheckedStartsChecked() {
        // The attribute set stands for a layout declaring the swatch checked with an inset border.
        // The constructor alone must read "checked".
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.checked, "true")
                .addAttribute(R.attr.borderInset, "3dp")
                .build();
        assertTrue(new SelectableCircle(RuntimeEnvironment.getApplication(), attrs).isChecked());
    }

    @Test
    public void theDialScreenKeepsItsPageWhenRecreated() throws Exception {
        BoundWatch.connect(driver, server, "13900002191", "C0:11:22:33:44:79", "1007");
        DialManagementViewModel vm = DialManagementViewModel.getInstance();
        BoundWatch.await(driver, () -> SimulatedWatch.get().dial != null && !vm.isSyncDial());

        // This activity is built by a Robolectric controller, not the driver, so it can be
        // recreated and must be torn down here.
        ActivityController<DialManagementActivity> controller =
                Robolectric.buildActivity(DialManagementActivity.class).setup();
        // a rotation: the activity and its nav host are re-created from the saved state
        controller.recreate();
        // Idling after recreate lets the nav host restore its back stack from the saved state
        // before the destination is read.
        shadowOf(Looper.getMainLooper()).idle();

        MyNavHostFragment host = fragment(controller.get(), MyNavHostFragment.class);
        assertEquals(R.id.navigation_dial_list, host.getNavController().getCurrentDestination().getId());
        // The controller's activity is taken through pause, stop and destroy, since the driver
        // does not track it.
        controller.pause().stop().destroy();
    }
}
