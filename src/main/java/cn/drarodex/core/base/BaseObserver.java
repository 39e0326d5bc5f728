/*
 * Observes a LiveData of Resource and maps its status to one of three abstract callbacks: the data
 * on SUCCESS, the message on ERROR, or nothing on LOADING.
 */
package cn.drarodex.core.base;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import cn.drarodex.core.model.Resource;

public abstract class BaseObserver<T> implements Observer<Resource<T>> {
    @Override
    public void onChanged(@Nullable Resource<T> resource) {
        // The resource is dereferenced directly, and a status other than these three calls
        // nothing.
        switch (resource.status) {
            case SUCCESS:
                onSuccess(resource.data);
                break;
            case ERROR:
                onError(resource.message);
                break;
            case LOADING:
                onLoading();
                break;
        }
    }

    public abstract void onSuccess(T data);

    public abstract void onError(String msg);

    public abstract void onLoading();
}
