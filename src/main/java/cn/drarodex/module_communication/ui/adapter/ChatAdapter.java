/*
 * Renders a chat as a mixed list of message rows and date separators, chosen by each item's type.
 * Message rows pass the chat message, the long-press listener and the patient/doctor flag to
 * ChatView. Date rows show only the time for today and month, day and time otherwise.
 */
package cn.drarodex.module_communication.ui.adapter;

import android.support.annotation.Nullable;
import android.text.format.DateUtils;

import cn.drarodex.module_communication.R;
import cn.drarodex.module_communication.domain.ChatMessage;
import cn.drarodex.module_communication.domain.ChatSectionMultipleItem;
import cn.drarodex.module_communication.ui.view.ChatView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

/**
 * There are two view types: ITEM_TYPE_CHAT_MESSAGE (1) is a message bubble (m_com_item_chat) and
 * ITEM_TYPE_DATE (2) is a date separator. Any other type makes convert throw.
 */
public class ChatAdapter extends BaseMultiItemQuickAdapter<ChatSectionMultipleItem, BaseViewHolder> {

  /**
   * Used for dates not today, for example "03月08日 14:05".
   */
  private SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日 HH:mm", Locale.CHINA);
  /**
   * Used when the date is today, giving only "14:05".
   */
  private SimpleDateFormat sdfWithoutDate = new SimpleDateFormat("HH:mm", Locale.CHINA);
  /**
   * 判断患者还是医生
   */
  private boolean isMass;

  /**
   * Both item types must be registered here; convert throws on any other type.
   */
  public ChatAdapter(@Nullable List<ChatSectionMultipleItem> data, boolean isMass) {
    super(data);
    addItemType(ChatSectionMultipleItem.ITEM_TYPE_CHAT_MESSAGE, R.layout.m_com_item_chat);
    addItemType(ChatSectionMultipleItem.ITEM_TYPE_DATE, R.layout.m_com_item_date);
    this.isMass = isMass;
  }

  @Override
  protected void convert(BaseViewHolder helper, ChatSectionMultipleItem item) {
    switch (helper.getItemViewType()) {
      case ChatSectionMultipleItem.ITEM_TYPE_CHAT_MESSAGE: {
        ChatView cvContent = helper.getView(R.id.cvContent);
        // The listener may still be null if setOnLongContentListener was not called before
        // binding.
        cvContent.init(item.getChatMessage(), mOnLongContentListener);
        cvContent.showMessage(item.getChatMessage(), isMass);
        break;
      }
      case ChatSectionMultipleItem.ITEM_TYPE_DATE: {
        // DateUtils.isToday compares the millisecond time with the device's current day.
        if (DateUtils.isToday(item.getDate().getTime())) {
          helper.setText(R.id.date, sdfWithoutDate.format(item.getDate()));
        } else {
          helper.setText(R.id.date, sdf.format(item.getDate()));
        }
        break;
      }
      default:
        throw new UnsupportedOperationException();
    }
  }

  /**
   * Read on each bind, so rows bound before the setter runs keep the old value.
   */
  private onLongContentListener mOnLongContentListener;

  public void setOnLongContentListener(onLongContentListener mOnLongContentListener) {
    this.mOnLongContentListener = mOnLongContentListener;
  }

  public interface onLongContentListener {
    void onLongContentListener(ChatMessage chatMessage);
  }
}
