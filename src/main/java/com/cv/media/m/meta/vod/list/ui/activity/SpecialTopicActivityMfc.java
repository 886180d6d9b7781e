/*
 * Shows one topic's playlist: a title, a backdrop, a favorites button and a leanback grid of
 * videos that opens a detail page when an item is clicked. initData reads the launch extras into
 * fields and a shared static Album. It then wires the grid, the view-model observers and the focus
 * highlight, and only after that asks the view model for the first page. Playlist, favorite-status
 * and toast results come back through LiveData observers, which refill the grid and restyle the
 * button. The D-pad moves focus between the button and the grid, and the title and backdrop follow
 * the selected item.
 */
package com.cv.media.m.meta.vod.list.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.BaseGridView;
import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.leanback.widget.OnChildSelectedListener;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.cv.media.aar.R;
import com.cv.media.c.meta.model.PlaylistVideos;
import com.cv.media.c.server.model.Album;
import com.cv.media.c.server.response.ResponseDataSingle;
import com.cv.media.c.tracking.MfcTracking;
import com.cv.media.c.tracking.PageBrowseInfoCollector;
import com.cv.media.c.ui.focusframe.FocusFrameAnimation;
import com.cv.media.c.ui.focusframe.FocusFrameDrawable;
import com.cv.media.lib.log.Logger;
import com.cv.media.lib.mvx.mvvm.MVVMBaseActivity;
import com.cv.media.lib.tracker.TrackingService;
import com.cv.media.lib.ui.focus.FocusHighLightView;
import com.cv.media.lib.ui.toast.ToastUtils;
import com.cv.media.m.meta.BR;
import com.cv.media.m.meta.databinding.MMetaLayoutSpecialTopicBinding;
import com.cv.media.m.meta.vod.app.MetaDataUtils;
import com.cv.media.m.meta.vod.list.model.entity.VodDataInfo;
import com.cv.media.m.meta.vod.list.model.entity.VodTypeInfo;
import com.cv.media.m.meta.vod.list.presenter.TopicPresenter;
import com.cv.media.m.meta.vod.list.vm.SpecialTopicViewModel;
import com.cv.media.m.meta.vod.utils.UiUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered under this route so the router can open it; startActivity below builds the same
 * extras by hand.
 */
@Route(path = "/vod/special")
public class SpecialTopicActivityMfc extends MVVMBaseActivity<SpecialTopicViewModel, MMetaLayoutSpecialTopicBinding> {

    private static final String TAG = "SpecialTopic";
    private String mVideoType;
    private boolean isAwardInvisible;
    private boolean mIsFav = false;
    private long mTopicId;
    private String mName;
    private String mBackDrop;
    private String mPoster;
    /**
     * Static, so it is shared by every instance and outlives the activity; each initAlbum call
     * overwrites its fields instead of creating a new object.
     */
    private static Album album;
    /**
     * Never changes from 1 in this class; it is only passed to fetchData and written into the
     * failure log.
     */
    private int pageIndex = 1;
    private static final int PAGE_SIZE = 50;
    /**
     * Stays -1 until the grid reports its first selection; the click handler then falls back to
     * index 0.
     */
    private int curPosition = -1;
    /**
     * Replaced wholesale in processData, so the listeners read whatever list the field holds at
     * event time.
     */
    private List<VodDataInfo> vodData = new ArrayList<>();
    private TopicPresenter topicPresenter;
    private ArrayObjectAdapter topicArrayObjectAdapter;

    /**
     * Start activity by data
     *
     * @param context 上下文
     */
    public static void startActivity(Context context, String videoType, long videoId, String title, String poster, String backdrop, boolean isAwardInvisible) {
        // Packs the extras under the EXTRA_KEY names that initIntent reads back, and fills the
        // static album before launch; initIntent sets the album again from the extras.
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_KEY.TYPE, videoType);
        bundle.putLong(EXTRA_KEY.ID, videoId);
        bundle.putString(EXTRA_KEY.NAME, title);
        bundle.putString(EXTRA_KEY.BACKDROP, backdrop);
        bundle.putString(EXTRA_KEY.POSTER, poster);
        bundle.putBoolean(EXTRA_KEY.IS_AWARD_INVISIBLE, isAwardInvisible);
        initAlbum(videoType, videoId, title, poster, backdrop, isAwardInvisible);
        Intent intent = new Intent(context, SpecialTopicActivityMfc.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected int getBindingVariable() {
        return BR.specialTopicMeta;
    }

    @Override
    protected void initData() {
        // Order matters: initIntent sets mTopicId, which initFavoriteButton and fetchData use; the
        // adapter and the observers exist before the fetch, so the first result has somewhere to
        // land.
        initIntent();
        initTopicListener();
        initFavoriteButton();
        setViewModelListener();
        setHighLight();
        initView();
        mViewModel.fetchData(mTopicId, pageIndex, PAGE_SIZE);
    }

    @Override
    public int getLayoutID() {
        return R.layout.m_meta_layout_special_topic;
    }

    private void initIntent() {
        Intent intent = getIntent();
        // With no extras, the id defaults to 0, the award flag to false and the strings to null.
        if (intent != null) {
            mVideoType = intent.getStringExtra(EXTRA_KEY.TYPE);
            mTopicId = intent.getLongExtra(EXTRA_KEY.ID, 0);
            mName = intent.getStringExtra(EXTRA_KEY.NAME);
            mBackDrop = intent.getStringExtra(EXTRA_KEY.BACKDROP);
            mPoster = intent.getStringExtra(EXTRA_KEY.POSTER);
            isAwardInvisible = intent.getBooleanExtra(EXTRA_KEY.IS_AWARD_INVISIBLE, false);
        }
        initAlbum(mVideoType, mTopicId, mName, mPoster, mBackDrop, isAwardInvisible);
        Logger.i("dataReporting", "------>setTag(mTopicId) = " + mTopicId);
        pageView();

        Logger.i(TAG, "stId：" + mTopicId + ",name : " + mName + ",backdrop : " + mBackDrop + "");
    }

    /**
     * Creates the album once, then overwrites type, id, title, backdrop and poster on every call.
     */
    private static void initAlbum(String videoType, long videoId, String title, String pic, String backdrop, boolean isAwardInvisible) {
        if (album == null) album = new Album();
        album.setVideoType(videoType);
        album.setMetaId(videoId);
        album.setTitle(title);
        album.setBackDrop(backdrop);
        album.setPic(pic);
    }

    @SuppressLint("RestrictedApi")
    private void initTopicListener() {
        // The raw cast works only because vodData starts as an ArrayList here.
        topicPresenter = new TopicPresenter(this, (ArrayList) vodData, 1);
        topicPresenter.setOnItemClickListener(new TopicPresenter.OnItemClickListener() {
            @Override
            public void onItemClick(View v) {
                // The clicked view is ignored; the target comes from the last grid selection, e.g.
                // with curPosition -1 and three items, item 0 is opened.
                if (null != vodData && curPosition < vodData.size()) {
                    VodDataInfo vodDataInfo = vodData.get(curPosition > -1 ? curPosition : 0);
                    long videoId = vodDataInfo.getVideoID();
                    vodDataInfo.getVideoType();
                    ARouter.getInstance().build("/vod/detail")
                            .withLong("VIDEO_ID", videoId)
                            .navigation(SpecialTopicActivityMfc.this);
                    // Runs right after navigation to replace the default transition with a fade.
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                }
            }
        });
        topicArrayObjectAdapter = new ArrayObjectAdapter(topicPresenter);
        ItemBridgeAdapter adapter = new ItemBridgeAdapter(topicArrayObjectAdapter);
        // FOCUS_SCROLL_ALIGNED keeps the focused item at the aligned position while the grid
        // scrolls.
        mBinding.stRecyclerView.setFocusScrollStrategy(BaseGridView.FOCUS_SCROLL_ALIGNED);
        mBinding.stRecyclerView.setAdapter(adapter);
        mBinding.stRecyclerView.setOnChildSelectedListener(new OnChildSelectedListener() {
            @Override
            public void onChildSelected(ViewGroup parent, View itemView, int position, long id) {
                // Marks the item selected, records its position and, when that position is inside
                // vodData, shows its title and backdrop in the header.
                if (null != itemView) {
                    itemView.setSelected(true);
                }
                if (position >= 0) {
                    curPosition = position;
                }
                if (null != vodData && position >= 0 && position < vodData.size()) {
                    updateUI(vodData.get(position));
                }
            }
        });

        mBinding.stRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Only the right offset (c_ui_sm_13) differs from c_ui_sm_0, so every item gets a
                // trailing gap on its right side.
                int left = UiUtils.getDimensionPixelSize(getApplicationContext(), R.dimen.c_ui_sm_0);
                int top = UiUtils.getDimensionPixelSize(getApplicationContext(), R.dimen.c_ui_sm_0);
                int right = UiUtils.getDimensionPixelSize(getApplicationContext(), R.dimen.c_ui_sm_13);
                int bottom = UiUtils.getDimensionPixelSize(getApplicationContext(), R.dimen.c_ui_sm_0);
                outRect.set(left, top, right, bottom);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // UP from anywhere in the grid and DOWN from the favorites button are consumed (return
        // true) and move focus explicitly; every other key and focus state falls through to the
        // default handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_UP:
                if (mBinding.stRecyclerView.hasFocus()) {
                    mBinding.btnFavorites.requestFocus();
                    return true;
                }
                break;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                if (mBinding.btnFavorites.hasFocus()) {
                    mBinding.stRecyclerView.requestFocus();
                    return true;
                }
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void setViewModelListener() {
        // Each new playlist response goes to processData, which replaces the grid content.
        mViewModel.playlistVideosLiveData.observe(this, value -> {
            processData(value);
        });

        mViewModel.favStatus.observe(this, value -> {
            // The stored flag is reused later by the focus listener in initView, so the button
            // keeps the right look when focus changes.
            mIsFav = value;
            if (mIsFav) {
                mBinding.btnFavorites.setText(getString(R.string.m_mate_topic_text_remove_from_favorites));
            } else {
                mBinding.btnFavorites.setText(getString(R.string.m_mate_topic_text_add_to_favorites));
            }
            updateFavBtnUi(mIsFav);
        });

        mViewModel.toastString.observe(this, value -> {
            // Messages coming from the view model, such as the favorite results it may post, are
            // shown with the smile toast icon.
            ToastUtils.showToast(this, value, R.drawable.meta_toast_smile);
        });
    }

    private void updateUI(VodDataInfo vodDataInfo) {
        // Only the header changes here: the selected item's title and backdrop replace the topic's
        // own.
        mBinding.stName.setText(vodDataInfo.getTitle());
        Glide.with(this).load(vodDataInfo.getBackdrop()).into(mBinding.stBg);
    }


    @SuppressLint("StringFormatMatches")
    private void processData(ResponseDataSingle<PlaylistVideos> responseDataList) {
        try {
            VodTypeInfo response = MetaDataUtils.convertToVodTypeInfo(responseDataList);
            if (null == response || null == response.getData()) {
                Logger.i(TAG, "获取数据失败！dataCallBack...pageIndex=" + pageIndex);
                return;
            }
            if (vodData.size() > 0) {
                vodData.clear();
            }
            vodData = response.getData();
            mBinding.mMetaTotalCount.setText(String.format(getString(R.string.m_mate_title_total), vodData.size()));
            updateTopicData(vodData);
        } catch (Exception e) {
            Logger.v(TAG, "onResponse exception: " + e.getMessage());
        }
    }

    /**
     * A non-empty list shows the grid and replaces the whole adapter content; a null or empty list
     * hides the grid and leaves the adapter content unchanged.
     */
    private void updateTopicData(List<VodDataInfo> vodData) {
        if (null != vodData && vodData.size() > 0) {
            mBinding.stRecyclerView.setVisibility(View.VISIBLE);
            mBinding.stRecyclerView.setVisibility(View.VISIBLE);
            mBinding.stRecyclerView.setVisibility(View.VISIBLE);

            if (null != topicArrayObjectAdapter) {
                if (topicArrayObjectAdapter.size() > 0) {
                    topicArrayObjectAdapter.clear();
                }
                topicArrayObjectAdapter.addAll(0, vodData);
            }
        } else {
            mBinding.stRecyclerView.setVisibility(View.GONE);
            mBinding.stRecyclerView.setVisibility(View.GONE);
            mBinding.stRecyclerView.setVisibility(View.GONE);
        }
    }

    private void initFavoriteButton() {
        // Asks the view model for the current status; the answer arrives through the favStatus
        // observer.
        mViewModel.initFavorite(mTopicId);
        mBinding.btnFavorites.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refreshes the shared static album from this instance's fields before handing it
                // over, since another instance or startActivity may have overwritten it.
                initAlbum(mVideoType, mTopicId, mName, mPoster, mBackDrop, isAwardInvisible);
                mViewModel.onClickFavorite(album);
            }
        });
        // The button receives the first focus, so the D-pad DOWN rule in onKeyDown is how the user
        // reaches the grid.
        mBinding.btnFavorites.requestFocus();
    }

    // 设置焦点变化
    protected int PADDING;

    protected FocusHighLightView mFocusHighLightView;
    protected FocusFrameAnimation mFocusedAnimationForHighLight;
    protected FocusFrameDrawable mFocusedDrawable;

    /**
     * Builds one animated frame drawable and its animation, shared by every focused target, plus a
     * highlight view that picks a style per target.
     */
    private void setHighLight() {
        PADDING = com.cv.media.lib.common_utils.utils.UiUtils.getPixel(this, 1);

        mFocusedAnimationForHighLight = new FocusFrameAnimation(this);
        mFocusedDrawable = new FocusFrameDrawable(this);
        mFocusedDrawable.setStrokeWidth(1);
        mFocusedAnimationForHighLight.setDrawable(mFocusedDrawable);

        mFocusHighLightView = new FocusHighLightView(this) {
            @Override
            public View beforeHighLight(View old, View target) {

                // 列表容器本身不作高亮处理
                if (target instanceof AbsListView || target instanceof RecyclerView || target instanceof ListView) {
                    mFocusHighLightView.setBackground(null);
                    mFocusHighLightView.setFocusedAnimation(null);
                    return null;
                }

                if (isNeedTransFocusView(target)) {
                    mFocusHighLightView.setBackground(null);
                    mFocusHighLightView.setFocusedAnimation(null);
                    return null;
                }

                if (null != target) {
                    if (target.getId() == R.id.btn_favorites) {
                        mFocusHighLightView.setBackground(null);
                        mFocusHighLightView.setFocusedAnimation(null);
                        return target;
                    }
                }

                if (target instanceof LinearLayout || (target instanceof FrameLayout && target.getId() == -1)) {
                    mFocusHighLightView.setInsets(PADDING);
                    mFocusHighLightView.setBackgroundResource(R.drawable.bg_highlight_normal);
                    return target;
                }

                mFocusHighLightView.setInsets(PADDING);
                mFocusHighLightView.setBackground(mFocusedDrawable);
                // The stroke width is set again on every highlight, so each target uses width 1.
                mFocusedDrawable.setStrokeWidth(1);
                mFocusHighLightView.setFocusedAnimation(mFocusedAnimationForHighLight);
                return target;
            }

            @Override
            public void afterHighLight(View target) {
            }
        };
        mFocusHighLightView.in(this);
    }

    private void initView() {
        // The local placeholder, scaled by 0.7, shows as a thumbnail while the remote backdrop
        // loads.
        mBinding.tvSeriesTitle.setText(mName);
        Glide.with(this).load(mBackDrop)
                .thumbnail(Glide.with(this).load(R.drawable.video_details_bg).sizeMultiplier(0.7f))
                .into(mBinding.stBg);

        // Both gaining and losing focus restyle the button, using the last status from favStatus.
        mBinding.btnFavorites.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                updateFavBtnUi(mIsFav);
            }
        });
    }

    /**
     * True only for a non-null view whose id is one of the eight menu ids; null gives false.
     */
    private boolean isNeedTransFocusView(View target) {
        boolean isMenuSearch = null != target && target.getId() == R.id.c_ui_menu_search;
        boolean isMenuHome = null != target && target.getId() == R.id.c_ui_menu_home;
        boolean isMenuCloud = null != target && target.getId() == R.id.c_ui_menu_cloud;
        boolean isMenuMessage = null != target && target.getId() == R.id.c_ui_menu_message;
        boolean isMenuUser = null != target && target.getId() == R.id.c_ui_menu_user;
        boolean isMenuPay = null != target && target.getId() == R.id.c_ui_menu_pay;
        boolean isMenuSetting = null != target && target.getId() == R.id.c_ui_menu_setting;
        boolean isMenuHelp = null != target && target.getId() == R.id.c_ui_menu_help;
        return isMenuSearch || isMenuHome || isMenuCloud || isMenuMessage || isMenuUser
                || isMenuPay || isMenuSetting || isMenuHelp;
    }

    /**
     * The background follows only focus. The icon follows both values: a favored topic always
     * shows the success icon, an unfavored one shows the black icon when focused and the white one
     * when not.
     */
    private void updateFavBtnUi(Boolean isCheck) {
        if (isCheck) {
            if (mBinding.btnFavorites.hasFocus()) {
                setBackground(getResources().getDrawable(R.drawable.m_meta_topic_fav_btn_bg_focus));
            } else {
                setBackground(getResources().getDrawable(R.drawable.m_meta_topic_fav_btn_bg_normal));
            }
            setLeftIcon(getResources().getDrawable(R.drawable.m_meta_favorite_add_success_unfocused));
        } else {
            if (mBinding.btnFavorites.hasFocus()) {
                setBackground(getResources().getDrawable(R.drawable.m_meta_topic_fav_btn_bg_focus));
                setLeftIcon(getResources().getDrawable(R.drawable.m_meta_favorite_black));
            } else {
                setBackground(getResources().getDrawable(R.drawable.m_meta_topic_fav_btn_bg_normal));
                setLeftIcon(getResources().getDrawable(R.drawable.m_meta_favorite_white));
            }
        }
    }

    private void setLeftIcon(Drawable draw) {
        // setCompoundDrawables draws with the drawable's current bounds, so they are set to its
        // minimum size first or the icon would not appear.
        draw.setBounds(0, 0, draw.getMinimumWidth(), draw.getMinimumHeight());
        mBinding.btnFavorites.setCompoundDrawables(draw, null, null, null);
    }


    private void setBackground(Drawable draw) {
        mBinding.btnFavorites.setBackground(draw);
    }


    /**
     * Extra names shared by startActivity and initIntent; changing one breaks reading the other.
     */
    private static final class EXTRA_KEY {
        static final String TYPE = "TYPE";
        static final String ID = "ID";
        static final String NAME = "Name";
        static final String BACKDROP = "BackDrop";
        static final String POSTER = "Poster";
        static final String IS_AWARD_INVISIBLE = "isAwardInvisible";
    }

    public void pageView(String pageId, String pageName, boolean linked, long duration) {
        // Logs, then reports the page view; linked chooses Connected, otherwise All.
        Logger.i("dataReporting", "------>track_0401 page view, pageName %s, pageId %s, duration %s, linked %b",
                pageName, pageId, duration, linked);
        TrackingService.get(MfcTracking.class)
                .track_0401(pageId, pageName,
                        linked ? MfcTracking.PlayListStatus.Connected : MfcTracking.PlayListStatus.All,
                        duration);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Logger.i("dataReporting", "------>MfcTopicActivity onPause()");
    }

    private void pageView() {
        // Tags the page with the topic id, both under the page-id key and as the plain tag.
        setTag(PageBrowseInfoCollector.KEY_PAGE_ID, mTopicId);
        setTag(mTopicId);
    }
}
