/*
 * Declares the app's analytics events as bodiless methods of an interface that extends Tracking,
 * so an implementation of Tracking must supply the actual calls. Each method carries a TrackEvent
 * annotation naming its action, optional TrackEventParam annotations adding fixed key-value pairs,
 * and a TrackEventParamKey on every argument giving the key that argument is tagged with. Nested
 * enums restrict some arguments to closed value sets. Those implementing TrackEnum expose a code
 * through getValue, while the rest override toString to return a label. Exactly two events,
 * track_0102 and track_1203, are flagged pending with the WHEN_APP_START strategy.
 */
package com.cv.media.c.tracking;

import androidx.annotation.NonNull;

import com.cv.media.lib.tracker.PendingStrategy;
import com.cv.media.lib.tracker.TrackEvent;
import com.cv.media.lib.tracker.TrackEventParam;
import com.cv.media.lib.tracker.TrackEventParamKey;
import com.cv.media.lib.tracker.Tracking;

import java.util.List;

/**
 * Methods declared here are implicitly public and abstract, and the nested enums are implicitly
 * public and static, so callers refer to them as MfcTracking.AdType, MfcTracking.CloudOpType and
 * so on.
 */
public interface MfcTracking extends Tracking {

    /**
     * Every four-digit event, this one included, adds the fixed pair event_version=1 through
     * TrackEventParam. None of the seven-digit events further down carry that pair.
     */
    @TrackEvent(action = "app_start")
    @TrackEventParam(key = "event_version", value = "1")
    void track_0101(
            @TrackEventParamKey("is_first_time") boolean is_first_time,
            @TrackEventParamKey("resume_from_background") boolean resume_from_background,
            @TrackEventParamKey("referrer_app") String referrer_app
    );


    /**
     * Only this event and track_1203 set isPending with PendingStrategy.WHEN_APP_START. Every
     * other event leaves both attributes unset. The duration is a long, but the code does not fix
     * its unit.
     */
    @TrackEvent(action = "app_end", isPending = true, strategy = PendingStrategy.WHEN_APP_START)
    @TrackEventParam(key = "event_version", value = "1")
    void track_0102(
            @TrackEventParamKey("event_duration") long event_duration
    );

    /**
     * playlist_status is typed as PlayListStatus, so callers can pass only All or Connected (or
     * null), never a raw code.
     */
    @TrackEvent(action = "page_view")
    @TrackEventParam(key = "event_version", value = "1")
    void track_0401(
            @TrackEventParamKey("page_id") String page_id,
            @TrackEventParamKey("page_name") String page_name,
            @TrackEventParamKey("playlist_status") PlayListStatus playlist_status,
            @TrackEventParamKey("page_duration") long page_duration
    );

    /**
     * Codes are set explicitly rather than taken from ordinals: All carries 0 and Connected 1, and
     * getValue returns that int autoboxed to an Integer. StatusActionType below uses the same
     * codes but declares the constants in the opposite order.
     */
    enum PlayListStatus implements TrackEnum {
        All(0), Connected(1);

        /**
         * Within this file the field is assigned only by the constructor, from the number in the
         * constant's declaration.
         */
        int value;

        PlayListStatus(int value) {
            this.value = value;
        }

        @Override
        public Object getValue() {
            return value;
        }
    }

    /**
     * pagination_number is passed as a String rather than a number. fail_reason sits beside
     * is_success as a separate String argument.
     */
    @TrackEvent(action = "page_loading")
    @TrackEventParam(key = "event_version", value = "1")
    void track_0402(
            @TrackEventParamKey("page_name") String page_name,
            @TrackEventParamKey("page_id") String page_id,
            @TrackEventParamKey("pagination_number") String pagination_number,
            @TrackEventParamKey("is_success") boolean is_success,
            @TrackEventParamKey("fail_reason") String fail_reason

    );

    /**
     * Unlike the TrackEnum types, this enum exposes its label only through toString. For example,
     * String.valueOf(ClickOfPageView.Browse) yields "browse event" with a space, not the constant
     * name Browse.
     */
    enum ClickOfPageView {
        Browse("browse event"),
        Click("click event");

        String value;

        ClickOfPageView(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return value;
        }
    }


    /**
     * Playlist ids and names arrive as two List arguments, while the page id and page name are
     * single Strings.
     */
    @TrackEvent(action = "recommend_exposure_click")
    @TrackEventParam(key = "event_version", value = "1")
    void track_0901(
            @TrackEventParamKey("playlist_id") List<String> playlist_id,
            @TrackEventParamKey("playlist_name") List<String> playlist_name,
            @TrackEventParamKey("page_id") String  page_id,
            @TrackEventParamKey("page_name") String page_name
    );

    /**
     * Each argument is tagged by its TrackEventParamKey, not by its Java name. The AdType goes
     * under advert_type, the third argument (a String) under playlist_id, and the ActionType under
     * action_type.
     */
    @TrackEvent(action = "advert_exposure_click")
    @TrackEventParam(key = "event_version", value = "1")
    void track_0903(
            @TrackEventParamKey("advert_id") String advert_id,
            @TrackEventParamKey("advert_type") AdType playlist_id,
            @TrackEventParamKey("playlist_id") String  playlist_name,
            @TrackEventParamKey("page_id") String  page_id,
            @TrackEventParamKey("page_name") String page_name,
            @TrackEventParamKey("action_type") ActionType action_type
    );


    /**
     * The codes 0, 1 and 2 happen to match the declaration order here, but getValue returns the
     * explicit field, so reordering the constants would not change what PlayBanner reports (2).
     */
    enum AdType implements TrackEnum {
        Splash(0),
        Banner(1),
        PlayBanner(2);

        int value;

        AdType(int value) {
            this.value = value;
        }

        @Override
        public Object getValue() {
            return value;
        }
    }

    /**
     * getValue returns the String label, "exposure" or "click". The Object returned by
     * TrackEnum.getValue can therefore be an Integer or a String, depending on the enum.
     */
    enum ActionType implements TrackEnum {
        Exposure("exposure"),
        Click("click");

        String value;

        ActionType(String value) {
            this.value = value;
        }

        @Override
        public Object getValue() {
            return value;
        }
    }



    /**
     * This event takes fourteen arguments, more than any other event here. video_season,
     * video_episode and fail_reason are ints, whereas track_0502 passes season and episode as
     * Strings. Every event outside this one and track_0503 uses a String fail_reason.
     */
    @TrackEvent(action = "video_playback")
    @TrackEventParam(key = "event_version", value = "1")
    void track_0501(
            @TrackEventParamKey("video_ttid") String video_ttid,
            @TrackEventParamKey("video_season") int video_season,
            @TrackEventParamKey("video_episode") int video_episode,
            @TrackEventParamKey("video_name") String video_name,
            @TrackEventParamKey("video_type") String video_type,
            @TrackEventParamKey("is_success") boolean is_success,
            @TrackEventParamKey("fail_reason") int fail_reason,
            @TrackEventParamKey("loading_duration") long loading_duration,
            @TrackEventParamKey("playback_duration") long playback_duration,
            @TrackEventParamKey("actual_playback_duration") long actual_playback_duration,
            @TrackEventParamKey("playback_progress") String playback_progress,
            @TrackEventParamKey("audio_resource") String audio_resource,
            @TrackEventParamKey("bitrate_resource") String bitrate_resource,
            @TrackEventParamKey("action_detail") String action_detail
    );

    /**
     * The seven arguments match the first seven of track_0501 in order, type and key, so the same
     * values can be passed to both.
     */
    @TrackEvent(action = "trailer_playback")
    @TrackEventParam(key = "event_version", value = "1")
    void track_0503(
            @TrackEventParamKey("video_ttid") String video_ttid,
            @TrackEventParamKey("video_season") int video_season,
            @TrackEventParamKey("video_episode") int video_episode,
            @TrackEventParamKey("video_name") String video_name,
            @TrackEventParamKey("video_type") String video_type,
            @TrackEventParamKey("is_success") boolean is_success,
            @TrackEventParamKey("fail_reason") int fail_reason
    );

    /**
     * Starts with the same five video fields as track_0501, with season and episode as ints, then
     * adds page_type and three control_* Strings.
     */
    @TrackEvent(action = "video_control")
    @TrackEventParam(key = "event_version", value = "1")
    void track_0504(
            @TrackEventParamKey("video_ttid") String video_ttid,
            @TrackEventParamKey("video_season") int video_season,
            @TrackEventParamKey("video_episode") int video_episode,
            @TrackEventParamKey("video_name") String video_name,
            @TrackEventParamKey("video_type") String video_type,
            @TrackEventParamKey("page_type") String page_type,
            @TrackEventParamKey("control_type") String control_type,
            @TrackEventParamKey("control_name") String control_name,
            @TrackEventParamKey("control_attribute") String control_attribute
    );


    /**
     * Takes the same five-field video prefix as track_0504 plus control_type, without page_type,
     * control_name or control_attribute.
     */
    @TrackEvent(action = "video_control_menu_view")
    @TrackEventParam(key = "event_version", value = "1")
    void track_0506 (
            @TrackEventParamKey("video_ttid") String video_ttid,
            @TrackEventParamKey("video_season") int video_season,
            @TrackEventParamKey("video_episode") int video_episode,
            @TrackEventParamKey("video_name") String video_name,
            @TrackEventParamKey("video_type") String video_type,
            @TrackEventParamKey("control_type") String control_type
    );


    /**
     * Seven-digit events use camelCase keys such as videoId and playBackResult. Timing values like
     * totalStartTime and videoDuration are Strings here, not longs as in track_0501.
     */
    @TrackEvent(action = "app_play_action_new")
    void track_1001001(
            @TrackEventParamKey("id") String id,
            @TrackEventParamKey("videoId") String videoId,
            @TrackEventParamKey("videoName") String videoName,
            @TrackEventParamKey("videoType") String videoType,
            @TrackEventParamKey("actionDetail") String actionDetail,
            @TrackEventParamKey("playBackResult") boolean playBackResult,
            @TrackEventParamKey("reasonForFailure") String reasonForFailure,
            @TrackEventParamKey("totalStartTime") String totalStartTime,
            @TrackEventParamKey("videoDuration") String videoDuration,
            @TrackEventParamKey("playbackDuration") String playbackDuration,
            @TrackEventParamKey("actualPlaybackDuration") String actualPlaybackDuration,
            @TrackEventParamKey("playAbortedProgress") String playAbortedProgress,
            @TrackEventParamKey("audioOfResource") String audioOfResource,
            @TrackEventParamKey("bitRateOfResource") String bitRateOfResource
    );

    /**
     * A short playback-click event that takes only the id, the video type and name, and the audio
     * and bitrate resource labels.
     */
    @TrackEvent(action = "app_action_playclick")
    void track_1001002(
            @TrackEventParamKey("id") String id,
            @TrackEventParamKey("videoType") String videoType,
            @TrackEventParamKey("videoName") String videoName,
            @TrackEventParamKey("audioOfResource") String audioOfResource,
            @TrackEventParamKey("bitRateOfResource") String bitRateOfResource
    );


    /**
     * Mirrors track_1001001's result fields, playBackResult and reasonForFailure, for trailers,
     * without any timing arguments.
     */
    @TrackEvent(action = "app_play_trailer_action_new")
    void track_1001003(
            @TrackEventParamKey("id") String id,
            @TrackEventParamKey("videoName") String videoName,
            @TrackEventParamKey("videoType") String videoType,
            @TrackEventParamKey("playBackResult") boolean playBackResult,
            @TrackEventParamKey("reasonForFailure") String reasonForFailure
    );

    /**
     * Takes only the subpage name as a String.
     */
    @TrackEvent(action = "app_my_cloud_page_action")
    void track_2001002(
            @TrackEventParamKey("subpageName") String subpageName
    );


    /**
     * Takes an id together with the name of the button.
     */
    @TrackEvent(action = "app_action_label")
    void track_2002001(
            @TrackEventParamKey("id") String id,
            @TrackEventParamKey("buttonName") String buttonName
    );

    /**
     * dataTypeOfResult is an enum without TrackEnum, so its text form comes from the toString
     * override below.
     */
    @TrackEvent(action = "app_action_search")
    void track_2004001(
            @TrackEventParamKey("searchKeyWord") String searchKeyWord,
            @TrackEventParamKey("searchResult") boolean searchResult,
            @TrackEventParamKey("searchTarget") String searchTarget,
            @TrackEventParamKey("searchTargetId") String searchTargetId,
            @TrackEventParamKey("dataTypeOfResult") DataTypeOfResult dataTypeOfResult
    );
    /**
     * TvSeries and tv_series are separate constants, with labels "tvSeries" and "tv_series", so
     * choosing the other one changes the reported string. toString is marked NonNull and returns
     * the label; TvMovie, for instance, gives "tvMovie".
     */
    enum DataTypeOfResult {
        Movie("movie"),
        TvMovie("tvMovie"),
        Short("short"),
        Feature("feature"),
        Documentary("documentary"),
        TvSeries("tvSeries"),
        tv_series("tv_series"),
        tvMiniSeries("tvMiniSeries"),
        celebrity("celebrity");
        String value;
        DataTypeOfResult(String value) {
            this.value = value;
        }

        @NonNull
        @Override
        public String toString() {
            return value;
        }
    }



    @TrackEvent(action = "app_action_cloud")
    void track_2005001(
            @TrackEventParamKey("name") String name,
            @TrackEventParamKey("pageName") String pageName
    );


    /**
     * Shares the action user_action_rating with track_2006002. This method supplies id alone,
     * while the other adds theRating and whetherSucceed.
     */
    @TrackEvent(action = "user_action_rating")
    void track_2006001(
            @TrackEventParamKey("id") String id
    );

    /**
     * The rating is passed as a String, and the outcome as the boolean whetherSucceed.
     */
    @TrackEvent(action = "user_action_rating")
    void track_2006002(
            @TrackEventParamKey("id") String id,
            @TrackEventParamKey("theRating") String theRating,
            @TrackEventParamKey("whetherSucceed") boolean whetherSucceed

    );



    /**
     * Of the account and cache events, only this one takes a page argument beyond metaId, id and
     * videoType.
     */
    @TrackEvent(action = "account_favorite_new")
    void track_3001001(
            @TrackEventParamKey("metaId") String metaId,
            @TrackEventParamKey("id") String id,
            @TrackEventParamKey("videoType") String videoType,
            @TrackEventParamKey("page") String page
    );

    /**
     * Same three arguments and keys as track_3001003, under a different action.
     */
    @TrackEvent(action = "account_watch_new")
    void track_3001002(
            @TrackEventParamKey("metaId") String metaId,
            @TrackEventParamKey("id") String id,
            @TrackEventParamKey("videoType") String videoType
    );

        /**
         * Takes the same metaId, id and videoType triple as track_3001002.
         */
        @TrackEvent(action = "app_cache_action_new")
    void track_3001003(
            @TrackEventParamKey("metaId") String metaId,
            @TrackEventParamKey("id") String id,
            @TrackEventParamKey("videoType") String videoType
    );

    /**
     * Takes only id and videoType, with no metaId.
     */
    @TrackEvent(action = "app_action_history")
    void track_3001004(
                @TrackEventParamKey("id") String id,
                @TrackEventParamKey("videoType") String videoType
        );


    /**
     * Instead of event_version, this event's fixed pair is messageType=banner, so every call
     * through this method carries that tag.
     */
    @TrackEvent(action = "app_action_message")
    @TrackEventParam(key = "messageType", value = "banner")
    void track_5003001(
            @TrackEventParamKey("messageName") String messageName,
            @TrackEventParamKey("messageID") String messageID,
            @TrackEventParamKey("pushStrategy") String pushStrategy
        );


    /**
     * The preload size and the time difference both travel as Strings, and no unit is enforced
     * here.
     */
    @TrackEvent(action = "app_play_preload_action")
    void track_6001004(
            @TrackEventParamKey("playVideoInfoId") String playVideoInfoId,
            @TrackEventParamKey("playVideoInfoMetaId") String playVideoInfoMetaId,
            @TrackEventParamKey("playVideoPreloadSize") String playVideoPreloadSize,
            @TrackEventParamKey("playPreloadTimeDiff") String playPreloadTimeDiff
    );


    /**
     * Pairs a boolean for manual dragging with a String buffering duration.
     */
    @TrackEvent(action = "app_network_status_action")
    void track_6001005(
            @TrackEventParamKey("isManuallyDrag") boolean isManuallyDrag,
            @TrackEventParamKey("bufferingDuration") String bufferingDuration
    );



    /**
     * The first argument's Java name matches its type, ServiceType, but its tag is service_type.
     * code_sender is a bare int, not limited by any enum in this file.
     */
    @TrackEvent(action = "verification_code_result")
    @TrackEventParam(key = "event_version", value = "1")
    void track_0201(
            @TrackEventParamKey("service_type") ServiceType ServiceType,
            @TrackEventParamKey("code_type") CodeType code_type,
            @TrackEventParamKey("fill_account") String fill_account,
            @TrackEventParamKey("code_sender") int code_sender,
            @TrackEventParamKey("is_success") boolean is_success,
            @TrackEventParamKey("fail_reason") String fail_reason
    );

    /**
     * getValue returns the label: Reg gives "register" and ForgetPsw gives "forgetPassword".
     */
    enum ServiceType implements TrackEnum {
        Reg("register"),
        ForgetPsw("forgetPassword");

        String value;

        ServiceType(String value) {
            this.value = value;
        }

        @Override
        public Object getValue() {
            return value;
        }
    }

    /**
     * getValue returns "email" for Email and "phone" for Phone.
     */
    enum CodeType implements TrackEnum {
        Email("email"),
        Phone("phone");

        String value;

        CodeType(String value) {
            this.value = value;
        }

        @Override
        public Object getValue() {
            return value;
        }
    }


    /**
     * Both arguments are free-form Strings: the button name and the page name.
     */
    @TrackEvent(action = "account_operation")
    @TrackEventParam(key = "event_version", value = "1")
    void track_0205(
            @TrackEventParamKey("button_name") String button_name,
            @TrackEventParamKey("page_name") String page_name
    );


    /**
     * Takes the page source along with a success flag and a String failure reason.
     */
    @TrackEvent(action = "plans_page_view")
    @TrackEventParam(key = "event_version", value = "1")
    void track_0301(
            @TrackEventParamKey("page_source") String page_source,
            @TrackEventParamKey("is_success") boolean is_success,
            @TrackEventParamKey("fail_reason") String fail_reason
    );

    /**
     * recharge_code sits between is_success and fail_reason. Argument order matters because all
     * three are positional.
     */
    @TrackEvent(action = "recharge_result")
    @TrackEventParam(key = "event_version", value = "1")
    void track_0306(
            @TrackEventParamKey("is_success") boolean is_success,
            @TrackEventParamKey("recharge_code") String recharge_code,
            @TrackEventParamKey("fail_reason") String fail_reason
    );

    /**
     * Takes the setting type and its attribute, both as Strings.
     */
    @TrackEvent(action = "app_settings")
    @TrackEventParam(key = "event_version", value = "1")
    void track_1101(
            @TrackEventParamKey("setting_type") String setting_type,
            @TrackEventParamKey("setting_attribute") String setting_attribute
    );


    /**
     * The ping duration and both speeds are Strings, so any formatting or units are left to the
     * caller.
     */
    @TrackEvent(action = "speed_test")
    @TrackEventParam(key = "event_version", value = "1")
    void track_1103(
            @TrackEventParamKey("ping_duration") String ping_duration,
            @TrackEventParamKey("download_speed") String download_speed,
            @TrackEventParamKey("upload_speed") String upload_speed
    );


    /**
     * Takes no arguments, so a call carries only the action try_to_search and the fixed
     * event_version=1.
     */
    @TrackEvent(action = "try_to_search")
    @TrackEventParam(key = "event_version", value = "1")
    void track_0701(
    );


    /**
     * search_result_number is a long, unlike the String counts and durations used in several other
     * events.
     */
    @TrackEvent(action = "search_result")
    @TrackEventParam(key = "event_version", value = "1")
    void track_0702(
            @TrackEventParamKey("search_id") String search_id,
            @TrackEventParamKey("search_keyword") String search_keyword,
            @TrackEventParamKey("search_result_number") long search_result_number
    );

    @TrackEvent(action = "search_result_click")
    @TrackEventParam(key = "event_version", value = "1")
    void track_0703(
            @TrackEventParamKey("search_id") String search_id,
            @TrackEventParamKey("search_keyword") String search_keyword,
            @TrackEventParamKey("video_ttid") String video_ttid,
            @TrackEventParamKey("video_name") String video_name
    );


    /**
     * operation_type is a CloudOpType, which does not implement TrackEnum and is represented by
     * its toString label.
     */
    @TrackEvent(action = "cloud_operation")
    @TrackEventParam(key = "event_version", value = "1")
    void track_1001(
            @TrackEventParamKey("operation_type") CloudOpType operation_type,
            @TrackEventParamKey("operation_duration") long operation_duration,
            @TrackEventParamKey("is_success") boolean is_success,
            @TrackEventParamKey("fail_reason") String fail_reason
    );

    /**
     * Labels differ from the constant names. For example, importPkg gives "ImportPackage" with a
     * capital I, and clear gives "removeAll".
     */
    enum CloudOpType {
        newAcc("addNewAccount"),
        importNet("importFromInternet"),
        importPkg("ImportPackage"),
        update("updateAccount"),
        remove("removeAccount"),
        refresh("refreshAll"),
        clear("removeAll");

        String value;

        CloudOpType(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return value;
        }
    }


    @TrackEvent(action = "cloud_topics_click")
    @TrackEventParam(key = "event_version", value = "1")
    void track_1002(
            @TrackEventParamKey("keyword_name") String keyword_name
    );

    /**
     * Takes the package link as its only argument, under the key package_link.
     */
    @TrackEvent(action = "package_link")
    @TrackEventParam(key = "event_version", value = "1")
    void track_1003(
            @TrackEventParamKey("package_link") String package_link
    );


    /**
     * Takes only the video id and name.
     */
    @TrackEvent(action = "try_to_rate")
    @TrackEventParam(key = "event_version", value = "1")
    void track_0601(
            @TrackEventParamKey("video_ttid") String video_ttid,
            @TrackEventParamKey("video_name") String video_name
    );

    /**
     * video_season and video_episode are Strings here, and action_type is an OfflineActionType.
     */
    @TrackEvent(action = "watch_offline")
    @TrackEventParam(key = "event_version", value = "1")
    void track_0605(
            @TrackEventParamKey("video_ttid") String video_ttid,
            @TrackEventParamKey("video_name") String video_name,
            @TrackEventParamKey("video_season") String video_season,
            @TrackEventParamKey("video_episode") String video_episode,
            @TrackEventParamKey("action_type") OfflineActionType  action_type,
            @TrackEventParamKey("meta_id") String  meta_id
    );

    /**
     * The codes run against declaration order: Add has ordinal 0 but value 1, and Remove has
     * ordinal 1 but value 0. Code should rely on getValue, not ordinal().
     */
    enum OfflineActionType implements TrackEnum {
        Add(1),
        Remove(0);

        int value;

        OfflineActionType(int value) {
            this.value = value;
        }

        @Override
        public Object getValue() {
            return value;
        }
    }

    /**
     * Same arguments as track_0601 plus meta_id.
     */
    @TrackEvent(action = "video_more_info")
    @TrackEventParam(key = "event_version", value = "1")
    void track_0606(
            @TrackEventParamKey("video_ttid") String video_ttid,
            @TrackEventParamKey("video_name") String video_name,
            @TrackEventParamKey("meta_id") String  meta_id
    );

    /**
     * Takes a StatusActionType rather than PlayListStatus, although both carry the same two codes.
     */
    @TrackEvent(action = "switch_playlist_status")
    @TrackEventParam(key = "event_version", value = "1")
    void track_0607(
            @TrackEventParamKey("page_id") String page_id,
            @TrackEventParamKey("page_name") String page_name,
            @TrackEventParamKey("playlist_status") StatusActionType  playlist_status
    );

    /**
     * Connected has ordinal 0 but getValue returns 1, and All has ordinal 1 but returns 0.
     */
    enum StatusActionType implements TrackEnum {
        Connected(1),
        All(0);

        int value;

        StatusActionType(int value) {
            this.value = value;
        }

        @Override
        public Object getValue() {
            return value;
        }
    }


    /**
     * Takes filter conditions and category identifiers, all as Strings.
     */
    @TrackEvent(action = "filter")
    @TrackEventParam(key = "event_version", value = "1")
    void track_0403(
            @TrackEventParamKey("filter_conditions") String filter_conditions,
            @TrackEventParamKey("category_name") String category_name,
            @TrackEventParamKey("category_id") String category_id
    );


    /**
     * Takes a success flag with a String failure reason and a has_new_version flag.
     */
    @TrackEvent(action = "update_check")
    @TrackEventParam(key = "event_version", value = "1")
    void track_1201(
            @TrackEventParamKey("is_success") boolean is_success,
            @TrackEventParamKey("fail_reason") String fail_reason,
            @TrackEventParamKey("has_new_version") boolean has_new_version

    );

    /**
     * Used by track_1202 and track_1203. toString returns "option" or "force".
     */
    enum UpdateType {
        Option("option"),
        Force("force");

        String value;

        UpdateType(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return value;
        }
    }


    /**
     * The update method is given as an UpdateType and the version as a String.
     */
    @TrackEvent(action = "update_popup")
    @TrackEventParam(key = "event_version", value = "1")
    void track_1202(
            @TrackEventParamKey("update_method") UpdateType update_method,
            @TrackEventParamKey("update_version") String update_version
    );


    /**
     * Same arguments and keys as track_1202. It differs in its action and in being pending with
     * WHEN_APP_START, the only such event besides track_0102.
     */
    @TrackEvent(action = "update_click", isPending = true, strategy = PendingStrategy.WHEN_APP_START)
    @TrackEventParam(key = "event_version", value = "1")
    void track_1203(
            @TrackEventParamKey("update_method") UpdateType update_method,
            @TrackEventParamKey("update_version") String update_version
    );


    /**
     * Unlike track_0501, season and episode arrive as Strings. The event also carries the audio
     * and bitrate resource labels but no result or timing.
     */
    @TrackEvent(action = "try_to_play")
    @TrackEventParam(key = "event_version", value = "1")
    void track_0502(
            @TrackEventParamKey("video_ttid") String video_ttid,
            @TrackEventParamKey("video_season") String video_season,
            @TrackEventParamKey("video_episode") String video_episode,
            @TrackEventParamKey("video_name") String video_name,
            @TrackEventParamKey("video_type") String video_type,
            @TrackEventParamKey("audio_resource")  String audio_resource,
            @TrackEventParamKey("bitrate_resource") String bitrate_resource
    );
}
