/*
 * Two display helpers for the medical screens: formatBedNo turns a stored bed number into a label
 * ending in 床, and showCustomViewByMD shows a light-themed dialog with a title, the given view
 * wrapped in a scroll view, and one confirm button that closes it.
 */
package cn.drarodex.module_medical.utils;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import cn.drarodex.core.utils.StringUtils;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;

public class MedUtils {
    /**
     * @return 门诊病人的床位号处理
     */
    public static String formatBedNo(String bedNo) {
        if (StringUtils.isNotEmpty(bedNo)) {
            // Only one leading zero is dropped: "05" becomes "5床" and "005" becomes "05床"; a value
            // failing isNotEmpty gives an empty label.
            if ("0".equals(bedNo.substring(0, 1))) {
                return bedNo.substring(1) + "床";
            } else {
                return bedNo + "床";
            }
        } else {
            return "";
        }
    }

    public static void showCustomViewByMD(Context context, String title, View customView) {
        // cancelable(false) stops the back key and outside taps from closing the dialog, so the
        // confirm button is the only way to dismiss it.
        new MaterialDialog.Builder(context).title(title)
                .positiveText("确认")
                .theme(Theme.LIGHT)
                .customView(customView, true)
                .cancelable(false)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }
}
