/*
 * Carries a return code and a return message as two strings, with plain accessors and no
 * validation.
 */
package cn.drarodex.module_hub.domain;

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
