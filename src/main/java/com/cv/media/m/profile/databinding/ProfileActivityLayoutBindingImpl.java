/*
 * Concrete binding for the profile activity layout: it keeps the four menu buttons' selected state
 * in step with the view model's selected-menu position and sends their clicks back to the view
 * model. State changes are recorded as bits in mDirtyFlags (position changed, view model replaced,
 * full invalidation), and requestRebind later runs executeBindings, which reads and clears those
 * bits under the object lock. The position LiveData is re-registered on each rebind, so swapping
 * the view model also swaps which LiveData is observed. Clicks come back through
 * _internalCallbackOnClick with ids 1 to 4, each mapped to one menu index.
 */
package com.cv.media.m.profile.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.cv.media.aar.R;
import com.cv.media.c.ui.textview.MediumTextView;
import com.cv.media.c.ui.textview.RegularTextView;
import com.cv.media.c.ui.view.RegionLimitFocusWrapper;
import com.cv.media.lib.ui.focus.FullPersistentFocusWrapper;
import com.cv.media.lib.ui.viewpager.FragmentViewPager;
import com.cv.media.m.profile.BR;
import com.cv.media.m.profile.adapter.ProfileBindAdapter;
import com.cv.media.m.profile.generated.callback.OnClickListener;
import com.cv.media.m.profile.viewmodel.ProfileActivityViewModel;

/**
 * Implements OnClickListener.Listener so that all four button listeners share one dispatch method
 * keyed by a numeric id.
 */
public class ProfileActivityLayoutBindingImpl extends ProfileActivityLayoutBinding implements OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Views found by id rather than by binding tag: the menu wrapper, the title and the pager go
    // into slots 5, 6 and 7 of the bindings array.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.left_menu, 5);
    sViewsWithIds.put(R.id.left_text_title, 6);
    sViewsWithIds.put(R.id.fragment_viewpager, 7);
  }
  // views
  @NonNull
  private final RegionLimitFocusWrapper mboundView0;
  // click listeners
  @Nullable
  private final android.view.View.OnClickListener mCallback4;
  /**
   * The four callbacks are created once in the constructor and attached only while the
   * invalidate-all bit is set.
   */
  @Nullable
  private final android.view.View.OnClickListener mCallback2;
  @Nullable
  private final android.view.View.OnClickListener mCallback3;
  @Nullable
  private final android.view.View.OnClickListener mCallback1;

  /* flag mapping
        flag 0 (0x1L): viewModel.getSelectMenuPos()
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
  private long mDirtyFlags = -1L;

  /**
   * mapBindings walks the root and fills an 8-slot array: slot 0 is the root wrapper, 1 to 4 are
   * the tagged buttons, and 5 to 7 come from sViewsWithIds.
   */
  public ProfileActivityLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private ProfileActivityLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 is the number of observed local fields, here only the selected-position LiveData with
    // local id 0.
    super(bindingComponent, root, 1
        , (FragmentViewPager) bindings[7]
        , (RegularTextView) bindings[4]
        , (RegularTextView) bindings[2]
        , (RegularTextView) bindings[1]
        , (RegularTextView) bindings[3]
        , (FullPersistentFocusWrapper) bindings[5]
        , (MediumTextView) bindings[6]
        );
    // Clears the tags the layout used to locate these views, so later code sees no leftover
    // binding tag on them.
    this.leftButtonCache.setTag(null);
    this.leftButtonFavorite.setTag(null);
    this.leftButtonHistory.setTag(null);
    this.leftButtonWatchlist.setTag(null);
    this.mboundView0 = (RegionLimitFocusWrapper) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // listeners
    mCallback4 = new OnClickListener(this, 4);
    mCallback2 = new OnClickListener(this, 2);
    mCallback3 = new OnClickListener(this, 3);
    mCallback1 = new OnClickListener(this, 1);
    // Forces a first full binding, which reads the position and attaches the click listeners.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets only bit 2, which the 0x7 mask in executeBindings still matches, so a full pass
        // refreshes both selection state and listeners.
        mDirtyFlags = 4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Starts at -1, so this reports pending work even before the first invalidateAll.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only the viewModel variable is known; any other id returns false so the caller can tell it
    // was not applied.
    if (BR.viewModel == variableId) {
      setViewModel((ProfileActivityViewModel) variable);
    }
    else {
      variableSet = false;
    }
        return variableSet;
  }

  @Override
  public void setViewModel(@Nullable ProfileActivityViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
        // Bit 1 marks the model as replaced; notifyPropertyChanged then tells observers of this
        // binding that the viewModel property changed.
        mDirtyFlags |= 2;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field 0 is the selected-position LiveData registered in executeBindings; other ids are
    // ignored.
    switch (localFieldId) {
        case 0 :
            return onChangeViewModelGetSelectMenuPos((MutableLiveData<Integer>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelGetSelectMenuPos(MutableLiveData<Integer> ViewModelGetSelectMenuPos, int fieldId) {
    // A LiveData change arrives with BR._all, which marks the position dirty and returns true so a
    // rebind is requested.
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
    synchronized(this) {
        // Snapshot and reset under the lock so a change made while binding runs sets fresh bits
        // and is not lost.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    MutableLiveData<Integer> viewModelGetSelectMenuPos = null;
    int viewModelGetSelectMenuPosUnbox = 0;
    Integer viewModelGetSelectMenuPos1 = null;
    boolean viewModelGetSelectMenuPosInt3 = false;
    ProfileActivityViewModel viewModel = mViewModel;
    boolean viewModelGetSelectMenuPosInt1 = false;
    boolean viewModelGetSelectMenuPosInt2 = false;
    boolean viewModelGetSelectMenuPosInt0 = false;

    // Any of the three bits leads to a fresh read of the position, since all three can change what
    // it is.
    if ((dirtyFlags & 0x7L) != 0) {



            // With a null model the LiveData stays null; registering null removes the earlier
            // observation.
            if (viewModel != null) {
                // read ViewModel.getSelectMenuPos()
                viewModelGetSelectMenuPos = viewModel.getSelectMenuPos();
            }
        updateLiveDataRegistration(0, viewModelGetSelectMenuPos);


            // A missing or empty LiveData leaves the boxed value null, and safeUnbox then gives 0,
            // which selects the history button.
            if (viewModelGetSelectMenuPos != null) {
                // read ViewModel.getSelectMenuPos().getValue()
                viewModelGetSelectMenuPos1 = viewModelGetSelectMenuPos.getValue();
            }


            // read safeUnbox(ViewModel.getSelectMenuPos().getValue())
            viewModelGetSelectMenuPosUnbox = ViewDataBinding.safeUnbox(viewModelGetSelectMenuPos1);
        // read safeUnbox(ViewModel.getSelectMenuPos().getValue()) == 3
        viewModelGetSelectMenuPosInt3 = (viewModelGetSelectMenuPosUnbox) == (3);
        // read safeUnbox(ViewModel.getSelectMenuPos().getValue()) == 1
        viewModelGetSelectMenuPosInt1 = (viewModelGetSelectMenuPosUnbox) == (1);
        // read safeUnbox(ViewModel.getSelectMenuPos().getValue()) == 2
        viewModelGetSelectMenuPosInt2 = (viewModelGetSelectMenuPosUnbox) == (2);
        // read safeUnbox(ViewModel.getSelectMenuPos().getValue()) == 0
        viewModelGetSelectMenuPosInt0 = (viewModelGetSelectMenuPosUnbox) == (0);
    }
    // Example: a position of 2 makes only the watchlist flag true, so watchlist is shown selected
    // and history, favorite and cache are not.
    if ((dirtyFlags & 0x7L) != 0) {

        ProfileBindAdapter.setMenuSelected(this.leftButtonCache, viewModelGetSelectMenuPosInt3);
        ProfileBindAdapter.setMenuSelected(this.leftButtonFavorite, viewModelGetSelectMenuPosInt1);
        ProfileBindAdapter.setMenuSelected(this.leftButtonHistory, viewModelGetSelectMenuPosInt0);
        ProfileBindAdapter.setMenuSelected(this.leftButtonWatchlist, viewModelGetSelectMenuPosInt2);
    }
    // Listeners only need attaching on a full invalidation because the callback objects never
    // change.
    if ((dirtyFlags & 0x4L) != 0) {

        this.leftButtonCache.setOnClickListener(mCallback4);
        this.leftButtonFavorite.setOnClickListener(mCallback2);
        this.leftButtonHistory.setOnClickListener(mCallback1);
        this.leftButtonWatchlist.setOnClickListener(mCallback3);
    }
  }
  /**
   * Reads mViewModel at click time, so a click after the model is cleared does nothing.
   */
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;
    // viewModel
    ProfileActivityViewModel viewModel = mViewModel;



    // Click ids and menu indices line up with the selection checks: history 1 to 0, favorite 2 to
    // 1, watchlist 3 to 2, cache 4 to 3.
    switch(sourceId) {
      case 1: {
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

          viewModel.onMenuItemSelected(0);
        }
        break;
      }
      case 2: {
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

          viewModel.onMenuItemSelected(1);
        }
        break;
      }
      case 3: {
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

          viewModel.onMenuItemSelected(2);
        }
        break;
      }
      case 4: {
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

          viewModel.onMenuItemSelected(3);
        }
        break;
      }
    }
  }
}
