/*
 * Builds Retrofit service objects over OkHttp, using a placeholder base URL. Each client first
 * runs an interceptor that reports every call to the static listener list. It then runs any
 * interceptors passed under KEY_OKHTTP_INTERCEPTORS, in list order, and remembers the last
 * BaseHostSwitchInterceptor among them. The returned object is a dynamic proxy: methods returning
 * NetWorkApi get an object that reads that interceptor's current host, and all other calls go to
 * the Retrofit implementation.
 */
package com.cv.media.lib.api;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds Retrofit clients. The callers give no base URL: each client gets a placeholder one and
 * its {@link BaseHostSwitchInterceptor} sends every request to one of its hosts.
 */
public class NetworkService {
    private static final String KEY_OKHTTP_INTERCEPTORS = "KEY_OKHTTP_INTERCEPTORS";
    /**
     * Retrofit requires a base URL. A host switch interceptor in the config rewrites it; without
     * one, requests go to localhost.
     */
    private static final String PLACEHOLDER_BASE_URL = "http://localhost/";

    /**
     * Copy-on-write, so listeners can be added or removed while a call is iterating over them.
     */
    private static final List<INetWorkEventListener> sListeners = new CopyOnWriteArrayList<>();
    /**
     * Source of event tags, shared by all clients; the first event gets tag 1.
     */
    private static final AtomicInteger sTags = new AtomicInteger();

    @SuppressWarnings("unchecked")
    public static <T> T createAPI(Class<T> service, Map<String, Object> configs) {
        // Added first, so each event covers the time spent in every later interceptor, host
        // switching included.
        OkHttpClient.Builder client = new OkHttpClient.Builder().addInterceptor(new EventInterceptor());
        BaseHostSwitchInterceptor hostSwitch = null;
        Object interceptors = configs == null ? null : configs.get(KEY_OKHTTP_INTERCEPTORS);
        // A value that is not a List, and list entries that are not Interceptors, are ignored. If
        // there are several host switch interceptors, all of them run, but the last one backs
        // NetWorkApi.
        if (interceptors instanceof List) {
            for (Object o : (List<?>) interceptors) {
                if (o instanceof Interceptor) {
                    client.addInterceptor((Interceptor) o);
                }
                if (o instanceof BaseHostSwitchInterceptor) {
                    hostSwitch = (BaseHostSwitchInterceptor) o;
                }
            }
        }
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(PLACEHOLDER_BASE_URL)
                .client(client.build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        T api = retrofit.create(service);
        final BaseHostSwitchInterceptor switcher = hostSwitch;
        // Built once per client; it returns null when the config had no host switch interceptor.
        NetWorkApi netWorkApi = () -> switcher == null ? null : switcher.getCurrentHost();
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service},
                (proxy, method, args) -> {
                    // Matches by return type alone, so any service method declared to return
                    // NetWorkApi is answered here, whatever its name or arguments, and never
                    // reaches Retrofit.
                    if (method.getReturnType() == NetWorkApi.class) {
                        return netWorkApi;
                    }
                    try {
                        return method.invoke(api, args);
                    } catch (InvocationTargetException e) {
                        // Unwraps the reflection wrapper, so callers see the service's own
                        // exception.
                        throw e.getCause();
                    }
                });
    }

    public static void addNetWorkEventListener(INetWorkEventListener listener) {
        // Ignores null, and listeners already in the list by equals.
        if (listener != null && !sListeners.contains(listener)) {
            sListeners.add(listener);
        }
    }

    public static void removeNetWorkEventListener(INetWorkEventListener listener) {
        sListeners.remove(listener);
    }

    /**
     * Each call gets a new event. Listeners are told when it is created and, in finally, when it
     * is done, whether the call returned or threw. RuntimeExceptions from listeners are swallowed,
     * so one listener cannot break the call or the others.
     */
    private static class EventInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            NetWorkEvent event = new NetWorkEvent(sTags.incrementAndGet(), request);
            for (INetWorkEventListener l : sListeners) {
                try {
                    l.onEventCreated(event);
                } catch (RuntimeException ignored) {
                }
            }
            String result = "failed";
            try {
                Response response = chain.proceed(request);
                // Uses the final request's URL, which shows the host chosen by a later interceptor
                // rather than the placeholder.
                result = response.code() + " " + response.request().url();
                return response;
            } catch (IOException | RuntimeException e) {
                result = e.getClass().getSimpleName() + ": " + e.getMessage();
                // Rethrows the same exception after recording it, so the call fails as it would
                // without this interceptor. Other Throwables, such as Errors, leave the result as
                // "failed".
                throw e;
            } finally {
                event.done(result);
                for (INetWorkEventListener l : sListeners) {
                    try {
                        l.onEventDone(event);
                    } catch (RuntimeException ignored) {
                    }
                }
            }
        }
    }

    private static class NetWorkEvent implements INetWorkEvent {
        private final int tag;
        private final String path;
        private final String method;
        /**
         * Set at construction, so the cost counts from just before the creation callbacks.
         */
        private final long start = System.nanoTime();
        /**
         * volatile because done runs on the call's thread while listeners may read from other
         * threads; the cost stays 0 until done.
         */
        private volatile long cost;
        private volatile String description;

        NetWorkEvent(int tag, Request request) {
            this.tag = tag;
            this.path = request.url().encodedPath();
            this.method = request.method();
            this.description = method + " " + path;
        }

        void done(String result) {
            // Converts nanoseconds to whole milliseconds, truncating: 2,499,999 ns gives 2 ms.
            cost = (System.nanoTime() - start) / 1_000_000;
            description = method + " " + path + " -> " + result + " (" + cost + " ms)";
        }

        @Override
        public String getPath() {
            return path;
        }

        @Override
        public int getTag() {
            return tag;
        }

        @Override
        public String getDescription() {
            return description;
        }

        @Override
        public long getTotalCost() {
            return cost;
        }
    }
}
