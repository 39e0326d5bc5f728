/*
 * Fetches the update-check response for the update plugin and returns its body as text. Each check
 * builds a new OkHttpClient carrying every interceptor listed by BaseApiClient.getListInterceptor.
 */
package cn.drarodex.core.publics.update;

import org.lzh.framework.updatepluginlib.base.CheckWorker;

import java.io.IOException;

import cn.drarodex.basebusiness.net.BaseApiClient;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 版本检查：请求更新地址，取回版本信息；与接口请求一样经过 BaseApiClient 登记的拦截器
 */
public class MyCheckWorker extends CheckWorker {

    @Override
    public String check(String url) throws Exception {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        for (Interceptor interceptor : BaseApiClient.getListInterceptor()) {
            builder.addInterceptor(interceptor);
        }
        // try-with-resources closes the response on every path; any non-2xx status becomes an
        // IOException, and a network failure propagates from execute.
        try (Response response = builder.build().newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("update check answered HTTP " + response.code());
            }
            return response.body().string();
        }
    }
}
