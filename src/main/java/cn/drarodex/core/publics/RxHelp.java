/*
 * Transformer for compose that subscribes upstream on the io scheduler and delivers emissions on
 * the Android main thread.
 */
package cn.drarodex.core.publics;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Rx 线程切换
 */
public class RxHelp {

    /**
     * 在 io 线程订阅，主线程观察
     */
    public static <T> ObservableTransformer<T, T> io_main() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
