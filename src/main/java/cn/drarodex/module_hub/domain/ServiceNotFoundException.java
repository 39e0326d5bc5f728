/*
 * Unchecked exception that carries only a message, so callers need not declare it.
 */
package cn.drarodex.module_hub.domain;

public class ServiceNotFoundException extends RuntimeException{
    public ServiceNotFoundException(String msg){
        super(msg);
    }
}
