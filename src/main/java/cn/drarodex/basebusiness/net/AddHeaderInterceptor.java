/*
 * Adds a token header, read from shared preferences under old_Token, to every request before
 * passing it on down the OkHttp chain.
 */
package cn.drarodex.basebusiness.net;

import cn.drarodex.core.utils.SPUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class AddHeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request;

        // TokenInterceptor writes this key after a refresh, so later requests carry the renewed
        // token.
        String token = SPUtils.getAsString("old_Token");
        //添加公共请求头部
        request = chain.request().newBuilder()
                .addHeader("token", token)
                .build();

        return chain.proceed(request);
    }
}
