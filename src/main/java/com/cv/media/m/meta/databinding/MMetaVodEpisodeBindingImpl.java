/*
 * Concrete binding for m_meta_vod_episode. The constructor gets the root and the episode list view
 * from ViewDataBinding.mapBindings, stores them in the parent's fields, tags the root and
 * schedules a first rebind. A long dirty-flag field, guarded by synchronized(this), records
 * pending work: invalidateAll sets it, hasPendingBindings reads it and executeBindings clears it.
 * The only variable accepted is episodeMeta.
 */
package com.cv.media.m.meta.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cv.media.aar.R;
import com.cv.media.m.meta.BR;

public class MMetaVodEpisodeBindingImpl extends MMetaVodEpisodeBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Puts the list view's id in slot 1 of the bindings array; the root takes slot 0, which is
        // why mapBindings is asked for two slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.m_meta_episode_list_view, 1);
    }

    public MMetaVodEpisodeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private MMetaVodEpisodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable is tracked, which fits onFieldChange
        // returning false.
        super(bindingComponent, root, 0
            , (com.cv.media.m.meta.vod.episode.EpisodeListView) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            );
        this.rootEpisode.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Returns true only for BR.episodeMeta; any other id leaves state as it was and returns
        // false. A value of another type fails the cast with ClassCastException.
        if (BR.episodeMeta == variableId) {
            setEpisodeMeta((com.cv.media.m.meta.vod.episode.VodEpisodeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEpisodeMeta(@Nullable com.cv.media.m.meta.vod.episode.VodEpisodeViewModel EpisodeMeta) {
        this.mEpisodeMeta = EpisodeMeta;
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
