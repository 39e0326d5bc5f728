package cn.drarodex.masses.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.drarodex.masses.service.LongRunningService;

/**
 * LongRunningService 定时闹钟到点：再次启动该服务
 */
public class AlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        context.startService(new Intent(context, LongRunningService.class));
    }
}
