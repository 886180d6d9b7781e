/*
 * Static helpers for the video detail screen: cache, favorite and watch-list actions through
 * services looked up with ARouter, turning metadata into display strings, and building and
 * launching the player's play list. Most service wrappers resolve their interface on each call,
 * log failures and fall back to false or null instead of throwing. The play path runs from
 * episodesToPlayInfo, which turns episode metadata into PlayInfo objects, to the public
 * startPlayActivity, which keeps linked items, rebuilds them with player settings and remaps the
 * chosen index. That method then calls the private startPlayActivity, which hands the list to the
 * play service. The display helpers read resource strings through ContextProvider, so an
 * application context must be in place before they are called.
 */
package com.cv.media.m.meta.vod.detail;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cv.media.aar.R;
import com.cv.media.c.dao.model.HistoryAlbum;
import com.cv.media.c.dao.notify.NoticeDO;
import com.cv.media.c.interfaces.service.account.IAccountInfo;
import com.cv.media.c.interfaces.service.account.IAccountSerivce;
import com.cv.media.c.interfaces.service.notify.INotifyService;
import com.cv.media.c.interfaces.service.play.ICacheCallback;
import com.cv.media.c.interfaces.service.play.ICacheService;
import com.cv.media.c.interfaces.service.play.IPlayService;
import com.cv.media.c.interfaces.service.profile.IProfileService;
import com.cv.media.c.interfaces.service.settings.ISettingsService;
import com.cv.media.c.meta.model.Cast;
import com.cv.media.c.meta.model.Country;
import com.cv.media.c.meta.model.MediaMeta;
import com.cv.media.c.meta.model.PersonBase;
import com.cv.media.c.meta.model.SeasonMeta;
import com.cv.media.c.meta.model.SubtitlesMeta;
import com.cv.media.c.meta.model.TitleAKA;
import com.cv.media.c.meta.model.VideoMeta;
import com.cv.media.c.server.model.Album;
import com.cv.media.c.server.model.Certificate;
import com.cv.media.c.server.model.CloudPlaySource;
import com.cv.media.c.server.model.EVideoType;
import com.cv.media.c.server.model.Genre;
import com.cv.media.c.server.model.PlayInfo;
import com.cv.media.c.server.model.PlayMetricInfo;
import com.cv.media.c.server.model.ProfileInfo;
import com.cv.media.c.server.model.ProfileSizeLimitException;
import com.cv.media.c.server.response.ResponseDataSingle;
import com.cv.media.c.ui.image.ImageLoaderHelper;
import com.cv.media.lib.common_utils.appstat.AppManager;
import com.cv.media.lib.common_utils.async.ThreadUtils;
import com.cv.media.lib.common_utils.provider.ContextProvider;
import com.cv.media.lib.common_utils.utils.DeviceUtils;
import com.cv.media.lib.geoip.manager.GeoIPManager;
import com.cv.media.lib.log.Logger;
import com.cv.media.lib.metric.data.MetricData;
import com.cv.media.lib.metric.manager.MetricManager;
import com.cv.media.lib.storage.mmkv.CommonPreference;
import com.cv.media.lib.ui.toast.ToastUtils;
import com.cv.media.m.meta.vod.app.MetaDataUtils;
import com.cv.media.m.meta.vod.list.constant.Constant;
import com.cv.media.m.meta.vod.utils.MetaDataReporting;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

/**
 * Holds no instance state; every field and method is static, so callers use it without creating an
 * instance.
 */
public class DetailHelper {

    private static final String TAG = "DetailHelper";
    /**
     * Navigation extra keys; openDetailActivity sets KEY_VIDEO_ID and KEY_DISPLAY_MODE, and the
     * other keys are not read or written inside this class.
     */
    public static final String KEY_VIDEO_ID = "VIDEO_ID";
    public static final String KEY_IMDB_ID = "IMDB_ID";
    public static final String KEY_DISPLAY_MODE = "DISPLAY_MODE";
    public static final String KEY_BACKGROUND_URL = "DETAIL_BACKGROUND_URL";
    public static final String KEY_TO_PLAY = "DETAIL_TO_PLAY";
    public static final String KEY_RATE_ID = "RATE_ID";
    public static final String KEY_CACHE_DEFAULT_INDEX = "CACHE_DEFAULT_INDEX";
    public static final String KEY_CLOUD_CID = "CLOUD_CID";
    public static final String KEY_IS_5188 = "IS_5188";
    /**
     * Preference key holding the player buffer size as a string; startPlayActivity parses it with
     * Integer.valueOf and falls back to the 512 default when the stored string is empty.
     */
    public static final String PM_CONFIG_BUFFER_SIZE_KEY = "pm_config_buffer_size_key";
    public static final int PM_CONFIG_BUFFER_SIZE_DEFAULT_VALUE = 512;

    public static final List<String> PLAY_SOURCE_LIST = Arrays.asList("EN", "ES", "PT", "ZH", "CN", "DE", "FR", "IT",
            "JP", "JA", "KR", "KO", "TH", "FI", "TL", "AF", "ZU", "OTHER");
    public static final List<String> PLAY_RESOLUTION_LIST = Arrays.asList("4K", "1080P", "720P", "480P");

    public static final int KEY_SHOW_EPISODE_OR_LOAD_SUBTITLE = 0;
    public static final int KEY_UPDATE_EPISODE_ADAPTER = 1;
    public static final int KEY_HIDE_EPISODE = -1;
    public static final int KEY_SHOW_EPISODE = 2;
    public static final int KEY_NO_EPISODE = 3;

    /**
     * 加缓存
     */
    public static void addCache(CloudPlaySource playSource, String ttid, long videoId, String videoType, String displayMode,
            int season, int episode, int episodeDoSize, String title, String poster, long playProgress, String resolution,
            String audioLang, double rating, ProfileChecker checker) {
        // Results arrive by two paths: the ICacheCallback passed to the service and the Boolean
        // emitted by the stream it returns. Both end in checker.updateUi with true or false, while
        // a stream error is only logged and leaves the checker untouched.
        Logger.i(TAG, "------>addCache(), ttid %s, videoId %d, videoType %s, season %d, episode %d, title %s, poster %s, rate %s",
                ttid, videoId, videoType, season, episode, title, poster, "" + rating);
        // The cache service is looked up on every call, so nothing is held between calls.
        ICacheService iCacheService = ARouter.getInstance().navigation(ICacheService.class);
        iCacheService.addCache(playSource, ttid, videoId, videoType, displayMode, season, episode, episodeDoSize, title, poster,
                playProgress, resolution, audioLang, rating, new ICacheCallback() {
                    @Override
                    public void onFail(int code) {
                        Logger.i(TAG, "------>add Cache ICacheCallback onFail code:%s", code);
                        Context context = ContextProvider.getContext();
                        // Failure codes 1 and 5 share the download-error toast, 3 means the cache
                        // is full and 4 that the file cannot be cached; any other code shows no
                        // toast but still reaches updateUi(false) below.
                        switch (code) {
                            case 1:
                            case 5: {
                                ToastUtils.showToast(context, R.string.vod_detail_cloud_download_error, R.drawable.meta_toast_smile);
                                break;
                            }
                            case 3: {
                                ToastUtils.showToast(context, R.string.m_meta_detail_caches_full, R.drawable.meta_toast_smile);
                                break;
                            }
                            case 4: {
                                ToastUtils.showToast(context, R.string.m_meta_detail_cloud_file_uncachable, R.drawable.meta_toast_smile);
                                break;
                            }
                            default: {
                                break;
                            }
                        }
                        checker.updateUi(false);
                    }

                    @Override
                    public void onSuccess() {
                        Logger.i(TAG, "------>add Cache ICacheCallback onSuccess");
                        ToastUtils.showToast(ContextProvider.getContext(), R.string.m_meta_vod_detail_added_to_cache, R.drawable.meta_toast_smile);
                        checker.updateUi(true);
                        // Only SERIES, compared case-insensitively, reports season and episode.
                        // For example, season 2 episode 5 is sent as "2" and "5" for a series, but
                        // as two empty strings for any other video type.
                        if ("SERIES".equalsIgnoreCase(videoType)) {
                            MetaDataReporting.addWatchOffline(ttid, title, String.valueOf(season), String.valueOf(episode), String.valueOf(videoId));
                        } else {
                            MetaDataReporting.addWatchOffline(ttid, title, "", "", String.valueOf(videoId));
                        }
                    }
                })
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        Logger.i(TAG, "------>add Cache aBoolean = " + aBoolean);
                        // true shows the added-to-cache toast and marks the UI as cached; false
                        // only marks it as not cached, with no toast.
                        if (aBoolean) {
                            Logger.i(TAG, "------>add Cache onSuccess");
                            ToastUtils.showToast(ContextProvider.getContext(), R.string.m_meta_vod_detail_added_to_cache, R.drawable.meta_toast_smile);
                            checker.updateUi(true);
                        } else {
                            Logger.i(TAG, "------>add Cache onFail");
                            checker.updateUi(false);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Logger.i(TAG, "------>addCache throwable = " + throwable);
                    }
                });
    }

    /**
     * Removes the cached copy keyed by the episode's meta id, season and episode in the given
     * display mode, and returns the cache service's answer.
     */
    public static boolean removeCache(VideoMeta episode, String displayMode) {
        try {
            ICacheService iCacheService = ARouter.getInstance().navigation(ICacheService.class);
            return iCacheService.removeCache(episode.getMetaId(), episode.getSeason(), episode.getEpisode(),
                    displayMode);
        } catch (Exception e) {
            Logger.e(TAG, "removeCache : " + e.getMessage());
        }
        return true;
    }

    @Deprecated
    public static Album queryAlbumById(long videoId) {
        return null;
    }

    /**
     * blockingFirst holds the calling thread until the profile stream emits its first item; any
     * exception, including the one an empty stream raises, is logged and turns into null.
     */
    public static ResponseDataSingle<ProfileInfo> queryVideoProfileInfo(long videoId) {
        try {
            IProfileService iProfileService = ARouter.getInstance().navigation(IProfileService.class);
            return iProfileService.queryVideoProfileInfo(videoId).blockingFirst();
        } catch (Exception e) {
            Logger.e(TAG, "queryVideoProfileInfo failed, " + e);
        }
        return null;
    }

    /**
     * 添加收藏
     */
    public static void addFavorite(Album album) {
        // Sends the album's id, images, title, linked flag and type with a fixed rating of 0.0. A
        // ProfileSizeLimitException also shows an error toast, and every other failure is only
        // logged.
        try {
            IProfileService iProfileService = ARouter.getInstance().navigation(IProfileService.class);
            iProfileService.addFavorite(album.metaId, album.pic, album.backDrop, album.title, album.linked,
                    album.videoType, 0.0);
        } catch (Exception e) {
            if (e instanceof ProfileSizeLimitException) {
                ToastUtils.showToast(ContextProvider.getApplication(), "add favorite size limit", R.drawable.c_ui_toast_err);
            }
            Logger.e(TAG, "addFavorite error :" + e);
        }
    }

    /**
     * 删除收藏
     */
    public static void removeFavorite(Album album) {
        // Favorites are removed by meta id alone; a failure is logged and not rethrown.
        try {
            IProfileService iProfileService = ARouter.getInstance().navigation(IProfileService.class);
            iProfileService.removeFavorite(album.getMetaId());
        } catch (Exception e) {
            Logger.e(TAG, "removeFavorite : " + e.getMessage());
        }
    }

    /**
     * 添加观看列表
     */
    public static void addWatchList(Album album, ProfileChecker checker) {
    }

    /**
     * 删除观看列表
     */
    public static void removeWatchList(Album album) {
        // Watch-list entries are removed by meta id alone; a failure is logged and not rethrown.
        try {
            IProfileService iProfileService = ARouter.getInstance().navigation(IProfileService.class);
            iProfileService.removeWatchList(album.getMetaId());
        } catch (Exception e) {
            Logger.e(TAG, "addWatchList : " + e.getMessage());
        }
    }

    /**
     * Each isCache overload resolves ICacheService on every call and maps any exception to false,
     * so a failed lookup or call reads as not cached.
     */
    public static boolean isCache(PlayInfo playInfo, String displayMode) {
        try {
            ICacheService iCacheService = ARouter.getInstance().navigation(ICacheService.class);
            boolean isCache = iCacheService.isCached(playInfo, displayMode);
            Logger.i(TAG, "------>isCache() %s, displayMode %s, playInfo %s", isCache, displayMode, playInfo.toString());
            return isCache;
        } catch (Exception e) {
            Logger.e(TAG, "isCached : " + e.getMessage());
        }
        return false;
    }

    /**
     * Whole-video check by numeric id, with no season or episode numbers.
     */
    public static boolean isCache(long videoId, String displayMode) {
        try {
            ICacheService iCacheService = ARouter.getInstance().navigation(ICacheService.class);
            boolean isCache = iCacheService.isCache(videoId, displayMode);
            Logger.i(TAG, "------>isCache() %s, videoId %d, displayMode %s", isCache, videoId, displayMode);
            return isCache;
        } catch (Exception e) {
            Logger.e(TAG, "------>isCache error : " + e.getMessage());
        }
        return false;
    }

    /**
     * Per-episode check; for example, videoId 42, season 1, episode 3 asks only whether that
     * single episode is cached in the given display mode.
     */
    public static boolean isCache(long videoId, int season, int episode, String displayMode) {
        try {
            ICacheService iCacheService = ARouter.getInstance().navigation(ICacheService.class);
            boolean isCache = iCacheService.isCache(videoId, season, episode, displayMode);
            Logger.i(TAG, "------>isCache() %s, videoId %d, displayMode %s, season %d, episode %d", isCache, videoId, displayMode, season, episode);
            return isCache;
        } catch (Exception e) {
            Logger.e(TAG, "------>isCache error : " + e.getMessage());
        }
        return false;
    }

    /**
     * Converts the episode with the single-episode episodesToPlayInfo first, so the check uses the
     * same PlayInfo shape as isCache(PlayInfo, String).
     */
    public static boolean isCache(VideoMeta episode, String displayMode) {
        try {
            ICacheService iCacheService = ARouter.getInstance().navigation(ICacheService.class);
            return iCacheService.isCached(episodesToPlayInfo(episode), displayMode);
        } catch (Exception e) {
            Logger.e(TAG, "isCache error : " + e.getMessage());
        }
        return false;
    }

    /**
     * Keyed by the imdb id string rather than the numeric video id; any failure gives false.
     */
    public static boolean isDownloaded(String imdbId, int season, int episode) {
        try {
            ICacheService iCacheService = ARouter.getInstance().navigation(ICacheService.class);
            return iCacheService.isDownloaded(imdbId, season, episode);
        } catch (Exception e) {
            Logger.e(TAG, "isDownloaded error : " + e.getMessage());
        }
        return false;
    }

    /**
     * Uses the same key shape as isDownloaded; because errors also give false, a false result does
     * not tell "not downloading" apart from a failed query.
     */
    public static boolean isDownloading(String ttid, int season, int episode) {
        try {
            ICacheService iCacheService = ARouter.getInstance().navigation(ICacheService.class);
            return iCacheService.isDownloading(ttid, season, episode);
        } catch (Exception e) {
            Logger.e(TAG, "isDownloading error : " + e.getMessage());
        }
        return false;
    }

    /**
     * A null season gives a new empty list; otherwise its episodes are converted by MetaDataUtils
     * with the sort flag from isEpisodesSortDESC passed along.
     */
    public static List<VideoMeta> getSortEpisodeList(SeasonMeta seasonMeta) {
        if (seasonMeta == null) {
            return new ArrayList<>();
        }
        return MetaDataUtils.toLocalVideoDOs(seasonMeta.getEpidodes(), MetaDataUtils.isEpisodesSortDESC());
    }

    /**
     * The checks run in a fixed order: login, then activation, then expiry. Only the first failing
     * check shows its toast and returns true; a logged-in, activated, unexpired account returns
     * false with no toast.
     */
    public static boolean isForbiddenPlay(Context context) {
        IAccountInfo accountInfo = ((IAccountSerivce) ARouter.getInstance().navigation(IAccountSerivce.class)).getAccountInfo();
        if (!accountInfo.isLogined()) {
            ToastUtils.showToast(context, R.string.vod_userstate_no_login, R.drawable.c_ui_toast_err);
            return true;
        } else if (!accountInfo.isUserActivated()) {
            ToastUtils.showToast(context, R.string.vod_user_activate_not_activated, R.drawable.c_ui_toast_err);
            return true;
        } else if (accountInfo.isExpired()) {
            ToastUtils.showToast(context, R.string.vod_meta_service_expired_play, R.drawable.c_ui_toast_err);
            return true;
        }
        return false;
    }

    private static boolean needShowRenew() {
        IAccountInfo accountInfo = ((IAccountSerivce) ARouter.getInstance().navigation(IAccountSerivce.class)).getAccountInfo();
        Pair<Boolean, Long> obj = accountInfo.needToRenewWhenPlay();
        if (obj.first) {
            long lastCheckTimeStamp = CommonPreference.getInstance().getLong(Constant.Key_CheckAccountValidState_WhenPlay_TimeStamp, -1);
            long nowTimeStamp = System.currentTimeMillis();
            if ((nowTimeStamp - lastCheckTimeStamp) > obj.second) {
                CommonPreference.getInstance().putLong(Constant.Key_CheckAccountValidState_WhenPlay_TimeStamp, nowTimeStamp);
                CommonPreference.getInstance().putBoolean(Constant.Key_CheckAccountValidState_WhenPlay, false);
            }

            boolean check = CommonPreference.getInstance().getBoolean(Constant.Key_CheckAccountValidState_WhenPlay, false);
            check = accountInfo.isExpired() ? false : check;
            if (!check) {
                CommonPreference.getInstance().putBoolean(Constant.Key_CheckAccountValidState_WhenPlay, true);
                ARouter.getInstance().build("/account/p_recharge").navigation();
                return true;
            }
        }
        return false;
    }

    /**
     * Builds one metric record: the caller's entries first, then accountId, videoId and a genre
     * array string under the key "gener". For example, the genres Drama and Comedy give "[Drama,
     * Comedy]". The record is stored under key whether or not those extra fields could be read.
     */
    public static void putMetric(String key, MediaMeta meta, Map<String, String> metaData) {
        MetricData.Builder data = new MetricData.Builder();
        if (metaData != null) {
            // An unmodifiable view is passed, so the builder cannot change the caller's map
            // through it.
            data.put(Collections.unmodifiableMap(metaData));
        }
        try {
            data.put("accountId", Long.valueOf(ARouter.getInstance().navigation(IAccountSerivce.class)
                    .getAccountInfo().getAccountId()));
            data.put("videoId", Long.valueOf(meta.getMetaId()));
            data.put("gener", Arrays.toString(getGenres(meta.getGenres())));
        } catch (Exception e) {
        }
        MetricManager.getInstance().put(key, data.build());
    }

    /**
     * Joins country names with a bare comma, for example France and Italy give "France,Italy";
     * null or empty input gives "".
     */
    public static String getCountries(List<Country> countryDOs) {
        if (countryDOs == null || countryDOs.size() == 0) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < countryDOs.size(); i++) {
            if (i == 0) {
                sb.append(countryDOs.get(i).getName());
            } else {
                sb.append(",").append(countryDOs.get(i).getName());
            }
        }
        return sb.toString();
    }

    /**
     * A negative rating means no rating and shows the resource placeholder; zero and above print
     * through Double.toString, so 7 gives "7.0" and 7.45 gives "7.45".
     */
    public static String getRatingString(double rating) {
        String ratingStr;
        if (rating < 0) {
            ratingStr = ContextProvider.getContext().getString(R.string.vod_empty_rating);
        } else {
            ratingStr = Double.toString(rating);
        }
        return ratingStr;
    }

    /**
     * A runtime above zero fills the minutes format string; null meta or a runtime of zero or
     * below shows the no-runtime text.
     */
    public static String getRuntimeDescription(MediaMeta mediaMetaDo) {
        if (mediaMetaDo != null && mediaMetaDo.getRuntime() > 0) {
            return String.format(ContextProvider.getContext().getString(R.string.vod_min_runtime), mediaMetaDo.getRuntime());
        } else {
            return ContextProvider.getContext().getString(R.string.vod_no_runtime);
        }
    }

    /**
     * Null meta gives "N/A", and no alias map gives the plain title. Otherwise the result is the
     * aka label, a space, then the aliases joined by commas in map iteration order, each followed
     * by its language in brackets when that is non-blank. For example, X in es and Y with no
     * language give "<label> X(es),Y", and the main title is not part of that result.
     */
    public static String getVodFullName(MediaMeta mediaMetaDo) {
        if (mediaMetaDo == null) {
            return "N/A";
        }
        if (mediaMetaDo.getAkas() == null
                || mediaMetaDo.getAkas().size() == 0) {
            return mediaMetaDo.getTitle();
        }
        StringBuilder sb = new StringBuilder();
        sb.append(ContextProvider.getContext().getString(R.string.vod_aka)).append(" ");

        Map<String, TitleAKA> akas = mediaMetaDo.getAkas();
        // notFirstFlag puts a comma before every alias except the first.
        boolean notFirstFlag = false;
        for (String key : akas.keySet()) {
            if (notFirstFlag) {
                sb.append(",");
            } else {
                notFirstFlag = true;
            }
            sb.append(akas.get(key).getTitleAka());
            if (StringUtils.trimToNull(akas.get(key).getLanguage()) != null) {
                sb.append("(").append(akas.get(key).getLanguage()).append(")");
            }
        }
        return sb.toString();
    }

    /**
     * Prefers the release date with its short country code uppercased, falls back to the first
     * release date and its country, and shows "N/A" when neither date is set. For example, date D
     * with country "us" gives "D(US)".
     */
    public static String getPublishTime(MediaMeta mediaMetaDo) {
        if (mediaMetaDo == null) {
            return "N/A";
        }
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(mediaMetaDo.getReleaseDate())) {
            sb.append(mediaMetaDo.getReleaseDate());
            if (!TextUtils.isEmpty(mediaMetaDo.getReleaseCountryShort())) {
                sb.append("(")
                        .append(mediaMetaDo.getReleaseCountryShort().toUpperCase())
                        .append(")");
            }
        } else if (!TextUtils.isEmpty(mediaMetaDo.getFirstReleaseDate())) {
            sb.append(mediaMetaDo.getFirstReleaseDate());
            if (!TextUtils.isEmpty(mediaMetaDo.getFirstReleaseCountryShort())) {
                sb.append("(")
                        .append(mediaMetaDo.getFirstReleaseCountryShort().toUpperCase())
                        .append(")");
            }
        } else {
            sb.append("N/A");
        }
        return sb.toString();
    }

    /**
     * Chooses whose certificate to show: the detected region, then "us", then whichever key the
     * map yields first. For example, a detected "GB" becomes "gb"; if that key is absent but "us"
     * exists, a certificate R with country code "us" prints "R (US)".
     */
    public static String getCertification(Map<String, Certificate> certificates) {
        if (certificates == null || certificates.size() == 0) {
            return "";
        }
        String cc = getDetectedCountryCode();
        // A null or blank detected code counts as "us"; because lookups use exact string keys,
        // lowercasing only matches maps whose keys are stored in lower case.
        cc = StringUtils.trimToNull(cc) != null ? cc.toLowerCase() : "us";
        if (!certificates.containsKey(cc)) {
            if (certificates.containsKey("us")) {
                cc = "us";
            } else {
                // The map is non-empty at this point, so next() always has an element; which one
                // depends on the map's iteration order.
                cc = certificates.keySet().iterator().next();
            }
        }
        String certification = certificates.get(cc).getCertificate();
        String countryCode = certificates.get(cc).getCountryCode();
        return certification + (TextUtils.isEmpty(countryCode) ? "" : " (" + countryCode.toUpperCase() + ")");
    }

    /**
     * A non-empty manual region from settings overrides the GeoIP country code; an empty or null
     * result is then treated as "us" by getCertification.
     */
    private static String getDetectedCountryCode() {
        String region = GeoIPManager.getInstance().getCountryCode();
        String manualRegion = ARouter.getInstance()
                .navigation(ISettingsService.class).getManualRegion();
        if (!TextUtils.isEmpty(manualRegion)) {
            return manualRegion;
        } else {
            return region;
        }
    }

    /**
     * Joins director names in list order through arraysToString, for example Ann and Bob give
     * "Ann, Bob"; a null cast or no directors give "".
     */
    public static String getDirectorString(Cast cast) {
        if (cast == null) {
            return "";
        }
        List<PersonBase> directors = cast.getDirectors();
        if (directors == null || directors.size() == 0) {
            return "";
        }
        String[] tmpDire = new String[directors.size()];
        int position = 0;
        for (PersonBase analysisVo : directors) {
            tmpDire[position++] = analysisVo.getName();
        }
        return arraysToString(tmpDire);
    }

    /**
     * Strips the brackets from Arrays.toString and removes the text null, so a null name leaves an
     * empty slot; for example, [Ann, null] gives "Ann, ".
     */
    private static String arraysToString(String[] array) {
        if (array == null)
            return "";

        return Arrays.toString(array).replace("[", "").replace("]", "")
                .replace("null", "");
    }

    /**
     * Works like getDirectorString, but over the actors list.
     */
    public static String getStarString(Cast cast) {
        if (cast == null) {
            return "";
        }

        List<PersonBase> actors = cast.getActors();
        if (actors == null || actors.size() == 0) {
            return "";
        }
        String[] tmpStar = new String[actors.size()];
        int position = 0;
        for (PersonBase analysisVo : actors) {
            tmpStar[position++] = analysisVo.getName();
        }
        return arraysToString(tmpStar);
    }

    /**
     * Returns names in list order and an empty array, never null, for null or empty input, so
     * callers can pass the result straight to Arrays.toString.
     */
    public static String[] getGenres(List<Genre> genres) {
        if (genres == null || genres.size() == 0) {
            return new String[]{};
        }
        String[] tmpGenres = new String[genres.size()];
        int position = 0;
        for (Genre analysisVo : genres) {
            tmpGenres[position++] = analysisVo.getName();
        }
        return tmpGenres;
    }

    /**
     * Copies identifiers and play position into a new Album: the numeric videoId goes to metaId
     * and the string metaId goes to metaId2. Status flags and collection time start at zero and
     * the cache path is empty. The current account id, account type and sub-account id are stamped
     * from the account service.
     */
    public static Album createAlbum(long videoId, String imdbId, String tmdbId, String metaId, String albumPic,
            String title, String navType, String videoType, long currentPlayEpisodeId, long currentPlayEpisode,
            long currentPlaySeasonId, long currentPlaySeason, String currentPlayId, String backDrop, int isLinked) {
        Album album = new Album();
        album.metaId = videoId;
        album.imdbId = imdbId;
        album.tmdbId = tmdbId;
        album.metaId2 = metaId;
        album.navType = navType;
        album.videoType = videoType;
        album.pic = albumPic;
        album.title = title;
        album.linked = isLinked;
        album.currentPlayEpisodeId = currentPlayEpisodeId;
        album.currentPlaySeasonId = currentPlaySeasonId;
        album.currentPlayId = currentPlayId;
        album.currentPlayEpisode = currentPlayEpisode;
        album.currentPlaySeason = currentPlaySeason;
        album.backDrop = backDrop;
        album.played = 0;
        album.inFavorite = 0;
        album.inCache = 0;
        album.inWatchlist = 0;
        album.collectionTime = 0;
        album.cacheFilePath = "";
        IAccountInfo accountInfo =
                ARouter.getInstance().navigation(IAccountSerivce.class).getAccountInfo();
        album.setAccountId(accountInfo.getAccountId());
        album.setAccountType(accountInfo.getAccountType());
        album.setSubAccountId(accountInfo.getSubAccountId());

        return album;
    }

    /**
     * Builds one PlayInfo per usable episode. Ids, type and poster come from mediaMeta, the
     * numbers and linked flag come from the episode, and every entry gets the same rate. Titles
     * get the media title and a dash only in season mode: "Show" with episode "Pilot" gives
     * "Show-Pilot", otherwise just "Pilot". An episode without a title gets "".
     */
    public static ArrayList<PlayInfo> episodesToPlayInfo(List<VideoMeta> episodes,
            List<SeasonMeta> seasonMetas, MediaMeta mediaMeta, Double rate) {
        ArrayList<PlayInfo> playInfoS = new ArrayList<>();
        if (episodes == null || episodes.size() == 0) {
            return playInfoS;
        }
        boolean isSeason = false;
        // Only the first season entry decides the title mode for the whole list.
        if (seasonMetas != null && seasonMetas.size() > 0) {
            if (EVideoType.SEASON.name().equals(seasonMetas.get(0).getMetaType().name())) {
                isSeason = true;
            }
        }
        for (VideoMeta episode : episodes) {
            String videoTitle = isSeason ? mediaMeta.getTitle() : "";

            String title = "";
            if (!TextUtils.isEmpty(episode.getTitle())) {
                title = (TextUtils.isEmpty(videoTitle) ? "" : videoTitle + "-") + episode.getTitle();
            } else {
                title = "";
            }

            String genre = "";
            if (null != episode && null != episode.getGenres()
                    && episode.getGenres().size() > 0) {
                // Genre is the list's toString text, or "" when there are no genres.
                genre = episode.getGenres().toString();
            }
            // For admins, a subtitle entry is replaced by the video it wraps: its title, episode,
            // season and linked flag are used, and the entry is dropped when it wraps nothing.
            if (isAdminEnable() && episode instanceof SubtitlesMeta) {
                SubtitlesMeta sub = (SubtitlesMeta) episode;
                if (null != sub.getVideoMeta()) {
                    title = (TextUtils.isEmpty(videoTitle) ? "" : videoTitle + "-") + sub.getVideoMeta().getTitle();
                    PlayInfo playInfo = new PlayInfo(
                            mediaMeta.getMetaId2(),
                            mediaMeta.getMetaId(),
                            mediaMeta.getMetaType().name(),
                            sub.getVideoMeta().getEpisode(),
                            title,
                            sub.getVideoMeta().getEpisode(),
                            sub.getVideoMeta().getSeason(),
                            sub.getVideoMeta().getLinked() == 1,
                            0,
                            mediaMeta.getPoster(),
                            genre,
                            new ArrayList<>());
                    playInfo.setRating(rate);
                    playInfoS.add(playInfo);
                }
            } else {
                PlayInfo playInfo = new PlayInfo(
                        mediaMeta.getMetaId2(),
                        mediaMeta.getMetaId(),
                        mediaMeta.getMetaType().name(),
                        episode.getEpisode(),
                        title,
                        episode.getEpisode(),
                        episode.getSeason(),
                        episode.getLinked() == 1,
                        0,
                        mediaMeta.getPoster(),
                        genre,
                        new ArrayList<>());
                playInfo.setRating(rate);
                playInfoS.add(playInfo);
            }
        }
        return playInfoS;
    }

    /**
     * Single-episode form: every field comes from the episode itself, so the title gets no media
     * prefix and no rating is set.
     */
    public static PlayInfo episodesToPlayInfo(VideoMeta episode) {
        String genre = "";
        if (null != episode && null != episode.getGenres()
                && episode.getGenres().size() > 0) {
            genre = episode.getGenres().toString();
        }
        PlayInfo playInfo = new PlayInfo(
                episode.getMetaId2(),
                episode.getMetaId(),
                episode.getMetaType().name(),
                episode.getEpisode(),
                episode.getTitle(),
                episode.getEpisode(),
                episode.getSeason(),
                episode.getLinked() == 1,
                0,
                episode.getPoster(),
                genre,
                new ArrayList<String>());
        return playInfo;
    }

    /**
     * Concatenates the local class names of all tracked activities with no separator, in the order
     * the manager returns them; if anything fails, whatever was built so far is returned.
     */
    public static String getActivityStack() {
        StringBuilder sb = new StringBuilder();
        try {
            List<Activity> lists = AppManager.INSTANCE.getActivities().getAllActivity();
            for (Activity activity : lists) {
                sb.append(activity.getLocalClassName());
            }
        } catch (Exception e) {

        }
        return sb.toString();
    }

    /**
     * The work runs in the task handed to ThreadUtils.execute. It keeps only linked entries,
     * rebuilds each one as a fresh PlayInfo with player settings and remaps the chosen index. If
     * at least one entry remains, it passes the list to the private startPlayActivity. playIndex
     * must be a valid index of playInfoList for the get below.
     */
    @SuppressLint("CheckResult")
    public static void startPlayActivity(Context context, ArrayList<PlayInfo> playInfoList, int playIndex,
                                         String displayMode, PlayMetricInfo metricInfo, MediaMeta mediaMeta, Album album) {
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                // The copy holds the same PlayInfo references, which the identity check on resume
                // time relies on.
                List<PlayInfo> videoList = new ArrayList<>(playInfoList);
                PlayInfo playInfo = videoList.get(playIndex);

                for (int i = 0; i < playInfoList.size(); i++) {
                    Logger.i("play", "\n------>getResourceName() = " + playInfoList.get(i).getResourceName());
                    Logger.i("play", "------>getResourceSite() = " + playInfoList.get(i).getResourceSite());
                    Logger.i("play", "------>getResourceId() = " + playInfoList.get(i).getResourceId() + "\n");
                }

                Logger.i("play", "\n------>playIndex = " + playIndex);

                int collectionTime = 0;
                // Resume time comes from history only for non-trailers, and only when the stored
                // season and episode are both positive and equal the chosen item's; for example, a
                // history of S2E5 resumes only when the chosen item is S2E5.
                if (!playInfo.isTrailer()) {
                    HistoryAlbum historyInfo = MfcDetailHelper.getHistoryInfo();
                    if (null != historyInfo && historyInfo.getSeasonNo() > 0 && historyInfo.getEpisodeNo() > 0) {
                        if (historyInfo != null && historyInfo.getSeasonNo() == playInfo.getSeason() && historyInfo.getEpisodeNo() == playInfo.getEpisode()) {
                            collectionTime = historyInfo.getCollectionTime();
                            Logger.i("BaseDetail", "------>collectionTime = " + collectionTime);
                        }
                    }
                }

                ArrayList<PlayInfo> playablePurePlayInfoList = new ArrayList<>(videoList.size());
                int realPlayIndex = 0;
                int cnt = 0;
                // Buffering is on only when the stored int is exactly 1; the default of 0 leaves
                // it off.
                boolean bufferingEnable = CommonPreference.getInstance().getInt("buffering_enable", 0) == 1;
                int bufferSizeValue;
                // An empty stored string selects the 512 default.
                String bufferSizeValueStr = CommonPreference.getInstance().getString(PM_CONFIG_BUFFER_SIZE_KEY, "");
                if (TextUtils.isEmpty(bufferSizeValueStr)) {
                    bufferSizeValue = PM_CONFIG_BUFFER_SIZE_DEFAULT_VALUE;
                } else {
                    bufferSizeValue = Integer.valueOf(bufferSizeValueStr);
                }
                for (PlayInfo oldPlayInfo : videoList) {
                    // realPlayIndex records how many linked items come before the chosen one, so
                    // it lands on the chosen item if that item is linked, or on the next linked
                    // item otherwise. For example, with linked, unlinked, linked and playIndex 1,
                    // realPlayIndex is 1, which is the third original entry.
                    if (playIndex == cnt++) {
                        realPlayIndex = playablePurePlayInfoList.size();
                    }
                    // Entries that are not linked are dropped from the play list.
                    if (oldPlayInfo.isLinked()) {
                        PlayInfo purePlayInfo = new PlayInfo();
                        purePlayInfo.setVideoId(oldPlayInfo.getVideoId());
                        purePlayInfo.setRating(oldPlayInfo.getRating());
                        purePlayInfo.setTtid(oldPlayInfo.getTtid());
                        purePlayInfo.setSeason(oldPlayInfo.getSeason());
                        purePlayInfo.setEpisode(oldPlayInfo.getEpisode());
                        purePlayInfo.setTitle(oldPlayInfo.getTitle());
                        purePlayInfo.setTrailer(oldPlayInfo.isTrailer());
                        // Poster paths are expanded to full URLs, and every entry takes the same
                        // backdrop from mediaMeta.
                        purePlayInfo.setPosterUrl(ImageLoaderHelper.getFullUrl(oldPlayInfo.getPosterUrl(), null));

                        String backdrop = mediaMeta.getBackdrop();
                        purePlayInfo.setMasterBackdrop(backdrop);
                        // Only the chosen entry carries the resume time; every other entry starts
                        // at 0.
                        purePlayInfo.setResumeTime(playInfo == oldPlayInfo ? collectionTime : 0);
                        purePlayInfo.setVideoType(oldPlayInfo.getVideoType());
                        purePlayInfo.setLoadSubtitles(oldPlayInfo.isLoadSubtitles());
                        purePlayInfo.setDisplayMode(displayMode);
                        purePlayInfo.setBufferingEnable(bufferingEnable);
                        purePlayInfo.setLocalFile(oldPlayInfo.isLocalFile());
                        purePlayInfo.setAudioLanguage(oldPlayInfo.getAudioLanguage());
                        // Every entry shares the buffering flag and buffer size that were read
                        // once before the loop.
                        purePlayInfo.setPmCiperBufferSize(bufferSizeValue);
                        purePlayInfo.setDecodeKey(oldPlayInfo.getDecodeKey());
                        purePlayInfo.setProtocol(oldPlayInfo.getProtocol());
                        purePlayInfo.setEngineCached(oldPlayInfo.isEngineCached());
                        purePlayInfo.setCDNCached(oldPlayInfo.isCDNCached());
                        purePlayInfo.setSavePath(oldPlayInfo.getSavePath());
                        purePlayInfo.setChannelHash(oldPlayInfo.getChannelHash());
                        purePlayInfo.setSize(oldPlayInfo.getSize());
                        purePlayInfo.setResolution(oldPlayInfo.getResolution());
                        purePlayInfo.setResourceId(oldPlayInfo.getResourceId());
                        purePlayInfo.setResourceAccount(oldPlayInfo.getResourceAccount());
                        purePlayInfo.setResourceSite(oldPlayInfo.getResourceSite());
                        purePlayInfo.setResourceName(oldPlayInfo.getResourceName());
                        // The feedback id falls back to the ttid when it is empty.
                        purePlayInfo.setFeedBackId(TextUtils.isEmpty(oldPlayInfo.getFeedBackId())
                                ? oldPlayInfo.getTtid() : oldPlayInfo.getFeedBackId());
                        purePlayInfo.setGenre(oldPlayInfo.getGenre());
                        // Extra1 is copied only for entries that have a resource id.
                        if (!TextUtils.isEmpty(oldPlayInfo.getResourceId())) {
                            purePlayInfo.setExtra1(oldPlayInfo.getExtra1());
                        }
                        purePlayInfo.setBackdropUrls(new ArrayList<String>());
                        purePlayInfo.setPreload(true);
                        // handleMore is true for a missing URL and for YouTube URLs, and false for
                        // any other URL.
                        if (oldPlayInfo.getUrl() == null) {
                            purePlayInfo.setUrl(null);
                            purePlayInfo.setHandleMore(true);
                        } else if (DetailHelper.isYouTubeUrl(oldPlayInfo.getUrl())) {
                            purePlayInfo.setUrl(oldPlayInfo.getUrl());
                            purePlayInfo.setHandleMore(true);
                        } else {
                            purePlayInfo.setUrl(oldPlayInfo.getUrl());
                            purePlayInfo.setHandleMore(false);
                        }
                        // Pause-ad notices are fetched again for each linked entry; notices with
                        // empty images are skipped before loadPlayPauseAd builds the URL list.
                        List<NoticeDO> noticeDOS = ARouter.getInstance().navigation(INotifyService.class).getPlayAdNotices();
                        if (noticeDOS != null && noticeDOS.size() > 0) {
                            ArrayList<String> playPauseAdUrls = new ArrayList<>();
                            for (NoticeDO noticeDO : noticeDOS) {
                                if (!TextUtils.isEmpty(noticeDO.getImage())) {
                                    playPauseAdUrls.add(noticeDO.getImage());
                                }
                            }
                            loadPlayPauseAd(purePlayInfo, playPauseAdUrls);
                        }
                        playablePurePlayInfoList.add(purePlayInfo);
                    }
                }
                if (MetaDataUtils.isEpisodesSortDESC()) {
                    // 如果是倒序则反转列表进行展示
                    Collections.reverse(playablePurePlayInfoList);
                    // Mirrors the index after the reversal; for example, size 3 and index 0 become
                    // index 2.
                    realPlayIndex = playablePurePlayInfoList.size() - realPlayIndex - 1;
                }
                // With no linked entries, nothing is launched.
                if (playablePurePlayInfoList.size() > 0) {
                    if (metricInfo != null) {
                        if (mediaMeta != null) {
                            metricInfo.setGenre(Arrays.toString(DetailHelper.getGenres(mediaMeta.getGenres())));
                        }
                        // 记录播放器的进入打开路径
                        metricInfo.setPlayOpenPath(getActivityStack());
                    }
                    DetailHelper.startPlayActivity(context, metricInfo, playablePurePlayInfoList, realPlayIndex);
                }
            }
        });
    }

    /**
     * Expands the ad image paths to full URLs with the Screen picture option, drops blank ones and
     * removes duplicates while keeping first-seen order; for example, a, blank, a, b give the full
     * URLs of a and b.
     */
    public static void loadPlayPauseAd(PlayInfo purePlayInfo, ArrayList<String> playPauseAdUrls) {
        // 播放器暂停广告集合
        LinkedHashSet<String> set = new LinkedHashSet<>();
        ArrayList<String> urls = (ArrayList<String>) ImageLoaderHelper.getFullUrl(playPauseAdUrls, ImageLoaderHelper.PicOptions.Screen);
        set.addAll(getNotNullList(urls));
        purePlayInfo.setPlayPauseAdUrls(new ArrayList<>(set));
    }

    /**
     * Removes null and whitespace-only entries in place and returns the same list object; null
     * input, or any error while iterating, gives null.
     */
    private static ArrayList<String> getNotNullList(ArrayList<String> backdropUrls) {
        try {
            if (backdropUrls == null) {
                return null;
            }
            Iterator<String> iterator = backdropUrls.iterator();
            while (iterator.hasNext()) {
                if (StringUtils.trimToNull(iterator.next()) == null) {
                    iterator.remove();
                }
            }
            return backdropUrls;
        } catch (Throwable throwable) {
            Logger.e(TAG, "getNotNullList failed");
            throwable.printStackTrace();
            return null;
        }
    }

    /**
     * Orders audio-language keys. The stored audio-language setting, or the device locale when
     * that is unset, is uppercased and moved to the front if present; otherwise EN goes first.
     * OTHER is moved to the end. For example, keys iterated as ES, OTHER, EN with locale PT give
     * EN, ES, OTHER.
     */
    public static List<String> getLanguageList(Set<String> cloudSourceKeySet) {
        Iterator<String> iterator = cloudSourceKeySet.iterator();
        List<String> list = new ArrayList<>();
        while (iterator.hasNext()) {
            list.add(iterator.next());
        }
        String localLan = CommonPreference.getInstance().getString("setting_audio_language", DeviceUtils.getLocaleString().toUpperCase()).toUpperCase();
        if (list.contains(localLan)) {
            list.remove(localLan);
            list.add(0, localLan);
        } else if (list.contains("EN")) {
            list.remove("EN");
            list.add(0, "EN");
        }
        if (list.contains("OTHER")) {
            list.remove("OTHER");
            list.add("OTHER");
        }
        return list;
    }

    /**
     * Reorders the given list in place and returns it. Each known resolution that is present moves
     * to the front in the order 480P, 720P, 1080P, 4K, so they end up as 4K, 1080P, 720P, 480P
     * ahead of any other values. For example, [720P, HDR, 4K] becomes [4K, 720P, HDR].
     */
    public static List<String> getResolutionList(List<String> list) {
        if (list.contains("480P")) {
            list.remove("480P");
            list.add(0, "480P");
        }
        if (list.contains("720P")) {
            list.remove("720P");
            list.add(0, "720P");
        }
        if (list.contains("1080P")) {
            list.remove("1080P");
            list.add(0, "1080P");
        }
        if (list.contains("4K")) {
            list.remove("4K");
            list.add(0, "4K");
        }

        return list;
    }

    /**
     * Both YouTube helpers delegate to the play service, which is resolved on each call.
     */
    public static String getYoutubeWebUrl(String key) {
        IPlayService iPlayService = ARouter.getInstance().navigation(IPlayService.class);
        return iPlayService.getYoutubeWebUrl(key);
    }

    public static boolean isYouTubeUrl(String url) {
        IPlayService iPlayService = ARouter.getInstance().navigation(IPlayService.class);
        return iPlayService.isYoutubeUrl(url);
    }

    /**
     * Asks the account service on each call; episodesToPlayInfo uses the answer to decide whether
     * subtitle entries are unwrapped.
     */
    public static boolean isAdminEnable() {
        return ARouter.getInstance().navigation(IAccountSerivce.class).isAdminEnable();
    }

    public static boolean isLogged() {
        return true;
    }

    /**
     * 打开详情页
     */
    public static void openDetailActivity(Context context, long videoId) {
        // Opens the detail route with only the video id and the fixed display mode "hide3d"; no
        // imdb id, background or play extras are set.
        ARouter.getInstance().build("/vod/detail")
                .withLong(DetailHelper.KEY_VIDEO_ID, videoId)
                .withString(DetailHelper.KEY_DISPLAY_MODE, "hide3d")
                .navigation(context);
    }

    /**
     * Final launch step: nothing happens for an Activity that is finishing; otherwise the context
     * is passed as an Activity to the play service, together with the filtered list and the
     * remapped index.
     */
    private static void startPlayActivity(Context context, PlayMetricInfo playMetricInfo,
            ArrayList<PlayInfo> playInfos, int currentPlayIndex) {
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }

        IPlayService iPlayService = ARouter.getInstance().navigation(IPlayService.class);
        iPlayService.startPlayActivity((Activity) context, playMetricInfo, playInfos, currentPlayIndex);
    }
}
