/*
 * Session extra fields; the timestamp comes from DateUtils once for each new instance.
 */
package cn.drarodex.core.model;

import cn.drarodex.core.utils.DateUtils;

/**
 * 会话附加信息
 */
public class AuthInfo {
    public String appId = "csz";
    public String timestamp = DateUtils.getTimeStampAfter();
    public String sign = "123";
}
