/*
 * Generic envelope read by Gson; the capitalised field names are the JSON keys Code, Message and
 * Data, so renaming a field changes which key it binds to.
 */
package cn.drarodex.core.model;

/**
 * 接口的标准返回：Code 为 0 时成功，Data 为数据，否则 Message 为错误信息
 */
public class HttpResult<T> {
    private int Code;
    private String Message;
    private T Data;

    public int getCode() {
        return Code;
    }

    public void setCode(int Code) {
        this.Code = Code;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public T getData() {
        return Data;
    }

    public void setData(T Data) {
        this.Data = Data;
    }
}
