/*
 * Application interceptor that times each call and logs its method, URL, response code and elapsed
 * milliseconds through LogUtils.
 */
package cn.drarodex.core.net.Interceptor;

import java.io.IOException;

import cn.drarodex.core.utils.LogUtils;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 记录每个请求的地址、返回码与耗时
 */
public class LogsInterceptor implements Interceptor {
    private static final String TAG = "LogsInterceptor";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        long start = System.nanoTime();
        Response response = chain.proceed(request);
        // Nanoseconds divided by 1,000,000 truncate to whole milliseconds: 2,700,000 ns logs 2ms.
        // If proceed throws, nothing is logged.
        LogUtils.d(TAG, request.method() + " " + request.url() + " -> " + response.code()
                + " (" + (System.nanoTime() - start) / 1000000 + "ms)");
        return response;
    }
}
