/*
 * Database-first loader whose database side is a LiveData. The constructor takes loadFromDb,
 * passes its current value to shouldFetch and, when that approves, runs one cached network call.
 * Each emission is saved and replaces the result field with a new loadFromDb LiveData. asLiveData
 * returns whichever LiveData the field holds when it is called.
 */
package cn.drarodex.core.net;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;

import cn.drarodex.core.publics.RxHelp;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * A generic class that can provide a resource backed by both the sqlite database and the network.
 *
 * @param <ResultType>  将数据库ResultType数据 类型 展现
 * @param <ResultTypeApi> API模式的类型(数据中心传回来的数据格式类型)
 */
public abstract class NetworkBoundResourceRx2<ResultType, ResultTypeApi> {

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public Object getTag() {
        return tag;
    }

    private Object tag;
    private MutableLiveData<ResultType> liveData = new MutableLiveData<>();
    private LiveData<ResultType> result;
    private ResultTypeApi resultApi;
    private Disposable disposable;
    private Observable<ResultTypeApi> resultApiObservable = Observable.empty();

    public NetworkBoundResourceRx2() {
        result = loadFromDb();

        // getValue reads the LiveData's value at this instant, which is null for a LiveData that
        // has no value yet.
        if (shouldFetch(result.getValue())) {
            resultApiObservable = createCall().compose(RxHelp.io_main()).cache();
            resultApiObservable.subscribe(new Observer<ResultTypeApi>() {
                @Override
                public void onSubscribe(Disposable d) {
                    disposable = d;
                }

                @Override
                public void onNext(ResultTypeApi resultType) {
                    saveCallResult(resultType);
                    // The field is swapped for a new LiveData; callers holding the one returned
                    // earlier by asLiveData keep observing the old instance.
                    result = loadFromDb();
                }

                @Override
                public void onError(Throwable e) {
                    // On error the result field is left as it was.
                    onFetchFailed(e);
                }

                @Override
                public void onComplete() {
                    disposable.dispose();
                }
            });
        }
    }


    /**
     * 获取ResultData (使用LiveData<ResultType>类做结果和数据包装 可以扩展自行处理)
     *
     * @return {@link LiveData<ResultType>}
     */
    public LiveData<ResultType> asLiveData() {
        // Returns the current field, so calling again after a fetch can yield a different
        // LiveData.
        return result;
    }

    /**
     * 获取ResultApiData 数据中心数据的Observable
     *
     * @return {@link Observable<ResultTypeApi>}
     */
    public Observable<ResultTypeApi> getFinalData() {
        // This is the same cached Observable the constructor subscribed to, so subscribers get
        // replayed events without a second call; it is Observable.empty() when no fetch was
        // started.
        return resultApiObservable;
    }


    protected abstract boolean shouldFetch(ResultType data);

    protected abstract LiveData<ResultType> loadFromDb();

    protected abstract Observable<ResultTypeApi> createCall();

    protected abstract void onFetchFailed(Throwable e);

    protected abstract void saveCallResult(ResultTypeApi item);

    protected abstract ResultTypeApi convertToApiForm(ResultType item);

}
