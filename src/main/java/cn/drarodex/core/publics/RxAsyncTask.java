/*
 * Runs call on an RxJava io thread and delivers its result to onResult on the Android main thread.
 */
package cn.drarodex.core.publics;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 用 RxJava 代替 AsyncTask：call 在 io 线程执行，onResult 在主线程回调
 */
public abstract class RxAsyncTask<Params, Progress, Result> {

    @SafeVarargs
    public final void execute(final Params... params) {
        // The result is wrapped in a one-element array because RxJava 2 rejects a null from
        // fromCallable; this lets call return null.
        Observable.fromCallable(() -> new Object[]{call(params)})
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(r -> onResult((Result) r[0]), e -> {
                    // A throwing call is printed and still reaches onResult, with null.
                    e.printStackTrace();
                    onResult(null);
                });
    }

    protected abstract Result call(Params... params);

    protected void onResult(Result result) {
    }
}
