/*
 * Shows the raw text of a scanned code, passed in the scan_result extra, with copy, rescan and
 * open-in-browser actions. initViews reads the extra into result and shows the browser and extra
 * views only when the text looks like a web address. initEvents wires three click listeners that
 * all read that shared field. A rescan launches MyCaptureActivity with request code 1001, and
 * onActivityResult handles the bundle it returns. Callers open this screen through start.
 */
package cn.drarodex.basebusiness.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.drarodex.basebusiness.R;
import cn.drarodex.basebusiness.R2;
import cn.drarodex.core.base.BaseActivity;
import cn.drarodex.core.utils.ShowUtils;
import cn.drarodex.core.utils.StringUtils;

public class UnKonwCodeActivity extends BaseActivity {

    /**
     * Intent extra key for the scan text. The copy action also uses it as the clip label.
     */
    public static final String RESULT = "scan_result";

    private String result;

    @BindView(R2.id.tvContent)
    TextView tvContent;

    @BindView(R2.id.tvCopy)
    TextView tvCopy;

    @BindView(R2.id.tvRetry)
    TextView tvRetry;

    @BindView(R2.id.tvGoExplor)
    TextView tvGoExplor;

    @BindView(R2.id.tvWear)
    TextView tvWear;


    @Override
    protected void initViews(Bundle savedInstanceState) {

        setContentView(R.layout.m_base_activity_un_konw_code);
        setTitleName("扫码结果");

        result = getIntent().getStringExtra(RESULT);
        tvContent.setText(getIntent().getStringExtra(RESULT) + "");
        if (StringUtils.isNotEmpty(result) && (result.startsWith("http") || result.startsWith("www.")))
        {
            tvGoExplor.setVisibility(View.VISIBLE);
            tvWear.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initEvents() {
        tvCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty or null result copies nothing and shows no toast.
                if (StringUtils.isNotEmpty(result)){
                    ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData mClipData = ClipData.newPlainText(RESULT, result);
                    cmb.setPrimaryClip(mClipData);
                    ShowUtils.showToast("已复制到剪切板");
                }

            }
        });

        tvRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(UnKonwCodeActivity.this, MyCaptureActivity.class);
                startActivityForResult(intent, 1001);
            }
        });

        tvGoExplor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (result.startsWith("www")){
                    result = "http://" + result;
                }
                Uri uri = Uri.parse(result);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.setData(uri);//Url 就是你要打开的网址
                startActivity(intent);
                // This screen closes as soon as the view intent has been sent.
                finish();
            }
        });
    }

    public static void start(Context context, String result) {
        Intent intent = new Intent(context, UnKonwCodeActivity.class);
        // NEW_TASK lets start be called with a context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(RESULT, result);
        context.startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null intent, or one without extras, returns without any action.
        if (data != null) {
            Bundle bundle = data.getExtras();
            if (bundle == null){
                return;
            }
            // result_type 2 opens a fresh instance of this screen with the new scan text and closes
            // this one.
            if (bundle.getInt("result_type") == 1) {
                bundle.getString("result_string");
            } else if (bundle.getInt("result_type") == 2) {
                start(this, bundle.getString("result_string"));
                finish();
            }
        }
    }


}
