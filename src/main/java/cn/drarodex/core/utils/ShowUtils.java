/*
 * Builds toasts and Material snackbars for user messages. The snackbar factories create a snackbar
 * of a chosen length and then color it. The colors come either from explicit text and background
 * values or from switchType, which maps the Info, Confirm, Warning and Alert codes to preset
 * colors. The action variants attach a tap handler that starts an activity or runs a callback; one
 * variant also inflates a second button, giving two actions. Each factory returns the snackbar
 * without showing it, so the caller must call show(). The public helpers work on the snackbar's
 * root view and find its children by id.
 */
package cn.drarodex.core.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.drarodex.core.R;
import cn.drarodex.core.base.CoreApp;

/*
 * 用来显示提示信息的类
 */

public class ShowUtils {

    public static int LENGTH_LONG = 1;

    /**
     * Left at its default 0, which equals Toast.LENGTH_SHORT, so both showToast overloads give the
     * short duration.
     */
    private static int LENGTH_SHORT;

    /**
     * Uses the application context from CoreApp, so it can be called where no Activity is at hand.
     */
    public static void showToast(String message) {
        Toast.makeText(CoreApp.getAppContext(), message, LENGTH_SHORT).show();
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, LENGTH_SHORT).show();
    }
    
    /**
     * Type codes read by switchType; any other value leaves the snackbar's default colors
     * untouched.
     */
    public static final int Info = 1;
    public static final int Confirm = 2;
    public static final int Warning = 3;
    public static final int Alert = 4;

    /**
     * ARGB preset backgrounds used by switchType; they are not final, so reassigning one changes
     * the color of every later typed snackbar.
     */
    public static int blue = 0xFF2195F3;
    public static int green = 0xFF4CAF50;
    public static int orange = 0xFFffc107;
    public static int red = 0xFFF44336;

    private static Toast toast;


    /**
     * The message color is applied through the default snackbar_text view, which setSnackbarColor
     * looks up by id.
     */
    public static Snackbar ShortSnackbar(final View v, final String message,
                                         int textColor, int backgroundColor) {
        Snackbar snackBar = Snackbar.make(v, message, Snackbar.LENGTH_SHORT);
        setSnackbarColor(snackBar, textColor, backgroundColor);
        return snackBar;
    }

    public static Snackbar LongSnackbar(final View v, final String message,
                                        int textColor, int backgroundColor) {
        Snackbar snackBar = Snackbar.make(v, message, Snackbar.LENGTH_LONG);
        setSnackbarColor(snackBar, textColor, backgroundColor);
        return snackBar;
    }

    public static Snackbar IndefiniteSnackbar(final View v,
                                              final String message, final int duration, int textColor,
                                              int backgroundColor) {
        // LENGTH_INDEFINITE is replaced at once by setDuration, so the duration argument
        // (milliseconds, or a Snackbar LENGTH constant) decides how long it stays.
        Snackbar snackBar = Snackbar.make(v, message, Snackbar.LENGTH_INDEFINITE).setDuration(duration);
        setSnackbarColor(snackBar, textColor, backgroundColor);
        return snackBar;
    }

    /**
     * Same as ShortSnackbar, but the colors come from the type code; for example, type 4 (Alert)
     * gives yellow text on red.
     */
    public static Snackbar showSnackbarShort(final View v, final String message, int type) {
        Snackbar snackBar = Snackbar.make(v, message, Snackbar.LENGTH_SHORT);
        switchType(snackBar, type);
        return snackBar;
    }

    public static Snackbar showSnackbarLong(final View v, final String message, int type) {
        Snackbar snackBar = Snackbar.make(v, message, Snackbar.LENGTH_LONG);
        switchType(snackBar, type);
        return snackBar;
    }

    public static Snackbar showSnackbarIndefinite(final View v,
                                                  final String message, final int duration, int type) {
        Snackbar snackBar = Snackbar.make(v, message, Snackbar.LENGTH_INDEFINITE).setDuration(duration);
        switchType(snackBar, type);
        return snackBar;
    }

    public static Snackbar showSnackbarWithStartActivity(final View v,
                                                         final String message, final String actionMessage, int type,
                                                         final Class<?> cls, final Bundle bundle) {
        // Indefinite, so it stays until the action is tapped or it is dismissed; each tap builds a
        // fresh Intent on the application context.
        Snackbar snackBar = Snackbar.make(v, message, Snackbar.LENGTH_INDEFINITE).setActionTextColor(Color.WHITE).setAction(actionMessage, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CoreApp.getAppContext(), cls);
                // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // A null bundle simply starts the activity with no extras.
                if (bundle != null) {
                    intent.putExtras(bundle);
                }
                CoreApp.getAppContext().startActivity(intent);
            }
        });
        switchType(snackBar, type);
        return snackBar;
    }



    public static Snackbar showSnackbarWithStartActivity(final View v,
                                                         final String message, final String actionMessage, int type,
                                                         final Intent intent) {
        Snackbar snackBar = Snackbar.make(v, message, Snackbar.LENGTH_INDEFINITE).setActionTextColor(Color.WHITE).setAction(actionMessage,new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Adds the flag to the caller's own Intent object on every tap, because the
                // application context starts it.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                CoreApp.getAppContext().startActivity(intent);
            }
        });
        switchType(snackBar, type);
        return snackBar;
    }

    /**
     * 点击事件回调
     */
    public interface IButtonClickCallBack {
        void onClink();
    }

    /**
     * 只能传一个回调
     */
    public static Snackbar showSnackbarWithClick(final View v,
                                                    final String message, final String actionMessage, int type,
                                                  final IButtonClickCallBack callBack) {
        // callBack is invoked on tap without a null check, so it must not be null.
        Snackbar snackBar = Snackbar.make(v, message, Snackbar.LENGTH_INDEFINITE).setActionTextColor(Color.WHITE).setAction(actionMessage,new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.onClink();
            }
        });
        switchType(snackBar, type);
        return snackBar;
    }

    /**
     *
     *  两个按钮和回调
     */
    public static Snackbar showSnackbarWith2Click(final View v,
                                                  final String message, final String actionMessage, final String multiButton, int type
            , final View.OnClickListener buttonClickCallBack , View.OnClickListener multiButtonClickCallBack) {
        // The first button is the built-in action; the second is inflated into the snackbar and
        // wired afterwards.
        Snackbar snackBar = Snackbar.make(v, message, Snackbar.LENGTH_INDEFINITE)
                .setActionTextColor(Color.WHITE).setAction(actionMessage,buttonClickCallBack);
        switchType(snackBar, type);
        // Must run before setAction, which finds btnSnackBar by id inside the snackbar view; in
        // the other order that lookup returns null and the call on it fails.
        snackbarAddView(snackBar, R.layout.snackbar_btn,1);
        setAction(snackBar,R.id.btnSnackBar,multiButton,multiButtonClickCallBack);//设置点击事件
        return snackBar;
    }

    /**
     * type类型
     */
    private static void switchType(Snackbar snackBar, int type) {
        switch (type) {
            case Info:
                setSnackbarColor(snackBar, blue);
                break;
            case Confirm:
                setSnackbarColor(snackBar, green);
                break;
            case Warning:
                setSnackbarColor(snackBar, orange);
                break;
            // Alert is the only type that also changes the message color, to yellow, through the
            // three-argument overload.
            case Alert:
                setSnackbarColor(snackBar, Color.YELLOW, red);
                break;

            default:
                break;
        }
    }

    /**
     * 设置背景颜色
     */
    public static void setSnackbarColor(Snackbar snackbar, int backgroundColor) {
        View view = snackbar.getView();
        // Only the root background changes here, so no child view lookup is needed.
        if (view != null) {
            view.setBackgroundColor(backgroundColor);
        }
    }

    /**
     * 设置背景颜色和字体颜色
     */
    public static void setSnackbarColor(Snackbar snackbar, int messageColor, int backgroundColor) {
        View view = snackbar.getView();
        if (view != null) {
            // The background goes on the root view; the message TextView is found by the design
            // library's snackbar_text id.
            view.setBackgroundColor(backgroundColor);
            ((TextView) view.findViewById(R.id.snackbar_text)).setTextColor(
                    messageColor);
        }
    }


    /**
     * 设置字体大小
     */
    public static void setSnackbarBig(Snackbar snackbar) {
        // Also styles btnSnackBar, so call this only after snackbarAddView has inflated a layout
        // holding that id, as showSnackbarWith2Click does.
        View view = snackbar.getView();
        if (view != null) {
            // getDimension returns pixels, so setTextSize below uses COMPLEX_UNIT_PX to keep the
            // size from being scaled a second time.
            float textSize = view.getResources().getDimension(R.dimen.font_size_C);
            ((TextView) view.findViewById(R.id.snackbar_text)).setTextColor(
                    Color.WHITE);
            ((TextView) view.findViewById(R.id.snackbar_text)).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

            ((TextView) view.findViewById(R.id.btnSnackBar)).setTextColor(
                    Color.WHITE);
            ((TextView) view.findViewById(R.id.btnSnackBar)).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
    }

    /**
     * SnackBar设置自己定义的view(layout协议),放到index所在位置
     */
    public static void snackbarAddView(Snackbar snackbar, int layoutId, int index) {
        View snackBarView = snackbar.getView();
        // The cast expects the root to be a SnackbarLayout, which is what Snackbar.make produces.
        Snackbar.SnackbarLayout snackbarLayout = (Snackbar.SnackbarLayout) snackBarView;

        // 添加自定义的view,在指定位置
        LayoutInflater mLayoutInflater = LayoutInflater.from(snackBarView.getContext());
        // Inflated with a null parent, so the root layout params from the XML are dropped and the
        // params built below apply instead.
        View add_view = mLayoutInflater.inflate(layoutId, null);
        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        p.gravity = Gravity.CENTER_VERTICAL;
        // index is the child position; showSnackbarWith2Click passes 1 to put the button after the
        // first existing child, and an index beyond the child count makes addView throw.
        snackbarLayout.addView(add_view, index, p);

    }


    /**
     * 设置action的 文字和点击事件
     * 如果要多个action按钮 ，多次调用该方法
     */
    public static void setAction(Snackbar snackBar,int id ,String text,View.OnClickListener listener){
        // Works for any Button id inside the snackbar view, so repeated calls with different ids
        // can wire several buttons.
        View view = snackBar.getView();
        if (view != null) {
            ((Button) view.findViewById(id)).setText(text);
            // setOnClickListener replaces any listener the button already had.
            view.findViewById(id).setOnClickListener(listener);
        }
    }

    public enum ToastType {
        SUCCESS, FAIL, WARN
    }
}
