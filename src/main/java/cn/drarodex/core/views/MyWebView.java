/*
 * A WebView set up for in-app pages: JavaScript and DOM storage are on, pages are fitted to the
 * view width, links load in the same view, and file inputs open an image picker. The hosting
 * activity starts the picker under FILE_CHOOSER_RESULT_CODE, and only that activity can hand the
 * chosen files back through the callback returned by getUploadMessageAboveL.
 */
package cn.drarodex.core.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 通用 WebView：开启 JS 与本地存储，页内跳转留在本 WebView，网页选文件时打开系统选择器
 */
public class MyWebView extends WebView {
    /**
     * Request code the hosting activity looks for in onActivityResult to spot the picker's result.
     */
    public static final int FILE_CHOOSER_RESULT_CODE = 10000;

    private ValueCallback<Uri> uploadMessage;
    private ValueCallback<Uri[]> uploadMessageAboveL;

    public MyWebView(Context context) {
        super(context);
        init();
    }

    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // A wide viewport together with overview mode zooms the page out to fit the view's width.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL here and returning true keeps navigation inside this view
                // instead of handing it to another app.
                view.loadUrl(url);
                return true;
            }
        });
        setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams params) {
                // The page's callback is kept so the activity can answer it once the picker
                // returns; returning true tells the WebView that the request is being handled.
                uploadMessageAboveL = filePathCallback;
                openImageChooser();
                return true;
            }
        });
    }

    private void openImageChooser() {
        // The picker can only be started for a result from an Activity context; with any other
        // context, no chooser opens.
        if (getContext() instanceof Activity) {
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            // Only image types are offered, whatever the page asked for in its file input.
            i.setType("image/*");
            ((Activity) getContext()).startActivityForResult(Intent.createChooser(i, "Image Chooser"), FILE_CHOOSER_RESULT_CODE);
        }
    }

    public void setOpenUrl(String url) {
        loadUrl(url);
    }

    public ValueCallback<Uri> getUploadMessage() {
        return uploadMessage;
    }

    public ValueCallback<Uri[]> getUploadMessageAboveL() {
        return uploadMessageAboveL;
    }
}
