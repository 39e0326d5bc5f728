/*
 * Records a voice clip while the button is held: a touch down creates a MediaRecorder writing AMR
 * to a new file, a lift stops it and hands the duration and path to the listener, and a cancelled
 * touch or detach stops it and deletes the file. The recorder, file path and start time are shared
 * between start and stop; a null recorder is the sign that nothing is recording, so stop does
 * nothing on it.
 */
package cn.drarodex.module_old.m_repair.view.voiceView;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;
import android.view.MotionEvent;

import cn.drarodex.core.utils.FileUtils;
import cn.drarodex.core.utils.ShowUtils;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

/**
 * 按住说话的录音按钮：按下开始录音（AMR，存到录音目录），松开结束并回调时长（秒）与文件路径
 */
public class AudioRecorderButton extends AppCompatButton {

    /**
     * seconds is fractional elapsed wall time, measured from the moment recording started.
     */
    public interface AudioFinishRecorderListener {
        void onFinish(float seconds, String filePath);
    }

    private static final String TEXT_NORMAL = "按住 说话";
    private static final String TEXT_RECORDING = "松开 结束";

    private AudioFinishRecorderListener listener;
    private MediaRecorder recorder;
    private String filePath;
    private long startTime;

    public AudioRecorderButton(Context context) {
        this(context, null);
    }

    public AudioRecorderButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText(TEXT_NORMAL);
    }

    public void setAudioFinishRecorderListener(AudioFinishRecorderListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Movement is ignored, so sliding off the button does not cancel; only ACTION_CANCEL
        // discards.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                start();
                break;
            case MotionEvent.ACTION_UP:
                stop(true);
                break;
            case MotionEvent.ACTION_CANCEL:
                stop(false);
                break;
        }
        // Returning true claims the gesture so the matching up or cancel event arrives here.
        return true;
    }

    private void start() {
        // A random UUID name gives each press its own file, so earlier clips are never
        // overwritten.
        filePath = FileUtils.getRecorderDir() + UUID.randomUUID() + ".amr";
        recorder = new MediaRecorder();
        try {
            // MediaRecorder requires this order: source, output format, encoder, output file, then
            // prepare and start; swapping steps throws IllegalStateException.
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(filePath);
            recorder.prepare();
            recorder.start();
            // Taken after start, so setup time is not counted; elapsedRealtime is unaffected by
            // changes to the wall clock.
            startTime = SystemClock.elapsedRealtime();
            setText(TEXT_RECORDING);
        } catch (IOException | RuntimeException e) {
            // Clearing the recorder makes the coming stop return at once, so a failed start never
            // reaches the listener.
            recorder.release();
            recorder = null;
            ShowUtils.showToast("无法录音，请检查录音权限");
        }
    }

    /**
     * deliver 为 false（触摸被取消）或录音失败时删掉文件，不回调
     */
    private void stop(boolean deliver) {
        if (recorder == null) {
            return;
        }
        // Example: 2350 ms held gives 2.35 seconds.
        float seconds = (SystemClock.elapsedRealtime() - startTime) / 1000f;
        boolean ok = true;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // 录音太短时 stop 会失败
            ok = false;
        }
        // Released whether or not stop succeeded, so the microphone is freed in every case.
        recorder.release();
        recorder = null;
        setText(TEXT_NORMAL);
        if (deliver && ok && listener != null) {
            listener.onFinish(seconds, filePath);
        } else {
            // Undelivered clips are deleted so failed or cancelled recordings leave no files
            // behind.
            new File(filePath).delete();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops any recording still running when the view leaves the window, releasing the
        // recorder and discarding the clip.
        stop(false);
        super.onDetachedFromWindow();
    }
}
