/*
 * Binds one profile album row: an album and an observable delete-mode flag feed a poster, a title,
 * a connected/not-connected state icon, a series badge and a delete icon. Setters and the
 * observable callback record dirty bits (0x1 delete mode, 0x2 album, 0x4 full refresh) under the
 * instance lock and ask for a rebind. executeBindings later takes those bits, computes every view
 * value from the current variables, and touches only the views whose inputs changed. Any work the
 * album changes is also redone by the full-refresh bit, because both masks it uses (0x6 and 0x5)
 * include 0x4.
 */
package com.cv.media.m.profile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cv.media.aar.R;
import com.cv.media.c.server.model.EVideoType;
import com.cv.media.m.profile.BR;

/**
 * Views are reached through the fields of the parent binding; only the root LinearLayout is held
 * here as mboundView0.
 */
public class ProfileUserMixItemBindingImpl extends ProfileUserMixItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts and no extra id-only views, so mapBindings fills its array purely
        // from the layout's bound views.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * Maps the six bound views of the inflated row into an array and hands it to the private
     * constructor.
     */
    public ProfileUserMixItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ProfileUserMixItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot, used by setDeleteMode as slot 0. Array index 0 is
        // the root layout, 1 the poster, 2 the series icon, 3 the delete icon, 4 the state icon
        // and 5 the name.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (com.cv.media.c.ui.textview.RegularTextView) bindings[5]
            , (com.cv.media.c.ui.image.RoundImageView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            );
        // Clears the view tags so that they do not remain on the views once the row is bound.
        this.ivDeleteIcon.setTag(null);
        this.ivVideoSeriesIcon.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.userVideoName.setTag(null);
        this.userVideoPoster.setTag(null);
        this.userVideoState.setTag(null);
        setRootTag(root);
        // mDirtyFlags starts with all bits set; this resets it to the single full-refresh bit so
        // the first pass computes every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR: any pending variable bits are replaced, since 0x4
                // alone already selects both the album and the delete-mode work.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True whenever any dirty bit is set, including the full-refresh bit left by the
            // constructor until the first executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for any variable id other than album and deleteMode, so a caller can tell
        // that the layout did not accept it.
        if (BR.album == variableId) {
            setAlbum((com.cv.media.c.dao.model.ProfileAlbum) variable);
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
    public void setAlbum(@Nullable com.cv.media.c.dao.model.ProfileAlbum Album) {
        // The album is a plain value, not observed; changes inside the same album object show only
        // after it is set again or the row is invalidated.
        this.mAlbum = Album;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.album);
        super.requestRebind();
    }
    @Override
    public void setDeleteMode(@Nullable androidx.databinding.ObservableField<java.lang.Boolean> DeleteMode) {
        // Registers the field in slot 0 so its change notifications arrive in onFieldChange;
        // passing a new field or null replaces the previous registration.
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
        // Slot 0 is the only registered observable, so every other slot id is ignored and reported
        // as not handled.
        switch (localFieldId) {
            case 0 :
                return onChangeDeleteMode((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDeleteMode(androidx.databinding.ObservableField<java.lang.Boolean> DeleteMode, int fieldId) {
        // Only whole-object notifications mark the delete-mode bit; any other field id is left
        // unhandled.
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
        // Takes the pending bits and clears them under the lock, so a change that arrives during
        // this pass sets fresh bits and triggers another rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int albumStatus = 0;
        boolean safeUnboxAlbumDeleteModeGet2 = false;
        int ivDeleteIconAndroidVisibilityIfSafeUnboxAlbumDeleteModeGet = 0;
        boolean albumVideoTypeEquals1 = false;
        java.lang.String texts = null;
        int ivVideoSeriesIconAndroidVisibilityIfBooleanValueAndViewGoneViewVisible = 0;
        java.lang.String albumVideoType = null;
        int dataAlbumLinked = 0;
        boolean booleanValue = false;
        com.cv.media.c.dao.model.ProfileAlbum album = mAlbum;
        android.graphics.drawable.Drawable userVideoStateAndroidDrawableUserVideoStateGetContextConnectedContextUserVideoStateGetContextNoConnected = null;
        java.lang.String dataAlbumTitle = null;
        boolean booleanValue1 = false;
        boolean albumVideoTypeEquals0 = false;
        java.lang.String dataAlbumPoster = null;
        java.lang.Boolean albumDeleteModeGet = null;
        boolean safeUnboxAlbumDeleteModeGet = false;
        boolean albumVideoTypeEquals = false;
        androidx.databinding.ObservableField<java.lang.Boolean> albumDeleteMode = mDeleteMode;

        // Album-driven values; 0x6 means the album changed or a full refresh is pending.
        if ((dirtyFlags & 0x6L) != 0) {



                // With a null album, status and linked stay 0, so the row shows the OFFLINE text
                // and the not-connected icon.
                if (album != null) {
                    // read album.status
                    albumStatus = album.getStatus();
                    // read album.videoType
                    albumVideoType = album.getVideoType();
                    // read album.linked
                    dataAlbumLinked = album.getLinked();
                    // read album.title
                    dataAlbumTitle = album.getTitle();
                }


                // read album.status == 0
                booleanValue = (albumStatus) == (0);
                // read album.linked == 1
                booleanValue1 = (dataAlbumLinked) == (1);
            if((dirtyFlags & 0x6L) != 0) {
                if(booleanValue) {
                        // These higher bits exist only in the local copy and choose which later
                        // reads run: 0x400 marks status 0, 0x200 any other status.
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(booleanValue1) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // A null videoType leaves both type checks false, so the series badge is hidden.
                if (albumVideoType != null) {
                    // read album.videoType.equals(EVideoType.PLAYLIST.name())
                    albumVideoTypeEquals0 = albumVideoType.equals(EVideoType.PLAYLIST.name());
                }
            if((dirtyFlags & 0x6L) != 0) {
                if(albumVideoTypeEquals0) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                    // read album.linked == 1 ? @drawable/c_ui_connected_icon : @drawable/c_ui_no_connected_icon
                    userVideoStateAndroidDrawableUserVideoStateGetContextConnectedContextUserVideoStateGetContextNoConnected = booleanValue1 ? androidx.appcompat.content.res.AppCompatResources.getDrawable(userVideoState.getContext(), R.drawable.c_ui_connected_icon) : androidx.appcompat.content.res.AppCompatResources.getDrawable(userVideoState.getContext(), R.drawable.c_ui_no_connected_icon);
            }
        }

        // Delete-mode values; 0x5 means the field changed or a full refresh is pending. A null
        // field or a null value unboxes to false, so the delete icon is GONE.
        if ((dirtyFlags & 0x5L) != 0) {


                if (albumDeleteMode != null) {
                    // read deleteMode.get()
                    albumDeleteModeGet = albumDeleteMode.get();
                }
                // read safe_unbox(deleteMode.get())
                safeUnboxAlbumDeleteModeGet2 = androidx.databinding.ViewDataBinding.safeUnbox(albumDeleteModeGet);
                // read safe_unbox(deleteMode.get()) ? View.VISIBLE : View.GONE
                ivDeleteIconAndroidVisibilityIfSafeUnboxAlbumDeleteModeGet = ((safeUnboxAlbumDeleteModeGet2)) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
                // read safe_unbox(deleteMode.get())
                safeUnboxAlbumDeleteModeGet = androidx.databinding.ViewDataBinding.safeUnbox(albumDeleteModeGet);
            if((dirtyFlags & 0x5L) != 0) {
                if(safeUnboxAlbumDeleteModeGet) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
        }

        // The poster is read only when the status is not 0, because status 0 replaces the image
        // source with the OFFLINE text.
        if ((dirtyFlags & 0x200L) != 0) {

                if (album != null) {
                    // read album.poster
                    dataAlbumPoster = album.getPoster();
                }
        }
        // The search-list check runs only when the type is not a playlist, since a playlist
        // already shows the badge.
        if ((dirtyFlags & 0x20L) != 0) {

                if (albumVideoType != null) {
                    // read album.videoType.equals(EVideoType.SEARCH_LIST.name())
                    albumVideoTypeEquals = albumVideoType.equals(EVideoType.SEARCH_LIST.name());
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {


                // read album.videoType.equals(EVideoType.PLAYLIST.name()) ? true : album.videoType.equals(EVideoType.SEARCH_LIST.name())
                albumVideoTypeEquals1 = albumVideoTypeEquals0 ? true : albumVideoTypeEquals;
                // read album.status == 0 ? "OFFLINE" : album.poster
                texts = booleanValue ? "OFFLINE" : dataAlbumPoster;
            if((dirtyFlags & 0x6L) != 0) {
                if(albumVideoTypeEquals1) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                    // read albumVideoTypeEquals1 ? View.VISIBLE : View.GONE
                    ivVideoSeriesIconAndroidVisibilityIfBooleanValueAndViewGoneViewVisible = ((albumVideoTypeEquals1)) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {

            // Only the delete icon depends on delete mode, so a delete-mode change redraws nothing
            // else.
            this.ivDeleteIcon.setVisibility(ivDeleteIconAndroidVisibilityIfSafeUnboxAlbumDeleteModeGet);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The album-driven views are always set together here, so changing the album updates
            // the badge, title, poster and state icon in one pass.
            this.ivVideoSeriesIcon.setVisibility(ivVideoSeriesIconAndroidVisibilityIfBooleanValueAndViewGoneViewVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userVideoName, dataAlbumTitle);
            com.cv.media.m.profile.adapter.ProfileBindAdapter.loadVerticalImage(this.userVideoPoster, texts);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.userVideoState, userVideoStateAndroidDrawableUserVideoStateGetContextConnectedContextUserVideoStateGetContextNoConnected);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
