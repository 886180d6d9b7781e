/*
 * UI keys: two lowercase layout names followed by uppercase section names; KidsVodListPresenter
 * hands one to its parent.
 */
package com.cv.media.m.meta.vod.list.model.entity;

public enum EUIKey {
    masonry_layout,
    traditional_layout,
    RECOMMEND_HOME,
    MOVIE_HOME,
    TV_HOME,
    DISCOVER_HOME,
    VIDEO_HOME,
    ADULT_HOME,
    LIVE,
    RECENT,
    GENRE,
    LIBRARY,
    DISCOVERY,
    YOU_PORN,
    GROUP,
    PUBLIC,
    SPECIAL,
    YOUNG,
    KIDS,
    KIDS5,
    KIDS10,
    RECOMMEND_HOME_NEW
}
