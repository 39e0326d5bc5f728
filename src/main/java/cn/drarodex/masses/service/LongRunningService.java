/*
 * Runs a periodic check for an attached debugger. Each start performs one check and schedules an
 * alarm that broadcasts to AlarmReceiver about 30 seconds later. On Android 8.0 and above, the
 * service enters the foreground with a low-importance notification. It leaves the foreground and
 * removes that notification once the check and rescheduling are done. Nothing binds to it, since
 * onBind returns null.
 */
package cn.drarodex.masses.service;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.os.SystemClock;

import cn.drarodex.core.utils.LogUtils;
import cn.drarodex.masses.R;
import cn.drarodex.masses.base.BaseApp;
import cn.drarodex.masses.receiver.AlarmReceiver;
import cn.drarodex.masses.utils.DebuggerUtils;

public class LongRunningService extends Service {
    private static final String CHANNEL_ID = "debugger_check";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // AlarmReceiver 以 startForegroundService 启动，须进入前台
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // Creating a channel that already exists does not add a second one, so repeating this
            // on every start still leaves one channel.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "调试检测", NotificationManager.IMPORTANCE_LOW));
            Notification notification = new Notification.Builder(this, CHANNEL_ID)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle("正在检测调试跟踪")
                    .build();
            // Notification id 2 identifies this foreground notification; stopForeground(true)
            // below removes it again.
            startForeground(2, notification);
        }
        LogUtils.e("检测是否有调试跟踪");
        DebuggerUtils.checkDebuggableInNotDebugModel(BaseApp.getAppContext());
        nextStart();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            stopForeground(true);
        }
        return super.onStartCommand(intent, flags, startId);
    }

    private void nextStart() {
        AlarmManager manager = (AlarmManager) getSystemService(ALARM_SERVICE);
        // 30 * 1000 = 30000 ms. It is measured on the elapsed-realtime clock, so wall-clock
        // changes do not shift it, and the WAKEUP type fires even while the device sleeps.
        int time = 30 * 1000;
        long nextTime = SystemClock.elapsedRealtime() + time;

        Intent i = new Intent(this, AlarmReceiver.class);
        // The same Intent and request code 0 give a matching PendingIntent on each run, so set
        // replaces any alarm still pending instead of stacking a second one.
        PendingIntent pi = PendingIntent.getBroadcast(this, 0, i, 0);
        manager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, nextTime, pi);
    }

}
