/*
 * Handles a patient-check push that carries checkNum. If the pad patient-check screen is in front,
 * it posts an EventGoTo with that number on RxBus. Otherwise, on large or extra-large screens
 * only, it clears the push SDK's notifications and posts one local notification whose intent URI
 * carries checkNum. On smaller screens outside that activity, nothing is shown.
 */
package cn.drarodex.masses.common.pushhelp;

import android.content.Context;
import android.content.res.Configuration;

import cn.drarodex.core.base.BaseActivity;
import cn.drarodex.core.publics.RxAsyncTask;
import cn.drarodex.core.utils.RxBus;
import cn.drarodex.masses.base.BaseApp;
import cn.drarodex.masses.domain.PushTextMessage;
import cn.drarodex.module_medical.domain.EventGoTo;
import cn.drarodex.module_medical.ui.activity.patientcheck.PatientActivityForPad;

import com.tencent.android.tpush.XGLocalMessage;
import com.tencent.android.tpush.XGPushManager;

import java.text.MessageFormat;

public class CheckPatientCommand extends PushMessageCommand {

    @Override
    public void dealWithMessage(PushTextMessage message) {

        new RxAsyncTask<Void, Integer, Void>() {
            @Override
            protected Void call(Void... voids) {
                return null;
            }
        }.execute();

        if (BaseActivity.currentActivity instanceof PatientActivityForPad) {
            // The screen in front receives the check number directly instead of a notification.
            RxBus.getDefault().post(new EventGoTo((String) message.getCustomContent().get("checkNum")));
        } else {
            if (isTablet(BaseApp.getAppContext())) {
                //如果不在当前界面，通过通知的方式提醒
                XGPushManager.cancelAllNotifaction(BaseApp.getAppContext());
                XGLocalMessage msg = new XGLocalMessage();
                msg.setTitle("患者核对提醒");
                msg.setContent("检查号为【" + (String) message.getCustomContent().get("checkNum") + "】的患者已核对");
                msg.setAction_type(3);
                // MessageFormat replaces {0} with the checkNum value, so the deep link targets the
                // same check number shown in the notification text.
                msg.setIntent(MessageFormat.format("massesscheme://cn.drarodex.masses.push/check_patient?checkNum={0}"
                        , message.getCustomContent().get("checkNum")));
                XGPushManager.addLocalNotification(BaseApp.getAppContext(), msg);
            }
        }
    }

    /**
     * Compares the size bits of screenLayout with SIZE_LARGE. A normal phone gives SIZE_NORMAL
     * (2), which is below SIZE_LARGE (3), so the result is false. Large (3) and xlarge (4) give
     * true.
     */
    public boolean isTablet(Context context) {
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
