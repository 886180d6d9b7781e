package com.cv.media.lib.mvx.mvp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.Nullable;

import com.cv.media.lib.common_utils.utils.ReflectionUtils;
import com.cv.media.lib.anotation.ViewCallback;
import com.cv.media.lib.common_utils.async.ThreadsBox;
import com.cv.media.lib.common_utils.callback.ICallBack;
import com.cv.media.lib.common_utils.provider.ContextProvider;
import com.cv.media.lib.log.Logger;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The logic of a screen. It is created with its view (see {@link PresenterCenter}) and follows
 * the view's lifecycle. Its code may run on any thread: {@link #getView()} runs the view's void
 * methods on the main thread, and arguments posted to presenters are delivered on the main thread.
 */
public abstract class BasePresenter<V extends BaseViewInterface> {
    private static final String TAG = "BasePresenter";

    private final V mView;
    private final Set<Class<?>> mViewInterfaces = new LinkedHashSet<>();
    private final V mViewProxy;
    private final Class<?> mViewType;
    /**
     * Per thread, and non-null only inside inOneMessage, where it collects the work meant for the
     * main thread.
     */
    private static final ThreadLocal<List<Runnable>> sOneMessage = new ThreadLocal<>();
    private final Handler mHandler =
            new Handler(Looper.getMainLooper(), msg -> isAttachedView() && handleMessageSafe(msg));
    /**
     * volatile because view calls posted from other threads read it.
     */
    private volatile boolean mAttached = true;

    /**
     * Init arguments already posted (postInitArg) to this view's type are delivered to
     * onArgs(true, ...) from here, before the subclass constructors run.
     */
    public BasePresenter(V view) {
        mView = view;
        // The view type serves as postFrom and lets non-public view interfaces into the proxy.
        mViewType = ReflectionUtils.typeArgument(getClass(), BasePresenter.class, 0);
        // The proxy must exist before attach, since attach may already deliver init arguments that
        // call getView.
        mViewProxy = proxyOf(view);
        PresenterCenter.attach(this);
    }

    /**
     * The view; its void methods run on the main thread (posted when called from another thread)
     * and are dropped once the presenter is destroyed.
     */
    protected V getView() {
        return mViewProxy;
    }

    BaseViewInterface rawView() {
        return mView;
    }

    /**
     * A main-thread handler whose messages go to {@link #handleMessageSafe(Message)} while the
     * view is attached; cleared on destroy.
     */
    protected Handler getHandler() {
        return mHandler;
    }

    protected String getString(int resId, Object... formatArgs) {
        Context context = ContextProvider.getContext();
        if (context == null && mView != null) {
            context = mView.provideActivity();
        }
        // Without format arguments the plain string is returned, so a '%' in it is not read as a
        // format.
        return formatArgs == null || formatArgs.length == 0
                ? context.getString(resId) : context.getString(resId, formatArgs);
    }

    /**
     * A new argument map whose {@link ArgumentsMap#postFrom()} is this presenter's view type.
     */
    protected ArgumentsMap obtainArgsMap() {
        return new ArgumentsMap(mViewType);
    }

    /**
     * Delivers the arguments to onArgs(false, ...) of the live presenters whose view is a {@code target}.
     */
    protected void postArg(Class<?> target, ArgumentsMap args) {
        PresenterCenter.deliver(target, args, false);
    }

    /**
     * Like postArg (with isInit true), and also keeps the arguments for the presenters of
     * {@code target} views created later.
     */
    protected void postInitArg(Class<?> target, ArgumentsMap args) {
        PresenterCenter.postInitArg(target, args);
    }

    protected void runUI(Runnable action) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.run();
        } else {
            post(mHandler, action);
        }
    }

    /**
     * Runs {@code work}. What it hands the main thread from another thread meanwhile (view calls,
     * runUI, arguments) runs there in order, in one message, when it ends: no frame comes between
     * the view calls of one answer.
     */
    static void inOneMessage(Runnable work) {
        // On the main thread, or when nested, the work runs directly; an outer batch, if there is
        // one, still collects.
        if (Looper.myLooper() == Looper.getMainLooper() || sOneMessage.get() != null) {
            work.run();
            return;
        }
        sOneMessage.set(new ArrayList<>());
        try {
            work.run();
        } finally {
            // flush comes before remove, so actions queued at the very end are still posted.
            flush();
            sOneMessage.remove();
        }
    }

    /**
     * Posts, as one message, what this thread's {@link #inOneMessage(Runnable)} work has handed the
     * main thread so far: called before the work starts a task on another thread, whose calls come after.
     */
    static void flush() {
        List<Runnable> posted = sOneMessage.get();
        if (posted != null && !posted.isEmpty()) {
            // Copied because posted is cleared and may fill again before the message runs.
            List<Runnable> message = new ArrayList<>(posted);
            posted.clear();
            // Posted to the shared main handler, not mHandler, so destroy does not remove it; view
            // calls inside it still check attachment.
            ThreadsBox.getDefaultMainHandler().post(() -> message.forEach(Runnable::run));
        }
    }

    /**
     * Posts {@code action} to {@code handler}, or, inside {@link #inOneMessage(Runnable)}, adds it to that message.
     */
    static void post(Handler handler, Runnable action) {
        List<Runnable> posted = sOneMessage.get();
        if (posted != null) {
            posted.add(action);
        } else {
            handler.post(action);
        }
    }

    protected boolean isAttachedView() {
        return mAttached && mView != null;
    }

    /**
     * Hands each {@link ViewCallback} method of the view the callback mapped to its name.
     */
    public void onCreate(@Nullable Bundle savedInstanceState, @Nullable Bundle initData) {
        Set<String> done = new HashSet<>();
        for (Class<?> type : mViewInterfaces) {
            for (Method method : type.getDeclaredMethods()) {
                // The first method of each name wins, and it must take exactly one parameter that
                // an ICallBack can be passed to.
                if (!method.isAnnotationPresent(ViewCallback.class) || !done.add(method.getName())
                        || method.getParameterTypes().length != 1
                        || !method.getParameterTypes()[0].isAssignableFrom(ICallBack.class)) {
                    continue;
                }
                ICallBack<?> callBack = mapViewMethod(method.getName());
                if (callBack != null) {
                    invokeOnView(method, new Object[]{callBack});
                }
            }
        }
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
        mAttached = false;
        // Clears view calls that are posted but have not run yet.
        mHandler.removeCallbacksAndMessages(null);
        PresenterCenter.detach(this);
    }

    /**
     * @param isInit true for arguments posted with postInitArg
     */
    protected void onArgs(boolean isInit, ArgumentsMap args) {
    }

    protected boolean handleMessageSafe(Message msg) {
        return false;
    }

    /**
     * The callback run for the view's UI action {@code methodName} (the view's notifyUIAction), or null.
     */
    @SuppressWarnings("rawtypes")
    protected ICallBack mapViewMethod(String methodName) {
        return null;
    }

    /**
     * The back key, asked by the view: call {@code handled} with true when consumed.
     */
    protected void onClickBack(ICallBack<Boolean> handled) {
        handled.call(false);
    }

    @SuppressWarnings("unchecked")
    private V proxyOf(V view) {
        if (view == null) {
            return null;
        }
        // Superclasses are walked too, collecting the interfaces each one declares.
        for (Class<?> c = view.getClass(); c != null; c = c.getSuperclass()) {
            for (Class<?> type : c.getInterfaces()) {
                collectViewInterfaces(type);
            }
        }
        try {
            return (V) Proxy.newProxyInstance(view.getClass().getClassLoader(),
                    mViewInterfaces.toArray(new Class<?>[0]),
                    (proxy, method, args) -> invokeView(method, args));
        } catch (IllegalArgumentException e) {
            Logger.w(TAG, "view %s used directly: %s", view.getClass().getName(), e);
            return view;
        }
    }

    private void collectViewInterfaces(Class<?> type) {
        if (BaseViewInterface.class.isAssignableFrom(type)
                && (Modifier.isPublic(type.getModifiers())
                        || (mViewType != null && type.isAssignableFrom(mViewType)))
                && mViewInterfaces.add(type)) {
            // Recursion happens only on a first add, so an interface is never visited twice.
            for (Class<?> parent : type.getInterfaces()) {
                collectViewInterfaces(parent);
            }
        }
    }

    private Object invokeView(Method method, Object[] args) {
        // Object methods and methods returning a value run at once on the calling thread, because
        // the result is needed.
        if (method.getDeclaringClass() == Object.class || method.getReturnType() != void.class) {
            return invokeOnView(method, args);
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            if (isAttachedView()) {
                invokeOnView(method, args);
            }
        } else {
            post(mHandler, () -> {
                // Checked again when it runs, since destroy may come between the post and the run.
                if (isAttachedView()) {
                    invokeOnView(method, args);
                }
            });
        }
        return null;
    }

    private Object invokeOnView(Method method, Object[] args) {
        try {
            if (!Modifier.isPublic(method.getDeclaringClass().getModifiers())) {
                // Needed to invoke methods of non-public interfaces.
                method.setAccessible(true);
            }
            return method.invoke(mView, args);
        } catch (InvocationTargetException e) {
            // Unwrapped so callers see the view's own exception; checked causes are wrapped in a
            // RuntimeException.
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new RuntimeException(cause);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The arguments passed between presenters.
     */
    public static class ArgumentsMap {
        final Map<String, Object> values = new HashMap<>();
        private final Class<?> postFrom;

        ArgumentsMap(Class<?> postFrom) {
            this.postFrom = postFrom;
        }

        public ArgumentsMap put(String key, Object value) {
            values.put(key, value);
            return this;
        }

        public boolean containsKey(String key) {
            return values.containsKey(key);
        }

        @SuppressWarnings("unchecked")
        public <T> T get(String key) {
            return (T) values.get(key);
        }

        /**
         * The view type of the presenter that posted these arguments; null when posted from
         * outside a presenter.
         */
        public Class<?> postFrom() {
            return postFrom;
        }
    }
}
