/*
 * Unchecked exception holding only a message, for an invalid-token response.
 */
package cn.drarodex.core.net.exception;

/**
 * Token失效
 */
public class TokenInvalidException extends RuntimeException {
    public TokenInvalidException(String message) {
        super(message);
    }
}
