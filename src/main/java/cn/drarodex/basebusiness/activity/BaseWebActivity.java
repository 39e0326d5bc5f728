/*
 * Opens the URL passed under WEB_URL in a MyWebView and decides, on each toolbar-arrow or
 * back-button press, whether to step back in web history or close the screen. That decision uses a
 * two-press comparison kept in backUrl1 and backUrl2, which both handlers share. File-chooser
 * results are routed to whichever pending upload callback is set: a single-Uri callback or a
 * Uri-array callback. Each callback is answered once and then cleared.
 */
package cn.drarodex.basebusiness.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.ValueCallback;

import cn.drarodex.basebusiness.R;
import cn.drarodex.core.base.BaseActivity;
import cn.drarodex.core.utils.StringUtils;
import cn.drarodex.core.views.MyWebView;

/**
 *
 * @Description:H5交互页面
 */
public class BaseWebActivity extends BaseActivity {
    public static final String NAME = "name";
    public static final String WEB_URL = "WEB_URL";
    /**
     * Looked up by id in initViews rather than bound by annotation, so it is null until initViews
     * has run.
     */
    MyWebView webView;
    /**
     * Start page of this screen; reaching it again on a back press closes the activity.
     */
    private String url = "";

    /**
     * Request code used to match the chooser's result in onActivityResult.
     */
    private static final int FILE_CHOOSER_RESULT_CODE = 10000;
    private ValueCallback<Uri> uploadMessage;
    private ValueCallback<Uri[]> uploadMessageAboveL;

    /**
     * backUrl1 holds the page seen on the first of two back presses and backUrl2 the page seen on
     * the second; an empty backUrl1 means the next press starts a new pair.
     */
    private String backUrl1;
    private String backUrl2;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.m_base_activity_base_web);
        webView = findViewById(R.id.webView);
        url = getIntent().getStringExtra(WEB_URL);
        // With an empty or missing extra, nothing is loaded and url stays "" unless the extra was
        // null.
        if (StringUtils.isNotEmpty(url)) {
            webView.setOpenUrl(url);
        }
    }

    @Override
    protected void initEvents() {

        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: on page C with no history, press 1 stores C and goBack does not move;
                // press 2 reads C again, finds it equal and finishes. From A to B, press 1 stores
                // B and goes back to A, and press 2 sees A equal to url and finishes.
                if (StringUtils.isStrEmpty(backUrl1)) {
                    backUrl1 = webView.getUrl();
                } else {
                    backUrl2 = webView.getUrl();
                    if (backUrl1.equals(backUrl2)) {
                        finish();
                    }
                    // Resetting makes the next press begin a new pair. It also makes the check
                    // below compare "" with backUrl2, which only matches an empty page URL.
                    backUrl1 = "";
                }
                if (webView.getUrl().equals(url) || backUrl1.equals(backUrl2)) {
                    finish();
                } else {
                    webView.goBack();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Applies the same two-press rule as the toolbar arrow, so both exits behave alike.
        if (StringUtils.isStrEmpty(backUrl1)) {
            backUrl1 = webView.getUrl();
        } else {
            backUrl2 = webView.getUrl();
            if (backUrl1.equals(backUrl2)) {
                finish();
            }
            backUrl1 = "";
        }
        if (webView.getUrl().equals(url) || backUrl1.equals(backUrl2)) {
            finish();
        } else {
            webView.goBack();
        }
    }

    private void openImageChooserActivity() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        // The system chooser lists apps that can return an openable image; the pick comes back
        // through onActivityResult with FILE_CHOOSER_RESULT_CODE.
        startActivityForResult(Intent.createChooser(i, "Image Chooser"), FILE_CHOOSER_RESULT_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == FILE_CHOOSER_RESULT_CODE) {
            // Without a pending upload callback the result has nowhere to go and is dropped.
            if (null == uploadMessage && null == uploadMessageAboveL) return;
            // Cancel, or a missing intent, yields null, which tells the single-Uri callback that
            // nothing was chosen.
            Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
            // The array callback takes precedence when both are set; the single-Uri callback gets
            // only intent.getData().
            if (uploadMessageAboveL != null) {
                onActivityResultAboveL(requestCode, resultCode, intent);
            } else if (uploadMessage != null) {
                uploadMessage.onReceiveValue(result);
                uploadMessage = null;
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        if (requestCode != FILE_CHOOSER_RESULT_CODE || uploadMessageAboveL == null) return;
        Uri[] results = null;
        if (resultCode == Activity.RESULT_OK) {
            if (intent != null) {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                // Multiple picks come back as ClipData, one Uri per item.
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                // A non-null data string replaces any ClipData list with a single Uri, so a result
                // carrying both yields one entry.
                if (dataString != null) results = new Uri[]{Uri.parse(dataString)};
            }
        }
        // Passes null on cancel or when no data came back, then clears the callback so it is
        // answered once.
        uploadMessageAboveL.onReceiveValue(results);
        uploadMessageAboveL = null;
    }

}
