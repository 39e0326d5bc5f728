/*
 * Wraps one image address string with a getter and setter; nothing checks its form.
 */
package cn.drarodex.module_medical.domain;

/**
 * Description :网络图片路径
 */

public class ImgUrl {
    private String URL;//完整照片链接地址

    public String getURL() {
        return URL;
    }

    public void setURL(String URL) {
        this.URL = URL;
    }
}
