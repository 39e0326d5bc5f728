/*
 * Loads database data synchronously and, when shouldFetch approves, runs one cached network call
 * whose results are saved and then reloaded. The constructor reads loadFromDb into result and
 * subscribes to the cached call. Each emission goes to saveCallResult, after which result is
 * reloaded and posted to the shared liveData. getFinalData returns that same cached Observable, or
 * an empty one when no fetch was started.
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
 * @param <ResultType>  数据库数据类型
 * @param <ResultTypeApi> API返回的数据类型
 */
public abstract class NetworkBoundResourceRx<ResultType, ResultTypeApi> {

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public Object getTag() {
        return tag;
    }

    private Object tag;
    private MutableLiveData<ResultType> liveData = new MutableLiveData<>();
    private ResultType result;
    private ResultTypeApi resultApi;
    private Disposable disposable;
    private Observable<ResultTypeApi> resultApiObservable = Observable.empty();

    public NetworkBoundResourceRx() {
        // loadFromDb runs synchronously in the constructor, on the constructing thread and before
        // subclass fields are initialized.
        result = loadFromDb();

        if (shouldFetch(result)) {
            // cache() makes the subscription below trigger the call once and replay its events to
            // later getFinalData subscribers instead of calling again.
            resultApiObservable = createCall().compose(RxHelp.io_main()).cache();
            resultApiObservable.subscribe(new Observer<ResultTypeApi>() {
                @Override
                public void onSubscribe(Disposable d) {
                    disposable = d;
                }

                @Override
                public void onNext(ResultTypeApi resultType) {
                    saveCallResult(resultType);
                    // The field and the shared LiveData from asLiveData are updated. LiveData objects
                    // already handed out by getResult are not, so those callers must ask again.
                    result = loadFromDb();
                    // postValue hands the value to the main thread later; if several posts happen
                    // before it runs, only the last one reaches observers.
                    liveData.postValue(result);
                }

                @Override
                public void onError(Throwable e) {
                    // Errors only reach onFetchFailed; liveData and result keep their previous
                    // values.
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
     * 获取当前结果数据 (包装在新的LiveData中)
     *
     * @return {@link LiveData<ResultType>}
     */

    public LiveData<ResultType> getResult() {
        MutableLiveData<ResultType> resultData = new MutableLiveData<>();
        // postValue sets the value asynchronously, so getValue on the returned LiveData right
        // after this call still gives null.
        resultData.postValue(result);
        return resultData;
    }

    public LiveData<ResultType> asLiveData() {
        // Each call reposts the current result to the shared liveData, so its observers receive it
        // again.
        liveData.postValue(result);
        return liveData;
    }

    public Observable<ResultTypeApi> getFinalData() {
        return resultApiObservable;
    }


    protected abstract boolean shouldFetch(ResultType data);

    protected abstract ResultType loadFromDb();

    protected abstract Observable<ResultTypeApi> createCall();

    protected abstract void onFetchFailed(Throwable e);

    protected abstract void saveCallResult(ResultTypeApi item);

    protected abstract ResultTypeApi convertToApiForm(ResultType item);

}
