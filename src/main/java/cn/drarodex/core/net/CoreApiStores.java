package cn.drarodex.core.net;

import cn.drarodex.core.model.Token;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Core模块API
 */
public interface CoreApiStores {

    /**
     * 获取AccessToken
     *
     * @param account         账号
     * @param password        密码
     * @param oldAccessToken  老的AccessToken
     * @param key             安全密钥
     */
    @FormUrlEncoded
    @POST("Passport/GetAccessToken")
    Call<Token> getAccessToken(@Field("account") String account, @Field("password") String password, @Field("oldAccessToken") String oldAccessToken, @Field("key") String key);

    /**
     * 通过老的AccessToken获取AccessToken
     *
     * @param oldAccessToken  oldAccessToken
     * @param key             安全密钥
     */
    @FormUrlEncoded
    @POST("Passport/GetAccessToken")
    Call<Token> getAccessToken2(@Field("oldAccessToken") String oldAccessToken, @Field("key") String key);
}
