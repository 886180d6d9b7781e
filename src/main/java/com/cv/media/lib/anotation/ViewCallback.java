package com.cv.media.lib.anotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a view-interface method that receives the presenter's callback for the UI action of the
 * same name ({@code BasePresenter.mapViewMethod(name)}); the *_ViewCallBack classes list those names.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ViewCallback {
}
