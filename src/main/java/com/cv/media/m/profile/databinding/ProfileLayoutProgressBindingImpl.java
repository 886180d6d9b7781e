/*
 * Shows or hides a single ProgressBar, which is the root view, from the nullable Boolean isLoading
 * variable: true makes it VISIBLE, and false or null makes it INVISIBLE. The setter and
 * invalidateAll record what changed as bits in mDirtyFlags under the instance lock, then ask for a
 * rebind. executeBindings later takes and clears those bits in one locked step and touches the
 * view only when bit 0x1 or 0x2 is set. The constructor calls invalidateAll so that the first pass
 * applies a visibility before any variable is set.
 */
package com.cv.media.m.profile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cv.media.m.profile.BR;

public class ProfileLayoutProgressBindingImpl extends ProfileLayoutProgressBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.ProgressBar progressBar;

    public ProfileLayoutProgressBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings gets room for one view slot and no include or id-only views, so slot 0 holds
        // the root ProgressBar itself.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ProfileLayoutProgressBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local observable-field count is 0 because nothing is ever registered, which is why
        // onFieldChange always answers false.
        super(bindingComponent, root, 0
            );
        this.progressBar = (android.widget.ProgressBar) bindings[0];
        // Clears the binding tag that mapBindings used to find the view.
        this.progressBar.setTag(null);
        setRootTag(root);
        // Without this, nothing would set the view's visibility until setIsLoading was called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is assigned rather than OR'd in; on its own it refreshes everything,
                // because executeBindings tests the mask 0x3.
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
        // Only the isLoading id is accepted. Any other id returns false so that the caller knows
        // the value was ignored.
        if (BR.isLoading == variableId) {
            setIsLoading((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsLoading(@Nullable Boolean IsLoading) {
        // The field is written outside the lock, and only the dirty bit is guarded.
        this.mIsLoading = IsLoading;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.isLoading);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing in one locked step means bits set by a setter that runs during
            // this pass stay for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean isLoadingGetValue = false;
        java.lang.Boolean isLoading = mIsLoading;
        int isLoadingViewVISIBLEViewINVISIBLE = 0;

        if ((dirtyFlags & 0x3L) != 0) {
            // safeUnbox maps a null Boolean to false, so a null isLoading hides the bar.
            isLoadingGetValue = androidx.databinding.ViewDataBinding.safeUnbox(isLoading);
            if((dirtyFlags & 0x3L) != 0) {
                if(isLoadingGetValue) {
                        // The 0x8/0x4 branch bits go only into the local copy, and nothing later
                        // in this method reads them.
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read isLoading ? View.VISIBLE : View.INVISIBLE
                isLoadingViewVISIBLEViewINVISIBLE = ((isLoadingGetValue) ? (View.VISIBLE) : (View.INVISIBLE));
        }
        // Example: after setIsLoading(true) the flags are 0x1, and 0x1 & 0x3 is non-zero, so the
        // bar becomes VISIBLE. A later setIsLoading(null) makes it INVISIBLE, so it keeps its
        // layout space.
        if ((dirtyFlags & 0x3L) != 0) {
            this.progressBar.setVisibility(isLoadingViewVISIBLEViewINVISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: isLoading
        0x2L: invalidate all
        0x4L: isLoading is false
        0x8L: isLoading is true
    flag mapping end*/
}
