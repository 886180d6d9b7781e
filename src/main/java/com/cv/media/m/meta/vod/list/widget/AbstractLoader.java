/*
 * Lets only one load run at a time. load(tag) sets a busy flag under a lock, stores the tag, shows
 * the view's loading indicator and calls the subclass's load(). The flag is cleared by after() or
 * cancel().
 */
package com.cv.media.m.meta.vod.list.widget;

import com.cv.media.m.meta.vod.list.contract.VodListContract;

public abstract class AbstractLoader implements Loader {

    protected long tag;
    private VodListContract.View mView;
    private boolean mIsLoading = false;

    public AbstractLoader(VodListContract.View view) {
        mView = view;
    }

    public boolean isLoading() {
        return mIsLoading;
    }

    public void load(long tag) {
        if (mIsLoading) { // Check if already loading
            return;
        } else {
            synchronized (this) {
                if (mIsLoading) {
                    return;
                } else {
                    mIsLoading = true;
                }
            }
        }

        this.tag = tag;
        before();
        load();
    }

    @Override
    public boolean isExpired(long tag) {
        // Tag -1 never expires. Any other tag expires once a later load stores a different one;
        // e.g. load(5) then isExpired(4) gives true.
        return tag != Loader.NOT_EXPIRED_TAG && this.tag != tag;
    }

    public void before() {
        mView.showLoadingIndicator();
    }

    public void after() {
        mView.closeLoadingIndicator();
        mIsLoading = false;
    }

    @Override
    public void cancel() {
        mIsLoading = false;
    }

    protected abstract void load();
}
