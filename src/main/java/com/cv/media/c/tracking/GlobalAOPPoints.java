package com.cv.media.c.tracking;

import com.cv.media.c.tracking.events.TrackingEvent_SLA;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.aspectj.lang.reflect.MethodSignature;

import java.lang.reflect.Method;

/**
 * The aspect of the SLA tracking: the execution of a method marked {@link TrackingEvent_SLA} is an
 * event of its SLA. Without the AspectJ weaver the woven calls are written out by hand (see
 * SLA_MetaBrowse_VideoDetailResponder).
 */
@Aspect
public class GlobalAOPPoints {
    private static final GlobalAOPPoints ajc$perSingletonInstance = new GlobalAOPPoints();

    public static GlobalAOPPoints aspectOf() {
        return ajc$perSingletonInstance;
    }

    public static boolean hasAspect() {
        return true;
    }

    @Before("execution(@com.cv.media.c.tracking.events.TrackingEvent_SLA * *(..))")
    public void whenSlaEventTrigger(JoinPoint point) {
        if (!(point.getSignature() instanceof MethodSignature)) {
            return;
        }
        Method method = ((MethodSignature) point.getSignature()).getMethod();
        TrackingEvent_SLA event = method == null ? null : method.getAnnotation(TrackingEvent_SLA.class);
        if (event != null) {
            SLATrackingManager.getInstance().track(event.sla(), event.event(), event.reason());
        }
    }
}
