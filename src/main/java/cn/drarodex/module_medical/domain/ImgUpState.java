/*
 * Wraps a single string holding the most recent upload time, with no parsing or checks.
 */
package cn.drarodex.module_medical.domain;

/**
 * Description :图片上传状态
 */

public class ImgUpState {
    private String uploadImgTime;//最近一次上传故障图片时间

    public String getUploadImgTime() {
        return uploadImgTime;
    }

    public void setUploadImgTime(String uploadImgTime) {
        this.uploadImgTime = uploadImgTime;
    }
}
