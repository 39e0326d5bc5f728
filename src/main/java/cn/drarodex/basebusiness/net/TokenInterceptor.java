/*
 * Checks each response for two server codes: 606 sends a token-invalid broadcast, and 607 triggers
 * a synchronous token refresh and one retry of the original request with the new token header. The
 * new token is saved to the local user database and to the old_Token preference that
 * AddHeaderInterceptor reads.
 */
package cn.drarodex.basebusiness.net;

import android.content.ComponentName;
import android.content.Intent;

import cn.drarodex.basebusiness.db.BaseDatabase;
import cn.drarodex.basebusiness.domain.BaseUser;
import cn.drarodex.core.base.CoreApp;
import cn.drarodex.core.model.Token;
import cn.drarodex.core.utils.LogUtils;
import cn.drarodex.core.utils.SPUtils;
import cn.drarodex.core.utils.StringUtils;
import cn.drarodex.core.utils.ToolUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class TokenInterceptor implements okhttp3.Interceptor {
    /**
     * Counts 606 responses for this instance and is never reset, so the broadcast fires once per
     * client built by create.
     */
    private int invalidCount = 0;

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        if (isTokenExpired(response)) {
            String newToken = getNewToken();
            if (StringUtils.isNotEmpty(newToken)) {
                //使用新的Token，创建新的请求
                Request newRequest = chain.request()
                        .newBuilder()
                        .header("token", newToken)
                        .build();
                //重新请求
                response.close();
                // Closing first releases the rejected response; the retry's result is returned as
                // is, even if it is again 607.
                return chain.proceed(newRequest);
            }
        }
        return response;
    }

    /**
     * 根据Response，判断Token是否失效；606时首次发送Token失效广播
     */
    private synchronized boolean isTokenExpired(Response response) throws IOException {
        if (response.code() == 606) {
            invalidCount++;
            LogUtils.i("HB", invalidCount + "");
            if (invalidCount <= 1) {
                Intent intent = new Intent("cn.drarodex.TOKEN_INVALID_ACTION");
                intent.setComponent(new ComponentName("cn.drarodex.masses", "cn.drarodex.masses.receiver.TokenInvalidReceiver"));
                CoreApp.getAppContext().sendBroadcast(intent);
            }
        }
        // Only 607 counts as expired; a 606 sends the broadcast but the original response is
        // returned unchanged.
        return response.code() == 607;
    }

    /**
     * 同步请求方式，获取最新的Token
     */
    private String getNewToken() throws IOException {
        BaseUser baseUser = BaseDatabase.getInstance().baseUserDao().getBaseUser();
        if (baseUser != null) {
            // A blocking call on the interceptor's thread, through a client from create with a
            // null URL, which may replace the cached Retrofit instance.
            Token token = BaseApiClient.create(BaseApiStores.class, null).getAccessToken2(baseUser.getToken(),
                    ToolUtils.getAndroidId(CoreApp.getAppContext())).execute().body();
            if (token != null) {
                // Token 获取成功
                baseUser.setToken(token.getToken());
                BaseDatabase.getInstance().baseUserDao().update(baseUser);
                SPUtils.putAsString("old_Token", token.getToken());
                return token.getToken();
            } else {
                // Token 获取失败
                return "";
            }
        }
        // An empty string, also returned when no user is stored, makes intercept pass the expired
        // response through.
        return "";
    }
}
