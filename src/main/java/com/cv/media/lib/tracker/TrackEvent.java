package com.cv.media.lib.tracker;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The event a tracking method records. A pending event is kept and recorded when its strategy
 * says (WHEN_APP_START: at the next start of the app).
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface TrackEvent {
    String action();

    boolean isPending() default false;

    PendingStrategy strategy() default PendingStrategy.WHEN_APP_START;
}
