/*
 * Presenter for a video-on-demand list screen. It loads a menu of playlists, then loads the
 * selected playlist's videos page by page and hands them to the view, either as a plain list or
 * narrowed by user-chosen filters. The main path is loadVodList → load → the active Loader →
 * getVodList → onSuccessResult → onSuccess → getSubtitlesSetting → showVodList. showVodList
 * appends to mVodData and advances the server page index that nextPage and the next request read.
 * Filter definitions are fetched once per playlist and cached in maps keyed by playlist id;
 * filterVodList builds a search string from them and switches mLoader to the filter loader.
 * setPageBatch should be called before the first load, because init() copies the batch size into
 * each new PagingInfo.
 */
package com.cv.media.m.meta.vod.list.presenter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cv.media.aar.R;
import com.cv.media.c.meta.model.CommonName;
import com.cv.media.c.meta.model.Filter;
import com.cv.media.c.meta.model.PlaylistMeta;
import com.cv.media.c.meta.model.PlaylistVideos;
import com.cv.media.c.meta.model.ResponseData;
import com.cv.media.c.meta.model.SubtitlesMeta;
import com.cv.media.c.meta.model.VideoList;
import com.cv.media.c.meta.utils.JsonUtil;
import com.cv.media.c.meta.utils.TransformUtils;
import com.cv.media.c.server.model.BaseMeta;
import com.cv.media.c.server.model.EPlaylistType;
import com.cv.media.c.server.model.EVideoType;
import com.cv.media.c.server.model.FilterData;
import com.cv.media.c.server.response.ResponseDataList;
import com.cv.media.c.server.response.ResponseDataSingle;
import com.cv.media.c.server.response.ResponseSubStatus;
import com.cv.media.c.tracking.SLA_MetaBrowse;
import com.cv.media.c.tracking.events.TrackingEvent_SLA;
import com.cv.media.lib.common_utils.provider.ContextProvider;
import com.cv.media.lib.log.Logger;
import com.cv.media.lib.storage.mmkv.CommonPreference;
import com.cv.media.lib.ui.toast.ToastUtils;
import com.cv.media.m.external.meta.MetaManager;
import com.cv.media.m.meta.vod.detail.DetailHelper;
import com.cv.media.m.meta.vod.list.contract.VodListContract;
import com.cv.media.m.meta.vod.list.model.entity.EUIKey;
import com.cv.media.m.meta.vod.list.model.entity.EVodDisplayType;
import com.cv.media.m.meta.vod.list.model.entity.PagingInfo;
import com.cv.media.m.meta.vod.list.ui.activity.SpecialTopicActivityMfc;
import com.cv.media.m.meta.vod.list.ui.activity.VodListActivity;
import com.cv.media.m.meta.vod.list.widget.AbstractLoader;
import com.cv.media.m.meta.vod.list.widget.Loader;
import com.cv.media.m.meta.vod.utils.MetaDataReporting;
import com.cv.media.m.meta.vod.utils.Utils;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * Holds all list, paging and filter state for one screen. Its callbacks run on the Android main
 * thread, so fields are read and written from that thread after each network call.
 */
public class VodListPresenter implements VodListContract.Presenter {
    private static final String TAG = VodListPresenter.class.getSimpleName();
    protected static final String R_LINKED_STATUS = "LINKED_STATUS";
    /**
     * Lower bound that lcm(Collection) doubles the batch up to. It is also the batch size used
     * until setPageBatch supplies page sizes.
     */
    private static final int MIN_PAGE_BATCH = 50;

    protected VodListActivity mContext;
    public VodListContract.View mView;
    protected List<BaseMeta> mMenuData;
    protected List<BaseMeta> mVodData;
    public PagingInfo mPagingInfo;
    protected boolean mIsConnected;
    protected VodListContract.EShowType mShowType;
    /**
     * Number of items asked for per server request. getVodList and getVodListByFilter send it as
     * the page size, and nextPage uses it to decide whether the list has ended.
     */
    protected int mPageBatch = MIN_PAGE_BATCH;
    /**
     * Page size for each show type, as given by the view. showVodList looks up the size for the
     * detected show type to compute the total page count.
     */
    public Map<VodListContract.EShowType, Integer> mPageSizes;
    /**
     * Loader that load() drives. It is mCommonLoader for plain lists and mFilterLoader once a
     * non-empty filter is applied, and stays null until loadVodList first runs.
     */
    public Loader mLoader;
    protected boolean mIsFilterable = true;
    private Map<Long, Map<String, List<CommonName>>> mFilters = new HashMap<>();
    /**
     * Filter options keyed by playlist id, then by filter title. Index 0 of every option list is
     * the "all" entry that processFilterCondition2 inserts.
     */
    private Map<Long, Map<String, List<FilterData>>> mFilters2 = new HashMap<>();
    /**
     * Last chosen option position for each filter title, per playlist. Positions index into the
     * mFilters2 lists, and 0 means the "all" entry.
     */
    private Map<Long, Map<String, Integer>> mLastFilterConditions;
    /**
     * Search templates joined by semicolons, one for each filter title in title order.
     * filterVodList splits this and replaces "$" in each chosen template with the selected value.
     */
    private String finalFilterString;
    /**
     * Title order and search string cached per playlist, so loadFilters can restore titles and
     * finalFilterString when the user returns to a playlist.
     */
    private Map<Long, List<String>> mFilterTitles = new HashMap<>();
    private Map<Long, String> mFilterSearchStrings = new HashMap<>();
    /**
     * Takes the pairwise lcm across all sizes, then doubles the result until it is at least
     * MIN_PAGE_BATCH, so the batch stays a multiple of every size. For example, {6, 8} gives 24,
     * then 48, then 96, which is returned. A null or empty collection returns 0, and a result of 0
     * is never doubled.
     */
    static int lcm(Collection<Integer> nums) {
        if (nums == null || nums.isEmpty()) {
            return 0;
        }
        Iterator<Integer> numIt = nums.iterator();
        int lcm = numIt.next();
        while (numIt.hasNext()) {
            lcm = lcm(lcm, numIt.next());
        }
        // double the batch until it reaches the minimum batch size
        while (lcm > 0 && lcm < MIN_PAGE_BATCH) {
            lcm += lcm;
        }
        return lcm;
    }
    /**
     * Least common multiple as the product divided by the gcd. For example, lcm(6, 8) = 48 / 2 =
     * 24.
     */
    static int lcm(int p, int q) {
        return p * q / gcd(p, q);
    }

    /**
     * Euclid's algorithm by subtraction: each call keeps the smaller value and replaces the larger
     * with their difference, until the smaller one is zero. Tracing gcd(6, 8): (6,2) → (2,4) →
     * (2,2) → (2,0), which returns 2.
     */
    static int gcd(int p, int q) {
        int min = p, max = q;
        if (p > q) {
            min = q;
            max = p;
        }
        if (min == 0) {
            return max;
        } else {
            return gcd(min, max - min);
        }
    }

    @Override
    public void setPageBatch(Map<VodListContract.EShowType, Integer> pageSizes) {
        if (pageSizes == null || pageSizes.isEmpty()) {
            return;
        }
        mPageSizes = pageSizes;
        mPageBatch = lcm(pageSizes.values());
    }

    @Override
    public void loadLeftMenu(long playlistId) {
        mView.showLoadingIndicator();
        MetaManager.getVideoList(playlistId, 1, 100)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<VideoList>() {
                    @Override
                    public void accept(VideoList response) throws Exception {
                        mView.closeLoadingIndicator();
                        // A response missing its metas or playlist counts as a menu failure, the
                        // same as a network error.
                        if (null == response || null == response.getMetas() || null == response.getPlaylist()) {
                            loadLeftError();
                            return;
                        }

                        // Only a positive topItem id shows the genre button; any other parsed
                        // value hides it and passes -1.
                        long genreID = Utils.string2Long(response.getPlaylist().getExtra().get("topItem"), -1);
                        if (genreID > 0) {
                            mView.showGenreBtn(true, genreID);
                        } else {
                            mView.showGenreBtn(false, -1);
                        }

                        // Re-types the server metas as BaseMeta. Every later menu lookup (ids,
                        // names, positions) reads this list.
                        mMenuData = TransformUtils.to(response.getMetas(),
                                new TypeToken<List<BaseMeta>>() {
                                }.getType());

                        // fall back to the first menu item when no selection is given
                        long defaultSelectedID = Utils.string2Long(response.getPlaylist().getExtra().get("selectedItem"), -1);
                        // selectedItem takes priority over defaultSelectedItem. A negative value
                        // means neither was usable, and then the first menu entry is chosen below.
                        if (defaultSelectedID < 0) {
                            defaultSelectedID = Utils.string2Long(response.getPlaylist().getExtra().get("defaultSelectedItem"), -1);
                        }

                        // With an empty or absent menu, the id stays negative and the view
                        // receives -1 as the selection.
                        if (defaultSelectedID < 0 && mMenuData != null && !mMenuData.isEmpty()) {
                            defaultSelectedID = mMenuData.get(0).getMetaId();
                        }

                        mView.showLeftMenu(mMenuData, defaultSelectedID);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.closeLoadingIndicator();
                        // Shows the error's own message as an error toast before recording the
                        // menu failure.
                        ToastUtils.showToast(mContext, throwable.getMessage(), R.drawable.c_ui_toast_err);
                        loadLeftError();
                    }
                });
    }

    /**
     * The body is empty; the method only carries the tracking annotation that marks the end of the
     * browse event with reason leftMenuError.
     */
    @TrackingEvent_SLA(sla = SLA_MetaBrowse.class, event = "event_end", reason = "leftMenuError")
    private void loadLeftError() {
    }

    @Override
    public long getLeftMenuId(int position) {
        long gId = -1;
        if (mMenuData == null || mMenuData.size() <= position) {
            Logger.d(TAG, "left menu is null or length less than %d");
            return gId;
        }
        BaseMeta menu = mMenuData.get(position);
        return menu.getMetaId();

    }

    /**
     * Reads the genreId string from the menu entry's extra map and parses it as a long. It returns
     * -1 only for a missing menu or an out-of-range position.
     */
    public long getLeftMenuGenreId(int position) {
        if (mMenuData == null || mMenuData.size() <= position) {
            Logger.d(TAG, "left menu is null or length less than %d");
            return -1;
        }

        BaseMeta menu = mMenuData.get(position);
        return Long.valueOf(menu.getExtra().get("genreId"));
    }

    /**
     * Id of the playlist whose list response arrived most recently; getVodList updates it on
     * success.
     */
    private long lastPlaylistId = -1;

    @Override
    public void loadVodList(long playlistId) {
        mPlaylistId = playlistId;
        mLoader = mCommonLoader;

        // reset the old value
        mShowType = VodListContract.EShowType.UNDEFINED;
        mListType = null;
        mTitle = null;
        mIsFilterable = true;
        mDisplayMode = "hide3d";

        // load() returns at once while the loader reports loading, so an in-flight request is
        // cancelled first. The disposable only ever holds a getVodList subscription.
        if(mLoader.isLoading()) {
            Logger.i("VodList", "------>mLoader.isLoading(), mPlaylistId is "+mPlaylistId);
            mLoader.cancel();
            if (disposable != null) {
                if (!disposable.isDisposed()) {
                    disposable.dispose();
                    Logger.i("VodList", "------>disposable.dispose(), mPlaylistId is "+mPlaylistId);
                }
            }
        }

        load(true);
    }

    @Override
    public void loadGenreVodList(long playlistId) {

    }

    /**
     * Subscription of the most recent getVodList request, kept so loadVodList can dispose it when
     * switching playlists.
     */
    private Disposable disposable;

    /**
     * A refresh discards loaded items and paging through init(). nextPage passes false to keep
     * them and continue from the current server page index. Calls are ignored while no loader is
     * set or one is busy.
     */
    public void load(boolean refresh) {
        if (mLoader == null || mLoader.isLoading()) {
            return;
        }
        if (refresh) {
            init();
        }
        // Stores the current time as the request tag in the paging info and passes the same tag to
        // the loader, so each load has its own tag.
        long tag = System.currentTimeMillis();
        mPagingInfo.setTag(tag);
        mLoader.load(tag);
    }

    /**
     * A new, empty mVodData sends the next response through showVodList's first-page branch. That
     * branch sets show type, page size and totals.
     */
    protected void init() {
        mVodData = new ArrayList<>();
        mPagingInfo = new PagingInfo();
        mPagingInfo.setPagingBatch(mPageBatch);
        Logger.i(TAG, "------>init().mPageBatch = "+mPageBatch);
    }

    @Override
    public void loadVodListForPosition(int position) {
        long playlistId = getLeftMenuId(position);
        if (playlistId < 0) {
            mView.showErrorMessage(mContext
                    .getString(R.string.vod_type_detail_no_playlist));
            return;
        }
        this.loadVodList(playlistId);
    }

    @Override
    public void loadPornListForPosition(int position) {

    }

    @Override
    public void loadGenreForPosition(int position) {

    }

    @Override
    public void setPornBaseMeta(BaseMeta baseMeta) {

    }

    @Override
    public void setIsConnected(boolean isConnected) {
        if (mPlaylistId == -1) {
            mView.showErrorMessage(mContext
                    .getString(R.string.vod_type_detail_no_playlist));
            return;
        }
        mIsConnected = isConnected;
        loadVodList(mPlaylistId);
        MetaDataReporting.switchPlaylistStatus(String.valueOf(mPlaylistId),
                getPlayListName(mPlaylistId), mIsConnected);
    }

    @Override
    public void nextPage() {
        if ((mPagingInfo.getServerPageIndex() - 1) * mPageBatch >= mPagingInfo.getTotalCount()) {
            mView.onListEnd();
            Logger.i(TAG, "------>nextPage().finish()");
            return;
        }
        Logger.i(TAG, "------>nextPage().mPageBatch = "+mPageBatch);
        load(false);
    }

    @Override
    public void nextPornPage() {

    }

    @Override
    public void loadFilters() {
        if (!mIsFilterable) {
            mView.showTipMessage(mContext
                    .getString(R.string.vod_type_detail_filter_unable));
            return;
        }
        if (mPlaylistId == -1) {
            mView.showErrorMessage(mContext
                    .getString(R.string.vod_type_detail_no_playlist));
            return;
        }
        // The titles and search string are restored together with the options, so filterVodList
        // pairs each title with the template at the same index.
        Map<String, List<FilterData>> filters2 = mFilters2.get(mPlaylistId);
        if (filters2 != null) {
            titles = mFilterTitles.get(mPlaylistId);
            finalFilterString = mFilterSearchStrings.get(mPlaylistId);
            mView.showFilters2(titles, filters2, mLastFilterConditions.get(mPlaylistId));
            return;
        }
        mFilterConditionsLoader.load(-1);
    }

    private String mVideoType;
    /**
     * SERIES maps to "SERIES" and every other type, PLAYLIST included, maps to "MOVIE". mVideoType
     * stays null until showVodList sees a first non-empty page, and the filter requests send it.
     */
    private void updateVideoType(EVideoType videoType) {
        if (EVideoType.SERIES == videoType) {
            mVideoType = "SERIES";
        } else {
            mVideoType = "MOVIE";
        }
    }

    private List<String> titles;
    private String mFilterString;
    private String mFilterCondition;

    @Override
    public void filterVodList(Map<String, Integer> filterPositions) {
        if (!mIsFilterable) {
            mView.showTipMessage(mContext
                    .getString(R.string.vod_type_detail_filter_unable));
            return;
        }
        if (mPlaylistId == -1) {
            mView.showErrorMessage(mContext
                    .getString(R.string.vod_type_detail_no_playlist));
            return;
        }
        Map<String, List<FilterData>> filters2 = mFilters2.get(mPlaylistId);
        if (filters2 == null) {
            mView.showErrorMessage(mContext
                    .getString(R.string.vod_type_detail_filter_unavailable));
            return;
        }
        mFilterString = "";
        mFilterCondition = "";
        // Template i belongs to title i because processFilterCondition2 adds both in the same
        // order.
        String[] filterStr = finalFilterString.split(";");
        List<String> finalFilterstr = new ArrayList<String>();
        for (int i = 0; i < titles.size(); i++) {
            String title = titles.get(i);
            Integer position = filterPositions.get(title);
            List<FilterData> listFilterData = filters2.get(title);
            String value;
            // Position 0 is the "all" entry and drops that filter from the query. For example,
            // with templates T0;T1 and positions 0 and 2, only T1 is kept, with "$" replaced by
            // option 2's value, giving "T1;".
            if (position != 0) {
                value = listFilterData.get(position).getValue();// get filter value
                filterStr[i] = filterStr[i].replace("$", value);
                finalFilterstr.add(filterStr[i]);
            }
            // The condition text joins the chosen names of every title, including "all" names,
            // separated by commas. getFilterCondition returns it.
            if (TextUtils.isEmpty(mFilterCondition)) {
                mFilterCondition = listFilterData.get(position).getName();
            } else {
                mFilterCondition += "," + listFilterData.get(position).getName();
            }
        }
        for (int i = 0; i < finalFilterstr.size(); i++) {
            mFilterString = mFilterString + finalFilterstr.get(i) + ";";
        }
        Logger.i(TAG, "filterStr, FilterString : " + mFilterString);
        // Remembers the positions so the next loadFilters for this playlist opens with the same
        // selection.
        mLastFilterConditions.put(mPlaylistId, filterPositions);
        // If every filter is at "all", the query is empty, so the condition text is cleared and
        // the plain loader is used again; both paths reload from the first page.
        if(!StringUtils.isEmpty(mFilterString)) {
            mLoader = mFilterLoader;
        } else {
            mFilterCondition = "";
            mLoader = mCommonLoader;
        }
        load(true);
    }

    @Override
    public void loadDetail(int position) {
        if (mVodData == null || position < 0 || position > mVodData.size()-1) {
            Logger.e(TAG, "loadDetail : IndexOutOfBondsException!");
            Logger.i(TAG, "loadDetail : ------>position0, mVodData.size() = "+position+","+(mVodData == null ? 0 : mVodData.size()));
            return;
        }
        Logger.i(TAG, "loadDetail : ------>position00, mVodData.size() = "+position+","+mVodData.size());
        BaseMeta meta = mVodData.get(position);
        Logger.i(TAG, "\n------>loadDetail, meta = "+meta);
        long videoId = meta.getMetaId();
        EVideoType videoType = meta.getMetaType();
        // Items with a display type are lists: a topic display opens the special-topic screen, but
        // only for PLAYLIST or SEARCH_LIST items.
        if (null != meta && null != meta.getDisplayType()) {
            if ((EVodDisplayType.TYPE_LIST_TOPIC == EVodDisplayType.valueOf(meta.getDisplayType()))) {
                if (videoType == EVideoType.PLAYLIST || videoType == EVideoType.SEARCH_LIST) {
                    String title = meta.getTitle();
                    String backDrop = meta.getBackdrop();
                    String poster = meta.getPoster();
                    SpecialTopicActivityMfc.startActivity(mContext, videoType.name(), videoId, title, poster, backDrop, true);
                }
            } else if ((EVodDisplayType.TYPE_LIST_V1 == EVodDisplayType.valueOf(meta.getDisplayType())) ||
                    (EVodDisplayType.TYPE_LIST_V2 == EVodDisplayType.valueOf(meta.getDisplayType())) ||
                    (EVodDisplayType.TYPE_LIST_V3 == EVodDisplayType.valueOf(meta.getDisplayType())) ||
                    (EVodDisplayType.TYPE_LIST_V4 == EVodDisplayType.valueOf(meta.getDisplayType()))
            ) {
                // V1 to V4 list displays open another list screen, as the TV home for series and
                // the movie home otherwise.
                if (EVideoType.SERIES.name().equals(meta.getMetaType().name())) {
                    VodListActivity.startActivity(mContext, EUIKey.TV_HOME.name(), meta);
                } else {
                    VodListActivity.startActivity(mContext, EUIKey.MOVIE_HOME.name(), meta);
                }
            }
        } else {
            // Without a display type, entries of a person list route to the person page by id; all
            // other items open the detail page with the current display mode.
            if (mListType == EPlaylistType.PERSON_LIST) {
                ARouter.getInstance().build("/vod/starts")
                        .withLong("personId", videoId)
                        .navigation();
            } else {
                toDetailPage(mContext, videoId, meta.getMetaId2(), mDisplayMode);
            }
        }
    }

    @Override
    public void loadPornDetail(int position) {

    }

    @Override
    public void loadGenreDetail(int position) {

    }

    @Override
    public String getFilterCondition() {
        return mFilterCondition;
    }

    @Override
    public long getPlayListId() {
        return mPlaylistId;
    }

    @Override
    public String getPlayListName(long id) {
        String title = "";
        if (null != mMenuData && mMenuData.size() > 0) {
            for (BaseMeta menu : mMenuData) {
                if (id == menu.getMetaId()) {
                    title = menu.getTitle();
                    break;
                }
            }
        }
        return title;
    }

    /**
     * Passes the video id, its second meta id, the 3D display mode and the background URL set
     * through setBgUrl to the detail route. The background URL stays null if setBgUrl was never
     * called.
     */
    protected void toDetailPage(Context context, long videoId, String metaID, String displayMode) {
        Bundle bundle = new Bundle();
        bundle.putLong("VIDEO_ID", videoId);
        bundle.putString("IMDB_ID", metaID);
        bundle.putString("DISPLAY_MODE", displayMode);
        bundle.putString("DETAIL_BACKGROUND_URL", mBgUrl);
        ARouter.getInstance().build("/vod/detail")
                .with(bundle)
                .navigation(context);
    }

    @Override
    public int getLeftMenuPosition(long playlistId) {
        if (mMenuData != null) {
            for (int i = 0; i < mMenuData.size(); i++) {
                BaseMeta meta = mMenuData.get(i);
                if (meta.getMetaId() == playlistId) {
                    return i;
                }
            }
        }
        return -1;
    }

    //=================================================
    protected long mPlaylistId = -1;
    /**
     * Set from the playlist metadata of each plain-list response. loadDetail uses PERSON_LIST to
     * route to the person page.
     */
    protected EPlaylistType mListType;
    protected String mTitle;
    /**
     * Either "hide3d" or "show3d", and passed to the detail page. It is reset to "hide3d" on every
     * new playlist and on every plain-list response.
     */
    protected String mDisplayMode;
    private EUIKey mEuiKey;
    /**
     * Each of these loaders wraps exactly one fetch method, and the constructor builds all three.
     */
    private Loader mFilterConditionsLoader;
    private Loader mFilterLoader;
    private Loader mCommonLoader;

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {

    }

    protected String mBgUrl;
    public void setBgUrl(String bgUrl) {
        mBgUrl = bgUrl;
    }

    /**
     * Registers itself with the view before any loading. Each AbstractLoader subclass routes its
     * load() into one fetch method of this presenter.
     */
    public VodListPresenter(VodListActivity context, VodListContract.View vodListView,
                            EUIKey euiKey) {
        mContext = context;
        mView = vodListView;
        mEuiKey = euiKey;
        mView.setPresenter(this);
        mPagingInfo = new PagingInfo();
        mLastFilterConditions = new HashMap<>();

        mFilterConditionsLoader = new AbstractLoader(mView) {
            @Override
            protected void load() {
                getFilterCondition2(this);
            }
        };

        mFilterLoader = new AbstractLoader(mView) {
            @Override
            protected void load() {
                getVodListByFilter(this);
            }
        };

        mCommonLoader = new AbstractLoader(mView) {
            @Override
            protected void load() {
                getVodList(this);
            }
        };

        // The connected-only flag starts from the stored preference, which defaults to
        // "CONNECTED"; any other stored value means show all.
        mIsConnected = StringUtils.equalsIgnoreCase("CONNECTED", CommonPreference.getInstance().getString("show_all_or_connected", "CONNECTED"));
    }

    /**
     * Loader of the last successful plain-list response. showVodList calls after() on it, so in
     * the success path that loader stays busy until the list is shown.
     */
    private AbstractLoader curVodListLoader;
    // 获取指定项目的媒资内容
    private void getVodList(final AbstractLoader loader) {
        Logger.i(TAG, "------>getVodList().mPageBatch = "+mPageBatch);
        // Asks for the current server page with the batch size and the connected flag as 1 or 0.
        // The subscription is kept in disposable so a playlist switch can dispose it.
        disposable = MetaManager.getVideoList(mPlaylistId, "",
                mPagingInfo.getServerPageIndex(), mPageBatch,
                mIsConnected ? 1 : 0, R_LINKED_STATUS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseData<VideoList>>() {
                    @Override
                    public void accept(ResponseData<VideoList> response) throws Exception {
                        // The response is re-typed into a single-result envelope holding the
                        // playlist and its metas, which is the shape onSuccessResult and validate
                        // read.
                        ResponseDataSingle<PlaylistVideos> data = TransformUtils.to(response,
                                new TypeToken<ResponseDataSingle<PlaylistVideos>>() {
                                }.getType());
                        curVodListLoader = loader;

                        if (null != data.getResult() && null != data.getResult().getPlaylist()) {
                            Logger.i("VodList", "------>getVodList(), result mPlaylistId = "+data.getResult().getPlaylist().getMetaId());
                            Logger.i("VodList", "------>getVodList(), serverPageIndex = "+mPagingInfo.getServerPageIndex());
                            Logger.i("VodList", "------>getVodList(), title = "+data.getResult().getPlaylist().getTitle());
                            // Only pages after the first are reported as pagination requests, as
                            // success when playlist data is present and as failure otherwise.
                            if (mPagingInfo.getServerPageIndex() > 1) {
                                MetaDataReporting.paginationRequest(String.valueOf(mPlaylistId),data.getResult().getPlaylist().getTitle(), mPagingInfo.getServerPageIndex()+"",true,"");
                            }
                        } else {
                            if (mPagingInfo.getServerPageIndex() > 1) {
                                Logger.i("VodList", "------>error0, title = "+getPlayListName(mPlaylistId));
                                MetaDataReporting.paginationRequest(String.valueOf(mPlaylistId),getPlayListName(mPlaylistId), mPagingInfo.getServerPageIndex()+"",false,"invalid data");
                            }
                        }

                        if (lastPlaylistId != mPlaylistId) {
                            lastPlaylistId = mPlaylistId;
                        }
                        getVodListSuccess(data, 200);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On error the loader is released at once, because showVodList, which
                        // would release it, is never reached.
                        loader.after();
                        Logger.i("VodList", "------>getVodList(e), serverPageIndex = "+mPagingInfo.getServerPageIndex());
                        if (mPagingInfo.getServerPageIndex() > 1) {
                            Logger.i("VodList", "------>error2, title = "+getPlayListName(mPlaylistId));
                            MetaDataReporting.paginationRequest(String.valueOf(mPlaylistId),getPlayListName(mPlaylistId), mPagingInfo.getServerPageIndex()+"",false,throwable.getMessage());
                        }
                        getVodListError();
                        Logger.e(TAG, "getVodList failed......");
                    }
                });

    }

    /**
     * Fires the success tracking hook, then processes the data with the status the caller gives;
     * getVodList passes 200.
     */
    private void getVodListSuccess(ResponseDataSingle<PlaylistVideos> data, int status) {
       getVodListSuccess();
       onSuccessResult(data, status);
    }

    @TrackingEvent_SLA(sla = SLA_MetaBrowse.class, event = "event_end", reason = "vodListSuccess")
    private void getVodListSuccess() {

    }

    @TrackingEvent_SLA(sla = SLA_MetaBrowse.class, event = "event_end", reason = "rightError")
    private void getVodListError() {

    }

    // 获取年份，地区，类型等信息
    private void getFilterCondition2(final AbstractLoader loader) {
        // Requests the filter criteria for the current playlist and video type. Both outcomes
        // release the loader, but a failure is only logged, so no filters appear.
        MetaManager.getFilterCriteria2(
                String.valueOf(mPlaylistId),
                mVideoType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseDataList<Filter>>() {
                    @Override
                    public void accept(ResponseDataList<Filter> response)
                            throws Exception {
                        Logger.i(TAG, "getFilterCondition2 success......"+response.getResults().toString());
                        loader.after();
                        processFilterCondition2(response);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        loader.after();
                        Logger.e(TAG, "getFilterCondition2 failed ......");
                    }
                });
    }

    /**
     * Turns the server filters into title order, per-title options and a joined search string,
     * then caches all three for the current playlist. A null or empty filter list, or any other
     * exception here, shows the "filter unavailable" message instead.
     */
    private void processFilterCondition2(ResponseDataList<Filter> filterDoResponseDataList) {

        Context context = ContextProvider.getApplication();
        try {

            List<Filter> filterDos = filterDoResponseDataList.getResults();

            if (filterDos == null || filterDos.size() == 0) {
                throw new Exception("filter list is null!");
            }

            List<String> titleList = new ArrayList<>();
            Map<String, List<FilterData>> filterMap = new HashMap<>();
            String searchStr = "";
            for (int i = 0; i < filterDos.size(); i++) {
                Filter filter = filterDos.get(i);
                List<FilterData> filterDatas = filter.getFilterDatas();
                String filterTitle = filter.getFilterTypeName();
                String search = filter.getFilterTypeSearch();
                FilterData filterData = new FilterData();
                // An "all" option with an empty value goes in at index 0 of each option list, so
                // position 0 always means no restriction. The server's list itself receives the
                // entry.
                filterData.setName(context.getString(R.string.vod_filter_all));
                filterData.setValue("");
                filterDatas.add(0, filterData);
                filterMap.put(filterTitle, filterDatas);
                titleList.add(filterTitle);
                searchStr += search + ";";
            }
            finalFilterString = searchStr;
            Logger.i(TAG, "searchStr : " + searchStr);
            mFilters2.put(mPlaylistId, filterMap);
            mFilterTitles.put(mPlaylistId, titleList);
            mFilterSearchStrings.put(mPlaylistId, searchStr);
            this.titles = titleList;

            // Every title starts at position 0, which is what the view first shows and what
            // loadFilters restores until filterVodList records a selection.
            Map<String, Integer> lastConditions = new HashMap<>();
            for (Map.Entry<String, List<FilterData>> entry : filterMap.entrySet()) {
                lastConditions.put(entry.getKey(), 0);
            }
            mLastFilterConditions.put(mPlaylistId, lastConditions);
            mView.showFilters2(titleList, filterMap, lastConditions);
        } catch (Exception e) {
            mView.showErrorMessage(mContext
                    .getString(R.string.vod_type_detail_filter_unavailable));
            Logger.e(TAG, "get filter data exception:" + e.getMessage());
        }
    }

    private void getVodListByFilter(final AbstractLoader loader) {
        Logger.i(TAG, "getFilter, getVodListByFilter....");
        Logger.i("VideoFilter", "------>getVideoFilter().mFilterString = "+mFilterString);
        // Sends the filter string, video type, connected flag, current page index and batch size.
        // On success the result goes straight to onSuccess, so playlist title, filterable flag and
        // display mode are not refreshed from filtered pages.
        MetaManager.getVideoFilter(mVideoType, Long.toString(mPlaylistId),
                mFilterString, mIsConnected,
                mPagingInfo.getServerPageIndex(), mPageBatch)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseDataList<BaseMeta>>() {
                    @Override
                    public void accept(ResponseDataList<BaseMeta> response)
                            throws Exception {
                        Logger.i(TAG, "getVodListByFilter success....."+response.getResults().toString());
                        // Here the loader is released before the page is shown, unlike the
                        // plain-list path, which releases it in showVodList.
                        loader.after();
                        onSuccess(response);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        loader.after();
                        Logger.e(TAG, "getVodListByFilter failed");
                    }
                });
    }

    /**
     * Copies playlist metadata into presenter state, updates the filter hint, spinner and title,
     * then repackages the metas with the paging fields into a list envelope for onSuccess.
     */
    public void onSuccessResult(ResponseDataSingle<PlaylistVideos> dataList, int statusCode) {
        if (!validate(dataList)) {
            return;
        }

        PlaylistVideos result = dataList.getResult();

        List<BaseMeta> vodData = result.getMetas();

        PlaylistMeta playlist = result.getPlaylist();

        if (playlist != null) {
            mListType = playlist.getListType();
            mTitle = playlist.getTitle();
            // A canFilter of 0 disables filtering, and any other value enables it. The flag is
            // re-read on every plain-list page.
            mIsFilterable = playlist.getCanFilter() == 0 ? false : true;
            mDisplayMode = "hide3d";
            if (playlist.getExtra() != null) {
                // Only a show3D value of "1", in any case, switches to "show3d"; otherwise the
                // reset "hide3d" stays.
                String show3d = playlist.getExtra().get("show3D");
                if ("1".equalsIgnoreCase(show3d))
                    mDisplayMode = "show3d";
            }
        }

        Logger.i(TAG, "------>mIsFilterable = "+mIsFilterable);

        mView.showFilterHint(mIsFilterable);

        mView.showConnectSpinner();

        if (!TextUtils.isEmpty(mTitle)) {
            mView.showTitle(mTitle);
        }

        // Total count and page number are copied because onSuccess passes them on to showVodList
        // for paging.
        ResponseDataList<BaseMeta> responseDataList = new ResponseDataList<>(
                dataList.getRetCode(), statusCode,
                dataList.getMessage());
        responseDataList.setTotalCount(dataList.getTotalCount());
        responseDataList.setPageSize(dataList.getPageSize());
        responseDataList.setCount(dataList.getCount());
        responseDataList.setErrCode(dataList.getErrCode());
        responseDataList.setMessage(dataList.getMessage());
        responseDataList.setHost(dataList.getHost());
        responseDataList.setPageNo(dataList.getPageNo());
        responseDataList.setResult(vodData);

        onSuccess(responseDataList);
    }

    /**
     * Captures the items, total count and server page number, then tries to add subtitle status.
     * If that fails, the plain items are shown, so a subtitle lookup error never blocks the list.
     */
    private void onSuccess(ResponseDataList<BaseMeta> dataList) {
        if (!validate(dataList)) {
            return;
        }
        final List<BaseMeta> metaDOs = dataList.getResults();
        final int totalCount = dataList.getTotalCount();
        final int serverPageNo = dataList.getPageNo();

        getSubtitlesSetting(metaDOs).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<BaseMeta>>() {
                    @Override
                    public void accept(List<BaseMeta> subtitlesMetaDOs) throws Exception {
                        Logger.d(TAG, "------totalCount/serverPageNo = "+totalCount+"/"+serverPageNo);
                        showVodList(subtitlesMetaDOs, totalCount, serverPageNo);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        showVodList(metaDOs, totalCount, serverPageNo);
                    }
                });
    }

    /**
     * Does nothing before the first init(), since mVodData is still null. An empty mVodData marks
     * the first page of a load: it sets show type, video type and paging totals and replaces the
     * view's list. Later pages are appended after the existing items.
     */
    public void showVodList(List<BaseMeta> subtitlesMetaDOs,
                               int totalCount, int serverPageNo) {
        if (null == mVodData) {
            return;
        }
        if (mVodData.isEmpty()) {
            mShowType = VodListContract.EShowType.NORMAL;
            // The show type is PACKAGE when the first item is a playlist and NORMAL otherwise; it
            // picks the page size from mPageSizes.
            if (!subtitlesMetaDOs.isEmpty() && subtitlesMetaDOs.get(0).getMetaType() == EVideoType.PLAYLIST) {
                mShowType = VodListContract.EShowType.PACKAGE;
            }
            if (!subtitlesMetaDOs.isEmpty()) {
                updateVideoType(subtitlesMetaDOs.get(0).getMetaType());
            }
            int pageSize = 0;
            int totalPages = 0;
            if (mPageSizes != null) {
                Integer targetSize = mPageSizes.get(mShowType);
                // Total pages round up. For example, 130 items with a page size of 12 gives
                // ceil(10.83) = 11. With no size for this show type, both stay 0.
                if (targetSize != null && targetSize > 0) {
                    pageSize = targetSize;
                    totalPages = (int) Math.ceil(1.0 * totalCount / pageSize);
                }
            }
            mPagingInfo.setPageSize(pageSize);
            mPagingInfo.setTotalCount(totalCount);
            mPagingInfo.setTotalPage(totalPages);
            mVodData.addAll(subtitlesMetaDOs);
            Logger.i(TAG, "showVodList0 : ------>mVodData.size() = "+mVodData.size());
            mView.showVodList(mVodData, mShowType, mPagingInfo, mIsConnected);
        } else {
            int indexStart = mVodData.size();
            mVodData.addAll(subtitlesMetaDOs);
            Logger.i(TAG, "showVodList2 : ------>mVodData.size() = "+mVodData.size());
            mView.appendVodList(subtitlesMetaDOs, indexStart,
                    subtitlesMetaDOs.size());
        }
        // 向服务器查询某一页的时候，服务器的PageNo从1开始。本地的serverPageIndex 也是从1开始
        int serverPageIndex = mPagingInfo.getServerPageIndex() + 1;
        if (serverPageNo + 1 != serverPageIndex) {
            Logger.w(TAG, "serverPageNo " + serverPageNo
                    + " is different from serverPageIndex: "+serverPageIndex);
        }
        mPagingInfo.setServerPageIndex(serverPageIndex);
        // Releases the plain-list loader so that load() accepts the next request.
        if (null != curVodListLoader) {
            curVodListLoader.after();
        }
    }

    /**
     * Only a null envelope is rejected. Null results are replaced with an empty list, and an empty
     * page is accepted, so callers can always read a non-null result list.
     */
    protected boolean validate(ResponseDataList<BaseMeta> responseDataList) {
        if (responseDataList == null) {
            mView.showErrorMessage(mContext
                    .getString(R.string.vod_type_details_empty));
            return false;
        }
        final List<BaseMeta> metaDOs = responseDataList
                .getResults();
        if (metaDOs == null || metaDOs.isEmpty()) {
            if (metaDOs == null) {
                responseDataList.setResult(new ArrayList<BaseMeta>());
            }
        }
        return true;
    }

    /**
     * A null envelope or a null result is rejected with the "empty" message; null metas become an
     * empty list, and an empty list is accepted.
     */
    protected boolean validate(ResponseDataSingle<PlaylistVideos> dataList) {
        if (dataList == null) {
            mView.showErrorMessage(mContext
                    .getString(R.string.vod_type_details_empty));
            return false;
        }

        PlaylistVideos result = dataList.getResult();
        if (result == null) {
            mView.showErrorMessage(mContext
                    .getString(R.string.vod_type_details_empty));
            return false;
        }


        List<BaseMeta> metas = result.getMetas();
        if (metas == null || metas.isEmpty()) {
            if (metas == null) {
                result.setMetas(new ArrayList<BaseMeta>());
            }
        }
        return true;
    }

    /**
     * Outside admin mode the items pass through unchanged. In admin mode all item ids are joined
     * with commas into one subtitle-status request, and each item is rebuilt as a SubtitlesMeta in
     * the original order.
     */
    protected Observable<List<BaseMeta>> getSubtitlesSetting(final List<BaseMeta> metaDOs) {
        // subtitle status is only fetched when admin mode is enabled
        if (DetailHelper.isAdminEnable()) {
            return Observable.fromIterable(metaDOs)
                    .map(new Function<BaseMeta, Long>() {
                        @Override
                        public Long apply(BaseMeta metaDO) throws Exception {
                            return metaDO.getMetaId();
                        }
                    })
                    .toList()
                    .toObservable()
                    .flatMap(new Function<List<Long>, ObservableSource<JsonObject>>() {
                        @Override
                        public ObservableSource<JsonObject> apply(List<Long> longs)
                                throws Exception {
                            String ids = StringUtils.join(longs, ",");
                            return MetaManager.getSubtitlesStatus(ids, null, null);

                        }
                    })
                    .map(new Function<JsonObject, List<BaseMeta>>() {
                        @Override
                        public List<BaseMeta> apply(JsonObject baseMetaDOJsonObject)
                                throws Exception {
                            // The "result" object is parsed into a map from the item id as a
                            // string to its subtitle status.
                            String result = baseMetaDOJsonObject.get("result").toString();
                            HashMap<String, ResponseSubStatus> map =
                                    (HashMap<String, ResponseSubStatus>) JsonUtil
                                            .parseJsonToMap(result,
                                                    new TypeToken<HashMap<String,
                                                            ResponseSubStatus>>() {
                                                    }.getType());
                            if (result == null || map == null) {
                                // Failing here makes onSuccess fall back to showing the items
                                // without subtitle status.
                                throw new RuntimeException("result is null");
                            }

                            List<BaseMeta> subtitlesMetaDOs = new ArrayList<>();

                            for (BaseMeta subtitlesMetaDO : metaDOs) {
                                // Items with no entry in the map are still copied, just without a
                                // status. Any BaseMeta field not copied below is missing from the
                                // enriched list, so a new field must be added here to reach the
                                // view.
                                SubtitlesMeta metaDO = new SubtitlesMeta();
                                ResponseSubStatus resSubStatus = map.get(String.valueOf(subtitlesMetaDO.getMetaId()));
                                if (resSubStatus != null) {
                                    metaDO.setSubtitlesStatus(resSubStatus.getStatus());
                                }
                                metaDO.setDisplayType(subtitlesMetaDO.getDisplayType());
                                metaDO.setChecksum(subtitlesMetaDO.getChecksum());
                                metaDO.setListType(subtitlesMetaDO.getListType());
                                metaDO.setAwards(subtitlesMetaDO.getAwards());
                                metaDO.setBackdrop(subtitlesMetaDO.getBackdrop());
                                metaDO.setExtra(subtitlesMetaDO.getExtra());
                                metaDO.setLastAirDate(subtitlesMetaDO.getLastAirDate());
                                metaDO.setLinked(subtitlesMetaDO.getLinked());
                                metaDO.setMetaId(subtitlesMetaDO.getMetaId());
                                metaDO.setMetaId2(subtitlesMetaDO.getMetaId2());
                                metaDO.setMetaType(subtitlesMetaDO.getMetaType());
                                metaDO.setPoster(subtitlesMetaDO.getPoster());
                                metaDO.setRating(subtitlesMetaDO.getRating());
                                metaDO.setReleaseDate(subtitlesMetaDO.getReleaseDate());
                                metaDO.setTags(subtitlesMetaDO.getTags());
                                metaDO.setTitle(subtitlesMetaDO.getTitle());
                                metaDO.setVid(subtitlesMetaDO.getVid());
                                metaDO.setI18nRes(subtitlesMetaDO.getI18nRes());
                                metaDO.setPrice(subtitlesMetaDO.getPrice());
                                metaDO.setPriceType(subtitlesMetaDO.getPriceType());
                                metaDO.setPurchased(subtitlesMetaDO.getPurchased());

                                subtitlesMetaDOs.add(metaDO);
                            }

                            return subtitlesMetaDOs;
                        }
                    });
        } else {
            return Observable.just(metaDOs);
        }
    }
}
