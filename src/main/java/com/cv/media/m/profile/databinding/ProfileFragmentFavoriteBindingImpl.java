/*
 * Binds a FavoriteViewModel to a frame layout holding one included album layout, feeding that
 * included binding with a loading flag, a total count and two booleans taken from the favorite
 * list. Model changes and LiveData callbacks record what changed as bits in mDirtyFlags and ask
 * for a rebind. executeBindings then consumes those bits, re-reads only the affected LiveData, and
 * sets the included binding's variables before running it. The flag mapping at the end names each
 * bit, and every mask used below is a union of them.
 */
package com.cv.media.m.profile.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cv.media.aar.R;
import com.cv.media.m.profile.BR;

public class ProfileFragmentFavoriteBindingImpl extends ProfileFragmentFavoriteBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        // The root, at index 0, includes the album layout, and that layout's binding is returned
        // at index 1 of the two-entry array built by mapBindings.
        sIncludes.setIncludes(0, 
            new String[] {"profile_fragment_album"},
            new int[] {1},
            new int[] {R.layout.profile_fragment_album});
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ProfileFragmentFavoriteBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ProfileFragmentFavoriteBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four observable slots: slot 0 for the included binding, and slots 1 to 3 for isLoading,
        // getTotalCount and getProfileDataList.
        super(bindingComponent, root, 4
            , (com.cv.media.m.profile.databinding.ProfileFragmentAlbumBinding) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Puts the included binding in observable slot 0, so its change reports arrive at
        // onChangeProfileAlbum.
        setContainedBinding(this.profileAlbum);
        setRootTag(root);
        // Schedules the first bind; at this point mDirtyFlags has its all-ones initial value,
        // which this call narrows to 0x20.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 5 belongs to every mask in executeBindings, so this single bit forces every
                // value to be re-read; the included binding is invalidated too.
                mDirtyFlags = 0x20L;
        }
        profileAlbum.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while bits are unflushed here or the included binding still has work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (profileAlbum.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.cv.media.m.profile.viewmodel.FavoriteViewModel) variable);
        }
        else {
            // Unknown ids are not stored, and the caller is told so by false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.cv.media.m.profile.viewmodel.FavoriteViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 4 is part of every mask, so replacing the model re-reads all of its values; with
            // a null model, strings of reads collapse to null, false or 0.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same owner, so its LiveData observers follow the same
        // lifecycle.
        profileAlbum.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match those used with setContainedBinding and updateLiveDataRegistration;
        // any other slot yields false and no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeProfileAlbum((com.cv.media.m.profile.databinding.ProfileFragmentAlbumBinding) object, fieldId);
            case 1 :
                return onChangeViewModelIsLoading((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelGetTotalCount((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelGetProfileDataList((androidx.lifecycle.LiveData<java.util.List<com.cv.media.c.dao.model.FavoriteAlbum>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeProfileAlbum(com.cv.media.m.profile.databinding.ProfileFragmentAlbumBinding ProfileAlbum, int fieldId) {
        // A specific field id is ignored; only BR._all sets the bit and returns true.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsLoading(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsLoading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelGetTotalCount(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelGetTotalCount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelGetProfileDataList(androidx.lifecycle.LiveData<java.util.List<com.cv.media.c.dao.model.FavoriteAlbum>> ViewModelGetProfileDataList, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The copy and reset happen together under the lock, so a change arriving mid-bind
            // lands in fresh bits and is handled on the next pass.
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsLoading = null;
        java.lang.Integer javaLangStringIntegerViewModel = null;
        boolean viewModelIsLoadingGetValueBoole = false;
        java.util.List<com.cv.media.c.dao.model.FavoriteAlbum> viewModelGetProfileDataListGetValue = null;
        int viewModelGetProfileDataListGetValueSizePosObje = 0;
        java.lang.Boolean viewModelIsLoadingGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelGetTotalCount = null;
        boolean viewModelGetProfileDataListGetValueSizePosObjeInt0 = false;
        androidx.lifecycle.LiveData<java.util.List<com.cv.media.c.dao.model.FavoriteAlbum>> viewModelGetProfileDataList = null;
        com.cv.media.m.profile.viewmodel.FavoriteViewModel viewModel = mViewModel;
        boolean javaLangBooleanFalseViewModelGet = false;
        boolean viewModelGetProfileDataListGetValueSizePosObjeInt0Js = false;

        // 0x3e is bits 1 to 5; a change reported only by the included binding, bit 0, skips all
        // reads.
        if ((dirtyFlags & 0x3eL) != 0) {


            if ((dirtyFlags & 0x3aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isLoading()
                        viewModelIsLoading = viewModel.isLoading();
                    }
                // Slot 1 follows whatever isLoading LiveData the current model returns, or null
                // when the model is null.
                updateLiveDataRegistration(1, viewModelIsLoading);


                if (viewModelIsLoading != null) {
                    // read viewModel.isLoading().getValue()
                    viewModelIsLoadingGetValue = viewModelIsLoading.getValue();
                }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isLoading().getValue())
                    viewModelIsLoadingGetValueBoole = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsLoadingGetValue);
                // Only the local dirtyFlags gets bit 7 (loading) or bit 6 (not loading). safeUnbox
                // maps null to false, so an unset value behaves as not loading and sets bit 6.
                if((dirtyFlags & 0x3aL) != 0) {
                    if(viewModelIsLoadingGetValueBoole) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
            }
            // Runs for a count change, a new model or a full invalidation.
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getTotalCount()
                        viewModelGetTotalCount = viewModel.getTotalCount();
                    }
                updateLiveDataRegistration(2, viewModelGetTotalCount);


                if (viewModelGetTotalCount != null) {
                    // read viewModel.getTotalCount().getValue()
                    javaLangStringIntegerViewModel = viewModelGetTotalCount.getValue();
                }
            }
            // Size stays 0 when the LiveData or its list is null, so such a list counts the same
            // as an empty one.
            if ((dirtyFlags & 0x38L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getProfileDataList()
                        viewModelGetProfileDataList = viewModel.getProfileDataList();
                    }
                updateLiveDataRegistration(3, viewModelGetProfileDataList);


                if (viewModelGetProfileDataList != null) {
                    // read viewModel.getProfileDataList().getValue()
                    viewModelGetProfileDataListGetValue = viewModelGetProfileDataList.getValue();
                }


                if (viewModelGetProfileDataListGetValue != null) {
                    // read viewModel.getProfileDataList().getValue().size()
                    viewModelGetProfileDataListGetValueSizePosObje = viewModelGetProfileDataListGetValue.size();
                }
                    // read (viewModel.getProfileDataList().getValue().size()) > (0)
                    viewModelGetProfileDataListGetValueSizePosObjeInt0 = (viewModelGetProfileDataListGetValueSizePosObje) > (0);
            }
        }

        // Needed when only isLoading changed: the list block above was skipped, yet showNoData
        // still needs the size. For example, dirty bits 0x2 with loading false set bit 6 and reach
        // this read; with loading true, bit 6 stays clear and the list is not read.
        if ((dirtyFlags & 0x40L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getProfileDataList()
                    viewModelGetProfileDataList = viewModel.getProfileDataList();
                }
            updateLiveDataRegistration(3, viewModelGetProfileDataList);


            if (viewModelGetProfileDataList != null) {
                // read viewModel.getProfileDataList().getValue()
                viewModelGetProfileDataListGetValue = viewModelGetProfileDataList.getValue();
            }


            if (viewModelGetProfileDataListGetValue != null) {
                // read viewModel.getProfileDataList().getValue().size()
                viewModelGetProfileDataListGetValueSizePosObje = viewModelGetProfileDataListGetValue.size();
            }
                // read (viewModel.getProfileDataList().getValue().size()) > (0)
                viewModelGetProfileDataListGetValueSizePosObjeInt0 = (viewModelGetProfileDataListGetValueSizePosObje) > (0);
        }
        // Loading true yields true; otherwise the result equals size > 0. A list of 2 with loading
        // false gives true, and an empty list with loading false gives false.
        if ((dirtyFlags & 0x3aL) != 0) {

                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isLoading().getValue())
                javaLangBooleanFalseViewModelGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsLoadingGetValue);
            if(javaLangBooleanFalseViewModelGet) {
                viewModelGetProfileDataListGetValueSizePosObjeInt0Js = true;
            }
            else {
                viewModelGetProfileDataListGetValueSizePosObjeInt0Js = viewModelGetProfileDataListGetValueSizePosObjeInt0;
            }
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // The boxed Boolean is passed as is, so null can reach the included binding.
            this.profileAlbum.setIsLoading(viewModelIsLoadingGetValue);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            // Skipped when only isLoading changed, since 0x38 omits bit 1.
            this.profileAlbum.setShowDeleteIcon(viewModelGetProfileDataListGetValueSizePosObjeInt0);
        }
        if ((dirtyFlags & 0x3aL) != 0) {

            this.profileAlbum.setShowNoData(viewModelGetProfileDataListGetValueSizePosObjeInt0Js);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // Receives null when there is no model, no LiveData or no value yet.
            this.profileAlbum.setTotalCount(javaLangStringIntegerViewModel);
        }
        // Runs the included binding's bindings after its variables are set, keeping both layouts
        // in step in one pass.
        executeBindingsOn(profileAlbum);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): profileAlbum
        flag 1 (0x2L): viewModel.isLoading
        flag 2 (0x4L): viewModel.getTotalCount
        flag 3 (0x8L): viewModel.getProfileDataList
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
        flag 6 (0x40L): !safeUnbox(viewModel.isLoading.getValue())
        flag 7 (0x80L): safeUnbox(viewModel.isLoading.getValue())
    flag mapping end*/
}
