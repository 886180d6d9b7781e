/*
 * Delivers AppLinkEvent objects to a subscriber and holds back events that arrive before anyone is
 * listening. handle() pushes an event straight into the stream once the controller reports it has
 * been observed, and queues it otherwise. Subscribing through onAppLinkEvent() first attaches the
 * observer and then drains the queue into the stream, so held events reach it in arrival order.
 * Both methods touch the queue and the controller, which are shared by every caller of the single
 * instance.
 */
package com.cv.media.m.home.applink;

import com.cv.media.lib.common_utils.rxjava.StreamController;
import com.cv.media.lib.common_utils.utils.Singleton;

import io.reactivex.Observable;

import java.util.LinkedList;
import java.util.Queue;

public class PendingAppLinker {
    private StreamController<AppLinkEvent> eventStreamController = new StreamController<>();
    private final Queue<AppLinkEvent> pending = new LinkedList<>();
    private static Singleton<PendingAppLinker> mInstance = new Singleton<PendingAppLinker>() {
        @Override
        protected PendingAppLinker create() {
            return new PendingAppLinker();
        }
    };

    public static PendingAppLinker getInstance() {
        return mInstance.get();
    }

    public Observable<AppLinkEvent> onAppLinkEvent() {
        return Observable.unsafeCreate(observer -> {
            eventStreamController.stream().subscribe(observer);

            AppLinkEvent event;
            while ((event = pending.poll()) != null) {
                eventStreamController.push(event);
            }
        });
    }

    void handle(AppLinkEvent event) {
        if (eventStreamController.hasBeenObserve()) {
            eventStreamController.push(event);
        } else {
            pending.offer(event);
        }
    }
}
