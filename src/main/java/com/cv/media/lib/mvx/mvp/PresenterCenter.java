/*
 * Keeps three static registries: view type to presenter class, the presenters currently attached,
 * and init argument maps kept for later. createPresenter finds the class by walking the view's
 * superclasses and then its interfaces, and builds it through a public one-argument constructor.
 * postArg and postInitArg hand an ArgumentsMap to every attached presenter whose view matches the
 * target, on the main thread; attach replays the kept init maps to each newly attached presenter.
 */
package com.cv.media.lib.mvx.mvp;

import android.os.Looper;

import com.cv.media.lib.common_utils.async.ThreadsBox;
import com.cv.media.lib.common_utils.callback.ICallBack;
import com.cv.media.lib.log.Logger;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Pairs views with presenters, holds the live presenters and carries arguments and UI actions to them.
 * The pairs come from the modules' {@link IMVPInitApplication#registerMVPComponent()}.
 */
public final class PresenterCenter {
    private static final String TAG = "PresenterCenter";
    private static final Map<Class<?>, Class<?>> sPresenterClasses = new ConcurrentHashMap<>();
    /**
     * Copy-on-write so a delivery can iterate while presenters attach or detach on other threads.
     */
    private static final List<BasePresenter<?>> sPresenters = new CopyOnWriteArrayList<>();
    /**
     * Guarded by locking on the list itself; only postInitArg removes entries, and only when it
     * replaces one.
     */
    private static final List<Object[]> sInitArgs = new ArrayList<>(); // {target class, ArgumentsMap}

    private PresenterCenter() {
    }

    /**
     * Views of {@code viewClass} (a view class or a view interface; the most specific registration
     * wins) get a {@code presenterClass}, built with its one-argument (view) constructor.
     */
    @SuppressWarnings("rawtypes")
    public static void register(Class<? extends BaseViewInterface> viewClass,
                                Class<? extends BasePresenter> presenterClass) {
        // Registering the same view type again replaces its presenter class.
        sPresenterClasses.put(viewClass, presenterClass);
    }

    /**
     * Delivers the arguments to onArgs(false, ...) of the live presenters whose view is a {@code target}.
     */
    public static void postArg(Class<?> target, Map<String, Object> args) {
        BasePresenter.ArgumentsMap map = new BasePresenter.ArgumentsMap(null);
        if (args != null) {
            // Copied into a fresh map so later changes to the caller's map do not reach the
            // presenters; a null map sends an empty one.
            map.values.putAll(args);
        }
        // Not kept, so a presenter attached later never sees it, unlike an init map.
        deliver(target, map, false);
    }

    /**
     * A new presenter of the class registered for this view, or null when none is registered.
     */
    @SuppressWarnings("unchecked")
    public static <P extends BasePresenter<?>> P createPresenter(BaseViewInterface view) {
        Class<?> presenterClass = presenterClassOf(view.getClass());
        if (presenterClass == null) {
            Logger.w(TAG, "no presenter registered for %s", view.getClass().getName());
            return null;
        }
        // Only public constructors are seen; the first one with a single parameter that accepts
        // the view is used.
        for (Constructor<?> constructor : presenterClass.getConstructors()) {
            Class<?>[] params = constructor.getParameterTypes();
            if (params.length == 1 && params[0].isInstance(view)) {
                try {
                    return (P) constructor.newInstance(view);
                } catch (InvocationTargetException e) {
                    Throwable cause = e.getCause();
                    // The constructor's own RuntimeException propagates unwrapped; checked
                    // exceptions and errors it throws come back wrapped in IllegalStateException.
                    if (cause instanceof RuntimeException) {
                        throw (RuntimeException) cause;
                    }
                    throw new IllegalStateException(cause);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        throw new IllegalStateException(presenterClass.getName() + " has no public constructor taking "
                + view.getClass().getName());
    }

    private static Class<?> presenterClassOf(Class<?> viewClass) {
        Deque<Class<?>> interfaces = new ArrayDeque<>();
        // Superclasses are tried first, most derived first, so a registration for the view class
        // beats one for its base class, and any class registration beats an interface one.
        for (Class<?> c = viewClass; c != null; c = c.getSuperclass()) {
            Class<?> presenterClass = sPresenterClasses.get(c);
            if (presenterClass != null) {
                return presenterClass;
            }
            interfaces.addAll(Arrays.asList(c.getInterfaces()));
        }
        while (!interfaces.isEmpty()) {
            Class<?> type = interfaces.poll();
            Class<?> presenterClass = sPresenterClasses.get(type);
            if (presenterClass != null) {
                return presenterClass;
            }
            // Superinterfaces are queued behind the interfaces already found, so an interface the
            // view class declares is checked before those of its superclasses and before their
            // superinterfaces.
            interfaces.addAll(Arrays.asList(type.getInterfaces()));
        }
        return null;
    }

    /**
     * Runs the presenter's callback for a UI action of its view: no argument gives null, one
     * argument itself, more an Object[].
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    static void notifyUIAction(BasePresenter<?> presenter, String name, Object... args) {
        // A missing presenter, or one not attached to its view, drops the action with a warning.
        if (presenter == null || !presenter.isAttachedView()) {
            Logger.w(TAG, "UI action %s without presenter", name);
            return;
        }
        ICallBack callBack = presenter.mapViewMethod(name);
        if (callBack == null) {
            Logger.w(TAG, "%s does not handle UI action %s", presenter.getClass().getSimpleName(), name);
            return;
        }
        // For example, no args gives null, (5) gives 5 and (5, 6) gives Object[]{5, 6}.
        callBack.call(args == null || args.length == 0 ? null : args.length == 1 ? args[0] : args);
    }

    static void attach(BasePresenter<?> presenter) {
        sPresenters.add(presenter);
        List<Object[]> initArgs;
        // Snapshot taken under the lock so that onArgs runs without holding it.
        synchronized (sInitArgs) {
            initArgs = new ArrayList<>(sInitArgs);
        }
        // Replays each kept init map whose target the view is an instance of, in the order the
        // maps were kept, on the caller's thread, with isInit true.
        for (Object[] entry : initArgs) {
            if (((Class<?>) entry[0]).isInstance(presenter.rawView())) {
                presenter.onArgs(true, (BasePresenter.ArgumentsMap) entry[1]);
            }
        }
    }

    static void detach(BasePresenter<?> presenter) {
        sPresenters.remove(presenter);
    }

    static void postInitArg(Class<?> target, BasePresenter.ArgumentsMap args) {
        synchronized (sInitArgs) {
            // a repeated post to the same target with the same keys replaces the kept one
            Iterator<Object[]> it = sInitArgs.iterator();
            while (it.hasNext()) {
                Object[] entry = it.next();
                // Targets compare by identity and maps by key set: a map with keys {id} replaces
                // an earlier {id} map for the same target, while a {id, page} map stays alongside
                // it.
                if (entry[0] == target
                        && ((BasePresenter.ArgumentsMap) entry[1]).values.keySet().equals(args.values.keySet())) {
                    it.remove();
                }
            }
            sInitArgs.add(new Object[]{target, args});
        }
        deliver(target, args, true);
    }

    static void deliver(Class<?> target, BasePresenter.ArgumentsMap args, boolean isInit) {
        Runnable delivery = () -> {
            for (BasePresenter<?> presenter : sPresenters) {
                // Attachment is checked when the delivery runs, since a posted delivery may run
                // after a presenter has lost its view.
                if (presenter.isAttachedView() && target.isInstance(presenter.rawView())) {
                    presenter.onArgs(isInit, args);
                }
            }
        };
        // On the main thread the delivery runs at once, before this call returns; from any other
        // thread it is posted to the main handler.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            delivery.run();
        } else {
            BasePresenter.post(ThreadsBox.getDefaultMainHandler(), delivery);
        }
    }
}
