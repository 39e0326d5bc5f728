/*
 * Wraps a single url string for the exam report web page.
 */
package cn.drarodex.basebusiness.domain;

/**
 * 体检报告网页地址
 */
public class TeJianUrl {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
