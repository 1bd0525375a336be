package com.fenlaria.sport;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Runs the app's screens as the system would: an activity is launched with buildActivity().setup(),
 * each activity the app starts is launched the same way (the one below is paused and stopped),
 * a finished one is destroyed and the one below gets its result and resumes. The main looper's
 * clock moves on while the backend answers on its own threads.
 */
public final class AppDriver {

    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /** Per entry of stack: the request code it was started with (-1 for none). */
    private final List<Integer> requestCodes = new ArrayList<>();

    public Activity launch(Class<? extends Activity> activityClass) {
        return launch(new Intent(RuntimeEnvironment.getApplication(), activityClass));
    }

    public Activity launch(Intent intent) {
        return launch(intent, -1);
    }

    @SuppressWarnings("unchecked")
    private Activity launch(Intent intent, int requestCode) {
        ActivityController<? extends Activity> existing = singleTaskInstance(intent);
        if (existing != null) {
            // singleTask: the one instance comes to the top, what is above it closes
            for (int i = stack.indexOf(existing) + 1; i < stack.size(); i++) stack.get(i).get().finish();
            existing.newIntent(intent);
            return existing.get();
        }
        Activity top = current();
        if (top != null) topController().pause().stop();
        Class<? extends Activity> cls;
        try {
            cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent);
        stack.add(controller);
        requestCodes.add(requestCode);
        controller.setup();
        return controller.get();
    }

    /** Closes what is still open (at the end of a test, so that nothing of it stays registered). */
    public void closeAll() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = stack.get(i);
            if (!c.get().isDestroyed()) {
                c.get().finish();
                c.pause().stop().destroy();
            }
        }
        stack.clear();
        requestCodes.clear();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The activities open (not finishing), bottom first. */
    public List<Activity> openActivities() {
        List<Activity> out = new ArrayList<>();
        for (ActivityController<? extends Activity> c : stack) {
            if (!c.get().isFinishing()) out.add(c.get());
        }
        return out;
    }

    private ActivityController<? extends Activity> singleTaskInstance(Intent intent) {
        try {
            ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(intent.getComponent(), 0);
            if (info.launchMode != ActivityInfo.LAUNCH_SINGLE_TASK) return null;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
        for (ActivityController<? extends Activity> c : stack) {
            if (!c.get().isFinishing() && c.get().getClass().getName().equals(intent.getComponent().getClassName())) return c;
        }
        return null;
    }

    /** The activity on top that is not finishing, or null. */
    public Activity current() {
        ActivityController<? extends Activity> c = topController();
        return c == null ? null : c.get();
    }

    private ActivityController<? extends Activity> topController() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (!stack.get(i).get().isFinishing()) return stack.get(i);
        }
        return null;
    }

    /** Moves time on by small steps until nothing changes for quietMillis of app time, at most maxMillis. */
    public Activity settle(long quietMillis, long maxMillis) {
        Activity last = current();
        long quiet = 0;
        for (long t = 0; t < maxMillis; t += 100) {
            step(100);
            Activity now = current();
            if (now != last) {
                last = now;
                quiet = 0;
            } else if ((quiet += 100) >= quietMillis) {
                break;
            }
        }
        return current();
    }

    public Activity settle() {
        return settle(1500, 20_000);
    }

    /**
     * Steps until the condition holds: at most 20 s of app time, then up to 20 s more of real time
     * for the work on other threads (network, the watch's queue) that a busy machine holds up.
     */
    public void until(BooleanSupplier condition) {
        for (long t = 0; t < 20_000; t += 100) {
            step(100);
            if (condition.getAsBoolean()) return;
        }
        for (long end = System.currentTimeMillis() + 20_000; System.currentTimeMillis() < end; ) {
            step(0);
            if (condition.getAsBoolean()) return;
        }
        throw new AssertionError("condition not reached; on " + current());
    }

    private void step(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        try {
            Thread.sleep(15);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
        follow();
    }

    /** Launches what the app started and closes what it finished. */
    private void follow() {
        boolean changed = true;
        while (changed) {
            changed = false;
            // Robolectric hands the started intents back newest first; they are launched in the order started.
            // The started-for-result list runs beside the started list (request code -1 for a plain start).
            List<Intent> started = new ArrayList<>();
            List<Integer> codes = new ArrayList<>();
            Intent next;
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                IntentForResult request = stack.isEmpty() ? null : shadowOf(stack.get(0).get()).getNextStartedActivityForResult();
                started.add(0, next);
                codes.add(0, request == null ? -1 : request.requestCode);
            }
            for (int i = 0; i < started.size(); i++) {
                if (started.get(i).getComponent() != null) {
                    launch(started.get(i), codes.get(i));
                    changed = true;
                }
            }
            for (int i = stack.size() - 1; i >= 0; i--) {
                ActivityController<? extends Activity> c = stack.get(i);
                if (c.get().isFinishing() && !c.get().isDestroyed()) {
                    boolean wasTop = c == topOrFinishingTop();
                    int requestCode = requestCodes.get(i);
                    c.pause().stop().destroy();
                    stack.remove(i);
                    requestCodes.remove(i);
                    ActivityController<? extends Activity> below = topController();
                    if (wasTop && below != null) {
                        if (requestCode >= 0) {
                            shadowOf(below.get()).receiveResult(c.getIntent(),
                                    shadowOf(c.get()).getResultCode(), shadowOf(c.get()).getResultIntent());
                        }
                        below.restart().resume();
                    }
                    changed = true;
                    break;
                }
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The top entry that is not destroyed. */
    private ActivityController<? extends Activity> topOrFinishingTop() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (!stack.get(i).get().isDestroyed()) return stack.get(i);
        }
        return null;
    }

    /** The texts of the views on screen under the activity's window, in layout order. */
    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    /** The dialog shown last, if it still shows. */
    public static Dialog showingDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** The view on screen under root showing exactly this text. */
    public static View findByText(View root, String text) {
        return findByText(root, text, true);
    }

    /** onScreen false: also a view scrolled out of sight (its own visibility still counts). */
    public static View findByText(View root, String text, boolean onScreen) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.equals(String.valueOf(((TextView) root).getText()).trim())
                && (!onScreen || root.getGlobalVisibleRect(new Rect()))) return root;
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = findByText(g.getChildAt(i), text, onScreen);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && v.getGlobalVisibleRect(new Rect())) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.toString().trim().length() > 0) out.add(t.toString().trim());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }
}
