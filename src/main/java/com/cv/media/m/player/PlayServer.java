/*
 * Gives player code one object through which it reads the account, device, settings and stored
 * preferences, and reaches the catalogue and history services. Each service is looked up from
 * ARouter again on every call and is never cached, so a method always reaches the implementation
 * registered at that moment. Account getters chain through accountInfo(), settings getters through
 * settings(), and the catalogue methods return the meta service's Observable unchanged. The class
 * keeps no state besides its single instance.
 */
package com.cv.media.m.player;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cv.media.c.interfaces.service.account.IAccountInfo;
import com.cv.media.c.interfaces.service.account.IAccountSerivce;
import com.cv.media.c.interfaces.service.profile.IProfileService;
import com.cv.media.c.interfaces.service.settings.ISettingsService;
import com.cv.media.c.interfaces.service.vod.IMetaService;
import com.cv.media.c.server.model.Artwork;
import com.cv.media.c.server.model.CloudPlaySource;
import com.cv.media.c.server.model.EMetaSource;
import com.cv.media.c.server.model.EUserGroup;
import com.cv.media.c.server.model.MediaPlaySource;
import com.cv.media.c.server.model.MediaPlayType;
import com.cv.media.c.server.response.ResponseDataList;
import com.cv.media.c.server.response.ResponseStatus;
import com.cv.media.lib.common_utils.provider.ContextProvider;
import com.cv.media.lib.common_utils.utils.AppUtils;
import com.cv.media.lib.geoip.manager.GeoIPManager;
import com.cv.media.lib.hardware.network.NetworkManager;
import com.cv.media.lib.storage.mmkv.CommonPreference;

import io.reactivex.Observable;

/**
 * The player module's view of the rest of the app: account (IAccountSerivce), settings
 * (ISettingsService), catalogue data (IMetaService) and history (IProfileService), through ARouter.
 */
public class PlayServer {
    /**
     * Created eagerly when the class loads; getInstance always returns this same object.
     */
    private static final PlayServer INSTANCE = new PlayServer();

    public static PlayServer getInstance() {
        return INSTANCE;
    }

    /**
     * Looked up fresh on each call instead of being stored in a field.
     */
    private IAccountSerivce account() {
        return ARouter.getInstance().navigation(IAccountSerivce.class);
    }

    /**
     * Every account getter below goes through this, so each one reads the account info as it
     * stands at that moment.
     */
    private IAccountInfo accountInfo() {
        return account().getAccountInfo();
    }

    private ISettingsService settings() {
        return ARouter.getInstance().navigation(ISettingsService.class);
    }

    private IMetaService meta() {
        return ARouter.getInstance().navigation(IMetaService.class);
    }

    public Context getContext() {
        return ContextProvider.getContext();
    }

    public String getUserId() {
        return accountInfo().getUid();
    }

    public String getToken() {
        return accountInfo().getToken();
    }

    /**
     * The device id used by the player is the MAC address reported by NetworkManager.
     */
    public String getDid() {
        return NetworkManager.getInstance().getMac();
    }

    public String getUserTypeName() {
        return accountInfo().getUserTypeName();
    }

    public long getAccountId() {
        return accountInfo().getAccountId();
    }

    public int getAccountType() {
        return accountInfo().getAccountType();
    }

    public long getVendorId() {
        return accountInfo().getVendorId();
    }

    public EUserGroup getUserGroup() {
        return accountInfo().getUserGroup();
    }

    public boolean isUserActivated() {
        return accountInfo().isUserActivated();
    }

    public boolean isServiceExpired() {
        return accountInfo().isExpired();
    }

    /**
     * Asks the account service itself rather than the account info object.
     */
    public boolean isAdminMode() {
        return account().isAdminEnable();
    }

    public int getAppVersionCode() {
        return AppUtils.getVersionCode();
    }

    public String getDetectedCountryCode() {
        return GeoIPManager.getInstance().getCountryCode();
    }

    public String getAudioLanguage() {
        return settings().getAudioLangString(true);
    }

    public String getResolution() {
        return settings().getResolution();
    }

    public String getCdn() {
        return settings().getCdn();
    }

    /** -1: chosen automatically. */
    public int getUserPlayerType() {
        return settings().getUserPlayerType();
    }

    public boolean isTrailerSoundOn() {
        return settings().isTrailerSoundOn();
    }

    /**
     * Reads the stored enum name under "play_type", defaulting to the name of MPT. valueOf throws
     * IllegalArgumentException for a name that is not a constant; in that case the method falls
     * back to MPT, so a stored "XYZ" gives MPT.
     */
    public MediaPlayType getPlayType() {
        try {
            return MediaPlayType.valueOf(CommonPreference.getInstance().getString("play_type", MediaPlayType.MPT.name()));
        } catch (IllegalArgumentException e) {
            return MediaPlayType.MPT;
        }
    }

    public int getPmCiperBufferSize() {
        // Default is 64 * 1024 = 65536 when nothing is stored under "pm_cipher_buffer_size".
        return CommonPreference.getInstance().getInt("pm_cipher_buffer_size", 64 * 1024);
    }

    public Observable<ResponseDataList<Artwork>> getArtwork(long videoId, EMetaSource exMetaSource, String exMetaID) {
        // Returns the meta service's Observable as is; any threading or error handling is left to
        // the caller.
        return meta().getArtwork(videoId, exMetaSource, exMetaID);
    }

    public Observable<ResponseDataList<CloudPlaySource>> getPlaySource(long videoId, int season, int episode, String displayMode) {
        return meta().getPlaySource(videoId, season, episode, displayMode);
    }

    public Observable<ResponseDataList<MediaPlaySource>> getMediaPlaySource(String userSetLang, String systemLang, String userRez,
                                                                         long videoId, int season, int episode, String displayMode) {
        return meta().getMediaPlaySource(userSetLang, systemLang, userRez, videoId, season, episode, displayMode);
    }

    public Observable<ResponseStatus> reportSubtitlesSetting(String metaId, Integer seasonId, Integer episodeId, String language) {
        return meta().reportSubtitlesSetting(metaId, seasonId, episodeId, language);
    }

    public void addHistory(long metaId, String poster, String backdrop, String title, int isLinked, String videoType,
                           int season, int episode, int position, int duration, String resourceId, long resourceCId, double rating) {
        // The profile service is looked up on each call, like the others, and receives the
        // remaining arguments in the order shown.
        ARouter.getInstance().navigation(IProfileService.class)
                .addHistory(metaId, poster, backdrop, title, videoType, season, episode, position, duration, resourceId, resourceCId, rating);
    }

    /** The film's detail dialog at the start of playback: nothing in the tree says what it shows. */
    public void showFilmDetailDialog(Activity activity) {
    }
}
