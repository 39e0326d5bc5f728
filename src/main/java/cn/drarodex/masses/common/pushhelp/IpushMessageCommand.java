/*
 * Declares a handler contract over the push SDK's own XGPushTextMessage type.
 */
package cn.drarodex.masses.common.pushhelp;

import com.tencent.android.tpush.XGPushTextMessage;

public interface IpushMessageCommand {


    /**
     * 处理消息
     */
    void dealWithMessage(XGPushTextMessage message);
}
