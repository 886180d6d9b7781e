/*
 * Guide layer callbacks: showing(true/false) as the layer appears or hides, and onNext on
 * dismissal.
 */
package com.mm.droid.guide.layer;

public interface Action {

    void showing(boolean show);
    void onNext();

}
