/*
 * Checks that SingleLiveEvent hands each set value to one observer only. A first Screen observes
 * and receives true, then it is destroyed. A second Screen that observes afterwards receives only
 * the later false, not the earlier true again. Screen is a minimal LifecycleOwner whose registry
 * is moved to RESUMED before it observes, so values are delivered at once.
 */
package com.fenlaria.sport.utils;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** A one-off event (a permission request) reaches the screen once, not again when it is re-created. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SingleLiveEventTest {

    private static class Screen implements LifecycleOwner {
        final LifecycleRegistry registry = new LifecycleRegistry(this);
        final List<Boolean> received = new ArrayList<>();

        Screen(SingleLiveEvent<Boolean> event) {
            // Resumed before observing, because LiveData only delivers to observers whose owner is
            // at least started.
            registry.setCurrentState(Lifecycle.State.RESUMED);
            event.observe(this, received::add);
        }

        @NonNull
        @Override
        public Lifecycle getLifecycle() {
            return registry;
        }
    }

    @Test
    public void eachValueIsDeliveredOnce() {
        SingleLiveEvent<Boolean> event = new SingleLiveEvent<>();
        Screen first = new Screen(event);
        event.setValue(true);

        // Destroying the owner removes its observer, so the later false cannot reach first.
        first.registry.setCurrentState(Lifecycle.State.DESTROYED);
        // If the event still held true, this new observer would be handed it on subscribing;
        // second.received shows it is not.
        Screen second = new Screen(event);
        event.setValue(false);

        assertEquals(List.of(true), first.received);
        assertEquals(List.of(false), second.received);
    }
}
