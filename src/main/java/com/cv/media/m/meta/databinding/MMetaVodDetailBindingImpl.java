/*
 * Binds one view model, detailMeta, to the VOD detail screen: it reads the MediaMeta held in its
 * detailMediaMetaLiveData and writes formatted text and two button visibilities into the views.
 * setDetailMeta, a LiveData change reported through onFieldChange, or invalidateAll each set a bit
 * in mDirtyFlags under synchronized(this) and ask for a rebind. executeBindings then takes and
 * clears those bits and, when any of 0x1, 0x4 or 0x8 is set, recomputes every value through
 * DetailHelper. The included introduce layout shares this binding's invalidation, pending check
 * and lifecycle owner, and its own bindings run at the end of every executeBindings pass.
 */
package com.cv.media.m.meta.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cv.media.aar.R;
import com.cv.media.m.meta.BR;
import com.cv.media.m.meta.vod.detail.DetailHelper;

/**
 * Keeps the superclass view fields and the mDetailMeta variable in step with one bit set of dirty
 * flags; the flag mapping block at the end says what each bit tracks.
 */
public class MMetaVodDetailBindingImpl extends MMetaVodDetailBinding  {

    /**
     * The 53 slots match the array size passed to mapBindings; the include for
     * m_meta_detail_introduce_layout sits inside the view at index 1, and its binding lands in
     * slot 13.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(53);
        sIncludes.setIncludes(1, 
            new String[] {"m_meta_detail_introduce_layout"},
            new int[] {13},
            new int[] {R.layout.m_meta_detail_introduce_layout});
        // Maps resource ids to slots 14 to 52 for views that carry an id but no binding
        // expression, so mapBindings can place them; the casts on bindings[14] to bindings[52] in
        // the private constructor depend on these exact indices, so a change here must match a
        // change there.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.m_meta_detail_bg, 14);
        sViewsWithIds.put(R.id.m_meta_vod_root_scroll_view, 15);
        sViewsWithIds.put(R.id.m_meta_vod_root_relative_layout, 16);
        sViewsWithIds.put(R.id.m_meta_details_trailer_container, 17);
        sViewsWithIds.put(R.id.iv_details_poster, 18);
        sViewsWithIds.put(R.id.m_meta_details_poster_mask, 19);
        sViewsWithIds.put(R.id.ll_vod_detail, 20);
        sViewsWithIds.put(R.id.m_meta_tv_details_vod_info_container, 21);
        sViewsWithIds.put(R.id.vGenres, 22);
        sViewsWithIds.put(R.id.ivNext, 23);
        sViewsWithIds.put(R.id.m_meta_media_subtitle, 24);
        sViewsWithIds.put(R.id.m_meta_media_audio, 25);
        sViewsWithIds.put(R.id.m_meta_details_btn, 26);
        sViewsWithIds.put(R.id.b_details_more, 27);
        sViewsWithIds.put(R.id.b_details_favorite, 28);
        sViewsWithIds.put(R.id.b_details_res, 29);
        sViewsWithIds.put(R.id.ll_vod_detail_more, 30);
        sViewsWithIds.put(R.id.m_meta_more_info_title_layout, 31);
        sViewsWithIds.put(R.id.ll_vod_detail_more_detail, 32);
        sViewsWithIds.put(R.id.meta_vod_detail_award, 33);
        sViewsWithIds.put(R.id.meta_vod_detail_user_reviews, 34);
        sViewsWithIds.put(R.id.meta_vod_detail_synopsis, 35);
        sViewsWithIds.put(R.id.meta_vod_detail_parent_guide, 36);
        sViewsWithIds.put(R.id.m_meta_episode_layout, 37);
        sViewsWithIds.put(R.id.m_meta_episode_tv_text, 38);
        sViewsWithIds.put(R.id.m_meta_episode_tv_season, 39);
        sViewsWithIds.put(R.id.m_meta_episode_tv_episode, 40);
        sViewsWithIds.put(R.id.m_meta_episode_tv_content, 41);
        sViewsWithIds.put(R.id.m_meta_similar_layout, 42);
        sViewsWithIds.put(R.id.m_meta_detail_more_like_this_text, 43);
        sViewsWithIds.put(R.id.m_meta_detail_more_like_this_view, 44);
        sViewsWithIds.put(R.id.m_meta_detail_trailer_layout, 45);
        sViewsWithIds.put(R.id.m_meta_detail_trailer_text, 46);
        sViewsWithIds.put(R.id.m_meta_detail_trailer_view, 47);
        sViewsWithIds.put(R.id.m_meta_detail_director_actor_layout, 48);
        sViewsWithIds.put(R.id.m_meta_detail_director_actor_text, 49);
        sViewsWithIds.put(R.id.m_meta_detail_director_actor_view, 50);
        sViewsWithIds.put(R.id.b_details_back_to_top, 51);
        sViewsWithIds.put(R.id.contentLoadingProgressBar, 52);
    }
    /**
     * The CoordinatorLayout at slot 0 is the layout root; this class keeps it only to clear its
     * tag.
     */
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    /**
     * mapBindings walks the inflated tree once and fills an Object[53], one entry per slot defined
     * in the static block, and the result goes to the private constructor.
     */
    public MMetaVodDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 53, sIncludes, sViewsWithIds));
    }
    /**
     * The 2 passed to super is the number of observed local fields, matching the two cases in
     * onFieldChange: 0 for the LiveData and 1 for the included binding.
     */
    private MMetaVodDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (com.cv.media.c.ui.button.UIButton) bindings[51]
            , (android.widget.ImageView) bindings[28]
            , (com.cv.media.c.ui.textview.RegularTextView) bindings[27]
            , (com.cv.media.c.ui.textview.RegularTextView) bindings[12]
            , (com.cv.media.m.meta.vod.widget.DrawableTextView) bindings[11]
            , (android.widget.ImageView) bindings[29]
            , (androidx.core.widget.ContentLoadingProgressBar) bindings[52]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[30]
            , (com.cv.media.m.meta.vod.view.RegularTextViewAlign) bindings[32]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.LinearLayout) bindings[48]
            , (com.cv.media.c.ui.textview.MediumTextView) bindings[49]
            , (androidx.leanback.widget.HorizontalGridView) bindings[50]
            , (com.cv.media.c.ui.textview.MediumTextView) bindings[43]
            , (androidx.leanback.widget.HorizontalGridView) bindings[44]
            , (android.widget.LinearLayout) bindings[45]
            , (com.cv.media.c.ui.textview.MediumTextView) bindings[46]
            , (androidx.leanback.widget.HorizontalGridView) bindings[47]
            , (android.widget.RelativeLayout) bindings[26]
            , (com.cv.media.m.meta.databinding.MMetaDetailIntroduceLayoutBinding) bindings[13]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.FrameLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[37]
            , (androidx.leanback.widget.HorizontalGridView) bindings[41]
            , (androidx.leanback.widget.HorizontalGridView) bindings[40]
            , (androidx.leanback.widget.HorizontalGridView) bindings[39]
            , (com.cv.media.c.ui.textview.MediumTextView) bindings[38]
            , (com.cv.media.c.ui.textview.RegularTextView) bindings[25]
            , (com.cv.media.c.ui.textview.RegularTextView) bindings[24]
            , (com.cv.media.m.meta.vod.view.MoreInfoTitleLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[42]
            , (com.cv.media.c.ui.textview.MediumTextView) bindings[2]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.RelativeLayout) bindings[16]
            , (com.cv.media.m.meta.vod.view.ObservableScrollView) bindings[15]
            , (android.widget.ListView) bindings[33]
            , (android.widget.ListView) bindings[36]
            , (android.widget.ListView) bindings[35]
            , (android.widget.ListView) bindings[34]
            , (android.widget.RelativeLayout) bindings[1]
            , (com.cv.media.c.ui.textview.RegularTextView) bindings[9]
            , (com.cv.media.c.ui.textview.RegularTextView) bindings[6]
            , (com.cv.media.c.ui.textview.RegularTextView) bindings[5]
            , (com.cv.media.c.ui.textview.RegularTextView) bindings[7]
            , (com.cv.media.c.ui.textview.RegularTextView) bindings[3]
            , (com.cv.media.c.ui.textview.RegularTextView) bindings[8]
            , (com.cv.media.c.ui.textview.RegularTextView) bindings[10]
            , (com.cv.media.c.ui.textview.RegularTextView) bindings[4]
            , (com.cv.media.m.meta.vod.view.GenresView) bindings[22]
            );
        // These views have binding expressions and were found through their layout tags during
        // mapBindings; once they are stored in fields, their tags are set back to null.
        this.bDetailsNoConnected.setTag(null);
        this.bDetailsPlay.setTag(null);
        // Marks the introduce binding as nested inside this one, so it is not handled as a
        // separate top-level binding.
        setContainedBinding(this.mMetaDetailsIntroduce);
        this.mMetaTvDetailsName.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rlInfo.setTag(null);
        this.tvDetailsCertification.setTag(null);
        this.tvDetailsCountry.setTag(null);
        this.tvDetailsFullName.setTag(null);
        this.tvDetailsLanguage.setTag(null);
        this.tvDetailsRatings.setTag(null);
        this.tvDetailsReleaseDate.setTag(null);
        this.tvDetailsRuntime.setTag(null);
        this.tvDetailsTt.setTag(null);
        // setRootTag lets the root view lead back to this binding, and invalidateAll then
        // schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Assigns 0x8 instead of OR-ing it in, which drops other pending bits; this is enough because
     * 0x8 is inside the 0xd mask that executeBindings checks, so every expression is recomputed
     * anyway.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        // The included layout is invalidated too, so its first pass also binds everything.
        mMetaDetailsIntroduce.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work when this binding's own bits are non-zero or when the included binding
     * still has work of its own.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mMetaDetailsIntroduce.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Only BR.detailMeta is accepted; any other id returns false and changes nothing, while a
     * value of the wrong type for detailMeta throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.detailMeta == variableId) {
            setDetailMeta((com.cv.media.m.meta.vod.detail.BaseDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The field is written before bit 0x4 is set, so the next executeBindings reads the new view
     * model; null is allowed, and then the LiveData registration is dropped and the views get null
     * text and the linked-0 visibilities.
     */
    @Override
    public void setDetailMeta(@Nullable com.cv.media.m.meta.vod.detail.BaseDetailViewModel DetailMeta) {
        this.mDetailMeta = DetailMeta;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.detailMeta);
        super.requestRebind();
    }

    /**
     * Passed on to the included binding so that its LiveData expressions observe the same
     * lifecycle as this one's.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mMetaDetailsIntroduce.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Returns true when a change should cause a rebind; local field 0 is the observed LiveData and
     * 1 is the included binding, and any other id returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDetailMetaDetailMediaMetaLiveData((androidx.lifecycle.MutableLiveData<com.cv.media.c.meta.model.MediaMeta>) object, fieldId);
            case 1 :
                return onChangeMMetaDetailsIntroduce((com.cv.media.m.meta.databinding.MMetaDetailIntroduceLayoutBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only a BR._all notification marks bit 0x1; any other field id returns false, so no rebind
     * follows.
     */
    private boolean onChangeDetailMetaDetailMediaMetaLiveData(androidx.lifecycle.MutableLiveData<com.cv.media.c.meta.model.MediaMeta> DetailMetaDetailMediaMetaLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 falls outside the 0xd mask, so a change in the included layout does not rerun this
     * layout's setters; the only work it gets is the executeBindingsOn call at the end of
     * executeBindings.
     */
    private boolean onChangeMMetaDetailsIntroduce(com.cv.media.m.meta.databinding.MMetaDetailIntroduceLayoutBinding MMetaDetailsIntroduce, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs the bindings that the dirty bits ask for: it reads the view model's LiveData value,
     * derives strings through DetailHelper, then writes two visibilities and nine texts, and
     * finally runs the included layout's bindings.
     */
    @Override
    protected void executeBindings() {
        // The bits are copied and reset under the lock, so a change that arrives while the rest of
        // this method runs sets a new bit for the next pass and is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String detailMetaDetailMetaDetailMediaMetaLiveDataDetailMetaDetailPublishTime = null;
        java.util.List<com.cv.media.c.meta.model.Country> detailMetaDetailMetaDetailMediaMetaLiveDataDetailMediaMetaGetCountries = null;
        java.lang.String detailMetaDetailMetaDetailMediaMetaLiveDataDetailCountries = null;
        com.cv.media.m.meta.vod.detail.BaseDetailViewModel detailMeta = mDetailMeta;
        java.lang.String detailMetaDetailVodFullName = null;
        com.cv.media.c.meta.model.MediaMeta detailMetaDetailMediaMetaLiveDataValue = null;
        java.lang.String detailMetaDetailMetaDetailMediaMetaLiveDataDetailMediaMetaGetImdbId = null;
        java.lang.String detailMetaDetailMetaDetailMediaMetaLiveDataDetailMediaMetaGetTitle = null;
        double detailMetaDetailMetaDetailMediaMetaLiveDataDetailMediaMetaGetRating = 0.0;
        java.lang.String detailMetaDetailMetaDetailMediaMetaLiveDataDetailRatingString = null;
        androidx.lifecycle.MutableLiveData<com.cv.media.c.meta.model.MediaMeta> detailMetaDetailMediaMetaLiveData = null;
        java.lang.String detailMetaDetailMetaDetailMediaMetaLiveDataDetailMediaMetaGetLanguage = null;
        int detailMetaDetailMetaDetailMediaMetaLiveDataDetailMediaMetaGetLinked = 0;
        boolean detailMetaDetailMediaMetaLiveDataLinkedInt0 = false;
        boolean detailMetaDetailMediaMetaLiveDataLinkedInt1 = false;
        int detailMetaDetailMediaMetaLiveDataLinkedInt0ViewVISIBLEViewINVISIBLE = 0;
        int detailMetaDetailMediaMetaLiveDataLinkedInt1ViewVISIBLEViewINVISIBLE = 0;
        java.lang.String detailMetaDetailMetaDetailMediaMetaLiveDataDetailRuntimeDescription = null;
        java.lang.String detailMetaDetailMetaDetailMediaMetaLiveDataDetailCertification = null;
        java.util.Map<java.lang.String, com.cv.media.c.server.model.Certificate> detailMetaDetailMetaDetailMediaMetaLiveDataDetailMediaMetaGetCertificates = null;

        // 0xd is 0x1 | 0x4 | 0x8, meaning the LiveData value changed, detailMeta was replaced, or
        // everything was invalidated; when only 0x2 is set, this block and the setters are
        // skipped.
        if ((dirtyFlags & 0xdL) != 0) {



                if (detailMeta != null) {
                    // read DetailMeta.detailMediaMetaLiveData
                    detailMetaDetailMediaMetaLiveData = detailMeta.detailMediaMetaLiveData;
                }
                // Points observer slot 0 at the current LiveData, or unregisters it when that is
                // null, so after detailMeta is replaced the old view model's LiveData no longer
                // triggers rebinds here.
                updateLiveDataRegistration(0, detailMetaDetailMediaMetaLiveData);


                if (detailMetaDetailMediaMetaLiveData != null) {
                    // read DetailMeta.detailMediaMetaLiveData.getValue()
                    detailMetaDetailMediaMetaLiveDataValue = detailMetaDetailMediaMetaLiveData.getValue();
                }
                // When the LiveData or its value is null, these getters are skipped, so the
                // strings stay null, the rating stays 0.0 and linked stays 0; the DetailHelper
                // calls below still run with those null or 0.0 inputs.
                if (detailMetaDetailMediaMetaLiveDataValue != null) {
                    // read DetailMeta.detailMediaMetaLiveData.getValue().getCountries()
                    detailMetaDetailMetaDetailMediaMetaLiveDataDetailMediaMetaGetCountries = detailMetaDetailMediaMetaLiveDataValue.getCountries();
                    // read DetailMeta.detailMediaMetaLiveData.getValue().getImdbId()
                    detailMetaDetailMetaDetailMediaMetaLiveDataDetailMediaMetaGetImdbId = detailMetaDetailMediaMetaLiveDataValue.getImdbId();
                    // read DetailMeta.detailMediaMetaLiveData.getValue().getRating()
                    detailMetaDetailMetaDetailMediaMetaLiveDataDetailMediaMetaGetRating = detailMetaDetailMediaMetaLiveDataValue.getRating();
                    // read DetailMeta.detailMediaMetaLiveData.getValue().getTitle()
                    detailMetaDetailMetaDetailMediaMetaLiveDataDetailMediaMetaGetTitle = detailMetaDetailMediaMetaLiveDataValue.getTitle();
                    // read DetailMeta.detailMediaMetaLiveData.getValue().getLanguage()
                    detailMetaDetailMetaDetailMediaMetaLiveDataDetailMediaMetaGetLanguage = detailMetaDetailMediaMetaLiveDataValue.getLanguage();
                    // read DetailMeta.detailMediaMetaLiveData.getValue().getLinked()
                    detailMetaDetailMetaDetailMediaMetaLiveDataDetailMediaMetaGetLinked = detailMetaDetailMediaMetaLiveDataValue.getLinked();
                    // read DetailMeta.detailMediaMetaLiveData.getValue().getCertificates()
                    detailMetaDetailMetaDetailMediaMetaLiveDataDetailMediaMetaGetCertificates = detailMetaDetailMediaMetaLiveDataValue.getCertificates();
                }
                // read DetailHelper.getPublishTime(DetailMeta.detailMediaMetaLiveData.getValue())
                detailMetaDetailMetaDetailMediaMetaLiveDataDetailMetaDetailPublishTime = DetailHelper.getPublishTime(detailMetaDetailMediaMetaLiveDataValue);
                // read DetailHelper.getVodFullName(DetailMeta.detailMediaMetaLiveData.getValue())
                detailMetaDetailVodFullName = DetailHelper.getVodFullName(detailMetaDetailMediaMetaLiveDataValue);
                // read DetailHelper.getRuntimeDescription(DetailMeta.detailMediaMetaLiveData.getValue())
                detailMetaDetailMetaDetailMediaMetaLiveDataDetailRuntimeDescription = DetailHelper.getRuntimeDescription(detailMetaDetailMediaMetaLiveDataValue);
                // read DetailHelper.getCountries(DetailMeta.detailMediaMetaLiveData.getValue().getCountries())
                detailMetaDetailMetaDetailMediaMetaLiveDataDetailCountries = DetailHelper.getCountries(detailMetaDetailMetaDetailMediaMetaLiveDataDetailMediaMetaGetCountries);
                // read DetailHelper.getRatingString(DetailMeta.detailMediaMetaLiveData.getValue().getRating())
                detailMetaDetailMetaDetailMediaMetaLiveDataDetailRatingString = DetailHelper.getRatingString(detailMetaDetailMetaDetailMediaMetaLiveDataDetailMediaMetaGetRating);
                // read DetailMeta.detailMediaMetaLiveData.getValue().getLinked() == 0
                detailMetaDetailMediaMetaLiveDataLinkedInt0 = (detailMetaDetailMetaDetailMediaMetaLiveDataDetailMediaMetaGetLinked) == (0);
                // read DetailMeta.detailMediaMetaLiveData.getValue().getLinked() == 1
                detailMetaDetailMediaMetaLiveDataLinkedInt1 = (detailMetaDetailMetaDetailMediaMetaLiveDataDetailMediaMetaGetLinked) == (1);
                // read DetailHelper.getCertification(DetailMeta.detailMediaMetaLiveData.getValue().getCertificates())
                detailMetaDetailMetaDetailMediaMetaLiveDataDetailCertification = DetailHelper.getCertification(detailMetaDetailMetaDetailMediaMetaLiveDataDetailMediaMetaGetCertificates);
            if((dirtyFlags & 0xdL) != 0) {
                if(detailMetaDetailMediaMetaLiveDataLinkedInt0) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0xdL) != 0) {
                if(detailMetaDetailMediaMetaLiveDataLinkedInt1) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
                // Example: linked 0 shows bDetailsNoConnected and hides bDetailsPlay; linked 1
                // does the reverse; any other value, such as 2, hides both; a null MediaMeta
                // counts as 0. INVISIBLE still keeps the view's space in the layout.
                detailMetaDetailMediaMetaLiveDataLinkedInt0ViewVISIBLEViewINVISIBLE = detailMetaDetailMediaMetaLiveDataLinkedInt0 ? android.view.View.VISIBLE : android.view.View.INVISIBLE;
                detailMetaDetailMediaMetaLiveDataLinkedInt1ViewVISIBLEViewINVISIBLE = detailMetaDetailMediaMetaLiveDataLinkedInt1 ? android.view.View.VISIBLE : android.view.View.INVISIBLE;
        }
        // Uses the same mask as the computation block, so the setters only ever receive values
        // computed in this pass.
        if ((dirtyFlags & 0xdL) != 0) {

            this.bDetailsNoConnected.setVisibility(detailMetaDetailMediaMetaLiveDataLinkedInt0ViewVISIBLEViewINVISIBLE);
            this.bDetailsPlay.setVisibility(detailMetaDetailMediaMetaLiveDataLinkedInt1ViewVISIBLEViewINVISIBLE);
            // Title, language and IMDb id are written as the MediaMeta returns them, and the other
            // texts come from DetailHelper; a null string here goes straight to the TextView
            // adapter.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mMetaTvDetailsName, detailMetaDetailMetaDetailMediaMetaLiveDataDetailMediaMetaGetTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDetailsCertification, detailMetaDetailMetaDetailMediaMetaLiveDataDetailCertification);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDetailsCountry, detailMetaDetailMetaDetailMediaMetaLiveDataDetailCountries);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDetailsFullName, detailMetaDetailVodFullName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDetailsLanguage, detailMetaDetailMetaDetailMediaMetaLiveDataDetailMediaMetaGetLanguage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDetailsRatings, detailMetaDetailMetaDetailMediaMetaLiveDataDetailRatingString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDetailsReleaseDate, detailMetaDetailMetaDetailMediaMetaLiveDataDetailMetaDetailPublishTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDetailsRuntime, detailMetaDetailMetaDetailMediaMetaLiveDataDetailRuntimeDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDetailsTt, detailMetaDetailMetaDetailMediaMetaLiveDataDetailMediaMetaGetImdbId);
        }
        // Called on every pass, whatever bits were set, so work still pending in the included
        // layout is flushed along with this one.
        executeBindingsOn(mMetaDetailsIntroduce);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): DetailMeta.detailMediaMetaLiveData
        flag 1 (0x2L): MMetaDetailsIntroduce
        flag 2 (0x4L): detailMeta
        flag 3 (0x8L): null
        flag 4 (0x10L): DetailMeta.detailMediaMetaLiveData.getValue().getLinked() == 0 ? View.VISIBLE : View.INVISIBLE
        flag 5 (0x20L): DetailMeta.detailMediaMetaLiveData.getValue().getLinked() == 0 ? View.VISIBLE : View.INVISIBLE
        flag 6 (0x40L): DetailMeta.detailMediaMetaLiveData.getValue().getLinked() == 1 ? View.VISIBLE : View.INVISIBLE
        flag 7 (0x80L): DetailMeta.detailMediaMetaLiveData.getValue().getLinked() == 1 ? View.VISIBLE : View.INVISIBLE
    flag mapping end*/
}
