/*
 * Sends each request through the OkHttp chain and, when the server answers with status 607,
 * obtains a fresh token and replays the same request once with it in the "token" header. The new
 * token comes from a blocking Retrofit call built from credentials stored under "user_forToken",
 * the last token kept under "old_Token" and the device id. It is then written back to "old_Token"
 * for the next refresh. If no token comes back, the original 607 response is passed on unchanged.
 */
package cn.drarodex.core.net.Interceptor;

import cn.drarodex.core.base.CoreApp;
import cn.drarodex.core.model.Token;
import cn.drarodex.core.net.ApiClient;
import cn.drarodex.core.net.CoreApiStores;
import cn.drarodex.core.utils.AESUtil;
import cn.drarodex.core.utils.LogUtils;
import cn.drarodex.core.utils.SPUtils;
import cn.drarodex.core.utils.StringUtils;
import cn.drarodex.core.utils.ToolUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Call;

public class TokenInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        if (isTokenExpired(response)) {
            String newToken = getNewToken();
            if (StringUtils.isNotEmpty(newToken)) {
                Request request = chain.request().newBuilder()
                        .header("token", newToken)
                        .build();
                // The first response is closed before the retry so its body and connection are
                // released.
                response.close();
                // The retried response is returned without another check, so each request triggers
                // at most one refresh.
                return chain.proceed(request);
            }
        }
        return response;
    }

    private boolean isTokenExpired(Response response) throws IOException {
        if (response.code() == 606) {
            LogUtils.d("TOKEN", "重新登录");
        }
        return response.code() == 607;
    }

    private String getNewToken() throws IOException {
        String forToken = SPUtils.getAsString("user_forToken");
        String[] strings = forToken.split("\\$\\$");
        if (strings != null) {
            String password = "";
            try {
                password = AESUtil.encryptAES(strings[1]);
            } catch (Exception e) {
                e.printStackTrace();
            }
            CoreApiStores coreApiStores = ApiClient.create(CoreApiStores.class, null);
            Call<Token> call = coreApiStores.getAccessToken(strings[0], password, SPUtils.getAsString("old_Token"), ToolUtils.getAndroidId(CoreApp.getAppContext()));
            retrofit2.Response<Token> newTokenResponse = call.execute();
            Token token = newTokenResponse.body();
            if (token != null) {
                SPUtils.putAsString("old_Token", token.getToken());
                LogUtils.i("TOKEN", "token refreshed");
                return token.getToken();
            }
        }
        return "";
    }
}
