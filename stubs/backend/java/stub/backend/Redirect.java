package stub.backend;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * The setting that points the app at the backend stand-in: an interceptor handed to BaseApiClient.addListInterceptor
 * by the start command and the tests, before the first request. Every request (base URLs, absolute URLs and fixed
 * IPs alike) goes to the stand-in on 127.0.0.1 with its path and query unchanged, so nothing leaves this machine.
 */
public final class Redirect implements Interceptor {
    private final HttpUrl target;

    public Redirect(String backendUrl) {
        target = HttpUrl.get(backendUrl);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        HttpUrl url = chain.request().url().newBuilder()
                .scheme(target.scheme()).host(target.host()).port(target.port()).build();
        return chain.proceed(chain.request().newBuilder().url(url).build());
    }
}
