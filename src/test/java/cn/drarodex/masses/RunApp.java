/*
 * Runs the app once outside a test suite and reports what it shows. main passes its arguments
 * through a system property to the single test, since JUnitCore takes no test arguments. launch
 * builds the intent from the launcher entry, an ARouter path or a class name, starts the activity
 * and lets it settle. It then prints the visible view tree and saves a fixed-size drawing of the
 * window.
 */
package cn.drarodex.masses;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start, as the host does it: Robolectric boots the Application (BaseApp.onCreate whole), the backend stand-in
 * runs on 127.0.0.1 with the app pointed at it, and the manifest's launcher activity is launched; its view tree is
 * printed with its texts and the window is drawn into target/screen.png. Robolectric only boots through its JUnit
 * runner, so main() drives JUnitCore over this class.
 * Arguments (-Dapp.args="..."): an activity class name or an ARouter path, then key=value string extras.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp {
    public static void main(String[] args) {
        // Arguments are joined with spaces and split again on whitespace later, so no extra value
        // can contain a space.
        System.setProperty("app.args", String.join(" ", args).trim());
        Result r = JUnitCore.runClasses(RunApp.class);
        r.getFailures().forEach(f -> System.err.println(f.getTrace()));
        // The exit code is 0 only when the test passed, so scripts can check the run.
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void launch() throws Exception {
        System.out.println("backend stand-in: " + TestApp.backend().url());
        // An empty property splits into a single empty string, which selects the launcher branch.
        String[] args = System.getProperty("app.args", "").trim().split("\\s+");
        Intent intent;
        if (args[0].isEmpty()) {
            intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            List<ResolveInfo> ri = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(intent, 0);
            // The first launcher activity found in the app's own package is used; if none
            // resolves, get(0) throws.
            intent.setClassName(RuntimeEnvironment.getApplication(), ri.get(0).activityInfo.name);
        } else if (args[0].startsWith("/")) {
            Postcard postcard = ARouter.getInstance().build(args[0]);
            for (int i = 1; i < args.length; i++) {
                postcard.withString(args[i].substring(0, args[i].indexOf('=')), args[i].substring(args[i].indexOf('=') + 1));
            }
            postcard.navigation();
            // navigation only records a start request, so the intent it produced is taken back
            // here and launched through TestApp like the other branches.
            intent = TestApp.nextStarted();
        } else {
            intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), args[0]);
            for (int i = 1; i < args.length; i++) {
                // Each extra is split at its first '=': id=7 gives key id and value 7, and a=b=c
                // gives key a and value b=c; an argument without '=' makes substring throw.
                intent.putExtra(args[i].substring(0, args[i].indexOf('=')), args[i].substring(args[i].indexOf('=') + 1));
            }
        }
        System.out.println("opening " + intent.getComponent().getClassName());
        Activity a = TestApp.launch(intent);
        TestApp.settle();
        View root = a.getWindow().getDecorView();
        dump(root, "");
        // The decor view is measured and laid out at exactly 480 by 800 pixels before drawing, so
        // the PNG has that size whatever the configured screen is.
        int w = 480, h = 800;
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, w, h);
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        // The path is relative to the working directory, and mkdirs does nothing if target already
        // exists.
        new File("target").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/screen.png");
    }

    private static void dump(View v, String indent) {
        // Views that are not visible are skipped together with their whole subtree.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = "";
        try {
            // Views without an id (an id of zero or less) print no name, and an id missing from
            // the resources throws Resources.NotFoundException, which is caught below.
            id = v.getId() > 0 ? " #" + v.getResources().getResourceEntryName(v.getId()) : "";
        } catch (RuntimeException notAResource) {
            id = "";
        }
        // Only TextViews and their subclasses, such as buttons and edit fields, print their text.
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        System.out.println(indent + v.getClass().getSimpleName() + id + text);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                dump(((ViewGroup) v).getChildAt(i), indent + "  ");
            }
        }
    }
}
