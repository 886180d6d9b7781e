/*
 * Shows a home sub-page as a vertical waterfall of column rows in a RecyclerView and forwards
 * clicks, scroll milestones and visibility events to the presenter through notifyUIAction string
 * keys. configUI builds the adapter, wires the grid listeners and attaches the shared layout and
 * recycler pools, so it must run before any other method that reads the binding or adapter. The
 * presenter then pushes rows through showItem, toggles the footer through uiDataAllDone and
 * uiDataAllUnDone, and drives the loading indicator through uiLoadMore and uiLoadMoreDone.
 * Visibility is tracked with view tags under three resource keys: they are set when a column
 * attaches and cleared once the column has been reported as fully on screen. A set of weak
 * references to column views lets onStart and onStop switch their visible state. Trailer rows get
 * a player fragment from the play service, and its callback stores the player on the view holder
 * for later binds.
 */
package com.cv.media.m.home.homesub.waterfall.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cv.media.aar.R;
import com.cv.media.c.interfaces.service.play.IPlayService;
import com.cv.media.c.interfaces.service.play.IVodPlayCallback;
import com.cv.media.c.interfaces.service.play.IVodPlayer;
import com.cv.media.c.ui.button.UIButton;
import com.cv.media.c.ui.column.item.IAdView;
import com.cv.media.c.ui.column.leanback.PlayRowListener;
import com.cv.media.c.ui.column.model.ColumnTitle;
import com.cv.media.c.ui.column.ui.ColumnUIFactory;
import com.cv.media.c.ui.column.ui.IColumnView;
import com.cv.media.c.ui.column.ui.IPlayConfig;
import com.cv.media.c.ui.column.ui.IPlayRowView;
import com.cv.media.c.ui.listgrid.RightVerticalAdapter;
import com.cv.media.c.ui.listgrid.RightVerticalGridView;
import com.cv.media.c.ui.listgrid.WeakReferenceX;
import com.cv.media.lib.common_utils.callback.ICallBack;
import com.cv.media.lib.common_utils.utils.UiUtils;
import com.cv.media.m.home.databinding.HomeVHomeSubWaterfallBinding;
import com.cv.media.m.home.home.ui.view.HomeVerticalGridView;
import com.cv.media.m.home.homesub.BaseHomeSubPageFragment;
import com.cv.media.m.home.homesub.waterfall.WaterFallPageView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class WaterFallFragment extends BaseHomeSubPageFragment
        implements WaterFallPageView {
    /**
     * Assigned in configUI and read by nearly every later method, so those methods assume configUI
     * has already run.
     */
    HomeVHomeSubWaterfallBinding vHomeSubWaterfallBinding;
    /**
     * Created in configUI; its mItems list is also read directly by contentToTop and
     * setDataAfterUI.
     */
    WaterFallAdapter mWaterFallAdapter;
    //列表中ColumnView的集合
    private final HashSet<WeakReferenceX<IColumnView>> cvs = new HashSet<>();

    /**
     * View-tag keys: a non-null tag under a key means the column is still waiting for that
     * visibility event. The ad key holds the carousel index to report instead of a marker object.
     */
    final int KEY_WAIT_VISIBLE = R.id.keyWaitVisibleColumn;
    final int KEY_WAIT_VISIBLE_ENTIRELY = R.id.keyWaitVisibleEntirelyColumn;
    final int KEY_WAIT_AD_VISIBLE_ENTIRELY = R.id.keyWaitAdVisibleEntirely;

    @SuppressLint("RestrictedApi")
    @Override
    public void configUI(View parentView) {
        super.configUI(parentView);
        // Each click callback becomes a presenter action carrying the column's adapter position
        // and, where present, the content index.
        mWaterFallAdapter = new WaterFallAdapter(getChildFragmentManager()) {
            @Override
            void onClickItem(int columnIndex, int contentIndex) {
                notifyUIAction("notifyClickItem", columnIndex, contentIndex);
            }

            @Override
            void onClickMore(int columnIndex) {
                notifyUIAction("notifyClickMore", columnIndex);
            }

            @Override
            void onClickPlayTrailer(int columnIndex, int contentIndex) {
                notifyUIAction("notifyClickPlayTrailer", columnIndex, contentIndex);
            }

            @Override
            void onClickPlayVideo(int columnIndex, int contentIndex) {
                notifyUIAction("notifyClickWatchVideo", columnIndex, contentIndex);
            }
        };
        vHomeSubWaterfallBinding = HomeVHomeSubWaterfallBinding.bind(parentView);
        vHomeSubWaterfallBinding.hgbContent.getRv().setSaveChildrenPolicy(2);
        vHomeSubWaterfallBinding.hgbContent.getRv().setSaveChildrenLimitNumber(200);
        vHomeSubWaterfallBinding.hgbContent.getRv().setAdapter(mWaterFallAdapter);
        // Turns the grid's position milestones (near bottom, at bottom, fast move upward) into
        // presenter actions.
        vHomeSubWaterfallBinding.hgbContent.getRv().addListener(new RightVerticalGridView.Listener() {
            @Override
            public void onContentCloseToBottomFirstTime() {
                notifyUIAction("notifyCloseToItemBottom");
            }

            @Override
            public void toBottom() {
                notifyUIAction("notifyToItemBottom");
            }

            @Override
            public void wannaToTop() {
                notifyUIAction("notifyUserQuickToBrowseUp");
            }

            @Override
            public boolean onLongTap(int keyCode, long delay) {
                // Only key codes 23 and 66 count. A hold of 3000 ms or longer jumps to the first
                // non-empty column and consumes the event. For example, a delay of 2999 returns
                // false, so the grid handles the key itself.
                if (keyCode != 23 && keyCode != 66) {
                    return false;
                }
                if (delay >= 3000) {
                    contentToTop();
                    return true;
                }
                return false;
            }
        });
        vHomeSubWaterfallBinding.hgbContent.getRv().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Reports the selected row once each time scrolling settles, not on every scroll
                // step.
                if (RecyclerView.SCROLL_STATE_IDLE == newState) {
                    notifyUIAction("notifyUserBrowseContentsOneTime", ((HomeVerticalGridView) recyclerView).getSelectedPosition());
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // On each scroll step, checks every attached column that still holds pending tags
                // against the list bounds 0..height.
                for (int i = 0; i < recyclerView.getChildCount(); i++) {
                    View child = recyclerView.getChildAt(i);
                    RecyclerView.ViewHolder vh = vHomeSubWaterfallBinding.hgbContent.getRv().findContainingViewHolder(child);
                    if (child instanceof IColumnView && null != vh) {
                        // Example with a list height of 1000: a child with top 950 and bottom 1300
                        // has top >= 0, so its KEY_WAIT_VISIBLE tag is dropped. Its bottom is past
                        // 1000, so no full-visibility report is sent yet.
                        if (child.getTag(KEY_WAIT_VISIBLE) != null && (child.getTop() >= 0 || child.getBottom() < recyclerView.getHeight())) {
                            //删除可见性状态
                            child.setTag(KEY_WAIT_VISIBLE, null);
                        }
                        Object visibleEntirely = child.getTag(KEY_WAIT_VISIBLE_ENTIRELY);
                        Object tagWaitAdVisibleFully = child.getTag(KEY_WAIT_AD_VISIBLE_ENTIRELY);
                        // Fully visible means top >= 0 and bottom <= list height. With a height of
                        // 1000, top 100 and bottom 900 qualify. Each tag is cleared before its
                        // report, so every event fires at most once per attach.
                        if ((visibleEntirely != null || tagWaitAdVisibleFully != null) && child.getBottom() <= recyclerView.getHeight() && child.getTop() >= 0) {
                            //完整的view可见
                            if (visibleEntirely != null) {
                                //删除可见性状态
                                child.setTag(KEY_WAIT_VISIBLE_ENTIRELY, null);
                                notifyUIAction("notifyUserSawColumnEntirely", vh.getAdapterPosition());
                            }
                            //广告完全可见
                            if (tagWaitAdVisibleFully != null && child instanceof IAdView) {
                                //删除可见性状态
                                child.setTag(KEY_WAIT_AD_VISIBLE_ENTIRELY, null);
                                // The value sent is the carousel index stored in the tag, set
                                // either at attach time or by the carousel listener in
                                // onBindViewHolder.
                                notifyUIAction("notifyUserSawAdEntirely", vh.getAdapterPosition(), tagWaitAdVisibleFully);
                            }
                        }
                    }
                }
            }
        });
        vHomeSubWaterfallBinding.hgbContent.getRv().addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
                // The column is registered for onStart and onStop. The visibility check is posted
                // so that it runs after layout has positioned the view.
                if (view instanceof IColumnView) {
                    IColumnView cv = (IColumnView) view;
                    cvs.add(new WeakReferenceX<>(cv));
                    view.post(() -> {
                        // The view may already be detached when the posted runnable runs; its
                        // position would be meaningless then.
                        if (view.getParent() == null){
                            return;
                        }
                        RecyclerView.ViewHolder vh = vHomeSubWaterfallBinding.hgbContent.getRv().findContainingViewHolder(view);
                        //加载时判断item的可见性: 完整可见则直接回调,否则设置TAG,待滑动时处理
                        if (vh == null || view.getBottom() < 0 || view.getTop() > vHomeSubWaterfallBinding.hgbContent.getRv().getHeight()) {
                            //不可见item
                            view.setTag(KEY_WAIT_VISIBLE, new Object());
                            view.setTag(KEY_WAIT_VISIBLE_ENTIRELY, new Object());
                            if (view instanceof IAdView) {
                                view.setTag(KEY_WAIT_AD_VISIBLE_ENTIRELY, ((IAdView) view).getCurrentIndex());
                            }
                        } else if (view.getTop() >= 0 && view.getBottom() <= vHomeSubWaterfallBinding.hgbContent.getRv().getHeight()) {
                            //完整的view直接统计
                            notifyUIAction("notifyUserSawColumnEntirely", vh.getAdapterPosition());
                            // A fully visible ad is reported immediately with its current carousel
                            // index, so it needs no pending tag.
                            if (view instanceof IAdView) {
                                notifyUIAction("notifyUserSawAdEntirely", vh.getAdapterPosition(), ((IAdView) view).getCurrentIndex());
                            }
                            //删除可见性状态
                            view.setTag(KEY_WAIT_VISIBLE, null);
                            view.setTag(KEY_WAIT_VISIBLE_ENTIRELY, null);
                            if (view instanceof IAdView) {
                                view.setTag(KEY_WAIT_AD_VISIBLE_ENTIRELY, null);
                            }
                        } else {
                            //不完整可见的item,记录并等待完整可见
                            view.setTag(KEY_WAIT_VISIBLE, null);
                            // A partly visible column has already been seen, so only the
                            // full-visibility waits remain for the scroll listener to finish.
                            view.setTag(KEY_WAIT_VISIBLE_ENTIRELY, new Object());
                            if (view instanceof IAdView) {
                                view.setTag(KEY_WAIT_AD_VISIBLE_ENTIRELY, ((IAdView) view).getCurrentIndex());
                            }
                        }
                    });
                }
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
                // Clearing the tags on detach means a reattached or recycled view starts again
                // from the attach check, with no stale pending state.
                if (view instanceof IColumnView) {
                    //删除可见性状态
                    view.setTag(KEY_WAIT_VISIBLE, null);
                    view.setTag(KEY_WAIT_VISIBLE_ENTIRELY, null);
                    if (view instanceof IAdView) {
                        view.setTag(KEY_WAIT_AD_VISIBLE_ENTIRELY, null);
                    }
                }
            }
        });
        // Both pools are process-wide singletons. The recycler pool attachment here is paired with
        // detachRecycleView in onDestroy.
        vHomeSubWaterfallBinding.hgbContent.getRv().setViewCacheExtension(WaterFallLayoutPool.getInstance());
        WaterFallRecyclerPool.getInstance().attachRecycleView(vHomeSubWaterfallBinding.hgbContent.getRv());
        ((HomeVerticalGridView) vHomeSubWaterfallBinding.hgbContent.getRv()).setLeftSide(true);
        vHomeSubWaterfallBinding.hgbContent.getRv().setItemViewCacheSize(2);
        // The grid receives a view looked up in the hosting activity; this step is skipped when
        // the fragment has no activity.
        if (getActivity() != null) {
            ((HomeVerticalGridView) vHomeSubWaterfallBinding.hgbContent.getRv()).setCsv(getActivity().findViewById(R.id.vColumns));
        }
    }

    @Override
    protected boolean isFirstSightWhenContentExist() {
        //列表中已有子View时返回true
        return vHomeSubWaterfallBinding.hgbContent.getRv().getChildCount() > 0;
    }

    @Override
    protected void onConfigTraversalView(View view) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Fills the shared layout pool, which configUI installs as the view cache extension,
        // before the base class continues activity setup.
        WaterFallLayoutPool.getInstance().preGenerateWaterFallLayoutItem(getActivity());
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Columns are resumed only while the page is displayed, but onStop pauses all of them.
        // References whose views have been collected return null and are skipped; they stay in the
        // set.
        if (isDisplaying()) {
            for (WeakReferenceX<IColumnView> ref : cvs) {
                IColumnView cv = ref.get();
                if (null != cv) {
                    cv.onVisible(true);
                }
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        for (WeakReferenceX<IColumnView> ref : cvs) {
            IColumnView cv = ref.get();
            if (null != cv) {
                cv.onVisible(false);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Releases this grid from the shared recycler pool before the base teardown. Uses the
        // binding, so configUI must have run.
        WaterFallRecyclerPool.getInstance().detachRecycleView(vHomeSubWaterfallBinding.hgbContent.getRv());
        super.onDestroy();
    }

    @Override
    public int getLayoutID() {
        return R.layout.home_v_home_sub_waterfall;
    }

    @Override
    public void showItem(List<WaterFallPageView.WaterFallView.Item> items) {
        // Replaces the whole list; the adapter diffs it against the previous rows.
        mWaterFallAdapter.setData(items);
    }

    private void contentToTop() {
        // Scrolls to the first column whose content list is non-empty. For example, with rows of
        // sizes [0, 0, 3] it scrolls to position 2. If every row is empty, nothing scrolls. If
        // there are no rows at all, it scrolls to position 0.
        if (!mWaterFallAdapter.mItems.isEmpty()) {
            for (int i = 0; i < mWaterFallAdapter.mItems.size(); i++) {
                WaterFallPageView.WaterFallView.Item item = mWaterFallAdapter.mItems.get(i);
                if (!item.items.isEmpty()) {
                    vHomeSubWaterfallBinding.hgbContent.getRv().smoothScrollToPosition(i);
                    break;
                }
            }
        } else {
            vHomeSubWaterfallBinding.hgbContent.getRv().smoothScrollToPosition(0);
        }
    }

    @Override
    public void uiDataAllDone() {
        //No more data is loaded
        setDataAfterUI(true);
    }

    @Override
    public void uiDataAllUnDone() {
        setDataAfterUI(false);
    }

    protected void setDataAfterUI(boolean isAll) {
        mWaterFallAdapter.setNeedFootView(isAll);
        // Resubmits a copy of the current rows so that setData strips the old footer and adds it
        // back only when needFootView is now true.
        mWaterFallAdapter.setData(new ArrayList<>(mWaterFallAdapter.mItems));
    }

    @Override
    public void uiLoadMore() {
        // Only toggles the grid's loading indicator; data arrives separately through showItem.
        vHomeSubWaterfallBinding.hgbContent.uiLoadingForMore(true);
    }

    @Override
    public void uiLoadMoreDone() {
        vHomeSubWaterfallBinding.hgbContent.uiLoadingForMore(false);
    }

    /**
     * Holds the row list and creates both the footer and the column views. Row clicks go to the
     * abstract callbacks that configUI fills in. Its OnDrawListener implementation does nothing.
     */
    abstract class WaterFallAdapter extends RightVerticalAdapter<WaterFallPageView.WaterFallView.Item, ViewHolder> implements ViewTreeObserver.OnDrawListener {
        /**
         * Mirrors the list passed to super.setData, footer included. getItemCount, getItemViewType
         * and onBindViewHolder all read it, so it must stay in step with what the adapter has
         * dispatched.
         */
        private final ArrayList<WaterFallPageView.WaterFallView.Item> mItems = new ArrayList<>();
        /**
         * One shared footer instance. getItemViewType recognises it by identity, and setData
         * removes it through equals.
         */
        final FootViewItem footViewItem = new FootViewItem();
        private final FragmentManager fragmentManager;
        boolean needFootView = false;

        public WaterFallAdapter(FragmentManager fragmentManager) {
            this.fragmentManager = fragmentManager;
        }

        public void setNeedFootView(boolean isAll) {
            this.needFootView = isAll;
        }

        @Override
        public void onDraw() {
        }

        @Override
        public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
            super.onAttachedToRecyclerView(recyclerView);
        }

        @Override
        public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
            super.onDetachedFromRecyclerView(recyclerView);
        }

        abstract void onClickItem(int columnIndex, int contentIndex);

        abstract void onClickMore(int columnIndex);

        abstract void onClickPlayTrailer(int columnIndex, int contentIndex);

        abstract void onClickPlayVideo(int columnIndex, int contentIndex);

        @Override
        public void setData(List<WaterFallPageView.WaterFallView.Item> list) {
            // Copies the list so the caller's list is never changed, and strips any footer so it
            // is never doubled. Example: with needFootView true, three rows become four with the
            // footer last, while an empty list stays empty with no footer.
            list = new ArrayList<>(list);
            list.remove(footViewItem);
            if (needFootView && !list.isEmpty()) {
                list.add(footViewItem);
            }
            super.setData(list);
            ArrayList<WaterFallPageView.WaterFallView.Item> oldItems = new ArrayList<>(mItems);
            mItems.clear();
            mItems.addAll(list);
            // A list that turns empty gets a full refresh. Any other change is diffed: rows match
            // by primaryId and count as unchanged when equals holds.
            if (mItems.isEmpty() && !oldItems.isEmpty()) {
                notifyDataSetChanged();
            } else {
                DiffUtil.calculateDiff(new DiffUtil.Callback() {
                    @Override
                    public int getOldListSize() {
                        return oldItems.size();
                    }

                    @Override
                    public int getNewListSize() {
                        return mItems.size();
                    }

                    @Override
                    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                        return oldItems.get(oldItemPosition).primaryId == mItems.get(newItemPosition).primaryId;
                    }

                    @Override
                    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                        return oldItems.get(oldItemPosition).equals(mItems.get(newItemPosition));
                    }
                }).dispatchUpdatesTo(this);
            }
        }

        @NonNull
        @Override
        public WaterFallFragment.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The footer's view type is its class hashCode. Its view is built in code as a centred
            // back-to-top button with bottom padding taken from UiUtils.getPixel.
            if (viewType == FootViewItem.class.hashCode()) {
                LinearLayout view = new LinearLayout(parent.getContext());
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                view.setPadding(0, 0, 0, UiUtils.getPixel(parent.getContext(), 8));

                UIButton v = new UIButton(parent.getContext());
                v.setTag("KEY_HOME_PAGE_IGNORE_FOCUS_FRAME_KEY");
                v.setFocusableInTouchMode(true);
                v.setContent(
                        getString(R.string.c_ui_backtotop),
                        ResourcesCompat.getDrawable(getResources(),
                                R.drawable.c_ui_back_to_top, null),
                        null, null);
                view.setGravity(Gravity.CENTER_HORIZONTAL);
                view.addView(v, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                return new WaterFallFragment.ViewHolder(view);
            }
            // Column views come from ColumnUIFactory, keyed by the type that getItemViewType
            // computed from the column class and item count.
            View view = (View) ColumnUIFactory.createUI(parent.getContext(), viewType, false);
            return new WaterFallFragment.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            super.onBindViewHolder(holder, position);
            View itemView = holder.itemView;
            WaterFallPageView.WaterFallView.Item item = mItems.get(position);
            int viewType = getItemViewType(position);
            if (viewType == FootViewItem.class.hashCode()) {
                LinearLayout linearLayout = (LinearLayout) holder.itemView;
                // The footer button scrolls back to the first non-empty column, as a long hold
                // does.
                linearLayout.getChildAt(0).setOnClickListener(v -> {
                    contentToTop();
                });
            } else if (itemView instanceof IColumnView) {
                IColumnView cv = (IColumnView) holder.itemView;
                //Monitor cv states
                cvs.add(new WeakReferenceX<>(cv));
                cv.onVisible(true);

                holder.getView().setOnClickCallback(new ICallBack<Integer>() {
                    @Override
                    public void call(final Integer touchedIndex) {
                        // The adapter position is read when the click happens, not at bind time,
                        // so the index stays right after inserts or removals that do not rebind
                        // this holder.
                        onClickItem(holder.getAdapterPosition(), touchedIndex);
                    }
                });
                //Click the "more" button
                holder.getView().setOnClickMoreCallback(new ICallBack<Object>() {
                    @Override
                    public void call(Object parameter) {
                        onClickMore(holder.getAdapterPosition());
                    }
                });
                if (itemView instanceof IPlayRowView) {
                    ((IPlayRowView) holder.getView()).setPlayConfig(new IPlayConfig() {
                        @Override
                        public void openFullScreenPlay(String ttId) {
                            onClickPlayVideo(holder.getAdapterPosition(), 0);
                        }

                        @Override
                        public void openDetailActivity(String ttId) {
                            onClickItem(holder.getAdapterPosition(), 0);
                        }
                    });
                    //Play video preview
                    ((IPlayRowView) holder.getView()).setListener(new PlayRowListener() {
                        @Override
                        public void onSelectChange(int position) {
                            onClickPlayTrailer(holder.getAdapterPosition(), position);
                        }

                        @Override
                        public void onFocusOut() {
                            // Losing focus is reported as a trailer index of -1.
                            onClickPlayTrailer(holder.getAdapterPosition(), -1);
                        }
                    });
                    //Preview relative processing
                    if (null == holder.iVodPlayer) {
                        // A player fragment is requested only while the holder has no player.
                        // VodCallbackImpl.onCallBack stores the player on the holder, and until
                        // that happens the trailer setup below is skipped.
                        Fragment fragment = ARouter.getInstance().navigation(IPlayService.class).startTrailerFragment(
                                itemView.getContext(), null,
                                null,
                                new VodCallbackImpl(holder));
                        ((IPlayRowView) itemView).setPlayFragment(fragmentManager, fragment);
                    }
                    // A source with a URL goes through setSourceAndKey, a URL alone goes through
                    // setUrl, and neither stops playback. The poster is shown until onVideoStart
                    // hides it.
                    if (item instanceof WaterFallPageView.WaterFallView.Trailer && null != holder.iVodPlayer) {
                        IPlayRowView playRowView = (IPlayRowView) holder.getView();
                        WaterFallPageView.WaterFallView.Trailer trailerItem = (WaterFallPageView.WaterFallView.Trailer) item;
                        if (trailerItem.source != null) {
                            holder.iVodPlayer.setTrailerInfo(trailerItem.trailerInfo);
                            holder.iVodPlayer.setSourceAndKey(trailerItem.source, trailerItem.url);
                        } else if (trailerItem.url != null) {
                            holder.iVodPlayer.setTrailerInfo(trailerItem.trailerInfo);
                            holder.iVodPlayer.setUrl(trailerItem.url);
                        } else {
                            holder.iVodPlayer.stop();
                        }
                        playRowView.showVideoPoster(true);
                    }
                } else if (itemView instanceof IAdView) {
                    // advertisement carousel monitoring logic
                    ((IAdView) itemView).setCarouselPlayListener(new ICallBack<Integer>() {
                        @Override
                        public void call(Integer integer) {
                            // If the ad is not strictly inside its parent, the new carousel index
                            // is stored for the scroll listener; otherwise it is reported now.
                            // Example with a parent height of 1000: top 0 defers, while top 10
                            // with bottom 900 reports.
                            if (itemView.getParent() == null || itemView.getTop() <= 0 || itemView.getBottom() >= ((View) itemView.getParent()).getHeight()) {
                                itemView.setTag(KEY_WAIT_AD_VISIBLE_ENTIRELY, integer);
                            } else {
                                itemView.setTag(KEY_WAIT_AD_VISIBLE_ENTIRELY, null);
                                notifyUIAction("notifyUserSawAdEntirely", holder.getAdapterPosition(), integer);
                            }
                        }
                    });

                }
                // The title is rebuilt from the row on every bind. The content list is copied
                // before it reaches the view.
                ColumnTitle columnTitle = new ColumnTitle();
                columnTitle.title = item.title;
                columnTitle.subTitle = item.subTitle;
                columnTitle.imageRemote = item.iconUrl;
                columnTitle.imageLocal = item.iconResId;
                ((IColumnView) holder.itemView).setTitle(columnTitle);
                ((IColumnView) holder.itemView).setItems(new ArrayList<>(item.items), item.needMore);
            }
        }


        @Override
        public void onViewHolderLastUsed(@NonNull ViewHolder holder, boolean ownedByParent) {

        }

        @Override
        public void onViewRecycled(@NonNull ViewHolder holder) {
            // Undoes what onBindViewHolder set, so a recycled view keeps no callbacks that point
            // at its old position.
            int viewType = holder.getItemViewType();
            if (viewType == FootViewItem.class.hashCode()) {
                LinearLayout linearLayout = (LinearLayout) holder.itemView;
                linearLayout.getChildAt(0).setOnClickListener(null);
            } else if (holder.itemView instanceof IColumnView) {
                holder.getView().setOnClickCallback(null);
                holder.getView().setOnClickMoreCallback(null);
                // Removal uses HashSet equality, so it depends on how WeakReferenceX compares two
                // wrappers of the same view.
                cvs.remove(new WeakReferenceX<>(((IColumnView) holder.itemView)));
                ((IColumnView) holder.itemView).onVisible(false);
                if (holder.itemView instanceof IPlayRowView) {
                    ((IPlayRowView) holder.getView()).setPlayConfig(null);
                    ((IPlayRowView) holder.getView()).setListener(null);
                    if (null != holder.iVodPlayer) {
                        // Stopping the player keeps a recycled row from playing the trailer of a
                        // row that is no longer shown.
                        holder.iVodPlayer.stop();
                    }
                } else if (holder.itemView instanceof IAdView) {
                    ((IAdView) holder.getView()).setCarouselPlayListener(null);
                }

            }
        }

        @Override
        public int getItemCount() {
            return mItems.size();
        }

        @Override
        public int getItemViewType(int position) {
            WaterFallPageView.WaterFallView.Item item = mItems.get(position);
            // The footer is matched by identity. Other rows take their type from their column
            // class and item count, so one column class with different counts can map to different
            // views.
            if (item == footViewItem) {
                return item.getClass().hashCode();
            }
            int viewType = ColumnUIFactory.getColumnID(item.columnItemClass, item.items.size());
            return viewType;
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Stays null until the trailer fragment's callback delivers the player; checked before
         * every use.
         */
        IVodPlayer iVodPlayer;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        /**
         * This cast is valid only for column views; the footer's LinearLayout must never reach it.
         */
        private IColumnView getView() {
            return (IColumnView) itemView;
        }
    }

    /**
     * A placeholder row that carries no column data and only produces the back-to-top footer.
     */
    private static class FootViewItem extends WaterFallPageView.WaterFallView.Item {

        public FootViewItem() {
            super(null);
            // A fixed primaryId lets DiffUtil treat the footer as the same row across updates.
            primaryId = -222;
        }
    }

    /**
     * Switches the row's poster on around playback and hands the created player to the holder.
     * Each handler casts itemView to IPlayRowView, so it is attached only to play rows.
     */
    private static class VodCallbackImpl implements IVodPlayCallback {
        private final WaterFallFragment.ViewHolder vh;

        public VodCallbackImpl(WaterFallFragment.ViewHolder vh) {
            this.vh = vh;

        }

        @Override
        public void onVideoStart() {
            ((IPlayRowView) vh.itemView).showVideoPoster(false);
        }

        @Override
        public void onCallBack(IVodPlayer iVodPlayer) {
            vh.iVodPlayer = iVodPlayer;
        }

        @Override
        public void onComplete() {
            ((IPlayRowView) vh.itemView).showVideoPoster(true);

        }

        @Override
        public void onError(Throwable th) {
            ((IPlayRowView) vh.itemView).showVideoPoster(true);
        }
    }
}
