/*
 * Runs a command on a message through unifiedCommand and skips a null command, as CommandFactory
 * returns for unknown types.
 */
package cn.drarodex.masses.common.pushhelp;

import cn.drarodex.masses.domain.PushTextMessage;

/**
 * description: 处理消息的总流程
 */
public class ProcessMessage {

    public void process(PushTextMessage message, PushMessageCommand command) {

        if (command != null) {
            command.unifiedCommand(message);
        }

    }
}
