/*
 * Runs a network-only request as soon as an instance is built and exposes its outcome as a
 * LiveData of Resource. The constructor publishes loading, subscribes to createCall and publishes
 * each emitted value as success. On error it maps the exception type to a message and publishes it
 * as an error with null data.
 */
package cn.drarodex.core.net;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MediatorLiveData;
import android.support.annotation.MainThread;

import cn.drarodex.core.R;
import cn.drarodex.core.base.CoreApp;
import cn.drarodex.core.model.Resource;
import cn.drarodex.core.net.exception.ApiException;
import cn.drarodex.core.publics.RxHelp;

import com.google.gson.JsonSyntaxException;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Objects;

import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLPeerUnverifiedException;

/**
 *
 * @function 简单的获取网络请求
 */
public abstract class GetDataSimple<ResultType> {

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public Object getTag() {
        return tag;
    }

    private Object tag;
    private final MediatorLiveData<Resource<ResultType>> result = new MediatorLiveData<>();
    private Disposable disposable;

    /**
     * createCall is invoked here, before subclass field initializers run, so the override must not
     * depend on subclass fields.
     */
    @MainThread
    public GetDataSimple() {
        // Loading is set synchronously, so an observer attached right after construction finds it
        // as the current value.
        result.setValue(Resource.loading());
        createCall().compose(RxHelp.io_main()).subscribe(new Observer<ResultType>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(ResultType response) {
                // result.setValue is called directly, so every emission notifies observers even
                // when it equals the current value.
                result.setValue(Resource.success(response));
            }

            @Override
            public void onError(final Throwable throwable) {
                //【注意】无论是服务器返回了错误消息，还是断网了，都属于请求失败UnknownHostException错误处理
                String out = "";
                // Types are checked in order and the first match wins; an ApiException passes its
                // own message through, a SocketTimeoutException gives the timeout string, and a
                // RuntimeException whose message contains 606 gives the token-invalid string.
                if (throwable instanceof ApiException) {
                    out = throwable.getMessage();
                } else if (throwable instanceof UnknownHostException) {
                    out = CoreApp.getAppContext().getString(R.string.snack_message_net_error);
                } else if (throwable instanceof JsonSyntaxException) {
                    out = CoreApp.getAppContext().getString(R.string.snack_message_data_error);
                } else if (throwable instanceof SocketTimeoutException) {
                    out = CoreApp.getAppContext().getString(R.string.snack_message_timeout_error);
                } else if (throwable instanceof ConnectException) {
                    out = CoreApp.getAppContext().getString(R.string.snack_message_net_error);
                } else if (throwable instanceof SSLHandshakeException) {
                    out = CoreApp.getAppContext().getString(R.string.snack_message_ssl_error);
                } else if (throwable instanceof SSLPeerUnverifiedException) {
                    out = CoreApp.getAppContext().getString(R.string.snack_message_host_uverified_error);
                } else {
                    if (throwable.getMessage() != null && throwable.getMessage().contains("606"))
                        out = CoreApp.getAppContext().getString(R.string.snack_message_token_invalid_error);
                    else
                        out = CoreApp.getAppContext().getString(R.string.snack_message_unknown_error);
                }
                // Unlike the database-backed loaders, no data goes with the error, so observers
                // get null content.
                result.setValue(Resource.error(out, null));
            }

            @Override
            public void onComplete() {
                // Disposing after completion releases the subscription stored in onSubscribe,
                // which Rx calls before any other event reaches this observer.
                disposable.dispose();
            }
        });
    }


    /**
     * 创建API对象.
     *
     * @return Observable<ResultType> 网络请求.
     */
    @MainThread
    protected abstract Observable<ResultType> createCall();


    @MainThread
    private void setValue(Resource<ResultType> newValue) {
        if (!Objects.equals(result.getValue(), newValue)) {
            result.setValue(newValue);
        }
    }

    /**
     * 请求失败回调，默认不做处理.
     */
    @MainThread
    protected void onError(Throwable e) {
    }

    /**
     * 获取LiveData【方便绑定 监听】
     *
     * @return LiveData<Resource<ResultType>>
     */
    public LiveData<Resource<ResultType>> asLiveData() {
        // Returns the one shared MediatorLiveData on every call.
        return result;
    }

}
