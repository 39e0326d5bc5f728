package cn.drarodex.module_communication.domain;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.Date;

/**
 * Adapter item that holds either one ChatMessage or one Date separator. Which of the two it holds
 * depends on the constructor called.
 */
public class ChatSectionMultipleItem implements MultiItemEntity {
    public static final int ITEM_TYPE_CHAT_MESSAGE = 1;
    public static final int ITEM_TYPE_DATE = 2;

    private Date date;

    private ChatMessage chatMessage;

    public ChatSectionMultipleItem(ChatMessage chatMessage) {
        this.chatMessage = chatMessage;
    }

    public ChatSectionMultipleItem(Date date) {
        this.date = date;
    }

    public ChatMessage getChatMessage() {
        return chatMessage;
    }

    public Date getDate() {
        return date;
    }

    @Override
    public int getItemType() {
        // The item type follows whichever field is set. A message gives ITEM_TYPE_CHAT_MESSAGE
        // (1). A Date item, or one built with a null message, gives ITEM_TYPE_DATE (2).
        if (chatMessage != null){
            return ITEM_TYPE_CHAT_MESSAGE;
        }

        return ITEM_TYPE_DATE;
    }
}
