/*
 * Unchecked exception holding only a message, for a missing-token response.
 */
package cn.drarodex.core.net.exception;

/**
 * Token不存在
 */
public class TokenNotExistException extends RuntimeException {
    public TokenNotExistException(String message) {
        super(message);
    }
}
