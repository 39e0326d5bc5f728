/*
 * Starts on a message id sent in the MSG_ID extra and forwards any non-empty id to handle;
 * MSG_TYPE is declared for callers but not read here.
 */
package cn.drarodex.masses.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import cn.drarodex.core.utils.StringUtils;

public class MessageRefreshService extends Service {
    public static final String MSG_ID = "messageID";
    public static final String MSG_TYPE = "messageType";
    public MessageRefreshService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // TODO: Return the communication channel to the service.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The intent can be null when the system restarts the service, so the id falls back to
        // null and nothing is handled.
        String messageId = intent != null ? intent.getStringExtra(MSG_ID) : null;
        if (StringUtils.isNotEmpty(messageId)){
            handle(messageId);
        }

        return super.onStartCommand(intent, flags, startId);
    }

    private void handle(String messageId) {

    }
}
