/*
 * Collects one typed value per label and returns them as a single string. The constructor splits
 * bt on "-" and builds one row, a label plus an input, per segment inside a vertical container.
 * show() wraps that container in a fresh dialog with confirm and cancel buttons and no other way
 * to cancel. Confirm joins labels and inputs through getBTAnswer and passes the result to
 * onPositive, cancel calls onNegative, and both then close the dialog. setOnPositiveClick must be
 * called before either button is used.
 */
package cn.drarodex.module_medical.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.drarodex.core.utils.BaseUtils;
import cn.drarodex.module_medical.R;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;

import java.util.ArrayList;

public class AddBodySignDialog {
    private Context context;
    private MaterialDialog dialog;
    private String bt;
    private int postion;
    private View positiveButton;
    private View negativeButton;
    private OnFinishClick onFinishClick;
    private LinearLayout llBTs;
    private String[] bts;
    /**
     * Kept in the same order as bts, so index i of both refers to the same segment; getBTAnswer
     * relies on this.
     */
    private ArrayList<EditText> listAnswer = new ArrayList<EditText>();

    public AddBodySignDialog(Context context, int postion,String bt) {
        this.context = context;
        this.postion = postion;
        this.bt = bt;
        llBTs = new LinearLayout(context);
        llBTs.setOrientation(LinearLayout.VERTICAL);
        init();
    }

    private void init() {
        // String.split drops trailing empty segments, so "A-B-" gives two rows, while "A--B" gives
        // three rows with an empty middle label.
        bts = bt.split("-");
        for (String item : bts) {
            LinearLayout llBT = new LinearLayout(context);
            llBT.setPadding(50,0,50,0);
            llBT.setGravity(Gravity.CENTER);
            TextView tvBT = new TextView(context);
            tvBT.setText(item + "：");
            tvBT.setTextColor(Color.GRAY);
            EditText edtAnswer = new EditText(context);
            edtAnswer.setWidth(200);
            edtAnswer.setTextColor(BaseUtils.getResColor(R.color.font_gray));
            listAnswer.add(edtAnswer);
            llBT.addView(tvBT);
            llBT.addView(edtAnswer);
            llBTs.addView(llBT);
        }
    }

    private void build() {
        dialog = new MaterialDialog.Builder(context)
                .title("体征参数")
                .customView(llBTs, true)
                .theme(Theme.LIGHT)
                .cancelable(false)
                .positiveText("确定")
                .negativeText("取消")
                .build();
        initViews();
    }


    private void initViews() {
        positiveButton = dialog.getActionButton(DialogAction.POSITIVE);
        negativeButton = dialog.getActionButton(DialogAction.NEGATIVE);
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onFinishClick.onPositive(getBTAnswer());
                dialog.dismiss();
            }
        });
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onFinishClick.onNegative();
                dialog.dismiss();
            }
        });

    }


    public void show() {
        build();
        dialog.show();
    }


    public void setOnPositiveClick(OnFinishClick onFinishClick) {
        this.onFinishClick = onFinishClick;
    }

    private String getBTAnswer() {
        String result = "";
        for (int i = 0; i < bts.length; i++) {
            // For bt "T-P" with inputs 36.5 and 80 this yields "T:36.5 P:80 ", with a space after
            // every pair including the last; an empty first input gives "T: P:80 ".
            result = result + bts[i] + ":" + listAnswer.get(i).getText() + " ";
        }
        return result;
    }

    public interface OnFinishClick {
        void onPositive(String answer);
        void onNegative();
    }

}
