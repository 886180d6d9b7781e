/*
 * Shows one person's page as a vertical list of leanback rows. Row 0 holds the PersonDetailMeta,
 * and up to three ListRows follow for movies, TV shows and in-development titles. initData
 * registers observers on StarsViewModel, then reads the person id from the intent and requests the
 * detail. Each detail value rebuilds the rows adapter. Each list value creates its row on first
 * data or diffs into the existing row. When a row's grid reaches its end, the row's ListRow id
 * picks which list the view model pages, and the matching load-complete flag turns paging off for
 * that grid.
 */
package com.cv.media.m.meta.vod.stars.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.ClassPresenterSelector;
import androidx.leanback.widget.DiffCallback;
import androidx.leanback.widget.FocusHighlightHelper;
import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.VerticalGridView;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cv.media.aar.R;
import com.cv.media.c.meta.model.PersonDetailMeta;
import com.cv.media.c.server.model.Award;
import com.cv.media.c.server.model.BaseMeta;
import com.cv.media.c.tracking.PageBrowseInfoCollector;
import com.cv.media.c.ui.column.leanback.IMyItemClickListener;
import com.cv.media.c.ui.drawer.MenuItemView;
import com.cv.media.c.ui.focusframe.FocusFrameAnimation;
import com.cv.media.c.ui.focusframe.FocusFrameDrawable;
import com.cv.media.c.ui.view.FocusHorizonGridView;
import com.cv.media.lib.common_utils.utils.UiUtils;
import com.cv.media.lib.mvx.mvvm.MVVMBaseActivity;
import com.cv.media.lib.ui.focus.FocusHighLightView;
import com.cv.media.lib.ui.progressview.ProgressManager;
import com.cv.media.m.meta.BR;
import com.cv.media.m.meta.databinding.ActivityStarDetailBinding;
import com.cv.media.m.meta.vod.search.ItemClickUtils;
import com.cv.media.m.meta.vod.search.presenter.ResultVideoPresenter;
import com.cv.media.m.meta.vod.stars.ui.presenter.StarInfoPresenter;
import com.cv.media.m.meta.vod.stars.ui.presenter.StarsHeaderPresenter;
import com.cv.media.m.meta.vod.stars.ui.presenter.StarsRowPresenter;
import com.cv.media.m.meta.vod.stars.vm.StarsViewModel;
import com.cv.media.m.meta.vod.utils.Utils;
import com.cv.media.m.meta.vod.view.VodStringDialogAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@Route(path = "/vod/starts")
public class VodStarsActivity extends MVVMBaseActivity<StarsViewModel, ActivityStarDetailBinding> {
    private static final String TAG = VodStarsActivity.class.getSimpleName();
    /**
     * Intent extra key holding a long; startActivity writes it and initIntent reads it.
     */
    public static final String PERSON_ID = "personId";
    /**
     * Focus-frame pieces built by setFocusHighLight from configUI.
     */
    FocusHighLightView mFocusHighLightView;
    FocusFrameDrawable focusFrameDrawable;
    FocusFrameAnimation mFocusedAnimationForHighLight;

    @Override
    public void configUI(View root) {
        super.configUI(root);
        setFocusHighLight();
        // Sets the header presenter on the field-initialized row presenter, so it applies to every
        // ListRow added later.
        rowListPresenter.setHeaderPresenter(new StarsHeaderPresenter());
    }

    /**
     * It is set on starVgv only inside the detail observer, which first replaces it with a new
     * instance.
     */
    ItemBridgeAdapter mItemBridgeAdapter = new ItemBridgeAdapter();

    /**
     * The awards click opens a dialog of (year, description) pairs; read-more opens the full
     * biography text.
     */
    StarInfoPresenter starInfoPresenter = new StarInfoPresenter(new StarInfoPresenter.ViewClickListener() {
        @Override
        public void awardClick(Set<Award> lists) {
            showAlertDialog(getString(R.string.vod_person_award_list_title),
                    getPersonDetailAwardList(lists));
        }

        @Override
        public void readMoreClick(String plot) {
            showAlertDialog(getString(R.string.vod_starts_biography_title), plot);
        }
    });

    /**
     * A row's grid calls this when it wants more items. The grid is matched to its row by walking
     * starVgv's attached children to find the one that is the grid's parent view.
     */
    StarsRowPresenter rowListPresenter = new StarsRowPresenter(new FocusHorizonGridView.PagingableListener() {
        @Override
        public void onLoadMoreItems(FocusHorizonGridView view) {
            try {
                for (int i = 0; i < mBinding.starVgv.getChildCount(); i++) {
                    if (view.getParent() == mBinding.starVgv.getChildAt(i)) {
                        int position = mBinding.starVgv.getChildAdapterPosition(mBinding.starVgv.getChildAt(i));
                        // The child's adapter position indexes mRowsAdapter directly, because
                        // mItemBridgeAdapter wraps it position for position. Position 0 is the
                        // detail row and fails the ListRow test.
                        if (position != RecyclerView.NO_POSITION && mRowsAdapter.get(position) instanceof ListRow) {
                            ListRow listRow = (ListRow) mRowsAdapter.get(position);
                            // The row ids are the ones set in showAdapter: 1 movies, 2 TV shows, 3
                            // in development. The grid is kept so the matching load-complete
                            // observer can switch its paging.
                            if (listRow.getId() == 1) {
                                moviesGv = view;
                                mViewModel.loadMoreMovies();
                            }
                            if (listRow.getId() == 2) {
                                tvGv = view;
                                mViewModel.loadMoreTv();
                            }
                            if (listRow.getId() == 3) {
                                developGv = view;
                                mViewModel.loadMoreDevelop();
                            }
                        }
                    }
                }
            } catch (Exception e) {
            }
        }
    });

    /**
     * Field initializers run in declaration order, so both presenters must be declared above this
     * selector.
     */
    ClassPresenterSelector presenterSelector = new ClassPresenterSelector()
            .addClassPresenter(PersonDetailMeta.class, starInfoPresenter)
            .addClassPresenter(ListRow.class, rowListPresenter);

    ArrayObjectAdapter mRowsAdapter = new ArrayObjectAdapter(presenterSelector);

    /**
     * Each stays null until its list first has items; while it is null, showAdapter treats the row
     * as absent and builds it.
     */
    ArrayObjectAdapter moviesAdapter;
    ArrayObjectAdapter tvAdapter;
    ArrayObjectAdapter developAdapter;

    /**
     * Set only in onLoadMoreItems; the load-complete observers ignore their flag while the grid is
     * still null.
     */
    FocusHorizonGridView moviesGv;
    FocusHorizonGridView tvGv;
    FocusHorizonGridView developGv;

    /**
     * Two items match if their getMetaId values are equal under == or their getMetaId2 strings are
     * equal. TextUtils.equals counts two nulls as equal, so items with different getMetaId values
     * but both getMetaId2 null also match.
     */
    private final DiffCallback<BaseMeta> diffCallback = new DiffCallback<BaseMeta>() {
        @Override
        public boolean areItemsTheSame(@NonNull BaseMeta oldItem, @NonNull BaseMeta newItem) {
            return ((oldItem.getMetaId() == newItem.getMetaId()) || TextUtils.equals(oldItem.getMetaId2(), newItem.getMetaId2()));
        }

        @Override
        public boolean areContentsTheSame(@NonNull BaseMeta oldItem, @NonNull BaseMeta newItem) {
            // Contents use the same id test, so an item that keeps its id is treated as unchanged
            // and is not rebound.
            return ((oldItem.getMetaId() == newItem.getMetaId()) || TextUtils.equals(oldItem.getMetaId2(), newItem.getMetaId2()));
        }
    };

    /**
     * Any personId of 0 or below makes the new screen close itself in initIntent.
     */
    public static void startActivity(Context context, long personId) {
        Intent intent = new Intent(context, VodStarsActivity.class);
        intent.putExtra(PERSON_ID, personId);
        context.startActivity(intent);
    }

    @Override
    protected int getBindingVariable() {
        return BR.starsModel;
    }

    @Override
    protected void initData() {
        setViewModelListener();
        setListener();
        initIntent();
    }

    private void initIntent() {
        Intent intent = getIntent();
        // A missing extra reads as -1, and startActivity(context, 0) gives 0; both fail the check
        // below, so the screen finishes without making a request.
        long personId = intent.getLongExtra(PERSON_ID, -1);
        if (personId <= 0) {
            finish();
            return;
        }
        mViewModel.getPersonDetail(personId);
        setTag(PageBrowseInfoCollector.KEY_PAGE_ID, personId);
        setTag(personId);
    }

    private void setViewModelListener() {
        // Shows the progress dialog while loading is true and closes it on false.
        mViewModel.isLoading().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean) {
                    ProgressManager.showProgressDialog(VodStarsActivity.this);
                } else {
                    ProgressManager.closeProgressDialog();
                }
            }
        });

        mViewModel.personDetailLiveData.observe(this, value -> {
            PersonDetailMeta personDetailMeta = value;
            if (personDetailMeta == null) {
                finish();
                return;
            }
            // Fresh adapters are built for each detail value. Nulling the three row adapters makes
            // the next list values build new ListRows inside this new mRowsAdapter.
            mItemBridgeAdapter = new ItemBridgeAdapter();
            mRowsAdapter = new ArrayObjectAdapter(presenterSelector);

            moviesAdapter = null;
            tvAdapter = null;
            developAdapter = null;

            // The detail sits at index 0, which showAdapter relies on when it inserts the movies
            // row at index 1.
            mRowsAdapter.add(0, personDetailMeta);

            mItemBridgeAdapter.setAdapter(mRowsAdapter);
            mBinding.starVgv.setAdapter(mItemBridgeAdapter);
            FocusHighlightHelper.setupHeaderItemFocusHighlight(mItemBridgeAdapter, false);


        });

        mViewModel.moviesLiveData.observe(this, value -> {
            List<BaseMeta> baseMetas = value;
            // The returned adapter replaces the field: the same one after a diff, a new one after
            // the row is created, or null for an empty list.
            moviesAdapter = showAdapter(R.string.vod_movies, moviesAdapter, baseMetas);
        });

        mViewModel.tvLiveData.observe(this, value -> {
            List<BaseMeta> baseMetas = value;
            tvAdapter = showAdapter(R.string.vod_tv_shows, tvAdapter, baseMetas);
        });

        mViewModel.developLiveData.observe(this, value -> {
            List<BaseMeta> baseMetas = value;
            developAdapter = showAdapter(R.string.vod_in_development, developAdapter, baseMetas);
        });
        // The value is negated: true turns paging off for the movies grid and false turns it back
        // on.
        mViewModel.moviesLoadComplete.observe(this, value -> {
            Boolean loading = value;
            if (moviesGv != null) {
                moviesGv.setLoadMoreEnable(!loading);
            }
        });
        mViewModel.tvLoadComplete.observe(this, value -> {
            Boolean loading = value;
            if (tvGv != null) {
                tvGv.setLoadMoreEnable(!loading);
            }
        });
        mViewModel.developLoadComplete.observe(this, value -> {
            Boolean loading = value;
            if (developGv != null) {
                developGv.setLoadMoreEnable(!loading);
            }
        });


    }

    private void setListener() {
    }


    @Override
    public int getLayoutID() {
        return R.layout.activity_star_detail;
    }

    private void setFocusHighLight() {
        focusFrameDrawable = new FocusFrameDrawable(this);
        focusFrameDrawable.setStrokeWidth(UiUtils.getPixel(this, 1));
        mFocusedAnimationForHighLight = new FocusFrameAnimation(this);
        mFocusedAnimationForHighLight.setDrawable(focusFrameDrawable);
        mFocusHighLightView = new FocusHighLightView(this) {

            @Override
            public View beforeHighLight(View old, View target) {
                // Menu items, the read-more text and vertical grids get no frame, so the
                // background and animation are cleared.
                if (target instanceof MenuItemView || target.getId() == R.id.tv_person_readMore || target instanceof VerticalGridView) {
                    //菜单不支持画框
                    mFocusHighLightView.setBackground(null);
                    mFocusHighLightView.setFocusedAnimation(null);
                }
                return target;
            }

            @Override
            public void afterHighLight(View target) {

                if (target instanceof MenuItemView || target.getId() == R.id.tv_person_readMore || target instanceof VerticalGridView) {
                    return;
                }
                // Any target other than those gets the frame drawable and its animation back.
                mFocusHighLightView.setBackground(focusFrameDrawable);
                focusFrameDrawable.setStrokeWidth(1.0F);
                mFocusHighLightView.setFocusedAnimation(mFocusedAnimationForHighLight);


            }


        };
        mFocusHighLightView.in(this);
    }

    /**
     * Creates or updates one category row and returns its adapter for the caller to store.
     * stringId selects both the category and the row id.
     */
    private synchronized ArrayObjectAdapter showAdapter(int stringId, ArrayObjectAdapter adapter, List<BaseMeta> item) {
        // A null or empty list returns null and leaves mRowsAdapter unchanged.
        if (item == null || item.size() == 0) {
            return null;
        }
        if (adapter == null) {
            HeaderItem headerItem = new HeaderItem(getString(stringId));
            // Movies always go in at index 1, so they lead the lists whatever order the data
            // arrives in. add(1, ...) needs the detail row to be present already.
            if (stringId == R.string.vod_movies) {
                adapter = new ArrayObjectAdapter(new ResultVideoPresenter(
                        new IMyItemClickListener() {
                            @Override
                            public void onClick(Object item) {
                                ItemClickUtils.onItemClick(VodStarsActivity.this, (BaseMeta) item);
                            }
                        }));
                adapter.addAll(0, item);
                mRowsAdapter.add(1, new ListRow(1, headerItem, adapter));
            }
            if (stringId == R.string.vod_tv_shows) {
                adapter = new ArrayObjectAdapter(new ResultVideoPresenter(
                        new IMyItemClickListener() {
                            @Override
                            public void onClick(Object item) {
                                ItemClickUtils.onItemClick(VodStarsActivity.this, (BaseMeta) item);
                            }
                        }));
                adapter.addAll(0, item);
                // When the development row exists it is last, so TV goes just before it. For
                // example, rows [detail, movies, develop] have size 3, so TV goes in at index 2.
                if (developAdapter != null) {
                    mRowsAdapter.add(mRowsAdapter.size() - 1, new ListRow(2, headerItem, adapter));
                } else {
                    mRowsAdapter.add(new ListRow(2, headerItem, adapter));
                }
            }

            if (stringId == R.string.vod_in_development) {
                adapter = new ArrayObjectAdapter(new ResultVideoPresenter(
                        new IMyItemClickListener() {
                            @Override
                            public void onClick(Object item) {
                                ItemClickUtils.onItemClick(VodStarsActivity.this, (BaseMeta) item);
                            }
                        }));
                adapter.addAll(0, item);
                // Development titles are always appended, so they end up after the movies and TV
                // rows.
                mRowsAdapter.add(new ListRow(3, headerItem, adapter));
            }

        } else {
            // For an existing row, the new list replaces the old one through diffCallback, so
            // matching items keep their views.
            adapter.setItems(item, diffCallback);
        }
        return adapter;
    }

    /**
     * Builds one line per award with the year, event, category and organizer separated by two
     * spaces; for example, a 2001 award's line starts with "2001  ".
     */
    private String getPersonDetailAwardString(Set<Award> awards) {
        StringBuilder awardsMsg = new StringBuilder();
        for (Award award : awards) {
            awardsMsg.append(award.getYear())
                    .append("  ")
                    .append(award.getEvent())
                    .append("  ")
                    .append(award.getCategory())
                    .append("  ")
                    .append(award.getOrganized())
                    .append("\n");
        }
        return awardsMsg.toString();
    }

    private List<Pair<String, String>> getPersonDetailAwardList(Set<Award> awards) {
        List<Pair<String, String>> pairList = new ArrayList<>();
        for (Award award : awards) {
            // Entries follow the Set's iteration order. The first value is the year as text; the
            // second joins the event, category and organizer with two spaces.
            pairList.add(new Pair("" + award.getYear(), award.getEvent() + "  "
                    + award.getCategory() + "  " + award.getOrganized()));
        }
        return pairList;
    }

    private void showAlertDialog(String title, String showMsg) {
        Utils.showListDialog(this, title, false, new VodStringDialogAdapter(this, showMsg)
        , null);
    }

    private void showAlertDialog(String title, List<Pair<String, String>> list) {
        Utils.showListDialog(this, title, false, new VodStringDialogAdapter(this, list),
                null);
    }
}
