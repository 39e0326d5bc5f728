/*
 * Handles one push message per start. It enters the foreground on newer platforms, reads the
 * message from the intent extra, looks up a command by the message's msgType and hands both to
 * ProcessMessage. It then leaves the foreground and stops itself, with all of this running
 * synchronously inside onStartCommand on the main thread.
 */
package cn.drarodex.masses.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import cn.drarodex.core.utils.LogUtils;
import cn.drarodex.masses.R;
import cn.drarodex.masses.common.pushhelp.CommandFactory;
import cn.drarodex.masses.common.pushhelp.ProcessMessage;
import cn.drarodex.masses.domain.PushTextMessage;

/**
 * 处理推送的应用内消息：按自定义内容里的消息类型（msgType）取出命令并执行
 */
public class MessageHandleService extends Service {
    public static final String PUSH_MESSAGE = "pushMessage";
    public static final String MSG_TYPE = "msgType";
    private static final String CHANNEL_ID = "push_message";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 以 startForegroundService 启动，须进入前台
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "消息", NotificationManager.IMPORTANCE_LOW));
            Notification notification = new Notification.Builder(this, CHANNEL_ID)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle("正在处理消息")
                    .build();
            startForeground(1, notification);
        }
        // The intent can be null when the system restarts the service, hence the check; with no
        // message the service simply stops.
        PushTextMessage message = intent != null ? (PushTextMessage) intent.getSerializableExtra(PUSH_MESSAGE) : null;
        if (message != null) {
            Object type = message.getCustomContent().get(MSG_TYPE);
            LogUtils.d("MessageHandleService", "消息类型:" + type);
            // A missing msgType becomes the empty string, so CommandFactory always receives a
            // non-null key.
            new ProcessMessage().process(message, CommandFactory.getCommand(type == null ? "" : String.valueOf(type)));
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            stopForeground(true);
        }
        // stopSelf(startId) stops the service only if no later start has arrived, so a newer
        // message is not cut off. START_NOT_STICKY keeps the system from recreating the service
        // after it is killed.
        stopSelf(startId);
        return START_NOT_STICKY;
    }
}
