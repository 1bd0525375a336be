/*
 * Checks, under Robolectric with a plain Application, the change notifications that
 * SimpleRecyclerViewAdapter sends to a RecyclerView. An observer registered by reports() writes
 * each callback into a list as a string. The first test then compares the whole sequence after
 * items are added and a scan footer is added and removed twice. The second test checks that
 * update() with a shorter list replaces the data.
 */
package com.fenlaria.sport.view.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlaria.sport.sdk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The rows the list tells its RecyclerView about: found devices, the scan footer, a new dial list. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SimpleRecyclerViewAdapterTest {

    /** What the adapter reported, in order. */
    private static List<String> reports(SimpleRecyclerViewAdapter<String> adapter) {
        // The observer below appends to this same list, so the caller sees each notification as it
        // happens.
        List<String> reported = new ArrayList<>();
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                reported.add("all changed");
            }

            @Override
            public void onItemRangeChanged(int start, int count) {
                reported.add("changed " + start + "+" + count);
            }

            @Override
            public void onItemRangeInserted(int start, int count) {
                reported.add("inserted " + start + "+" + count);
            }

            @Override
            public void onItemRangeRemoved(int start, int count) {
                reported.add("removed " + start + "+" + count);
            }
        });
        return reported;
    }

    @Test
    public void devicesFoundAndTheScanFooterAreInsertedAndRemovedAtTheirRows() {
        SimpleRecyclerViewAdapter<String> adapter = new SimpleRecyclerViewAdapter<>(new ArrayList<>(), 0, 0);
        List<String> reported = reports(adapter);

        adapter.addData("W-1");
        adapter.addDatas(Arrays.asList("W-2", "W-3"));
        // the scan fails, then a new scan starts; starting again with no footer shown changes nothing
        adapter.addFooter(R.layout.iot_layout_device_scan_footer);
        adapter.removeFooter();
        adapter.removeFooter();

        // Traced: addData puts W-1 at 0 (0+1). addDatas adds two after it (1+2). The footer
        // follows the three items (3+1). The first removeFooter takes it out again (3+1), and the
        // second sends nothing.
        assertEquals(Arrays.asList("inserted 0+1", "inserted 1+2", "inserted 3+1", "removed 3+1"), reported);
        // A count of 3 shows that the footer is no longer counted once it is removed.
        assertEquals(3, adapter.getItemCount());
    }

    @Test
    public void aShorterListOfHeldDialsReplacesTheList() {
        SimpleRecyclerViewAdapter<String> adapter =
                new SimpleRecyclerViewAdapter<>(new ArrayList<>(Arrays.asList("dial 1", "dial 2", "dial 3")), 0, 0);

        // Only the resulting data is compared here; the notifications of update() are not observed
        // in this test.
        adapter.update(Arrays.asList("dial 1", "dial 3"));

        assertEquals(Arrays.asList("dial 1", "dial 3"), adapter.getDatas());
    }
}
