/*
 * get() builds one dynamic proxy per interface and caches it. Every interface call on the proxy
 * goes through track(), which reads the method's annotations into an ordered parameter map and
 * then either records it at once or appends it to a JSON list in preferences. onAppStart runs on
 * every get() but does its work only once per process: it replays that list and then clears it.
 * Both list-touching methods are synchronized on the class, so an append never interleaves with a
 * replay.
 */
package com.cv.media.lib.tracker;

import android.content.Context;
import android.content.SharedPreferences;

import com.cv.media.lib.common_utils.provider.ContextProvider;
import com.cv.media.lib.common_utils.utils.GsonUtil;
import com.cv.media.lib.log.Logger;
import com.cv.media.lib.metric.data.MetricData;
import com.cv.media.lib.metric.manager.MetricManager;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Gives an implementation of a tracking interface whose calls record their event locally (log and
 * {@link MetricManager}): the action of {@link TrackEvent}, the fixed {@link TrackEventParam} and
 * each argument under its {@link TrackEventParamKey}. Pending events are kept in preferences and
 * recorded at the next start of the app (the first use of this service in a new process).
 */
public class TrackingService {
    private static final String TAG = "Tracking";
    private static final String PREFS = "lib_tracker";
    private static final String KEY_PENDING = "pending_events";

    /**
     * One proxy per interface class, so later get calls for the same interface return the same
     * object without building another.
     */
    private static final Map<Class<?>, Object> sProxies = new ConcurrentHashMap<>();
    /**
     * Set only inside the synchronized onAppStart, and only once preferences are reachable.
     */
    private static boolean sStarted;

    @SuppressWarnings("unchecked")
    public static <T> T get(Class<T> tracking) {
        // When a context exists, events kept by the previous process are recorded before the
        // caller can make its first call on the proxy.
        onAppStart();
        Object proxy = sProxies.get(tracking);
        if (proxy == null) {
            proxy = Proxy.newProxyInstance(tracking.getClassLoader(), new Class<?>[]{tracking},
                    (p, method, args) -> {
                        // Proxies also route equals, hashCode and toString here; they are answered
                        // locally, since the null returned for tracked calls would fail unboxing
                        // to hashCode's int.
                        if (method.getDeclaringClass() == Object.class) {
                            return objectMethod(p, tracking, method, args);
                        }
                        track(method, args);
                        // Tracked methods should return void or an object type, because a
                        // primitive return type cannot take this null.
                        return null;
                    });
            sProxies.put(tracking, proxy);
        }
        return (T) proxy;
    }

    private static void track(Method method, Object[] args) {
        TrackEvent event = method.getAnnotation(TrackEvent.class);
        if (event == null) {
            Logger.w(TAG, "%s has no @TrackEvent, not recorded", method.getName());
            return;
        }
        // Insertion order is kept: the fixed parameter comes first, then the arguments in
        // declaration order, in both the log text and the stored JSON.
        Map<String, Object> params = new LinkedHashMap<>();
        TrackEventParam fixed = method.getAnnotation(TrackEventParam.class);
        if (fixed != null) {
            params.put(fixed.key(), fixed.value());
        }
        Annotation[][] annotations = method.getParameterAnnotations();
        // args is null for a method with no parameters, so the loop then adds nothing.
        for (int i = 0; args != null && i < args.length; i++) {
            String key = null;
            for (Annotation a : annotations[i]) {
                if (a instanceof TrackEventParamKey) {
                    key = ((TrackEventParamKey) a).value();
                }
            }
            // An argument without a key is named by its index, e.g. the third is "arg2". A key
            // equal to the fixed parameter's key replaces its value.
            params.put(key != null ? key : "arg" + i, valueOf(args[i]));
        }
        if (event.isPending()) {
            keepPending(event.action(), params);
        } else {
            record(event.action(), params);
        }
    }

    private static Object valueOf(Object arg) {
        // TrackEnum is checked first, so an enum implementing it records getValue(); any other
        // enum records its toString().
        if (arg instanceof Tracking.TrackEnum) {
            return ((Tracking.TrackEnum) arg).getValue();
        }
        if (arg instanceof Enum) {
            return arg.toString();
        }
        return arg;
    }

    private static void record(String action, Map<String, ?> params) {
        Logger.i(TAG, "%s %s", action, params);
        MetricManager.getInstance().put(action, new MetricData.Builder().put(params).build());
    }

    private static synchronized void onAppStart() {
        if (sStarted) {
            return;
        }
        // Without a context there is nothing to read, so sStarted stays false and the next get()
        // tries the replay again.
        SharedPreferences prefs = prefs();
        if (prefs == null) {
            return;
        }
        sStarted = true;
        for (PendingEvent e : readPending(prefs)) {
            record(e.action, e.params);
        }
        // Cleared after the replay so that a later start does not record the same events twice.
        prefs.edit().remove(KEY_PENDING).apply();
    }

    private static synchronized void keepPending(String action, Map<String, Object> params) {
        SharedPreferences prefs = prefs();
        // With no storage available, the event is recorded at once rather than lost.
        if (prefs == null) {
            record(action, params);
            return;
        }
        // Read, append and rewrite of the whole list; the class lock keeps two concurrent pending
        // events from each overwriting the other's append.
        List<PendingEvent> pending = readPending(prefs);
        PendingEvent e = new PendingEvent();
        e.action = action;
        e.params = params;
        pending.add(e);
        prefs.edit().putString(KEY_PENDING, GsonUtil.getGson().toJson(pending)).apply();
        Logger.i(TAG, "%s kept until the next app start", action);
    }

    private static List<PendingEvent> readPending(SharedPreferences prefs) {
        List<PendingEvent> pending = null;
        try {
            // An empty store gives a null string and fromJson returns null; malformed JSON throws
            // a RuntimeException. Both cases end in an empty list below.
            pending = GsonUtil.getGson().fromJson(prefs.getString(KEY_PENDING, null),
                    new TypeToken<List<PendingEvent>>() {
                    }.getType());
        } catch (RuntimeException e) {
            Logger.e(TAG, "bad pending events dropped: %s", e.getMessage());
        }
        return pending == null ? new ArrayList<>() : pending;
    }

    private static SharedPreferences prefs() {
        Context context = ContextProvider.getContext();
        // A null context gives null preferences, which both callers check.
        return context == null ? null : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static Object objectMethod(Object proxy, Class<?> tracking, Method method, Object[] args) {
        switch (method.getName()) {
            case "equals":
                // Equality by identity matches the identityHashCode below, so a proxy equals only
                // itself.
                return proxy == args[0];
            case "hashCode":
                return System.identityHashCode(proxy);
            default:
                // Only toString is left among the proxied Object methods, so this is its result.
                return tracking.getSimpleName() + "@TrackingService";
        }
    }

    /**
     * action and params serve as the JSON field names of each stored entry, so renaming them stops
     * kept events from reading back.
     */
    private static class PendingEvent {
        String action;
        Map<String, Object> params;
    }
}
