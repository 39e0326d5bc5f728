/*
 * These Robolectric tests sign in through TestApp, open a menu's web page screen, and inspect the
 * WebView's shadow for the last loaded URL, its settings and the script interface registered on
 * it. Each test calls TestApp.backend() before signing in. Page content is checked apart from the
 * WebView by fetch, which asks the backend for the same URL with its own OkHttp client.
 */
package cn.drarodex.masses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebSettings;
import android.webkit.WebView;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.drarodex.masses.js.JsInterface;
import cn.drarodex.masses.ui.activity.MainActivity;
import cn.drarodex.masses.ui.activity.WebViewActivity;
import stub.backend.Backend;
import stub.backend.Redirect;

/**
 * A menu that carries a URL opens the web page screen on it (the stand-in serves the page); the page's script
 * bridge answers the user's token and current card, opens the scanner and hands the scanned text to the page, and
 * closes the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest {

    @Test
    public void menuWithAUrlOpensItsPage() throws IOException {
        // The backend is kept so that fetch can ask it for each page URL.
        Backend b = TestApp.backend();
        MainActivity main = TestApp.signIn("ZHANGSAN", "123456");
        WebViewActivity news = TestApp.openMenu(main, "医院资讯");
        WebView webView = news.findViewById(R.id.webView);
        assertEquals("https://d.portal.example/Show/news/", shadowOf(webView).getLastLoadedUrl());
        assertEquals("no plain-HTTP content in a secure page", WebSettings.MIXED_CONTENT_NEVER_ALLOW,
                webView.getSettings().getMixedContentMode());
        assertTrue(fetch(b, "https://d.portal.example/Show/news/").contains("<title>医院资讯</title>"));
        news.findViewById(R.id.btnRight).performClick();
        assertTrue("the toolbar's close button closes the page", news.isFinishing());

        WebViewActivity bi = TestApp.openMenu(main, "运营分析");
        String url = shadowOf((WebView) bi.findViewById(R.id.webView)).getLastLoadedUrl();
        // 1001 is the signed-in user's id, appended as a query parameter to the URL this menu
        // carries.
        assertEquals("https://bi.hospital.example/report/index.html?userId=1001", url);
        assertTrue(fetch(b, url).contains("<title>运营分析</title>"));
    }

    @Test
    public void thePageScriptBridge() {
        // The result is unused, but the backend must be set up before signing in.
        TestApp.backend();
        MainActivity main = TestApp.signIn("ZHANGSAN", "123456");
        WebViewActivity news = TestApp.openMenu(main, "医院资讯");
        WebView webView = news.findViewById(R.id.webView);
        // "jsBridge" is the name the page's script uses for this object, and the lookup returns
        // whatever the screen registered under it.
        JsInterface bridge = (JsInterface) shadowOf(webView).getJavascriptInterface("jsBridge");
        assertEquals("token-zhangsan", bridge.getUserToken());
        assertEquals("0000100011", bridge.getBrbh());

        bridge.wfyOpenScan();
        TestApp.scan(news, "N2020001");
        // The scanned text reaches the page by loading a javascript: URL that calls wfyScanResult
        // with the text quoted, so it shows up as the last loaded URL.
        assertEquals("javascript:wfyScanResult('N2020001')", shadowOf(webView).getLastLoadedUrl());

        bridge.closeUrl();
        assertTrue(news.isFinishing());
    }

    /** The page the URL names, as the stand-in serves it to the app's network client. */
    private static String fetch(Backend b, String url) throws IOException {
        // The client is built with a Redirect interceptor given the backend's URL.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new Redirect(b.url())).build();
        // try-with-resources closes the response even when an assertion fails.
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            assertEquals(200, response.code());
            assertEquals("text/html; charset=utf-8", response.header("Content-Type"));
            // The body is read once, after the status and content type checks.
            return response.body().string();
        }
    }
}
