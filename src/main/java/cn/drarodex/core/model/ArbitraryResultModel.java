/*
 * Generic response wrapper holding an integer Code, a String Msg and a typed Content payload; the
 * getters and setters store and return values as given, with no checks.
 */
package cn.drarodex.core.model;

/**
 *         任意结果返回Model
 */
public class ArbitraryResultModel<T> {

    private int Code;
    private String Msg;
    private T Content;

    public int getCode() {
        return Code;
    }

    public void setCode(int code) {
        Code = code;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String msg) {
        Msg = msg;
    }

    public T getContent() {
        return Content;
    }

    public void setContent(T content) {
        Content = content;
    }
}
