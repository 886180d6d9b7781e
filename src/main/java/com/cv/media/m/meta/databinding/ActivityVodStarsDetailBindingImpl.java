/*
 * Keeps a star-detail screen's three sections in step with a StarsViewModel, each section being a
 * title text view plus a horizontal grid for movies, TV shows or development entries.
 * setStarsModel, invalidateAll and the three LiveData change callbacks only set bits in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits,
 * re-registers observers on the model's LiveData fields, reads each list and shows a section only
 * when its list is non-null and non-empty. Every read or write of mDirtyFlags is done while
 * holding the lock on this, so marking changes and taking them for a bind cannot interleave.
 */
package com.cv.media.m.meta.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cv.media.aar.R;
import com.cv.media.lib.mvx.mvvm.CommonBindingAdapter;
import com.cv.media.m.meta.BR;

public class ActivityVodStarsDetailBindingImpl extends ActivityVodStarsDetailBinding {

    /**
     * No included layouts, so mapBindings gets null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps layout view ids to slots 7 to 13 of the bindings array; these views are only handed
        // to the parent binding as fields and take no part in expressions.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_person_poster, 7);
        sViewsWithIds.put(R.id.tv_person_name, 8);
        sViewsWithIds.put(R.id.tv_person_meter, 9);
        sViewsWithIds.put(R.id.tv_person_birth, 10);
        sViewsWithIds.put(R.id.tv_person_awards, 11);
        sViewsWithIds.put(R.id.tv_person_introduce_title, 12);
        sViewsWithIds.put(R.id.tv_person_introduce_content, 13);
    }
    // views
    @NonNull
    private final com.cv.media.c.ui.textview.MediumTextView mboundView1;
    @NonNull
    private final com.cv.media.c.ui.textview.MediumTextView mboundView3;
    @NonNull
    private final com.cv.media.c.ui.textview.MediumTextView mboundView5;

    public ActivityVodStarsDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for a 14-slot array (indices 0 to 13) filled from the root's view tree;
        // slots 0 to 6 are the root and the views that carry bound expressions.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityVodStarsDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable fields, which matches local field ids 0, 1 and 2 used
        // by onFieldChange and updateLiveDataRegistration; each cast must match the parent
        // constructor's parameter order and the slot its view was mapped to.
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[7]
            , (com.cv.media.c.ui.view.FocusHorizonGridView) bindings[6]
            , (com.cv.media.c.ui.view.FocusHorizonGridView) bindings[2]
            , (com.cv.media.c.ui.view.FocusHorizonGridView) bindings[4]
            , (com.cv.media.m.meta.vod.widget.SmoothVerticalScrollView) bindings[0]
            , (com.cv.media.c.ui.textview.RegularTextView) bindings[11]
            , (com.cv.media.c.ui.textview.RegularTextView) bindings[10]
            , (com.cv.media.c.ui.textview.RegularTextView) bindings[13]
            , (com.cv.media.c.ui.textview.MediumTextView) bindings[12]
            , (com.cv.media.c.ui.textview.RegularTextView) bindings[9]
            , (com.cv.media.c.ui.textview.MediumTextView) bindings[8]
            );
        // The three section titles at slots 1, 3 and 5 are kept only here; clearing each tag after
        // mapping leaves the view's tag unused by the binding.
        this.mboundView1 = (com.cv.media.c.ui.textview.MediumTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (com.cv.media.c.ui.textview.MediumTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (com.cv.media.c.ui.textview.MediumTextView) bindings[5];
        this.mboundView5.setTag(null);
        this.starDevelopmentHgv.setTag(null);
        this.starMoviesHgv.setTag(null);
        this.starTvshowsHgv.setTag(null);
        this.startsParentLinearLayout.setTag(null);
        setRootTag(root);
        // Queues the first bind with every section marked, so visibility is set even before a
        // model is given.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment replaces the initial all-ones value; bit 0x10 is part of the
                // masks 0x19, 0x1a and 0x1c, so all three sections are recomputed.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, whether it is a source bit or the initial all-ones value before
            // the first invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the starsModel variable is accepted; any other id returns false and changes
        // nothing.
        if (BR.starsModel == variableId) {
            setStarsModel((com.cv.media.m.meta.vod.stars.vm.StarsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setStarsModel(@Nullable com.cv.media.m.meta.vod.stars.vm.StarsViewModel StarsModel) {
        // The field is stored before the flag is set, so the bind that follows reads the new
        // model; bit 0x8 is in all three section masks.
        this.mStarsModel = StarsModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.starsModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 for develop, 1 for
        // movies, 2 for tv; returning true reports that a dirty bit was set.
        switch (localFieldId) {
            case 0 :
                return onChangeStarsModelDevelopLiveData((androidx.lifecycle.MutableLiveData<java.util.List<com.cv.media.c.server.model.BaseMeta>>) object, fieldId);
            case 1 :
                return onChangeStarsModelMoviesLiveData((androidx.lifecycle.MutableLiveData<java.util.List<com.cv.media.c.server.model.BaseMeta>>) object, fieldId);
            case 2 :
                return onChangeStarsModelTvLiveData((androidx.lifecycle.MutableLiveData<java.util.List<com.cv.media.c.server.model.BaseMeta>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStarsModelDevelopLiveData(androidx.lifecycle.MutableLiveData<java.util.List<com.cv.media.c.server.model.BaseMeta>> StarsModelDevelopLiveData, int fieldId) {
        // LiveData updates are reported with BR._all; any other field id marks nothing and returns
        // false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStarsModelMoviesLiveData(androidx.lifecycle.MutableLiveData<java.util.List<com.cv.media.c.server.model.BaseMeta>> StarsModelMoviesLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStarsModelTvLiveData(androidx.lifecycle.MutableLiveData<java.util.List<com.cv.media.c.server.model.BaseMeta>> StarsModelTvLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    // Each section (title and grid) is visible only when its list is non-null and non-empty.
    @Override
    protected void executeBindings() {
        // Taking and zeroing the flags under the lock means a change marked during this pass sets
        // fresh bits for a later pass instead of being cleared by it.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean tvVisible = false;
        java.util.List<com.cv.media.c.server.model.BaseMeta> tvValue = null;
        boolean moviesNullOrEmpty = false;
        java.util.List<com.cv.media.c.server.model.BaseMeta> developValue = null;
        boolean tvNullOrEmpty = false;
        boolean developNullOrEmpty = false;
        boolean moviesVisible = false;
        int moviesSize = 0;
        boolean developVisible = false;
        int developSize = 0;
        com.cv.media.m.meta.vod.stars.vm.StarsViewModel starsModel = mStarsModel;
        int tvSize = 0;
        boolean developSizeZero = false;
        androidx.lifecycle.MutableLiveData<java.util.List<com.cv.media.c.server.model.BaseMeta>> starsModelDevelopLiveData = null;
        boolean developValueNull = false;
        boolean tvValueNull = false;
        java.util.List<com.cv.media.c.server.model.BaseMeta> moviesValue = null;
        boolean moviesSizeZero = false;
        androidx.lifecycle.MutableLiveData<java.util.List<com.cv.media.c.server.model.BaseMeta>> starsModelMoviesLiveData = null;
        boolean moviesValueNull = false;
        boolean tvSizeZero = false;
        androidx.lifecycle.MutableLiveData<java.util.List<com.cv.media.c.server.model.BaseMeta>> starsModelTvLiveData = null;

        // 0x1f covers the five source bits: the three LiveData bits, the model bit and
        // invalidate-all.
        if ((dirtyFlags & 0x1fL) != 0) {
            // 0x19 is develop LiveData (0x1), model (0x8) or invalidate-all (0x10); for example,
            // setStarsModel sets only 0x8, and 0x8 passes 0x19, 0x1a and 0x1c alike.
            if ((dirtyFlags & 0x19L) != 0) {
                if (starsModel != null) {
                    starsModelDevelopLiveData = starsModel.developLiveData;
                }
                // Points observer slot 0 at the current LiveData, or at null when there is no
                // model, so a swapped model's old LiveData no longer marks this binding.
                updateLiveDataRegistration(0, starsModelDevelopLiveData);
                if (starsModelDevelopLiveData != null) {
                    developValue = starsModelDevelopLiveData.getValue();
                }
                developValueNull = developValue == null;
                if ((dirtyFlags & 0x19L) != 0) {
                    if (developValueNull) {
                        // These derived bits live only in the local copy: 0x800 (non-null) gates
                        // the size read below, and 0x1000 records a null list.
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x800L;
                    }
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                if (starsModel != null) {
                    starsModelMoviesLiveData = starsModel.moviesLiveData;
                }
                updateLiveDataRegistration(1, starsModelMoviesLiveData);
                if (starsModelMoviesLiveData != null) {
                    moviesValue = starsModelMoviesLiveData.getValue();
                }
                moviesValueNull = moviesValue == null;
                if ((dirtyFlags & 0x1aL) != 0) {
                    if (moviesValueNull) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                if (starsModel != null) {
                    starsModelTvLiveData = starsModel.tvLiveData;
                }
                updateLiveDataRegistration(2, starsModelTvLiveData);
                if (starsModelTvLiveData != null) {
                    tvValue = starsModelTvLiveData.getValue();
                }
                tvValueNull = tvValue == null;
                if ((dirtyFlags & 0x1cL) != 0) {
                    if (tvValueNull) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }
            }
        }
        // Size is read only for a non-null list; for example, a movies list of 3 entries gives
        // moviesSize 3 and moviesSizeZero false.
        if ((dirtyFlags & 0x80L) != 0) {
            if (moviesValue != null) {
                moviesSize = moviesValue.size();
            }
            moviesSizeZero = moviesSize == 0;
        }
        if ((dirtyFlags & 0x800L) != 0) {
            if (developValue != null) {
                developSize = developValue.size();
            }
            developSizeZero = developSize == 0;
        }
        if ((dirtyFlags & 0x200L) != 0) {
            if (tvValue != null) {
                tvSize = tvValue.size();
            }
            tvSizeZero = tvSize == 0;
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // A null list gives true without looking at size; otherwise an empty list (size 0)
            // also gives true, so both cases hide the section.
            moviesNullOrEmpty = moviesValueNull ? true : moviesSizeZero;
            if ((dirtyFlags & 0x1aL) != 0) {
                if (moviesNullOrEmpty) {
                    dirtyFlags |= 0x4000L;
                } else {
                    dirtyFlags |= 0x2000L;
                }
            }
            moviesVisible = !moviesNullOrEmpty;
        }
        // Same rule for TV shows: with a null model the LiveData and its value are null,
        // tvNullOrEmpty is true and tvVisible ends false.
        if ((dirtyFlags & 0x1cL) != 0) {
            tvNullOrEmpty = tvValueNull ? true : tvSizeZero;
            if ((dirtyFlags & 0x1cL) != 0) {
                if (tvNullOrEmpty) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
            tvVisible = !tvNullOrEmpty;
        }
        // Same rule for development entries, gated by 0x19, so a change to the movies or tv
        // LiveData alone leaves this section untouched.
        if ((dirtyFlags & 0x19L) != 0) {
            developNullOrEmpty = developValueNull ? true : developSizeZero;
            if ((dirtyFlags & 0x19L) != 0) {
                if (developNullOrEmpty) {
                    dirtyFlags |= 0x10000L;
                } else {
                    dirtyFlags |= 0x8000L;
                }
            }
            developVisible = !developNullOrEmpty;
        }
        // Title and grid share one flag so they show and hide together; the masks match the
        // compute steps, so a section's views are updated only when that section was recomputed in
        // this pass.
        if ((dirtyFlags & 0x1aL) != 0) {
            CommonBindingAdapter.visible(this.mboundView1, moviesVisible);
            CommonBindingAdapter.visible(this.starMoviesHgv, moviesVisible);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // With 2 TV entries, tvSize is 2, tvSizeZero false, tvNullOrEmpty false, and both the
            // title and the TV grid are made visible.
            CommonBindingAdapter.visible(this.mboundView3, tvVisible);
            CommonBindingAdapter.visible(this.starTvshowsHgv, tvVisible);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // An empty development list gives developSize 0, so developVisible is false and both
            // views are hidden.
            CommonBindingAdapter.visible(this.mboundView5, developVisible);
            CommonBindingAdapter.visible(this.starDevelopmentHgv, developVisible);
        }

    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: starsModel.developLiveData
        0x2L: starsModel.moviesLiveData
        0x4L: starsModel.tvLiveData
        0x8L: starsModel
        0x10L: invalidate all
        0x20L / 0x40L: tv list null or empty false / true
        0x80L / 0x100L: movies list null false / true
        0x200L / 0x400L: tv list null false / true
        0x800L / 0x1000L: develop list null false / true
        0x2000L / 0x4000L: movies list null or empty false / true
        0x8000L / 0x10000L: develop list null or empty false / true
    */
}
