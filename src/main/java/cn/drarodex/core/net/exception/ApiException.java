/*
 * Unchecked exception carrying the server's error code, with the server's message as the exception
 * message.
 */
package cn.drarodex.core.net.exception;

/**
 * 服务器返回的错误，消息直接展示给用户
 */
public class ApiException extends RuntimeException {
    private final int code;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
