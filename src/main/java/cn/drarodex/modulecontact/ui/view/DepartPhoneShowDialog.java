/*
 * Builds the dialog's whole view in code: a text view inside a scroll view, showing the given HTML
 * string as styled text. Taps on the text, on the scroll area or outside the window all close it,
 * so it needs no buttons.
 */
package cn.drarodex.modulecontact.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * 部门电话详情弹框：显示部门页拼好的 HTML（下级科室名称及其电话），点击任意处关闭
 */
public class DepartPhoneShowDialog extends Dialog {

    public DepartPhoneShowDialog(Context context, String html) {
        super(context);
        // Has to run before setContentView, because a window rejects feature requests once content
        // has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Converts 16 dp to pixels; at a density of 3.0 this gives 48 px of padding on each side.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        TextView tvDetail = new TextView(context);
        tvDetail.setPadding(pad, pad, pad, pad);
        tvDetail.setTextColor(Color.parseColor("#DDDDDD"));
        tvDetail.setTextSize(15);
        // A null string is replaced by an empty one before it reaches Html.fromHtml.
        tvDetail.setText(Html.fromHtml(html == null ? "" : html));
        ScrollView scrollView = new ScrollView(context);
        // The first two hex digits are the alpha value, so the background is a mostly opaque dark
        // gray.
        scrollView.setBackgroundColor(Color.parseColor("#E6333333"));
        scrollView.addView(tvDetail);
        scrollView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // A tap on the text goes to the text view rather than the scroll view, so the text view
        // needs its own listener to close the dialog.
        tvDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(scrollView);
        setCanceledOnTouchOutside(true);
    }
}
