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
import cn.drarodex.masses.common.pushhelp.ChatCommand;
import cn.drarodex.masses.common.pushhelp.CheckPatientCommand;
import cn.drarodex.masses.common.pushhelp.PushMessageCommand;
import cn.drarodex.masses.domain.PushTextMessage;

/**
 * 处理推送的应用内消息：按自定义内容里的消息类型（msgType）执行命令，
 * "2" 聊天消息（ChatCommand），"3" 患者核对（CheckPatientCommand）；其它消息不在此处理（消息列表刷新时从服务器取得）
 */
public class MessageHandleService extends Service {
    public static final String PUSH_MESSAGE = "pushMessage";
    public static final String MSG_TYPE = "msgType";
    public static final String TYPE_CHAT = "2";
    public static final String TYPE_CHECK_PATIENT = "3";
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
            startForeground(1, new Notification.Builder(this, CHANNEL_ID)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle("正在处理消息")
                    .build());
        }
        PushTextMessage message = intent != null ? (PushTextMessage) intent.getSerializableExtra(PUSH_MESSAGE) : null;
        if (message != null) {
            Object type = message.getCustomContent().get(MSG_TYPE);
            LogUtils.d("MessageHandleService", "消息类型:" + type);
            PushMessageCommand command = TYPE_CHAT.equals(type) ? new ChatCommand()
                    : TYPE_CHECK_PATIENT.equals(type) ? new CheckPatientCommand() : null;
            if (command != null) {
                command.unifiedCommand(message);
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            stopForeground(true);
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }
}
