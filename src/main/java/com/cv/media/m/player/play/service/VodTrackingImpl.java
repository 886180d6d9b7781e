/*
 * Turns playback-progress callbacks into SLA tracking events for media playback. A
 * VodTrackingListener held by the class forwards each callback to a static method that has an
 * empty body and carries a TrackingEvent_SLA annotation naming SLA_PlayMedia and an event string.
 * Two callbacks first inspect their argument to pick which method to call. Any playback code can
 * also call the static methods directly, without the listener. The failure and exit methods all
 * report the same event, event_end, and differ only in their reason text.
 */
package com.cv.media.m.player.play.service;

import android.text.TextUtils;

import com.cv.media.c.proxy.common.VodTrackingListener;
import com.cv.media.c.server.model.MediaPlayType;
import com.cv.media.c.tracking.SLA_PlayMedia;
import com.cv.media.c.tracking.events.TrackingEvent_SLA;

/**
 * The listener field and the TAG constant are the only members that are not static, and nothing
 * here holds playback state, so separate instances share only the static reporting methods.
 */
public class VodTrackingImpl {
    private static final String TAG = VodTrackingImpl.class.getSimpleName();
    /**
     * Created once per VodTrackingImpl and returned unchanged by the getter, so every caller
     * asking one object for its listener gets this same instance. Most callbacks forward
     * one-to-one to the static method with the matching name. Only the play-type, engine-event and
     * playback-end callbacks add logic of their own.
     */
    private VodTrackingListener vodTrackingListener = new VodTrackingListener() {
        @Override
        public void onTracking_playType(MediaPlayType playType) {
            // A null play type reports nothing, instead of failing at playType.name().
            if (playType == null) {
                return;
            }
            // Matching is by constant name, ignoring case, tried in order. For example, MPQ_CDN
            // fails the MPT, MPT_CDN and MPQ checks, because "MPQ" does not equal "MPQ_CDN", and
            // reaches the fourth branch. Any play type outside these four names falls through and
            // reports no mode event.
            if (MediaPlayType.MPT.name().equalsIgnoreCase(playType.name())) {
                tracking_onPlayModeForMpt();
            } else if (MediaPlayType.MPT_CDN.name().equalsIgnoreCase(playType.name())) {
                tracking_onPlayModeForMptCdn();
            } else if (MediaPlayType.MPQ.name().equalsIgnoreCase(playType.name())) {
                tracking_onPlayModeForMpq();
            } else if (MediaPlayType.MPQ_CDN.name().equalsIgnoreCase(playType.name())) {
                tracking_onPlayModeForMpqCdn();
            }
        }

        @Override
        public void onTracking_startChannel() {
            tracking_startChannel();
        }

        @Override
        public void onTracking_setParamForEngine() {
            tracking_setParamForEngine();
        }

        @Override
        public void onTracking_requestVodInfoToPlay() {
            tracking_requestVodInfoToPlay();
        }

        @Override
        public void onTracking_getEventFrontInfoToPlay() {
            tracking_getEventFrontInfoToPlay();
        }

        @Override
        public void onTracking_startVodChannel() {
            tracking_startVodChannel();
        }

        @Override
        public void onTracking_setChannelState() {
            tracking_setChannelState();
        }

        @Override
        public void onTracking_initEngineProxyBuffer() {
            tracking_initEngineProxyBuffer();
        }

        @Override
        public void onTracking_requestPlayIndexFileForMptCDN() {
            tracking_requestPlayIndexFileForMptCDN();
        }

        @Override
        public void onTracking_requestDataByBlockName() {
            tracking_requestDataByBlockName();
        }

        @Override
        public void onTracking_requestData() {
            tracking_requestData();
        }

        @Override
        public void onTracking_requestLocalData() {
            tracking_requestLocalData();
        }

        @Override
        public void onTracking_requestDownloadData() {
            tracking_requestDownloadData();
        }

        @Override
        public void onTracking_requestM3U8() {
            tracking_requestM3U8();
        }

        @Override
        public void onTracking_pushM3U8End() {
            tracking_pushM3U8End();
        }

        @Override
        public void onTracking_getEventFromEngine(String event) {
            // Skips null and empty strings, so only non-empty engine messages are parsed.
            if (!TextUtils.isEmpty(event)) {
                // Only the text before the first '=' is used as the key. For example,
                // "event_play_request_play_index_file=x" gives arr[0] =
                // "event_play_request_play_index_file". A message with no '=' is used whole.
                String[] arr = event.split("=");
                // Each key is exactly the event string on the method it calls, so the engine's own
                // event name is re-reported through that method's annotation. Matching is
                // case-sensitive, unlike the play-type check, and unrecognised keys are dropped
                // silently.
                if ("event_play_fetch_play_stream_url_for_new".equals(arr[0])) {
                    tracking_fetchPlayStreamUrlForNew();
                } else if ("event_play_fetch_play_stream_url_for_new_end".equals(arr[0])) {
                    tracking_fetchPlayStreamUrlForNewEnd();
                } else if ("event_play_request_play_index_file".equals(arr[0])) {
                    tracking_requestPlayIndexFile();
                } else if ("event_play_request_play_index_file_end".equals(arr[0])) {
                    tracking_requestPlayIndexFileEnd();
                } else if ("event_play_request_first_data_for_player".equals(arr[0])) {
                    tracking_requestFirstData();
                } else if ("event_play_start_push_data_to_player".equals(arr[0])) {
                    tracking_startPushDataToPlayer();
                } else if ("event_play_request_m3u8_for_player".equals(arr[0])) {
                    // These two keys overlap with the direct requestM3U8 and pushM3U8End
                    // callbacks, so the same event can arrive by either route. The same holds for
                    // the index-file, first-data and push-data keys.
                    tracking_requestM3U8();
                } else if ("event_play_push_m3u8_end_for_player".equals(arr[0])) {
                    tracking_pushM3U8End();
                }
            }
        }

        @Override
        public void onTracking_requestFirstData() {
            tracking_requestFirstData();
        }

        @Override
        public void onTracking_setVideoUrlToPlayer() {
            tracking_setVideoUrlToPlayer();
        }

        @Override
        public void onTracking_getFirstBlockDataFromEngine() {
            tracking_getFirstBlockDataFromEngine();
        }

        @Override
        public void onTracking_startPushDataToPlayer() {
            tracking_startPushDataToPlayer();
        }

        @Override
        public void onTracking_startPlaybackEnd() {
            // Reports two events in a fixed order: first the success step, then event_end with
            // reason "start playback success". Swapping the calls would put the end event before
            // the success step in the tracked sequence.
            tracking_startPlaybackSuccess();
            tracking_startPlaybackEnd();
        }

        @Override
        public void onTracking_requestPlayIndexFile() {
            tracking_requestPlayIndexFile();
        }

        @Override
        public void onTracking_requestPlayIndexFileEnd() {
            tracking_requestPlayIndexFileEnd();
        }

        @Override
        public void onTracking_invalidParam() {
            tracking_invalidParam();
        }

        @Override
        public void onTracking_noExistParam() {
            tracking_noExistParam();
        }
    };

    /**
     * Returns the single listener built with this object, to be registered with whatever emits the
     * onTracking_ callbacks.
     */
    public VodTrackingListener getVodTrackingListener() {
        return vodTrackingListener;
    }


    // The SLA aspect woven in at build time reports each annotated call; the bodies stay empty.
    @TrackingEvent_SLA(sla = SLA_PlayMedia.class, event = "event_play_start_enter_playback_interface")
    public static void tracking_startEnterPlaybackInterface() {
    }

    /**
     * The start-enter, init-data, prepare and proxy-start methods are not called by the listener,
     * so playback code must call them directly at each stage.
     */
    @TrackingEvent_SLA(sla = SLA_PlayMedia.class, event = "event_play_start_init_data_for_play")
    public static void tracking_startInitDataForPlay() {
    }

    @TrackingEvent_SLA(sla = SLA_PlayMedia.class, event = "event_play_start_prepare_play")
    public static void tracking_startPreparePlay() {
    }

    @TrackingEvent_SLA(sla = SLA_PlayMedia.class, event = "event_play_start_proxy_for_play")
    public static void tracking_startProxyForPlay() {
    }

    /**
     * Mmr and "new" stream-URL fetches report separate events. Only the "new" pair also has an end
     * event, and the engine can trigger both of its events by name.
     */
    @TrackingEvent_SLA(sla = SLA_PlayMedia.class, event = "event_play_fetch_play_stream_url_for_mmr")
    public static void tracking_fetchPlayStreamUrlForMmr() {
    }

    @TrackingEvent_SLA(sla = SLA_PlayMedia.class, event = "event_play_fetch_play_stream_url_for_new")
    public static void tracking_fetchPlayStreamUrlForNew() {
    }

    @TrackingEvent_SLA(sla = SLA_PlayMedia.class, event = "event_play_fetch_play_stream_url_for_new_end")
    public static void tracking_fetchPlayStreamUrlForNewEnd() {
    }

    /**
     * The event string ends in "for_mrt" while the method name ends in ForMpt; reports carry the
     * annotation's string.
     */
    @TrackingEvent_SLA(sla = SLA_PlayMedia.class, event = "event_play_start_local_proxy_service_for_mrt")
    public static void tracking_startLocalProxyServiceForMpt() {
    }

    @TrackingEvent_SLA(sla = SLA_PlayMedia.class, event = "event_play_start_mega_proxy_service_for_mmr")
    public static void tracking_startMegaProxyServiceForMmr() {
    }

    @TrackingEvent_SLA(sla = SLA_PlayMedia.class, event = "event_play_start_stream_proxy_service")
    public static void tracking_startStreamProxyService() {
    }

    @TrackingEvent_SLA(sla = SLA_PlayMedia.class, event = "event_play_start_trailer_proxy_service")
    public static void tracking_startTrailerProxyService() {
    }

    @TrackingEvent_SLA(sla = SLA_PlayMedia.class, event = "event_play_start_mps_proxy_service")
    public static void tracking_startMpsProxyService() {
    }

    @TrackingEvent_SLA(sla = SLA_PlayMedia.class, event = "event_play_start_prpd_proxy_service")
    public static void tracking_startPrpdProxyService() {
    }

    /**
     * Preload start and end form a pair. A failed preload is reported by tracking_preloadFailed as
     * event_end with reason "preload failed", not by this end event.
     */
    @TrackingEvent_SLA(sla = SLA_PlayMedia.class, event = "event_play_preload_start")
    public static void tracking_preloadStart() {
    }

    @TrackingEvent_SLA(sla = SLA_PlayMedia.class, event = "event_play_preload_end")
    public static void tracking_preloadEnd() {
    }

    @TrackingEvent_SLA(sla = SLA_PlayMedia.class, event = "event_play_start_channel")
    public static void tracking_startChannel() {
    }

    /**
     * The four play-mode methods are the choices onTracking_playType picks between by constant
     * name.
     */
    @TrackingEvent_SLA(sla = SLA_PlayMedia.class, event = "event_play_mode_for_mpq")
    public static void tracking_onPlayModeForMpq() {
    }

    @TrackingEvent_SLA(sla = SLA_PlayMedia.class, event = "event_play_mode_for_mpq_cdn")
    public static void tracking_onPlayModeForMpqCdn() {
    }


    @TrackingEvent_SLA(sla = SLA_PlayMedia.class, event = "event_play_mode_for_mpt")
    public static void tracking_onPlayModeForMpt() {
    }

    @TrackingEvent_SLA(sla = SLA_PlayMedia.class, event = "event_play_mode_for_mpt_cdn")
    public static void tracking_onPlayModeForMptCdn() {
    }

    @TrackingEvent_SLA(sla = SLA_PlayMedia.class, event = "event_play_set_param_for_engine")
    public static void tracking_setParamForEngine() {
    }

    @TrackingEvent_SLA(sla = SLA_PlayMedia.class, event = "event_play_request_vod_info_to_play_for_engine")
    public static void tracking_requestVodInfoToPlay() {
    }

    /**
     * Reached three ways: direct calls, the onTracking_requestPlayIndexFile callback, and the
     * engine event string of the same name.
     */
    @TrackingEvent_SLA(sla = SLA_PlayMedia.class, event = "event_play_request_play_index_file")
    public static void tracking_requestPlayIndexFile() {
    }

    @TrackingEvent_SLA(sla = SLA_PlayMedia.class, event = "event_play_request_play_index_file_end")
    public static void tracking_requestPlayIndexFileEnd() {
    }

    @TrackingEvent_SLA(sla = SLA_PlayMedia.class, event = "event_front_info_to_play")
    public static void tracking_getEventFrontInfoToPlay() {
    }

    @TrackingEvent_SLA(sla = SLA_PlayMedia.class, event = "event_play_start_vod_channel_for_engine")
    public static void tracking_startVodChannel() {
    }

    @TrackingEvent_SLA(sla = SLA_PlayMedia.class, event = "event_play_set_channel_state_for_engine")
    public static void tracking_setChannelState() {
    }

    @TrackingEvent_SLA(sla = SLA_PlayMedia.class, event = "event_play_init_engine_proxy_buffer")
    public static void tracking_initEngineProxyBuffer() {
    }


    /**
     * A separate event from the general index-file request, sent only through its own callback.
     */
    @TrackingEvent_SLA(sla = SLA_PlayMedia.class, event = "event_play_request_play_index_file_for_mptcdn")
    public static void tracking_requestPlayIndexFileForMptCDN() {
    }

    /**
     * The event string spells "bock_name", so anything reading these reports must match that
     * spelling rather than the method name.
     */
    @TrackingEvent_SLA(sla = SLA_PlayMedia.class, event = "event_play_request_data_by_bock_name_for_engine")
    public static void tracking_requestDataByBlockName() {
    }

    @TrackingEvent_SLA(sla = SLA_PlayMedia.class, event = "event_play_request_data_for_engine")
    public static void tracking_requestData() {
    }

    @TrackingEvent_SLA(sla = SLA_PlayMedia.class, event = "event_play_request_local_data")
    public static void tracking_requestLocalData() {
    }

    @TrackingEvent_SLA(sla = SLA_PlayMedia.class, event = "event_play_request_download_data")
    public static void tracking_requestDownloadData() {
    }

    /**
     * Also reached when the engine sends "event_play_request_m3u8_for_player", so one request can
     * be reported through either path.
     */
    @TrackingEvent_SLA(sla = SLA_PlayMedia.class, event = "event_play_request_m3u8_for_player")
    public static void tracking_requestM3U8() {
    }

    @TrackingEvent_SLA(sla = SLA_PlayMedia.class, event = "event_play_push_m3u8_end_for_player")
    public static void tracking_pushM3U8End() {
    }

    /**
     * Reachable both from the direct callback and from the engine string
     * "event_play_request_first_data_for_player".
     */
    @TrackingEvent_SLA(sla = SLA_PlayMedia.class, event = "event_play_request_first_data_for_player")
    public static void tracking_requestFirstData() {
    }

    @TrackingEvent_SLA(sla = SLA_PlayMedia.class, event = "event_play_set_video_url_to_player")
    public static void tracking_setVideoUrlToPlayer() {
    }

    @TrackingEvent_SLA(sla = SLA_PlayMedia.class, event = "event_play_get_first_block_data_from_engine")
    public static void tracking_getFirstBlockDataFromEngine() {
    }

    @TrackingEvent_SLA(sla = SLA_PlayMedia.class, event = "event_play_start_push_data_to_player")
    public static void tracking_startPushDataToPlayer() {
    }

    /**
     * This method and the ones after it that report event_end share one event name. Only the
     * reason text tells them apart, so reports must be grouped by reason to separate the outcomes.
     */
    @TrackingEvent_SLA(sla = SLA_PlayMedia.class, event = "event_end", reason = "play url no exist")
    public static void tracking_noExistPlayUrl() {
    }

    @TrackingEvent_SLA(sla = SLA_PlayMedia.class, event = "event_end", reason = "unknown play mode")
    public static void tracking_unknownPlayMode() {
    }

    @TrackingEvent_SLA(sla = SLA_PlayMedia.class, event = "event_end", reason = "not get the video play url")
    public static void tracking_noRequestPlayUrl() {
    }

    @TrackingEvent_SLA(sla = SLA_PlayMedia.class, event = "event_end", reason = "unsupported protocol")
    public static void tracking_unsupportedProtocol() {
    }

    @TrackingEvent_SLA(sla = SLA_PlayMedia.class, event = "event_end", reason = "unsupported site")
    public static void tracking_unsupportedSite() {
    }

    /**
     * The reason says "request trailer url error", which does not match the method name; reports
     * carry the reason text.
     */
    @TrackingEvent_SLA(sla = SLA_PlayMedia.class, event = "event_end", reason = "request trailer url error")
    public static void tracking_startPlaybackEnd_noTrailerUrl() {
    }

    @TrackingEvent_SLA(sla = SLA_PlayMedia.class, event = "event_end", reason = "no available playsource")
    public static void tracking_noAvailablePlaysource() {
    }

    @TrackingEvent_SLA(sla = SLA_PlayMedia.class, event = "event_end", reason = "preload failed")
    public static void tracking_preloadFailed() {
    }

    @TrackingEvent_SLA(sla = SLA_PlayMedia.class, event = "event_end", reason = "no trailer available playsource")
    public static void tracking_noTrailerAvailablePlaysource() {
    }

    /**
     * Reached from onTracking_invalidParam. The next method is reached from
     * onTracking_noExistParam. Both end the session with a parameter reason.
     */
    @TrackingEvent_SLA(sla = SLA_PlayMedia.class, event = "event_end", reason = "invalid pm param")
    public static void tracking_invalidParam() {
    }

    @TrackingEvent_SLA(sla = SLA_PlayMedia.class, event = "event_end", reason = "no exist pm param")
    public static void tracking_noExistParam() {
    }

    @TrackingEvent_SLA(sla = SLA_PlayMedia.class, event = "event_end", reason = "player error")
    public static void tracking_playerError() {
    }

    /**
     * A user exit is reported as event_end like the failures, distinguished only by its reason.
     */
    @TrackingEvent_SLA(sla = SLA_PlayMedia.class, event = "event_end", reason = "press back to exit")
    public static void tracking_pressBackToExit() {
    }

    @TrackingEvent_SLA(sla = SLA_PlayMedia.class, event = "event_end", reason = "start proxy service error")
    public static void tracking_startProxyServiceError() {
    }

    /**
     * Unlike the methods around it, this reports a step event, not event_end. The listener's
     * playback-end callback sends it just before tracking_startPlaybackEnd.
     */
    @TrackingEvent_SLA(sla = SLA_PlayMedia.class, event = "event_play_start_playback_success")
    public static void tracking_startPlaybackSuccess() {
    }

    /**
     * Its reason marks a successful end, so event_end alone does not mean failure.
     */
    @TrackingEvent_SLA(sla = SLA_PlayMedia.class, event = "event_end", reason = "start playback success")
    public static void tracking_startPlaybackEnd() {
    }

    /**
     * Reports event_start instead of a step event. The method after it ends the same flow with
     * event_end and reason "autoplay next episode failed".
     */
    @TrackingEvent_SLA(sla = SLA_PlayMedia.class, event = "event_start")
    public static void tracking_startPlayNext() {
    }

    @TrackingEvent_SLA(sla = SLA_PlayMedia.class, event = "event_end", reason = "autoplay next episode failed")
    public static void tracking_startPlayNextFailed() {
    }
}
