package cn.drarodex.masses.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.SystemClock;

import cn.drarodex.core.utils.LogUtils;
import cn.drarodex.masses.base.BaseApp;
import cn.drarodex.masses.receiver.AlarmReceiver;
import cn.drarodex.masses.utils.DebuggerUtils;

public class LongRunningService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtils.e("检测是否有调试跟踪");
        // Runs the debugger check on every start, then re-arms the alarm.
        DebuggerUtils.checkDebuggableInNotDebugModel(BaseApp.getAppContext());
        nextStart();
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Sets a single wakeup alarm 30 s (30 * 1000 ms) ahead on the elapsed-realtime clock. The
     * alarm also fires during deep sleep.
     */
    private void nextStart() {
        AlarmManager manager = (AlarmManager) getSystemService(ALARM_SERVICE);
        int time = 30 * 1000;
        long nextTime = SystemClock.elapsedRealtime() + time;

        Intent i = new Intent(this, AlarmReceiver.class);
        // Same request code and Intent each time, so the new alarm replaces the earlier one rather
        // than stacking.
        PendingIntent pi = PendingIntent.getBroadcast(this, 0, i, 0);
        manager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, nextTime, pi);
    }

}
