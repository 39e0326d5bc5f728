package cn.drarodex.masses;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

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
}
