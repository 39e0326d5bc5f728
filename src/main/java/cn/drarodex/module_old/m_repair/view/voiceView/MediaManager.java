/*
 * Plays one audio file at a time through a single static MediaPlayer that every caller shares, so
 * starting a new sound stops whatever was playing. playSound creates the player on first use or
 * resets and reuses it, pause and resume switch isPause around it, and release frees the player so
 * the next playSound builds a fresh one.
 */
package cn.drarodex.module_old.m_repair.view.voiceView;

import android.media.AudioManager;
import android.media.MediaPlayer;

import java.io.IOException;

/**
 * 录音播放：同一时间只放一段，界面暂停/恢复时跟着暂停/继续
 */
public class MediaManager {
    private static MediaPlayer mediaPlayer;
    /**
     * Only pause() sets this to true, so resume() restarts only a sound this class paused, not one
     * that finished or failed to load.
     */
    private static boolean isPause;

    public static void playSound(String filePath, MediaPlayer.OnCompletionListener onCompletionListener) {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    // Resetting returns the player to the idle state so the next playSound can
                    // call setDataSource on it. Returning false also makes the platform call the
                    // completion listener.
                    mp.reset();
                    return false;
                }
            });
        } else {
            // A reused player has to be reset first, because setDataSource is only accepted in the
            // idle state.
            mediaPlayer.reset();
        }
        try {
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnCompletionListener(onCompletionListener);
            mediaPlayer.setDataSource(filePath);
            // prepare() blocks the calling thread until the file is ready to play.
            mediaPlayer.prepare();
            mediaPlayer.start();
            isPause = false;
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            // After a failed load, the reset leaves the player reusable by the next playSound.
            mediaPlayer.reset();
        }
    }

    public static boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    public static void pause() {
        if (isPlaying()) {
            mediaPlayer.pause();
            isPause = true;
        }
    }

    public static void resume() {
        if (mediaPlayer != null && isPause) {
            mediaPlayer.start();
            isPause = false;
        }
    }

    public static void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            // Setting this to null makes the next playSound build a new player and attach a new
            // error listener.
            mediaPlayer = null;
        }
        isPause = false;
    }
}
