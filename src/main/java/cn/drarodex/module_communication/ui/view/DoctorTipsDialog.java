/*
 * Shows a notice before a consultation in a dialog the user cannot cancel, offering continue and
 * cancel buttons. Each call to show builds a new MaterialDialog, fills the custom text view with
 * the HTML tips, and wires the positive button to dismiss the dialog and then call start2Activity.
 */
package cn.drarodex.module_communication.ui.view;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import cn.drarodex.module_communication.R;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

public class DoctorTipsDialog {

    private MaterialDialog dialog;
    private TextView tvYuyueTips;
    private View positiveButton;

    /**
     * The text contains HTML strong and font tags, so it is shown through Html.fromHtml to render
     * the red bold spans.
     */
    private String tips = "在线咨询不能取代线下门诊，如出现发热、发力、咳嗽、呼吸困难等呼吸道症状，" +
            "<strong><font color='#FF0000'>请戴上口罩立即前往就近定点医院就医 </font></strong>," +
            "当前咨询人数较多，医生正在加急处理，提交问诊请求后请耐心等待。" +
            "<strong><font color='#FF0000'>问诊规则：每人每天最多提供两次咨询服务，14岁以下儿童建议线下就诊";

    private Context context;

    public DoctorTipsDialog(Context context) {
        this.context = context;
    }

    private void build() {
        dialog = new MaterialDialog.Builder(context)
                .title("专家提示")
                .customView(R.layout.m_com_doctor_tips_dialog, true)
                .cancelable(false)
                .positiveText("继续咨询")
                .negativeText("取消咨询")
                .build();
        initViews();
    }

    private void initViews() {
        tvYuyueTips = (TextView) dialog.getCustomView().findViewById(R.id.tvTips);
        positiveButton = dialog.getActionButton(DialogAction.POSITIVE);
        // Setting a listener on the positive button itself replaces the dialog's own button
        // handling, so the dismissal has to be done here explicitly.
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                start2Activity();
            }
        });

        // On API 24 and above the overload with a mode flag is used. Older versions only have the
        // single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            tvYuyueTips.setText(Html.fromHtml(tips, Html.FROM_HTML_MODE_LEGACY));
        else
            tvYuyueTips.setText(Html.fromHtml(tips));
    }

    public void show() {
        build();
        dialog.show();
    }

    public void start2Activity() {

    }

}
