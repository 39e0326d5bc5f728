/*
 * Holds NewMessage, an empty nested class that carries no data.
 */
package cn.drarodex.module_communication.domain;

public class ChatEvent {
    public static class NewMessage{}
}
