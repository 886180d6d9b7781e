/*
 * Binds the season-choosing layout. The constructor maps the inflated tree into a five-slot array,
 * hands the grid, the season row and the season name to the parent fields, and keeps the included
 * tip layout as a nested binding. The layout has no variables, so a refresh only runs the nested
 * binding. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each forward
 * to the tip after handling this binding's own dirty flag.
 */
package com.cv.media.m.meta.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.cv.media.aar.R;
import com.cv.media.c.ui.view.ValorGridViewEx;

public class MvVideoDetailsChooseSeriesBindingImpl extends MvVideoDetailsChooseSeriesBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root LinearLayout, slot 1 the included tip binding, and slots 2 to 4 the
        // views listed in sViewsWithIds. For example, R.id.tv_season_name maps to slot 3, which
        // the constructor passes on as tvSeasonName.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"mv_video_details_choose_series_tip"},
            new int[] {1},
            new int[] {R.layout.mv_video_details_choose_series_tip});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_seasons, 2);
        sViewsWithIds.put(R.id.tv_season_name, 3);
        sViewsWithIds.put(R.id.gv_details_key_grid_season, 4);
    }
    // views
    @Nullable
    private final MvVideoDetailsChooseSeriesTipBinding mboundView0;
    @NonNull
    private final LinearLayout mboundView01;

    public MvVideoDetailsChooseSeriesBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private MvVideoDetailsChooseSeriesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ValorGridViewEx) bindings[4]
            , (LinearLayout) bindings[2]
            , (TextView) bindings[3]
            );
        this.mboundView0 = (MvVideoDetailsChooseSeriesTipBinding) bindings[1];
        // Registering the tip as a contained binding ties it to this binding as its parent.
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (LinearLayout) bindings[0];
        this.mboundView01.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A nonzero flag marks this binding dirty, so hasPendingBindings reports true
                // until executeBindings clears it.
                mDirtyFlags = 0x1L;
        }
        mboundView0.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the flags under the same lock that invalidateAll uses means an
            // invalidation arriving between the two steps is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(mboundView0);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
