// Stands in for the Android host's part under Robolectric: starts activities, keeps their stack,
// follows the starts the app makes, hands results back and goes back.
package stubhost;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.os.Parcel;
import android.os.SystemClock;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

public class Host {
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /** For each activity on the stack, the request code it was started with for a result, or -1. */
    private final List<Integer> requestCodes = new ArrayList<>();
    private Intent dropped;

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The launcher's intent, found from the manifest. */
    public static Intent launcherIntent() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app().getPackageName());
        List<ResolveInfo> found = app().getPackageManager().queryIntentActivities(intent, 0);
        if (found.isEmpty()) {
            throw new IllegalStateException("no launcher activity in the manifest");
        }
        return intent.setComponent(new ComponentName(app(), found.get(0).activityInfo.name))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    /** Starts the app as the launcher does. */
    public Activity launch() {
        return start(launcherIntent());
    }

    /** Starts what the manifest's intent filters pick for an intent from outside, as for a tapped link. */
    public Activity open(Intent intent) {
        List<ResolveInfo> found = app().getPackageManager().queryIntentActivities(intent, 0);
        if (found.isEmpty()) {
            throw new IllegalStateException("nothing in the manifest handles " + intent);
        }
        return start(new Intent(intent).setComponent(new ComponentName(app(), found.get(0).activityInfo.name))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** Starts the activity that the intent names, over the current one. */
    public Activity start(Intent intent) {
        return start(intent, -1);
    }

    @SuppressWarnings("unchecked")
    private Activity start(Intent intent, int requestCode) {
        try {
            app().getPackageManager().getActivityInfo(intent.getComponent(), 0);
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            throw new android.content.ActivityNotFoundException("not declared in the manifest: " + intent.getComponent());
        }
        Activity current = top();
        if (current != null) {
            top(stack).pause();
        }
        Class<? extends Activity> cls;
        try {
            cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent);
        stack.add(c);
        requestCodes.add(requestCode);
        c.setup();
        if (current != null && !current.isFinishing()) {
            top(stack(1)).stop();
        }
        return c.get();
    }

    /** The last intent that nothing here handles (a camera, a browser), for a test to act on. */
    public Intent dropped() {
        return dropped;
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    @SuppressWarnings("unchecked")
    public <T extends Activity> T top(Class<T> cls) {
        Activity a = top();
        if (!cls.isInstance(a)) {
            throw new AssertionError("on top: " + (a == null ? "nothing" : a.getClass().getName())
                    + ", not " + cls.getName());
        }
        return (T) a;
    }

    /**
     * Does what the host does after the app has run: closes finished activities (handing back
     * their results and resuming the one below) and starts what the app asked to start. Returns
     * whether anything changed.
     */
    public boolean step() {
        idle();
        Intent next = shadowOf(app()).getNextStartedActivity();
        if (next != null) {
            Activity current = top();
            ShadowActivity.IntentForResult forResult =
                    current == null ? null : shadowOf(current).getNextStartedActivityForResult();
            if (next.getComponent() == null) {
                List<ResolveInfo> found = app().getPackageManager().queryIntentActivities(next, 0);
                if (found.isEmpty()) {
                    dropped = next;
                    return true; // nothing here handles it (a browser, the market): dropped
                }
                next.setComponent(new ComponentName(app(), found.get(0).activityInfo.name));
            }
            start(next, forResult != null && forResult.intent == next ? forResult.requestCode : -1);
            return true;
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (stack.get(i).get().isFinishing()) {
                close(i);
                return true;
            }
        }
        return false;
    }

    /** Steps until nothing changes. */
    public Activity settle() {
        while (step()) {
            // again
        }
        return top();
    }

    /** Closes every screen, top first, as when the app's task is removed. */
    public void closeAll() {
        for (Activity top = top(); top != null; top = settle()) {
            top.finish();
        }
    }

    /** Presses back on the top activity, then settles. */
    public Activity back() {
        top().onBackPressed();
        return settle();
    }

    /**
     * Turns the device to landscape, as after the top screen's setRequestedOrientation: a screen
     * whose manifest entry handles the change is told of it, any other is made again. Returns the
     * top screen after the turn.
     */
    public Activity turn() {
        RuntimeEnvironment.setQualifiers("+land");
        top(stack).configurationChange();
        return settle();
    }

    private void close(int i) {
        ActivityController<? extends Activity> c = stack.remove(i);
        int requestCode = requestCodes.remove(i);
        boolean wasTop = i == stack.size();
        Activity gone = c.get();
        c.pause().stop().destroy();
        if (wasTop && !stack.isEmpty()) {
            ActivityController<? extends Activity> below = top(stack);
            if (requestCode >= 0) {
                ShadowActivity s = shadowOf(gone);
                Intent data = s.getResultIntent();
                shadowOf(below.get()).receiveResult(gone.getIntent(), s.getResultCode(), data == null ? null : parcelled(data));
            }
            below.restart().start().resume();
        }
    }

    /** The result as the system hands it over, through a parcel (a CharSequence extra comes back a String). */
    private static Intent parcelled(Intent in) {
        Parcel p = Parcel.obtain();
        try {
            in.writeToParcel(p, 0);
            p.setDataPosition(0);
            return Intent.CREATOR.createFromParcel(p);
        } finally {
            p.recycle();
        }
    }

    private ActivityController<? extends Activity> top(List<ActivityController<? extends Activity>> l) {
        return l.get(l.size() - 1);
    }

    private List<ActivityController<? extends Activity>> stack(int fromTop) {
        return stack.subList(0, stack.size() - fromTop);
    }

    /**
     * Runs the action, during which the app ends its process as on a phone (System.exit); returns the
     * exit status. Fails when the app does not exit.
     */
    public static int exitStatus(Runnable action) {
        final class Exit extends SecurityException {
            final int status;

            Exit(int status) {
                this.status = status;
            }
        }
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(java.security.Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new Exit(status);
            }
        });
        try {
            action.run();
        } catch (Exit e) {
            return e.status;
        } finally {
            System.setSecurityManager(null);
        }
        throw new AssertionError("the app did not exit");
    }

    /** Runs what is due on the main thread now. */
    public static void idle() {
        idle(0);
    }

    /**
     * Lets time pass on the main thread, running what falls due. A task that posts itself again at
     * once (a scroller's next step) would hold the paused clock still for ever: after 10 tasks at
     * one instant the clock moves on 1 ms, as a real one would.
     */
    public static void idle(long ms) {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        long end = SystemClock.uptimeMillis() + ms;
        for (int run = 0; ; ) {
            if (!main.isIdle()) {
                main.runOneTask();
                if (++run % 10 == 0) ShadowSystemClock.advanceBy(Duration.ofMillis(1));
                continue;
            }
            main.idle(); // the idle handlers
            long next = main.getNextScheduledTaskTime().toMillis();
            if (main.isIdle() && (next == 0 || next > end)) break;
            if (main.isIdle()) ShadowSystemClock.advanceBy(Duration.ofMillis(next - SystemClock.uptimeMillis()));
        }
        if (end > SystemClock.uptimeMillis()) ShadowSystemClock.advanceBy(Duration.ofMillis(end - SystemClock.uptimeMillis()));
    }

    /**
     * Lets time pass frame by frame (16 ms), running at most 100 due tasks a frame, so that
     * animations that post themselves again at once (scrollers) move on with the clock.
     */
    public static void frames(long ms) {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        for (long t = 0; t < ms; t += 16) {
            for (int n = 0; n < 100 && !looper.isIdle(); n++) {
                looper.runOneTask();
            }
            ShadowSystemClock.advanceBy(Duration.ofMillis(16));
        }
    }

    /**
     * Runs the main thread until the condition holds, for network answers that come from other
     * threads; the clock moves on 50 ms a round. Fails after 15 s of real time.
     */
    public static void await(String what, BooleanSupplier condition) {
        long end = System.nanoTime() + Duration.ofSeconds(15).toNanos();
        while (!condition.getAsBoolean()) {
            if (System.nanoTime() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            idle(50);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
