package com.cv.media.lib.common_utils.appinit;

/**
 * A start-up task reported to {@link Initialization.InitializationListener}.
 */
public interface ITask {
}
