/*
 * Implements the history-item binding by tracking changed inputs in a bit mask and copying values
 * into the views on the next executeBindings pass. Bit 0x1 marks the delete-mode field, 0x2 the
 * HistoryAlbum and 0x4 a full invalidate. Setters and the observable callback OR their bits in
 * under the object lock and then request a rebind. executeBindings takes and clears the mask,
 * reads only the inputs whose bits are set, and then updates the views. A history change updates
 * the title, poster, season/episode, played time and progress, and a delete-mode change updates
 * the delete icon drawable.
 */
package com.cv.media.m.profile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cv.media.aar.R;
import com.cv.media.m.profile.BR;

public class ProfileUserHistoryItemBindingImpl extends ProfileUserHistoryItemBinding {

    /**
     * Both tables are null, so mapBindings receives no include or id-lookup data and fills the
     * array from binding tags alone.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ProfileUserHistoryItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects seven views, indices 0 to 6, from the inflated tree into the array that the
        // private constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ProfileUserHistoryItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 matches the single observable, deleteMode, which setDeleteMode
        // registers as local field 0. Index mapping: 1 poster, 2 name, 3 delete icon, 4 season, 5
        // progress bar, 6 time.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[3]
            , (com.cv.media.c.ui.textview.MediumTextView) bindings[2]
            , (com.cv.media.c.ui.image.RoundImageView) bindings[1]
            , (com.cv.media.c.ui.textview.MediumTextView) bindings[4]
            , (com.cv.media.c.ui.textview.RegularTextView) bindings[6]
            , (android.widget.ProgressBar) bindings[5]
            );
        // The tags are cleared after mapBindings has used them to find the views, and setRootTag
        // then ties the root view to this binding object.
        this.ivDeleteIcon.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.userVideoName.setTag(null);
        this.userVideoPoster.setTag(null);
        this.userVideoSeason.setTag(null);
        this.userVideoTime.setTag(null);
        this.watchProcess.setTag(null);
        setRootTag(root);
        // Marks everything dirty so that the first executeBindings fills every view even if no
        // variable is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, because 0x4 alone is enough: both masks tested in
                // executeBindings (0x6 and 0x5) include it.
                mDirtyFlags = 0x4L;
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
        if (BR.history == variableId) {
            setHistory((com.cv.media.c.dao.model.HistoryAlbum) variable);
        }
        else if (BR.deleteMode == variableId) {
            setDeleteMode((androidx.databinding.ObservableField<java.lang.Boolean>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHistory(@Nullable com.cv.media.c.dao.model.HistoryAlbum History) {
        // No observer is registered for the album, so changes inside a HistoryAlbum after this
        // call reach the views only after another setHistory or invalidateAll.
        this.mHistory = History;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.history);
        super.requestRebind();
    }
    @Override
    public void setDeleteMode(@Nullable androidx.databinding.ObservableField<java.lang.Boolean> DeleteMode) {
        // Registering on local field 0 drops any listener on the previous field and listens to the
        // new one, so its set() calls arrive in onFieldChange; passing null only unregisters.
        updateRegistration(0, DeleteMode);
        this.mDeleteMode = DeleteMode;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.deleteMode);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only field 0 exists, the delete-mode observable; any other id returns false, meaning no
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeDeleteMode((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDeleteMode(androidx.databinding.ObservableField<java.lang.Boolean> DeleteMode, int fieldId) {
        // ObservableField reports its changes with BR._all, so that is the only id treated as a
        // change; returning true makes the base class schedule a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the mask under the lock means that a setter running during the rest
        // of this pass causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int historyDuration = 0;
        int historyProgress = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxDeleteMode = false;
        java.lang.String historyTitle = null;
        boolean historyStatusEqualsStatusOffline = false;
        long historySeasonNo = 0;
        android.graphics.drawable.Drawable DeleteModeBooleanIvDeleteIconAndroidDrawableCUiMfcAlbumDeleteIconIvDeleteIconAndroidDrawableProfileShapeTransparent = null;
        int historyStatus = 0;
        long historyEpisodeNo = 0;
        java.lang.String historyBackdrop = null;
        androidx.databinding.ObservableField<java.lang.Boolean> DeleteMode = mDeleteMode;
        int historyCollectionTime = 0;
        java.lang.String historyVideoType = null;
        java.lang.Boolean DeleteModeGet = null;
        java.lang.String stringHistoryOFFLINEBackdropStringString = null;
        com.cv.media.c.dao.model.HistoryAlbum History = mHistory;

        // Bit 0x6 means the history changed or everything was invalidated. With a null History
        // every local keeps its default: status 0 counts as offline, so the poster gets "OFFLINE",
        // the title is null and the numbers are 0.
        if ((dirtyFlags & 0x6L) != 0) {



                if (History != null) {
                    // read History.videoType
                    historyVideoType = History.getVideoType();
                    // read History.duration
                    historyDuration = History.getDuration();
                    // read History.progress
                    historyProgress = History.getProgress();
                    // read History.title
                    historyTitle = History.getTitle();
                    // read History.seasonNo
                    historySeasonNo = History.getSeasonNo();
                    // read History.collectionTime
                    historyCollectionTime = History.getCollectionTime();
                    // read History.episodeNo
                    historyEpisodeNo = History.getEpisodeNo();
                    // read History.status
                    historyStatus = History.getStatus();
                }


                // read History.status == 0
                historyStatusEqualsStatusOffline = (historyStatus) == (0);
            // The local bits 0x40 and 0x20 record which branch of the status test was taken, so
            // the backdrop is read only when it will be shown.
            if ((dirtyFlags & 0x6L) != 0) {
                if (historyStatusEqualsStatusOffline) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
        }
        // Bit 0x5 means delete mode changed or everything was invalidated. A null field or a null
        // value inside it unboxes to false through safeUnbox.
        if ((dirtyFlags & 0x5L) != 0) {



                if (DeleteMode != null) {
                    // read deleteMode.get()
                    DeleteModeGet = DeleteMode.get();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(deleteMode.get())
                androidxDatabindingViewDataBindingSafeUnboxDeleteMode = androidx.databinding.ViewDataBinding.safeUnbox(DeleteModeGet);
            // The drawable is then looked up from ivDeleteIcon's context: the delete icon when the
            // flag is true, the transparent shape otherwise.
            if ((dirtyFlags & 0x5L) != 0) {
                if (androidxDatabindingViewDataBindingSafeUnboxDeleteMode) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(deleteMode.get()) ? @drawable/c_ui_mfc_album_delete_icon : @drawable/profile_shape_transparent
                DeleteModeBooleanIvDeleteIconAndroidDrawableCUiMfcAlbumDeleteIconIvDeleteIconAndroidDrawableProfileShapeTransparent = ((androidxDatabindingViewDataBindingSafeUnboxDeleteMode) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(ivDeleteIcon.getContext(), R.drawable.c_ui_mfc_album_delete_icon)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(ivDeleteIcon.getContext(), R.drawable.profile_shape_transparent)));
        }

        // Set only for a non-zero status. For example, status 1 sets 0x20, so the backdrop string
        // is read and passed to the poster loader.
        if ((dirtyFlags & 0x20L) != 0) {
                if (History != null) {
                    // read History.backdrop
                    historyBackdrop = History.getBackdrop();
                }
        }

        // Status 0 sends the literal "OFFLINE" to loadHorizontalImage in place of the backdrop;
        // how it is handled there is up to ProfileBindAdapter.
        if ((dirtyFlags & 0x6L) != 0) {
                // read History.status == 0 ? "OFFLINE" : History.backdrop
                stringHistoryOFFLINEBackdropStringString = ((historyStatusEqualsStatusOffline) ? ("OFFLINE") : (historyBackdrop));
        }
        // All history-driven views are rewritten together, even when only one album property
        // differs.
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userVideoName, historyTitle);
            com.cv.media.m.profile.adapter.ProfileBindAdapter.loadHorizontalImage(this.userVideoPoster, stringHistoryOFFLINEBackdropStringString);
            com.cv.media.m.profile.adapter.ProfileBindAdapter.setSeasonEpisode(this.userVideoSeason, historySeasonNo, historyEpisodeNo, historyVideoType);
            com.cv.media.m.profile.adapter.ProfileBindAdapter.setPlayedTime(this.userVideoTime, historyCollectionTime, historyDuration);
            this.watchProcess.setProgress(historyProgress);
        }
        // Only the delete icon depends on the delete-mode flag, so a toggle leaves the history
        // views untouched.
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivDeleteIcon, DeleteModeBooleanIvDeleteIconAndroidDrawableCUiMfcAlbumDeleteIconIvDeleteIconAndroidDrawableProfileShapeTransparent);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
