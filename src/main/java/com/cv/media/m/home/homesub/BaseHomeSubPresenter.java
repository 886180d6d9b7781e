package com.cv.media.m.home.homesub;

import android.os.Bundle;
import android.os.SystemClock;

import com.cv.media.c.interfaces.service.vod.PlaylistItemModel;
import com.cv.media.c.interfaces.service.vod.PlaylistModel;
import com.cv.media.c.server.model.EVideoType;
import com.cv.media.c.tracking.SLA_UserLogin;
import com.cv.media.c.tracking.events.TrackingEvent_SLA;
import com.cv.media.lib.common_utils.callback.ICallBack;
import com.cv.media.lib.common_utils.utils.ReflectionUtils;
import com.cv.media.lib.mvx.mvp.BasePresenter;
import com.cv.media.m.home.home.HomeView;

import java.util.List;

/**
 * The presenter of a home page. The home posts the pages' ids, titles and preloaded APIs as lists
 * indexed by the page index; each page takes its own. It also tells the pages which one is shown,
 * when the home data is due for an update and when the user was drawn into a page's content.
 *
 * @param <V> the page's view
 * @param <A> the page's data API
 */
public abstract class BaseHomeSubPresenter<V extends HomeSubPageView, A extends BaseHomeSubPageAPI>
        extends BasePresenter<V> {

    // no initializers: set by the init arguments delivered from the BasePresenter constructor
    protected long listId;
    protected String listTitle;
    private A api;
    private Object preloadedApi;
    private long displayStartTs;

    public BaseHomeSubPresenter(V view) {
        super(view);
    }

    protected abstract A createAPI();

    @SuppressWarnings("unchecked")
    protected A getApi() {
        if (api == null) {
            Class<?> apiType = ReflectionUtils.typeArgument(getClass(), BaseHomeSubPresenter.class, 1);
            if (preloadedApi != null && apiType != null && apiType.isInstance(preloadedApi)) {
                api = (A) preloadedApi;
            } else {
                api = createAPI();
            }
            preloadedApi = null;
        }
        return api;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getView().isDisplaying() && displayStartTs <= 0) {
            displayStartTs = SystemClock.elapsedRealtime();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        browseFinished();
    }

    @Override
    protected void onArgs(boolean isInit, ArgumentsMap args) {
        super.onArgs(isInit, args);
        int index = getView().getDisplayIndex();
        if (args.containsKey("KEY_HOME_SUB_PAGE_LIST_ID")) {
            List<Long> ids = args.get("KEY_HOME_SUB_PAGE_LIST_ID");
            if (ids != null && index < ids.size()) {
                listId = ids.get(index);
            }
        }
        if (args.containsKey("KEY_HOME_SUB_PAGE_LIST_TITLE_KEY")) {
            List<String> titles = args.get("KEY_HOME_SUB_PAGE_LIST_TITLE_KEY");
            if (titles != null && index < titles.size()) {
                listTitle = titles.get(index);
            }
        }
        if (args.containsKey("KEY_HOME_SUB_PAGE_API_KEY")) {
            List<?> apis = args.get("KEY_HOME_SUB_PAGE_API_KEY");
            if (apis != null && index < apis.size() && api == null) {
                preloadedApi = apis.get(index);
            }
        }
        if (args.containsKey("KEY_HOME_SUB_PAGE_DISPLAY")) {
            int displayIndex = args.get("KEY_HOME_SUB_PAGE_DISPLAY");
            if (displayIndex == index) {
                onStart();
            } else {
                browseFinished();
            }
        }
        if (args.containsKey("KEY_HOME_PAGE_ATTRACT_BY_CONTENT")) {
            int attractIndex = args.get("KEY_HOME_PAGE_ATTRACT_BY_CONTENT");
            if (attractIndex == index) {
                onUserAttractByContentAfterSwitch();
            }
        }
        if (args.containsKey("KEY_HOME_SUB_PAGE_UPDATE_TIME_COME")) {
            onUpdateEvent();
        }
    }

    private void browseFinished() {
        if (displayStartTs > 0) {
            long duration = SystemClock.elapsedRealtime() - displayStartTs;
            displayStartTs = 0;
            onUserBrowseFinish(duration);
        }
    }

    /**
     * The home data is due for an update.
     */
    protected void onUpdateEvent() {
    }

    /**
     * The user's data (net disk, sub-account) changed.
     */
    protected void onUserDiskChanged() {
    }

    /**
     * The user stayed on this page after switching to it.
     */
    protected void onUserAttractByContentAfterSwitch() {
    }

    protected void onClickReloadBtn() {
    }

    /**
     * The user left the page after {@code duration} ms on it.
     */
    protected void onUserBrowseFinish(long duration) {
    }

    @Override
    @SuppressWarnings("rawtypes")
    protected ICallBack mapViewMethod(String methodName) {
        switch (methodName) {
            case "notifyClickReload":
                return o -> onClickReloadBtn();
            case "notifyUserFirstSightWhenContentExist":
                return o -> postArg(HomeView.class, obtainArgsMap()
                        .put("KEY_HOME_SUB_PAGE_FIRST_SIGHT_ON_VALID_CONTENT", getView().getDisplayIndex()));
            case "notifyUserQuickToBrowseUp":
                return o -> postArg(HomeView.class, obtainArgsMap()
                        .put("KEY_HOME_SUB_PAGE_USER_QUICK_FOCUS_UP_IN_LIST", getView().getDisplayIndex()));
            default:
                return super.mapViewMethod(methodName);
        }
    }

    @TrackingEvent_SLA(sla = SLA_UserLogin.class, event = SLA_UserLogin.EVENT_FIRST_SUB_FETCH_DATA)
    protected void onFetchData() {
    }

    @TrackingEvent_SLA(sla = SLA_UserLogin.class, event = SLA_UserLogin.EVENT_FIRST_SUB_FETCH_PLAYLIST)
    protected void onFetchPlaylistSets() {
    }

    @TrackingEvent_SLA(sla = SLA_UserLogin.class, event = SLA_UserLogin.EVENT_FIRST_SUB_FETCH_PLAYLIST_CONTENT)
    protected void onFetchPlaylistsContent() {
    }

    /**
     * Opens the page of an item (of {@code playlist} when given), or of the playlist itself when
     * {@code item} is null.
     */
    protected void toMetaPage(PlaylistModel playlist, PlaylistItemModel item) {
        Bundle bundle = new Bundle();
        bundle.putLong("id", item != null ? item.id : -1);
        bundle.putSerializable("type", item != null ? item.getVideoType() : EVideoType.PLAYLIST);
        bundle.putLong("parentId", playlist != null ? playlist.id : -1);
        getView().toMetaPage(bundle);
    }

    protected void toPlayPage(PlaylistItemModel item) {
        Bundle bundle = new Bundle();
        bundle.putLong("VIDEO_ID", item.id);
        bundle.putString("IMDB_ID", item.ttid);
        getView().toPlayPage(bundle);
    }

    protected void toProfilePage(PlaylistModel playlist) {
        Bundle bundle = new Bundle();
        bundle.putLong("id", playlist.id);
        getView().toProfilePage(bundle);
    }
}
