/*
 * Wraps a hot stream that observers subscribe to and that callers push values into. A value pushed
 * while nothing observes is dropped. toSerialized lets several threads push.
 */
package com.cv.media.lib.common_utils.rxjava;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

public class StreamController<T> {
    private final Subject<T> subject = PublishSubject.<T>create().toSerialized();

    public Observable<T> stream() {
        return subject;
    }

    public void push(T value) {
        subject.onNext(value);
    }

    public boolean hasBeenObserve() {
        return subject.hasObservers();
    }
}
