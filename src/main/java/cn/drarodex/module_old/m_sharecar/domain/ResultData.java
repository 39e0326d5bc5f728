/*
 * Wraps a result as three strings: a data payload, an error message and an error flag. Because
 * HasError is a String, callers test its text rather than a boolean.
 */
package cn.drarodex.module_old.m_sharecar.domain;

public class ResultData {
    private String Data;
    private String ErrorMessage;
    private String HasError;

    public String getHasError() {
        return HasError;
    }

    public void setHasError(String HasError) {
        this.HasError = HasError;
    }

    public String getErrorMessage() {
        return ErrorMessage;
    }

    public void setErrorMessage(String ErrorMessage) {
        this.ErrorMessage = ErrorMessage;
    }

    public String getData() {
        return Data;
    }

    public void setData(String Data) {
        this.Data = Data;
    }
}
