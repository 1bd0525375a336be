/*
 * Drives AlarmRemindersViewModel through one alarm and one reminder the way the edit screens do,
 * then checks what reached WatchPrefs and the simulated KCT watch. Each entry goes through the
 * same sequence: setType picks the list, loadData reloads it, addNew opens a blank entry behind
 * getEdit, and save stores it. The watch applies settings asynchronously, so every watch-side
 * check first waits in SignedInApp.until before reading its settings map. Switching the alarm off
 * and deleting it are then checked on both sides, and the reminder must stay.
 */
package com.fenlaria.sport.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.lifecycle.ViewModelStore;

import com.fenlaria.sport.persistence.prefs.WatchPrefs;
import com.fenlaria.sport.utils.MyViewModelProviders;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.kct.bluetooth.SimulatedWatch;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Alarms and reminders as AlarmClockActivity's screens edit them: saved into the watch settings
 * and sent to the connected (simulated KCT) watch.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AlarmRemindersViewModelTest {

    private static final String MAC = "C0:11:22:33:44:77";
    private SignedInApp app;
    /**
     * Holds the view model handed out by MyViewModelProviders; tearDown clears it.
     */
    private final ViewModelStore store = new ViewModelStore();

    @Before
    public void setUp() throws Exception {
        // A non-null style id binds a watch, so the simulated watch is already connected when each
        // test begins.
        app = SignedInApp.start("13800000012", MAC, "1002");
    }

    @After
    public void tearDown() throws Exception {
        // Cleared before app.stop, so the view model is let go while the signed-in session it used
        // is still open.
        store.clear();
        app.stop();
    }

    @Test
    public void alarmAndReminderAreSavedSentAndDeleted() {
        // One instance serves both lists; setType switches between alarms and reminders on it.
        AlarmRemindersViewModel alarms = MyViewModelProviders.getViewModel(() -> store, AlarmRemindersViewModel.class);
        alarms.setType(AlarmRemindersViewModel.TYPE_ALARM);
        alarms.loadData();
        alarms.addNew();
        alarms.getEdit().setHour(7);
        alarms.getEdit().setMin(30);
        alarms.getEdit().setRepeat(0, true);
        // Nothing is awaited after save; the watch is checked only once both entries are saved.
        alarms.save();

        alarms.setType(AlarmRemindersViewModel.TYPE_REMINDER);
        alarms.loadData();
        alarms.addNew();
        alarms.getEdit().setHour(21);
        alarms.getEdit().setTitle("吃药");
        alarms.save();

        // Polls until the alarm list shows up in the watch settings, because it is written on
        // another thread.
        SignedInApp.until(() -> SimulatedWatch.get().settings.containsKey("alarmClock"));
        JsonArray onWatch = SimulatedWatch.get().settings.get("alarmClock").getAsJsonArray();
        // the KCT watch takes the alarms only
        assertEquals(1, onWatch.size());
        JsonObject alarm = onWatch.get(0).getAsJsonObject();
        assertEquals(7, alarm.get("hour").getAsInt());
        assertEquals(30, alarm.get("minute").getAsInt());
        // WatchPrefs keeps the two kinds apart: one clock entry, and one reminder whose title is
        // stored as its content, at hour 21.
        assertEquals(1, WatchPrefs.get().getClock().size());
        assertEquals("吃药", WatchPrefs.get().getRemind().get(0).getContent());
        assertEquals(21, WatchPrefs.get().getRemind().get(0).getHour());

        // switched off in the list, then deleted from the edit screen
        alarms.setType(AlarmRemindersViewModel.TYPE_ALARM);
        alarms.loadData();
        // Switches the first alarm off from the list; the wait below polls the watch copy until
        // its enable flag reads false.
        alarms.renew(0, false);
        SignedInApp.until(() -> !SimulatedWatch.get().settings.get("alarmClock").getAsJsonArray().get(0)
                .getAsJsonObject().get("enable").getAsBoolean());
        // Opens that same alarm in the edit slot, which delete then removes.
        alarms.edit(0);
        alarms.delete();
        SignedInApp.until(() -> SimulatedWatch.get().settings.get("alarmClock").getAsJsonArray().size() == 0);
        assertEquals(0, WatchPrefs.get().getClock().size());
        // The reminder must survive the alarm's deletion.
        assertFalse(WatchPrefs.get().getRemind().isEmpty());
    }
}
