package com.fenlaria.sport.view.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;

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
import com.fenlaria.sport.view.widget.DownloadProgressButton;
import com.fenlaria.sport.viewmodel.DialManagementViewModel;
import com.yc.pedometer.sdk.SimulatedWatch;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;

/** Dial management, opened from the watch settings: the dial centre, my dials, download, sync and delete. */
public class DialManagementActivityTest extends AppTest {

    /** The fragment of this class shown anywhere in the activity (nav host and pager children included). */
    static <T extends Fragment> T fragment(Activity activity, Class<T> type) {
        return find(((FragmentActivity) activity).getSupportFragmentManager(), type);
    }

    private static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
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
        driver.until(() -> SimulatedWatch.get().dial != null && !vm.isSyncDial());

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
        driver.until(() -> "使用中".equals(button(screen).getText().toString()));
        assertArrayEquals(bytes(vm.onlineDials.getValue().get(1).getDownloadUrl()), SimulatedWatch.get().dial);
        screen.onBackPressed();
        driver.settle();
        tapText(screen, "我的表盘");
        driver.settle();
        RecyclerView mine = dials(screen, MyDialFragment.class);
        assertEquals(2, mine.getAdapter().getItemCount());

        // the default one, no longer in use, is deleted from my dials
        String first = vm.onlineDials.getValue().get(0).getDownloadUrl();
        mine.findViewHolderForAdapterPosition(vm.localDials.getValue().get(0).getDownloadUrl().equals(first) ? 0 : 1)
                .itemView.performClick();
        driver.settle();
        assertEquals("同步表盘", button(screen).getText().toString());
        tapText(screen, "删除");
        clickInDialog("删除");
        driver.settle();
        assertEquals(1, dials(screen, MyDialFragment.class).getAdapter().getItemCount());
        assertFalse(DialStorageManager.hasCache(vm.onlineDials.getValue().get(0)));
    }
}
