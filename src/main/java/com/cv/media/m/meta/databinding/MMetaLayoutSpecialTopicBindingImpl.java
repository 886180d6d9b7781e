/*
 * Concrete binding for the special-topic layout. Construction maps the inflated tree into a
 * nine-slot array by view id, hands the slots to the parent constructor, then marks the binding
 * dirty and requests a rebind. The model arrives through setVariable or setSpecialTopicMeta.
 * executeBindings clears the dirty flags under the same lock that invalidateAll and
 * hasPendingBindings use.
 */
package com.cv.media.m.meta.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.leanback.widget.HorizontalGridView;

import com.cv.media.aar.R;
import com.cv.media.c.ui.textview.MediumTextView;
import com.cv.media.c.ui.textview.RegularTextView;
import com.cv.media.m.meta.BR;
import com.cv.media.m.meta.vod.list.vm.SpecialTopicViewModel;

public class MMetaLayoutSpecialTopicBindingImpl extends MMetaLayoutSpecialTopicBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Maps each view id to its slot in the bindings array; slot 0 is not listed here and is passed
    // on as stFrame.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.st_bg, 1);
    sViewsWithIds.put(R.id.layout_special_title, 2);
    sViewsWithIds.put(R.id.btn_back, 3);
    sViewsWithIds.put(R.id.tv_series_title, 4);
    sViewsWithIds.put(R.id.m_meta_total_count, 5);
    sViewsWithIds.put(R.id.btn_favorites, 6);
    sViewsWithIds.put(R.id.st_name, 7);
    sViewsWithIds.put(R.id.st_recycler_view, 8);
  }

  public MMetaLayoutSpecialTopicBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 9 is the slot count: the eight ids listed above plus slot 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private MMetaLayoutSpecialTopicBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot indexes follow sViewsWithIds. For example, R.id.btn_back was put at 3, so bindings[3]
    // becomes btnBack. A local field count of 0 means no observable fields are tracked, which is
    // why onFieldChange always returns false.
    super(bindingComponent, root, 0
        , (ImageView) bindings[3]
        , (RegularTextView) bindings[6]
        , (LinearLayout) bindings[2]
        , (RegularTextView) bindings[5]
        , (ImageView) bindings[1]
        , (FrameLayout) bindings[0]
        , (MediumTextView) bindings[7]
        , (HorizontalGridView) bindings[8]
        , (RegularTextView) bindings[4]
        );
    // Clears this view's tag after mapping; setRootTag then records this binding on the root.
    this.stFrame.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is nonzero, so hasPendingBindings reports true until executeBindings resets the
        // flags to 0.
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
    if (BR.specialTopicMeta == variableId) {
      setSpecialTopicMeta((SpecialTopicViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setSpecialTopicMeta(@Nullable SpecialTopicViewModel SpecialTopicMeta) {
    this.mSpecialTopicMeta = SpecialTopicMeta;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
