/*
 * Seeds four kinds of app data: a login entry in the wld preferences, a file under files/dial, a
 * file in the cache directory and a database. It runs DataCleanManager.cleanApplicationData and
 * checks that all four are gone. It also checks that a commit made afterwards through the
 * SharedPreferences object fetched before the wipe still takes effect.
 */
package com.fenlaria.sport.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;

/** Deleting the account wipes the app's data; what LogoutActivity writes afterwards stays alone. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DataCleanManagerTest {

    @Test
    public void accountDataIsWipedAndLaterWritesDoNotBringItBack() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = context.getSharedPreferences("wld", Context.MODE_PRIVATE);
        // commit, not apply, so the value is written before the wipe runs.
        prefs.edit().putString("LOGIN_CACHE", "{\"uid\":\"1\"}").commit();
        File file = new File(context.getFilesDir(), "dial/1.bin");
        file.getParentFile().mkdirs();
        // Creates an empty file; only whether it exists is checked.
        new FileOutputStream(file).close();
        File cached = new File(context.getCacheDir(), "img.png");
        new FileOutputStream(cached).close();
        // Creating the database makes databaseList non-empty before the wipe, so the final check
        // of zero entries means something.
        context.openOrCreateDatabase("sports.db", Context.MODE_PRIVATE, null).close();

        DataCleanManager.cleanApplicationData(context);
        // the privacy flag is written right after the wipe, through the same preferences
        prefs.edit().putBoolean("privacy", true).commit();

        // Read back by name through the context, to see what the wipe left in that preferences
        // file.
        assertNull(context.getSharedPreferences("wld", Context.MODE_PRIVATE).getString("LOGIN_CACHE", null));
        // The write made after the wipe still reads back true, so the wipe did not undo it.
        assertTrue(prefs.getBoolean("privacy", false));
        assertFalse(file.exists());
        assertFalse(cached.exists());
        assertEquals(0, context.databaseList().length);
    }
}
