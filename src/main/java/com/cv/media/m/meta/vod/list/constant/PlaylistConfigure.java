/*
 * Holds fixed long ids for playlists and navigation entries, grouped under the nested KEY class.
 */
package com.cv.media.m.meta.vod.list.constant;

public class PlaylistConfigure {

    public static final class KEY {
        //影视库id
        public static final long TV_SHOWS_NAV_ID = 151;

        //发现页，搜索 playlist id
        public static final long DISCOVER_SEARCH_NAV_ID = 405;
        public static final long DISCOVER_AWARD_CENTER_ID = 510;


        // 搜索视频页面默认进入id
        public static final long SEARCH_VIDEO_NAV_ID = 3;


    }
}
