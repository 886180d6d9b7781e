/*
 * Renders one cached-video row from a CacheItemInfo and a shared delete-mode flag: poster, title,
 * progress text, size, speed, status text, and delete-icon visibility. Every input, and every
 * ObservableField inside the item, owns a bit in mDirtyFlags. Setters and onFieldChange OR their
 * bit in under the lock and request a rebind. executeBindings then snapshots and clears the bits,
 * re-reads only the affected values, re-registers listeners on whatever ObservableField objects
 * the current item holds, and writes views through bit masks. Bits 0x40 (item replaced) and 0x80
 * (invalidate all) appear in every item mask, so swapping the item refreshes every view that
 * depends on it.
 */
package com.cv.media.m.profile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;

import com.cv.media.aar.R;
import com.cv.media.c.profile.bean.CacheItemInfo;
import com.cv.media.m.profile.BR;

public class ProfileUserCacheItemBindingImpl extends ProfileUserCacheItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the series icon is mapped by id, at slot 8. The other views are found through their
        // binding tags in slots 0 to 7.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_video_series_icon, 8);
    }
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public ProfileUserCacheItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: 0 is the root RelativeLayout, 1 the poster, 2 the delete icon, 3 the speed
        // text, 4 the progress text, 5 the size text, 6 the status text, 7 the title, and 8 the
        // series icon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ProfileUserCacheItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Six observable slots, matching registration ids 0 to 5 used by updateRegistration and
        // onFieldChange.
        super(bindingComponent, root, 6
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[8]
            , (com.cv.media.c.ui.textview.RegularTextView) bindings[3]
            , (com.cv.media.c.ui.textview.RegularTextView) bindings[7]
            , (com.cv.media.c.ui.image.RoundImageView) bindings[1]
            , (com.cv.media.c.ui.textview.RegularTextView) bindings[4]
            , (com.cv.media.c.ui.textview.RegularTextView) bindings[5]
            , (com.cv.media.c.ui.textview.RegularTextView) bindings[6]
            );
        // The series icon's tag is left alone because that view is mapped by id and nothing below
        // binds it.
        this.ivDeleteIcon.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.userVideoDownRate.setTag(null);
        this.userVideoName.setTag(null);
        this.userVideoPoster.setTag(null);
        this.userVideoProgress.setTag(null);
        this.userVideoSize.setTag(null);
        this.videoDownloadStatus.setTag(null);
        setRootTag(root);
        // Sets bit 0x80 so that the first pass fills every view even before any variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x80 on its own is enough, because every mask in executeBindings
                // includes that bit.
                mDirtyFlags = 0x80L;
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
        // Unknown ids return false. A deleteMode value of another type fails only when it is used,
        // because the generic cast is unchecked.
        if (BR.cacheItem == variableId) {
            setCacheItem((CacheItemInfo) variable);
        }
        else if (BR.deleteMode == variableId) {
            setDeleteMode((ObservableField<Boolean>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCacheItem(@Nullable CacheItemInfo CacheItem) {
        // Only the item bit is set here. Listeners are moved from the old item's inner fields to
        // the new one's during executeBindings.
        this.mCacheItem = CacheItem;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.cacheItem);
        super.requestRebind();
    }
    @Override
    public void setDeleteMode(@Nullable ObservableField<Boolean> DeleteMode) {
        // Moves observable slot 5 from the previous field to this one, so later set() calls on the
        // shared flag reach onFieldChange case 5.
        updateRegistration(5, DeleteMode);
        this.mDeleteMode = DeleteMode;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.deleteMode);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each localFieldId is the slot given to updateRegistration, and its handler sets the bit
        // 1 << slot. For example, slot 3 (videoSize) sets 0x8 and slot 5 (deleteMode) sets 0x20.
        switch (localFieldId) {
            case 0 :
                return onChangeCacheItemPic((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeCacheItemDownloadProgress((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeCacheItemCacheStatus((androidx.databinding.ObservableField<com.cv.media.c.dao.enums.EnumDownloadStatus>) object, fieldId);
            case 3 :
                return onChangeCacheItemVideoSize((androidx.databinding.ObservableField<java.lang.Long>) object, fieldId);
            case 4 :
                return onChangeCacheItemDownloadSpeed((androidx.databinding.ObservableField<java.lang.Long>) object, fieldId);
            case 5 :
                return onChangeDeleteMode((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCacheItemPic(androidx.databinding.ObservableField<java.lang.String> CacheItemPic, int fieldId) {
        // ObservableField.set notifies with BR._all, so only that id marks the poster dirty.
        // Returning true tells the base class a rebind is needed.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCacheItemDownloadProgress(androidx.databinding.ObservableField<java.lang.String> CacheItemDownloadProgress, int fieldId) {
        // Same pattern as above for slot 1: bit 0x2, which refreshes the progress text.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCacheItemCacheStatus(androidx.databinding.ObservableField<com.cv.media.c.dao.enums.EnumDownloadStatus> CacheItemCacheStatus, int fieldId) {
        // Slot 2 sets bit 0x4, and that bit drives status text and the speed, progress and size
        // visibility.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCacheItemVideoSize(androidx.databinding.ObservableField<java.lang.Long> CacheItemVideoSize, int fieldId) {
        // Slot 3 sets bit 0x8, which refreshes the size text.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCacheItemDownloadSpeed(androidx.databinding.ObservableField<java.lang.Long> CacheItemDownloadSpeed, int fieldId) {
        // Slot 4 sets bit 0x10, which refreshes the speed text.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDeleteMode(androidx.databinding.ObservableField<java.lang.Boolean> DeleteMode, int fieldId) {
        // Slot 5 sets bit 0x20, which refreshes only the delete icon.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock keeps bits set by a setter mid-pass for the next
        // pass instead of losing them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String cacheItemDownloadProgressGet = null;
        androidx.databinding.ObservableField<java.lang.String> cacheItemPic = null;
        java.lang.Long cacheItemVideoSizeGet = null;
        boolean cacheItemCacheStatusFAILEDOrFINISHED = false;
        int cacheItemCacheStatusFINISHEDCacheItemCacheStatusFAILED = 0;
        com.cv.media.c.dao.enums.EnumDownloadStatus cacheItemCacheStatusGet = null;
        boolean deleteModeGetValue = false;
        boolean cacheItemCacheStatusDOWNLOADING = false;
        int cacheItemCacheStatusDOWNLOADINGViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableField<java.lang.String> cacheItemDownloadProgress = null;
        java.lang.String cacheItemPicGet = null;
        androidx.databinding.ObservableField<com.cv.media.c.dao.enums.EnumDownloadStatus> cacheItemCacheStatus = null;
        boolean cacheItemCacheStatusFAILED = false;
        boolean cacheItemCacheStatusFINISHED = false;
        // Both inputs are read once into locals, so this pass works on one consistent pair even if
        // a setter replaces them meanwhile.
        androidx.databinding.ObservableField<java.lang.Boolean> deleteMode = mDeleteMode;
        long cacheItemDownloadSpeedValue = 0;
        int deleteModeViewVISIBLEViewGONE = 0;
        com.cv.media.c.profile.bean.CacheItemInfo cacheItem = mCacheItem;
        androidx.databinding.ObservableField<java.lang.Long> cacheItemVideoSize = null;
        long cacheItemVideoSizeValue = 0;
        java.lang.Long cacheItemDownloadSpeedGet = null;
        java.lang.String cacheItemTitle = null;
        java.lang.Boolean deleteModeGet = null;
        androidx.databinding.ObservableField<java.lang.Long> cacheItemDownloadSpeed = null;

        // 0xdf covers every item bit (0x1 to 0x10, 0x40, 0x80) but not 0x20, so a pass that only
        // toggles delete mode skips all item reads.
        if ((dirtyFlags & 0xdfL) != 0) {


            if ((dirtyFlags & 0xc1L) != 0) {
                        if (cacheItem != null) {
                            // read cacheItem.pic
                            cacheItemPic = cacheItem.pic;
                        }
                        // This runs even when the item is null, passing null, which lets the base
                        // class drop the listener left on the previous item's field.
                        updateRegistration(0, cacheItemPic);


                // A null field, or a null value inside it, leaves cacheItemPicGet null for
                // loadVerticalImage.
                if (cacheItemPic != null) {
                    // read cacheItem.pic.get()
                    cacheItemPicGet = cacheItemPic.get();
                }
            }
            if ((dirtyFlags & 0xc2L) != 0) {
                        if (cacheItem != null) {
                            // read cacheItem.downloadProgress
                            cacheItemDownloadProgress = cacheItem.downloadProgress;
                        }
                        // Re-registers slot 1 against the current item's progress field, or
                        // against null when there is no item.
                        updateRegistration(1, cacheItemDownloadProgress);


                if (cacheItemDownloadProgress != null) {
                    // read cacheItem.downloadProgress.get()
                    cacheItemDownloadProgressGet = cacheItemDownloadProgress.get();
                }
            }
            // Both status comparisons below use ==, so a null status makes FAILED and DOWNLOADING
            // false.
            if ((dirtyFlags & 0xc4L) != 0) {
                        if (cacheItem != null) {
                            // read cacheItem.cacheStatus
                            cacheItemCacheStatus = cacheItem.cacheStatus;
                        }
                        updateRegistration(2, cacheItemCacheStatus);


                if (cacheItemCacheStatus != null) {
                    // read cacheItem.cacheStatus.get()
                    cacheItemCacheStatusGet = cacheItemCacheStatus.get();
                }


                // read cacheItem.cacheStatus == EnumDownloadStatus.FAILED
                cacheItemCacheStatusFAILED = (cacheItemCacheStatusGet) == (com.cv.media.c.dao.enums.EnumDownloadStatus.FAILED);
                // read cacheItem.cacheStatus == EnumDownloadStatus.DOWNLOADING
                cacheItemCacheStatusDOWNLOADING = (cacheItemCacheStatusGet) == (com.cv.media.c.dao.enums.EnumDownloadStatus.DOWNLOADING);
            // Bits 0x800/0x400 record the FAILED outcome in the local copy. 0x400 (not FAILED)
            // later decides whether FINISHED is tested at all.
            if((dirtyFlags & 0xc4L) != 0) {
                if(cacheItemCacheStatusFAILED) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            if((dirtyFlags & 0xc4L) != 0) {
                if(cacheItemCacheStatusDOWNLOADING) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }


                // read cacheItem.cacheStatus == EnumDownloadStatus.DOWNLOADING ? View.VISIBLE : View.GONE
                cacheItemCacheStatusDOWNLOADINGViewVISIBLEViewGONE = ((cacheItemCacheStatusDOWNLOADING) ? (View.VISIBLE) : (View.GONE));
            }
            // title is read as a plain field with no listener, so it refreshes only when the item
            // is replaced or everything is invalidated. Changing the title on the same item object
            // is not shown.
            if ((dirtyFlags & 0xc0L) != 0) {


                        if (cacheItem != null) {
                            // read cacheItem.title
                            cacheItemTitle = cacheItem.title;
                        }
            }
            // A null videoSize field or value unboxes to 0, and 0 is what setDisplayBytesSize
            // receives.
            if ((dirtyFlags & 0xc8L) != 0) {
                        if (cacheItem != null) {
                            // read cacheItem.videoSize
                            cacheItemVideoSize = cacheItem.videoSize;
                        }
                        updateRegistration(3, cacheItemVideoSize);


                if (cacheItemVideoSize != null) {
                    // read cacheItem.videoSize.get()
                    cacheItemVideoSizeGet = cacheItemVideoSize.get();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(cacheItem.videoSize.get())
                cacheItemVideoSizeValue = androidx.databinding.ViewDataBinding.safeUnbox(cacheItemVideoSizeGet);
            }
            // A missing download speed unboxes to 0 in the same way.
            if ((dirtyFlags & 0xd0L) != 0) {
                        if (cacheItem != null) {
                            // read cacheItem.downloadSpeed
                            cacheItemDownloadSpeed = cacheItem.downloadSpeed;
                        }
                        updateRegistration(4, cacheItemDownloadSpeed);


                if (cacheItemDownloadSpeed != null) {
                    // read cacheItem.downloadSpeed.get()
                    cacheItemDownloadSpeedGet = cacheItemDownloadSpeed.get();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(cacheItem.downloadSpeed.get())
                cacheItemDownloadSpeedValue = androidx.databinding.ViewDataBinding.safeUnbox(cacheItemDownloadSpeedGet);
            }
        }

        // A null flag or null value unboxes to false, which leaves the delete icon GONE.
        if ((dirtyFlags & 0xa0L) != 0) {

                    if (deleteMode != null) {
                        // read deleteMode.get()
                        deleteModeGet = deleteMode.get();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(deleteMode.get())
                    deleteModeGetValue = androidx.databinding.ViewDataBinding.safeUnbox(deleteModeGet);
            if((dirtyFlags & 0xa0L) != 0) {
                if(deleteModeGetValue) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(deleteMode.get()) ? View.VISIBLE : View.GONE
                    deleteModeViewVISIBLEViewGONE = ((deleteModeGetValue) ? (View.VISIBLE) : (View.GONE));
        }

        // FINISHED is checked only when FAILED came out false, because FAILED alone already
        // decides the result. Otherwise it stays false and is ignored.
        if ((dirtyFlags & 0x400L) != 0) {



                    // read cacheItem.cacheStatus == EnumDownloadStatus.FINISHED
                    cacheItemCacheStatusFINISHED = (cacheItemCacheStatusGet) == (com.cv.media.c.dao.enums.EnumDownloadStatus.FINISHED);
        }
        // Example: for FINISHED, FAILED is false, so 0x400 is set and FINISHED tests true; the
        // combined value is true, so progress and size are GONE. For DOWNLOADING, progress, size
        // and speed are all VISIBLE. A null status leaves progress and size VISIBLE and speed
        // GONE.
        if ((dirtyFlags & 0xc4L) != 0) {

                    // read cacheItem.cacheStatus == EnumDownloadStatus.FAILED ? true : cacheItem.cacheStatus == EnumDownloadStatus.FINISHED
                    cacheItemCacheStatusFAILEDOrFINISHED = ((cacheItemCacheStatusFAILED) ? (true) : (cacheItemCacheStatusFINISHED));
            if((dirtyFlags & 0xc4L) != 0) {
                if(cacheItemCacheStatusFAILEDOrFINISHED) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }


                    // read cacheItem.cacheStatus == EnumDownloadStatus.FAILED || cacheItem.cacheStatus == EnumDownloadStatus.FINISHED ? View.GONE : View.VISIBLE
                    cacheItemCacheStatusFINISHEDCacheItemCacheStatusFAILED = ((cacheItemCacheStatusFAILEDOrFINISHED) ? (View.GONE) : (View.VISIBLE));
        }
        if ((dirtyFlags & 0xa0L) != 0) {
            // Only the delete icon depends on deleteMode.
            this.ivDeleteIcon.setVisibility(deleteModeViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            // The speed text follows mask 0xd0, while the same view's visibility follows the
            // status mask 0xc4, so each updates on its own changes.
            com.cv.media.m.profile.adapter.CommonBindAdapter.setDisplaySpeed(this.userVideoDownRate, cacheItemDownloadSpeedValue);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            this.userVideoDownRate.setVisibility(cacheItemCacheStatusDOWNLOADINGViewVISIBLEViewGONE);
            this.userVideoProgress.setVisibility(cacheItemCacheStatusFINISHEDCacheItemCacheStatusFAILED);
            this.userVideoSize.setVisibility(cacheItemCacheStatusFINISHEDCacheItemCacheStatusFAILED);
            // The raw status, possibly null, goes to setDownloadStatus, which decides the text
            // shown.
            com.cv.media.m.profile.adapter.ProfileBindAdapter.setDownloadStatus(this.videoDownloadStatus, cacheItemCacheStatusGet);
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userVideoName, cacheItemTitle);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            // Mask 0xc1 means a new picture URL on the same item reloads only the poster.
            com.cv.media.m.profile.adapter.ProfileBindAdapter.loadVerticalImage(this.userVideoPoster, cacheItemPicGet);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userVideoProgress, cacheItemDownloadProgressGet);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            // A size of 0 here may mean the value was missing, because null unboxes to 0 above.
            com.cv.media.m.profile.adapter.CommonBindAdapter.setDisplayBytesSize(this.userVideoSize, cacheItemVideoSizeValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: cacheItem.pic
        0x2L: cacheItem.downloadProgress
        0x4L: cacheItem.cacheStatus
        0x8L: cacheItem.videoSize
        0x10L: cacheItem.downloadSpeed
        0x20L: deleteMode
        0x40L: cacheItem
        0x80L: invalidate all
        0x100L / 0x200L: deleteMode.get() false / true
        0x400L / 0x800L: cacheItem.cacheStatus == EnumDownloadStatus.FAILED false / true
        0x1000L / 0x2000L: cacheItem.cacheStatus == EnumDownloadStatus.DOWNLOADING false / true
        0x4000L / 0x8000L: cacheItem.cacheStatus FAILED or FINISHED false / true
    flag mapping end*/
}
