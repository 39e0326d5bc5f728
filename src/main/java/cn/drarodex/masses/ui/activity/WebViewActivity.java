/*
 * Hosts a MyWebView that loads a URL passed in the intent and exposes a JsInterface to page
 * scripts as "jsBridge". Results of activities started for the page come back through
 * onActivityResult, which routes each by request code. File-chooser picks go to the web view's
 * pending upload callbacks, scan results and picked images go to JsInterface methods, and unknown
 * codes open UnKonwCodeActivity. Pay-complete events from RxBus are also forwarded to the page
 * once JsInterface calls registerPayCallBack. Back and toolbar navigation step through the page
 * history before closing.
 */
package cn.drarodex.masses.ui.activity;

import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;

import butterknife.BindView;

import cn.drarodex.basebusiness.activity.UnKonwCodeActivity;
import cn.drarodex.basebusiness.domain.bus_model.EventPayComplate;
import cn.drarodex.core.base.BaseActivity;
import cn.drarodex.core.utils.LogUtils;
import cn.drarodex.core.utils.RxBus;
import cn.drarodex.core.utils.StringUtils;
import cn.drarodex.core.views.MyWebView;
import cn.drarodex.masses.Contants;
import cn.drarodex.masses.R;
import cn.drarodex.masses.js.JsInterface;
import cn.drarodex.module_hub.utils.HubUtil;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zhihu.matisse.Matisse;

import java.util.List;

import io.reactivex.functions.Consumer;

/**
 * Registers the activity with ARouter under this path, so it can be opened by path as well as
 * directly.
 */
@Route(path = "/message/newsActivity")
public class WebViewActivity extends BaseActivity implements JsInterface.JsListener {
    public static final String WEB_URL = "WEB_URL";
    public static final String NAME = "name";
    @BindView(R.id.webView)
    MyWebView webView;

    /**
     * Pending file-chooser callbacks. The first takes one Uri, the second an array on Lollipop and
     * later. Both are read fresh from the web view in onActivityResult.
     */
    private ValueCallback<Uri> uploadMessage;
    private ValueCallback<Uri[]> uploadMessageAboveL;
    private final static int FILE_CHOOSER_RESULT_CODE = 10000;
    private String url = "";

    private String backUrl1;
    private String backUrl2;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_web_view);
        url = getIntent().getStringExtra(WEB_URL);
        String name = getIntent().getStringExtra(NAME);

        // The close icon finishes the activity at once, ignoring any page history.
        setToolbarRight("", R.drawable.ic_close_black, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        webviewSetting();
        StringUtils.isNotEmpty(name);

        if (StringUtils.isNotEmpty(url)) {
            // A missing or empty URL leaves the web view blank.
            webView.setOpenUrl(url);
        }
    }

    @Override
    protected void initEvents() {
        // Mirrors onBackPressed, so the toolbar arrow also walks back through page history first.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    private void webviewSetting() {
        //可和H5交互
        webView.addJavascriptInterface(new JsInterface(this, this), "jsBridge");
        WebSettings webSettings = webView.getSettings();
        webView.setWebContentsDebuggingEnabled(true);
        // The mixed-content setting only exists from API 21, so older devices skip it.
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        webSettings.setAllowContentAccess(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setJavaScriptEnabled(true);

        webSettings.setDomStorageEnabled(true);

        webSettings.setSavePassword(false);
    }

    private void openImageChooserActivity() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        // The picked file comes back through onActivityResult under FILE_CHOOSER_RESULT_CODE.
        startActivityForResult(Intent.createChooser(i, "Image Chooser"), FILE_CHOOSER_RESULT_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The callbacks are held by MyWebView. They are copied here on every result, whatever the
        // request code.
        uploadMessage = webView.getUploadMessage();
        uploadMessageAboveL = webView.getUploadMessageAboveL();
        if (requestCode == FILE_CHOOSER_RESULT_CODE) {
            // If no callback is pending, there is nothing to answer.
            if (null == uploadMessage && null == uploadMessageAboveL) return;
            // A cancelled pick or a missing intent gives null, so the page is still answered
            // rather than left waiting.
            Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
            // The array callback takes priority when both are pending.
            if (uploadMessageAboveL != null) {
                LogUtils.d(TAG, "onActivityResultAboveL");
                onActivityResultAboveL(requestCode, resultCode, intent);
            } else if (uploadMessage != null) {
                LogUtils.d(TAG, "uploadMessage");
                uploadMessage.onReceiveValue(result);
                uploadMessage = null;
            }
        } else if (requestCode == Contants.REQUEST_CODE) {
            // scan result
            HubUtil.startScanService();
            if (intent != null) {
                Bundle bundle = intent.getExtras();
                if (bundle == null) {
                    LogUtils.d(TAG, "scan bundle error");
                    return;
                }
                if (bundle.getInt("result_type") == 1) {
                    String scanResult = bundle.getString("result_string");
                    LogUtils.d(TAG, "scan result->" + scanResult);
                    JsInterface.wyScanResult(scanResult, webView);
                } else if (bundle.getInt("result_type") == 2) {
                    String scanResult = bundle.getString("result_string");
                    UnKonwCodeActivity.start(this, scanResult);
                }
            }
        } else if (requestCode == Contants.REQUEST_IMAGE && resultCode == RESULT_OK) {
            // picture selection result
            List<Uri> uris = Matisse.obtainResult(intent);
            // Only the path of the first selected image is sent to the page.
            if (uris.size() > 0) {
                JsInterface.wySelectPicResult(Matisse.obtainPathResult(intent).get(0), webView, this);
            }
        }
    }

    /**
     * Builds the Uri array for the Lollipop callback. A non-null data string wins over clip items:
     * two clip items and no data string give two Uris, while a data string gives exactly one. On
     * cancel the callback receives null. The callback is answered once and then cleared here.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        Uri[] results = null;
        if (requestCode != FILE_CHOOSER_RESULT_CODE || uploadMessageAboveL == null) return;
        if (resultCode == RESULT_OK) {
            if (intent != null) {
                String dataString = intent.getDataString();
                LogUtils.d(TAG, "onActivityResultAboveL dataString = " + dataString);
                ClipData clipData = intent.getClipData();
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        LogUtils.d(TAG, "onActivityResultAboveL item.getUri() = " + item.getUri());
                        results[i] = item.getUri();
                    }
                }
                if (dataString != null) {
                    results = new Uri[]{Uri.parse(dataString)};
                }
            }
        }
        uploadMessageAboveL.onReceiveValue(results);
        uploadMessageAboveL = null;
    }

    /**
     * Returns the DATA column of the first row for the given content Uri, as a file system path.
     */
    private String parseFilePath(Uri uri) {
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(uri, projection, null, null, null);
        cursor.moveToFirst();
        String path = cursor.getString(cursor.getColumnIndex(projection[0]));
        cursor.close();
        return path;
    }

    /**
     * Called through the JsListener interface. Every pay-complete event after this is passed to
     * the page by wyPayResult, and each call adds another subscription.
     */
    @Override
    public void registerPayCallBack() {
        addSubscription(RxBus.getDefault().register(EventPayComplate.class, new Consumer<EventPayComplate>() {
            @Override
            public void accept(EventPayComplate complate) throws Exception {
                JsInterface.wyPayResult(complate, webView);
            }
        }));
    }
}
