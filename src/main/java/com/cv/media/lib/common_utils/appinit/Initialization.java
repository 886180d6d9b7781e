package com.cv.media.lib.common_utils.appinit;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's start-up tasks and their listeners. No task is registered, so the normal tasks count as
 * finished: a listener added now is told so at once.
 */
public class Initialization {
    private static final Initialization INSTANCE = new Initialization();

    private final CopyOnWriteArrayList<InitializationListener> listeners = new CopyOnWriteArrayList<>();

    public static Initialization getInstance() {
        return INSTANCE;
    }

    public void addListener(InitializationListener listener) {
        if (listener == null || listeners.contains(listener)) {
            return;
        }
        listeners.add(listener);
        listener.onAllNormalTaskFinish();
    }

    public void removeListener(InitializationListener listener) {
        listeners.remove(listener);
    }

    public interface InitializationListener {
        void onNormalTaskFinish(ITask task);

        void onAllNormalTaskFinish();

        void onNormalTasksFail();

        void onSituationTaskFinish(ITask task);
    }
}
