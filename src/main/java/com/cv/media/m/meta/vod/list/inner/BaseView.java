/*
 * Minimal view interface whose one call hands the view its presenter.
 */
package com.cv.media.m.meta.vod.list.inner;

public interface BaseView<T> {

    void setPresenter(T presenter);

}
