/*
 * Maps push type "2" to ChatCommand and "3" to CheckPatientCommand.
 */
package cn.drarodex.masses.common.pushhelp;

/**
 * description: 处理消息的简单工厂
 */
public class CommandFactory {

    public static PushMessageCommand getCommand(String type) {
        switch (type) {
            case "2":
                return new ChatCommand();
            case "3":
                return new CheckPatientCommand();
            // Any other type yields null, which ProcessMessage ignores.
            default:
                return null;
        }
    }

}
