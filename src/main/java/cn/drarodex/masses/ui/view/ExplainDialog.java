/*
 * Shows a consent dialog for the service terms and privacy notice, with the two bracketed titles
 * in its text made into tappable links. show() builds a new MaterialDialog from the custom layout,
 * wires its views and then displays it. Tapping OK records agreement under AGREE_USE_APP and then
 * reports to the CallBack; Cancel reports without recording. Both buttons close the dialog.
 * setOnBtnOkClick must be called before either button is tapped, because both handlers call the
 * callback directly.
 */
package cn.drarodex.masses.ui.view;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.drarodex.core.utils.SPUtils;
import cn.drarodex.masses.R;
import cn.drarodex.masses.ui.activity.DeclareActivity;
import cn.drarodex.basebusiness.utils.RouterUtils;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;

public class ExplainDialog {

    private TextView tvExpain1;

    // 同意用户协议
    public final static String AGREE_USE_APP = "agree_user_APP";

    private Button btnOk;
    private Button btnCancel;
    private Context mCon;
    private SpannableStringBuilder ssb;

    private MaterialDialog dialog;

    private String ssbExplain1 = "我们非常重视您的个人信息和隐私保护。为了更好的保障您的权益，在您使用我们的产品前，请您认真阅读《服务条款》和《隐私声明》的全部内容。为您提供服务时，基于您的明确授权，我们会收集和使用必要的信息，如地理位置、调用摄像头等。您有权拒绝或取消授权。我们会采取安全措施，保护您的信息安全，未经您同意，我们不会和第三方共享或提供您的信息";

    private String explain2 = "点按“同意”，即表示您同意并接受全部条款。";


    public ExplainDialog(Context con) {
        mCon = con;
    }

    private void build() {
        dialog = new MaterialDialog.Builder(mCon)
                .title("服务条款及隐私说明")
                .customView(R.layout.view_explain_dialog, true)
                .cancelable(false)
                .theme(Theme.LIGHT).build();
        initViews();
    }

    private void initViews() {
        tvExpain1 = (TextView) dialog.getCustomView().findViewById(R.id.tvExpain1);
        btnOk = (Button) dialog.getCustomView().findViewById(R.id.btnOk);
        btnCancel = (Button) dialog.getCustomView().findViewById(R.id.btnCancel);
        ssb = new SpannableStringBuilder(ssbExplain1);

        ClickableSpan clickSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                mCon.startActivity(new Intent(mCon, DeclareActivity.class));
            }
        };

        ClickableSpan clickSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                RouterUtils.start("/message/newsActivity", "WEB_URL", "https://app.example/PrivacyPolicy.html");
            }
        };

        // Offsets are character indices into ssbExplain1. Index 47 is the opening 《 of 《服务条款》 and
        // 53 is one past its closing 》, so this end-exclusive span covers exactly that title.
        // Editing the text before it shifts both indices.
        ssb.setSpan(clickSpan1, 47, 53, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Likewise 54 to 60 covers 《隐私声明》 and skips the 和 at index 53.
        ssb.setSpan(clickSpan2, 54, 60, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Without LinkMovementMethod the spans still render, but taps never reach their onClick.
        tvExpain1.setMovementMethod(LinkMovementMethod.getInstance());

        tvExpain1.setText(ssb);


        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    mCallBack.onBtnCancelClick();
                    dialog.dismiss();
                }
            }
        });

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The agreement is stored before the callback runs, so the callback can already
                // read it.
                SPUtils.putAsString(AGREE_USE_APP, "true");
                mCallBack.onBtnOKClick();
                dialog.dismiss();
            }
        });
    }


    public interface CallBack {
        void onBtnOKClick();

        void onBtnCancelClick();
    }

    private CallBack mCallBack;

    public void show() {
        // Every call rebuilds the dialog and rebinds all view fields.
        build();
        dialog.show();
    }

    public void setOnBtnOkClick(CallBack callBack) {
        this.mCallBack = callBack;
    }
}
