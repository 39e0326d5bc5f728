/*
 * Result and completion callbacks carry a request code, while errors do not.
 */
package cn.drarodex.core.base;

public interface IBaseObserver<T> {
    void onNext(T response, int reqCode);

    void onError(Throwable throwable);

    void onCompleted(int reqCode);
}
