/*
 * Holds the access token from a third-party report service's authorisation response.
 */
package cn.drarodex.module_medical.domain;

/**
 * 第三方报告服务的授权结果
 */
public class TokenThird {
    private String access_token;

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }
}
