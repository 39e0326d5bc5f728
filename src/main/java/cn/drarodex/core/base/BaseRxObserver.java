/*
 * Adapts an RxJava Observer to IBaseRxObserver. Each value and completion carries the int flag
 * fixed at construction, so one callback can serve several requests.
 */
package cn.drarodex.core.base;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class BaseRxObserver<T> implements Observer<T> {
    private IBaseRxObserver iBaseRxObserver;
    private int flag;

    public BaseRxObserver(IBaseRxObserver iBaseRxObserver, int flag) {
        this.iBaseRxObserver = iBaseRxObserver;
        this.flag = flag;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(T value) {
        iBaseRxObserver.onNext(value, flag);
    }

    @Override
    public void onError(Throwable e) {
        // Errors are forwarded without the flag.
        iBaseRxObserver.onError(e);
    }

    @Override
    public void onComplete() {
        iBaseRxObserver.onCompleted(flag);
    }
}
