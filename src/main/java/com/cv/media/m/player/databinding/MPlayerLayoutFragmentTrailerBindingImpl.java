/*
 * Data binding for the trailer fragment layout. The constructor maps the root FrameLayout into
 * slot 0 and the view with id vod_media_player into slot 1, passes that view to the base class as
 * its TrailerMediaPlayer, and marks everything dirty. Only the Trailer variable is accepted, and
 * it is stored without asking for a rebind. executeBindings only clears the dirty flags, because
 * no expression reads the variable.
 */
package com.cv.media.m.player.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cv.media.m.player.BR;

public class MPlayerLayoutFragmentTrailerBindingImpl extends MPlayerLayoutFragmentTrailerBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 1 of the bindings array; slot 0 is the root view.
        sViewsWithIds.put(com.cv.media.aar.R.id.vod_media_player, 1);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public MPlayerLayoutFragmentTrailerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 is the size of the bindings array: the root plus the player view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private MPlayerLayoutFragmentTrailerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.cv.media.m.player.trailer.TrailerMediaPlayer) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clearing the tag leaves the root view with no binding tag of its own before setRootTag
        // stores this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.Trailer == variableId) {
            setTrailer((com.cv.media.m.player.trailer.TrailerFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTrailer(@Nullable com.cv.media.m.player.trailer.TrailerFragmentViewModel Trailer) {
        // Sets no dirty flag and does not call requestRebind, since nothing in the layout reads
        // this value.
        this.mTrailer = Trailer;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so a change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are taken and reset under the lock. With no bindings to apply, this only makes
        // hasPendingBindings return false afterwards.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: Trailer
        0x2L: invalidate all
    flag mapping end*/
}
