package cn.drarodex.masses;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.app.Instrumentation;
import android.content.pm.PackageManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.wheel.WheelView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import androidx.test.platform.app.InstrumentationRegistry;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import cn.drarodex.basebusiness.activity.MyCaptureActivity;
import cn.drarodex.basebusiness.domain.Menu;
import cn.drarodex.basebusiness.net.BaseApiClient;
import cn.drarodex.basebusiness.view.MenuView;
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

    /**
     * Starts the backend stand-in with fresh records and points every request of the app at it; the device grants
     * the permissions the app asks for, as a user allowing them would.
     */
    public static Backend backend() {
        try {
            Application app = RuntimeEnvironment.getApplication();
            shadowOf(app).grantPermissions(app.getPackageManager()
                    .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        } catch (PackageManager.NameNotFoundException e) {
            throw new AssertionError(e);
        }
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
                throw new AssertionError("timed out waiting for " + what + " (last toast: " + lastToast() + ")");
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

    /** The next activity the app starts (waits for it; permission requests are not activities), or an AssertionError. */
    public static Intent nextStarted() {
        Intent[] found = new Intent[1];
        idleUntil("an activity to start", () -> {
            found[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            while (found[0] != null && found[0].getComponent() == null) {
                found[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            return found[0] != null;
        });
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
     * the app opens (started, its update check and first loads settled).
     */
    public static MainActivity signIn(String account, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().visible().get();
        settle();
        ((EditText) login.findViewById(R.id.edtName)).setText(account);
        ((EditText) login.findViewById(R.id.edtPaw)).setText(password);
        login.findViewById(R.id.btnAccountLogin).performClick();
        MainActivity main = follow();
        // the home screen's update check answers first (its dialog, if any, comes before the test's own)
        idleUntil("the update check", () -> Thread.getAllStackTraces().keySet().stream()
                .noneMatch(t -> "update-check".equals(t.getName())));
        settle();
        return main;
    }

    /**
     * Signs out as a user does: the 我 tab, 设置, the sign-out row and 退出 in its confirmation. The app clears the
     * session and opens the sign-in screen (the next signIn starts from there).
     */
    public static void signOut(MainActivity main) {
        main.findViewById(R.id.navigation_me).performClick();
        main.findViewById(R.id.rlSetting).performClick();
        Activity setting = follow();
        setting.findViewById(R.id.btnCancellation).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.NEGATIVE).performClick();
        String opened = nextStarted().getComponent().getClassName();
        if (!LoginActivity.class.getName().equals(opened)) {
            throw new AssertionError("signing out opened " + opened);
        }
        settle();
    }

    /** Taps the home screen's menu item with this title (on whichever tab holds it) and returns the screen opened. */
    public static <T extends Activity> T openMenu(MainActivity main, String title) {
        return launch(tapMenu(main, title));
    }

    /** Taps the home screen's menu item with this title (on whichever tab holds it): the intent of the screen it opens. */
    public static Intent tapMenu(MainActivity main, String title) {
        MenuView[] grid = new MenuView[1];
        int[] position = {-1};
        idleUntil("menu item " + title, () -> {
            for (MenuView menuView : menuViews(main.getWindow().getDecorView(), new ArrayList<>())) {
                List<?> menus = ((BaseQuickAdapter<?, ?>) menuView.getAdapter()).getData();
                for (int i = 0; i < menus.size(); i++) {
                    if (title.equals(((Menu) menus.get(i)).getMenuName())) {
                        grid[0] = menuView;
                        position[0] = i;
                        return true;
                    }
                }
            }
            return false;
        });
        clickItem(grid[0], position[0]);
        return nextStarted();
    }

    private static List<MenuView> menuViews(View root, List<MenuView> found) {
        if (root instanceof MenuView) {
            found.add((MenuView) root);
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                menuViews(((ViewGroup) root).getChildAt(i), found);
            }
        }
        return found;
    }

    /**
     * Taps the list row at the position with a touch down and up, as a finger does (so both row click listeners
     * and the lists' touch listeners see it), laying the list out first where its window has not (as in dialogs).
     */
    public static void clickItem(RecyclerView list, int position) {
        View row = row(list, position);
        touch(list, row.getLeft() + row.getWidth() / 2f, row.getTop() + row.getHeight() / 2f);
    }

    /** Taps the view with the id inside the list row at the position (as clickItem does the row). */
    public static void clickItemChild(RecyclerView list, int position, int childId) {
        View row = row(list, position);
        View child = row.findViewById(childId);
        float x = row.getLeft() + child.getWidth() / 2f;
        float y = row.getTop() + child.getHeight() / 2f;
        for (View v = child; v != row; v = (View) v.getParent()) {
            x += v.getLeft();
            y += v.getTop();
        }
        touch(list, x, y);
    }

    private static View row(RecyclerView list, int position) {
        View row = list.getLayoutManager().findViewByPosition(position);
        if (row == null) {
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, 480, list.getMeasuredHeight());
            row = list.getLayoutManager().findViewByPosition(position);
        }
        if (row == null) {
            throw new AssertionError("no row " + position + " of " + list.getAdapter().getItemCount());
        }
        return row;
    }

    private static void touch(RecyclerView list, float x, float y) {
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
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

    /** A handheld's hardware scanner reading the code (the JOYREE models' broadcast), a second after the last read. */
    public static void scanner(String code) {
        settle(); // the scanning screens drop a read that comes within a second of the last
        settle();
        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent("android.intent.action.BARCODEDATA").putExtra("barcode_result", code));
        settle();
    }

    /**
     * Scans a code with the camera screen the caller has just opened for result: the camera (a device) reads the
     * text and hands it to the capture screen's callback, the capture screen's result goes back to the caller, which
     * is the screen on top again, and the services the app starts on it (CodeHandleService) run.
     */
    public static void scan(Activity caller, String text) {
        Intent captureIntent = nextStarted();
        MyCaptureActivity capture = launch(captureIntent);
        ((CaptureFragment) capture.getSupportFragmentManager().getFragments().get(0)).analyze(text);
        assertFinished(capture);
        back(caller, capture);
        runStartedServices();
    }

    /** Runs the services the app has asked to start, as the system would (create, then each start command). */
    public static void runStartedServices() {
        shadowOf(Looper.getMainLooper()).idle();
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            try {
                @SuppressWarnings("unchecked")
                Class<? extends Service> cls = (Class<? extends Service>) Class.forName(i.getComponent().getClassName());
                Robolectric.buildService(cls, i).create().startCommand(0, 1);
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
        }
    }

    private static void assertFinished(Activity a) {
        if (!a.isFinishing()) {
            throw new AssertionError(a.getClass().getSimpleName() + " did not finish");
        }
    }

    /**
     * Drags a finger leftwards across the view by the given pixels (down in its middle, moves in small steps, up),
     * through its window, e.g. to slide a list row open.
     */
    public static void swipeLeft(View view, int pixels) {
        int[] xy = new int[2];
        view.getLocationInWindow(xy);
        float x = xy[0] + view.getWidth() / 2f;
        float y = xy[1] + view.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i <= 11; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 11 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent e = MotionEvent.obtain(down, down + 20 * i, action, x - pixels * Math.min(i, 10) / 10f, y, 0);
            view.getRootView().dispatchTouchEvent(e);
            e.recycle();
        }
        settle();
    }

    public static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Taps the middle of the view as a finger would (for touch-watching lists whose rows hold tappable children): a
     * down and an up sent through its window's root, laid out first if a layout is pending.
     */
    public static void tap(View view) {
        View root = laidOutRoot(view);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view's window root, laid out first if a layout is pending (touch events are placed by the layout). */
    private static View laidOutRoot(View view) {
        View root = view.getRootView();
        if (root.isLayoutRequested()) {
            root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
            root.layout(0, 0, root.getWidth(), root.getHeight());
        }
        return root;
    }

    /**
     * Pulls the view down from near its top as a finger does, far enough for a pull-to-refresh layout to refresh, and
     * lets go (the events go through its window's root, laid out first if a layout is pending).
     */
    public static void pullDown(View view) {
        View root = laidOutRoot(view);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + 10;
        float distance = 400 * view.getResources().getDisplayMetrics().density;
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            root.dispatchTouchEvent(MotionEvent.obtain(now, now + 20 * i, MotionEvent.ACTION_MOVE, x, y + distance * i / 10, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 220, MotionEvent.ACTION_UP, x, y + distance, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The user is back on an activity after the one it opened has closed: the system stops the activity left behind
     * and restarts it (onRestart, onStart, onResume); given the closed activity, its result is handed over first
     * when it was started for one.
     */
    public static void back(Activity to, Activity closed) {
        Instrumentation in = InstrumentationRegistry.getInstrumentation();
        in.callActivityOnPause(to);
        in.callActivityOnStop(to);
        if (closed != null) {
            shadowOf(to).receiveResult(closed.getIntent(), shadowOf(closed).getResultCode(), shadowOf(closed).getResultIntent());
        }
        in.callActivityOnRestart(to);
        in.callActivityOnStart(to);
        in.callActivityOnResume(to);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The system destroys an activity that has finished (or is torn down): onPause, onStop, onDestroy. */
    public static void destroy(Activity activity) {
        Instrumentation in = InstrumentationRegistry.getInstrumentation();
        in.callActivityOnPause(activity);
        in.callActivityOnStop(activity);
        in.callActivityOnDestroy(activity);
    }

    /**
     * Lets the window's animations run to their end (a pager moving to the chosen page, a list scrolling): the
     * clock moves on frame by frame for 0.4 s and the window is drawn each time, as the screen would.
     */
    public static void frames(View root) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 24; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            root.draw(canvas);
        }
    }

    /** The texts the activity's window shows (visible TextViews, buttons and edits), in tree order. */
    public static List<String> shownTexts(Activity activity) {
        List<String> out = new ArrayList<>();
        collectTexts(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void collectTexts(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collectTexts(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /**
     * Taps, as a finger does, the row of a list (RecyclerView) in the activity that shows the text, waiting for the
     * row to appear (lists load from the backend); unlike clickItem, it finds the row by what it shows.
     */
    public static void tapRow(Activity activity, String text) {
        View[] found = new View[1];
        View window = activity.getWindow().getDecorView();
        idleUntil("a row showing " + text, () -> (found[0] = rowShowing(window, text)) != null);
        View row = found[0];
        RecyclerView list = (RecyclerView) row.getParent();
        // let the clock pass the double-tap window, so that two taps on one list are two single taps
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        touch(list, row.getLeft() + row.getWidth() / 2f, row.getTop() + row.getHeight() / 2f);
    }

    private static View rowShowing(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) v;
            for (int i = 0; i < list.getChildCount(); i++) {
                List<String> texts = new ArrayList<>();
                collectTexts(list.getChildAt(i), texts);
                if (texts.contains(text)) {
                    return list.getChildAt(i);
                }
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View row = rowShowing(((ViewGroup) v).getChildAt(i), text);
                if (row != null) {
                    return row;
                }
            }
        }
        return null;
    }

    /** Picks the day in the date picker (TimePickerDialog) the activity shows, and presses its sure button. */
    public static void pickDate(FragmentActivity activity, int year, int month, int day) {
        TimePickerDialog[] dialog = new TimePickerDialog[1];
        idleUntil("a date picker", () -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f instanceof TimePickerDialog && f.getView() != null) {
                    dialog[0] = (TimePickerDialog) f;
                }
            }
            return dialog[0] != null;
        });
        List<WheelView> wheels = new ArrayList<>();
        collectWheels(dialog[0].getView(), wheels);
        // the wheels are year (from 100 years back), month, day
        wheels.get(0).setCurrentItem(year - (Calendar.getInstance().get(Calendar.YEAR) - 100));
        wheels.get(1).setCurrentItem(month - 1);
        wheels.get(2).setCurrentItem(day - 1);
        clickText(dialog[0].getView(), "确定");
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void collectWheels(View v, List<WheelView> out) {
        if (v instanceof WheelView) {
            out.add((WheelView) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collectWheels(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    private static boolean clickText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v.performClick();
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (clickText(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
