/*
 * Sets up the application when the process starts. It first returns early inside LeakCanary's
 * analyzer process. Otherwise it replaces the HTTPS defaults, starts ARouter and Umeng analytics,
 * installs LeakCanary and a DoraemonKit panel with four custom kits, opens the Room database
 * "wadb" and initializes ZXing. The database sits in a static field so getAppDateBase can hand it
 * out from anywhere, and builds it lazily if asked before onCreate has set it.
 */
package cn.drarodex.masses.base;

import android.app.Application;
import android.arch.persistence.room.Room;
import android.content.Context;

import cn.drarodex.core.base.CoreApp;
import cn.drarodex.core.utils.LogUtils;
import cn.drarodex.masses.db.AppDatabase;
import cn.drarodex.masses.kit.DebugDbKit;
import cn.drarodex.masses.kit.EnvSwitchKit;
import cn.drarodex.masses.kit.UrlTest2Kit;
import cn.drarodex.masses.kit.UrlTestKit;

import com.alibaba.android.arouter.launcher.ARouter;
import com.didichuxing.doraemonkit.DoraemonKit;
import com.didichuxing.doraemonkit.kit.IKit;
import com.squareup.leakcanary.LeakCanary;
import com.tencent.android.otherPush.StubAppUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.uuzuche.lib_zxing.activity.ZXingLibrary;

import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class BaseApp extends CoreApp {

    /**
     * Private and never reassigned in this class, so initRouter always turns on ARouter logging
     * and debug mode.
     */
    private static boolean debug = true;

    /**
     * 本地数据库
     */
    private static AppDatabase db;

    /**
     * Collects the custom tool entries handed to DoraemonKit.install; onCreate fills it once per
     * process.
     */
    List<IKit> kitItemList = new ArrayList<>();

    @Override
    public void onCreate() {
        // Returning before super.onCreate keeps every SDK below from starting in LeakCanary's
        // separate analysis process.
        if (LeakCanary.isInAnalyzerProcess(this)) {
            return;
        }
        super.onCreate();
        // Runs before the other initializers, so HttpsURLConnection instances they create
        // afterwards get the replaced socket factory and hostname verifier.
        handleSSLHandshake();

        //阿里路由
        initRouter(this);
        //友盟
        initUM(this);
        LogUtils.d("BaseApp", "LeakCanary.install");
        LeakCanary.install(this);
        kitItemList.add(new EnvSwitchKit());
        kitItemList.add(new DebugDbKit());
        kitItemList.add(new UrlTestKit());
        kitItemList.add(new UrlTest2Kit());
        DoraemonKit.install(this, kitItemList);
        if (debug) {
            // Both branches build the same configuration and differ only in the context passed.
            // allowMainThreadQueries stops Room from throwing when a DAO call runs on the UI
            // thread. The assignment is unconditional and replaces any instance getAppDateBase
            // built earlier.
            db = Room.databaseBuilder(this, AppDatabase.class, "wadb")
                    .allowMainThreadQueries()
                    .build();
        } else {
            db = Room.databaseBuilder(getAppContext(), AppDatabase.class, "wadb")
                    .allowMainThreadQueries().build();
        }
        ZXingLibrary.initDisplayOpinion(this);
    }

    /**
     * Builds the database only when db is still null, for example if it is called before onCreate
     * has run.
     */
    public static AppDatabase getAppDateBase() {
        if (db == null) {
            if (debug) {
                db = Room.databaseBuilder(getAppContext(), AppDatabase.class, "wadb").allowMainThreadQueries().build();
            } else {
                db = Room.databaseBuilder(getAppContext(), AppDatabase.class, "wadb").allowMainThreadQueries().build();
            }
        }
        return db;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Called after super, so the base context is already attached when the push library
        // receives it.
        StubAppUtils.attachBaseContext(base);
    }

    /**
     * ARouter requires openLog and openDebug to be called before init, which is why they come
     * first.
     */
    public static void initRouter(Application application) {
        if (debug) {
            ARouter.openLog();     // 打印日志
            ARouter.openDebug();   // 开启调试模式
        }
        ARouter.init(application);

    }

    /**
     * Initializes Umeng with the app key, the phone device type, and no channel or push secret. It
     * then turns on encryption, automatic page collection, process events and SDK logging.
     */
    public static void initUM(Application application) {
        UMConfigure.init(application, "YOUR_UMENG_APP_KEY", null, UMConfigure.DEVICE_TYPE_PHONE, null);
        UMConfigure.setEncryptEnabled(true);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        UMConfigure.setProcessEvent(true);
        UMConfigure.setLogEnabled(true);
    }

    /**
     * Gets the platform's default X509 trust manager and hostname verifier, wraps each in an
     * object that forwards every call to it, and installs the wrappers as the HttpsURLConnection
     * defaults through a new TLS context. Any exception is swallowed. A failure before the factory
     * is set leaves both old defaults in place.
     */
    public static void handleSSLHandshake() {
        try {
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the platform's default trust store.
            tmf.init((KeyStore) null);
            // Takes the first manager and assumes it is an X509TrustManager; any other type throws
            // ClassCastException, which the catch below swallows.
            final X509TrustManager defaultTm = (X509TrustManager) tmf.getTrustManagers()[0];
            // Captured before the replacement is installed, so the new verifier delegates to the
            // previous one rather than to itself.
            final HostnameVerifier defaultHv = HttpsURLConnection.getDefaultHostnameVerifier();
            TrustManager[] trustManagers = {
                    new X509TrustManager() {
                        @Override
                        public X509Certificate[] getAcceptedIssuers() {
                            return defaultTm.getAcceptedIssuers();
                        }

                        @Override
                        public void checkClientTrusted(X509Certificate[] certs, String authType) throws CertificateException {
                            defaultTm.checkClientTrusted(certs, authType);
                        }

                        @Override
                        public void checkServerTrusted(X509Certificate[] certs, String authType) throws CertificateException {
                            defaultTm.checkServerTrusted(certs, authType);
                        }
                    }
            };

            SSLContext sc = SSLContext.getInstance("TLS");
            sc.init(null, trustManagers, new SecureRandom());
            HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
            HttpsURLConnection.setDefaultHostnameVerifier(new HostnameVerifier() {
                @Override
                public boolean verify(String hostname, SSLSession session) {
                    return defaultHv.verify(hostname, session);
                }
            });
        } catch (Exception ignored) {
        }
    }


}
