/*
 * Sits behind a proxied ApiStores client and forwards each call to the real client by reflection,
 * from inside an Observable so the call runs again whenever the stream is resubscribed. When the
 * stream fails with a token exception, retryWhen sets a refresh flag and requests a new token
 * through the unproxied client's authorize endpoint, saving it with SPUtils. It then resubscribes,
 * and on that next run updateMethodToken writes the saved token into any argument annotated
 * @Field("Token") before the call is repeated. The refresh flag, stored error and retry counter
 * belong to one handler instance and are shared by every method called through its proxy.
 */
package cn.drarodex.module_medical.repository.net;

import android.text.TextUtils;
import android.util.Log;

import cn.drarodex.core.net.exception.TokenInvalidException;
import cn.drarodex.core.net.exception.TokenNotExistException;
import cn.drarodex.core.utils.DateUtils;
import cn.drarodex.core.utils.LogUtils;
import cn.drarodex.core.utils.SPUtils;
import cn.drarodex.core.utils.ShowUtils;
import cn.drarodex.core.utils.StringUtils;
import cn.drarodex.module_medical.domain.TokenThird;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import retrofit2.http.Field;

/**
 *  the Dynamic Proxy of a specified class，Do token validation on it's every method
 *  automatic token refresh when expired.
 */
public class ProxyTokenHandler implements InvocationHandler {


    private static final String TAG = "Token_Proxy";
    private static final String TOKEN2 = "Token";

    /**
     * Set when a token error is seen and again after a successful refresh; cleared only by
     * updateMethodToken once a non-empty token has been written.
     */
    private boolean mIsTokenNeedRefresh;
    /**
     * Filled by the authorize observer's onError and checked right after subscribing in
     * refreshTokenWhenTokenInvalid.
     */
    private Throwable mRefreshTokenError = null;
    private int maxRetry = 2;
    /**
     * Counts refresh attempts over the handler's whole lifetime, across all calls. With maxRetry
     * 2, the first two token errors trigger a refresh, and the third and any later one fail at
     * once.
     */
    private int retryNum = 0;

    /**
     * The real Retrofit client that every proxied call is forwarded to.
     */
    private Object mProxyObject;

    public ProxyTokenHandler(Object object) {
        this.mProxyObject = object;
    }

    @Override
    public Object invoke(Object o, final Method method, final Object[] args) throws Throwable {
        LogUtils.d(TAG, "invoke");
        // Starting from just(true) delays the reflective call until subscription, so each
        // resubscription by retryWhen calls the Retrofit method again with possibly updated
        // arguments. The returned Observable fits every ApiStores method, since all of them return
        // Observable.
        return Observable.just(true)
                .flatMap(new Function<Object, ObservableSource<?>>() {
                    @Override
                    public ObservableSource<?> apply(Object o) throws Exception {
                        LogUtils.d(TAG, "invoke apply");
                        try {
                            try {
                                if (mIsTokenNeedRefresh) {
                                    LogUtils.d(TAG, "invoke apply need Refresh");
                                    // Mutates the shared args array in place, so the new token
                                    // also stays for any later retry of this same call.
                                    updateMethodToken(method, args);
                                }
                                return (Observable<?>) method.invoke(mProxyObject, args);
                            } catch (InvocationTargetException e) {
                                e.printStackTrace();
                                // Unwraps the reflection wrapper so retryWhen sees the original
                                // exception type, such as a token exception.
                                return Observable.error(e.getTargetException());
                            }
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        }
                        return null;
                    }
                })
                .retryWhen(new Function<Observable<Throwable>, ObservableSource<?>>() {
                    @Override
                    public ObservableSource<?> apply(Observable<Throwable> throwableObservable) throws Exception {
                        // For each error, returning a source that emits makes retryWhen
                        // resubscribe upstream, while returning an error ends the caller's stream
                        // with it.
                        return throwableObservable
                                .flatMap(new Function<Throwable, ObservableSource<?>>() {
                                    @Override
                                    public ObservableSource<?> apply(Throwable throwable)
                                            throws Exception {
                                        LogUtils.d(TAG, "retryWhen throwable = " + throwable.getMessage());
                                        if (throwable != null) {
                                            if (throwable instanceof TokenInvalidException || throwable instanceof TokenNotExistException) {
                                                LogUtils.d(TAG, "retryWhen TokenInvalidException or TokenNotExistException");
                                                mIsTokenNeedRefresh = true;
                                                return refreshTokenWhenTokenInvalid();
                                            } else if (throwable instanceof IOException) {
                                                LogUtils.d(TAG, "retryWhen IOException");
                                                ShowUtils.showToast("IOException!");
                                                return Observable.error(throwable);
                                            }
                                        }
                                        return Observable.error(throwable);
                                    }
                                });
                    }
                });
    }

    private Observable<?> refreshTokenWhenTokenInvalid() {
        // Traced example: the first token error makes retryNum 1 and refreshes; the second makes
        // it 2 and refreshes; the third makes it 3, which exceeds 2, so it returns an error.
        retryNum++;
        if (retryNum > maxRetry) {
            return Observable.error(new Throwable("多次刷新失败"));
        }
        LogUtils.d(TAG, "refreshTokenWhenTokenInvalid");
        // Locks on the class, not the instance, so refreshes from different handler instances run
        // one at a time.
        synchronized (ProxyTokenHandler.class) {
            String timeStr = DateUtils.getCurrentTime();

            // secret = MD5(upper-case app id + app secret + timestamp)
            String secret1 = StringUtils
                    .getMD5Str("YOUR_APP_ID".toUpperCase() + "YOUR_APP_SECRET" +
                            timeStr);
            // Uses the plain client from getApi, so the authorize request does not pass back
            // through this handler's retry logic.
            ApiMethods.getApi()
                    .authorize("YOUR_APP_ID",secret1, timeStr)
                    .subscribe(new Observer<TokenThird>() {
                        Disposable mDis;
                        @Override
                        public void onSubscribe(Disposable d) {
                            mDis = d;
                        }

                        @Override
                        public void onNext(TokenThird token) {
                            if (token != null) {
                                // Saved under the same key that updateMethodToken reads before the
                                // next attempt.
                                SPUtils.putAsString("AC_ACCESSTOKEN2", token.getAccess_token());
                                mIsTokenNeedRefresh = true;
                                Log.d(TAG, "Refresh tokenSelf success ");
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            mRefreshTokenError = e;
                            mDis.dispose();
                        }

                        @Override
                        public void onComplete() {
                            mDis.dispose();
                        }
                    });

            // An error here ends the retry, and the caller receives it. Otherwise the emitted true
            // makes retryWhen resubscribe.
            if (mRefreshTokenError != null) {
                return Observable.error(mRefreshTokenError);
            }
            return Observable.just(true);
        }
    }

    /**
     * 将新的token替换到方法中
     */
    private void updateMethodToken(Method method, Object[] objects) {
        LogUtils.d(TAG, "updateMethodToken");
        // If this token is empty, nothing is replaced and the flag stays set, so the next attempt
        // tries again.
        String newToken = SPUtils.getAsString("AC_ACCESSTOKEN2");
        if (mIsTokenNeedRefresh && !TextUtils.isEmpty(newToken)) {
            LogUtils.d(TAG, "updateMethodToken need refresh");
            // The outer array holds one entry per parameter in declaration order, so index i lines
            // up with objects[i]. For dataService(token, urlCode, content), index 0 holds
            // @Field("Token"), so objects[0] gets the new token.
            Annotation[][] annotations = method.getParameterAnnotations();
            if (annotations != null && annotations.length > 0) {
                for (int i = 0; i < annotations.length; i++) {
                    Annotation[] annotations1 = annotations[i];
                    for (Annotation annotation : annotations1) {
                        if (annotation instanceof Field) {
                            if (TOKEN2.equals(((Field) annotation).value())) {
                                objects[i] = newToken;
                            }
                        }
                    }
                }
            }

            // Cleared here so later calls of the proxy keep their own arguments until another
            // token error sets the flag again.
            mIsTokenNeedRefresh = false;
        }
    }
}
