/*
 * Base for push handlers: callers enter through unifiedCommand, which forwards the message to the
 * subclass's dealWithMessage.
 */
package cn.drarodex.masses.common.pushhelp;

import cn.drarodex.masses.domain.PushTextMessage;

public abstract class PushMessageCommand {

    public abstract void dealWithMessage(PushTextMessage message);


    public void unifiedCommand(PushTextMessage message) {

        dealWithMessage(message);
    }
}
