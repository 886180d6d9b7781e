/*
 * Turns a playlist id, a video id and a video type into navigation to the detail, star,
 * special-topic or list screen, and converts server metadata into list and season models.
 * startActivity first looks up both metas through MetaManagerService and picks the target from the
 * type, the playlist's list type and the item's display type. When neither meta is found, it falls
 * back to parsePlaylistId, which fetches the playlist on the io scheduler and routes from the main
 * thread. The conversion path runs from convertToVodTypeInfo through convertToVodDataInfo and
 * convertVodDataInfo to convertToVODType, which resolves a localized label through
 * ContextProvider. getSeasonMetas wraps one MediaMeta as a single season holding one episode, and
 * the sort helpers reorder the caller's lists in place.
 */
package com.cv.media.m.meta.vod.app;

import android.annotation.SuppressLint;
import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.utils.TextUtils;
import com.cv.media.aar.R;
import com.cv.media.c.meta.model.MediaMeta;
import com.cv.media.c.meta.model.PlaylistMeta;
import com.cv.media.c.meta.model.PlaylistVideos;
import com.cv.media.c.meta.model.ResponseData;
import com.cv.media.c.meta.model.SeasonMeta;
import com.cv.media.c.meta.model.VideoMeta;
import com.cv.media.c.server.model.BaseMeta;
import com.cv.media.c.server.model.EPlaylistType;
import com.cv.media.c.server.model.EVideoType;
import com.cv.media.c.server.response.ResponseDataSingle;
import com.cv.media.lib.common_utils.provider.ContextProvider;
import com.cv.media.lib.log.Logger;
import com.cv.media.m.external.meta.MetaManager;
import com.cv.media.m.meta.vod.aroute.MetaManagerService;
import com.cv.media.m.meta.vod.list.model.entity.EUIKey;
import com.cv.media.m.meta.vod.list.model.entity.EVodDisplayType;
import com.cv.media.m.meta.vod.list.model.entity.VodDataInfo;
import com.cv.media.m.meta.vod.list.model.entity.VodTypeInfo;
import com.cv.media.m.meta.vod.list.ui.activity.SpecialTopicActivityMfc;
import com.cv.media.m.meta.vod.list.ui.activity.VodListActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MetaDataUtils {
    private static final String TAG = "MetaDataUtils";


    /**
     * Any id of -1 or less skips its lookup, and a lookup that throws is logged and treated as not
     * found. For example, type MOVIE, videoId 42, and a playlist whose extra has show3D "1" opens
     * /vod/detail with VIDEO_ID 42 and DISPLAY_MODE show3d.
     */
    public static void startActivity(Context context, long parsePlaylistId, long videoId, EVideoType type) {
        Logger.i(TAG, "------>playlistId/videoId/videoType = " + parsePlaylistId + "/" + videoId + "/" + type);
        PlaylistMeta playlistMeta = null;
        // Zero passes this check and is looked up, but the fallbacks further down only act on ids
        // greater than zero.
        if (parsePlaylistId > -1) {
            try {
                playlistMeta = MetaManagerService.getInstance().mapPlaylistMeta(parsePlaylistId);
            } catch (Exception ex) {
                Logger.i(TAG, "------>instance is null");
            }
        }
        BaseMeta baseMeta = null;
        if (videoId > -1) {
            try {
                baseMeta = MetaManagerService.getInstance().mapBaseMeta(videoId);
            } catch (Exception ex) {
                Logger.i(TAG, "------>instance is null!");
            }
        }

        // A playable type always leads to the detail screen, using the caller's videoId even when
        // the video lookup returned nothing.
        if (isPlayable(type)) {
            String displayMode = "hide3d";
            if (null != playlistMeta && playlistMeta.getExtra() != null) {
                String PlaylistExtra = playlistMeta.getExtra().get("show3D");
                // A missing show3D key gives null here, and equalsIgnoreCase then returns false,
                // so the mode stays hide3d.
                if ("1".equalsIgnoreCase(PlaylistExtra))
                    displayMode = "show3d";
            }

            if (null != baseMeta) {
                // The background URL is passed only when it is non-empty; otherwise the same route
                // is built without that key.
                if (!TextUtils.isEmpty(baseMeta.getBackgroundImage())) {
                    ARouter.getInstance().build("/vod/detail")
                            .withLong("VIDEO_ID", videoId)
                            .withString("DISPLAY_MODE", displayMode)
                            .withString("DETAIL_BACKGROUND_URL", baseMeta.getBackgroundImage())
                            .navigation(context);
                } else {
                    ARouter.getInstance().build("/vod/detail")
                            .withLong("VIDEO_ID", videoId)
                            .withString("DISPLAY_MODE", displayMode)
                            .navigation(context);
                }
            } else {
                ARouter.getInstance().build("/vod/detail")
                        .withLong("VIDEO_ID", videoId)
                        .withString("DISPLAY_MODE", displayMode)
                        .navigation(context);
            }
        } else {
            if (null != playlistMeta) {
                if (null != baseMeta) {
                    // For a person-type playlist the item's meta id is sent as personId to the
                    // star page; the display type is not checked in this case.
                    if (EPlaylistType.PERSON_LIST == playlistMeta.getListType()) {
                        ARouter.getInstance().build("/vod/starts").withLong("personId", baseMeta.getMetaId()).navigation();
                    } else if (null != baseMeta.getDisplayType() && EVodDisplayType.TYPE_LIST_TOPIC == EVodDisplayType.valueOf(baseMeta.getDisplayType())) {
                        SpecialTopicActivityMfc.startActivity(context, "PLAYLIST", baseMeta.getMetaId(), baseMeta.getTitle(),
                                baseMeta.getPoster(), baseMeta.getBackdrop(), true);
                    } else {
                        Logger.i(TAG, "------>go to VodListActivity");
                        // Types are compared by enum name. SERIES goes to the TV home list and
                        // every other type, including null, goes to the movie home list.
                        if (null != baseMeta.getMetaType() && EVideoType.SERIES.name().equals(baseMeta.getMetaType().name())) {
                            VodListActivity.startActivity(context, EUIKey.TV_HOME.name(), baseMeta);
                        } else {
                            VodListActivity.startActivity(context, EUIKey.MOVIE_HOME.name(), baseMeta);
                        }
                    }
                } else {
                    // The playlist is known but the item is not, so a BaseMeta is built from the
                    // playlist with the playlist id as its meta id. Only the selectedItem and
                    // menuItem extras are carried over; a missing key is stored as a null value.
                    BaseMeta _baseMeta = new BaseMeta();
                    _baseMeta.setMetaId(parsePlaylistId);
                    _baseMeta.setTitle(playlistMeta.getTitle());
                    _baseMeta.setBackgroundImage(playlistMeta.getBackgroundImage());
                    _baseMeta.setDisplayType(playlistMeta.getDisplayType());

                    Map<String, String> _extra = new HashMap<>();
                    if (null != playlistMeta.getExtra() && playlistMeta.getExtra().size() > 0) {
                        _extra.put("selectedItem", playlistMeta.getExtra().get("selectedItem"));
                        _extra.put("menuItem", playlistMeta.getExtra().get("menuItem"));
                    }

                    _baseMeta.setExtra(_extra);
                    if (null != _baseMeta.getDisplayType() && EVodDisplayType.TYPE_LIST_TOPIC == EVodDisplayType.valueOf(_baseMeta.getDisplayType())) {
                        SpecialTopicActivityMfc.startActivity(context, "PLAYLIST", _baseMeta.getMetaId(), _baseMeta.getTitle(),
                                _baseMeta.getPoster(), _baseMeta.getBackdrop(), true);
                    } else {
                        // The built meta has no meta type, so the non-topic case here always uses
                        // the movie home list.
                        VodListActivity.startActivity(context, EUIKey.MOVIE_HOME.name(), _baseMeta);
                    }
                }
            } else {
                // With no playlist meta, routing depends only on the item's own metadata, or on
                // the raw ids when that is also missing.
                Logger.i(TAG, "------>parsePlaylistId, playlistId = " + parsePlaylistId);
                if (null != baseMeta) {  // type(entity type) -> movie, display_type(display in vod list)
                    // This is checked again on the item's own type because the caller's type was
                    // not playable. The item's meta id is used instead of videoId, and the display
                    // mode is fixed at hide3d because no playlist supplies show3D.
                    if (null != baseMeta.getMetaType() && MetaDataUtils.isPlayable(baseMeta.getMetaType())) { // goto detail
                        if (!TextUtils.isEmpty(baseMeta.getBackgroundImage())) {
                            ARouter.getInstance().build("/vod/detail")
                                    .withLong("VIDEO_ID", baseMeta.getMetaId())
                                    .withString("DISPLAY_MODE", "hide3d")
                                    .withString("DETAIL_BACKGROUND_URL", baseMeta.getBackgroundImage())
                                    .navigation(context);
                        } else {
                            ARouter.getInstance().build("/vod/detail")
                                    .withLong("VIDEO_ID", baseMeta.getMetaId())
                                    .withString("DISPLAY_MODE", "hide3d")
                                    .navigation(context);
                        }

                    } else if (null != baseMeta.getDisplayType() && EVodDisplayType.TYPE_LIST_TOPIC == EVodDisplayType.valueOf(baseMeta.getDisplayType())) { // goto SpecialTopicActivityMfc
                        SpecialTopicActivityMfc.startActivity(context, "PLAYLIST", baseMeta.getMetaId(), baseMeta.getTitle(),
                                baseMeta.getPoster(), baseMeta.getBackdrop(), true);
                    } else { // goto vod list
                        Logger.i(TAG, "------>go to VodListActivity2");
                        if (null != baseMeta.getMetaType() && EVideoType.SERIES.name().equals(baseMeta.getMetaType().name())) {
                            VodListActivity.startActivity(context, EUIKey.TV_HOME.name(), baseMeta);
                        } else {
                            VodListActivity.startActivity(context, EUIKey.MOVIE_HOME.name(), baseMeta);
                        }
                    }
                } else if (parsePlaylistId > 0) {
                    parsePlaylistId(context, parsePlaylistId);
                } else if (videoId > 0) {
                    ARouter.getInstance().build("/vod/detail")
                            .withLong("VIDEO_ID", videoId)
                            .withString("DISPLAY_MODE", "hide3d")
                            .navigation(context);
                }
            }
        }
    }

    /**
     * The request runs on the io scheduler and the callbacks run on the main thread, so navigation
     * happens on the UI thread. A null response, result or playlist does nothing, and errors are
     * only logged. Routing then matches the local playlist-only case in startActivity.
     */
    private static void parsePlaylistId(Context context, long playlistId) {
        MetaManager.getHomeVideoList2(playlistId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseData<PlaylistVideos>>() {
                    @SuppressLint("RestrictedApi")
                    @Override
                    public void accept(ResponseData<PlaylistVideos> responseData) throws Exception {
                        Logger.i(TAG, "------>parse PlaylistId success");
                        if (null != responseData && null != responseData.getResult()) {
                            if (null != responseData.getResult().getPlaylist()) {
                                PlaylistMeta playlistMeta = responseData.getResult().getPlaylist();

                                BaseMeta _baseMeta = new BaseMeta();
                                _baseMeta.setMetaId(playlistId);
                                _baseMeta.setTitle(playlistMeta.getTitle());
                                // Unlike the local playlist-only case in startActivity, no
                                // background image is copied here.
                                _baseMeta.setDisplayType(playlistMeta.getDisplayType());

                                Map<String, String> _extra = new HashMap<>();
                                if (null != playlistMeta.getExtra() && playlistMeta.getExtra().size() > 0) {
                                    _extra.put("selectedItem", playlistMeta.getExtra().get("selectedItem"));
                                    _extra.put("menuItem", playlistMeta.getExtra().get("menuItem"));
                                }

                                _baseMeta.setExtra(_extra);
                                if (null != _baseMeta.getDisplayType() && EVodDisplayType.TYPE_LIST_TOPIC == EVodDisplayType.valueOf(_baseMeta.getDisplayType())) {
                                    SpecialTopicActivityMfc.startActivity(context, "PLAYLIST", _baseMeta.getMetaId(), _baseMeta.getTitle(),
                                            _baseMeta.getPoster(), _baseMeta.getBackdrop(), true);
                                } else {
                                    VodListActivity.startActivity(context, EUIKey.MOVIE_HOME.name(), _baseMeta);
                                }
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Logger.i(TAG, "------>parse PlaylistId failed, throwable = " + throwable.getMessage());
                    }
                });

    }

    /**
     * Returns true for exactly eight types: EPISODE, MOVIE, SERIES, SEASON, DOCUMENTARY, SHORT,
     * VIDEO and TV_SPECIAL. Null and every other type give false.
     */
    public static boolean isPlayable(EVideoType type) {
        if (type == EVideoType.EPISODE || type == EVideoType.MOVIE || type == EVideoType.SERIES || type == EVideoType.SEASON
                || type == EVideoType.DOCUMENTARY || type == EVideoType.SHORT || type == EVideoType.VIDEO
                || type == EVideoType.TV_SPECIAL) {
            return true;
        }
        return false;
    }

    /**
     * Returns null when the response or its result is null. The playlist's extra map is passed on,
     * or null when the result carries no playlist.
     */
    public static VodTypeInfo convertToVodTypeInfo(
            ResponseDataSingle<PlaylistVideos> responseDataSingle) {
        if (responseDataSingle == null) {
            return null;
        }

        PlaylistVideos playlistVideos = responseDataSingle.getResult();
        if (playlistVideos == null) {
            return null;
        }

        List<BaseMeta> baseMetaList = playlistVideos.getMetas();
        return convertToVodTypeInfo(baseMetaList,
                responseDataSingle.getPageId(),
                responseDataSingle.getPageNo(),
                responseDataSingle.getTotalCount(),
                playlistVideos.getPlaylist() != null ? playlistVideos.getPlaylist().getExtra() : null);
    }

    /**
     * A null list gives null here, while convertToVodDataInfo itself turns null into an empty
     * list. pageId is stored as the page index and pageNo as the total page count.
     */
    public static VodTypeInfo convertToVodTypeInfo(List<BaseMeta> baseMetaList,
                                                   int pageId, int pageNo, int totalCount, Map<String, String> playlistExtra) {
        if (baseMetaList == null) {
            return null;
        }

        List<VodDataInfo> dataInfoList = convertToVodDataInfo(baseMetaList);
        VodTypeInfo vodTypeInfo = new VodTypeInfo();
        vodTypeInfo.setData(dataInfoList);
        vodTypeInfo.setPageindex(pageId);
        vodTypeInfo.setTotalpage(pageNo);
        vodTypeInfo.setVideonum(totalCount);
        vodTypeInfo.setExtraMap(playlistExtra);

        return vodTypeInfo;
    }

    /**
     * Convert from BaseMeta to VodDataInfo
     *
     * @param data the list of BaseMeta
     * @return the list of VodDataInfo
     */
    public static List<VodDataInfo> convertToVodDataInfo(List<BaseMeta> data) {
        // The output keeps the input order with one entry per element, and a null input gives a
        // new empty list rather than null.
        List<VodDataInfo> dataInfoList = new ArrayList<>();
        if (data == null) {
            return dataInfoList;
        }

        for (BaseMeta baseMeta : data) {
            VodDataInfo vodDataInfo = convertVodDataInfo(baseMeta);
            dataInfoList.add(vodDataInfo);
        }

        return dataInfoList;
    }

    /**
     * The input must be non-null. linked equal to 1 gives state "Y" and linked true; any other
     * value, such as 0, gives "N" and false. The meta id is stored both as a string id and as a
     * number, while metaId2 goes into the model's metaId. The type label is set only when a meta
     * type exists.
     */
    public static VodDataInfo convertVodDataInfo(BaseMeta base) {
        VodDataInfo vodDataInfo = new VodDataInfo();
        vodDataInfo.setTitle(base.getTitle());

        boolean linked = (base.getLinked() == 1);
        vodDataInfo.setState(linked ? "Y" : "N");
        vodDataInfo.setLinked(linked);
        vodDataInfo.setId(String.valueOf(base.getMetaId()));
        vodDataInfo.setVideoID(base.getMetaId());
        vodDataInfo.setVideoType(base.getMetaType());
        vodDataInfo.setPoster(base.getPoster());
        vodDataInfo.setBackdrop(base.getBackdrop());

        if (null != base.getMetaType()) {
            vodDataInfo.setType(convertToVODType(base.getMetaType().name()));
        }

        vodDataInfo.setRating(base.getRating());
        vodDataInfo.setAwards(base.getAwards());
        vodDataInfo.setReleaseDate(base.getReleaseDate());
        vodDataInfo.setMetaId(base.getMetaId2());
        vodDataInfo.setTags(base.getTags());
        return vodDataInfo;
    }

    /**
     * The argument must be the exact name of an EVideoType constant, or valueOf throws
     * IllegalArgumentException. VIDEO reuses the short-video label, and EPISODE, SEASON,
     * TV_SPECIAL and any other type get the unknown label. The string is resolved through the
     * application context from ContextProvider.
     */
    public static String convertToVODType(String type) {
        EVideoType videoType = EVideoType.valueOf(type);

        int id = -1;
        switch (videoType) {
            case MOVIE:
                id = R.string.vod_detail_title_movie;
                break;

            case SERIES:
                id = R.string.vod_detail_title_tv_play;
                break;

            case SHORT:
                id = R.string.vod_detail_title_short;
                break;

            case DOCUMENTARY:
                id = R.string.vod_detail_title_documentary;
                break;

            case VIDEO:
                id = R.string.vod_detail_title_short;
                break;

            default:
                id = R.string.vod_cast_unknown;
                break;
        }

        return ContextProvider.getContext().getResources().getString(id);
    }

    /**
     * The argument must be non-null because equals is called on it. EPISODE, SERIES and SEASON all
     * map to "SERIES", and an unmatched name such as "TV_SPECIAL" falls back to "MOVIE".
     */
    public static String getENavType(String type) {
        if (type.equals(EVideoType.MOVIE.name())) {
            return "MOVIE";
        } else if (type.equals(EVideoType.EPISODE.name()) || type.equals(EVideoType.SERIES.name()) || type.equals(EVideoType.SEASON.name())) {
            return "SERIES";
        } else if (type.equals(EVideoType.SHORT.name())) {
            return "SHORT_VIDEO";
        } else if (type.equals(EVideoType.DOCUMENTARY.name())) {
            return "DOCUMENTARY";
        } else if (type.equals(EVideoType.VIDEO.name())) {
            return "VIDEO";
        } else {
            return "MOVIE";
        }

    }

    /**
     * Always returns false, so callers that pass this as the descending flag get ascending episode
     * order.
     */
    public static boolean isEpisodesSortDESC() {
        return false;
    }

    /**
     * Builds exactly one season, numbered 1 and marked on the air, which shares the media's id,
     * title, dates and pricing. Its overview is taken from the media's outline. That season holds
     * one episode, numbered season 1 episode 1, which carries the descriptive fields and both meta
     * ids.
     */
    public static List<SeasonMeta> getSeasonMetas(MediaMeta videoDO) {
        List<SeasonMeta> seasonList = new ArrayList<>();
        List<VideoMeta> episodeDOs = new ArrayList<>();

        SeasonMeta seasonDO = new SeasonMeta();
        seasonDO.setTitle(videoDO.getTitle());
        seasonDO.setBackdrop(videoDO.getBackdrop());
        seasonDO.setEpidodes(episodeDOs);
        seasonDO.setFirstAirDate(videoDO.getFirstAirDate());
        seasonDO.setLastAirDate(videoDO.getLastAirDate());
        seasonDO.setSeasonNo(1);
        seasonDO.setMetaId(videoDO.getMetaId());
        seasonDO.setName(videoDO.getTitle());
        seasonDO.setMetaType(videoDO.getMetaType());
        seasonDO.setLanguage(videoDO.getLanguage());
        seasonDO.setOverview(videoDO.getOutline());
        seasonDO.setLinked(videoDO.getLinked());
        seasonDO.setPrice(videoDO.getPrice());
        seasonDO.setPriceType(videoDO.getPriceType());
        seasonDO.setPurchased(videoDO.getPurchased());
        seasonDO.setRating(videoDO.getRating());
        seasonDO.setReleaseDate(videoDO.getReleaseDate());
        seasonDO.setIsOnTheAir(1);
        seasonList.add(seasonDO);

        VideoMeta episodeDO = new VideoMeta();
        episodeDO.setPublicationYear(videoDO.getPublicationYear());
        episodeDO.setLanguage(videoDO.getLanguage());
        episodeDO.setPlot(videoDO.getPlot());
        episodeDO.setOutline(videoDO.getOutline());
        episodeDO.setTagline(videoDO.getTagline());
        episodeDO.setTmdbId(videoDO.getTmdbId());
        episodeDO.setImdbId(videoDO.getImdbId());
        episodeDO.setCasts(videoDO.getCasts());
        episodeDO.setRuntime(videoDO.getRuntime());
        episodeDO.setGenres(videoDO.getGenres());
        episodeDO.setTrailers(videoDO.getTrailers());
        episodeDO.setArtworks(videoDO.getArtworks());
        episodeDO.setCountries(videoDO.getCountries());
        episodeDO.setSeriesId(videoDO.getSeriesId());
        episodeDO.setSeasonId(videoDO.getSeasonId());
        episodeDO.setSeason(1);
        episodeDO.setEpisode(1);
        episodeDO.setTitle(videoDO.getTitle());
        episodeDO.setLinked(videoDO.getLinked());
        episodeDO.setMetaType(videoDO.getMetaType());
        episodeDO.setMetaId(videoDO.getMetaId());
        episodeDO.setMetaId2(videoDO.getMetaId2());
        episodeDOs.add(episodeDO);

        return seasonList;
    }

    /**
     * Sorts the given list in place and returns the same list, highest season number first; for
     * example, seasons 1, 3, 2 become 3, 2, 1.
     */
    public static List<SeasonMeta> toLocalSeasonDOs(List<SeasonMeta> seasonDOs) {
        Collections.sort(seasonDOs, seasonDOComparator);
        return seasonDOs;
    }

    /**
     * Sorts the given list in place by episode number and returns it. DESC true puts the highest
     * episode first. Collections.sort is stable, so equal episode numbers keep their original
     * order.
     */
    public static List<VideoMeta> toLocalVideoDOs(List<VideoMeta> videoDOs, final boolean DESC) {
        Collections.sort(videoDOs, new Comparator<VideoMeta>() {
            @Override
            public int compare(VideoMeta o1, VideoMeta o2) {
                if (DESC) {
                    return o1.getEpisode() > o2.getEpisode() ? -1 : o1.getEpisode() < o2.getEpisode() ? 1 : 0;
                } else {
                    return o1.getEpisode() < o2.getEpisode() ? -1 : o1.getEpisode() > o2.getEpisode() ? 1 : 0;
                }
            }
        });
        return videoDOs;
    }

    /**
     * Orders seasons from the highest number to the lowest. Comparing with greater-than and
     * less-than avoids the overflow that subtracting the two numbers could cause.
     */
    private static final Comparator<SeasonMeta> seasonDOComparator = new Comparator<SeasonMeta>() {
        @Override
        public int compare(SeasonMeta o1, SeasonMeta o2) {
            return o1.getSeasonNo() > o2.getSeasonNo() ? -1 : o1.getSeasonNo() < o2.getSeasonNo() ? 1 : 0;
        }
    };
}
