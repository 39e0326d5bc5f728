/*
 * Handles the image-upload-state push by only logging its content and checkNum under the
 * CheckPatientCommand tag.
 */
package cn.drarodex.masses.common.pushhelp;

import cn.drarodex.core.utils.LogUtils;
import cn.drarodex.masses.domain.PushTextMessage;

public class CheckPatientUpImgStateCommand extends PushMessageCommand {
    @Override
    public void dealWithMessage(PushTextMessage message) {

        LogUtils.d("CheckPatientCommand",message.getContent());
        LogUtils.d("CheckPatientCommand",(String)message.getCustomContent().get("checkNum"));
    }
}
