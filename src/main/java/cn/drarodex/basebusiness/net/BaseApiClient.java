/*
 * Builds and caches one Retrofit instance from which the app's API services are created. create
 * reuses the cached instance while its base URL matches the requested one; otherwise it builds a
 * new OkHttp client with timeouts, logging, header, token and extra interceptors, restricts trust
 * to one embedded certificate, and replaces the cache. Extra interceptors are held in static state
 * and only apply at the next rebuild. The TLS helpers each configure a client builder and swallow
 * any failure, leaving the builder's prior settings in place.
 */
package cn.drarodex.basebusiness.net;

import android.content.Context;

import cn.drarodex.basebusiness.R;
import cn.drarodex.core.net.Interceptor.LogsInterceptor;
import cn.drarodex.core.net.converter.MyGsonConverterFactory;
import cn.drarodex.core.net.converter.OtherGsonConverterFactory;
import cn.drarodex.core.utils.BaseUtils;
import cn.drarodex.core.utils.StringUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class BaseApiClient {
    /**
     * Connect and read timeout in seconds; the write timeout stays at the OkHttp default.
     */
    private static final int DEFAULT_TIMEOUT = 15;
    /**
     * Fallback base URL when create gets a null or empty URL; it holds the same text as
     * ApiMethods.PRODUCT_URL.
     */
    private static String baseUrl = "https://service.example/wa/interface/";
    private static Retrofit retrofit;
    /**
     * Extra interceptors, appended after the built-in ones in the order they were registered;
     * nothing here clears the list, and adding the same interceptor twice appends it twice.
     */
    private static List<okhttp3.Interceptor> listInterceptor = new ArrayList<>();


    /**
     * PEM-encoded X.509 certificate given to setCertificate; it becomes the only trust anchor of
     * clients built by create.
     */
    private static String NEWCRT = "-----BEGIN CERTIFICATE-----\n" +
            "MIIErjCCA5agAwIBAgIQBYAmfwbylVM0jhwYWl7uLjANBgkqhkiG9w0BAQsFADBh\n" +
            "MQswCQYDVQQGEwJVUzEVMBMGA1UEChMMRGlnaUNlcnQgSW5jMRkwFwYDVQQLExB3\n" +
            "d3cuZGlnaWNlcnQuY29tMSAwHgYDVQQDExdEaWdpQ2VydCBHbG9iYWwgUm9vdCBD\n" +
            "QTAeFw0xNzEyMDgxMjI4MjZaFw0yNzEyMDgxMjI4MjZaMHIxCzAJBgNVBAYTAkNO\n" +
            "MSUwIwYDVQQKExxUcnVzdEFzaWEgVGVjaG5vbG9naWVzLCBJbmMuMR0wGwYDVQQL\n" +
            "ExREb21haW4gVmFsaWRhdGVkIFNTTDEdMBsGA1UEAxMUVHJ1c3RBc2lhIFRMUyBS\n" +
            "U0EgQ0EwggEiMA0GCSqGSIb3DQEBAQUAA4IBDwAwggEKAoIBAQCgWa9X+ph+wAm8\n" +
            "Yh1Fk1MjKbQ5QwBOOKVaZR/OfCh+F6f93u7vZHGcUU/lvVGgUQnbzJhR1UV2epJa\n" +
            "e+m7cxnXIKdD0/VS9btAgwJszGFvwoqXeaCqFoP71wPmXjjUwLT70+qvX4hdyYfO\n" +
            "JcjeTz5QKtg8zQwxaK9x4JT9CoOmoVdVhEBAiD3DwR5fFgOHDwwGxdJWVBvktnoA\n" +
            "zjdTLXDdbSVC5jZ0u8oq9BiTDv7jAlsB5F8aZgvSZDOQeFrwaOTbKWSEInEhnchK\n" +
            "ZTD1dz6aBlk1xGEI5PZWAnVAba/ofH33ktymaTDsE6xRDnW97pDkimCRak6CEbfe\n" +
            "3dXw6OV5AgMBAAGjggFPMIIBSzAdBgNVHQ4EFgQUf9OZ86BHDjEAVlYijrfMnt3K\n" +
            "AYowHwYDVR0jBBgwFoAUA95QNVbRTLtm8KPiGxvDl7I90VUwDgYDVR0PAQH/BAQD\n" +
            "AgGGMB0GA1UdJQQWMBQGCCsGAQUFBwMBBggrBgEFBQcDAjASBgNVHRMBAf8ECDAG\n" +
            "AQH/AgEAMDQGCCsGAQUFBwEBBCgwJjAkBggrBgEFBQcwAYYYaHR0cDovL29jc3Au\n" +
            "ZGlnaWNlcnQuY29tMEIGA1UdHwQ7MDkwN6A1oDOGMWh0dHA6Ly9jcmwzLmRpZ2lj\n" +
            "ZXJ0LmNvbS9EaWdpQ2VydEdsb2JhbFJvb3RDQS5jcmwwTAYDVR0gBEUwQzA3Bglg\n" +
            "hkgBhv1sAQIwKjAoBggrBgEFBQcCARYcaHR0cHM6Ly93d3cuZGlnaWNlcnQuY29t\n" +
            "L0NQUzAIBgZngQwBAgEwDQYJKoZIhvcNAQELBQADggEBAK3dVOj5dlv4MzK2i233\n" +
            "lDYvyJ3slFY2X2HKTYGte8nbK6i5/fsDImMYihAkp6VaNY/en8WZ5qcrQPVLuJrJ\n" +
            "DSXT04NnMeZOQDUoj/NHAmdfCBB/h1bZ5OGK6Sf1h5Yx/5wR4f3TUoPgGlnU7EuP\n" +
            "ISLNdMRiDrXntcImDAiRvkh5GJuH4YCVE6XEntqaNIgGkRwxKSgnU3Id3iuFbW9F\n" +
            "UQ9Qqtb1GX91AJ7i4153TikGgYCdwYkBURD8gSVe8OAco6IfZOYt/TEwii1Ivi1C\n" +
            "qnuUlWpsF1LdQNIdfbW3TSe0BhQa7ifbVIfvPWHYOu3rkg1ZeMo6XRU9B4n5VyJY\n" +
            "RmE=\n" +
            "-----END CERTIFICATE-----";

    /**
     * Returns a proxy for the service interface bound to the given base URL, which must end with a
     * slash or Retrofit.Builder.baseUrl throws.
     */
    public static <S> S create(Class<S> service, String url) {
        // Null or empty falls back to baseUrl, so create with null from TokenInterceptor targets
        // the production URL and, if the cache held the debug URL, rebuilds and replaces it.
        if (!StringUtils.isNotEmpty(url)) {
            url = baseUrl;
        }
        if (null != retrofit) {
            //地址一样就不重新生成，小优化
            if (retrofit.baseUrl().url().toString().equals(url)) {
                return retrofit.create(service);
            }
        }

        // Dates are read and written as yyyy-MM-dd HH:mm:ss and null fields are serialised; this
        // Gson is used only by the last converter factory.
        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").serializeNulls().create();
        //手动创建一个OkHttpClient并设置超时时间等
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        // BODY level logs the headers and full bodies of every request and response.
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        // Application interceptors run in the order added: HTTP logger, header, token,
        // LogsInterceptor, then the extras; the logger, being first, sees each request before the
        // token header is added.
        OkHttpClient.Builder builder = new OkHttpClient.Builder().addInterceptor(interceptor);
        builder.connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        builder.readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        // OkHttp may then resend a request after certain connection failures without the caller
        // seeing it.
        builder.retryOnConnectionFailure(true);
        builder.addInterceptor(new AddHeaderInterceptor());
        builder.addInterceptor(new TokenInterceptor());
        builder.addInterceptor(new LogsInterceptor());

        // Extras are copied into this builder only now, so interceptors added later affect only
        // clients built afterwards.
        if (null != listInterceptor && listInterceptor.size() > 0) {
            for (okhttp3.Interceptor addItem : listInterceptor) {
                builder.addInterceptor(addItem);
            }
        }

        //数字证书HTTPS
        setCertificate(builder, NEWCRT);

        //创建Retrofit

        retrofit = new Retrofit.Builder()
                .client(builder.build())//设置OKHttpClient,如果不设置会提供一个默认的
                .baseUrl(url)
                .addConverterFactory(OtherGsonConverterFactory.create())
                .addConverterFactory(MyGsonConverterFactory.create())//设置使用Gson解析(记得加入依赖)
                .addConverterFactory(GsonConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())//RxJava
                .build();

        // Retrofit queries the converter factories above in registration order and uses the first
        // that accepts a type, so reordering them changes how bodies are parsed; the RxJava2
        // adapter lets service methods return Observable.
        return retrofit.create(service);
    }

    public static void addListInterceptor(okhttp3.Interceptor addItem) {
        listInterceptor.add(addItem);
    }

    public static List<okhttp3.Interceptor> getListInterceptor() {
        return listInterceptor;
    }


    /**
     * Trusts only the certificate parsed from the PEM text and accepts a host only if it appears
     * in the host string-array resource; any parse or setup failure is printed and leaves the
     * builder's TLS settings as they were.
     */
    public static void setCertificate(OkHttpClient.Builder client, String PEM) {

        try {
            CertificateFactory factory = CertificateFactory.getInstance("X.509");
            ByteArrayInputStream inputStream = new ByteArrayInputStream(PEM.getBytes());
            Certificate certificate = factory.generateCertificate(inputStream);

            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading with null creates an empty key store, so the single entry added next is its
            // only trusted certificate.
            keyStore.load(null, null);
            keyStore.setCertificateEntry("ca", certificate);
            inputStream.close();

            // The factory turns that key store into trust managers; the first is cast to
            // X509TrustManager because OkHttp takes it together with the socket factory.
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init(keyStore);

            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, trustManagerFactory.getTrustManagers(), new SecureRandom());

            //设置请求的服务器https域名地址
            client.sslSocketFactory(sslContext.getSocketFactory(), (X509TrustManager) trustManagerFactory.getTrustManagers()[0])
                    .hostnameVerifier(new HostnameVerifier() {
                        @Override
                        public boolean verify(String hostname, SSLSession session) {
                            // A null or empty host name is rejected; otherwise the name must equal
                            // an entry of R.array.host, so any other host fails the handshake even
                            // when its chain is valid.
                            if (StringUtils.isStrEmpty(hostname)) {
                                return false;
                            } else {
                                List<String> listValue = Arrays.asList(BaseUtils.getResArray(R.array.host));
                                return listValue.contains(hostname);
                            }
                        }
                    });


        } catch (Exception e) {
            // The error is only printed; create still builds the client, which then keeps the
            // default platform trust and host checks.
            e.printStackTrace();
        }

    }


    /**
     * Same trust and host rules as the PEM overload, but the certificate is read from the raw
     * resource resId through the given Context.
     */
    public static void setCertificate(Context context, OkHttpClient.Builder client, int resId) {
        try {
            CertificateFactory factory = CertificateFactory.getInstance("X.509");
            InputStream inputStream = context.getResources().openRawResource(resId);
            Certificate certificate = factory.generateCertificate(inputStream);

            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            keyStore.load(null, null);
            keyStore.setCertificateEntry("ca", certificate);
            inputStream.close();

            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init(keyStore);

            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, trustManagerFactory.getTrustManagers(), new SecureRandom());

            //设置请求的服务器https域名地址
            client.sslSocketFactory(sslContext.getSocketFactory(), (X509TrustManager) trustManagerFactory.getTrustManagers()[0])
                    .hostnameVerifier(new HostnameVerifier() {
                        @Override
                        public boolean verify(String hostname, SSLSession session) {
                            if (StringUtils.isStrEmpty(hostname)) {
                                return false;
                            } else {
                                List<String> listValue = Arrays.asList(BaseUtils.getResArray(R.array.host));
                                return listValue.contains(hostname);
                            }
                        }
                    });


        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * 使用系统默认的证书及域名校验
     *
     * @param client
     */
    public static void setTrustAllCertificate(OkHttpClient.Builder client) {
        // Initialising the factory with a null KeyStore yields the platform's default trust
        // managers, so this trusts the system CAs and leaves host-name checking at OkHttp's
        // default.
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);
            X509TrustManager trustManager = (X509TrustManager) trustManagerFactory.getTrustManagers()[0];
            sslContext.init(null, new TrustManager[]{trustManager}, new SecureRandom());
            client.sslSocketFactory(sslContext.getSocketFactory(), trustManager);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
