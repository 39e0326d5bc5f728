/*
 * Hosts a QR-code scanner and returns what it read to the calling activity. initViews places a
 * CaptureFragment with a custom camera layout in fl_my_container and routes its results to
 * analyzeCallback. Each scan goes through decode, which picks a branch by URL prefix and may
 * AES-decrypt the text with a key chosen by its first character. The caller receives result_type 1
 * with the decoded text, or result_type 2 with the raw text when decryption failed. The cancel
 * button finishes without setting a result.
 */
package cn.drarodex.basebusiness.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import cn.drarodex.basebusiness.R;
import cn.drarodex.core.base.BaseActivity;
import cn.drarodex.core.utils.AESUtil;
import cn.drarodex.core.utils.LogUtils;
import cn.drarodex.core.utils.NativeUtil;

import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.util.Arrays;
import java.util.List;

public class MyCaptureActivity extends BaseActivity {
    private static final String CODE_OVERDUE = "二维码已失效";
    private static final String CODE_ANALYSIS_FAIL = "二维码解析失败";
    private Button btnCancle;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.m_base_activity_my_capture);
        isShowToolBar(false);

        btnCancle = findViewById(R.id.btnCancle);
        CaptureFragment captureFragment = new CaptureFragment();
        // 为二维码扫描界面设置定制化界面
        CodeUtils.setFragmentArgs(captureFragment, R.layout.m_base_my_camera);
        captureFragment.setAnalyzeCallback(analyzeCallback);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_my_container, captureFragment).commit();
    }

    @Override
    protected void initEvents() {
        btnCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 二维码解析回调函数
     */
    CodeUtils.AnalyzeCallback analyzeCallback = new CodeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
            String new_result = decode(result);
            // decode marks any failure by prefixing CODE_ANALYSIS_FAIL, so finding it sends the
            // scan down the failure path, with the raw scanned text kept in strFailResult.
            if (new_result.contains(CODE_ANALYSIS_FAIL)) {
                strFailResult = result;
                onAnalyzeFailed();
            } else {
                Intent resultIntent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putInt("result_type", 1);
                bundle.putString("result_string", new_result);
                resultIntent.putExtras(bundle);

                // Both outcomes return RESULT_OK; callers tell them apart by result_type.
                setResult(RESULT_OK, resultIntent);
                MyCaptureActivity.this.finish();
            }
        }

        @Override
        public void onAnalyzeFailed() {
            Intent resultIntent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putInt("result_type", 2);
            // When the scanner library reports a failure directly, strFailResult still holds its
            // previous value, which is empty at first.
            bundle.putString("result_string", strFailResult);
            resultIntent.putExtras(bundle);
            setResult(RESULT_OK, resultIntent);
            finish();
        }
    };

    private String strFailResult = "";

    private String decode(String result) {
        String deResult;
        // For report-sheet codes the URL prefix is removed before decryption, prescription-image
        // codes are returned untouched, and any other text is decrypted whole. replace removes
        // every occurrence of the prefix, not only a leading one.
        if (result.contains("http://d.hospital.example/S/I/")) {
            //报告单
            String tmp = result.replace("http://d.hospital.example/S/I/", "");
            deResult = gotoDdecryptAES(tmp);

        } else if (result.contains("http://d.hospital.example/S/R/")) {
            //处方图
            deResult = result;

        } else {
            deResult = gotoDdecryptAES(result);

        }
        return deResult;
    }

    public String gotoDdecryptAES(String tmp) {
        String string_result = tmp;
        // An empty input yields CODE_ANALYSIS_FAIL. Its first character selects the key, and text whose first
        // character is not in NativeUtil.keys is returned unchanged.
        if (tmp.isEmpty()) {
            return CODE_ANALYSIS_FAIL + tmp;
        }
        String first = tmp.substring(0, 1);
        List<String> keyarr = Arrays.asList(NativeUtil.keys);
        if (keyarr.contains(first)) {
            //first是加密关键字
            try {
                // Pads the payload after the key character to a multiple of four with '='. A
                // 10-character payload gives 4 - 2 = 2 pads, while an 8-character payload gives 4,
                // and mod(4, 4) = 0 pads.
                int needLength = 4 - mod(tmp.substring(1).length(), 4);
                int extra_length = mod(needLength, 4);
                String result = tmp;
                for (int i = 0; i < extra_length; i++) {
                    result += "=";
                }
                LogUtils.e("hhh替换前", result);
                // The key character is dropped, and '-' and '_' become '+' and '/', turning
                // URL-safe Base64 into the standard alphabet before AESUtil decrypts with the key
                // for that character.
                String decrypted = AESUtil.decryptAES(result.substring(1).replace("-", "+").replace("_", "/"), NativeUtil.getDecKey(first));
                LogUtils.e("hhh替换后", result);
                LogUtils.e("hhh替换后", string_result);
                LogUtils.e("hhh解包后", decrypted);
                string_result = decrypted;
            } catch (Exception e) {
                e.printStackTrace();
                string_result = CODE_ANALYSIS_FAIL + tmp;
            }
        }

        return string_result;
    }

    public int mod(int m, int n) {
        return m % n;
    }
}
