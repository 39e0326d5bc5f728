/*
 * Process-wide event bus built on one serialized PublishSubject. Producers call post from any
 * thread. Consumers register by event class and receive events on the Android main thread; ofType
 * also lets subclasses match. A subscriber sees only events posted after it registers, and the
 * returned Disposable must be passed to unregister to stop delivery.
 */
package cn.drarodex.core.utils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * 事件总线
 */
public class RxBus {
    private static volatile RxBus defaultInstance;
    private final Subject<Object> bus;

    private RxBus() {
        // toSerialized lets post be called from several threads at once without breaking the
        // subject's one-at-a-time onNext rule.
        bus = PublishSubject.create().toSerialized();
    }

    /**
     * Double-checked locking: the volatile field makes the fully built instance visible to other
     * threads, and the lock is taken only while it is still null.
     */
    public static RxBus getDefault() {
        if (defaultInstance == null) {
            synchronized (RxBus.class) {
                if (defaultInstance == null) {
                    defaultInstance = new RxBus();
                }
            }
        }
        return defaultInstance;
    }

    public void post(Object o) {
        bus.onNext(o);
    }

    public <T> Observable<T> toObservable(Class<T> eventType) {
        return bus.ofType(eventType);
    }

    /**
     * 在主线程接收 eventType 事件
     */
    public <T> Disposable register(Class<T> eventType, Consumer<T> onNext) {
        // Without an error consumer, an error would go to RxJava's global error handler; here it
        // is printed instead.
        return toObservable(eventType).observeOn(AndroidSchedulers.mainThread()).subscribe(onNext, Throwable::printStackTrace);
    }

    public <T> Disposable register(Class<T> eventType, Consumer<T> onNext, Consumer<Throwable> onError) {
        return toObservable(eventType).observeOn(AndroidSchedulers.mainThread()).subscribe(onNext, onError);
    }

    public void unregister(Disposable disposable) {
        // A null handle or one already disposed is ignored, so calling this twice does no harm.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
