package com.cv.media.c.tracking.events;

import com.cv.media.c.tracking.SLA;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a method whose execution is an event of the SLA {@link #sla()} (handled by GlobalAOPPoints).
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface TrackingEvent_SLA {
    Class<? extends SLA> sla();

    String event();

    String reason() default "";
}
