/*
 * Builds a Retrofit service for the given interface. Each call creates a fresh OkHttpClient with
 * 15-second connect and read timeouts plus token and logging interceptors, and registers three
 * Gson converters whose order decides each endpoint's response format.
 */
package cn.drarodex.core.net;

import java.util.concurrent.TimeUnit;

import cn.drarodex.core.net.Interceptor.LogsInterceptor;
import cn.drarodex.core.net.Interceptor.TokenInterceptor;
import cn.drarodex.core.net.converter.MyGsonConverterFactory;
import cn.drarodex.core.net.converter.OtherGsonConverterFactory;
import cn.drarodex.core.utils.StringUtils;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Core 模块的 Retrofit：url 为空时用默认地址
 */
public class ApiClient {
    private static final int DEFAULT_TIMEOUT = 15;
    private static String baseUrl = "https://service.example/wa/interface/";

    /**
     * When StringUtils.isNotEmpty rejects url, the default base address is used.
     */
    public static <S> S create(Class<S> service, String url) {
        if (!StringUtils.isNotEmpty(url)) {
            url = baseUrl;
        }
        // LogsInterceptor is added after TokenInterceptor, so it logs the request as
        // TokenInterceptor passes it on.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .addInterceptor(new TokenInterceptor())
                .addInterceptor(new LogsInterceptor())
                .build();
        // Retrofit asks converter factories in order: @OldResult and @ArbitraryResult go to
        // OtherGsonConverterFactory, unannotated methods to MyGsonConverterFactory, and
        // @NativeResult falls through to plain Gson.
        return new Retrofit.Builder()
                .client(client)
                .baseUrl(url)
                .addConverterFactory(OtherGsonConverterFactory.create())
                .addConverterFactory(MyGsonConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(service);
    }
}
