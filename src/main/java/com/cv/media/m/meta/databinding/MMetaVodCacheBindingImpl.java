/*
 * Holds the views of the layout rooted at mMetaVodCacheRoot and tracks only whether a rebind is
 * pending. The constructor has mapBindings collect eight views into an array, with slot 0 for the
 * root and slots 1 to 7 from the id table, and passes them to the parent class in a fixed order.
 * Setting cacheMeta stores a VodCacheViewModel, but executeBindings only clears the dirty flags,
 * so no view is updated from it.
 */
package com.cv.media.m.meta.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cv.media.aar.R;
import com.cv.media.m.meta.BR;

public class MMetaVodCacheBindingImpl extends MMetaVodCacheBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. The numbers must match the indexes
        // cast in the private constructor: for example, main_content is 7, which is the
        // VerticalGridView argument.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cache_action_bar, 1);
        sViewsWithIds.put(R.id.vod_cache_btn_back, 2);
        sViewsWithIds.put(R.id.vod_cache_title, 3);
        sViewsWithIds.put(R.id.cache_text_view, 4);
        sViewsWithIds.put(R.id.main_left_tv_seasons, 5);
        sViewsWithIds.put(R.id.main_top_tv_episodes, 6);
        sViewsWithIds.put(R.id.main_content, 7);
    }
    private long mDirtyFlags = -1L;

    public MMetaVodCacheBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 8 is the array size: the root plus the seven ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private MMetaVodCacheBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields means no observable values are watched, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (com.cv.media.c.ui.textview.RegularTextView) bindings[4]
            , (android.widget.RelativeLayout) bindings[0]
            , (androidx.leanback.widget.VerticalGridView) bindings[7]
            , (androidx.leanback.widget.VerticalGridView) bindings[5]
            , (androidx.leanback.widget.HorizontalGridView) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (com.cv.media.c.ui.textview.MediumTextView) bindings[3]
            );
        this.mMetaVodCacheRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings report true until executeBindings
                // resets it to 0.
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
        if (BR.cacheMeta == variableId) {
            setCacheMeta((com.cv.media.m.meta.vod.detail.VodCacheViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCacheMeta(@Nullable com.cv.media.m.meta.vod.detail.VodCacheViewModel CacheMeta) {
        // Only stores the model; no dirty bit is set and no rebind is requested.
        this.mCacheMeta = CacheMeta;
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
            // The flags are read and cleared under the same lock that invalidateAll uses.
            mDirtyFlags = 0;
        }
    }
}
