/*
 * Generic result model with HasError as an int flag, an ErrorMessage and a typed Data payload,
 * plus plain accessors; nothing here checks that the message or data agree with the flag.
 */
package cn.drarodex.core.model;

/**
 *         古老的自定义Http返回 访问结果模型
 */
public class OldHttpResult<T> {
    private int HasError;
    private String ErrorMessage;
    private T Data;

    public int getHasError() {
        return HasError;
    }

    public void setHasError(int hasError) {
        HasError = hasError;
    }

    public String getErrorMessage() {
        return ErrorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        ErrorMessage = errorMessage;
    }

    public T getData() {
        return Data;
    }

    public void setData(T data) {
        Data = data;
    }
}
