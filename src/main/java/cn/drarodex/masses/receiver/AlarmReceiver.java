/*
 * Restarts LongRunningService each time its alarm fires. ContextCompat uses a foreground start
 * only on platforms that need it and a plain start below them.
 */
package cn.drarodex.masses.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;

import cn.drarodex.masses.service.LongRunningService;

/**
 * LongRunningService 定时闹钟到点：再次启动该服务（API 26 起后台不能直接启动服务，以前台服务启动）
 */
public class AlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        ContextCompat.startForegroundService(context, new Intent(context, LongRunningService.class));
    }
}
