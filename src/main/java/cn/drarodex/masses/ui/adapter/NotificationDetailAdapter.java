/*
 * Binds a Message to an item_notification_detail row: the time, the title, the content (falling
 * back to the summary), and a divider plus "more" view shown only when an extension entry
 * qualifies. Clicks and long clicks on llMsgDetail go to the host's item-child listeners.
 */
package cn.drarodex.masses.ui.adapter;

import android.support.annotation.Nullable;

import cn.drarodex.basebusiness.domain.Message;
import cn.drarodex.core.utils.StringUtils;
import cn.drarodex.masses.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class NotificationDetailAdapter extends BaseQuickAdapter<Message, BaseViewHolder> {
    public NotificationDetailAdapter(@Nullable List<Message> data) {
        super(R.layout.item_notification_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, Message item) {
        // Like the list row, the time is cut to 16 characters only when msgTime is long enough.
        String msgTime = item.getMsgTime();
        holder.setText(R.id.tvNewsTime, msgTime != null && msgTime.length() >= 16 ? msgTime.substring(0, 16) : msgTime)
                .setText(R.id.tvNewsTitle, item.getTitle())
                .addOnClickListener(R.id.llMsgDetail);

        // An empty content string shows the summary instead, so the body is never left blank when
        // a summary exists.
        if (StringUtils.isNotEmpty(item.getContent())) {
            holder.setText(R.id.tvNewsContent, item.getContent());
        } else {
            holder.setText(R.id.tvNewsContent, item.getSummary());
        }
        Boolean isShowYuYueButton = false;
        // An entry qualifies only when opType and opCode are both "1" and opPara is non-empty;
        // opType "1" with opCode "2", or an empty opPara, does not count. A null extension list
        // keeps the flag false.
        if (item.getExtensionlist() != null) {
            for (Message.ExtensionlistBean bean : item.getExtensionlist()) {
                if (StringUtils.equals(bean.getOpType(), "1")) {
                    if (StringUtils.equals(bean.getOpCode(), "1")) {
                        if (StringUtils.isNotEmpty(bean.getOpPara())) {
                            isShowYuYueButton = true;
                        }

                    }

                }
            }
        }
        // setGone(id, true) shows the view, so the divider and tvMore appear together only when a
        // qualifying entry was found.
        holder.setGone(R.id.lineView, isShowYuYueButton);
        holder.setGone(R.id.tvMore, isShowYuYueButton);
        // The long-click registration sits beside the click one from the chained call above, so
        // the host receives both events for llMsgDetail.
        holder.addOnLongClickListener(R.id.llMsgDetail);

    }
}
