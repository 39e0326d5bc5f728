/*
 * Merges a database LiveData and an Rx network call into one MediatorLiveData of Resource values.
 * The constructor publishes loading, waits for the first database value, then either fetches or
 * keeps republishing database values as success. While a fetch runs, database values are shown as
 * loading. After a successful call the response is saved with saveCallResult and a fresh
 * loadFromDb source is published as success. A failed call runs onFetchFailed and republishes
 * database data as error, with a message chosen by exception type; callers observe all of this
 * through asLiveData.
 */
package cn.drarodex.core.net;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MediatorLiveData;
import android.arch.lifecycle.Observer;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import cn.drarodex.core.R;
import cn.drarodex.core.base.CoreApp;
import cn.drarodex.core.model.Resource;
import cn.drarodex.core.net.exception.ApiException;
import cn.drarodex.core.publics.RxHelp;
import cn.drarodex.core.utils.NetUtils;

import com.google.gson.JsonSyntaxException;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Objects;

import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLPeerUnverifiedException;

/**
 * A generic class that can provide a resource backed by both the sqlite database and the network.
 *
 * @param <ResultType>  通过网络访问获取的原始数据类型
 *
 * @function 获取数据基类(支持数据库 和 网络)
 */
public abstract class GetData<ResultType> {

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
     * loadFromDb and shouldFetch are called from this constructor, before subclass field
     * initializers run, so overrides must not rely on subclass fields.
     */
    @MainThread
    public GetData() {
        // Loading goes out before any database value, so observers see progress at once.
        result.setValue(Resource.loading());
        final LiveData<ResultType> dbSource = loadFromDb();
        result.addSource(dbSource, new Observer<ResultType>() {
            @Override
            public void onChanged(@Nullable ResultType data) {
                // This observer runs only once: the source is removed first because
                // MediatorLiveData rejects adding the same source again with a different observer.
                result.removeSource(dbSource);
                // Without a connection no fetch is tried and no error is shown; the database data
                // alone is published as success.
                if (shouldFetch(data) && NetUtils.isConnected(CoreApp.getAppContext())) {
                    fetchFromNetwork(dbSource);
                } else {
                    // Re-attaching delivers the current database value again and then every later
                    // change, each wrapped as success.
                    result.addSource(dbSource, new Observer<ResultType>() {
                        @Override
                        public void onChanged(@Nullable ResultType newData) {
                            setValue(Resource.success(newData));
                        }
                    });
                }
            }
        });
    }

    /**
     * Objects.equals handles null on either side; whether two Resource values count as equal
     * depends on Resource.equals.
     */
    @MainThread
    private void setValue(Resource<ResultType> newValue) {
        // 值未变化时不重复通知
        if (!Objects.equals(result.getValue(), newValue)) {
            result.setValue(newValue);
        }
    }

    @SuppressWarnings("unchecked")
    private void fetchFromNetwork(final LiveData<ResultType> dbSource) {
        // Until the call ends, database values are republished as loading and carry the cached
        // data.
        result.addSource(dbSource, new Observer<ResultType>() {
            @Override
            public void onChanged(@Nullable ResultType newData) {
                setValue(Resource.loading(newData));
            }
        });

        // The subscription is kept so onComplete can dispose it.
        createCall().compose(RxHelp.io_main()).subscribe(new io.reactivex.Observer<ResultType>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(ResultType response) {
                // The response is saved before the old source is dropped, so the success value
                // comes from a new loadFromDb LiveData rather than from the raw response; each
                // onNext attaches one more such source.
                saveCallResult(response);
                result.removeSource(dbSource);
                result.addSource(loadFromDb(), new Observer<ResultType>() {
                    @Override
                    public void onChanged(@Nullable ResultType newData) {
                        setValue(Resource.success(newData));
                    }
                });
            }

            @Override
            public void onError(final Throwable throwable) {
                // The hook runs first; dbSource is then removed and added again because its
                // loading observer must be replaced by the error one.
                onFetchFailed();
                result.removeSource(dbSource);
                result.addSource(dbSource, new Observer<ResultType>() {
                    @Override
                    public void onChanged(@Nullable ResultType newData) {
                        //【注意】无论是服务器返回了错误消息，还是断网了，都属于请求失败UnknownHostException错误处理
                        String out = "";
                        // The first matching type wins: an ApiException keeps its own message,
                        // known network and parsing failures map to string resources, and anything
                        // else is searched for 606. For example, an exception whose message is
                        // "HTTP 606" yields the token-invalid string, while one with a null
                        // message yields the unknown-error string.
                        if (throwable instanceof ApiException) {
                            out = throwable.getMessage();
                        } else if (throwable instanceof UnknownHostException) {
                            out = CoreApp.getAppContext().getString(R.string.snack_message_net_error);
                        } else if (throwable instanceof JsonSyntaxException) {
                            out = CoreApp.getAppContext().getString(R.string.snack_message_data_error);
                        } else if (throwable instanceof java.net.SocketTimeoutException) {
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
                        // Each database change is republished as error with the same message and
                        // the current data.
                        setValue(Resource.error(out, newData));
                    }
                });
            }

            @Override
            public void onComplete() {
                disposable.dispose();
            }
        });
    }

    /**
     * 保存【数据库】
     *
     * @param item 需要添加的项目
     */
    protected abstract void saveCallResult(@NonNull ResultType item);

    /**
     * 是否需要获取 重载函数用于构造GetData对象时判断
     *
     * @param data 从数据库拿到的数据.
     * @return {@code true} 从网络获取.
     */

    @MainThread
    protected abstract boolean shouldFetch(@Nullable ResultType data);


    /**
     * 从数据库获取 数据
     *
     * @return LiveData<ResultType> 绑定活动周期.
     */
    @NonNull
    @MainThread
    protected abstract LiveData<ResultType> loadFromDb();

    /**
     * 创建API对象.
     *
     * @return Observable<ResultType> 网络请求.
     */
    @NonNull
    @MainThread
    protected abstract Observable<ResultType> createCall();

    /**
     * 【默认执行】当从网络获取请求失败时调用.
     */
    @MainThread
    protected void onFetchFailed() {
    }

    /**
     * 获取本观察值 (使用Resource类做结果和数据包装)
     *
     * @return {@link LiveData<Resource<ResultType>>}
     */

    public LiveData<Resource<ResultType>> asLiveData() {
        // Always the same instance, so every caller observes one shared stream.
        return result;
    }

}
