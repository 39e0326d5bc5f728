/*
 * Shows a report image by loading the "url" intent extra into a zoomable WebView under the
 * BaseActivity toolbar.
 */
package cn.drarodex.basebusiness.activity;

import android.os.Bundle;
import android.webkit.WebView;

import butterknife.BindView;
import cn.drarodex.basebusiness.R;
import cn.drarodex.basebusiness.R2;
import cn.drarodex.core.base.BaseActivity;

/**
 * 特检报告图片：在网页中显示传入的图片地址（"url"）
 */
public class GetReportImgActivity extends BaseActivity {
    @BindView(R2.id.webVReportImg)
    WebView webVReportImg;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitleName("报告图片");
        // This call must come before any use of webVReportImg, because BaseActivity binds the
        // @BindView fields only inside setContentView, so the field is null until then.
        setContentView(R.layout.m_base_activity_get_report_img);
        webVReportImg.getSettings().setBuiltInZoomControls(true);
        webVReportImg.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected void initEvents() {
    }
}
