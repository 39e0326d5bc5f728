package cn.drarodex.core.model;

/**
 *         State
 */
public enum Status {
    /**
     * 成功
     */
    SUCCESS,
    /**
     * 错误
     */
    ERROR,
    /**
     * 加载中
     */
    LOADING
}
