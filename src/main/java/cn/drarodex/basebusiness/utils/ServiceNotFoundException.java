/*
 * Unchecked exception thrown when ARouter resolves no module service for a class or path.
 */
package cn.drarodex.basebusiness.utils;

public class ServiceNotFoundException extends RuntimeException {

    public ServiceNotFoundException(String detailMessage) {
        super(detailMessage);
    }
}
