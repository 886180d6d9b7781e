/*
 * Binds the activity_search layout by finding the root and six views with ids in one pass and
 * passing them to the superclass as typed fields. No binding variables or observed fields are
 * handled, so setVariable, onFieldChange and executeBindings only deal with the dirty flag.
 */
package com.cv.media.m.meta.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cv.media.aar.R;

public class ActivitySearchBindingImpl extends ActivitySearchBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts are declared, so mapBindings gets null for sIncludes.
        sIncludes = null;
        // Each view id maps to its slot in the bindings array; slot 0 is taken by the root, so ids
        // use slots 1 to 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.root_view, 1);
        sViewsWithIds.put(R.id.layout_search, 2);
        sViewsWithIds.put(R.id.et_user_input, 3);
        sViewsWithIds.put(R.id.m_search_icon, 4);
        sViewsWithIds.put(R.id.m_search_tv_hot, 5);
        sViewsWithIds.put(R.id.rv_hot_recommend, 6);
    }
    @NonNull
    private final com.cv.media.c.ui.view.RegionLimitFocusWrapper rootWrapper;

    public ActivitySearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the bindings array size: the root in slot 0 plus the six id slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivitySearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields, none here; the casts follow the superclass
        // parameter order, not slot order, so slot 3 comes first.
        super(bindingComponent, root, 0
            , (com.cv.media.m.meta.vod.view.SearchEditText) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.RelativeLayout) bindings[1]
            , (com.cv.media.c.ui.view.FocusVerticalGridView) bindings[6]
            );
        // Slot 0 holds the root, cast to the wrapper type used by the layout.
        this.rootWrapper = (com.cv.media.c.ui.view.RegionLimitFocusWrapper) bindings[0];
        // Once mapBindings has matched the layout, the root's layout tag is cleared before
        // setRootTag records the binding on the root.
        this.rootWrapper.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag bit; it stays set until executeBindings clears it, so
                // hasPendingBindings reports true until then.
                mDirtyFlags = 0x1L;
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
        // Stores nothing and reports true for any variable id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and reset together under the lock so a concurrent invalidateAll
            // is not lost; no view updates follow.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
