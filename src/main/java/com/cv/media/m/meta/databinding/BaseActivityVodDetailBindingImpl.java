/*
 * Binds the VOD detail screen layout: a FrameLayout root holding the detail buttons, text fields,
 * images, grids and three included layouts (introduce, choose series and choose series cache). The
 * static tables tell the mapping pass where each view lands in a 51-slot array: the includes take
 * slots 29 to 31 under the root in slot 0, and every other view with an id takes its own slot. The
 * private constructor casts those slots into the superclass fields, registers the three includes
 * as contained bindings, tags the root and calls invalidateAll. Dirty flags track the detailMeta
 * variable (bit 0x1) and a full rebind (bit 0x2); executeBindings clears them and then runs the
 * pending bindings of the three includes.
 */
package com.cv.media.m.meta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.cv.media.aar.R;
import com.cv.media.c.ui.view.TvTitleBar;
import com.cv.media.c.ui.view.ValorGridViewEx;
import com.cv.media.m.meta.vod.detail.BaseDetailViewModel;
import com.cv.media.m.meta.vod.detail.view.EpisodeListMenu;
import com.cv.media.m.meta.vod.recycle.FocusRecyclerViewTV;
import com.cv.media.m.meta.vod.view.GenresView;
import android.util.SparseIntArray;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

public class BaseActivityVodDetailBindingImpl extends BaseActivityVodDetailBinding {

    /**
     * Sized 51 to match the slot count given to mapBindings; setIncludes(0, ...) says the three
     * layouts sit directly under the view in slot 0 and fill slots 29, 30 and 31.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(51);
        sIncludes.setIncludes(0, 
            new String[] {"m_meta_detail_introduce_layout", "mv_video_details_choose_series", "mv_video_details_choose_series_cache"},
            new int[] {29, 30, 31},
            new int[] {R.layout.m_meta_detail_introduce_layout, R.layout.mv_video_details_choose_series, R.layout.mv_video_details_choose_series_cache});
        // Maps each view id to its slot; the ids skip from slot 28 to 32 because slots 29 to 31
        // belong to the includes.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.b_details_cache, 1);
        sViewsWithIds.put(R.id.b_details_critic_reviews, 2);
        sViewsWithIds.put(R.id.b_details_director, 3);
        sViewsWithIds.put(R.id.b_details_favorite, 4);
        sViewsWithIds.put(R.id.b_details_more, 5);
        sViewsWithIds.put(R.id.b_details_no_connected, 6);
        sViewsWithIds.put(R.id.b_details_parent_guide, 7);
        sViewsWithIds.put(R.id.b_details_play, 8);
        sViewsWithIds.put(R.id.b_details_plot_summary, 9);
        sViewsWithIds.put(R.id.b_details_ratings, 10);
        sViewsWithIds.put(R.id.b_details_stars, 11);
        sViewsWithIds.put(R.id.b_details_synopsis, 12);
        sViewsWithIds.put(R.id.b_details_trailer, 13);
        sViewsWithIds.put(R.id.b_details_user_reviews, 14);
        sViewsWithIds.put(R.id.b_details_watchlist, 15);
        sViewsWithIds.put(R.id.episode_list_menu, 16);
        sViewsWithIds.put(R.id.guideline, 17);
        sViewsWithIds.put(R.id.iv_change_src, 18);
        sViewsWithIds.put(R.id.iv_details_help, 19);
        sViewsWithIds.put(R.id.iv_details_poster, 20);
        sViewsWithIds.put(R.id.iv_next, 21);
        sViewsWithIds.put(R.id.ll_vod_detail, 22);
        sViewsWithIds.put(R.id.m_detail_more_like_grid, 23);
        sViewsWithIds.put(R.id.m_detail_trailer_grid, 24);
        sViewsWithIds.put(R.id.m_meta_detail_bg, 25);
        sViewsWithIds.put(R.id.m_meta_detail_honor_layout, 26);
        sViewsWithIds.put(R.id.m_meta_detail_no_trailer, 27);
        sViewsWithIds.put(R.id.m_meta_detail_title, 28);
        sViewsWithIds.put(R.id.m_meta_tv_details_name, 32);
        sViewsWithIds.put(R.id.m_meta_vod_info_container, 33);
        sViewsWithIds.put(R.id.rl_info, 34);
        sViewsWithIds.put(R.id.tv_des_cert, 35);
        sViewsWithIds.put(R.id.tv_des_country, 36);
        sViewsWithIds.put(R.id.tv_des_date, 37);
        sViewsWithIds.put(R.id.tv_des_director, 38);
        sViewsWithIds.put(R.id.tv_des_lauguage, 39);
        sViewsWithIds.put(R.id.tv_des_runtime, 40);
        sViewsWithIds.put(R.id.tv_des_stars, 41);
        sViewsWithIds.put(R.id.tv_details_certification, 42);
        sViewsWithIds.put(R.id.tv_details_country, 43);
        sViewsWithIds.put(R.id.tv_details_fullname, 44);
        sViewsWithIds.put(R.id.tv_details_language, 45);
        sViewsWithIds.put(R.id.tv_details_ratings, 46);
        sViewsWithIds.put(R.id.tv_details_release_date, 47);
        sViewsWithIds.put(R.id.tv_details_runtime, 48);
        sViewsWithIds.put(R.id.tv_details_tt, 49);
        sViewsWithIds.put(R.id.v_genres, 50);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public BaseActivityVodDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root once and fills an array of 51 entries; a view
        // not found in the tree leaves its slot null, and that null is what the matching
        // superclass field receives.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 51, sIncludes, sViewsWithIds));
    }
    private BaseActivityVodDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable fields this binding listens to, which is why
        // onFieldChange has nothing to handle. The cast order must follow the slot tables: 29 is
        // the introduce layout, 30 the series chooser, 31 its cache variant.
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            , (TextView) bindings[10]
            , (TextView) bindings[11]
            , (TextView) bindings[12]
            , (TextView) bindings[13]
            , (TextView) bindings[14]
            , (TextView) bindings[15]
            , (EpisodeListMenu) bindings[16]
            , (Guideline) bindings[17]
            , (ImageView) bindings[18]
            , (ImageView) bindings[19]
            , (ImageView) bindings[20]
            , (ImageView) bindings[21]
            , (LinearLayout) bindings[22]
            , (FocusRecyclerViewTV) bindings[23]
            , (ValorGridViewEx) bindings[24]
            , (ImageView) bindings[25]
            , (LinearLayout) bindings[26]
            , (TextView) bindings[27]
            , (TvTitleBar) bindings[28]
            , (MMetaDetailIntroduceLayoutBinding) bindings[29]
            , (MvVideoDetailsChooseSeriesBinding) bindings[30]
            , (MvVideoDetailsChooseSeriesCacheBinding) bindings[31]
            , (TextView) bindings[32]
            , (ConstraintLayout) bindings[33]
            , (RelativeLayout) bindings[34]
            , (TextView) bindings[35]
            , (TextView) bindings[36]
            , (TextView) bindings[37]
            , (TextView) bindings[38]
            , (TextView) bindings[39]
            , (TextView) bindings[40]
            , (TextView) bindings[41]
            , (TextView) bindings[42]
            , (TextView) bindings[43]
            , (TextView) bindings[44]
            , (TextView) bindings[45]
            , (TextView) bindings[46]
            , (TextView) bindings[47]
            , (TextView) bindings[48]
            , (TextView) bindings[49]
            , (GenresView) bindings[50]
            );
        // Registering each include as contained makes a rebind it requests go through this
        // binding, so the whole screen is rebound in one pass.
        setContainedBinding(this.mMetaDetailsIntroduce);
        setContainedBinding(this.mMetaDetailsKeySeries);
        setContainedBinding(this.mMetaDetailsKeySeriesCache);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clearing the root's tag removes the marker the mapping pass used; setRootTag then tags
        // root with this binding so a later bind on the same view finds it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Bit 0x2 is the full rebind bit from the flag table; the lock guards mDirtyFlags against
        // setDetailMeta running on another thread.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The includes are invalidated too, since a full rebind of this screen must refresh their
        // views; requestRebind then schedules one executeBindings pass.
        mMetaDetailsIntroduce.invalidateAll();
        mMetaDetailsKeySeries.invalidateAll();
        mMetaDetailsKeySeriesCache.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks this binding's own flags first, then each include in turn; pending work in any
        // include makes the whole screen report pending bindings.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mMetaDetailsIntroduce.hasPendingBindings()) {
            return true;
        }
        if (mMetaDetailsKeySeries.hasPendingBindings()) {
            return true;
        }
        if (mMetaDetailsKeySeriesCache.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.detailMeta is accepted; any other id returns false so the caller can tell the
        // variable is not part of this layout. A value of another type fails the cast with a
        // ClassCastException.
        boolean variableSet = true;
        if (com.cv.media.m.meta.BR.detailMeta == variableId) {
            setDetailMeta((com.cv.media.m.meta.vod.detail.BaseDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDetailMeta(@Nullable com.cv.media.m.meta.vod.detail.BaseDetailViewModel detailMeta) {
        // Stores the model, sets bit 0x1 under the lock, tells property listeners and schedules a
        // rebind; a null model is accepted.
        this.mDetailMeta = detailMeta;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.cv.media.m.meta.BR.detailMeta);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The owner is passed on to each include so what they observe follows the same lifecycle
        // as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        mMetaDetailsIntroduce.setLifecycleOwner(lifecycleOwner);
        mMetaDetailsKeySeries.setLifecycleOwner(lifecycleOwner);
        mMetaDetailsKeySeriesCache.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (count 0 in the constructor), so there is never a
        // change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a change arriving during this pass
        // sets fresh bits and leads to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The includes are bound in a fixed order: introduce, then series chooser, then its cache
        // variant.
        executeBindingsOn(mMetaDetailsIntroduce);
        executeBindingsOn(mMetaDetailsKeySeries);
        executeBindingsOn(mMetaDetailsKeySeriesCache);
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1): detailMeta
        flag 1 (0x2): null
    flag mapping end*/
    //end
}
