/*
 * Holder for one URL string; nothing here checks its form.
 */
package cn.drarodex.masses.domain;

/**
 * 服务端给出的网页地址
 */
public class ResBIRealUrl {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
