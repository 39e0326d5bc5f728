package cn.drarodex.masses.domain;

/**
 * 人脸核身结果（接口返回，代码中未读取字段）
 */
public class FaceDetectResult {
}
