/*
 * Plays short notification sounds through one shared SoundPool held by a lazily created singleton.
 * The constructor loads a fixed set of raw sounds keyed by the Sound enum, and Play looks up their
 * sample ids. playSoundByResID instead loads any raw resource on first use and records it in
 * resIdMap. It also marks the sample in pendingPlay, so the load-complete listener plays it once
 * it is ready. The on-demand maps are only touched while holding the pendingPlay lock, which the
 * listener also takes.
 */
package cn.drarodex.core.utils;

import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;

import cn.drarodex.core.R;
import cn.drarodex.core.base.CoreApp;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * 用来播放提示音的单例
 */

public class SoundPoolUtil {

    /**
     * 音效类型
     */
    public enum Sound {
        SUCCESS,
        FAIL,
        SCAN_SUCCESS,
        SCAN_SFAIL,
        DEPOSIT_SUCCESS,
        DEPOSIT_FAIL,
        REMOVE_SUCCESS,
        REMOVE_FAIL,
        MIRROR_USED,
        DECONTAMINATION_FAIL,
        SAMPLING_FAIL,
        MAINTENANCE_STATUS
    }


    float volumnRatio = 0.0f;

    /**
     * SoundPool 对象
     */
    private SoundPool soundPool;

    /**
     * 音效工具类的单例
     */
    private static class SingletonHolder {
        /**
         * Created on the first getInstance call; class initialization ensures this happens only
         * once, even across threads.
         */
        private static final SoundPoolUtil INSTANCE = new SoundPoolUtil();
    }

    /**
     * 声音池，以key-value的形式存放在map集合
     */
    private Map<Sound, Integer> map = new HashMap<Sound, Integer>();

    /**
     * 资源id到已加载声音id的映射
     */
    private final Map<Integer, Integer> resIdMap = new HashMap<Integer, Integer>();

    /**
     * 加载完成后需要播放的声音id，同时作为 resIdMap 的锁
     */
    private final Set<Integer> pendingPlay = new HashSet<Integer>();

    private SoundPoolUtil() {
        // Loading is asynchronous: each load returns a sample id at once, but the sound cannot
        // play until that load completes.
        if (soundPool == null) {
            // 创建 SoundPool对象
            soundPool = new SoundPool.Builder()
                    //同时播放的最大音效数
                    .setMaxStreams(5)
                    //设置音效流的合适属性
                    .setAudioAttributes(new AudioAttributes.Builder()
                            //为应用设置属性
                            .setLegacyStreamType(AudioManager.STREAM_MUSIC)
                            .build())
                    .build();
            // Fires for every load, including the constructor's; those ids are never in
            // pendingPlay, so only on-demand loads are played here.
            soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
                @Override
                public void onLoadComplete(SoundPool pool, int sampleId, int status) {
                    synchronized (pendingPlay) {
                        // Status 0 means the load succeeded; the id leaves pendingPlay either way,
                        // so a failed load is not played or retried here.
                        if (pendingPlay.remove(sampleId) && status == 0) {
                            // Full volume on both channels, priority 1, no repeat, normal rate.
                            pool.play(sampleId, 1, 1, 1, 0, 1);
                        }
                    }
                }
            });

            //成功时的音效
            map.put(Sound.SUCCESS,
                    soundPool.load(CoreApp.getAppContext(), R.raw.success_bigger, 1));
            //失败时的音效
            map.put(Sound.FAIL,
                    soundPool.load(CoreApp.getAppContext(), R.raw.fail_bigger, 1));
            //扫码成功时的音效
            map.put(Sound.SCAN_SUCCESS,
                    soundPool.load(CoreApp.getAppContext(), R.raw.scan_success, 1));
            //扫码失败时的音效
            map.put(Sound.SCAN_SFAIL,
                    soundPool.load(CoreApp.getAppContext(), R.raw.scan_fail, 1));
            //存放成功时的音效
            map.put(Sound.DEPOSIT_SUCCESS,
                    soundPool.load(CoreApp.getAppContext(), R.raw.deposit_success, 1));
            //存放失败时的音效
            map.put(Sound.DEPOSIT_FAIL,
                    soundPool.load(CoreApp.getAppContext(), R.raw.deposit_failed, 1));
            //取走成功时的音效
            map.put(Sound.REMOVE_SUCCESS,
                    soundPool.load(CoreApp.getAppContext(), R.raw.remove_success, 1));
            //取走失败时的音效
            map.put(Sound.REMOVE_FAIL,
                    soundPool.load(CoreApp.getAppContext(), R.raw.remove_failed, 1));
            //镜子已使用的音效
            map.put(Sound.MIRROR_USED,
                    soundPool.load(CoreApp.getAppContext(), R.raw.mirror_used, 1));
            //去污失败的音效
            map.put(Sound.DECONTAMINATION_FAIL,
                    soundPool.load(CoreApp.getAppContext(), R.raw.decontamination_failed, 1));
            //采样失败的音效
            map.put(Sound.SAMPLING_FAIL,
                    soundPool.load(CoreApp.getAppContext(), R.raw.sampling_failed, 1));

            //维护中的音效
            map.put(Sound.MAINTENANCE_STATUS,
                    soundPool.load(CoreApp.getAppContext(), R.raw.maintenance_status, 1));

        }
    }

    /**
     * 获取音效工具类的单例
     *
     * @return 单例
     */
    public static SoundPoolUtil getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * 播放声音
     *
     * @param sound 声音的常量值
     */
    public void Play(Sound sound) {
        // map has an entry for every Sound constant; calling this before that sample finishes
        // loading gives no sound.
        LogUtils.d("HHH", "播放声音");
        //参数：1、Map中取值  2、左声道音量 3、右声道音量 4、优先级 5、重播次数 6、速率
        soundPool.play(map.get(sound), 1, 1, 1, 0, 1);
    }

    /**
     * 播放声音，通过资源id
     *
     * @param resId 资源id
     */
    public void playSoundByResID(int resId) {
        // Example: the first call with a resource loads it, gets a sample id such as 7, stores 7
        // in resIdMap and pendingPlay, and returns; the listener plays 7 when loading ends. Calls
        // made while 7 is pending are dropped, and later calls play 7 directly.
        synchronized (pendingPlay) {
            Integer loaded = resIdMap.get(resId);
            if (loaded == null) {
                int id = soundPool.load(CoreApp.getAppContext(), resId, 1);
                resIdMap.put(resId, id);
                pendingPlay.add(id);
                return;
            }
            // Still loading: the listener will play it once, so this request adds nothing.
            if (pendingPlay.contains(loaded)) {
                return;
            }
            //参数：1、声音id  2、左声道音量 3、右声道音量 4、优先级 5、重播次数 6、速率
            soundPool.play(loaded, 1, 1, 1, 0, 1);
        }
    }

}
