/*
 * Walks DialManagementViewModel through the dial centre from start to finish. The test queries the
 * online catalogue, downloads its first dial into DialStorageManager's cache and records it with
 * saveLocalDial. It then syncs the dial to the simulated watch and finally removes it. Each
 * asynchronous step is awaited with SignedInApp.until, because the server and the watch answer on
 * their own threads. The checks follow the flags kept on the shared DialVo objects: downloaded
 * after the download, selected after the sync, and the downloaded mark cleared after removal.
 */
package com.fenlaria.sport.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.fenlaria.sport.persistence.DialStorageManager;
import com.fenlaria.sport.persistence.bean.DialVo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The dial centre: the catalogue of the bound watch's style from the server, a dial downloaded
 * into DialStorageManager's cache as DialDownloadFragment does, then synced to the (simulated)
 * watch, which the view model then marks as the selected dial.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DialManagementViewModelTest {

    private SignedInApp app;

    @Before
    public void setUp() throws Exception {
        // Binds a watch style; the server's catalogue for it is expected to hold three dials.
        app = SignedInApp.start("13800000011", "C0:11:22:33:44:66", "1007");
    }

    @After
    public void tearDown() throws Exception {
        app.stop();
    }

    @Test
    public void catalogueDialIsDownloadedThenSyncedAndSelected() {
        DialManagementViewModel vm = DialManagementViewModel.getInstance();
        vm.queryOnlineDialList();
        SignedInApp.until(() -> vm.onlineDials.getValue() != null);
        List<DialVo> online = vm.onlineDials.getValue();
        assertEquals(3, online.size());
        DialVo dial = online.get(0);
        assertFalse(DialStorageManager.hasCache(dial));

        AtomicBoolean downloaded = new AtomicBoolean();
        // Subscribes the way DialDownloadFragment does: progress is ignored and an error fails the
        // test. Only on completion is the dial marked downloaded and saved locally.
        DialStorageManager.download(dial).subscribe(p -> {
        }, e -> {
            throw new AssertionError(e);
        }, () -> {
            dial.setDownloaded(true);
            vm.saveLocalDial(dial);
            downloaded.set(true);
        });
        SignedInApp.until(downloaded::get);
        // The cached file must have the 2048 bytes the server serves for this dial.
        assertEquals(2048, DialStorageManager.getCachedBin(dial).length());
        // dial is the same object as online.get(0), so the mark set in the completion handler
        // shows in the list.
        assertTrue(online.get(0).isDownloaded());

        vm.syncDial(dial);
        // The syncing flag is set as soon as syncDial returns; the wait below runs until the
        // transfer ends.
        assertTrue(vm.isSyncDial());
        SignedInApp.until(() -> !vm.isSyncDial());
        // Once syncing finishes, the progress value is back to null.
        assertNull(vm.syncDialProgress.getValue());
        assertTrue(vm.localDials.getValue().get(0).isSelected());
        assertTrue(online.get(0).isSelected());
        assertFalse(online.get(1).isSelected());

        // deleting the downloaded dial drops its file and its downloaded mark
        vm.removeLocalDial(dial);
        assertFalse(DialStorageManager.hasCache(dial));
        // The list item is checked through a fresh getValue, not the earlier reference.
        assertFalse(vm.onlineDials.getValue().get(0).isDownloaded());
    }
}
