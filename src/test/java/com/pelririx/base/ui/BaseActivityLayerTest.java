/*
 * Checks how BaseActivity layers two fragments in one container and routes the back key. The host
 * activity adds both pages in onCreate with the second shown. Each page counts the back events it
 * is offered and consumes them only when told to. The test swaps the shown page with
 * toggleLayerFragment and watches whether back reaches the hidden page or finishes the activity.
 */
package com.pelririx.base.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.pelririx.base.ui.fragment.base.SupportFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Screens put their pages in one container with addLayerFragment; back goes to the shown page
 * first (settings pages save there), and only an unconsumed back leaves the screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseActivityLayerTest {

    /**
     * Page used for both layers; consume decides what onConsumeBackEvent returns, and backs counts
     * how often it was offered a back event.
     */
    public static class Page extends SupportFragment {
        boolean consume;
        int backs;
        View found;

        @Override
        protected View onCreateFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // The view is built in code, not from a layout. Its child carries the id text1 so
            // initView has something to look up.
            FrameLayout root = new FrameLayout(inflater.getContext());
            View child = new View(inflater.getContext());
            child.setId(android.R.id.text1);
            root.addView(child);
            return root;
        }

        @Override
        protected void initView(View view) {
            // found is only non-null if initView ran against the created view; the test asserts
            // this for the shown page.
            found = $(android.R.id.text1);
        }

        @Override
        public boolean onConsumeBackEvent(FragmentManager fragmentManager) {
            // Counting every call shows afterwards which page the activity actually asked.
            backs++;
            return consume;
        }
    }

    /**
     * Activity holding the two pages as final fields, so the test can reach the same instances it
     * added.
     */
    public static class Host extends BaseActivity {
        final Page first = new Page();
        final Page second = new Page();

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The theme is set before super.onCreate so it is in place when the base activity
            // builds its window.
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
            super.onCreate(savedInstanceState);
            FrameLayout container = new FrameLayout(this);
            // The container needs its own id because addLayerFragment places the pages by
            // container id.
            container.setId(android.R.id.content + 1);
            setContentView(container);
            // Index 1 selects the second page as the shown layer, which is why first.isHidden()
            // holds after setup.
            addLayerFragment(container.getId(), new Fragment[]{first, second}, 1);
        }

        @Override
        protected void init() {
        }
    }

    @Test
    public void backGoesToTheShownLayerFirst() {
        // setup() drives the activity through create, start, resume and visible.
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        // Fragment transactions are posted to the main looper; idling it commits them before the
        // assertions.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(host.first.isHidden());
        assertNotNull(host.second.found);

        host.second.consume = true;
        // The shown second page consumes this back, so the activity must stay open.
        host.onBackPressed();
        assertFalse(host.isFinishing());

        // After the swap, first is shown and second is hidden.
        host.toggleLayerFragment(host.second, host.first);
        shadowOf(Looper.getMainLooper()).idle();
        host.onBackPressed();
        // Trace: the first back went to second (second.backs 1). The second back went to first
        // (first.backs 1), while hidden second stayed at 1. Because first did not consume it, the
        // activity finishes.
        assertEquals(1, host.first.backs);
        assertEquals(1, host.second.backs);
        assertTrue(host.isFinishing());
    }
}
