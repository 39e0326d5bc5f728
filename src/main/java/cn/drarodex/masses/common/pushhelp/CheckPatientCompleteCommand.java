/*
 * Turns a check-complete push into a local notification that names the patient and opens the
 * check_patient_list deep link. It posts regardless of the screen in front or the screen size.
 */
package cn.drarodex.masses.common.pushhelp;

import cn.drarodex.core.base.CoreApp;
import cn.drarodex.core.utils.LogUtils;
import cn.drarodex.masses.domain.PushTextMessage;

import com.tencent.android.tpush.XGLocalMessage;
import com.tencent.android.tpush.XGPushManager;

public class CheckPatientCompleteCommand extends PushMessageCommand {
    @Override
    public void dealWithMessage(PushTextMessage message) {
        LogUtils.d("CheckPatientCompleteCommand message receiver");
        String name = (String) message.getCustomContent().get("name");
        XGLocalMessage msg = new XGLocalMessage();
        msg.setTitle("患者核对完成提醒");
        // A missing name is concatenated as the text "null".
        msg.setContent(name + "已完成检查");
        msg.setAction_type(3);
        msg.setIntent("massesscheme://cn.drarodex.masses.push/check_patient_list");
        XGPushManager.addLocalNotification(CoreApp.getAppContext(), msg);
    }
}
