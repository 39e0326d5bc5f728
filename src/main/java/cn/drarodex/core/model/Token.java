/*
 * Mutable holder for a single access token string.
 */
package cn.drarodex.core.model;

/**
 * AccessToken
 */
public class Token {
    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
