package cn.drarodex.core.net;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MediatorLiveData;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.WorkerThread;

import cn.drarodex.core.model.Resource;
import cn.drarodex.core.publics.RxHelp;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.Objects;

/**
 * A generic class that can provide a resource backed by both the sqlite database and the network.
 *
 * @param <ResultType>  通过网络访问获取的原始数据类型
 *
 * @function 获取数据基类(支持数据库 和 网络)
 */

public abstract class GetData2<ResultType> {

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public Object getTag() {
        return tag;
    }

    private Object tag;
    private final MediatorLiveData<Resource<ResultType>> result = new MediatorLiveData<>();
    private Disposable disposable;

    @MainThread
    public GetData2() {
        // Waits for the database LiveData to deliver its first value before asking shouldFetch.
        // Without a fetch, that database value is published to result.
        final LiveData<ResultType> dbSource = loadFromDb();
        result.addSource(dbSource, new android.arch.lifecycle.Observer<ResultType>() {
            @Override
            public void onChanged(@Nullable ResultType data) {
                result.removeSource(dbSource);
                if (shouldFetch(data)) {
                    createCall().doOnNext(new Consumer<ResultType>() {
                        @Override
                        public void accept(ResultType resultType) throws Exception {
                            saveCallResult(resultType);
                        }
                    }).compose(RxHelp.io_main()).subscribe(new Observer<ResultType>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposable = d;
                        }

                        @Override
                        public void onNext(ResultType resultType) {
                            // Publishes the value that was just saved.
                            result.setValue(Resource.success(resultType));
                        }

                        @Override
                        public void onError(Throwable e) {
                            // The one-argument hook runs first, then the error is published with the
                            // database data, so observers see the failure.
                            onFetchFailed(e);
                            setValue(Resource.error(e.getMessage(), data));
                        }

                        @Override
                        public void onComplete() {
                            // Only a completed stream reaches this; a stream ending in onError skips it.
                            disposable.dispose();
                        }
                    });
                } else {
                    setValue(Resource.success(data));
                }
            }
        });
    }

    @MainThread
    private void setValue(Resource<ResultType> newValue) {
        // 值未变化时不重复通知
        if (!Objects.equals(result.getValue(), newValue)) {
            result.setValue(newValue);
        }
    }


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
     * 当从网络获取请求失败时调用.
     */
    @MainThread
    protected void onFetchFailed() {
    }

    /**
     * 【默认执行】当从网络获取请求失败时调用.
     */
    @MainThread
    protected void onFetchFailed(Throwable e) {
    }

    /**
     * 获取本观察值 (使用Resource类做结果和数据包装)
     *
     * @return {@link LiveData<Resource<ResultType>>}
     */

    public LiveData<Resource<ResultType>> asLiveData() {
        return result;
    }


    /**
     * 保存【数据库】
     *
     * @param item 需要添加的项目
     */
    @WorkerThread
    protected abstract void saveCallResult(@NonNull ResultType item);

    /**
     * 是否需要获取 重载函数用于构造GetData对象时判断
     *
     * @param data 从数据库拿到的数据.
     * @return {@code true} 从网络获取.
     */

    @MainThread
    protected abstract boolean shouldFetch(@Nullable ResultType data);
}
