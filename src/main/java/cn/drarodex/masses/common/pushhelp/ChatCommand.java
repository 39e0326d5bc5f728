/*
 * Handles a chat push. It starts a background parse of the message's receipt id. Then, if a chat
 * screen is in front, it tells that screen through an RxBus NewMessage event; otherwise it may
 * show a toast. Which toast appears depends on the brbh field in the custom content compared with
 * the logged-in user's brbh.
 */
package cn.drarodex.masses.common.pushhelp;

import cn.drarodex.core.base.BaseActivity;
import cn.drarodex.core.publics.RxAsyncTask;
import cn.drarodex.core.utils.LogUtils;
import cn.drarodex.core.utils.RxBus;
import cn.drarodex.core.utils.ShowUtils;
import cn.drarodex.core.utils.StringUtils;
import cn.drarodex.masses.domain.PushTextMessage;
import cn.drarodex.module_communication.domain.ChatEvent;
import cn.drarodex.module_communication.ui.activity.ChatActivity;
import cn.drarodex.module_communication.ui.activity.DoctorChatActivity;
import cn.drarodex.module_communication.ui.activity.MassChatActivity;
import cn.drarodex.module_hub.UserData;

public class ChatCommand extends PushMessageCommand {

    @Override
    public void dealWithMessage(PushTextMessage message) {
        // A receipt id that is not a decimal integer, including a missing one, makes parseInt
        // throw; that case only logs an error.
        new RxAsyncTask<Void, Integer, Void>() {
            @Override
            protected Void call(Void... voids) {
                try {
                    Integer.parseInt((String) message.getCustomContent().get("pushTargetReceiptId"));
                } catch (NumberFormatException e) {
                    LogUtils.e("获取静默推送的回执失败");
                }
                return null;
            }
        }.execute();

        // currentActivity is read right after the task starts, without waiting for it to finish.
        if (BaseActivity.currentActivity instanceof MassChatActivity ||
                BaseActivity.currentActivity instanceof DoctorChatActivity
                || BaseActivity.currentActivity instanceof ChatActivity) {
            RxBus.getDefault().post(new ChatEvent.NewMessage());
        } else {
            // Three outcomes follow. If brbh matches UserData.getBrbh(), the "ask doctor" toast
            // shows. If brbh differs, or there is no current brbh, nothing shows. If brbh is
            // empty, the doctor-patient communication toast shows.
            String brbh = (String) message.getCustomContent().get("brbh");
            if (StringUtils.isNotEmpty(brbh)) {
                String currentBrbh = UserData.getBrbh();
                if (StringUtils.isNotEmpty(currentBrbh) && brbh.equals(currentBrbh)) {
                    ShowUtils.showToast("你的“问医生”收到了一条新消息");
                }
            } else {
                ShowUtils.showToast("你的“医患沟通”收到了一条新消息");
            }
        }
        //当前如果在医患沟通页面，添加新的未读消息
    }
}
