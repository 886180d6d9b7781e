/*
 * Binds four nullable values, showDeleteIcon, showNoData, isLoading and totalCount, to the album
 * fragment's views and to an included progress layout. Each setter stores its value, sets one bit
 * in mDirtyFlags and requests a rebind. executeBindings later takes and clears the flags under the
 * lock and updates only the views whose inputs changed. Bit 0x10, set by invalidateAll, marks a
 * full refresh, and the included progress binding is invalidated, checked and executed together
 * with this one.
 */
package com.cv.media.m.profile.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cv.media.m.profile.BR;

public class ProfileFragmentAlbumBindingImpl extends ProfileFragmentAlbumBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // An eight-slot array holds every tracked view; slot 4 takes the included
        // profile_layout_progress layout under the root at index 0.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"profile_layout_progress"},
            new int[] {4},
            new int[] {com.cv.media.aar.R.layout.profile_layout_progress});
        sViewsWithIds = new SparseIntArray();
        // Slots 5, 6 and 7 are found by view id and handed to the superclass constructor as the
        // focus view and the two recycler views.
        sViewsWithIds.put(com.cv.media.aar.R.id.rv_content, 5);
        sViewsWithIds.put(com.cv.media.aar.R.id.rv_menu, 6);
        sViewsWithIds.put(com.cv.media.aar.R.id.focus_placehoader, 7);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @Nullable
    private final com.cv.media.m.profile.databinding.ProfileLayoutProgressBinding mboundView01;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ProfileFragmentAlbumBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ProfileFragmentAlbumBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields, matching the empty onFieldChange. The slot
        // order here must match the superclass constructor's parameters.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (com.cv.media.lib.ui.recyclerview.RecyclerViewTV) bindings[5]
            , (com.cv.media.m.profile.view.MenuRecyclerTV) bindings[6]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tags of views taken from the array once they are held in fields.
        this.ivProfileDelete.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView01 = (com.cv.media.m.profile.databinding.ProfileLayoutProgressBinding) bindings[4];
        // Registers the included binding as a child of this one.
        setContainedBinding(this.mboundView01);
        this.tvNoData.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags, rather than ORing them, with the full-refresh bit, which
                // every mask in executeBindings includes. For example, 0x10 & 0x14 is non-zero, so
                // isLoading is pushed even if it was never set.
                mDirtyFlags = 0x10L;
        }
        // The included layout is refreshed in the same call so it does not keep stale values.
        mboundView01.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here too.
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id this layout does not bind, such as BR.album, and leaves the
        // state unchanged.
        boolean variableSet = true;
        if (BR.showDeleteIcon == variableId) {
            // The cast throws ClassCastException if the value is not a Boolean; null is accepted.
            setShowDeleteIcon((java.lang.Boolean) variable);
        }
        else if (BR.showNoData == variableId) {
            setShowNoData((java.lang.Boolean) variable);
        }
        else if (BR.isLoading == variableId) {
            setIsLoading((java.lang.Boolean) variable);
        }
        else if (BR.totalCount == variableId) {
            setTotalCount((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setShowDeleteIcon(@Nullable java.lang.Boolean ShowDeleteIcon) {
        this.mShowDeleteIcon = ShowDeleteIcon;
        synchronized(this) {
            // The write is synchronized because executeBindings reads and clears mDirtyFlags under
            // the same lock.
            mDirtyFlags |= 0x1L;
        }
        // notifyPropertyChanged informs observers of this binding, while requestRebind schedules
        // executeBindings instead of running it now.
        notifyPropertyChanged(BR.showDeleteIcon);
        super.requestRebind();
    }
    public void setShowNoData(@Nullable java.lang.Boolean ShowNoData) {
        this.mShowNoData = ShowNoData;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.showNoData);
        super.requestRebind();
    }
    public void setIsLoading(@Nullable java.lang.Boolean IsLoading) {
        this.mIsLoading = IsLoading;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.isLoading);
        super.requestRebind();
    }
    public void setTotalCount(@Nullable java.lang.Integer TotalCount) {
        this.mTotalCount = TotalCount;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.totalCount);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed down so the included binding follows the same lifecycle.
        mboundView01.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never triggers a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags under the lock means that setters called during the
            // rest of this method mark a new rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean showDeleteIcon = mShowDeleteIcon;
        boolean androidxDatabindingViewDataBindingSafeUnboxShowDeleteIcon = false;
        int showDeleteIconViewVISIBLEViewGONE = 0;
        java.lang.Boolean showNoData = mShowNoData;
        boolean androidxDatabindingViewDataBindingSafeUnboxShowNoData = false;
        int showNoDataViewGONEViewVISIBLE = 0;
        java.lang.Boolean isLoading = mIsLoading;
        java.lang.Integer totalCount = mTotalCount;
        int androidxDatabindingViewDataBindingSafeUnboxTotalCount = 0;

        // Mask 0x11 means showDeleteIcon changed or a full refresh is due. safeUnbox turns null
        // into false, so a null showDeleteIcon sets the delete icon to GONE.
        if ((dirtyFlags & 0x11L) != 0) {



                // read androidx.databinding.ViewDataBinding.safeUnbox(showDeleteIcon)
                androidxDatabindingViewDataBindingSafeUnboxShowDeleteIcon = androidx.databinding.ViewDataBinding.safeUnbox(showDeleteIcon);
            if((dirtyFlags & 0x11L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxShowDeleteIcon) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(showDeleteIcon) ? View.VISIBLE : View.GONE
                showDeleteIconViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxShowDeleteIcon) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // For showNoData the mapping is inverted: true sets tvNoData to GONE, while false or null
        // sets it to VISIBLE.
        if ((dirtyFlags & 0x12L) != 0) {



                // read androidx.databinding.ViewDataBinding.safeUnbox(showNoData)
                androidxDatabindingViewDataBindingSafeUnboxShowNoData = androidx.databinding.ViewDataBinding.safeUnbox(showNoData);
            if((dirtyFlags & 0x12L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxShowNoData) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(showNoData) ? View.GONE : View.VISIBLE
                showNoDataViewGONEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxShowNoData) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // A null totalCount becomes 0 before it reaches the binding adapter.
        if ((dirtyFlags & 0x18L) != 0) {



                // read androidx.databinding.ViewDataBinding.safeUnbox(totalCount)
                androidxDatabindingViewDataBindingSafeUnboxTotalCount = androidx.databinding.ViewDataBinding.safeUnbox(totalCount);
        }
        // batch finished
        if ((dirtyFlags & 0x11L) != 0) {
            // api target 1

            this.ivProfileDelete.setVisibility(showDeleteIconViewVISIBLEViewGONE);
        }
        // isLoading is passed through unchanged, null included, to the included layout's setter.
        if ((dirtyFlags & 0x14L) != 0) {
            // api target 1

            this.mboundView01.setIsLoading(isLoading);
        }
        // The count reaches the TextView through ProfileBindAdapter.setTotalCount rather than
        // being set directly.
        if ((dirtyFlags & 0x18L) != 0) {
            // api target 1

            com.cv.media.m.profile.adapter.ProfileBindAdapter.setTotalCount(this.mboundView1, androidxDatabindingViewDataBindingSafeUnboxTotalCount);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            // api target 1

            this.tvNoData.setVisibility(showNoDataViewGONEViewVISIBLE);
        }
        // Runs the included layout's pending bindings as part of this same pass.
        executeBindingsOn(mboundView01);
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): showDeleteIcon
        flag 1 (0x2L): showNoData
        flag 2 (0x4L): isLoading
        flag 3 (0x8L): totalCount
        flag 4 (0x10L): null
        flag 5 (0x20L): androidx.databinding.ViewDataBinding.safeUnbox(showDeleteIcon) ? View.VISIBLE : View.GONE
        flag 6 (0x40L): androidx.databinding.ViewDataBinding.safeUnbox(showDeleteIcon) ? View.VISIBLE : View.GONE
        flag 7 (0x80L): androidx.databinding.ViewDataBinding.safeUnbox(showNoData) ? View.GONE : View.VISIBLE
        flag 8 (0x100L): androidx.databinding.ViewDataBinding.safeUnbox(showNoData) ? View.GONE : View.VISIBLE
    flag mapping end*/
    //end
}
