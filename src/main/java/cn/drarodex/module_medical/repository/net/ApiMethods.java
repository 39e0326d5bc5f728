/*
 * Builds ApiStores clients against the hub base URL. getApi returns the plain Retrofit client.
 * getThirdApi wraps a new client in a JDK dynamic proxy, so each call passes through
 * ProxyTokenHandler's token refresh and retry logic before it reaches the real client.
 */
package cn.drarodex.module_medical.repository.net;

import cn.drarodex.basebusiness.net.BaseApiClient;
import cn.drarodex.module_hub.utils.HubUtil;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

/**
 * Description：For net request
 */
public class ApiMethods {

    public static ApiStores getApi() {
        return BaseApiClient.create(ApiStores.class, HubUtil.getUrl());
    }

    /**
     * token is refreshed automatically when it becomes invalid
     */
    public static ApiStores getThirdApi() {
        return getProxy(ApiStores.class);
    }

    /**
     * get proxy with dynamic token
     */
    private static <T> T getProxy(Class<T> cls) {
        final T api = BaseApiClient.create(cls, HubUtil.getUrl());
        InvocationHandler handler = new ProxyTokenHandler(api);

        // Each call creates a new handler, so refresh flags and retry counts are kept per proxy
        // and are not shared between proxies returned by separate calls.
        return (T) Proxy.newProxyInstance(cls.getClassLoader(), new Class[]{cls}, handler);
    }

}
