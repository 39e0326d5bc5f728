package cn.drarodex.masses;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.time.Duration;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.drarodex.basebusiness.net.BaseApiClient;
import cn.drarodex.masses.ui.activity.LoginActivity;
import cn.drarodex.masses.ui.activity.MainActivity;
import stub.backend.Backend;
import stub.backend.Redirect;

/**
 * The host's side of running the app: the backend stand-in with the app pointed at it, and waiting for the app's
 * background work (network on RxJava's io threads, results posted to the paused main looper).
 */
public final class TestApp {
    private static boolean redirected;

    private TestApp() {
    }

    /** Starts the backend stand-in with fresh records and points every request of the app at it. */
    public static Backend backend() {
        Backend backend = Backend.start();
        if (!redirected) {
            BaseApiClient.addListInterceptor(new Redirect(backend.url()));
            redirected = true;
        }
        return backend;
    }

    /** Runs the main looper until the condition holds (10 s at most). */
    public static void idleUntil(String what, BooleanSupplier condition) {
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(10);
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.nanoTime() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs the main looper for a while, so that posted work (and network answers) settle. */
    public static void settle() {
        long end = System.nanoTime() + TimeUnit.MILLISECONDS.toNanos(600);
        while (System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The next activity the app starts (waits for it), or an AssertionError. */
    public static Intent nextStarted() {
        Intent[] found = new Intent[1];
        idleUntil("an activity to start", () -> (found[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return found[0];
    }

    /** Starts the activity the intent names, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T launch(Intent intent) {
        try {
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(cls, intent).setup().visible().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The next activity of this class the app starts (passing over others it starts first, e.g. a permission prompt). */
    public static Intent nextStarted(Class<? extends Activity> cls) {
        Intent[] found = new Intent[1];
        idleUntil(cls.getSimpleName() + " to start", () -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null && cls.getName().equals(next.getComponent().getClassName())) {
                found[0] = next;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** A finger tap at x, y of the view's own area (a day cell of a drawn calendar), sent through its window. */
    public static void tapAt(View view, float x, float y) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent e = MotionEvent.obtain(now, now, action, at[0] + x, at[1] + y, 0);
            view.getRootView().dispatchTouchEvent(e);
            e.recycle();
        }
        frames(view.getRootView());
    }

    /** The activity the app starts next, started. */
    public static <T extends Activity> T follow() {
        return launch(nextStarted());
    }

    /**
     * Signs in on the launcher screen with the account and password, as a user does, and returns the home screen
     * the app opens (started, its first loads settled).
     */
    public static MainActivity signIn(String account, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().visible().get();
        settle();
        ((EditText) login.findViewById(R.id.edtName)).setText(account);
        ((EditText) login.findViewById(R.id.edtPaw)).setText(password);
        login.findViewById(R.id.btnAccountLogin).performClick();
        MainActivity main = follow();
        settle();
        return main;
    }

    /** Taps the home screen's menu item with this title (on whichever tab holds it) and returns the screen opened. */
    public static <T extends Activity> T openMenu(MainActivity main, String title) {
        View item = findText(main.getWindow().getDecorView(), title);
        if (item == null) {
            throw new AssertionError("no menu item " + title);
        }
        while (!(item.getParent() instanceof RecyclerView)) {
            item = (View) item.getParent();
        }
        item.performClick();
        return follow();
    }

    /** The first view under root (visible or not) that shows exactly this text, or null. */
    public static View findText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Taps the middle of the view as a finger would: a down and an up sent through its window's root, so touch
     * listeners on the way (a list's row and child-view listeners) see them; then the window settles (frames).
     */
    public static void tap(View view) {
        View root = view.getRootView();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent e = MotionEvent.obtain(now, now, action, x, y, 0);
            root.dispatchTouchEvent(e);
            e.recycle();
        }
        frames(root);
    }

    /**
     * Lets the window's animations run to their end (a pager moving to the chosen page, a list scrolling): the
     * clock moves on frame by frame for half a second and the window is drawn each time, as the screen would.
     */
    public static void frames(View root) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 32; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            root.draw(canvas);
        }
    }
}
