package cn.drarodex.module_old.m_repair.domain;

/**
 * 报修接口的返回：RET_CODE 为 "0" 表示成功
 */
public class ReturnResult {
    private String RET_CODE;
    private String RET_INFO;

    public String getRET_CODE() {
        return RET_CODE;
    }

    public void setRET_CODE(String RET_CODE) {
        this.RET_CODE = RET_CODE;
    }

    public String getRET_INFO() {
        return RET_INFO;
    }

    public void setRET_INFO(String RET_INFO) {
        this.RET_INFO = RET_INFO;
    }
}
