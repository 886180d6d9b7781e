package com.cv.media.lib.mvx.mvp;

/**
 * A module's Application: registers its view/presenter pairs with {@link PresenterCenter#register}.
 */
public interface IMVPInitApplication {
    void registerMVPComponent();
}
