/*
 * Bridges a WebView page to native Android features. The methods marked for JavaScript return the
 * user token, card number and a stored location; they also place phone calls, open a scanner or an
 * image picker, start payment and close the hosting screen. Scan, image pick and payment are only
 * started here. Their results reach the page through the static methods wyScanResult,
 * wySelectPicResult and wyPayResult, which take the WebView and call page functions through
 * javascript: URLs. The Context given to the constructor is cast to Activity for the scanner and
 * the picker, so it must be one there. mLocation is written through setmLocation and read by the
 * page through getAppLocation.
 */
package cn.drarodex.masses.js;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import cn.drarodex.basebusiness.activity.MyCaptureActivity;
import cn.drarodex.basebusiness.activity.PayActivity;
import cn.drarodex.basebusiness.domain.bus_model.EventPayComplate;
import cn.drarodex.basebusiness.utils.PayUtils.PayInfo;
import cn.drarodex.basebusiness.utils.PayUtils.PayType;
import cn.drarodex.core.base.BaseActivity;
import cn.drarodex.core.base.IPermissionListener;
import cn.drarodex.core.publics.RxAsyncTask;
import cn.drarodex.core.utils.FileUtils;
import cn.drarodex.core.utils.LogUtils;
import cn.drarodex.core.utils.ShowUtils;
import cn.drarodex.core.utils.StringUtils;
import cn.drarodex.masses.Contants;
import cn.drarodex.masses.data.UserData;
import cn.drarodex.masses.ui.activity.CardManagerActivity;
import cn.drarodex.masses.ui.activity.WebViewActivity;
import cn.drarodex.module_hub.utils.HubUtil;
import cn.drarodex.module_hub.utils.view.GlideEngine;

import com.google.gson.Gson;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class JsInterface {

    /**
     * Returned as-is to the page by getAppLocation, so the page sees null until setmLocation has
     * been called.
     */
    private String mLocation;

    /**
     * Cast to Activity by wfyOpenScan and getCameraPermission, and used to start the call, payment
     * and card screens.
     */
    private Context mCon;
    /**
     * May be null; startWyPay checks for that before calling registerPayCallBack.
     */
    private JsListener mJsListener;

    public String getmLocation() {
        return mLocation;
    }

    public void setmLocation(String mLocation) {
        this.mLocation = mLocation;
    }

    public JsInterface(Context context, JsListener jsListener) {
        mCon = context;
        mJsListener = jsListener;
    }
    @JavascriptInterface
    public String getUserToken() {
        return UserData.getBaseUser().getToken();
    }
    @JavascriptInterface
    public String getBrbh() {
        return UserData.getCardInfo().getCardNum();
    }

    /**
     * The permission is requested before the number is checked, so an empty number still brings up
     * the prompt and only then shows the toast. ACTION_CALL dials at once rather than opening the
     * dialer, which is why CALL_PHONE is required.
     */
    @JavascriptInterface
    public void callPhoneNumber(final String number) {
        BaseActivity.requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, new IPermissionListener() {
            @Override
            public void onGranted() {
                if (StringUtils.isNotEmpty(number)) {
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number));
                    mCon.startActivity(intent);
                } else {
                    ShowUtils.showToast("电话号码为空");
                }
            }

            @Override
            public void onDenied(List<String> deniedPermissions) {
                ShowUtils.showToast("未获得相应的权限！");
            }
        });
    }

    @JavascriptInterface
    public String getAppLocation() {
        return mLocation;
    }

    /**
     * Nothing is returned to the page here. The capture screen reports back to the Activity's
     * onActivityResult under Contants.REQUEST_CODE, and the scanned value can then be passed on
     * through wyScanResult.
     */
    @JavascriptInterface
    public void wfyOpenScan() {
        BaseActivity.requestPermissions(new String[]{Manifest.permission.CAMERA}, new IPermissionListener() {
            @Override
            public void onGranted() {

                HubUtil.stopScanService();//暂停后台监听
                Intent openCameraIntent = new Intent(mCon, MyCaptureActivity.class);
                ((Activity) mCon).startActivityForResult(openCameraIntent, Contants.REQUEST_CODE);
            }

            @Override
            public void onDenied(List<String> deniedPermissions) {
                ShowUtils.showToast("未获取使用摄像头权限！");
            }
        });
    }

    /**
     * Backslashes are escaped first; if quotes were escaped first, their added backslashes would
     * be doubled again. For example, a'b becomes wfyScanResult('a\'b'), and a null value arrives
     * in the page as the string 'null'.
     */
    public static void wyScanResult(String brbh,WebView webView){
        // escape the scanned value so it stays inside the JS string literal
        String escaped = brbh == null ? null : brbh.replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r");
        webView.loadUrl("javascript:wfyScanResult('"+ escaped + "')");
    }

    /**
     * The picked file comes back to the Activity under Contants.REQUEST_IMAGE, from where
     * wySelectPicResult can process it.
     */
    @JavascriptInterface
    public void wfyOpenAlbum() {
        getCameraPermission();
    }

    /**
     * A path that does not exist is logged and dropped, and the page gets no callback at all.
     */
    public static void wySelectPicResult(String path, WebView webView, Context context) {
        LogUtils.d("JsInterface wyPicResult path->" + path);
        File noPicFile = new File(path);
        if (!noPicFile.exists()) {
            LogUtils.e("JsInterface", "wySelectPicResult file error");
            return;
        }
        // ignoreBy(600) leaves files under 600 KB uncompressed, and results are written to a
        // directory from FileUtils.getWillDeleteDir.
        Luban.with(context)
                .load(noPicFile)
                .ignoreBy(600)
                .setTargetDir(FileUtils.getWillDeleteDir("/Luban/image"))
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        // Returning false for empty paths and .gif files keeps them out of
                        // compression, so animated GIFs are not flattened.
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));//过滤GIF 后缀
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(final File file) {
                        // Reading and encoding run in call() off the UI thread. onResult, which
                        // touches the WebView, receives the returned JSON string afterwards.
                        new RxAsyncTask<String, Integer, String>() {
                            @Override
                            protected String call(String[] params) {
                                String imageBase64 = imageToBase64(file.getAbsolutePath());

                                JSONObject object = new JSONObject();
                                try {
                                    // The data-URI prefix always says image/jpeg, whatever format
                                    // the source file had.
                                    object.put("imageBase64", "data:image/jpeg;base64," + imageBase64);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                LogUtils.d("JsInterface wyPicResult imageBase64->" + object.toString());
                                return object.toString();
                            }

                            @Override
                            protected void onResult(String s) {
                                if (StringUtils.isStrEmpty(s)) {
                                    LogUtils.e("JsInterface", "onResult s error");
                                    return;
                                }
                                // s is a JSON object literal and is passed unquoted as the
                                // argument, e.g.
                                // wfyAndroidImgResult({"imageBase64":"data:image/jpeg;base64,..."}).
                                String yjydjPicJs = "javascript:wfyAndroidImgResult(" + s + ")";
                                webView.loadUrl(yjydjPicJs);
                                LogUtils.d("JsInterface wyPicResult end ");
                            }
                        }.execute();
                    }

                    // A compression failure is swallowed, so the page receives no result.
                    @Override
                    public void onError(Throwable e) {
                    }
                }).launch();
    }

    private void getCameraPermission() {
        BaseActivity.requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, new IPermissionListener() {
            @Override
            public void onGranted() {
                // Only one image can be selected. Camera capture writes through the FileProvider
                // authority given here, which has to match the one declared for the app.
                Matisse.from(((Activity) mCon))
                        .choose(MimeType.ofImage())//仅图片
                        .countable(true)//显示选择的数量
                        .capture(true)//拍照
                        .captureStrategy(new CaptureStrategy(true, "cn.drarodex.masses.fileprovider"))
                        .maxSelectable(1)
                        .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                        .thumbnailScale(0.85f)
                        .imageEngine(new GlideEngine())
                        .forResult(Contants.REQUEST_IMAGE);
            }

            @Override
            public void onDenied(List<String> deniedPermissions) {
                ShowUtils.showToast("未获取使用摄像头权限！");

            }
        });
    }

    /**
     * The buffer is sized by available(), which for a FileInputStream is the remaining file
     * length, and a single read() fills it. NO_WRAP keeps the Base64 on one line so it can sit
     * inside a JSON string. An empty path or any exception yields null.
     */
    public static String imageToBase64(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        InputStream is = null;
        byte[] data = null;
        String result = null;
        try {
            is = new FileInputStream(path);
            //创建一个字符流大小的数组。
            data = new byte[is.available()];
            //写入数组
            is.read(data);
            result = Base64.encodeToString(data, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != is) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    @JavascriptInterface
    public void startWyPay(String payInfoJson) {
        // The listener is notified before PayActivity starts. A PayInfo whose type is missing
        // defaults to WX, and empty input is only logged.
        LogUtils.d("JsInterface", "startWyPay payInfoJson->" + payInfoJson);
        if (StringUtils.isNotEmpty(payInfoJson)) {
            if (mJsListener != null) mJsListener.registerPayCallBack();
            PayInfo mPayInfo = new Gson().fromJson(payInfoJson, PayInfo.class);

            if (mPayInfo.getType() == null) {
                mPayInfo.setType(PayType.WX);
            }
            PayActivity.start(mCon, mPayInfo);
        } else {
            LogUtils.e("JsInterface", "startWyPay payInfoJson-> error");
        }
    }

    /**
     * On success the page receives {"state":"0","msg":""}; on failure it receives
     * {"state":"-1","msg":<trade message>}. If the trade message is null, put removes the key, so
     * msg is absent. A null event sends nothing.
     */
    public static void wyPayResult(EventPayComplate eventPayComplate, WebView webView) {
        if (eventPayComplate == null) {
            return;
        }
        String resCode = "";
        String msg = "";
        JSONObject jsonObject = new JSONObject();
        if (eventPayComplate.isTradeState()) {
            resCode = "0";
        } else {
            resCode = "-1";
            msg = eventPayComplate.getTradeMsg();
        }
        try {
            jsonObject.put("state", resCode);
            jsonObject.put("msg", msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        webView.loadUrl("javascript:wyPayResult(" + jsonObject.toString() + ")");
    }

    @JavascriptInterface
    public void startToActivity() {
        // Relies on the static WebViewActivity.currentActivity to close the current web screen
        // before the card manager opens.
        WebViewActivity.currentActivity.finish();

        Intent intent = new Intent(mCon, CardManagerActivity.class);
        mCon.startActivity(intent);
    }

    @JavascriptInterface
    public void closeUrl() {
        WebViewActivity.currentActivity.finish();
    }

    /**
     * Implemented by the host; startWyPay calls registerPayCallBack just before launching payment.
     */
    public interface JsListener {
        void registerPayCallBack();
    }

}
